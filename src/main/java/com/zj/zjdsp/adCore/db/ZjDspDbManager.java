/*
 * Singleton gateway to the zj_dsp.db event log through xUtils; save and delete each open the
 * database from the shared config, catch DbException and only log it, so callers get no sign that
 * a write failed.
 */
package com.zj.zjdsp.adCore.db;

import android.util.Log;

import com.zj.zjdsp.adCore.report.ZjDspReportItem;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 事件日志库 zj_dsp.db，出错只记日志
 */
public class ZjDspDbManager {
    private static ZjDspDbManager instance;

    private final DbManager.DaoConfig config = new DbManager.DaoConfig().setDbName("zj_dsp.db").setDbVersion(1);

    private ZjDspDbManager() {
    }

    /**
     * Lazily created; synchronized so concurrent first calls still build one instance.
     */
    public static synchronized ZjDspDbManager shared() {
        if (instance == null) {
            instance = new ZjDspDbManager();
        }
        return instance;
    }

    /**
     * 保存后 id 即为生成的行号，删除时按它删
     */
    public void save(ZjDspReportItem item) {
        try {
            x.getDb(config).saveBindingId(item);
        } catch (DbException e) {
            Log.e("ZjDspDbManager", "save", e);
        }
    }

    public void delete(ZjDspReportItem item) {
        try {
            x.getDb(config).delete(item);
        } catch (DbException e) {
            Log.e("ZjDspDbManager", "delete", e);
        }
    }
}
