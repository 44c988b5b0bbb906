/*
 * Immutable pair of an error code and message handed to ad listeners; create is a static shorthand
 * for the constructor.
 */
package com.zj.zjdsp.ad.assist;

/**
 * 广告错误：错误码与错误信息
 */
public class ZjDspAdError {
    private final int code;
    private final String msg;

    public ZjDspAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static ZjDspAdError create(int code, String msg) {
        return new ZjDspAdError(code, msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
