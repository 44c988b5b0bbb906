/*
 * Static cache of download handles keyed by apk_url: the first request for a URL creates the
 * handle, and later requests for any ad with that URL get the same object until delDownloadHandle
 * removes it.
 */
package com.zj.zjdsp.adCore.assist.adApp;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个下载地址（apk_url）一个下载处理
 */
public class ZjDspAppDownloadHandleManager {
    private static final Map<String, ZjDspAppDownloadHandle> handles = new HashMap<>();

    public static ZjDspAppDownloadHandle getDownloadHandle(ZjDspAdItemData itemData) {
        ZjDspAppDownloadHandle handle = handles.get(itemData.adAction.apk_url);
        if (handle == null) {
            handle = new ZjDspAppDownloadHandle(itemData);
            // A null apk_url is a valid HashMap key, so ads without one share a single handle.
            handles.put(itemData.adAction.apk_url, handle);
        }
        return handle;
    }

    public static void delDownloadHandle(ZjDspAdItemData itemData) {
        handles.remove(itemData.adAction.apk_url);
    }
}
