package com.nd.hilauncherdev.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private TextView show(View widget) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(widget);
		return (TextView) widget.findViewById(R.id.view_weather_widget_tv);
	}

	/** J25: offline and without saved weather the widget shows its skin with "--" and no icon. */
	@Test
	public void withoutWeatherShowsDashes() {
		ViewDesktopWidgetSkin4x1 widget = new ViewDesktopWidgetSkin4x1(context);
		assertEquals("--", show(widget).getText().toString());
		assertEquals(View.INVISIBLE, widget.findViewById(R.id.view_weather_widget_iv).getVisibility());
	}

	/** J25: the 4x2 size shows the saved weather with the city on its own line. */
	@Test
	public void savedWeatherShowsOnTwoLines() {
		context.getSharedPreferences("weather", Context.MODE_PRIVATE).edit()
				.putString("current", "{\"city\":\"Fuzhou\",\"temp\":\"23\",\"weather\":\"Sunny\"}").commit();
		assertEquals("Fuzhou\n23° Sunny", show(new ViewDesktopWidgetSkin4x2(context)).getText().toString());
	}
}
