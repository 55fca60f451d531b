package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.felink.http.core.builder.LauncherBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

import rx.Observable;

/**
 * Takes the theme server's reply to the recommendation request, a JSON object {"themeid",
 * "picture" (image URL, optional), "extra"}, and emits it as a ThemePushData to ThemePushListener.
 */
class HomeGoBackListener implements LauncherBuilder.Callback {
    final Context context;

    HomeGoBackListener(Context context) {
        this.context = context;
    }

    public void onResponse(String body) {
        ThemePushData data = new ThemePushData();
        try {
            JSONObject json = new JSONObject(body);
            data.themeId = json.optString("themeid");
            data.extra = json.optString("extra");
            String picture = json.optString("picture");
            if (!TextUtils.isEmpty(picture)) {
                InputStream in = new URL(picture).openStream();
                data.picture = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // no picture: the notification stays plain
        }
        Observable.just(data).subscribe(new ThemePushListener(this));
    }
}
