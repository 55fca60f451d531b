/*
 * Drives the launcher's home menu overlay. show() blanks the three panels (upgrade notice,
 * recommendation, rating prompt), starts the launcher's display animation and posts a delayed
 * reveal that scales in the MenuItemsLayout entries and then picks at most one panel. The panel
 * choice cascades: updateUpgradeInfo shows the upgrade notice or defers to
 * updateRecommendVisibility, which shows the recommendation or defers to
 * setUserMarkLayoutVisibility. Closing goes hide() → hideMenu() → hideMenuItems(), which scales
 * the items out and sets the menu GONE. The shown flag ties show() to the pending reveal, and
 * show() also counts the first two openings in AppSettings.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.ContactIntentUtil;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.LauncherPromoHelper;
import com.nd.hilauncherdev.launcher.menu.LauncherBaseMenu;
import com.nd.hilauncherdev.launcher.search.helper.SharePreferencesHelper;
import com.nd.hilauncherdev.theme.refresh.ThemeAwareView;
import com.nd.hilauncherdev.theme.refresh.ThemeManagerHolder;
import com.nd.hilauncherdev.upgrade.UpdateInfo;
import com.nd.hilauncherdev.upgrade.UpdateInfoLoader;

import java.io.FileWriter;
import java.io.IOException;

/**
 * 主菜单
 * 
 */
public class LauncherHomeMenu extends LauncherBaseMenu implements OnClickListener, ThemeAwareView {

	/**
	 * Context given to the constructor; used for preferences, string resources and starting the
	 * store activity.
	 */
	Context context;
	/**
	 * True from show() until the delayed reveal runs. While it is true, hideMenu() returns early;
	 * hide() still sets the menu GONE 300 ms later.
	 */
	boolean shown = false;
	MenuItemsLayout menuItemsLayout;

	SharePreferencesHelper sharePreferencesHelper;

