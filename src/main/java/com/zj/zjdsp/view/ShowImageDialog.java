/*
 * Dialog styled by R.style.ShowImageDialog whose whole content is the given view; that view must
 * not already have a parent.
 */
package com.zj.zjdsp.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zj.zjdsp.R;

/**
 * 插屏广告弹窗：内容即传入的广告视图
 */
public class ShowImageDialog extends Dialog {

    public ShowImageDialog(Activity activity, View view) {
        super(activity, R.style.ShowImageDialog);
        setContentView(view);
    }
}
