package com.nd.hilauncherdev.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A weather widget of the home screen, drawn in a skin.
 */
public abstract class DesktopWidgetView extends FrameLayout {

	public DesktopWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DesktopWidgetView(Context context) {
		super(context);
	}

	/** Lays the widget out in its skin again. */
	public abstract void refreshWidgetSkin(int widgetId);

	/** The theme changed: the skin follows it. */
	public void updateWidgetTheme(int widgetId) {
		refreshWidgetSkin(widgetId);
	}
}
