/*
 * Supplies the launcher's push-handler hooks: debug info, the push counter, icons, notification
 * layouts, analytics, APK downloads and bubble views. Debug info comes from a file on external
 * storage when one exists; otherwise it is fetched with a POST to the push service. Notification
 * views are picked by an integer style or template number, and any number without a case yields
 * null. Click targets on these views are PendingIntents that open PushMsgRedirectActivity,
 * carrying the push id, the next notify id and the push's redirect parameter. Show and click
 * reports are analytics events whose label says whether the network was reachable.
 */
package com.nd.hilauncherdev.push;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.RemoteViews;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.uri.UriActions;
import com.nd.hilauncherdev.datamodel.CachePaths;
import com.nd.hilauncherdev.framework.view.bubble.LauncherBubbleView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.ConfigPreferences;
import com.nd.hilauncherdev.kitset.util.ChannelConfig;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.NotifyIdProvider;
import com.nd.hilauncherdev.launcher.ShortcutFactory;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.push.model.NotifyBigPicPushInfo;
import com.nd.hilauncherdev.push.model.NotifyPushInfo;
import com.nd.hilauncherdev.push.model.PushStatusInfo;
import com.nd.hilauncherdev.webconnect.ServerUrls;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 默认Push处理类
 *
 */
public class DefaultPushHandler extends BasePushHandler {

	@Override
	public String getDebugInfo() {
		// Delegates with the application context held by LauncherPaths; if that context is null
		// the result is an empty string.
		return getDebugInfo(LauncherPaths.getApplicationContext());
	}

	public String getDebugInfo(Context mContext) {
		if(null == mContext) {
			return "";
		}

		// The file sits at the root of external storage, and its content wins over any server
		// answer.
		String debugFilePath = Environment.getExternalStorageDirectory() + "/debug_push.txt";
		File file = new File(debugFilePath);
		if(null != file && file.exists()) {
			//优先读取本地配置的Debug信息
			return FileUtils.readFile(debugFilePath);
		}

		//否则向后台请求Debug信息
		JSONObject jsonObject = new JSONObject();
		String requestJson;
		// The request body carries the version name, channel type and package name; any failure
		// while building it returns "" without touching the network.
		try {
			jsonObject.put("ver", NetworkUtils.getVersionName(mContext));
			jsonObject.put("ChannelType", ChannelConfig.channelType);
			jsonObject.put("Identifier", mContext.getPackageName());
			requestJson = jsonObject.toString();
		} catch(Exception e) {
			e.printStackTrace();
			return "";
		}

		// The endpoint is looked up under the "push" key, with the literal URL passed alongside.
		String serverUrl = ServerUrls.get(mContext, "push", "http://push.service.example/action.ashx/otheraction/9003");

		HashMap<String, String> requestData = new HashMap<String, String>();
		// Common parameters are added from the application context and the JSON body, and both are
		// then posted together.
		ServerRequest.addCommonParams(requestData, mContext.getApplicationContext(), requestJson);
		ServerResultHeader serverResult = new ServerRequest(serverUrl).post(requestData, requestJson);
		String resultValue = "";
		// Only a non-null result whose header reports success gives the raw response JSON; every
		// other outcome gives "".
		if (serverResult != null && serverResult.isRequestOK()) {
			String jsonResult = serverResult.getResponseJson();
			resultValue = jsonResult;
		}
		return resultValue;
	}

	@Override
	public String getCacheDirectory() {
		return CachePaths.CACHES_HOME_MARKET;
	}

	@Override
	public int getPushCount() {
		// The counter lives in ConfigPreferences, not in PushPreferenceStore.
		return ConfigPreferences.getInstance().getPushCount();
	}

	@Override
	public void setPushCount(int pushCount) {
		ConfigPreferences.getInstance().setPushCount(pushCount);
	}

	@Override
	public int getSmallIcon() {
		return R.drawable.logo_mini;
	}

	@Override
	public int getLargeIcon() {
		// The large icon is the same drawable as the small icon, and it is the fallback picture in
		// the notification layouts.
		return R.drawable.logo_mini;
	}

	@Override
	public RemoteViews buildNotifyView(NotifyPushInfo notifyPushInfo) {
		Context mContext = LauncherPaths.getApplicationContext();
		// Style 1 layout: a title, an icon and a content line, with no click wiring of its own.
		RemoteViews notificationView = new RemoteViews(mContext.getPackageName(), R.layout.push_notification_view_1);
		// 填充通知栏内容
		notificationView.setTextViewText(R.id.title, notifyPushInfo.getTitle());

		// A non-empty icon path is decoded from disk; BitmapFactory.decodeFile returns null for an
		// unreadable file, leaving the image empty. Without a path, the large icon resource's
		// bitmap is used.
		if(!StringUtils.isEmpty(notifyPushInfo.getIconPath())){
			notificationView.setImageViewBitmap(R.id.item_icon, BitmapFactory.decodeFile(notifyPushInfo.getIconPath()));
		} else {
			// 填充通知栏的icon
			notificationView.setImageViewBitmap(R.id.item_icon,
					((BitmapDrawable)mContext.getResources().getDrawable(getLargeIcon())).getBitmap());
		}
		// Summary的文案
		notificationView.setTextViewText(R.id.content, notifyPushInfo.getContent());
		return notificationView;
	}

