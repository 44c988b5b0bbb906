/*
 * ImageButton with a circular background drawable; both shorter constructors chain to the
 * three-argument one with the default image button style.
 */
package com.zj.zjdsp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.zj.zjdsp.R;

/**
 * 圆形背景的图片按钮
 */
public class CircleImageButton extends ImageButton {

    public CircleImageButton(Context context) {
        this(context, null);
    }

    public CircleImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public CircleImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it replaces any background given in XML.
        setBackgroundResource(R.drawable.button_circle_shape);
    }
}
