/*
 * Parses one ad object from the server's JSON into public fields, with nested objects for the
 * click action, layout and video. Lookups go through ZjDspModel helpers. A missing nested object
 * is replaced by an empty JSONObject, so adAction, adLayout and video are never null and their
 * fields take fallbacks instead. Missing string arrays become empty arrays.
 */
package com.zj.zjdsp.adCore.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One ad of the server's answer. Missing keys keep the getters' fallbacks.
 */
public class ZjDspAdItemData extends ZjDspModel implements Serializable {
    public String trade_id;
    public String ad_id;
    public String ad_item_id;
    public String ad_type;
    public String title;
    public String desc;
    public String logo;
    public String image;
    public String image_thumb;
    public boolean areaEnable;
    public String[] impress_notice_urls;
    public String[] click_notice_urls;
    public AdAction adAction;
    public AdLayout adLayout;
    public Video video;

    public ZjDspAdItemData(JSONObject json) {
        trade_id = getStringFrom(json, "trade_id");
        ad_id = getStringFrom(json, "ad_id");
        ad_item_id = getStringFrom(json, "ad_item_id");
        ad_type = getStringFrom(json, "ad_type");
        title = getStringFrom(json, "title", "");
        desc = getStringFrom(json, "desc", "");
        logo = getStringFrom(json, "logo");
        image = getStringFrom(json, "image");
        // Must follow the image line: a missing image_thumb falls back to the image just parsed,
        // so {"image":"a.png"} gives both fields a.png.
        image_thumb = getStringFrom(json, "image_thumb", image);
        areaEnable = getBooleanFrom(json, "areaEnable");
        impress_notice_urls = getStringsFrom(json, "impress_notice_urls");
        click_notice_urls = getStringsFrom(json, "click_notice_urls");
        // Always a new object, which ZjDspAppDownloadHandleManager and ZjDspAdRender rely on when
        // they read adAction without a check.
        adAction = new AdAction(getObject(json, "adAction"));
        adLayout = new AdLayout(getObject(json, "adLayout"));
        video = new Video(getObject(json, "video"));
    }

    /**
     * Substitutes an empty JSONObject when the helper returns null, letting the nested
     * constructors read their fallbacks instead of failing.
     */
    private JSONObject getObject(JSONObject json, String tag) {
        JSONObject value = getJSONObjectFrom(json, tag);
        return value != null ? value : new JSONObject();
    }

    private String[] getStringsFrom(JSONObject json, String tag) {
        JSONArray array = getJSONArrayFrom(json, tag);
        // Length is 0 when the array is missing, so the loop never runs and array is never read as
        // null; ["a","b"] becomes {"a","b"}.
        String[] values = new String[array != null ? array.length() : 0];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optString(i);
        }
        return values;
    }

    /**
     * 点击动作：H5、App、WeChatMini
     */
    public static class AdAction extends ZjDspModel implements Serializable {
        public String type;
        public String url;
        public String package_name;
        public String schema;
        public String app_store;
        public String apk_url;
        public String apk_file_name;
        public String wechat_appid;
        public String wechat_mini_id;

        AdAction(JSONObject json) {
            // Defaults to an empty string, so a missing type matches none of ZjDspAdRender's H5,
            // App or WeChatMini branches.
            type = getStringFrom(json, "type", "");
            url = getStringFrom(json, "url");
            package_name = getStringFrom(json, "package_name");
            schema = getStringFrom(json, "schema");
            app_store = getStringFrom(json, "app_store");
            apk_url = getStringFrom(json, "apk_url");
            apk_file_name = getStringFrom(json, "apk_file_name");
            wechat_appid = getStringFrom(json, "wechat_appid");
            wechat_mini_id = getStringFrom(json, "wechat_mini_id");
        }
    }

    /**
     * 布局：图片位置 Center、Left、Top、Right、Bottom
     */
    public static class AdLayout extends ZjDspModel implements Serializable {
        public String image_location;

        AdLayout(JSONObject json) {
            image_location = getStringFrom(json, "image_location");
        }
    }

    /**
     * 视频：地址、奖励时长与可跳过时长（秒）
     */
    public static class Video extends ZjDspModel implements Serializable {
        public String url;
        public int valid_duration;
        public int skip_duration;

        Video(JSONObject json) {
            url = getStringFrom(json, "url");
            // Both default to 0 seconds when absent.
            valid_duration = getIntFrom(json, "valid_duration", 0);
            skip_duration = getIntFrom(json, "skip_duration", 0);
        }
    }
}
