/*
 * A singleton bound to the application context. setNeedRefresh marks a refresh as wanted, and
 * refresh posts an empty JSON request on a background thread. On an OK answer it stores the
 * response under "recommend" and clears "need_refresh" in the same edit.
 */
package com.nd.hilauncherdev.weather.provider.recommend;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import java.util.HashMap;

/**
 * Keeps the weather server's recommendations in the "weather_recommend" preferences. A refresh
 * asks the server only when one was requested and the network is up, and the request stays
 * pending until an answer arrives.
 */
public class WeatherRecommendManager {

	private static WeatherRecommendManager instance;
	private final Context context;

	private WeatherRecommendManager(Context context) {
		// The application context is kept so the singleton does not hold on to whichever activity
		// or service first asked for it; contexts passed by later callers are ignored.
		this.context = context.getApplicationContext();
	}

	public static synchronized WeatherRecommendManager getInstance(Context context) {
		if (instance == null) {
			instance = new WeatherRecommendManager(context);
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("weather_recommend", Context.MODE_PRIVATE);
	}

	public void setNeedRefresh(boolean needRefresh) {
		prefs().edit().putBoolean("need_refresh", needRefresh).apply();
	}

	public void refresh() {
		if (!prefs().getBoolean("need_refresh", false) || !NetworkUtils.isNetworkAvailable(context)) {
			return;
		}
		ThreadUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				ServerRequest.addCommonParams(params, context, "{}");
				ServerResultHeader result = new ServerRequest(ServerUrls.get(context, "weather_recommend",
						"http://weather.service.example/weather/recommend")).post(params, "{}");
				if (result != null && result.isRequestOK()) {
					// The flag is cleared only together with a stored answer, so a failed or
					// refused request leaves it set and the next refresh tries again.
					prefs().edit().putString("recommend", result.getResponseJson()).putBoolean("need_refresh", false).apply();
				}
			}
		});
	}
}
