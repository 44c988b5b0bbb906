/*
 * Turns the data part of an ad response into a list of ZjDspAdItemData and records the response's
 * trade_id on the ZjDspAd.
 */
package com.zj.zjdsp.adCore.model;

import com.zj.zjdsp.adCore.ZjDspAd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ZjDspAdItemFactory {

    /**
     * data：{"trade_id": "...", "list": [...]}。没有 list 时返回 null；
     * 没有 trade_id 的广告沿用 data 的 trade_id
     */
    public static List<ZjDspAdItemData> loadItems(ZjDspAd ad, JSONObject data, String placeId, String adType) {
        if (data == null) {
            return null;
        }
        // Set before the list check, so the ad gets the trade_id, or null when absent, even when
        // loadItems then returns null.
        ad.tradeId = data.optString("trade_id", null);
        JSONArray list = data.optJSONArray("list");
        if (list == null) {
            return null;
        }
        List<ZjDspAdItemData> items = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            // Entries that are not JSON objects, such as a number, are skipped, so the result can
            // be shorter than list and is empty for [].
            if (json == null) {
                continue;
            }
            ZjDspAdItemData item = new ZjDspAdItemData(json);
            if (item.trade_id == null) {
                item.trade_id = ad.tradeId;
            }
            items.add(item);
        }
        return items;
    }
}
