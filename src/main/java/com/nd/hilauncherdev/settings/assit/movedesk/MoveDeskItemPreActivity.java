/*
 * Runs a multi-step wizard for moving desktop items. The steps are a list of moveable desktops, a
 * preview of the resulting screens, a backup question and a success page, and currentState picks
 * which one updateViewsForState shows. onCreate picks a first-move or restore data source, hands
 * it to MoveDeskItemPreManager together with a callback, and starts loading. The callback object
 * and MoveDeskItemPreHandler are both built with a reference to this activity. Preview data, keyed
 * by screen index, is laid out as one full cell layout and one thumbnail cell per screen. Activity
 * results are counted in onActivityResult, and the move resumes through callback.continueMove once
 * the expected number has arrived.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.ActivityHelper;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.LauncherUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.settings.assit.movedesk.helper.MoveDeskHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 桌面项目迁移窗口
 *
 */
public class MoveDeskItemPreActivity extends Activity {
	/** 判断是初次迁移还是继续迁移 */
	public static final String EXTRA_IS_FIRST_MOVE_DESK = "extra_is_fisrt_move_desk";
	/**
	 * Request code whose results are counted toward expectedResultCount; it has the same value as
	 * APP_WIDGET_REQUEST_CODE, so a widget result with this code is both counted and taken by the
	 * widget branch.
	 */
	private static final int DEFAULT_REQUEST_CODE = 1;
	
	public static final int APP_WIDGET_REQUEST_CODE = 1;
	/** 预览界面 */
	private MoveDeskItemPreWorkspace workspace;
	/** 缩小后的预览界面 */
	MoveDeskItemPreScaleWorkspace scaleWorkspace;

	/** 可迁移桌面列表 */
	private ListView listView;
	/** 界面容器 */
	private MyphoneContainer container;
	/** 界面的主内容区 */
	private View contentView;
	/** 成功页底部按钮 */
	private FooterView successFooter;
	private View listPage;
	private View previewPage;
	private View backupPage;
	private View successPage;

	private TextView previewTitle;
	private TextView previewTitleTip;
	private TextView backupTip;
	private TextView successTitle;
	private TextView successTip;

	/**
	 * Number of activity results to wait for before the move continues; static, so it is shared by
	 * all instances and reset to 0 in onCreate and after each completed batch.
	 */
	public static int expectedResultCount = 0;
	/** 是否尚未处理完小部件请求的结果 */
	public static boolean isFirstLaunch = true;

	/** 底部操作条:上一步/下一步 */
	FooterView bottomBar;

	/** 是否首次迁移 */
	boolean isFirstMove = false;

	MoveDeskItemAdapter adapter;
	/** 桌面列表项目 */
	List<MoveDeskItem> moveItems;

	/** 预览数据 */
	Map<Integer, List<MoveDeskItemPreCellInfo>> previewData;

	/** 预览页的单元布局 */
	List<MoveDeskItemPreCellLayout> cellLayouts = new ArrayList<MoveDeskItemPreCellLayout>();
	/** 缩略预览单元 */
	List<MoveDeskItemPreScaleCellView> scaleCells = new ArrayList<MoveDeskItemPreScaleCellView>();

	/** 上次选中的item项 */
	MoveDeskItem lastSelected;

	/** 默认屏幕索引 */
	int defaultScreenIndex = -1;

	/** 默认屏幕对应的缩略单元 */
	MoveDeskItemPreScaleCellView defaultCell = null;
	/** 默认屏蒙版 */
	Drawable maskPressed;
	/** 缩略预览使用的壁纸 */
	private Bitmap wallpaper;
	/** 普通状态蒙版 */
	Drawable maskNormal;

	// 列表页
	private final int STATE_HOME_LIST = 10000;
	// 预览页
	private final int STATE_PREVIEW = 10002;
	// 备份页
	private final int STATE_BACKUP = 10003;
	// 成功页
	private final int STATE_SUCCESS = 10004;

	/** 当前状态 */
	int currentState = -1;
	boolean isPreviewReady = false;
	Context context;

	/** 加载预览管理器 */
	MoveDeskItemPreManager previewManager;
	/** 加载预览图标数据源 */
	MoveDeskItemPreDataSource dataSource;

	private Launcher launcher;
	MoveDeskHelper moveDeskHelper;
	/** 已收到的结果数量 */
	private int resultCount = 0;

