/*
 * Runs a full-screen rewarded video ad. onCreate takes the render published by
 * ZjDspRewardVideoAdRender.getCurrentRender() and registers itself as the internal listener of
 * both that render and the AdRewardVideoView. The view reports playback events back here, and they
 * are forwarded to the render as show, reward, completion, click, error and close. The playback
 * position is saved in onPause and resumed shortly after onResume. Most handlers call the render
 * without a null check, so they rely on onCreate having found one.
 */
package com.zj.zjdsp;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.assist.ZjDspAdErrorTypes;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspRewardVideoAdRender;
import com.zj.zjdsp.view.AdRewardVideoView;

public class ZjDspRewardVideoActivity extends Activity implements AdRewardVideoView.InternalListener,
        ZjDspRewardVideoAdRender.InternalListener {
    /**
     * Position returned by the view's pause() and passed back to play(); it starts at 0 for the
     * first play.
     */
    int currentPosition;
    AdRewardVideoView rewardVideoView;
    ZjDspRewardVideoAdRender adRender;
    /**
     * Last play time reported by the view, in seconds.
     */
    int playDuration;
    /**
     * Keeps handAdReward to at most one call per activity instance.
     */
    boolean hasReward = false;

    private void pause() {
        currentPosition = rewardVideoView.pause();
    }

    private void play() {
        rewardVideoView.play(currentPosition);
    }


    @Override
    public void adStateChanged(String state) {
        if (rewardVideoView!= null){
            rewardVideoView.setState(state);
        }
    }

    protected ZjDspAdItemData getAdItemData() {
        return adRender.adItemData;
    }

    protected ZjDspRewardVideoAdRender getAdRender() {
        return adRender;
    }

    @Override
    public void onAdClick() {
        getAdRender().handViewAdClicked();
    }

    @Override
    public void onAdError(ZjDspAdError e) {
        // This can run from onCreate before a render exists, so the render is told only if it was
        // found; the activity finishes in both cases.
        if (adRender != null) {
            getAdRender().handViewError(e);
        }
        finish();
    }

    @Override
    public void onClose() {
        getAdRender().handViewClosed();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(R.layout.activity_zj_dsp_reward_video);

        // The render comes from a static getter, not from the intent; with none available, a
        // no-data error is reported and the activity closes.
        adRender = ZjDspRewardVideoAdRender.getCurrentRender();
        if (adRender == null){
            onAdError(ZjDspAdErrorTypes.Error_SDK_NO_DATA);
            return;
        }
        // Set before the view starts, so state changes pushed by the render reach adStateChanged.
        adRender.internalListener = this;
        rewardVideoView = findViewById(R.id.zj_ad_RewardVideoView);
        rewardVideoView.loadSubViews();
        rewardVideoView.setInternalListener(this);

        // The ad data is attached before show() is called.
        rewardVideoView.adItemData = getAdItemData();
        rewardVideoView.show(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early for lack of a render.
        if (rewardVideoView != null) {
            rewardVideoView.releasePlayer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is left unhandled and never tracked, so it cannot close the ad; other keys
        // (volume) get the default handling
        return keyCode != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Stores the current position so the delayed play() in onResume continues from it.
        pause();
        super.onPause();
    }

    @Override
    public void onPlayCompletion() {
        getAdRender().handPlayCompletion();
    }

    @Override
    public void onPlayTimeChanged(int second) {
        playDuration = second;
        // With valid_duration 15, a report of 14 gives nothing, 15 grants the reward, and 16 or
        // later is blocked by hasReward; a valid_duration of 0 never grants a reward through this
        // path.
        if (playDuration >= getAdItemData().video.valid_duration
                && getAdItemData().video.valid_duration != 0
                && !hasReward){
            hasReward = true;
            getAdRender().handAdReward();
        }
        // With skip_duration 5, the close button is requested on every report from second 5 on;
        // with 0 it is requested on the first report.
        if (playDuration >= getAdItemData().video.skip_duration){
            // 展示关闭按钮
            rewardVideoView.showCloseButton();
        }
    }

    @Override
    public void onPrepared(int duration) {
        // The impression is reported once the player is prepared; the duration argument is not
        // passed on.
        adRender.handAdShow();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // play() runs on a Handler 10 ms after onResume instead of directly inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                play();
            }
        }, 10);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
