/*
 * Runs the search screen's body. onFinishInflate wires the box, the engine logo and the result
 * list; setPopularWordsList must then be called with the hosting activity before any typing,
 * because it creates the result adapter that afterTextChanged fills. Typed text is matched against
 * the launcher's apps, which are collected once on first use, and is followed by a web row; while
 * the box is empty, the stored hot words show instead. Every web search goes through
 * searchPopularWord, which builds the engine's URL, starts it and finishes the activity.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.ChannelConfig;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.search.adapter.LocalSearchExpandableAdapter;
import com.nd.hilauncherdev.launcher.search.adapter.SearchEngineAdapter;
import com.nd.hilauncherdev.launcher.search.engine.SearchEngineConfig;
import com.nd.hilauncherdev.launcher.search.helper.SharePreferencesHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nd.hilauncherdev.launcher.search.model.SearchEngineInfo;
import com.nd.hilauncherdev.launcher.search.model.SearchResultGroup;
import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;
import com.nd.hilauncherdev.launcher.search.query.LocalSearchProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's content: the search box (R.id.searcherEdit) with the web search engine's
 * logo, the hot words, and as the user types, the apps whose names match and a web search row.
 * Tapping a word or the web row, or the keyboard's search key, searches the web with the chosen
 * engine and closes the screen; the logo chooses the engine.
 */