	ProgressDialog progressDialog = null;

	/** 预览图标加载器 */
	MoveDeskItemPreLoader previewLoader;

	private Message pendingMessage = null;

	boolean canShowProgress = true;

	/**
	 * 显示加载进度对话框
	 */
	public void showProgress() {
		// Lowered before showing, so the flag records that the dialog has already been shown.
		canShowProgress = false;
		progressDialog.show();
	}
	public void sendUpdateMessage() {
		// An empty message from the handler's pool is kept in pendingMessage and posted to
		// MoveDeskItemPreHandler, which was created on the main thread.
		pendingMessage = handler.obtainMessage();
		handler.sendMessage(pendingMessage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityHelper.prepare(this);
		super.onCreate(savedInstanceState);
		context = this;

		progressDialog = new ProgressDialog(this);
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(context.getResources().getString(
				R.string.myphone_hint_loading));
		// Not cancelable, so the spinner stays up until code dismisses it, as onPause does.
		progressDialog.setCancelable(false);

		isFirstMove = getIntent()
				.getBooleanExtra(EXTRA_IS_FIRST_MOVE_DESK, false);

		// Both masks are loaded before any preview layout, because layoutPreview gives one of them
		// to every thumbnail cell.
		maskNormal = getResources().getDrawable(
				R.drawable.move_desk_item_pre_scale_cell_bg_normal);
		maskPressed = getResources().getDrawable(
				R.drawable.move_desk_item_pre_scale_cell_bg_pressed);
		launcher = LauncherHolder.getLauncher();

		// 初始化操作项目
		expectedResultCount = 0;
		resultCount = 0;

		isFirstLaunch = true;
		// Views must exist before loading starts, since the list and preview code writes into
		// them.
		initViews();
		// A first move starts with no default screen (-1 matches no index in layoutPreview); a
		// restore marks the screen stored in AppSettings as the default.
		if (isFirstMove) {
			dataSource = new MoveDeskItemPreFirstSource(context);
			defaultScreenIndex = -1;
		} else {
			dataSource = new MoveDeskItemPreRestoreSource(context);
			defaultScreenIndex = AppSettings.getInstance().getDefaultScreen();
		}
		previewManager = new MoveDeskItemPreManager(this.context, dataSource);
		previewManager.setCallback(callback);

		// Built before load() so every thumbnail cell created by layoutPreview receives it.
		wallpaper = createWallpaperBitmap();

		previewManager.load();

		HiAnalytics.submitEvent(context, 61701701, "1");
	}

	@SuppressLint("StringFormatInvalid")
	private void initViews()
	{
		container = new MyphoneContainer(context);
		contentView = LayoutInflater.from(context).inflate(
				R.layout.move_desk_item_pre_activity, null);
		container.initContainer(getString(R.string.settings_advanced_move_home),
				contentView, 0);
		container.setBottomBgVisibility(View.GONE);
		setContentView(container);

		workspace = (MoveDeskItemPreWorkspace) findViewById(R.id.move_desk_pre_workspace);
		scaleWorkspace = (MoveDeskItemPreScaleWorkspace) findViewById(R.id.move_desk_pre_scale_workspace);
		// 设置操作按钮
		bottomBar = (FooterView) findViewById(R.id.bottom_oper_area);

		// 列表页
		listPage = findViewById(R.id.moveable_home_list_page);
		listView = (ListView) findViewById(R.id.lv_home_list);

		// 预览界面
		previewPage = findViewById(R.id.preview_page);

		previewTitle = (TextView) findViewById(R.id.pre_view_title);
		previewTitleTip = (TextView) findViewById(R.id.pre_view_title_tip);

		// 备份页
		backupPage = findViewById(R.id.back_up_page);

		// 成功页
		successPage = findViewById(R.id.move_success_page);
		backupCheckBox = (CheckBox) findViewById(R.id.cb_is_backup);
		successFooter = (FooterView) findViewById(R.id.suc_face_bottom);

		// String.format inserts the application name into each of these resource strings.
		backupCheckBox.setText(String.format(
				getString(R.string.settings_advanced_move_home_importing_ask_backup),
				getString(R.string.application_name)));
		backupTip = (TextView) findViewById(R.id.tx_tip);
		backupTip.setText(String.format(getString(
				R.string.settings_advanced_move_home_backup_tip),
				getString(R.string.application_name)));

		successTitle = (TextView) findViewById(R.id.move_success_title);
		successTitle.setText(String.format(getString(
				R.string.settings_advanced_move_home_success),
				getString(R.string.application_name)));
		successTip = (TextView) findViewById(R.id.move_success_tip);
		successTip.setText(String.format(getString(
				R.string.settings_advanced_move_home_success_tip),
				getString(R.string.application_name)));

		String previousStr = context
				.getString(R.string.settings_advanced_move_previous);
		String nextStr = context
				.getString(R.string.settings_advanced_move_next);

		// Order matters: index 0 is the previous button and index 1 the next button, the indices
		// that updateViewsForState passes to setBottomVisibility, setBottomEnabled and
		// setBottomText.
		String[] texts = new String[] { previousStr, nextStr };
		View.OnClickListener[] clickListener = new View.OnClickListener[] {
				new MoveDeskItemPrevClickListener(this),
				new MoveDeskClickListener(this) };
		bottomBar.setButtons(texts, null, clickListener);

		String successBtnText = context
				.getString(R.string.common_button_confirm);
		successFooter.setBottomButton(successBtnText, 0,
				new MoveDeskItemConfirmListener(this));
		container.setGoBackListener(new MoveDeskItemGoBackListener(this));
	}
	CheckBox backupCheckBox;

	/**
	 * Created during field initialization, so it already exists when onCreate passes it to the
	 * preview manager.
	 */
	private MoveDeskItemPreCallback callback = new MoveDeskTaskCallbackImpl(this);
	
	private Handler handler = new MoveDeskItemPreHandler(this);


	/**
	 * Counts results for DEFAULT_REQUEST_CODE and continues the move once the count reaches
	 * expectedResultCount. For example, with expectedResultCount 2 the first result leaves
	 * resultCount at 1 and waits. The second brings it to 2, resets both counters, clears
	 * isFirstLaunch and calls continueMove. When expectedResultCount is 0, any result continues at
	 * once, including one with another request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 计数小部件请求的返回
		if (requestCode == DEFAULT_REQUEST_CODE)
			resultCount++;

		// 处理接收小部件
		if (resultCode == RESULT_CANCELED) {

		} else if (resultCode == RESULT_OK) {
			Log.e("movedesk", "RESULT_OK");
			switch (requestCode) {
			case APP_WIDGET_REQUEST_CODE: // 接收小部件
				// -1 marks that no widget id came back, either because data is null or because the
				// extra is absent.
				int appWidgetId = -1;
				if (data != null)
					appWidgetId = data.getIntExtra(
							AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
				// 处理执行 APPWIDGET_CONFIGURE 后的逻辑
				final Intent intent = new Intent(
						AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
				// Falls back to launcher.pendingScreen when the result carries no widget id. If both
				// are -1, the intent gets no id extra.
				if (appWidgetId == -1) {
					if (launcher.pendingScreen != -1) {
						intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
								launcher.pendingScreen);
					}

				} else {
					intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
							appWidgetId);
				}

				break;

			default:
				break;
			}

		}

		if (resultCount >= expectedResultCount) {
			expectedResultCount = 0;
			resultCount = 0;
			isFirstLaunch = false;
			callback.continueMove();
		}
	}

	/**
	 * 设置listview的适配器
	 */
	final void setupAdapter() {
		// Does nothing while moveItems is null, so it has to run after the item list has been
		// loaded.
		if (moveItems != null) {
			adapter = new MoveDeskItemAdapter(this, moveItems, context);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new MoveDeskItemClickListener(this));
		}
	}

