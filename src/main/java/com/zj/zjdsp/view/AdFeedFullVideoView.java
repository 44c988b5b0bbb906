/*
 * Shows one feed ad as a video with a cover image, an info bar and a play button, and reports
 * playback and clicks to one InternalListener. loadSubViews must run first: it finds the child
 * views and registers this object as their click listener and as the AdMediaView listener.
 * loadData then fills those views from ZjDspAdItemData. AdMediaView callbacks come back through
 * the AdMediaViewListener methods and are forwarded to InternalListener, taps toggle the play
 * button and playback, and on attach the view looks up and caches its nearest ScrollingView
 * ancestor.
 */
package com.zj.zjdsp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ScrollingView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.assist.ZjDspAdErrorTypes;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.widget.AdRelativeLayout;
import com.zj.zjdsp.widget.CircleImageButton;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 全屏视频
 */
public class AdFeedFullVideoView extends AdRelativeLayout implements AdMediaView.AdMediaViewListener, View.OnClickListener {
    public NetImageView imageView;
    public AdInfoView infoView;
    public AdMediaView adMediaView;
    public CircleImageButton playButton;
    /**
     * Pending hide of the play button; each body tap that schedules a hide replaces it, and a tap
     * on the button itself cancels it.
     */
    Timer timer;
    protected WeakReference<Activity> reference;
    public ZjDspAdItemData adItemData;
    public AdFeedFullVideoView(Context context) {
        super(context);
    }

    public AdFeedFullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdFeedFullVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /* ----------------------------------------------------------------------
     下面是进入视频页逻辑实现  begin
     ----------------------------------------------------------------------*/

    public void loadData(Activity activity, ZjDspAdItemData adItemData) {
        // Needs loadSubViews to have assigned adMediaView, imageView and infoView first, and needs
        // adItemData.video to be non-null.
        this.reference = new WeakReference<>(activity);
        this.adItemData = adItemData;
        this.adMediaView.setVideoUrl(adItemData.video.url);
        this.imageView.setImageURL(adItemData.image);
        this.infoView.setLogoUrl(adItemData.logo);
        this.infoView.setTitle(adItemData.title);
        this.infoView.setDesc(adItemData.desc);
    }

    @Override
    public void onPlayStateChanged(String playState) {

    }

    @Override
    public void onPlayTimeChanged(int second) {
        if (internalListener != null) {
            // The incoming value is not passed on; the listener gets adMediaView.getPlayDuration()
            // instead, the current position as that method returns it.
            internalListener.onPlayTimeChanged(this.adMediaView.getPlayDuration());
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
            // Every player error reaches the listener as Error_SDK_VIDEO, whatever its type and
            // message.
            internalListener.onAdError(ZjDspAdErrorTypes.Error_SDK_VIDEO);
        }
    }

    @Override
    public void onMuteStateChanged(boolean isMute) {

    }

    @Override
    public void onPrepared(int duration) {
        // AdMediaView calls this only on the first preparation and sets isPrepared before the
        // call, so startVideo passes its check and playback begins at position 0.
        adMediaView.startVideo(0);
    }



    /* ----------------------------------------------------------------------
     下面是视频页逻辑实现  end
     ----------------------------------------------------------------------*/




    /* ----------------------------------------------------------------------
     界面事件  begin
     ----------------------------------------------------------------------*/

    /**
     * 事件监听
     */
    public interface InternalListener {
        void onPlayCompletion();

        void onAdError(ZjDspAdError errorType);

        void onPlayTimeChanged(int second);

        void onAdClick();
    }
    /**
     * Single receiver of play and click events; every forwarding site checks it for null, so
     * events that arrive before setInternalListener are dropped.
     */
    InternalListener internalListener;

