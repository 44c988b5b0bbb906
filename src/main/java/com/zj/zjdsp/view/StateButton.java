/*
 * Plain Button subclass whose constructors pass straight through; it adds no behaviour, so its
 * text is whatever callers set.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 显示广告动作状态（查看详情、下载、安装、打开…）的按钮
 */
public class StateButton extends Button {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
