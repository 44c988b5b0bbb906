/*
 * ImageView whose setImageURL hands a non-empty address to ImageUtils.loadImage; its constructors
 * only pass through to ImageView. Loading itself, including any caching or threading, is left to
 * ImageUtils.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zj.zjdsp.core.utils.ImageUtils;

/**
 * 加载网络图片的 ImageView
 */
public class NetImageView extends ImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURL(String url) {
        // 无地址时保留当前图片
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.loadImage(this, url);
        }
    }
}