	public LauncherHomeMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		sharePreferencesHelper = SharePreferencesHelper.getSharePreferencesHelperInstance(context);
	}

	public LauncherHomeMenu(Context context) {
		this(context, null);
		this.context = context;
		sharePreferencesHelper = SharePreferencesHelper.getSharePreferencesHelperInstance(context);
	}

	/**
	 * Runs after the layout's children are inflated, so initViews can look them up by id; every
	 * view it wires is used without a null check except items_layout.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	/**
	 * 版本更新布局
	 */
	private View versionUpdateLayout;
	private TextView updateInfo;
	private TextView updateBtn;

	/**
	 * 推荐布局
	 */
	private View primeRecommendLayout;
	private View cancelRecommend;
	private View goRecommend;

	/**
	 * 评分好评布局
	 */
	private View launcherMark;
	private TextView mark;
	private TextView feedback;

	private void initViews() {
		versionUpdateLayout = (View) findViewById(R.id.version_update_layout);
		updateInfo = (TextView) findViewById(R.id.update_info);
		updateBtn = (TextView) findViewById(R.id.update_btn);
		// Upgrade button: closes the menu, hides the upgrade panel and hands over to the
		// recommendation cascade; the next show() resets all panels to GONE before choosing again.
		updateBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hide();
				if (LauncherHolder.getLauncher() != null && LauncherHolder.getLauncher().topMenuDrawString != null) {
					LauncherHolder.getLauncher().topMenuDrawString.show();
				}
				versionUpdateLayout.setVisibility(View.GONE);
				updateRecommendVisibility();
			}
		});

		primeRecommendLayout = (View) findViewById(R.id.prime_recommend_layout);
		cancelRecommend = (View) findViewById(R.id.cancel_recommend);
		goRecommend = (View) findViewById(R.id.go_recommend);

		// Dismissing the recommendation stores the current time as its last cancel time, then
		// falls through to the rating prompt check.
		cancelRecommend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hide();
				LauncherPromoHelper.setLastPrimeRecommendCancelTime(context, System.currentTimeMillis());
				primeRecommendLayout.setVisibility(View.GONE);
				setUserMarkLayoutVisibility();
			}
		});

		// Accepting the recommendation stores the setHasGoToPrimePage flag as true, then likewise
		// falls through to the rating prompt check.
		goRecommend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hide();
				LauncherPromoHelper.setHasGoToPrimePage(context, true);
				primeRecommendLayout.setVisibility(View.GONE);
				setUserMarkLayoutVisibility();
			}
		});

		launcherMark = (View) findViewById(R.id.launcher_mark);
		((TextView) launcherMark.findViewById(R.id.launcher_mark_info)).setText(String.format(context.getString(R.string.launcher_settings_score_intro), context.getString(R.string.application_name)));
		mark = (TextView) findViewById(R.id.mark);
		feedback = (TextView) findViewById(R.id.feedback);

		mark.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
					// hasChoose is set only after startActivity returns; if no app handles the
					// URI, the ActivityNotFoundException is caught, the flag stays false and
					// setUserMarkLayoutVisibility may show the prompt again. The menu closes
					// either way.
					sharePreferencesHelper.setBooleanValue("hasChoose", true);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				hide();
				launcherMark.setVisibility(View.GONE);
			}
		});

		// Feedback only sets hasChoose to true, which keeps setUserMarkLayoutVisibility from
		// showing the rating prompt again; nothing else is opened.
		feedback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					sharePreferencesHelper.setBooleanValue("hasChoose", true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				hide();
				launcherMark.setVisibility(View.GONE);
			}
		});

		// A tap on the menu's own area, outside any child that consumes it, reaches onClick and
		// closes the menu.
		setOnClickListener(this);
		menuItemsLayout = (MenuItemsLayout) findViewById(R.id.items_layout);
		// Both child layouts get a back-reference so their clicks can close this menu;
		// TogglesLayout also uses it to follow the menu's visibility.
		if (menuItemsLayout != null) {
			menuItemsLayout.setHomeMenu(this);
		}
		((TogglesLayout) findViewById(R.id.toggles_layout)).setHomeMenu(this);
		// Applies the current theme once at inflation; refreshPaintAndView repeats this when the
		// theme changes.
		ContextUtil.applyTheme(this);
	}

	/**
	 * 升级信息展示和隐藏，如果版本升级提示出现，其他推荐将被隐藏，如果升级信息为空，会从新RecommendVisibility.
	 * 
	 * @param context
	 */
	private void updateUpgradeInfo(Context context) {
		UpdateInfo info = UpdateInfoLoader.getInstance().load(context);
		int versionCode = NetworkUtils.getVersionCode(context);

		// No info, like the not-newer case below, leaves the panel INVISIBLE and moves on to the
		// recommendation.
		if (info == null) {
			versionUpdateLayout.setVisibility(View.INVISIBLE);
			updateRecommendVisibility();
		} else if (info.versionCode > versionCode || (!TextUtils.isEmpty(info.newVersionInfo))) {
			AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(500);
			String upInfo;
			versionUpdateLayout.setVisibility(View.VISIBLE);

			if (TextUtils.isEmpty(info.newVersionInfo)) {
				// 预升级版本
				String appName = context.getResources().getString(R.string.application_name);
				String versionName = info.versionName;
				upInfo = String.format(context.getResources().getString(R.string.launcher_about_upgrade_popwin_intro), appName, versionName);
				updateBtn.setText(R.string.menu_version_update_btn);
			} else {
				// 正式升级版本
				String newVersionName = info.newVersionName;
				upInfo = String.format(context.getResources().getString(R.string.launcher_about_upgrade_popwin_intro_new), context.getResources().getString(R.string.application_name), newVersionName);
				updateBtn.setText(R.string.launcher_about_upgrade_popwin_enjoy);
			}

			updateInfo.setText(upInfo);
			versionUpdateLayout.startAnimation(animation);
		} else {
			versionUpdateLayout.setVisibility(View.INVISIBLE);
			updateRecommendVisibility();
		}
	}

	/**
	 * 根据评分好评显示时间设置推荐布局可见显示。
	 */
	private void updateRecommendVisibility() {

		// The recommendation fades in over 500 ms only when both checks agree. Otherwise, with a
		// launch count above 1 the rating prompt is tried; with 0 or 1 nothing changes and all
		// panels stay as show() left them. Since show() raises the count from 0 to 1 on the first
		// opening and 1 to 2 on the second, the first reveal never reaches the rating prompt
		// through here.
		if (LauncherPromoHelper.shouldShowPrimeRecommend(context) && AppSettings.getInstance().isPrimeRecommendPending()) {
			AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(500);
			primeRecommendLayout.setVisibility(View.VISIBLE);
			primeRecommendLayout.startAnimation(animation);
		} else if (AppSettings.getInstance().getLaunchCount() > 1) {
			// 首次开启菜单不会显示
			primeRecommendLayout.setVisibility(View.GONE);
			setUserMarkLayoutVisibility();
		}

	}

	/**
	 * Fades the rating prompt in over 500 ms when ContactIntentUtil.shouldShowMark allows it and
	 * neither rating button has set hasChoose; otherwise leaves it INVISIBLE.
	 */
	public void setUserMarkLayoutVisibility() {

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		if (ContactIntentUtil.shouldShowMark(context) && !sharePreferencesHelper.getBooleanValue("hasChoose")) {
			launcherMark.setVisibility(View.VISIBLE);
			launcherMark.startAnimation(animation);

		} else {
			launcherMark.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void show() {

		// Acts only when not already VISIBLE, so repeated calls while open do nothing and cannot
		// restart the reveal.
		if (getVisibility() != View.VISIBLE) {
			versionUpdateLayout.setVisibility(View.GONE);
			primeRecommendLayout.setVisibility(View.GONE);
			launcherMark.setVisibility(View.GONE);
			LauncherAnimationHelp.displayAnimation(LauncherHolder.getLauncher(), true, false);
			// Items are INVISIBLE rather than GONE so the layout keeps its size until the reveal
			// scales them in.
			menuItemsLayout.setVisibility(View.INVISIBLE);
			setVisibility(View.VISIBLE);
			// Draws the menu above its sibling views.
			bringToFront();

			/** 更新启动次数和菜单显示 */
			int launchCount = AppSettings.getInstance().getLaunchCount();
			// The count is only advanced up to 2 here: 0 becomes 1, 1 becomes 2 and the menu hint
			// is marked shown; from 2 on it is left alone.
			if (launchCount == 0) {
				AppSettings.getInstance().increaseLaunchCount();
			} else if (1 == launchCount) {
				AppSettings.getInstance().increaseLaunchCount();
				AppSettings.getInstance().setMenuHintShown(true);
			}

			// Set before posting the reveal so a hide() arriving before the reveal runs skips the
			// item scale-out.
			shown = true;
			postDelayedReveal();

			if (LauncherHolder.getLauncher() != null && LauncherHolder.getLauncher().topMenuDrawString != null) {
				LauncherHolder.getLauncher().topMenuDrawString.show();
			}
		}
	}

	@Override
	public void hide() {
		// hideMenu may return early (menu GONE or reveal pending); the steps below run regardless.
		hideMenu(true);
		if (LauncherHolder.getLauncher() != null && LauncherHolder.getLauncher().topMenuDrawString != null) {
			LauncherHolder.getLauncher().topMenuDrawString.hide();
		}
		LauncherHolder.getLauncher().setHomeMenuShown(false);
		if (LauncherHolder.getLauncher() != null) {
			postDelayed(new Runnable() {
				public void run() {
					// Unless it was opened again meanwhile, the menu goes GONE, also after a hide
					// during the reveal window, which hideMenu() skips.
					if (!LauncherHolder.getLauncher().isHomeMenuShown()) {
						setVisibility(View.GONE);
					}
				}
			}, 300);
		}
	}

	/**
	 * hidenw asks for a GONE after DEFAULT_DELAY; hideMenuItems already posts one with the same
	 * delay, so the menu ends GONE 200 ms later either way.
	 */
	public void hideMenu(boolean hidenw) {
		if (getVisibility() == View.GONE || shown)
			return;

		hideMenuItems();
		if (hidenw) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					setVisibility(View.GONE);
				}
			}, DEFAULT_DELAY);
		}

	}

	/**
	 * Milliseconds for the item scale animations and the delayed GONE; half of it is added to the
	 * reveal delay, and MenuItemsLayout adds it to its click delay.
	 */
	public static final int DEFAULT_DELAY = 200;

	/**
	 * Waits getBlueTime() plus 100 ms, past the display animation started in show(). Then the
	 * items become visible and scale in over 200 ms, the panel cascade runs, and shown is cleared
	 * so later hides are honoured.
	 */
	private void postDelayedReveal() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				menuItemsLayout.setVisibility(View.VISIBLE);
				menuItemsLayout.showItems(DEFAULT_DELAY);
				updateUpgradeInfo(context);
				shown = false;
			}
		}, LauncherAnimationHelp.getBlueTime() + DEFAULT_DELAY / 2);
	}

	/**
	 * Scales the items out over DEFAULT_DELAY and sets the menu GONE once that time has passed.
	 */
	private void hideMenuItems() {
		menuItemsLayout.hideItems(DEFAULT_DELAY);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				setVisibility(View.GONE);
			}
		}, DEFAULT_DELAY);
	}

	@Override
	public void onClick(View arg0) {
		hide();
	}

	@Override
	protected boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
		// Only the first MENU or BACK key event closes the menu; key repeats from holding it are
		// ignored. Returning true consumes the key.
		if (getVisibility() == View.VISIBLE && (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && keyEvent.getRepeatCount() == 0) {
			hide();
			return true;
		}
		return false;
	}

	/**
	 * Appends one line of the form yyyy-MM-dd HH:mm:ss:message to a fixed file, opening it in
	 * append mode on each call; IOExceptions are printed, not rethrown, and the writer is closed
	 * in finally when it was opened.
	 */
	public static void writeLog(String log) {
		FileWriter writer = null;
		try {
			writer = new FileWriter("/sdcard/applog/log.txt", true);
			long l = System.currentTimeMillis();
			java.text.SimpleDateFormat myFmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dateTime = myFmt.format(new java.util.Date(l));
			writer.write(dateTime + ":" + log + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Registration while attached is paired with the unregister on detach, so theme refreshes
	 * reach refreshPaintAndView only while the menu is in a window.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ThemeManagerHolder.getInstance().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ThemeManagerHolder.getInstance().unregister(this);
	}

	@Override
	public void refreshPaintAndView() {
		ContextUtil.applyTheme(this);
	}

}
