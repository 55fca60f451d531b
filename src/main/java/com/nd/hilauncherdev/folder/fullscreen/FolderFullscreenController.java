/*
 * Builds the full-screen folder panel from views already in the launcher's root layout, and
 * animates it between a folder icon's on-screen rectangle and its full size. The usual cycle is
 * prepareOpen, which sizes the layout and sets needsRefresh, then open, which re-snapshots cached
 * settings only when hasSettingsChanged reports a difference and then runs animateOpenClose(0).
 * After that comes close, which resets the rename widgets and runs animateOpenClose(1), and
 * restore, which lets the icon draw itself again. updateLayoutParams writes layoutParams and
 * measures titleLayout, and animateOpenClose reads both, so a layout pass must come before any
 * animation. iconBounds is captured on open and reused on close.
 */
package com.nd.hilauncherdev.folder.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.folder.fullscreen.base.FolderPanelBase;
import com.nd.hilauncherdev.folder.view.FolderRenameEditText;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.OnClickBlankListener;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;
import com.nd.hilauncherdev.recommend.ad.AdRecommendActivity;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.shortcut.ShortcutHelper;
import com.nd.hilauncherdev.theme.settings.ThemeSettings;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 文件夹全屏页的ui构建及动画控制器
 */
public class FolderFullscreenController extends FolderPanelBase implements
		View.OnClickListener, OnClickBlankListener {

	/**
	 * Duration in milliseconds given to every AnimatorSet built in animateOpenClose.
	 */
	public static final int ANIM_DURATION = 250;

	/**
	 * Supplies the FolderInfo and the icon view; the icon view is cast to FolderIconTextView or
	 * IconMaskTextView depending on the folder type.
	 */
	FolderController iconHost;

	FolderView folderView;

	View titleLayout;
	/**
	 * 调整位置用
	 */
	private LinearLayout.LayoutParams layoutParams;

	/**
	 * Dim backdrop used only when the icon is not a FolderIconTextView; the constructor lowers its
	 * alpha.
	 */
	private ColorDrawable blackBackground = new ColorDrawable(
			Color.parseColor("#000000"));
	/**
	 * pivot的偏移量，用于计算位移
	 */
	private int pivotOffset;

	/**
	 * updateStamp of the FolderInfo at the last open; the initial -1 makes the first comparison in
	 * hasSettingsChanged differ unless the stamp itself is -1.
	 */
	long lastOpenedStamp = -1;

	/**
	 * Holds folderInfo.getSize() from the last relayout, not an unread count; resetCachedState
	 * sets it to -1 to force a relayout.
	 */
	private int lastUnreadCount = 0;

	/**
	 * 记录icon在屏幕上的矩形区域
	 */
	private Rect iconBounds = null;

	/**
	 * Content count captured by the open animation; the close branch recomputes cellHeight when
	 * the folder has grown past it.
	 */
	private int lastItemCount;
	/**
	 * Set by prepareOpen and cleared by the open animation; it is read only when close has to
	 * rebuild iconBounds.
	 */
	private boolean needsRefresh;
	/**
	 * Height in pixels of the icon target rectangle; it is kept between calls when the close path
	 * skips recomputing it.
	 */
	private int cellHeight;
	FolderRenameEditText renameEditText;
	/**
	 * Lock setting snapshot compared by hasSettingsChanged; open refreshes it after a relayout.
	 */
	private boolean lastLockSetting = SettingsManager.getInstance().isLockEnabled();
	/**
	 * Upper bound in pixels for the name selection highlight in adjustNameWidth.
	 */
	private int titleMaxWidth;

	float lastScale;

	float contentScale;

	private View bottomLayout;

	/**
	 * System toggle state snapshot; any difference on the next open forces a relayout.
	 */
	private int systemToggleState;

	View selectionView;

	private TextView encryptButton;

	/**
	 * Theme id at the last open; it starts as "0" so that it is compared against the current
	 * theme.
	 */
	private String themeKey;

	/**
	 * Theme version snapshot; the initial -1 differs from any non-negative version.
	 */
	private int lastThemeVersion;

	/**
	 * Starts as a pixel dimension and is replaced by the SettingsManager text size after the first
	 * relayout; only equality is ever tested.
	 */
	private int textSize;

	private TextView hotAppTip;

	long lastLaunchTime;

	public FolderFullscreenController(Launcher launcher,
			FolderController controller) {
		// The fields are assigned after super, but before initViews, because initViews reads
		// rootView.
		super(launcher);
		iconHost = controller;
		this.launcher = launcher;
		this.rootView = this.launcher.getRootLayout();

		// An alpha of 80 out of 255 gives a backdrop of roughly 31% black.
		blackBackground.setAlpha(80);

		// Field initializers such as nameWatcher and the animation listeners have already run at
		// this point, so initViews registers non-null objects.
		initViews();

		titleMaxWidth = launcher.getResources().getDimensionPixelSize(
				R.dimen.folder_full_title_max_width);

	}

	private void initViews() {
		// The guard makes repeated calls do nothing once contentView has been found.
		if (this.contentView == null) {
			contentView = rootView.findViewById(R.id.folder_switch_fullscreen_layout);
			folderView = (FolderView) contentView.findViewById(R.id.folder_layout);
			titleLayout = folderView.findViewById(R.id.title_layout);
			bottomLayout = contentView.findViewById(R.id.bottom_layout);
			folderView.getFolderContentView().setOnClickBlankListener(this);
			lastOpenedStamp = -1;
			lastUnreadCount = 0;
			textSize = launcher.getResources().getDimensionPixelSize(R.dimen.text_size);
			themeKey = "0";
			lastThemeVersion = -1;
			// Clears the reload flag so that hasSettingsChanged is not tripped by it before the
			// first open.
			folderView.getFolderContentView().setNeedReLoadContent(false);

			contentView.findViewById(R.id.full_folder_recommoned_icon_more)
					.setOnClickListener(this);
			contentView.findViewById(R.id.bottom_btn_layout).setOnTouchListener(
					new BottomTouchListener(this));
			CommonLightbar lightbar = (CommonLightbar) contentView.findViewById(R.id.light_bar);
			lightbar.setNormalLighter(contentView.getResources().getDrawable(R.drawable.folder_full_lightbar_normal));
			lightbar.setSelectedLighter(contentView.getResources().getDrawable(R.drawable.folder_full_lightbar_selected));
			lightbar.setGap(DisplayUtils.dipToPx(launcher, 2.0F));

			hotAppTip = (TextView) contentView
					.findViewById(R.id.full_folder_recommend_hot_app_tip);
			hotAppTip.setOnClickListener(this);
			encryptButton = (TextView) contentView.findViewById(R.id.folder_encript);

			renameEditText = (FolderRenameEditText) contentView
					.findViewById(R.id.edit_folder_name);
			renameEditText.setOnSelectionChangedListener(new HomeGoBackListener(this));
			renameEditText.addTextChangedListener(nameWatcher);
			selectionView = contentView.findViewById(R.id.edit_name_selection);

			// Click and long-click on the panel background go to helper listeners that hold this
			// controller.
			this.contentView.setOnClickListener(new ScoreConfirmListener(this));
			this.contentView.setOnLongClickListener(new ScoreCancelListener(this));
		}
	}

	/**
	 * 重置标题文字的选择区域长度
	 */
	final void adjustNameWidth() {
		// Width is measured with the edit text's own paint, so it follows the current font size.
		float width = renameEditText.getPaint().measureText(
				renameEditText.getText().toString());
		ViewGroup.LayoutParams lp = selectionView.getLayoutParams();

		lp.width = Math.min((int) width, titleMaxWidth);

		// 增加一些padding
		if (lp.width != 0) {
			// Padding is added only for a non-empty width. For example, a 150px name with a 200px
			// cap becomes 150 + 12dp, which is 174 at density 2; an empty name stays at 0.
			lp.width += DisplayUtils.dipToPx(
					renameEditText.getContext(), 12.0F);
		}
		selectionView.setLayoutParams(lp);
	}

	private TextWatcher nameWatcher = new IconGoBackListener(this);

	@Override
	public void onClick(View v) {
		// Both the hot-app tip and the "more" icon open the recommendation screen; any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.full_folder_recommend_hot_app_tip:
		case R.id.full_folder_recommoned_icon_more:
			openRecommendActivity();
			break;
		}

	}

	/**
	 * 控制器打开
	 */
	@Override
	public void open() {
		this.updateEncryptIcon();
		titleLayout.setVisibility(View.INVISIBLE);

		// For a FolderIconTextView the icon stops drawing itself while the panel covers it.
		// Otherwise the panel gets the dim backdrop and the drawer is notified, with an extra call
		// on API 10 and below.
		if (isIconTextView()) {
			folderView.onOpen();

			FolderIconTextView iconTextView = (FolderIconTextView) iconHost.iconView;
			iconTextView.setNotDrawIcon(true);
			iconTextView.invalidate();
			LauncherAnimationHelp.displayAnimation(LauncherHolder.getLauncher(),
					iconHost.getOpenType() == 1, true);

			contentView.findViewById(R.id.bg_layout).setBackgroundDrawable(null);
		} else {
			contentView.findViewById(R.id.bg_layout).setBackgroundDrawable(
					blackBackground);
			launcher.onDrawerOpened();
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
				launcher.getDrawer().onFolderOpen();
			}
		}

		// When anything differs, the layout is rebuilt and every snapshot is refreshed; otherwise
		// the content only rewinds to its first screen.
		if (hasSettingsChanged()) {
			updateLayoutParams();
			lastUnreadCount = iconHost.folderInfo.getSize();
			lastThemeVersion = SettingsManager.getInstance().getThemeVersion();
			textSize = SettingsManager.getInstance().getTextSize();
			lastLockSetting = SettingsManager.getInstance().
					isLockEnabled();
			systemToggleState = SystemToggleUtils.getToggleState(LauncherHolder.getApplicationContext());
		} else if (folderView.getFolderContentView().getCurrentScreen() != 0) {
			folderView.getFolderContentView().setCurrentScreen(0);
		}
		folderView.getFolderContentView().setNeedReLoadContent(false);
		// The stamp and theme id are recorded after the comparison, so the next open compares
		// against this one.
		lastOpenedStamp = iconHost.folderInfo.updateStamp;
		themeKey = ThemeSettings.getInstance(launcher).getCurrentThemeId();
		iconHost.getFolderListener().setHandleType(2);
		bottomLayout.setVisibility(View.INVISIBLE);
		// This runs last, because animateOpenClose reads the layoutParams and title height set
		// above.
		animateIn();

	}

	private boolean isIconTextView() {
		return iconHost.iconView instanceof FolderIconTextView;
	}

	/**
	 * 控制器关闭，退出状态
	 */
	@Override
	public void close() {
		// Resets the rename widgets to the static name and dismisses the keyboard through the name
		// view's window token.
		titleLayout.setVisibility(View.INVISIBLE);
		bottomLayout.setVisibility(View.INVISIBLE);
		folderView.findViewById(R.id.folder_rename_ok).setVisibility(View.GONE);
		folderView.findViewById(R.id.edit_folder_name).setVisibility(View.GONE);
		folderView.findViewById(R.id.edit_name_selection).setVisibility(View.GONE);
		View nameView = folderView.findViewById(R.id.folder_name);
		nameView.setVisibility(View.VISIBLE);
		((InputMethodManager) launcher
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(nameView.getWindowToken(), 0);

		if (isIconTextView()) {
			folderView.onClose();

			LauncherAnimationHelp.blankAnimation(LauncherHolder.getLauncher(),
					iconHost.getOpenType() == 1, true);

		}

		folderView.getFolderContentView().onFolderClose();

		// 开始执行动画
		animateOut();

		// Only mask-icon folders get the 150ms scale bounce on the icon after the panel shrinks.
		if (FolderView.isMaskIconFolder(folderView.getFolderType())) {
			playBounceAnimation(iconHost.iconView);
		}
	}

	/**
	 * 控制器返回，完全关闭，恢复原样，准备下一次打开
	 */
	@Override
	public void restore() {
		// Only the FolderIconTextView case undoes the setNotDrawIcon(true) from open; for other
		// icons restore does nothing.
		if (isIconTextView()) {
			LauncherAnimationHelp.blankAnimation(LauncherHolder.getLauncher(),
					iconHost.getOpenType() == 1, true);
			FolderIconTextView iconTextView = (FolderIconTextView) iconHost.iconView;
			iconTextView.setNotDrawIcon(false);
			iconTextView.invalidate();

			titleLayout.setVisibility(View.INVISIBLE);
			bottomLayout.setVisibility(View.INVISIBLE);
			folderView.findViewById(R.id.folder_rename_ok).setVisibility(
					View.GONE);
			folderView.findViewById(R.id.edit_folder_name).setVisibility(
					View.GONE);
			folderView.findViewById(R.id.edit_name_selection).setVisibility(
					View.GONE);

			View nameView = folderView.findViewById(R.id.folder_name);
			nameView.setVisibility(View.VISIBLE);
			((InputMethodManager) launcher
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(nameView.getWindowToken(), 0);
		}

	}

	/**
	 * 控制器发出打开信号
	 */
	@Override
	public void prepareOpen() {

		// A missing host or FolderInfo aborts silently, and an empty folder (size 0 or less)
		// closes the host instead of opening.
		if (iconHost == null || iconHost.getFolderInfo() == null)
			return;
		if (iconHost.getFolderInfo().getSize() <= 0) {
			iconHost.close(true);
		} else {
			if (isIconTextView()) {
				folderView.onOpen();
			}

			updateLayoutParams();
			titleLayout.setVisibility(View.VISIBLE);

			// This makes a close that has to rebuild iconBounds recompute cellHeight.
			needsRefresh = true;
			folderView.onOpenReady();

		}

	}

	@Override
	public void refresh() {
		super.refresh();
		updateEncryptIcon();
	}

	/**
	 * Picks the locked or unlocked drawable as the top compound drawable, based on the folder
	 * view's encryption state.
	 */
	private void updateEncryptIcon() {
		if (folderView.isEncrypted()) {
			encryptButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.folder_full_btn_encript_locked, 0, 0);
		} else {
			encryptButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.folder_full_btn_encript_unlock, 0, 0);
		}
	}

	/**
	 * 打开或关闭的时候重新计算UI的大小
	 */
	private void updateLayoutParams() {
		// The host's top offset is used only in the fallback height when the screen size is
		// unavailable.
		final int baseOffset = iconHost.getTopOffset();
		int base = DisplayUtils.dipToPx(launcher, 20.0F) + baseOffset;

		this.layoutParams = (LinearLayout.LayoutParams) this.folderView
				.getLayoutParams();

		int iconSize = launcher.getResources().getDimensionPixelSize(
				R.dimen.app_icon_size) * 2;
		// The top margin is a fixed 85dp whatever the screen size, for example 255px at density 3.
		this.layoutParams.topMargin = DisplayUtils.dipToPx(launcher, 85.0F);
		int[] size = DisplayUtils.getScreenSize();
		if (size != null) {
			bottomLayout.measure(
					View.MeasureSpec.makeMeasureSpec(size[0], View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(size[1], View.MeasureSpec.AT_MOST));
			titleLayout.measure(
					View.MeasureSpec.makeMeasureSpec(size[0], View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(size[1], View.MeasureSpec.AT_MOST));
			// Height is the screen height minus the measured bottom bar minus the top margin; 1920
			// - 200 - 255 gives 1465.
			this.layoutParams.height = size[1] - bottomLayout.getMeasuredHeight()
					- this.layoutParams.topMargin;
			int padding = folderView.needsExtraPadding()
					? DisplayUtils.dipToPx(launcher, 15.0F) : 0;

			int bottomHeight = this.layoutParams.height
					- titleLayout.getMeasuredHeight() - padding;
			int maxColumns = folderView.getRowCount();
			boolean recommendFoldMode = FolderView.isRecommendMode(launcher, folderView.getFolderType());

			// Recommend mode counts one extra row. With no extra row, getRowCount must be positive
			// or the division below throws.
			if (recommendFoldMode) {
				maxColumns++;
			}

			// 中间的距离
			int avg = bottomHeight / maxColumns;

			// If bottomHeight is 1000 and there are 4 rows, avg is 250; with 1 hidden row,
			// adjustHeight is (4 - 1) * 250 = 750, which is taken off both the panel and content
			// heights.
			int adjustHeight;

			// 如果存在指定行数不显示
			if (folderView.getHiddenRowCount() > 0) {
				adjustHeight = (maxColumns - folderView.getHiddenRowCount()) * avg;
			} else {
				adjustHeight = 0;
			}

			this.layoutParams.height = this.layoutParams.height - adjustHeight;

			// Recommend mode adds twice the app icon size plus 20dp to the panel height.
			if (recommendFoldMode) {
				this.layoutParams.height = this.layoutParams.height + iconSize
						+ (int) (DisplayUtils.getDensity() * 20.0F);
			}

			View lv_folder = this.folderView.getFolderContentView();
			// 设置内容视图的高度
			if (lv_folder != null) {
				// The content view gets the grid height without the title and padding, less the
				// same adjustment.
				lv_folder.getLayoutParams().height = bottomHeight
						- adjustHeight;
			}
		} else {
			this.layoutParams.height = base;
		}
	}

	@Override
	public View getContentView() {
		return this.contentView;
	}

	/**
	 * 开始入场动画
	 */
	private void animateIn() {
		if (contentView != null)
			animateOpenClose(0);
	}

	/**
	 * 开始出场动画
	 */
	private void animateOut() {
		if (contentView != null)
			animateOpenClose(1);
	}

	/*
	 * 回弹效果
	 */
	private void playBounceAnimation(View view) {
		if (view != null) {
			ScaleAnimation bounds = new ScaleAnimation(1.05f, 1.0f, 1.05f,
					1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			bounds.setDuration(150);
			bounds.setInterpolator(new AccelerateInterpolator());
			bounds.setAnimationListener(new EffectsCloseListener(this, view));
			view.startAnimation(bounds);
		}
	}

	/**
	 * 弹出或弹入动画控制
	 */
	public void animateOpenClose(final int state) {
		// The layout may not have been computed yet; if getLayoutParams still yields null, no
		// animation runs.
		if (this.layoutParams == null) {
			updateLayoutParams();
			// 如果实在拿不到，放弃了。
			if (this.layoutParams == null)
				return;
		}

		// A 20dp horizontal inset is used in both the X scale and the X offset. The title height
		// comes from the last measure in updateLayoutParams.
		final int padding = DisplayUtils.dipToPx(launcher, 20.0F);
		final int titleHeight = titleLayout.getMeasuredHeight();

		// Opening always recaptures the icon rectangle, while closing reuses the one taken at
		// open.
		if (state == 0) {
			iconBounds = null;
		}

		if (iconBounds == null) {
			/**
			 * 定义modify，为icon在屏幕上的矩形区域
			 */
			final Rect modify = new Rect();
			iconBounds = modify;
			final Rect bounds;
			// Non-mask folders assume a FolderIconTextView and mask folders an IconMaskTextView.
			// Either way the icon's rectangle is shifted to screen coordinates by the view's
			// on-screen location.
			if (!FolderView.isMaskIconFolder(folderView.getFolderType())) {
				FolderIconTextView iconTextView = (FolderIconTextView) iconHost.iconView;

				bounds = iconTextView.getIconRect();
				int[] of = new int[2];
				iconTextView.getLocationOnScreen(of);
				modify.left = of[0] + bounds.left;
				modify.top = of[1] + bounds.top;
			} else {
				IconMaskTextView iconTextView = (IconMaskTextView) iconHost.iconView;

				bounds = iconTextView.getIconRect();
				int[] of = new int[2];
				iconTextView.getLocationOnScreen(of);
				modify.left = of[0] + bounds.left;
				modify.top = of[1] + bounds.top;

			}

			modify.right = modify.left + bounds.width();

			// 根据数目设定cellHeight
			if (state == 0) {
				// 打开,根据数目和icon大小。
				needsRefresh = false;
				lastItemCount = iconHost.getFolderInfo().contents.size();

				// Target height is the icon height plus 3dp on each side, shrunk for small
				// folders. For a 144px icon at density 3 that is 162; 2 items give 54, 5 items
				// give 108, and 7 or more keep 162.
				cellHeight = bounds.height() + DisplayUtils.dipToPx(launcher, 3.0F) * 2;
				if (iconHost.getFolderInfo().contents.size() <= 3) {
					cellHeight = cellHeight / 3;
				} else if (iconHost.getFolderInfo().contents.size() <= 6) {
					cellHeight = (int) ((double) cellHeight / 1.5);
				}

			} else {
				// 关闭，根据是否刷新过ＵＩ数据
				if (needsRefresh
						|| lastItemCount < iconHost.getFolderInfo().contents.size()) {
					// This close-time variant adds 3dp only once. It runs when the panel was
					// prepared again or items were added; otherwise the previous cellHeight stays.
					cellHeight = bounds.height() + DisplayUtils.dipToPx(launcher, 3.0F);
					if (iconHost.getFolderInfo().contents.size() <= 3) {
						cellHeight = cellHeight / 3;
					} else if (iconHost.getFolderInfo().contents.size() <= 6) {
						cellHeight = (int) ((double) cellHeight / 1.5);
					}
				}
			}
			// Only the bottom edge depends on cellHeight; the width always equals the icon's
			// width.
			modify.bottom = modify.top + cellHeight;
		}

		/**
		 * 定义fromRect。为大的contentview的的矩形区域（包含文件夹名与内部页）
		 */
		final Rect fromRect = new Rect();
		// The panel spans the screen width less 5dp on each side and starts at the layout's top
		// margin.
		fromRect.left = DisplayUtils.dipToPx(launcher, 5.0F);
		fromRect.right = DisplayUtils.getScreenSize()[0]
				- DisplayUtils.dipToPx(launcher, 5.0F);
		fromRect.top = this.layoutParams.topMargin;
		fromRect.bottom = fromRect.top + this.layoutParams.height;

		// fromRect.bottom was set to top plus the layout height, so diff is always 0 here.
		int diff = fromRect.height() - this.layoutParams.height;

		// 根据from和modify算出最终的scale与移动量
		final float scaleX = (float) iconBounds.width() / (fromRect.width() - padding * 2);
		// The X scale maps the padded panel width onto the icon width, for example 144 / (1050 -
		// 120) ≈ 0.155. The Y scale maps the grid height below the title onto cellHeight.
		final float scaleY = (float) iconBounds.height()
				/ (fromRect.height() - titleHeight - diff);
		// 准备最终位移
		final float positionX, positionY;
		// Scaling about the view's centre moves its left edge in by half the width times (1 -
		// scale). These offsets cancel that and the scaled padding or title, so the scaled grid's
		// corner lands on the icon's corner.
		positionX = -(fromRect.width() / 2) * (1 - scaleX) - padding * scaleX;
		positionY = -(fromRect.height() / 2) * (1 - scaleY) + pivotOffset
				- titleHeight * scaleY;

		AnimatorSet animatorSet = new AnimatorSet();

		// Opening animates x, y and scale from the icon rectangle to the full panel, and closing
		// runs the same values in reverse.
		if (state == 0) {
			// 从icon位置弹出来的效果
			animatorSet.playTogether(
					ObjectAnimator.ofFloat(folderView, "x", positionX
							+ iconBounds.left, fromRect.left),
					ObjectAnimator.ofFloat(folderView, "y", iconBounds.top
							+ positionY, fromRect.top),
					ObjectAnimator.ofFloat(folderView, "scaleX", scaleX, 1.0F),
					ObjectAnimator.ofFloat(folderView, "scaleY", scaleY, 1.0F));
			animatorSet.addListener(openAnimListener);
		} else {
			// 弹回
			animatorSet.playTogether(
					ObjectAnimator.ofFloat(folderView, "x", fromRect.left, positionX
							+ iconBounds.left),
					ObjectAnimator.ofFloat(folderView, "y", fromRect.top, iconBounds.top
							+ positionY), ObjectAnimator.ofFloat(folderView, "scaleX", 1.0F, scaleX),
					ObjectAnimator.ofFloat(folderView, "scaleY", 1.0F, scaleY));
			animatorSet.addListener(closeAnimListener);

			iconBounds = null;
		}
		// Both directions share the 250ms duration; the listener attached above decides what
		// happens when the animation ends.
		animatorSet.setDuration(ANIM_DURATION);
		animatorSet.start();
	}

	// 从打开到关闭的动画效果
	private Animator.AnimatorListener closeAnimListener = new FolderStyleItemClickListener(this);

	/**
	 * Like closeAnimListener, it is created before the constructor body runs and holds this
	 * controller.
	 */
	private Animator.AnimatorListener openAnimListener = new FolderOpenAnimListener(this);

	@Override
	public void exit() {
		iconHost.exit();
	}

	/**
	 * 判断从上次打开到这次打开，全屏里的属性是否改变.
	 *
	 * @return true dirty,false clear
	 */
	private boolean hasSettingsChanged() {
		// A null FolderInfo skips the stamp and size checks, while the theme, text size, lock,
		// toggle and other checks still run.
		FolderInfo homeScreenInfo = iconHost.folderInfo;
		return folderView.getFolderContentView().isNeedReLoadContent() || (homeScreenInfo != null && lastOpenedStamp != homeScreenInfo.updateStamp) || (
				homeScreenInfo != null && lastUnreadCount != homeScreenInfo.getSize()) || 
				(!themeKey.equals(ThemeSettings.getInstance(launcher).getCurrentThemeId())) || (lastThemeVersion != SettingsManager.getInstance().getThemeVersion()) || (textSize != SettingsManager.getInstance().getTextSize())
				|| FolderView.isInfoChanged(homeScreenInfo) || lastLockSetting != SettingsManager.getInstance().isLockEnabled() || 
				systemToggleState != SystemToggleUtils.getToggleState(LauncherHolder
								.getApplicationContext()) || (ShortcutHelper.getInstance().isViewTagged(homeScreenInfo));
	}

	/**
	 * Because the size check compares against lastUnreadCount, -1 forces a relayout on the next
	 * open for any non-negative size.
	 */
	public void resetCachedState() {
		lastUnreadCount = -1;
	}

	/**
	 * A null bottom bar, or one that ContextUtil says to hide, keeps its current visibility.
	 */
	public void setBottomVisibility(int visibility) {
		if (bottomLayout != null && !ContextUtil.shouldHideBottomLayout(bottomLayout.getContext()))
		    bottomLayout.setVisibility(visibility);
	}

	/**
	 * The edit text's context is assumed to be an Activity, because it is cast for the transition;
	 * enter_mode 1 is passed to the recommendation screen.
	 */
	final void openRecommendActivity() {
		Context context = renameEditText.getContext();
		Intent intent = new Intent(context, AdRecommendActivity.class);
		intent.putExtra("enter_mode", 1);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.activity_start_anim_in, R.anim.activity_anim_out);
	}
}