	@Override
	public RemoteViews buildNotifyViewByStyle(NotifyPushInfo notifyPushInfo, int notifyView, int nextNotifyId) {
		Context mContext = LauncherPaths.getApplicationContext();
		RemoteViews remoteViews = null;
		// Style 1 reuses buildNotifyView; style 2 adds a click target on button_icon; any other
		// value returns null.
		switch(notifyView){
			case 1:
				remoteViews = buildNotifyView(notifyPushInfo);
				break;
			case 2:
				remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.push_notification_view_2);
				remoteViews.setTextViewText(R.id.title, notifyPushInfo.getTitle());

				if(!StringUtils.isEmpty(notifyPushInfo.getIconPath())){
					remoteViews.setImageViewBitmap(R.id.item_icon, BitmapFactory.decodeFile(notifyPushInfo.getIconPath()));
				} else {
					// 填充通知栏的icon
					remoteViews.setImageViewBitmap(R.id.item_icon,
							((BitmapDrawable)mContext.getResources().getDrawable(getLargeIcon())).getBitmap());
				}
				// After the content text, button_icon is bound to request code 1 with
				// FLAG_UPDATE_CURRENT, so an existing matching PendingIntent gets this intent's
				// extras instead of a new one being created.
				remoteViews.setTextViewText(R.id.content, notifyPushInfo.getContent());

				//点击事件
				remoteViews.setOnClickPendingIntent(R.id.button_icon,
						PendingIntent.getActivity(mContext, 1,
								PushMsgRedirectActivity.createIntent(mContext, notifyPushInfo.getUrl(),
										String.valueOf(notifyPushInfo.getId()), nextNotifyId, notifyPushInfo.redirectParam), PendingIntent.FLAG_UPDATE_CURRENT));
				break;
		}

