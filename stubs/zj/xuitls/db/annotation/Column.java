// Stands in for zj.xuitls.db.annotation.Column of the library zj.xuitls (not served here).
package zj.xuitls.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();

    boolean isId() default false;

    /** For the id column: the database assigns it on insert. */
    boolean autoGen() default true;
}