    /**
     * Must run after the layout holding these ids is inflated into this view, and before loadData.
     * Taps on the view body, the play button, the info bar and its state button all route to
     * onClick.
     */
    public void loadSubViews() {
        imageView = findViewById(R.id.zj_image_ad);
        this.setOnClickListener(this);
        adMediaView = findViewById(R.id.zj_mediaView_video);
        adMediaView.listener = this;

        playButton = findViewById(R.id.zj_button_play);
        playButton.setOnClickListener(this);

        infoView = findViewById(R.id.zj_infoView_ad);
        infoView.setOnClickListener(this);
        infoView.getStateButton().setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // There are three cases: a tap on the view body reveals the play button, a tap on the
        // button toggles playback, and a tap on the info bar or its state button counts as an ad
        // click.
        if (view == this) {
            // 视频区域点击，显示播放状态按钮
            if (this.playButton.getVisibility() == INVISIBLE) {
                this.playButton.setImageResource(adMediaView.isPlaying() ? R.drawable.zj_new_pause_video : R.drawable.zj_new_play_video);
                this.playButton.setVisibility(VISIBLE);
                // While the video plays, the button shows the pause icon for 2000 ms and then the
                // timer hides it; a paused video keeps the play icon visible. A body tap while the
                // button is already visible does nothing.
                if (adMediaView.isPlaying()) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // The timer's own thread hands the change to the UI thread.
                            playButton.post(new Runnable() {
                                @Override
                                public void run() {
                                    playButton.setVisibility(INVISIBLE);
                                }
                            });
                        }
                    };
                    timer.schedule(task, 2000);
                }
            }
        } else {
            int id = view.getId();
            if (id == R.id.zj_button_play) {
                // 视频播放区域内部点击
                if (timer != null) {
                    timer.cancel();
                }
                adMediaView.pauseStart();
                // Checked after the toggle. For example, a tap while playing makes pauseStart
                // pause, isPlaying turns false, and the button stays visible with the play icon.
                if (adMediaView.isPlaying()) {
                    this.playButton.setVisibility(INVISIBLE);
                } else {
                    this.playButton.setImageResource(R.drawable.zj_new_play_video);
                }
            } else if (id == R.id.zj_infoView_ad || id == R.id.zj_button_state) {
                // 广告区域点击
                if (internalListener != null) {
                    internalListener.onAdClick();
                }
            }
        }
    }


    // ------------------------------------- 事件监听 ------------------------------------------


    public void setInternalListener(InternalListener internalListener) {
        this.internalListener = internalListener;
    }

    public void setState(String state) {
        infoView.setState(state);
    }



    /**
     * Set once the upward search stops at a ScrollingView or an Activity, and later calls then
     * skip the search. A search that reaches a null parent leaves it false, so the search runs
     * again on the next call.
     */
    boolean hasRecursiveEnd;

    protected WeakReference<ScrollingView> parentScrollingViewReference;
    //递归向上父控件，直至找到顶层ScrollingView
    private ScrollingView getParentScrollingView(ViewParent parent){
        if(parent == null){
            return null;
        }
        if(parent instanceof ScrollingView){
            hasRecursiveEnd = true;
            return (ScrollingView) parent;
        }
        if(parent instanceof Activity){
            hasRecursiveEnd = true;
            return null;
        }
        return getParentScrollingView(parent.getParent());
    }

    protected Activity getActivity() {
        return reference != null ? reference.get() : null;
    }
    protected ScrollingView getParentScrollingView() {
        // Returns the cached ancestor while it is still alive. If it was collected after a
        // successful search, hasRecursiveEnd is already true, so null is returned without
        // searching again.
        if(parentScrollingViewReference != null && parentScrollingViewReference.get() != null){
            return parentScrollingViewReference.get();
        }
        if(hasRecursiveEnd){
            //已经向上递归到根视图，没有父ScrollingView
        }else {
            ScrollingView scrollingView = getParentScrollingView(getParent());
            if (scrollingView != null) {
                parentScrollingViewReference = new WeakReference<>(scrollingView);
                return scrollingView;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();


        // The result is discarded; the call only fills the cache now that the parent chain exists.
        getParentScrollingView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }



    @SuppressLint("LongLogTag")
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Reads adItemData.title, so loadData must have run before window visibility, scroll or
        // layout callbacks arrive; the logging overrides below need the same.
        Log.i("@_onWindowVisibilityChanged",visibility + "-"+adItemData.title);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        Log.i("@_onScrollChanged","X:"+left+",Y:"+top +"-->X:"+oldLeft+",Y:"+oldTop + "~:"+adItemData.title);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        Log.i("@_onOverScrolled","X:"+scrollX+",Y:"+scrollY +"-->clampedX:"+clampedX+",clampedY:"+clampedY + "~:"+adItemData.title);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        Log.i("@_onLayout",changed + "> left:"+l +",top:"+t +"-->right:"+r+",bottom:"+b+"~:"+adItemData.title);


        getParent();
    }
}
