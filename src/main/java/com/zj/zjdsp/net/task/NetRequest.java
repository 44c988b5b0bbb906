/*
 * Sends one GET request through xUtils and unwraps the JSON envelope for a NetRequestListener. The
 * caller's parameters and DeviceUtil.getInfo() are both added as query parameters, and
 * setRetryCount, read when get runs, sets how often xUtils retries.
 */
package com.zj.zjdsp.net.task;

import com.zj.zjdsp.core.utils.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 接口请求：应答 {"code":..,"msg":..,"data":{..}}
 */
public class NetRequest {
    private final NetRequestListener listener;
    /**
     * Defaults to 0, so without setRetryCount xUtils is told not to retry.
     */
    private int retryCount;

    public NetRequest(NetRequestListener listener) {
        this.listener = listener;
    }

    public NetRequest setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * 参数与设备信息都作为查询参数；空值不传
     */
    public void get(String url, Map<String, String> params) {
        RequestParams requestParams = new RequestParams(url);
        addQuery(requestParams, params);
        addQuery(requestParams, DeviceUtil.getInfo());
        requestParams.setMaxRetryCount(retryCount);
        x.http().request(HttpMethod.GET, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject json;
                try {
                    // A body that is not a JSON object goes to onFailure with a null exception,
                    // just like a transport error that is not an HttpException.
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    listener.onFailure(null, "数据解析错误");
                    return;
                }
                // A missing code becomes 0 and a missing or non-object data becomes null; the raw
                // body is passed along too.
                listener.onSuccess(json.optInt("code"), json.optString("msg"), json.optJSONObject("data"), result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFailure(ex instanceof HttpException ? (HttpException) ex : null, String.valueOf(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static void addQuery(RequestParams requestParams, Map<String, String> params) {
        // params must not be null; entries with null values are skipped, so a key without a value
        // never appears in the URL.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                requestParams.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
    }

    public interface NetRequestListener {
        void onFailure(HttpException e, String msg);

        void onSuccess(int code, String msg, JSONObject data, String response);
    }
}
