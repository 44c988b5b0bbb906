/*
 * Base for ad models parsed from org.json objects; each helper reads one key and falls back
 * instead of throwing. A missing key returns the default unread; a present key whose value cannot
 * be converted raises JSONException, which is caught, and the still-unchanged default is returned.
 */
package com.zj.zjdsp.adCore.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZjDspModel {
    protected boolean getBooleanFrom(JSONObject jsonObj, String tag, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            if (jsonObj.has(tag)) {
                value = jsonObj.getBoolean(tag);

            }
        } catch (JSONException e) {
            return value;
        }
        return value;
    }

    protected boolean getBooleanFrom(JSONObject jsonObj, String tag) {
        return getBooleanFrom(jsonObj, tag, false);
    }

    protected String getStringFrom(JSONObject jsonObj, String tag, String defaultValue) {
        String value = defaultValue;
        try {
            if (jsonObj.has(tag)) {
                value = jsonObj.getString(tag);
            }
        } catch (JSONException e) {
            return value;
        }
        return value;
    }

    /**
     * The shorter overloads fall back to null for strings and false for booleans.
     */
    protected String getStringFrom(JSONObject jsonObj, String tag) {
        return getStringFrom(jsonObj, tag, null);
    }

    protected int getIntFrom(JSONObject jsonObj, String tag, int defaultValue) {
        int value = defaultValue;
        try {
            if (jsonObj.has(tag)) {
                // Example: with {"n":"abc"}, getIntFrom(obj, "n", 5) fails conversion and returns
                // 5; with no "n" key it also returns 5.
                value = jsonObj.getInt(tag);
            }
        } catch (JSONException e) {
            return value;
        }
        return value;
    }

    /**
     * Object and array lookups have no default parameter and return null both when the key is
     * absent and when the value has the wrong type, so callers must null-check.
     */
    protected JSONObject getJSONObjectFrom(JSONObject jsonObj, String tag) {
        JSONObject value = null;
        try {
            if (jsonObj.has(tag)) {
                value = jsonObj.getJSONObject(tag);
            }
        } catch (JSONException e) {
            return value;
        }
        return value;
    }

    protected JSONArray getJSONArrayFrom(JSONObject jsonObj, String tag) {
        JSONArray value = null;
        try {
            if (jsonObj.has(tag)) {
                value = jsonObj.getJSONArray(tag);
            }
        } catch (JSONException e) {
            return value;
        }
        return value;
    }
}
