/*
 * Exercises the search screen, the pinyin matcher, the locate action, the news tags and the
 * desktop search bar. Each test builds its own Robolectric activities and reads results back from
 * views, started intents, dialogs or stored settings. Two depth-first view walks find targets by
 * their shown text or by their hint. The application context field serves resource lookups and the
 * provider, and tests that touch the desktop get a freshly built Launcher from launcher().
 */
package com.nd.hilauncherdev.launcher.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.config.ConfigPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherSearchBar;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.search.adapter.LocalSearchExpandableAdapter;
import com.nd.hilauncherdev.launcher.search.model.SearchResultGroup;
import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;
import com.nd.hilauncherdev.launcher.search.query.LocalSearchProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchNavTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static Launcher launcher() {
		return Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
	}

	/**
	 * Searches depth-first, in child order, for the first TextView whose text equals text exactly.
	 * It returns null when nothing in the tree matches, so a caller that clicks the result fails
	 * there.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Typing in the search box lists the matching app and a web row; the web row searches with the engine. */
	@Test
	public void searchListsMatchingAppsAndSearchesTheWeb() {
		Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.searcherEdit)).setText("laun");
		// The list is read right after setText with no looper idle, so the results must already be
		// in the adapter when setText returns.
		ExpandableListView list = (ExpandableListView) search.findViewById(R.id.searchResultList);
		LocalSearchExpandableAdapter adapter = (LocalSearchExpandableAdapter) list.getExpandableListAdapter();
		// Two groups: the installed apps in group 0 and the web row in group 1, matching the child
		// lookups below.
		assertEquals(2, adapter.getGroupCount());
		View app = adapter.getChildView(0, 0, false, null, list);
		assertEquals("Launcher", ((TextView) app.findViewById(R.id.label)).getText().toString());

		SearchResultInfo web = (SearchResultInfo) adapter.getChild(1, 0);
		// Flat position 3 counts group headers and children together, and the test expects it to
		// land on the web row.
		list.performItemClick(null, 3, 0);
		Intent started = shadowOf(search).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The query must end the engine's URL; the data string doubles as the failure message.
		assertTrue(started.getDataString(), started.getDataString().endsWith("laun"));
		assertEquals(LocalSearchProvider.TYPE_INTERNET, web.type);
		// 300 ms of looper time lets a delayed finish run before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(search.isFinishing());
	}

	/** The engine chosen from the logo is kept and used for the next search. */
	@Test
	public void chosenEngineIsKeptAndUsed() {
		Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		search.findViewById(R.id.searchEngineLogo).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Picking the second engine in the dialog stores index 1, which the search below turns
		// into the Google URL.
		shadowOf(dialog).clickOnItem(1);
		assertEquals(1, AppSettings.getInstance().getSearchEngine());
		EditText box = (EditText) search.findViewById(R.id.searcherEdit);
		box.setText("maps");
		// The IME search action runs the search directly, with no list tap.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("http://www.google.com/search?q=maps", shadowOf(search).getNextStartedActivity().getDataString());
	}

	/** Chinese app names are found by their pinyin initials or a spelled syllable. */
	@Test
	public void chineseTitlesMatchByPinyin() {
		ShortcutInfo app = new ShortcutInfo();
		app.title = "微信";
		app.componentName = new ComponentName("p", "p.A");
		// The provider is built over this one-app list instead of the device's installed apps.
		List apps = new ArrayList();
		apps.add(app);
		LocalSearchProvider provider = new LocalSearchProvider(context, apps);
		// Initials match only in order: "wx" and the syllable "xin" find the app, while the
		// reversed "xw" finds nothing.
		assertEquals(1, provider.searchInstalledApps("wx").size());
		assertEquals(1, provider.searchInstalledApps("xin").size());
		assertEquals(0, provider.searchInstalledApps("xw").size());
	}

	/** An app result's locate button closes the search and marks the app's icon on its screen. */
	@Test
	public void locateMarksTheAppOnTheDesktop() {
		// The launcher is built before the search, so the locate action has a workspace whose icon
		// the last assert reads.
		Launcher launcher = launcher();
		Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		ShortcutInfo slot = new ShortcutInfo();
		slot.title = "Slot";
		slot.componentName = new ComponentName(context, "com.nd.hilauncherdev.myphone.slotmachine.SlotMachineActivity");
		SearchResultInfo result = new SearchResultInfo("slot");
		result.type = 3;
		result.title = "Slot";
		result.sourceItem = slot;
		List children = new ArrayList();
		children.add(result);
		List groups = new ArrayList();
		// One group holding one child puts the clicked row at group 0, child 0.
		groups.add(new SearchResultGroup(1, false, children));
		LocalSearchExpandableAdapter adapter = new LocalSearchExpandableAdapter(search, null, search);
		adapter.setGroups(groups);
		// The child view is inflated straight from the adapter with a throwaway list as its
		// parent, and its locate area is clicked without any layout pass.
		adapter.getChildView(0, 0, false, null, new ExpandableListView(search)).findViewById(R.id.rightDivideLayout).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(search.isFinishing());
		// Cell (1, 3) on screen 3 is where the Slot icon is expected; its selected state is the
		// mark being checked.
		assertTrue(launcher.getWorkspace().getCellLayout(3).getViewAt(1, 3).isSelected());
	}

	/** News tags: a tap unselects a tag and keeps the choice; "Hot" always stays. */
	@Test
	public void newsTagTapsChangeTheKeptSelection() {
		Launcher launcher = launcher();
		// Tags are found by their shown text, "#" included, anywhere under the navigation view.
		View hot = find(launcher.getNavigationView(), "#Hot");
		assertTrue(hot.isSelected());
		find(launcher.getNavigationView(), "#Sports").performClick();
		String selected = ConfigPreferences.getInstance().getSelectedNewsTagAndCate();
		// The kept string must drop Sports while still carrying the Hot entry with its values.
		assertFalse(selected, selected.contains("Sports"));
		assertTrue(selected, selected.contains("Hot=13,4,45"));
		// Tapping Hot again leaves it selected and still kept.
		hot.performClick();
		assertTrue(hot.isSelected());
		assertTrue(ConfigPreferences.getInstance().getSelectedNewsTagAndCate().contains("Hot"));
	}

	/** A long press on the desktop's search bar offers to hide it; "hide" does. */
	@Test
	public void searchBarLongPressHidesTheBar() {
		Launcher launcher = launcher();
		assertTrue(LauncherSearchBar.getInstance().isVisible());
		// The bar is found by its hint rather than by an id, comparing the hint string resource
		// with each TextView's hint.
		View barView = findHint(launcher.getWindow().getDecorView());
		barView.performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.search_hide_btn).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(LauncherSearchBar.getInstance().isVisible());
	}

	/**
	 * Same walk as find, but compares hints. String.valueOf turns a missing hint into the text
	 * "null", so views without a hint are compared without throwing and are skipped.
	 */
	private View findHint(View v) {
		if (v instanceof TextView && context.getString(R.string.launcher_search_editview_hint).equals(String.valueOf(((TextView) v).getHint())))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findHint(((ViewGroup) v).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
