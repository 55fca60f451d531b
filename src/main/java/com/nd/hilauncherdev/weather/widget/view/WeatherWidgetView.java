package com.nd.hilauncherdev.weather.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.weather.widget.DesktopWidgetView;
import com.nd.hilauncherdev.weather.widget.WidgetBuilder;
import com.nd.hilauncherdev.weather.widget.skin.WidgetSkinInfo;

/**
 * A weather widget: its skin layout shows the weather in an icon view and a text view. On screen
 * it shows the saved weather and asks for newer.
 */
public abstract class WeatherWidgetView extends DesktopWidgetView implements Runnable {

	/** 0: 4x1, 1: 4x2. */
	protected int sizeType;
	protected int iconViewId;
	protected int textViewId;

	public WeatherWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initConfig();
	}

	public WeatherWidgetView(Context context) {
		super(context);
		initConfig();
	}

	/** Sizes override this to set sizeType and their skin's view ids. */
	protected void initConfig() {
		setWidgetBuilder(new WidgetBuilder(getContext()));
	}

	public abstract WidgetSkinInfo getWidgetSkinInfo();

	public abstract void setWidgetSkinInfo(WidgetSkinInfo widgetSkinInfo);

	public abstract WidgetBuilder getWidgetBuilder();

	public abstract void setWidgetBuilder(WidgetBuilder widgetBuilder);

	public abstract int getThemeType();

	/** Puts the skin's layout into the widget and shows the weather in it. */
	protected void applyWidgetSkin(int widgetId, String skinName, int layoutId) {
		WidgetSkinInfo info = getWidgetSkinInfo();
		info.skinName = skinName;
		info.layoutId = layoutId;
		removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, this);
		run();
	}

	/** Shows the saved weather. */
	@Override
	public void run() {
		getWidgetBuilder().bind((ImageView) findViewById(iconViewId), (TextView) findViewById(textViewId), sizeType);
	}

	public void resume() {
		if (getWidgetSkinInfo().layoutId == 0) {
			refreshWidgetSkin(getId());
		} else {
			run();
		}
		getWidgetBuilder().update(this, this);
	}

	/** Newer weather arriving after this waits for the next resume. */
	public void pause() {
		removeCallbacks(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		resume();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		pause();
	}
}
