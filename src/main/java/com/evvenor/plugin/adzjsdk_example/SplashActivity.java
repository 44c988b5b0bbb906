/*
 * Shows a splash ad, then hands over to MainActivity. onCreate sets a full-screen layout that
 * reaches into the cutout, and one second later show() builds a ZjSplashAd with this activity as
 * its listener. Once permissions are present, fetchSplashAD() requests the ad, either into the
 * container or load-only, depending on loadAdOnly. Tick-over, dismissal, load timeout and error
 * each start MainActivity and finish this activity, while the other callbacks only log. When
 * permissions must first be requested, onRequestPermissionsResult resumes the fetch whether or not
 * they were granted.
 */
package com.evvenor.plugin.adzjsdk_example;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.example.golddwendwen_app.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

public class SplashActivity extends FragmentActivity implements ZjSplashAdListener {
    
    private static final String TAG = SplashActivity.class.getSimpleName();

    private ViewGroup container;
    private Button loadAdOnlyDisplayButton;
    private Button loadAdOnlyRefreshButton;
    private Button loadAdOnlyCloseButton;
    private TextView loadAdOnlyStatusTextView;
    private LinearLayout loadAdOnlyView;
    long fetchSplashADTime;
    String zj_adId;
    private boolean loadAdOnly = false;
    private boolean showingAd = false;

    private ZjSplashAd splashAd;

    Bundle bundle = null;

    /**
     * Created during field initialisation on the main thread, so the delayed show() posted to it
     * runs on the UI thread.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.E);

        container = this.findViewById(R.id.qq);
        // The cutout mode exists only from API 28; on those devices the layout may extend into the
        // short-edge cutout and behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow ().getAttributes ();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow ().setAttributes (lp);
            getWindow ().getDecorView ().setSystemUiVisibility (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // 开屏广告广告位id
        zj_adId = "YOUR_ZJ_AD_ID";

        // 是否只请求广告，然后手动展现广告。如果设置成 true则只会请求广告，然后要自己手动展现广告
        // 如果设置成false，则会请求广告并同时展现广告，不需要再手动展示广告
        loadAdOnly = false;
        // The ad is requested one second after creation rather than at once, so show() and
        // everything after it start from this delayed callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key presses, so they do not leave the splash
        // screen; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void show() {
        // A new ZjSplashAd is built on each call, with this activity as both its host and the
        // listener for the callbacks below.
        splashAd = new ZjSplashAd(this, this, zj_adId, 3);
        // When the permission check returns false, nothing is fetched here, and the fetch is left
        // to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M  || splashAd.checkAndRequestPermission()) {
            // 如果API版本低于23，即小于Android 6.0版本，不需要进行运行时权限检测
            // 如果本地已有开屏广告的读写权限，无需进行native权限申请
            fetchSplashAD();
        }
    }

    private void fetchSplashAD(){
        fetchSplashADTime = System.currentTimeMillis();
        // The container was looked up in onCreate, before the delayed show() can reach this point,
        // so fetchAndShowIn gets the inflated view.
        if(loadAdOnly){
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(container);
        }
    }

    @Override
    public void onZjAdTickOver() {
        Log.d("test:", "onZjAdTickOver:");
        jump();
    }

    /**
     * 开屏广告成功展示
     */
    @Override
    public void onZjAdShow() {
        showStatus("onZjAdShow:");
    }

    /**
     * 用户在开屏广告上点击
     */
    @Override
    public void onZjAdClicked() {
        showStatus("onZjAdClicked:");
    }

    /**
     * 开屏广告消失回调
     */
    @Override
    public void onZjAdDismissed() {
        showStatus("onZjAdDismissed:");
        Log.d("test:", "onZjAdDismissed:");
        jump();
    }

    /**
     * 广告加载成功回调
     */
    @Override
    public void onZjAdLoaded() {
        showStatus("onZjAdLoaded:");
    }

    /**
     * 开屏广告加载失败的回调
     */
    @Override
    public void onZjAdError(ZjAdError adError) {
        showStatus("onZjAdError:" + adError.getErrorMsg());
        // An error goes to MainActivity the same way jump() does, so a failed ad does not hold the
        // user on the splash screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 开屏广告请求超时回调
     */
    @Override
    public void onZjAdLoadTimeOut() {
        jump();
    }

    /**
     * finish() removes the splash from the back stack, so pressing back in MainActivity does not
     * return here.
     */
    private void jump(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Missing permissions only raise a long toast; the fetch below runs in either case.
        if (!this.splashAd.hasAllPermissionsGranted(requestCode, grantResults)) {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
        }
        fetchSplashAD();
    }

    private void showStatus(String text) {
        // Only logs under the class name; nothing appears on screen.
        Log.i(TAG, text);
    }

}
