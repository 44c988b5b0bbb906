/*
 * One ad event record, mapped through xUtils annotations to the event_log table. The
 * package-private constructor fills it from SDK config and the ad data, stamps the current time
 * and a random guid, and saves it at once. Every event is therefore on disk before any network
 * send. reportSucceed deletes the row after the server accepts it, so rows whose send failed stay
 * in the table. getParamMap turns the record into the signed parameter set that the POST body
 * carries.
 */
package com.zj.zjdsp.adCore.report;

import com.zj.zjdsp.adCore.db.ZjDspDbManager;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjdsp.net.security.ParamSec;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "event_log")
public class ZjDspReportItem implements Serializable {

    /**
     * Primary key assigned by the database on save; it is not sent to the server.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "zj_id")
    private String zj_id;
    @Column(name = "trade_id")
    private String trade_id;
    @Column(name = "zj_ad_id")
    private String zj_ad_id;
    @Column(name = "ad_item_id")
    private String ad_item_id;
    @Column(name = "sdk_version")
    private String sdk_version;
    @Column(name = "ad_type")
    private String ad_type;
    @Column(name = "event")
    private String event;
    @Column(name = "message")
    private String message;
    @Column(name = "times")
    private long times;
    @Column(name = "guid")
    private String guid;

    public ZjDspReportItem() {

    }

    /**
     * adItemData must not be null, because its fields are read directly. SDK version and app id
     * come from the static SdkConfig values current at this moment.
     */
    ZjDspReportItem(ZjDspAdItemData adItemData, String event, String message) {
        setSdk_version(SdkConfig.ver);
        setZj_id(SdkConfig.appId);

        setTrade_id(adItemData.trade_id);
        setZj_ad_id(adItemData.ad_id);
        setAd_item_id(adItemData.ad_item_id);

        setAd_type(adItemData.ad_type);

        setEvent(event);
        setMessage(message);

        // Wall-clock milliseconds since the epoch at creation; this is sent as times and is part
        // of the signed string.
        setTimes(System.currentTimeMillis());
        // A fresh random value for each record. It is stored locally but is not among the sent
        // parameters.
        setGuid(UUID.randomUUID().toString());
        // Saving inside the constructor means that merely creating an item writes a row.
        save();
    }

    private void save() {
        ZjDspDbManager.shared().save(this);
    }

    public String getAd_item_id() {
        return ad_item_id;
    }

    public void setAd_item_id(String ad_item_id) {
        this.ad_item_id = ad_item_id;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Puts nine fields into the map; guid and id are left out. times becomes its decimal string,
     * for example 1700000000000 becomes "1700000000000".
     */
    public Map<String, String> getParamMap() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("zj_id", getZj_id());
        paramMap.put("zj_ad_id", getZj_ad_id());
        paramMap.put("ad_item_id", getAd_item_id());
        paramMap.put("sdk_version", getSdk_version());
        paramMap.put("ad_type", getAd_type());
        paramMap.put("event", getEvent());
        paramMap.put("message", getMessage());
        paramMap.put("trade_id", getTrade_id());
        paramMap.put("times", getTimes() + "");
        // The signature is the SHA-256 of the MD5 of this formatted string.
        String urlParamStr = ParamSec.formatUrlMap(paramMap, true, true);
        String sign = ParamSec.getSHA256StrJava(ParamSec.getMD5(urlParamStr));
        // The sign is added only after the string is formatted, so it is not part of what it
        // signs.
        paramMap.put("sign", sign);
        return paramMap;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getZj_ad_id() {
        return zj_ad_id;
    }

    public void setZj_ad_id(String zj_ad_id) {
        this.zj_ad_id = zj_ad_id;
    }

    public String getZj_id() {
        return zj_id;
    }

    public void setZj_id(String zj_id) {
        this.zj_id = zj_id;
    }


    @Override
    public String toString() {
        // Returns a fixed marker rather than any field values.
        return "====";
    }

    /**
     * Removes this record's row once the server has accepted it; the delete relies on the saved
     * row's identity.
     */
    public void reportSucceed() {
        ZjDspDbManager.shared().delete(this);
    }
}
