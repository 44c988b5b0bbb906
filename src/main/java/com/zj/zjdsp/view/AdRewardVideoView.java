/*
 * Reward video ad view that inflates its layout, finds its children in loadSubViews, then relays
 * AdMediaView events and taps on its own views to an InternalListener. Use it in this order:
 * constructor, loadSubViews, set adItemData and the listener, then show. When the media view
 * reports it is prepared, the view stores the duration, tells the listener and starts playing from
 * 0; each time tick then refreshes the countdown text.
 */
package com.zj.zjdsp.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.assist.ZjDspAdErrorTypes;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.widget.AdRelativeLayout;

/**
 * 激励视频：视频、倒计时、关闭按钮与广告信息
 */
public class AdRewardVideoView extends AdRelativeLayout implements AdMediaView.AdMediaViewListener, View.OnClickListener {
    public AdMediaView adMediaView;
    public AdInfoView infoView;
    public ImageButton closeButton;
    public TextView countDownView;
    public ZjDspAdItemData adItemData;
    int duration;//视频总时长（秒），就绪时得到

    public AdRewardVideoView(Context context) {
        this(context, null);
    }

    public AdRewardVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdRewardVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor comes here and inflates the children.
        LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_reward_video_view, this, true);
    }

    /**
     * 事件监听
     */
    public interface InternalListener {
        void onAdClick();

        void onAdError(ZjDspAdError error);

        void onClose();

        void onPlayCompletion();

        /**
         * @param second 已播放秒数
         */
        void onPlayTimeChanged(int second);

        void onPrepared(int duration);
    }

    /**
     * May stay null; every forwarding method checks it, so events are then dropped.
     */
    InternalListener internalListener;

    public void setInternalListener(InternalListener internalListener) {
        this.internalListener = internalListener;
    }

    /**
     * Call once the layout's children exist and before show(); it also registers this view as
     * the media listener.
     */
    public void loadSubViews() {
        adMediaView = findViewById(R.id.zj_mediaView_video);
        // This assignment is what routes AdMediaView callbacks into the methods below.
        adMediaView.listener = this;
        // 激励视频只播一遍，播完才有完成回调
        adMediaView.looping = false;

        countDownView = findViewById(R.id.zj_video_button_countDown);

        closeButton = findViewById(R.id.zj_button_close);
        closeButton.setOnClickListener(this);

        infoView = findViewById(R.id.zj_infoView_ad);
        infoView.setOnClickListener(this);
        // Registered separately because a clickable child consumes its own taps.
        infoView.getStateButton().setOnClickListener(this);
    }

    /**
     * Needs adItemData. Playback starts once the video is prepared.
     */
    public void show(Activity activity) {
        infoView.setLogoUrl(adItemData.logo);
        infoView.setTitle(adItemData.title);
        infoView.setDesc(adItemData.desc);
        // Restores the state text passed in the Activity's HandlerState Intent extra, if there is
        // one.
        String state = activity.getIntent().getStringExtra("HandlerState");
        if (state != null) setState(state);
        adMediaView.setVideoUrl(adItemData.video.url);
        adMediaView.loadVideo(activity);
    }

    /**
     * @return 当前播放位置（毫秒）
     */
    public int pause() {
        // Forwards the media view's position so a caller can resume later with play.
        return adMediaView.pause();
    }

    /**
     * 从指定位置（毫秒）播放；就绪前无效
     */
    public void play(int position) {
        adMediaView.startVideo(position);
    }

    public void setState(String state) {
        infoView.setState(state);
    }

    public void showCloseButton() {
        // Nothing in this class hides it again.
        closeButton.setVisibility(VISIBLE);
    }

    public void releasePlayer() {
        adMediaView.releasePlayer();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps from views with other ids do nothing.
        if (id == R.id.zj_button_close) {
            if (internalListener != null) {
                internalListener.onClose();
            }
        } else if (id == R.id.zj_infoView_ad || id == R.id.zj_button_state) {
            // 广告区域点击
            if (internalListener != null) {
                internalListener.onAdClick();
            }
        }
    }

    /* ---------------------------- 视频回调 ---------------------------- */

    @Override
    public void onPlayStateChanged(String playState) {

    }

    /**
     * AdMediaView reports the remaining seconds; the listener gets the elapsed ones. The
     * countdown uses the duration given at preparation, since the VideoView's own duration may
     * read 0 before playback.
     */
    @Override
    public void onPlayTimeChanged(int second) {
        // Elapsed time comes from the media view's position in milliseconds, truncated to whole
        // seconds; the second argument is not used. E.g. duration 15 and position 7400 ms give 7
        // elapsed and "8s"; past the end the max keeps it at "0s", and before onPrepared duration
        // is 0, so it reads "0s".
        int elapsed = adMediaView.getPlayDuration() / 1000;
        countDownView.setText(Math.max(duration - elapsed, 0) + "s");
        if (internalListener != null) {
            internalListener.onPlayTimeChanged(elapsed);
        }
    }

    @Override
    public void onPlayCompletion() {
        if (internalListener != null) {
            internalListener.onPlayCompletion();
        }
    }

    @Override
    public void onPlayError(int errorType, String message) {
        if (internalListener != null) {
            // The error type and message are dropped; the listener always gets the shared
            // Error_SDK_VIDEO instance.
            internalListener.onAdError(ZjDspAdErrorTypes.Error_SDK_VIDEO);
        }
    }

    /**
     * Mute changes are ignored, as is the play-state callback above.
     */
    @Override
    public void onMuteStateChanged(boolean isMute) {

    }

    @Override
    public void onPrepared(int duration) {
        // Stored before playback starts so the first countdown tick already has the total.
        this.duration = duration;
        if (internalListener != null) {
            // The listener hears of the duration before playback begins.
            internalListener.onPrepared(duration);
        }
        // Playback begins from the start on every preparation.
        adMediaView.startVideo(0);
    }
}
