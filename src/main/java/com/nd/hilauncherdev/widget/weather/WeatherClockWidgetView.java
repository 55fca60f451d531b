/*
 * Panel holding a DesktopWidgetView. After inflation, both the panel and that child send long
 * presses to onLongClick, which swallows them. Skin and theme updates are forwarded to the child
 * once it has been found.
 */
package com.nd.hilauncherdev.widget.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.weather.widget.DesktopWidgetView;

/**
 * 天气和时钟插件面板
 * 
 *
 */
public class WeatherClockWidgetView extends LinearLayout implements View.OnLongClickListener {

    private DesktopWidgetView widgetView;

    public WeatherClockWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherClockWidgetView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        widgetView = (DesktopWidgetView) findViewById(R.id.view_destop_widget);
        widgetView.setOnLongClickListener(this);

        setOnLongClickListener(this);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks every long press as handled, with no action taken.
        return true;
    }

    public void refreshWidgetSkin(int resid) {
        // widgetView is set only in onFinishInflate, so these calls do nothing before inflation.
        if (null != widgetView) {
            widgetView.refreshWidgetSkin(resid);
        }
    }

    public void updateWidgetTheme(int widgetId) {
        if (null != widgetView) {
            widgetView.updateWidgetTheme(widgetId);
        }
    }
}
