package com.zj.zjdsp.adCore.db;

import android.util.Log;

import com.zj.zjdsp.adCore.report.ZjDspReportItem;

import zj.xuitls.DbManager;
import zj.xuitls.ex.DbException;
import zj.xuitls.x;

/**
 * 事件日志库 zj_dsp.db，出错只记日志
 */
public class ZjDspDbManager {
    private static ZjDspDbManager instance;

    private final DbManager db;

    private ZjDspDbManager() {
        db = x.getDb(new DbManager.DaoConfig().setDbName("zj_dsp.db").setDbVersion(1));
    }

    public static synchronized ZjDspDbManager shared() {
        if (instance == null) {
            instance = new ZjDspDbManager();
        }
        return instance;
    }

    public void save(ZjDspReportItem item) {
        try {
            db.save(item);
        } catch (DbException e) {
            Log.e("ZjDspDbManager", "save", e);
        }
    }

    public void delete(ZjDspReportItem item) {
        try {
            db.delete(item);
        } catch (DbException e) {
            Log.e("ZjDspDbManager", "delete", e);
        }
    }
}
