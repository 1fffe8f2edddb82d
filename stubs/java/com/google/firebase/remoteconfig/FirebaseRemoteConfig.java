/* Stand-in for Firebase Remote Config (the served 21.x lacks setDefaults(int) and needs FirebaseApp and
 * Play services): it answers the defaults it is given from an XML resource; fetch and activate
 * complete at once with nothing remote. */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.support.annotation.XmlRes;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig sInstance;

    private final Map<String, String> mDefaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) sInstance = new FirebaseRemoteConfig();
        return sInstance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Replaces the defaults with the {@code <defaultsMap><entry><key/><value/></entry></defaultsMap>}
     * resource, read through the running application's resources (as Firebase's own start gets them).
     */
    public void setDefaults(@XmlRes int resourceId) {
        mDefaults.clear();
        try (XmlResourceParser xml = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = "";
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = xml.getText();
                    else if ("value".equals(tag)) value = xml.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(xml.getName())) {
                        if (key != null) mDefaults.put(key, value);
                        key = null;
                        value = "";
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Defaults not read", e);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The default for the key, or "" when there is none. */
    public String getString(String key) {
        String value = mDefaults.get(key);
        return value != null ? value : "";
    }
}
