/*
 * Holds the home menu's eight action entries. onFinishInflate looks up each entry and routes its
 * clicks to onClick, which ignores the two edit-only entries when editing is not allowed, closes
 * the owning LauncherHomeMenu and only after a delay runs handleItemClick, so each action starts
 * once the menu has gone. LauncherHomeMenu calls showItems and hideItems to scale the entries in
 * and out, and the setVisibility override rebinds the individuation badge whenever the layout is
 * made visible.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.individuation.IndividuationHelper;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.menu.SystemSettingsActivity;
import com.nd.hilauncherdev.settings.HomeSettingsActivity;

public class MenuItemsLayout extends LinearLayout implements OnClickListener {

	private TextView addAppItem;
	private TextView effectItem;
	private TextView wallpaperItem;
	private TextView quickBeautifyItem;
	FrameLayout individuationFl;
	private TextView individuationItem;
	TextView screenManagerItem;
	TextView systemSettingItem;// 系统设置
	TextView launcherSettingItem;

	/**
	 * Owning menu, set by LauncherHomeMenu.initViews; onClick closes it when present.
	 */
	private LauncherHomeMenu homeMenu;

	public MenuItemsLayout(Context context) {
		this(context, null);
	}

	public MenuItemsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Looks up an entry by id, cast to TextView, and makes this layout its click listener.
	 */
	private TextView findItemView(int id) {
		TextView item = (TextView) findViewById(id);
		item.setOnClickListener(this);
		return item;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addAppItem = findItemView(R.id.item_add_app);
		effectItem = findItemView(R.id.item_effect);
		wallpaperItem = findItemView(R.id.item_wallpaper);
		quickBeautifyItem = findItemView(R.id.item_quick_beautify);
		// The frame around the individuation entry gets no listener; showItems and hideItems
		// animate it in place of the entry itself.
		individuationFl = (FrameLayout) findViewById(R.id.item_individuation_fl);
		individuationItem = findItemView(R.id.item_individuation);
		screenManagerItem = findItemView(R.id.item_screen_manager);
		systemSettingItem = findItemView(R.id.item_system_setting);
		launcherSettingItem = findItemView(R.id.item_launcher_setting);
	}

	void setHomeMenu(LauncherHomeMenu homeMenu) {
		this.homeMenu = homeMenu;
	}

	/**
	 * Runs one entry's action after the menu has closed. Each case first submits its analytics
	 * event, then acts; cases that use the launcher skip the action when it is null, while the
	 * store and settings cases need only the context. An unknown id does nothing.
	 */
	private void handleItemClick(View v) {
		Context context = getContext();
		Launcher launcher = LauncherHolder.getLauncher();
		switch (v.getId()) {
		case R.id.item_add_app:
			HiAnalytics.submitEvent(context, 61700902, "1");
			if (launcher != null) {
				launcher.showAddBootWith("1");
			}
			break;
		case R.id.item_screen_manager:
			HiAnalytics.submitEvent(context, 61700902, "9");
			HiAnalytics.submitEvent(context, 61701001, "3");
			if (launcher != null) {
				launcher.getMenu().showPage(0);
			}
			break;
		case R.id.item_effect:
			HiAnalytics.submitEvent(context, 61700902, "8");
			// 设置特效
			if (launcher != null) {
				Workspace workspace = launcher.getWorkspace();
				// Effect mode: effects are switched off first, then spring gap and split are set
				// to 1/21 on tablets or 1/15 otherwise, and the effect is applied to the current
				// screen when one exists.
				workspace.setEffectEnabled(false, 0);
				float split = DisplayUtils.isTablet() ? (1f / 21) : (1f / 15);
				workspace.setSpringGapAndSplit(split, split);
				if (workspace.getCurrentCellLayout() != null )
					workspace.applyEffect(workspace.getCurrentCellLayout().getScreenIndex(), "effect");
			}
			break;
		case R.id.item_wallpaper:
			HiAnalytics.submitEvent(context, 61700601, "6");
			Intent beauty = new Intent(context, ThemeShopMainActivity.class);
			beauty.putExtra("tab", "wallpaper");
			context.startActivity(beauty);
			break;
		case R.id.item_quick_beautify:
			HiAnalytics.submitEvent(context, 61700902, "10");
			if (launcher != null) {
				final Workspace workspace = launcher.getWorkspace();
				workspace.setSpringGapAndSplit(1f / 15, 1f / 15);
				// From API 14 the edit tab opens on the theme wallpaper page; older versions open
				// the wallpaper scroller after 200 ms instead.
				if (Build.VERSION.SDK_INT >= 14) {
					workspace.showEditTab(false, "theme_wallpaper");
				} else {
					postDelayed(new Runnable() {
						public void run() {
							workspace.setWallpaperScroller();
						}
					}, 200);
				}
			}
			break;
		case R.id.item_individuation:
			// 去掉角标
			IndividuationHelper.refresh();
			HiAnalytics.submitEvent(context, 61700902, "4");
			// 进入主题列表
			context.startActivity(new Intent(context, ThemeShopMainActivity.class));
			break;
		case R.id.item_system_setting:
			HiAnalytics.submitEvent(context, 61700902, "3");
			// 系统设置
			Intent intent = new Intent(context, SystemSettingsActivity.class);
			// NEW_TASK with RESET_TASK_IF_NEEDED starts the settings screen in its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(intent);
			break;
		case R.id.item_launcher_setting:
			HiAnalytics.submitEvent(context, 61700902, "6");
			Intent launcherSettingIntent = new Intent();
			launcherSettingIntent.setClass(context, HomeSettingsActivity.class);
			context.startActivity(launcherSettingIntent);
			break;
		}
	}

	void showItems(int duration) {
		// One ScaleAnimation from 0 to full size around each view's centre is shared by all eight
		// views, so they grow in step over duration ms.
		ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(false);
		animation.setDuration(duration);
		addAppItem.startAnimation(animation);
		effectItem.startAnimation(animation);
		wallpaperItem.startAnimation(animation);
		quickBeautifyItem.startAnimation(animation);
		individuationFl.startAnimation(animation);
		screenManagerItem.startAnimation(animation);
		systemSettingItem.startAnimation(animation);
		launcherSettingItem.startAnimation(animation);
		postDelayed(new Runnable() {
			public void run() {
				// The scale-in is over: the items stand in their own state, the animation dropped.
				for (int i = 0; i < getChildCount(); i++) {
					getChildAt(i).clearAnimation();
				}
			}
		}, duration);
	}

	void hideItems(int duration) {
		// Shrinks the views to nothing over duration ms; with fill-after off they would snap back
		// to full size at the end, which LauncherHomeMenu covers by setting the menu GONE at that
		// moment.
		ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(false);
		animation.setDuration(duration);
		addAppItem.startAnimation(animation);
		effectItem.startAnimation(animation);
		wallpaperItem.startAnimation(animation);
		quickBeautifyItem.startAnimation(animation);
		individuationFl.startAnimation(animation);
		screenManagerItem.startAnimation(animation);
		systemSettingItem.startAnimation(animation);
		launcherSettingItem.startAnimation(animation);
	}

	@Override
	public void onClick(final View v) {
		final int clickId = v.getId();
		// Add-app and screen manager are ignored, with the menu left open, unless
		// LauncherHolder.allowEdit permits editing.
		if ((clickId == R.id.item_add_app || clickId == R.id.item_screen_manager) && !com.nd.hilauncherdev.datamodel.LauncherHolder.allowEdit(getContext())) {
			return;
		}
		if (homeMenu != null)
			homeMenu.hide();
		if (LauncherHolder.getLauncher() != null && LauncherHolder.getLauncher().topMenuDrawString != null) {
			LauncherHolder.getLauncher().topMenuDrawString.show();
		}

		// Only add-app starts the blurred wallpaper now, ahead of its delayed action.
		if (v.getId() == R.id.item_add_app)
			LauncherAnimationHelp.AddBlurWallpaper(LauncherHolder.getLauncher());

		// Delay is getBlueTime() plus 200 ms of item scale-out plus 100 ms, so the action follows
		// the menu's closing.
		postDelayed(new Runnable() {
			public void run() {
				handleItemClick(v);
			}
		}, LauncherAnimationHelp.getBlueTime() + LauncherHomeMenu.DEFAULT_DELAY + 100);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Each reveal in LauncherHomeMenu sets this layout VISIBLE, so the badge is rebound on
		// every opening.
		if (visibility == View.VISIBLE) {
			// 展示角标
			IndividuationHelper.bindBadge(getContext(), individuationItem);
		}
	}

}
