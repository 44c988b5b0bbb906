/*
 * Info bar of an ad that shows a logo, a title, a description, an ad mark and a state button from
 * the zj_dsp_ad_info layout. Child views are looked up by id on first use and cached, and each
 * setter writes to its child only when that lookup found it.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.zj.zjdsp.R;
import com.zj.zjdsp.widget.AdRelativeLayout;

public class AdInfoView extends AdRelativeLayout {
    TextView descTextView;
    TextView titleTextView;
    NetImageView logoImageView;
    StateButton stateButton;
    AdMarkView markView;
    ShapeDrawable cornerDrawable;

    public AdInfoView(Context context) {
        super(context);
    }

    public AdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the layout, so an instance built with any other
        // constructor finds no children and its setters change nothing.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zj_dsp_ad_info, this, true);
        markView = view.findViewById(R.id.zj_view_adMark);
        // Set before the mark view's first layout, which is where AdMarkView reads the color to
        // build its background, so the mark is filled opaque white.
        markView.cornerStrokeColor = "#FFFFFFFF";
    }

    public AdInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public TextView getTitleTextView() {
        // Caches the first non-null lookup; a null result is looked up again on the next call.
        return titleTextView != null ? titleTextView : (titleTextView = findViewById(R.id.zj_tt_ad_title));
    }

    public TextView getDescTextView() {
        return descTextView != null ? descTextView : (descTextView = findViewById(R.id.zj_tt_ad_desc));
    }

    public NetImageView getLogoImageView() {
        return logoImageView != null ? logoImageView : (logoImageView = findViewById(R.id.zj_image_logo));
    }

    public StateButton getStateButton() {
        return stateButton != null ? stateButton : (stateButton = findViewById(R.id.zj_button_state));
    }

    public void setLogoUrl(String url) {
        if (this.getLogoImageView() != null) {
            this.getLogoImageView().setImageURL(url);
        }
    }

    public void setTitle(String title) {
        if (this.getTitleTextView() != null) {
            this.getTitleTextView().setText(title);
        }
    }

    public void setDesc(String desc) {
        if (this.getDescTextView() != null) {
            this.getDescTextView().setText(desc);
        }
    }

    /**
     * Puts the given text on the state button, the same button AdFeedFullVideoView registers for
     * ad clicks.
     */
    public void setState(String title) {
        if (this.getStateButton() != null) {
            this.getStateButton().setText(title);
        }
    }

}
