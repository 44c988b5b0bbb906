// Stands in for the entry point of the HTTP/ORM library zj.xuitls (not served here): a small
// replacement holding the application, the HTTP manager and the databases.
package zj.xuitls;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import zj.xuitls.db.DbManagerImpl;
import zj.xuitls.http.HttpManagerImpl;

public final class x {
    private static Application app;
    private static final HttpManager HTTP = new HttpManagerImpl();
    private static final Map<String, DbManager> DBS = new HashMap<>();

    private x() {
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    /** One manager per database name. */
    public static synchronized DbManager getDb(DbManager.DaoConfig config) {
        return DBS.computeIfAbsent(config.getDbName(), name -> new DbManagerImpl(config));
    }
}
