/*
 * Wraps a VideoView for ad playback and reports preparation, remaining time, completion, errors
 * and mute changes to one AdMediaViewListener. The VideoView callbacks keep the prepared
 * MediaPlayer and its duration, and a Handler-driven runnable polls the position every 500 ms
 * while the video plays. setVideoUrl starts loading and the first preparation triggers
 * listener.onPrepared; startVideo and pauseStart act only once isPrepared is true. releasePlayer
 * frees the player and clears isPrepared.
 */
package com.zj.zjdsp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

import com.zj.zjdsp.R;
import com.zj.zjdsp.widget.AdFullScreenVideoView;
import com.zj.zjdsp.widget.AdRelativeLayout;

public class AdMediaView extends AdRelativeLayout {
    /**
     * This class sends only State_Stop on its own; changeState passes any value through.
     */
    public static final String State_NONE = "State_NONE";
    public static final String State_Prepared = "State_Prepared";
    public static final String State_Playing = "State_Playing";
    public static final String State_Pause = "State_Pause";
    public static final String State_Stop = "State_Stop";

    public AdFullScreenVideoView videoView;
    boolean isPrepared;//是否已就绪
    /**
     * Unlike isPrepared this flag is never reset, so a new preparation after releasePlayer does
     * not call onPrepared again.
     */
    boolean isFirstPrepared;//是否已首次就绪
    private MediaPlayer mediaPlayer;
    MediaController mediaController;
    public boolean looping = true;
    int duration;//持续时间（秒数）
    /**
     * Created with the looper of the constructing thread, and the progress runnable runs there.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                int position = videoView.getCurrentPosition();//当前播放到的位置（毫秒）
                if (listener != null) {
                    // Reports the remaining whole seconds, truncated: a 30000 ms video at position
                    // 12400 gives 17.
                    listener.onPlayTimeChanged((videoView.getDuration() - position) / 1000);
                }
            } else {
                if (listener != null) {
                    listener.onPlayStateChanged(State_Stop);
                }
                // Stops once the video no longer plays; starting it again posts it again.
                return;
            }
            handler.postDelayed(runnable, 500);
        }
    };
    boolean isMute = false;
    public AdMediaViewListener listener;

    public AdMediaView(Context context) {
        this(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public AdMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zj_dsp_ad_media_view, this, true);
        // Every constructor comes here, so videoView is always created.
        videoView = view.findViewById(R.id.zj_videoView_ad);
        setVideoViewListener(videoView);
    }

    /**
     * 监听器
     */
    public interface AdMediaViewListener {

        void onPlayStateChanged(String playState);

        void onPlayTimeChanged(int second);

        void onPlayCompletion();

        void onPlayError(int errorType, String message);

        void onMuteStateChanged(boolean isMute);

        void onPrepared(int duration);
    }

    /**
     * Applies the stored looping and mute settings to each newly prepared player, because
     * VideoView creates a new MediaPlayer whenever it opens the video again.
     */
    private void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        this.mediaPlayer.setLooping(this.looping);
        if (isMute) this.mediaPlayer.setVolume(0f, 0f);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setVideoViewListener(VideoView videoView) {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Set before the listener call, so a startVideo made from onPrepared passes its
                // isPrepared check.
                isPrepared = true;
                //保存mediaPlayer
                setMediaPlayer(mp);

                //播放总时间，毫秒 -> 秒
                duration = mp.getDuration() / 1000;

                // Later preparations only refresh mediaPlayer and duration; the listener hears
                // onPrepared once per view.
                if (isFirstPrepared) {
                    return;
                }
                isFirstPrepared = true;

                //播放
                if (listener != null) {
                    listener.onPrepared(duration);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onPlayCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d("main", "setOnErrorListene.what=" + what + ",,extra=" + extra);
                // Reported before and after preparation. Returning true suppresses VideoView's
                // own error dialog and the completion callback.
                if (listener != null) {
                    listener.onPlayError(what, "" + extra);
                }
                return true;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Any info event, such as the start of rendering, clears the background; returning
                // false leaves the event to VideoView.
                videoView.setBackgroundColor(Color.TRANSPARENT);
                return false;
            }
        });
    }

    void changeState(String newState) {
        if (listener != null) {
            listener.onPlayStateChanged(newState);
        }
    }

    /**
     * 获取当前播放位置（毫秒）
     */
    public int getPlayDuration() {
        return videoView.getCurrentPosition();
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isPlaying() {
        // Reports false before preparation and after releasePlayer, whatever VideoView says.
        return isPrepared && videoView.isPlaying();
    }

    /***初始化播放控制器***/
    public void loadVideo(Activity context) {
        // The controller is created once and kept invisible, attached only so that VideoView has
        // one; focus is requested while the video is not yet prepared.
        if (mediaController == null) {
            mediaController = new MediaController(context);
            mediaController.setVisibility(INVISIBLE);
            mediaController.setMediaPlayer(videoView);
            videoView.setMediaController(mediaController);
        }
        if (!isPrepared) {
            videoView.requestFocus();
        }
    }

    public int pause() {
        // Returns the position in milliseconds, read just before pausing.
        int playCurrent = videoView.getCurrentPosition();//当前播放的位置
        videoView.pause();
        return playCurrent;
    }

    public void pauseStart() {
        // Does nothing until the video is prepared. After a pause, the runnable sees on its next
        // tick that playback stopped, sends State_Stop and ends. Before starting, any pending run
        // is removed before posting, so only one poll loop exists.
        if (isPrepared) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            }
        }
    }

    public void releasePlayer() {
        // Polling stops first, so the runnable cannot touch the player after release.
        // isFirstPrepared stays set.
        handler.removeCallbacks(runnable);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nothing here uses the released player again, until the video is prepared anew.
            mediaPlayer = null;
            isPrepared = false;
        }
    }

    /**
     * 设置静音状态
     */
    public void setMute(boolean isMute) {
        // The flag is stored even without a player, so setMediaPlayer mutes the next prepared
        // player.
        this.isMute = isMute;
        if (mediaPlayer != null) {
            float volume = isMute ? 0f : 1.0f;
            // 0 mutes and 1.0 is full volume on both channels. The volume is applied and the
            // listener is notified only once a player exists; a new player takes it when prepared.
            mediaPlayer.setVolume(volume, volume);
            if (listener != null) {
                listener.onMuteStateChanged(this.isMute);
            }
        }
    }

    /***加载指定url的视频***/
    public void setVideoUrl(String url) {
        //加载指定的视频文件
        Uri uri = Uri.parse(url);
        // VideoView prepares the video asynchronously after this, and the onPrepared chain follows
        // from that.
        videoView.setVideoURI(uri);
    }

    /**
     * 开始播放
     */
    public void startVideo(int startSecond) {
        Log.d("main", "ZjDspReward.startVideo");
        // Ignored before preparation. The value goes to seekTo unchanged; the 0 sent by
        // AdFeedFullVideoView starts at the beginning.
        if (this.isPrepared) {
            this.setVisibility(VISIBLE);
            handler.removeCallbacks(runnable);
            // Posted with no delay, but it runs only after this method returns, when start() has
            // already been called, so the first tick sees playback.
            handler.postDelayed(runnable, 0);
            videoView.seekTo(startSecond);
            videoView.start();
        }
    }

    public void stop() {
        // mediaPlayer is null before the first preparation and after release: nothing to stop.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
}
