package com.nd.hilauncherdev.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Fills a weather skin with the last weather the weather server sent, kept in the "weather"
 * preferences as "current": {"city", "temp", "weather"}; asks the server (setting "weather") for
 * newer weather while the network is up.
 */
public class WidgetBuilder {

	private final Context context;

	public WidgetBuilder(Context context) {
		this.context = context.getApplicationContext();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("weather", Context.MODE_PRIVATE);
	}

	/**
	 * "city temp° weather", the city on a line of its own in the 4x2 size (sizeType 1); "--" and
	 * no icon while there is no weather.
	 */
	public void bind(ImageView icon, TextView text, int sizeType) {
		JSONObject weather;
		try {
			weather = new JSONObject(prefs().getString("current", ""));
		} catch (Exception e) {
			text.setText("--");
			icon.setVisibility(View.INVISIBLE);
			return;
		}
		icon.setVisibility(View.VISIBLE);
		text.setText(weather.optString("city") + (sizeType == 1 ? "\n" : " ") + weather.optString("temp") + "° "
				+ weather.optString("weather"));
	}

	/** Asks the server in the background; new weather is saved, then done runs on the view's thread. */
	public void update(final View view, final Runnable done) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			return;
		}
		ThreadUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				ServerRequest.addCommonParams(params, context, "{}");
				ServerResultHeader result = new ServerRequest(ServerUrls.get(context, "weather",
						"http://weather.service.example/weather/current")).post(params, "{}");
				if (result != null && result.isRequestOK()) {
					prefs().edit().putString("current", result.getResponseJson()).apply();
					view.post(done);
				}
			}
		});
	}
}