		return remoteViews;
	}

	/**
	 * Template 1 is picture only; 2 adds buttons; 3 adds a title; 4 adds icon, title and buttons;
	 * 5 adds icon, split title, content and buttons. Templates 2, 4 and 5 catch exceptions; since
	 * remoteViews is assigned first, a failure after construction returns the partly filled view,
	 * not null.
	 */
	@Override
	public RemoteViews buildBigPicView(NotifyBigPicPushInfo info, Context context, Bitmap bitmap, int template, int nextNotifyId) {
		RemoteViews remoteViews = null;
		switch (template) {
		case 1:
			remoteViews = new RemoteViews(context.getPackageName(), R.layout.push_big_notification_view_1);
			remoteViews.setImageViewBitmap(R.id.big_pic, bitmap);
			break;
		case 2:
			try {
				remoteViews = new RemoteViews(context.getPackageName(), R.layout.push_big_notification_view_2);
				remoteViews.setImageViewBitmap(R.id.big_pic, bitmap);
				setButtons(remoteViews, context, info, nextNotifyId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			remoteViews = new RemoteViews(context.getPackageName(), R.layout.push_big_notification_view_3);
			remoteViews.setImageViewBitmap(R.id.big_pic, bitmap);
			remoteViews.setTextViewText(R.id.title_text, info.getTitle());
			break;
		case 4:
			try {
				remoteViews = new RemoteViews(context.getPackageName(), R.layout.push_big_notification_view_4);
				remoteViews.setImageViewBitmap(R.id.item_icon, BitmapFactory.decodeFile(info.getIconPath()));
				remoteViews.setImageViewBitmap(R.id.big_pic, bitmap);
				remoteViews.setTextViewText(R.id.title_text, info.getTitle());
				setButtons(remoteViews, context, info, nextNotifyId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 5:
			try {
				remoteViews = new RemoteViews(context.getPackageName(), R.layout.push_big_notification_view_5);
				remoteViews.setImageViewBitmap(R.id.item_icon, BitmapFactory.decodeFile(info.getIconPath()));
				String chuqinbitTitle = info.getTitle();
				String increateingTitle = null;
				String increateDate = null;
				// The title splits at the first "|": "Sale|Today" puts "Sale" in title_text and
				// "Today" in update_time_text. With no "|", the time view is removed with GONE.
				if (chuqinbitTitle.contains("|")) {
					int index = chuqinbitTitle.indexOf("|");
					increateingTitle = chuqinbitTitle.substring(0, index);
					increateDate = chuqinbitTitle.substring(index + 1);
					remoteViews.setTextViewText(R.id.title_text, increateingTitle);
					remoteViews.setTextViewText(R.id.update_time_text, increateDate);
				}else{
					increateingTitle = chuqinbitTitle;
					remoteViews.setTextViewText(R.id.title_text, increateingTitle);
					remoteViews.setViewVisibility(R.id.update_time_text, View.GONE);
				}

				chuqinbitTitle = info.getContent();
				// Every "|" in the content becomes a line break, so "a|b|c" shows as three lines.
				remoteViews.setTextViewText(R.id.content_text, chuqinbitTitle.replace("|", "\n"));

				setButtons(remoteViews, context, info, nextNotifyId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		return remoteViews;
	}


	/**
	 * A button is shown only when both its text and its URL are non-empty. Button 1 is hidden with
	 * GONE, which frees its space; button 2 with INVISIBLE, which keeps it. Request codes 1 and 2
	 * and the "_1"/"_2" id suffixes keep the two buttons' clicks apart.
	 */
	private void setButtons(RemoteViews remoteViews, Context context, NotifyBigPicPushInfo info, int nextNotifyId) {
		if(!StringUtils.isEmpty(info.getButton1Text()) && !StringUtils.isEmpty(info.getButton1Url())){
			remoteViews.setTextViewText(R.id.button_1_text, info.getButton1Text());
			remoteViews.setOnClickPendingIntent(R.id.button_1,
					PendingIntent.getActivity(context,1,
							PushMsgRedirectActivity.createIntent(context, info.getButton1Url(), info.getId() + "_1", nextNotifyId, info.redirectParam),
							PendingIntent.FLAG_UPDATE_CURRENT));
		} else {
			remoteViews.setViewVisibility(R.id.button_1, View.GONE);
		}

		if(!StringUtils.isEmpty(info.getButton2Text()) && !StringUtils.isEmpty(info.getButton2Url())){
			remoteViews.setTextViewText(R.id.button_2_text, info.getButton2Text());
			remoteViews.setOnClickPendingIntent(R.id.button_2,
					PendingIntent.getActivity(context, 2,
							PushMsgRedirectActivity.createIntent(context, info.getButton2Url(), info.getId() + "_2", nextNotifyId, info.redirectParam),
							PendingIntent.FLAG_UPDATE_CURRENT));
		} else {
			remoteViews.setViewVisibility(R.id.button_2, View.INVISIBLE);
		}
	}

	@Override
	public void reportShow(String id) {
		boolean isNetAvailable = NetworkUtils.isNetworkAvailable(LauncherPaths.getApplicationContext());
		// For id "123" while offline the label is "123_no_net".
		String showReportText = id + (isNetAvailable ? "_net" : "_no_net");
		// Shows and clicks are reported under different event numbers with the same label format.
		HiAnalytics.submitEvent(LauncherPaths.getApplicationContext(), 69210515, showReportText);
	}

	@Override
	public void reportClick(String id) {
		boolean isNetAvailable = NetworkUtils.isNetworkAvailable(LauncherPaths.getApplicationContext());
		String showReportText = id + (isNetAvailable ? "_net" : "_no_net");
		HiAnalytics.submitEvent(LauncherPaths.getApplicationContext(), 69210516, showReportText);
	}

	@Override
	public int[] getNotifyIds() {
		return NotifyIdProvider.getNotifyIds();
	}

	/**
	 * Status changes are ignored by this handler.
	 */
	@Override
	public void onStatusChanged(PushStatusInfo pushStatusInfo) {

	}

	@Override
	public void startDownload(String url, String pkgName, String pageName,
							  String name, String iconUrl, int downloadBusinessType) {
		// Every download is typed as an APK and saved to LauncherPaths.WIFI_DOWNLOAD_PATH.
		UriActions.downloadManagerAction(FileType.FILE_APK.getId(), name, url,
				LauncherPaths.WIFI_DOWNLOAD_PATH, pkgName, iconUrl, pageName, downloadBusinessType);
	}

	@Override
	public int getNotifyButtonIcon1() {
		// Button icon 1 returns the btn2 drawable, and button icon 2 returns the btn1 drawable.
		return R.drawable.launcher_notify_btn2;
	}

	@Override
	public int getNotifyButtonIcon2() {
		return R.drawable.launcher_notify_btn1;
	}

	@Override
	public LauncherBubbleView createBubble(String showText, int logoResId, View itemView) {
		return ShortcutFactory.createBubbleView(showText, logoResId, itemView);
	}

}