	/**
	 * Outside a first move, back closes at once; during a first move it closes only from the
	 * success page and otherwise asks for confirmation through a dialog whose two listeners handle
	 * the answer.
	 */
	@Override
	public void onBackPressed() {
		//非首次迁移，直接返回
		if (!isFirstMove) {
			finish();
		} else {
			// 首次迁移
			if (currentState == STATE_SUCCESS) {
				finish();
			} else {
				DialogFactory
						.createDialog(this,
								-1,
								context.getString(R.string.common_tip),
								context.getString(R.string.settings_advanced_move_home_del),
								context.getString(R.string.common_button_confirm),
								context.getString(R.string.common_button_cancel),
								new MoveDeskItemBackConfirmListener(this),
								new MoveDeskItemBackCancelListener(this))
						.show();
			}
		}
	}

	/**
	 * 预览
	 */
	final boolean setPreviewData(Map<Integer, List<MoveDeskItemPreCellInfo>> data,
			int cellsCountX, int cellsCountY) {
		// Any exception while laying out is logged, shown as a toast and reported as false;
		// previewData has already been replaced at that point.
		try {
			previewData = data;
			layoutPreview(cellsCountX, cellsCountY);
		} catch (Exception e) {
			Log.e("com.nd.hilauncherdev", "preview datas failed!", e);
			ToastUtils.show(context, "预览失败!");
			return false;
		}
		return true;
	}

