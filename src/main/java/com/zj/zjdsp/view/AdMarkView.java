/*
 * Ad mark container that paints itself with a rounded ShapeDrawable background. The fill color
 * comes from cornerStrokeColor, or from a translucent grey default when that is null, and onLayout
 * builds the drawable.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zj.zjdsp.R;

public class AdMarkView extends LinearLayout {

    ShapeDrawable cornerDrawable;
    protected String cornerStrokeColor;
    protected String cornerColor;
    /**
     * ARGB string with alpha 0x90; any override must also be a string Color.parseColor accepts, or
     * parsing throws during layout.
     */
    protected String defaultColor = "#90CCCCCC";

    public String getCornerStrokeColor() {
        return cornerStrokeColor != null ? cornerStrokeColor : defaultColor;
    }

    public AdMarkView(Context context) {
        super(context);
    }

    public AdMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only the two-argument constructor inflates the zj_dsp_ad_mark children.
        inflater.inflate(R.layout.zj_dsp_ad_mark, this, true);
    }

    public AdMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdMarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Built on the first layout and rebuilt whenever bounds change, so a color set later takes
        // effect only at the next changed layout.
        if (cornerDrawable == null || changed) {
            // The eight values are the x and y radii of the four outer corners, 4 px each. The 0,
            // 0, 0, 20 inset cuts an inner rectangle that touches the left, top and right edges
            // and stops 20 px short of the bottom.
            float[] outerR = { 4, 4, 4, 4, 4, 4, 4, 4 };
            RectF inset = new RectF(0, 0, 0, 20);
            RoundRectShape rrs = new RoundRectShape(outerR, inset, null);
            cornerDrawable = new ShapeDrawable(rrs);
            cornerDrawable.getPaint().setColor(Color.parseColor(this.getCornerStrokeColor()));
            cornerDrawable.getPaint().setStyle(Paint.Style.FILL);
            Rect padding = new Rect(0, 0, 0, 0);
            cornerDrawable.setPadding(padding);
            this.setBackgroundDrawable(cornerDrawable);
        }
    }
}
