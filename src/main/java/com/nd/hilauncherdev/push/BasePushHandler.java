package com.nd.hilauncherdev.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.nd.hilauncherdev.framework.view.bubble.LauncherBubbleView;
import com.nd.hilauncherdev.push.model.NotifyBigPicPushInfo;
import com.nd.hilauncherdev.push.model.NotifyPushInfo;
import com.nd.hilauncherdev.push.model.PushStatusInfo;

/**
 * What the push client needs from the app that hosts it: storage, icons, notification views,
 * reporting, downloads and icon bubbles.
 */
public abstract class BasePushHandler {

	public abstract String getDebugInfo();

	public abstract String getCacheDirectory();

	public abstract int getPushCount();

	public abstract void setPushCount(int pushCount);

	public abstract int getSmallIcon();

	public abstract int getLargeIcon();

	public abstract RemoteViews buildNotifyView(NotifyPushInfo notifyPushInfo);

	public abstract RemoteViews buildNotifyViewByStyle(NotifyPushInfo notifyPushInfo, int notifyView, int nextNotifyId);

	public abstract RemoteViews buildBigPicView(NotifyBigPicPushInfo info, Context context, Bitmap bitmap, int template, int nextNotifyId);

	public abstract void reportShow(String id);

	public abstract void reportClick(String id);

	public abstract int[] getNotifyIds();

	public abstract void onStatusChanged(PushStatusInfo pushStatusInfo);

	public abstract void startDownload(String url, String pkgName, String pageName, String name, String iconUrl, int downloadBusinessType);

	public abstract int getNotifyButtonIcon1();

	public abstract int getNotifyButtonIcon2();

	public abstract LauncherBubbleView createBubble(String showText, int logoResId, View itemView);
}
