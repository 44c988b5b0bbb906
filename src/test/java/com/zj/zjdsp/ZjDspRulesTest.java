package com.zj.zjdsp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.*;
import android.os.Build;
import android.provider.Settings;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.core.utils.*;
import com.zj.zjdsp.net.security.ParamSec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.util.*;

/** Rules the jobs rest on: ad item parsing, parameter signing, D12 device information. */
@RunWith(RobolectricTestRunner.class)
public class ZjDspRulesTest {

    @Test
    public void adItemParsesAndDefaultsMissingOrWrongKeys() throws Exception {
        ZjDspAdItemData a = new ZjDspAdItemData(new JSONObject("{'ad_id':'a','title':'T','image':'i','image_thumb':'t',"
                + "'areaEnable':true,'click_notice_urls':['c1','c2'],'adAction':{'type':'App','apk_url':'u','apk_file_name':'f.apk'},"
                + "'adLayout':{'image_location':'Left'},'video':{'url':'v','valid_duration':5,'skip_duration':3}}"));
        assertEquals("T|t|true|c2|App|u|f.apk|Left|v|5|3", String.join("|", a.title, a.image_thumb, "" + a.areaEnable,
                a.click_notice_urls[1], a.adAction.type, a.adAction.apk_url, a.adAction.apk_file_name,
                a.adLayout.image_location, a.video.url, "" + a.video.valid_duration, "" + a.video.skip_duration));

        ZjDspAdItemData d = new ZjDspAdItemData(new JSONObject("{'image':'i','areaEnable':'no','video':{'valid_duration':'soon'}}"));
        assertEquals("||i", d.title + "|" + d.desc + "|" + d.image_thumb); // the thumb falls back to the image
        assertFalse(d.areaEnable);
        assertEquals(0, d.impress_notice_urls.length + d.click_notice_urls.length);
        assertEquals("", d.adAction.type);
        assertNull(d.adAction.url);
        assertNull(d.adLayout.image_location);
        assertEquals(0, d.video.valid_duration);
        assertNull(d.trade_id);

        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(a); // the landing page's Serializable extra
    }

    @Test
    public void paramSecSortsEncodesLowerCasesAndDigests() {
        Map<String, String> map = new HashMap<>();
        map.put("b", "x y&z=");
        map.put("A", "中");
        map.put("c", null);
        assertEquals("a=%E4%B8%AD&b=x+y%26z%3D&c=", ParamSec.formatUrlMap(map, true, true));
        assertEquals("A=中&b=x y&z=&c=", ParamSec.formatUrlMap(map, false, false));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ParamSec.getMD5("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", ParamSec.getSHA256StrJava("abc"));
    }

    @Test
    public void deviceInfoKeysAndLocationWithPermissionAndFix() {
        Map<String, String> info = DeviceUtil.getInfo();
        assertEquals("[device_brand, language, location, mdid, model, os_ver, screen_size]", new TreeSet<>(info.keySet()).toString());
        assertEquals("Android " + Build.VERSION.RELEASE, info.get("os_ver"));
        assertTrue(info.get("screen_size"), info.get("screen_size").matches("[1-9]\\d*\\*[1-9]\\d*"));
        assertEquals("0.0000,0.0000", info.get("location"));

        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 116.25, 39.5));
        assertEquals("0.0000,0.0000", DeviceUtil.getInfo().get("location")); // a fix, no permission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals("116.25,39.5", DeviceUtil.getInfo().get("location")); // network fix when GPS has none
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 121.5, 31.25));
        assertEquals("121.5,31.25", DeviceUtil.getInfo().get("location"));
    }

    static Location fix(String provider, double lon, double lat) {
        Location l = new Location(provider);
        l.setLongitude(lon);
        l.setLatitude(lat);
        return l;
    }

    @Test
    public void deviceIdIsAndroidIdElseStoredUuid() {
        Context c = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        String id = DeviceIdUtil.getDeviceId(c);
        assertEquals(36, id.length());
        assertEquals(id, DeviceIdUtil.getDeviceId(c));
        assertEquals(id, c.getSharedPreferences("zj_dsp_device", Context.MODE_PRIVATE).getString("uuid", null));
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", DeviceIdUtil.getDeviceId(c));
    }
}
