// Stands in for the database manager of the library zj.xuitls (not served here): saves and deletes
// entities annotated with zj.xuitls.db.annotation.Table and Column.
package zj.xuitls;

import zj.xuitls.ex.DbException;

public interface DbManager {
    /** Inserts the entity (creating its table if missing) and sets a generated id back on it. */
    void save(Object entity) throws DbException;

    /** Deletes the entity's row by its id column. */
    void delete(Object entity) throws DbException;

    class DaoConfig {
        private String dbName = "xutils.db";
        private int dbVersion = 1;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }
    }
}
