/*
 * Keeps one widget preview in step with broadcasts. An app-name refresh re-initialises the text
 * paint, and widget refresh and prompt actions redraw drawer widgets. Download-state and
 * download-removed broadcasts update a downloadable widget's progress text, status icon and
 * downloading flag. Branches that need a widget type return early when itemInfo is of another
 * type. The state lives on the WidgetPreviewView, which shows it on the next redraw.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.content.Intent;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.drawer.data.item.DownloadableWidgetInfo;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.framework.view.prompt.PromptManager;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadTaskService;

class WidgetPreviewReceiver extends HiBroadcastReceiver {
   final WidgetPreviewView widgetView;

	WidgetPreviewReceiver(WidgetPreviewView view) {
		widgetView = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if ("nd.panda.action.internal.refresh.app.name".equals(action)) {
			PaintUtils.refreshPaint(widgetView.textPaint);
			widgetView.invalidate();

		} else if (WidgetPreviewView.ACTION_WIDGET_REFRESH.equals(action)) {
			if (!(widgetView.itemInfo instanceof DrawerWidgetInfo))
				return;
			widgetView.postInvalidate();

		} else if (DownloadManageConstants.ACTION_DOWNLOAD_STATE.equals(action)) { // 远程下载管理broadcast
			if (!(widgetView.itemInfo instanceof DownloadableWidgetInfo))
				return;
			final DownloadableWidgetInfo tempItem = (DownloadableWidgetInfo) widgetView.itemInfo;
			// Only broadcasts whose identification matches this widget, compared ignoring case,
			// change its state; a broadcast with no identification clears the progress text.
			String identification = intent.getStringExtra("identification");
			if (identification != null) {
				if (identification.equalsIgnoreCase(tempItem.getIdentification())) { // 判断下载管理传递的参数是否是此手机控件的参数
					// The service is created lazily and kept on the view for later broadcasts.
					if (widgetView.downloadService == null) {
						widgetView.downloadService = new DownloadTaskService(widgetView.context);
					}
					// Missing extras read as progress 0 and state 6; state 6 matches no branch, so
					// only the final redraw happens.
					int downloadProgress = intent.getIntExtra("progress", 0);
					int downloadState = intent.getIntExtra("state", 6);
					if (downloadState == 0) { // 开始下载状态
						// States 0, 1 and 4 change nothing when the service has no task for this
						// item.
						if (widgetView.downloadService.getTask(tempItem.getIdentification()) == null)
							return;
						if (!tempItem.isDownloading())
							tempItem.setDownloading(true); // 说明是一次新下载
						widgetView.statusDrawable = null;
						// With state 0, a progress of 40 shows "40%", while 100 shows "0%".
						if (downloadProgress == 100) {
							widgetView.progressText = "0%";
						} else {
							widgetView.progressText = downloadProgress + "%";
						}
					} else if (downloadProgress == 100 && downloadState == 3) { // 下载结束状态
						tempItem.setDownloading(false);
						widgetView.progressText = "";
						widgetView.statusDrawable = widgetView.context.getResources().getDrawable(R.drawable.launcher_widget_has_download);
					} else if (downloadState == 2) { // 下载失败状态
					    // With state 2, an app already installed under the identification keeps
					    // its current display and skips the redraw.
					    if(AppUtil.isAppInstalled(widgetView.context, tempItem.getIdentification())){
	                        return;
	                    }
						tempItem.setDownloading(false);
						widgetView.statusDrawable = null;
						widgetView.progressText = "";
					} else if (downloadState == 1) { // 暂停下载状态
						if (widgetView.downloadService.getTask(tempItem.getIdentification()) == null)
							return;
						widgetView.progressText = "";
						widgetView.statusDrawable = widgetView.context.getResources().getDrawable(R.drawable.widget_drawer_pause);
					} else if (downloadState == 4) { // 开始下载状态
						if (widgetView.downloadService.getTask(tempItem.getIdentification()) == null)
							return;
						if (!tempItem.isDownloading())
							tempItem.setDownloading(true); // 说明是一次新下载
						widgetView.progressText = "0%"; // 重新显示进度（暂停后）
					}
				}
			} else {
				widgetView.progressText = "";
			}
			// The redraw runs even when the identification did not match.
			widgetView.postInvalidate();

		} else if (WidgetPreviewView.ACTION_WIDGET_PROMPT.equals(action)) {
			if (!(widgetView.itemInfo instanceof DrawerWidgetInfo))
				return;
			// Only widget type 5 marks the prompt manager changed and redraws.
			if (((DrawerWidgetInfo) widgetView.itemInfo).getWidgetType() == 5) {
				PromptManager.setChanged(true);
				widgetView.postInvalidate();
			}

		} else if (WidgetPreviewView.ACTION_DOWNLOAD_REMOVED.equals(action)) {
			// Only a widget that is showing progress text reacts; it resets once a fresh service
			// reports no task for its identification.
			if (widgetView.progressText != null && !widgetView.progressText.equals("")) {
				if (!(widgetView.itemInfo instanceof DownloadableWidgetInfo))
					return;
				DownloadableWidgetInfo tempItem = (DownloadableWidgetInfo) widgetView.itemInfo;
				DownloadTaskService mActionService = new DownloadTaskService(widgetView.context);
				if (mActionService != null && mActionService.getTask(tempItem.getIdentification()) == null) { // 判断此下载任务是否已经完成
					tempItem.setDownloading(false);
					widgetView.progressText = "";
					widgetView.postInvalidate();
				}
			}
		}
	}
}
