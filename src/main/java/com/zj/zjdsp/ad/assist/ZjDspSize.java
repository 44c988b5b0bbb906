/*
 * Plain holder of an ad's width and height as public, mutable fields.
 */
package com.zj.zjdsp.ad.assist;

/**
 * 广告尺寸（宽、高）
 */
public class ZjDspSize {
    public int width;
    public int height;

    public ZjDspSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
