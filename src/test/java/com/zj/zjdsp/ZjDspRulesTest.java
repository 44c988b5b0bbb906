/*
 * Robolectric tests of the helpers the engine's requests rely on. These are ParamSec's query
 * formatting and digests, DeviceUtil.getInfo's keys and location, and DeviceIdUtil's device id
 * fallback. Each test sets its input or shadow state, calls the static helper, and compares the
 * result with fixed strings. The location and device id tests change state step by step and read
 * the result again after each change.
 */
package com.zj.zjdsp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.*;
import android.os.Build;
import android.provider.Settings;

import com.zj.zjdsp.core.utils.*;
import com.zj.zjdsp.net.security.ParamSec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

/** Rules the jobs rest on: parameter signing, D12 device information. */
@RunWith(RobolectricTestRunner.class)
public class ZjDspRulesTest {

    @Test
    public void paramSecSortsEncodesLowerCasesAndDigests() {
        // HashMap iteration order is unspecified, so the fixed expected strings show that
        // formatUrlMap orders the keys itself.
        Map<String, String> map = new HashMap<>();
        map.put("b", "x y&z=");
        map.put("A", "中");
        map.put("c", null);
        // With both flags on, keys are lower-cased ("A" becomes "a") and sorted, and values are
        // URL-encoded: space becomes '+', '&' becomes %26, '=' becomes %3D, and "中" becomes its
        // UTF-8 bytes. A null value becomes empty. With both flags off, the same order is kept but
        // nothing is changed.
        assertEquals("a=%E4%B8%AD&b=x+y%26z%3D&c=", ParamSec.formatUrlMap(map, true, true));
        assertEquals("A=中&b=x y&z=&c=", ParamSec.formatUrlMap(map, false, false));
        // These are the standard MD5 and SHA-256 test values for "abc", written as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ParamSec.getMD5("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", ParamSec.getSHA256StrJava("abc"));
    }

    @Test
    public void deviceInfoKeysAndLocationWithPermissionAndFix() {
        Map<String, String> info = DeviceUtil.getInfo();
        // A TreeSet sorts the keys so that the check does not depend on map order; getInfo must
        // return exactly these seven keys.
        assertEquals("[device_brand, language, location, mdid, model, os_ver, screen_size]", new TreeSet<>(info.keySet()).toString());
        assertEquals("Android " + Build.VERSION.RELEASE, info.get("os_ver"));
        assertTrue(info.get("screen_size"), info.get("screen_size").matches("[1-9]\\d*\\*[1-9]\\d*"));
        // With no fix and no location permission, the location falls back to "0.0000,0.0000".
        assertEquals("0.0000,0.0000", info.get("location"));

        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 121.5, 31.25));
        // A known fix is ignored until a location permission is granted; coarse permission alone
        // is enough.
        assertEquals("0.0000,0.0000", DeviceUtil.getInfo().get("location")); // a fix, no permission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The value is longitude first, then latitude, and is not padded to four decimals the way
        // the fallback is.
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
        // An empty ANDROID_ID makes getDeviceId fall back to a random UUID, whose canonical string
        // is 36 characters long. The UUID is stored under "uuid" in "zj_dsp_device", so later
        // calls return the same id.
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        String id = DeviceIdUtil.getDeviceId(c);
        assertEquals(36, id.length());
        assertEquals(id, DeviceIdUtil.getDeviceId(c));
        assertEquals(id, c.getSharedPreferences("zj_dsp_device", Context.MODE_PRIVATE).getString("uuid", null));
        // A non-empty ANDROID_ID takes precedence over the stored UUID.
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", DeviceIdUtil.getDeviceId(c));
    }
}
