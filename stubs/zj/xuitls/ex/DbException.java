// Stands in for zj.xuitls.ex.DbException of the library zj.xuitls (not served here).
package zj.xuitls.ex;

public class DbException extends Exception {
    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