	/**
	 * 按预览数据生成各屏的预览单元
	 */
	private void layoutPreview(int cellsCountX, int cellsCountY) {
		// Keeps the workspace child at index 0 and removes the rest, then drops every thumbnail
		// and cached list entry, so a repeated call rebuilds from scratch.
		workspace.removeViews(1, workspace.getChildCount() - 1);
		scaleWorkspace.removeAllViews();
		cellLayouts.clear();
		scaleCells.clear();
		System.gc();

		// Screens are created for indices 0 to size-1, so the map keys are expected to be those
		// consecutive indices; entry i in cellLayouts and scaleCells both belong to screen i.
		int len = previewData.size();
		for (int i = 0; i < len; i++) {
			MoveDeskItemPreCellLayout cellLayout = new MoveDeskItemPreCellLayout(
					context);
			cellLayout.setCountXY(cellsCountX, cellsCountY);
			workspace.addView(cellLayout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			cellLayouts.add(cellLayout);

			MoveDeskItemPreScaleCellView cellView = new MoveDeskItemPreScaleCellView(
					context);
			cellView.setWallpaper(wallpaper);
			// Only the thumbnail whose index equals defaultScreenIndex gets the pressed mask and
			// the home flag and is remembered as defaultCell.
			if (defaultScreenIndex == i) {
				cellView.setMaskPicture(maskPressed);
				cellView.setIsDefaultScreen(true);
				defaultCell = cellView;
			} else {
				cellView.setMaskPicture(maskNormal);
				cellView.setIsDefaultScreen(false);
			}
			cellView.setClickable(true);
			// Each listener carries the index of its screen.
			cellView.setOnClickListener(new MoveDeskItemPreCellClickListener(
					this, i));
			scaleWorkspace.addView(cellView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			scaleCells.add(cellView);
		}

		final MoveDeskItemPreShowRunnable show = new MoveDeskItemPreShowRunnable(
				this);
		// 加载器存在时延迟显示
		if (previewLoader != null) {
			// Showing is deferred by 20 ms on a handler of the current thread; without a loader
			// nothing is posted here.
			new Handler().postDelayed(new MoveDeskItemPreDelayedRunnable(this,
					show), 20);
		}
	}

	/**
	 * 判断预览的数据中是否有小部件或跨多格的项目
	 * 
	 * @return
	 */
	private boolean hasSpecialItem() {
		// Reads screens by keys 0 to size-1 and returns true at the first item of type 4 or
		// spanning more than one cell in either direction; null entries are skipped and a null
		// previewData gives false.
		if (previewData != null) {
			for (int i = 0; i < previewData.size(); i++) {
				Map<Integer, List<MoveDeskItemPreCellInfo>> items = previewData;
				List<MoveDeskItemPreCellInfo> itemInfos = items.get(i);
				for (MoveDeskItemPreCellInfo info : itemInfos) {
					if (info != null) {
						int spanX = info.getSpanX();
						int spanY = info.getSpanY();
						// 窗口小部件
						if (info.getItemType() == 4)
							return true;
						// 横竖撑大图标
						if (spanX > 1 || spanY > 1)
							return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 更新界面和状态(更新按钮等)
	 */
	final void updateViewsForState() {
		// nextStr starts as the plain next label and is replaced only on the preview page of a
		// first move and on the backup page; after the switch it is written to button 1 in every
		// state.
		String nextStr = context
				.getString(R.string.settings_advanced_move_next);
		switch (currentState) {
		case STATE_HOME_LIST:
			// 列表页
			previewPage.setVisibility(View.GONE);
			listPage.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			backupPage.setVisibility(View.GONE);
			successPage.setVisibility(View.GONE);

			// The list page is the first step, so its previous button is hidden; next is enabled
			// only once an item has been selected.
			bottomBar.setBottomVisibility(0, View.GONE);
			if (lastSelected != null) {
				bottomBar.setBottomEnabled(1, true);
			}
			break;
		case STATE_PREVIEW:

			// 预览界面
			listPage.setVisibility(View.GONE);
			previewPage.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			// Previous is offered only when the list page had more than one desktop to choose
			// from.
			if (moveItems.size() > 1) {
				// 显示"上一步"
				bottomBar.setBottomVisibility(0, View.VISIBLE);
			} else {
				bottomBar.setBottomVisibility(0, View.GONE);
			}
			backupPage.setVisibility(View.GONE);
			successPage.setVisibility(View.GONE);

			String previewTitleText = context
					.getString(R.string.settings_advanced_move_home_move_end_preview);
			String previewTipText = "("
					+ context
							.getString(R.string.settings_advanced_move_home_move_end_preview_tip)
					+ ")";

			previewTitle.setText(previewTitleText);
			previewTitleTip.setText(previewTipText);

			if (isFirstMove) {
				nextStr = context
						.getString(R.string.settings_advanced_move_begin_move);
			}
			break;
		case STATE_BACKUP:
			// 备份界面
			listPage.setVisibility(View.GONE);
			previewPage.setVisibility(View.GONE);
			backupPage.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			bottomBar.setBottomVisibility(0, View.VISIBLE);

			nextStr = context
					.getString(R.string.settings_advanced_move_begin_move);
			break;
		case STATE_SUCCESS:
			// 成功界面
			listPage.setVisibility(View.GONE);
			previewPage.setVisibility(View.GONE);
			backupPage.setVisibility(View.GONE);
			// The success page has its own footer, so the step bar is hidden.
			bottomBar.setVisibility(View.GONE);
			successPage.setVisibility(View.VISIBLE);
			break;
		}

		bottomBar.setBottomText(1, nextStr);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in the manager follows the activity's lifecycle through resume here and pause in
		// onPause.
		previewManager.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		previewManager.pause();
		// Dismissed so the dialog does not outlive the visible activity.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleanup errors are swallowed, so the wallpaper recycling and the success handling below
		// still run.
		try {
			previewManager.destroy();
			workspace.removeAllViews();
			scaleWorkspace.removeAllViews();
			// Drawable callbacks are cleared so the masks, and below the item icons, no longer
			// reference views of this activity.
			maskNormal.setCallback(null);
			maskPressed.setCallback(null);
			cellLayouts.clear();
			scaleCells.clear();
			if (previewLoader != null)
				previewLoader.release();
			if (moveItems != null) {
				for (MoveDeskItem item : moveItems) {
					if (item != null) {
						if (item.icon != null)
							item.icon.setCallback(null);
					}
				}
				moveItems.clear();
				moveItems = null;
			}
		} catch (Exception e) {
		}

		if (wallpaper != null) {
			// Recycled only after every thumbnail cell has been removed, since the cells draw from
			// this bitmap.
			wallpaper.recycle();
		}

		System.gc();

		// 迁移成功后的收尾处理
		if (currentState == STATE_SUCCESS) {
			// Leaving from the success page resets the stored move time to -1 and runs the
			// launcher's success handling.
			AppSettings.getInstance().setMoveDeskTime(-1L);
			LauncherUtil.onMoveDeskSuccess(context);
		}
	}

	/**
	 * Decodes the wallpaper resource at a quarter of its size (inSampleSize 4) and crops the
	 * middle half horizontally. For a 400x300 decoded bitmap the crop starts at x=100 and is
	 * 200x300, filtered. If decoding gives zero width, it decodes at full size instead. On any
	 * exception it returns null, and the thumbnail cells then draw without wallpaper. The decoded
	 * source is recycled in finally, and only the crop is returned.
	 */
	private Bitmap createWallpaperBitmap() {
		Bitmap bm = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 4;
			bm = BitmapFactory.decodeResource(getResources(),
					R.drawable.wallpaper, opt);
			if(bm.getWidth() == 0) bm = BitmapFactory.decodeResource(getResources(),
                    R.drawable.wallpaper);
			Bitmap result = Bitmap.createBitmap(bm, bm.getWidth() / 4, 0,
					bm.getWidth() / 2, bm.getHeight(), null, true);
			return result;
		} catch (Exception e) {
			return null;
		} finally {
			if (bm != null) {
				BitmapUtils.recycle(bm);
				System.gc();
			}
		}
	}
}