public class PopularWordsSearchLinearLayout extends LinearLayout implements View.OnClickListener,
		TextView.OnEditorActionListener, TextWatcher, ExpandableListView.OnChildClickListener {
	/**
	 * Finished after a web search so the screen closes; while it is null the screen stays open.
	 */
	private Activity activity;
	/**
	 * Where the screen was opened from, passed on as the "from" extra of each web search.
	 */
	private int from;
	private EditText searchEdit;
	private ImageView engineLogo;
	private ExpandableListView resultList;
	private LocalSearchExpandableAdapter resultAdapter;
	private LocalSearchProvider searchProvider;
	/**
	 * The hot-word TextViews added by refresh, kept so that the next refresh can remove them and
	 * the text watcher can hide or show them.
	 */
	private final ArrayList wordViews = new ArrayList();

	public PopularWordsSearchLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		searchEdit = (EditText) findViewById(R.id.searcherEdit);
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(this);
		engineLogo = (ImageView) findViewById(R.id.searchEngineLogo);
		engineLogo.setOnClickListener(this);
		// Shows the saved engine's logo; the flag is true only for channel type 3.
		SearchEngineConfig.restoreSavedEngine(engineLogo, ChannelConfig.channelType == 3);
		resultList = (ExpandableListView) findViewById(R.id.searchResultList);
		resultList.setOnChildClickListener(this);
	}

	public void setPopularWordsList(Activity activity, int from) {
		this.activity = activity;
		this.from = from;
		resultAdapter = new LocalSearchExpandableAdapter(getContext(), null, activity);
		resultList.setAdapter(resultAdapter);
		refresh();
	}

	/** Lists the stored hot words again. */
	public void refresh() {
		// Old word views are removed first, so repeated refreshes do not pile up duplicates.
		for (Object v : wordViews) {
			removeView((View) v);
		}
		wordViews.clear();
		for (Object o : SharePreferencesHelper.getSharePreferencesHelperInstance(getContext()).getPopularWordsList()) {
			TextView word = new TextView(getContext());
			word.setText(((PopularWordInfo) o).getWordsText());
			word.setTag(o);
			word.setOnClickListener(this);
			// Inserting at the result list's current index pushes the list down each time, so the
			// words stay in stored order, all above the list.
			addView(word, indexOfChild(resultList));
			wordViews.add(word);
		}
	}

	/** Offers the widget's hot word in the empty box and opens the keyboard. */
	public void setSearchWidgetPoularWordsOnTextView(PopularWordInfo info) {
		// A null or empty word keeps the current hint but still focuses the box and opens the
		// keyboard.
		if (info != null && !TextUtils.isEmpty(info.getWordsText())) {
			searchEdit.setHint(info.getWordsText());
		}
		setEditViewFocus();
	}

	public void setEditViewFocus() {
		searchEdit.requestFocus();
		IntentUtils.showSoftInput(searchEdit);
	}

	/** Searches the web for the word with the chosen engine; type is where the search comes from. */
	public void searchPopularWord(int type, PopularWordInfo info) {
		// The word is URL-encoded and appended to the engine's query prefix: with a prefix ending
		// in "q=", the word "a b" gives "...q=a%20b".
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SearchEngineConfig.currentSearchUrl
				+ Uri.encode(info.getWordsText())));
		intent.putExtra("from", type);
		IntentUtils.startActivitySafely(getContext(), intent);
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Every other view with this listener is a hot word, whose tag holds its PopularWordInfo.
		if (v == engineLogo) {
			chooseEngine();
		} else {
			searchPopularWord(from, (PopularWordInfo) v.getTag());
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// An empty box searches the hot word offered as its hint.
		CharSequence text = TextUtils.isEmpty(v.getText()) ? v.getHint() : v.getText();
		// Only the keyboard's search action counts; other actions, and a box with neither text nor
		// hint, return false so the default handling runs.
		if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(text)) {
			return false;
		}
		searchPopularWord(from, new PopularWordInfo(0, text.toString()));
		return true;
	}

	/** The results follow the box: apps matching its text, then the row searching the web for it. */
	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed, so a box holding only spaces counts as empty and brings the hot
		// words back.
		String keyword = s.toString().trim();
		List groups = new ArrayList();
		if (keyword.length() > 0) {
			List apps = getSearchProvider().searchByType(keyword, LocalSearchProvider.TYPE_APP, 0);
			if (apps != null) {
				groups.addAll(apps);
			}
			// The web row is added for any non-empty keyword, so the hot words are hidden whenever
			// something has been typed.
			groups.add(getSearchProvider().buildWebSearchGroup(keyword));
		}
		for (Object v : wordViews) {
			((View) v).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
		}
		resultAdapter.setGroups(groups);
		// Groups are expanded only after the adapter holds them, because expandGroup takes
		// positions in the adapter's current list; folded groups stay collapsed.
		for (int i = 0; i < groups.size(); i++) {
			if (((SearchResultGroup) groups.get(i)).expanded) {
				resultList.expandGroup(i);
			}
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		SearchResultInfo item = (SearchResultInfo) resultAdapter.getChild(groupPosition, childPosition);
		// The web row searches its keyword like a hot word and closes the screen; other rows start
		// their own intent when they carry one, and the screen stays open.
		if (item.type == LocalSearchProvider.TYPE_INTERNET) {
			searchPopularWord(from, new PopularWordInfo(0, item.getKeyword()));
		} else if (item.getIntent() != null) {
			IntentUtils.startActivitySafely(getContext(), item.getIntent());
		}
		// True is returned in every case, so the list does no default handling of the click.
		return true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/** The installed apps, searched by name. */
	private LocalSearchProvider getSearchProvider() {
		// The app list is built on first use and then reused, so apps installed or removed later
		// are not seen by this view.
		if (searchProvider == null) {
			List apps = new ArrayList();
			PackageManager pm = getContext().getPackageManager();
			for (ResolveInfo ri : AppUtil.getLauncherActivities(pm)) {
				ShortcutInfo info = new ShortcutInfo();
				info.title = ri.loadLabel(pm).toString();
				info.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
				// Each launcher activity becomes a ShortcutInfo with its label as the title and an
				// intent for that exact component.
				info.intent = AppUtil.getLaunchIntent(info.componentName);
				apps.add(info);
			}
			searchProvider = new LocalSearchProvider(getContext(), apps);
		}
		return searchProvider;
	}

	private void chooseEngine() {
		final List engines = new ArrayList();
		// The id, logo and name arrays are read at the same index, so they must match in length
		// and order.
		for (int i = 0; i < SearchEngineConfig.getEngineIds().length; i++) {
			SearchEngineInfo engine = new SearchEngineInfo();
			engine.id = SearchEngineConfig.getEngineIds()[i];
			engine.iconRes = SearchEngineConfig.getEngineLogos()[i];
			engine.name = SearchEngineConfig.getEngineNames()[i];
			engines.add(engine);
		}
		final SearchEngineAdapter adapter = new SearchEngineAdapter(getContext(), engines);
		new AlertDialog.Builder(getContext()).setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				SearchEngineConfig.applyEngine(adapter.getEngineAt(which).id, engineLogo);
			}
		}).show();
	}
}
