/*
 * Weather widget view for the 4x2 size. initConfig sets size type 1 and the icon and text ids, and
 * refreshWidgetSkin hands the 4x2 skin name and layout to applyWidgetSkin. Skin info is made on
 * first get, and the builder is null until set. The RemoteView annotation allows inflation through
 * RemoteViews.
 */
package com.nd.hilauncherdev.widget.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.weather.widget.WidgetBuilder;
import com.nd.hilauncherdev.weather.widget.skin.WidgetSkinInfo;

/**
 * 桌面天气插件4*2
 * 
 */
@RemoteViews.RemoteView
public class ViewDesktopWidgetSkin4x2 extends com.nd.hilauncherdev.weather.widget.view.WeatherWidgetView implements View.OnClickListener {

    public ViewDesktopWidgetSkin4x2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewDesktopWidgetSkin4x2(Context context) {
        super(context);
    }

    @Override
	protected void initConfig() {
    	super.initConfig();
    	// Set after super.initConfig, so any default the base assigns is overwritten.
    	sizeType = 1;
        iconViewId = R.id.view_weather_widget_iv;
        textViewId = R.id.view_weather_widget_tv;
	}
    @Override
    public void onClick(View view) {
    }

    @Override
    public void refreshWidgetSkin(int widgetId) {
    	super.applyWidgetSkin(widgetId, "widget_panda_4x2", R.layout.widget_weather_view_desktop_widget_skin_4x2);
    }


	private WidgetSkinInfo widgetSkinInfo;
	@Override
	public WidgetSkinInfo getWidgetSkinInfo() {
		// Lazy creation means callers always get a skin info object, even before setWidgetSkinInfo
		// is called or after it was given null.
		if(null == widgetSkinInfo){
			widgetSkinInfo = new WidgetSkinInfo();
		}
		return widgetSkinInfo;
	}

	@Override
	public void setWidgetSkinInfo(WidgetSkinInfo widgetSkinInfo) {
		this.widgetSkinInfo = widgetSkinInfo;
	}

	private WidgetBuilder widgetBuilder;
	@Override
	public WidgetBuilder getWidgetBuilder() {
		// Returns null until setWidgetBuilder is called.
		return widgetBuilder;
	}

	@Override
	public void setWidgetBuilder(WidgetBuilder widgetBuilder) {
		this.widgetBuilder = widgetBuilder;
	}
	
	@Override
	public int getThemeType() {
		return 0;
	}
	
	@Override
	public void resume() {
		super.resume();
	}
	
	@Override
	public void pause() {
		super.pause();
	}
}
