/*
 * Builds a single-choice list of installed themes followed by one row per kind of module, and maps
 * a tapped row back to its source by position. initViews must run before refresh or any broadcast
 * arrives, since refresh sets the adapter on the ListView that initViews creates. Rows below
 * themes.size() are themes; each later row is looked up by its offset into MODULE_KEYS. The
 * receiver is registered for as long as the view is attached to a window.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.theme.ThemeApplier;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.data.ThemeBean;
import com.nd.hilauncherdev.theme.data.ThemeConstants2;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 本地主题列表
 * One row per installed theme, the current one checked, then one per kind of module (icons,
 * weather). A tap on a theme opens its detail; on a kind of module, the list of those modules.
 * The list reloads on refresh() and on the theme refresh, delete and list-changed broadcasts.
 * </pre>
 */
public class LocalThemeManagerView extends LinearLayout implements AdapterView.OnItemClickListener {
	/** The kinds of module listed after the themes, with their names. */
	static final String[] MODULE_KEYS = {"icons", "weather"};
	/**
	 * Index-aligned with MODULE_KEYS: module row i is titled MODULE_NAMES[i] and opens
	 * MODULE_KEYS[i], so both arrays must keep the same length and order.
	 */
	static final int[] MODULE_NAMES = {R.string.theme_module_icons, R.string.theme_module_weather};

	private ListView listView;
	/**
	 * The list the current adapter was built from; onItemClick relies on its size to tell theme
	 * rows from module rows, so it is replaced only together with the adapter in refresh.
	 */
	private List themes = new ArrayList();
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	public LocalThemeManagerView(Context context) {
		super(context);
	}

	public void initViews() {
		listView = new ListView(getContext());
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(this);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void refresh() {
		themes = ThemeManager.getInstance().getThemes(getContext());
		List names = new ArrayList();
		String current = ThemeApplier.getCurrentThemeId(getContext());
		// Stays 0 when no theme id matches the current one, so the first row is checked. For
		// example, with themes [A, B] and B current, the loop leaves checked at 1.
		int checked = 0;
		for (int i = 0; i < themes.size(); i++) {
			ThemeBean bean = (ThemeBean) themes.get(i);
			names.add(bean.getName());
			if (bean.getId().equals(current)) {
				checked = i;
			}
		}
		// Module titles go after every theme, so their positions start at themes.size().
		for (int name : MODULE_NAMES) {
			names.add(getContext().getString(name));
		}
		listView.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_single_choice, names));
		// Must follow setAdapter, which resets the list's checked rows.
		listView.setItemChecked(checked, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, with two themes, position 1 opens the second theme's detail, and position 2
		// gives index 0, which is "icons".
		if (position < themes.size()) {
			getContext().startActivity(new Intent(getContext(), LocalThemeDetailActivity.class)
					.putExtra("themeId", ((ThemeBean) themes.get(position)).getId()));
			return;
		}
		// A new module view is built for each tap; its release on dismiss pairs with this
		// loadModules.
		final LocalModuleManagerView modules = new LocalModuleManagerView(getContext());
		modules.loadModules(MODULE_KEYS[position - themes.size()]);
		AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(modules).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				modules.release();
			}
		});
		dialog.show();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter(ThemeConstants2.REFRESH_THEME_ACTION);
		filter.addAction(ThemeConstants2.DELETE_THEME_ACTION);
		filter.addAction(ThemeConstants2.ACTION_THEME_LIST_CHANGED);
		// onReceive runs on the main thread here, so refresh can touch the ListView directly.
		getContext().registerReceiver(receiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pairs with the registration in onAttachedToWindow; each attach registers again.
		getContext().unregisterReceiver(receiver);
	}
}
