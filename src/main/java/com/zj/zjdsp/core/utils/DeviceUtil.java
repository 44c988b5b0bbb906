/*
 * Gathers device facts into one string map: a device id, brand, model, screen size in pixels, OS
 * version, language and location. Any field that comes back empty gets a fixed value starting with
 * "default_". The map is built once and cached in a static field, so later calls return the same
 * map object and only refresh its location entry. getDeviceSize and getLocation supply two of the
 * values and can also be called on their own.
 */
package com.zj.zjdsp.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.zj.zjdsp.core.config.SdkConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceUtil {

    /**
     * Shared by all callers and never cleared; it is created on the first getInfo call.
     */
    private static Map<String,String> info;
    public static Map<String,String> getInfo(){
        // Relies on SdkConfig.context having been set during initialisation.
        return getInfo(SdkConfig.context);
    }

    public static Map<String,String> getInfo(Context context){
        if(DeviceUtil.info==null){
            info = new HashMap<String, String>();
            //1、设备id（android特有）
            String id = DeviceIdUtil.getDeviceId(context);
            if (TextUtils.isEmpty(id)) {
                info.put("mdid", "default_deviceid");
            } else {
                info.put("mdid", id);
            }
            //2、设备品牌
            String device_brand = Build.BRAND;
            if (TextUtils.isEmpty(device_brand)) {
                info.put("device_brand", "default_device_brand");
            } else {
                info.put("device_brand", device_brand);
            }
            //3、型号
            String model = Build.MODEL;
            if (TextUtils.isEmpty(model)) {
                info.put("model", "default_model");
            } else {
                info.put("model", model);
            }
            //4、屏幕尺寸
            String screen_size = DeviceUtil.getDeviceSize(context);
            if (TextUtils.isEmpty(screen_size)) {
                info.put("screen_size", "default_800*1028");
            } else {
                info.put("screen_size", screen_size);
            }
            //5、系统版本
            String os_ver = "Android " + Build.VERSION.RELEASE;
            if (TextUtils.isEmpty(os_ver)) {
                info.put("os_ver", "default_10");
            } else {
                info.put("os_ver", os_ver);
            }
            //6、语言
            String language = Locale.getDefault().getLanguage();
            if (TextUtils.isEmpty(language)) {
                info.put("language", "default_zh");
            } else {
                info.put("language", language);
            }
        }
        //7、定位（经,纬度）(需申请权限)
        if(TextUtils.isEmpty(getLocation(context))){
            info.put("location", "default_location");
        }else{
            info.put("location", getLocation(context));
        }
        return info;
    }



    /**
     * 获取设备的尺寸
     * @param context
     *            上下文
     * @return 示例：1280*720
     */
    public static String getDeviceSize(Context context) {
        // From API 17, getRealMetrics gives the full display size including system bars; older
        // versions use the resource metrics instead. For example, a 720 by 1280 panel returns
        // "720*1280".
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // A missing window service gives "0*0" rather than an empty string, so getInfo keeps
            // that value instead of its default.
            if (wm == null) {
                return "0*0";
            }
            DisplayMetrics dm = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            display.getRealMetrics(dm);
            int devWidth = dm.widthPixels;
            int devHeight = dm.heightPixels;
            return devWidth + "*" + devHeight;

        }else{
            int devWidth = context.getResources().getDisplayMetrics().widthPixels;
            int devHeight = context.getResources().getDisplayMetrics().heightPixels;
            return devWidth + "*" + devHeight;
        }
    }



    // 已授予定位权限且有最近GPS定位时返回“经度,纬度”，否则返回默认坐标
    public static String getLocation(Context context){
        try {
            // Either permission is enough; only the GPS provider's last known fix is read, and it
            // may be stale or null.
            boolean noFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
            boolean noCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
            if (!noFineLocation || !noCoarseLocation) {
                LocationManager locationManager  = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) return location.getLongitude()+","+location.getLatitude();
            }
        } catch (Throwable e) {
        }
        return "0.0000,0.0000";
    }



}
