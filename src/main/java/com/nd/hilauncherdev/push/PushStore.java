package com.nd.hilauncherdev.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the posted messages, oldest first, as a JSON list in the "push_store" preferences.
 */
public class PushStore {
    private static final PushStore INSTANCE = new PushStore();

    public static PushStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(PushMessage pm) {
        SharedPreferences prefs = LauncherHolder.getApplicationContext().getSharedPreferences("push_store",
                Context.MODE_PRIVATE);
        try {
            JSONArray list = new JSONArray(prefs.getString("messages", "[]"));
            JSONObject o = new JSONObject();
            o.put("type", pm.type);
            o.put("icon", pm.icon);
            o.put("title", pm.title);
            o.put("text", pm.text);
            o.put("intentUri", pm.intentUri);
            o.put("timestamp", pm.timestamp);
            o.put("extra", pm.extra);
            list.put(o);
            prefs.edit().putString("messages", list.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
