package com.nd.hilauncherdev.launcher.search.view;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.search.helper.SharePreferencesHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

import java.util.ArrayList;

/**
 * The search screen's content: the search box (R.id.searcherEdit) and, below it, the hot words.
 * Tapping a word, or the keyboard's search key, starts a web search and closes the screen.
 */
public class PopularWordsSearchLinearLayout extends LinearLayout implements View.OnClickListener,
		TextView.OnEditorActionListener {
	private Activity activity;
	private int from;
	private EditText searchEdit;
	private final ArrayList wordViews = new ArrayList();

	public PopularWordsSearchLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		searchEdit = (EditText) findViewById(R.id.searcherEdit);
		searchEdit.setOnEditorActionListener(this);
	}

	public void setPopularWordsList(Activity activity, int from) {
		this.activity = activity;
		this.from = from;
		refresh();
	}

	/** Lists the stored hot words again. */
	public void refresh() {
		for (Object v : wordViews) {
			removeView((View) v);
		}
		wordViews.clear();
		for (Object o : SharePreferencesHelper.getSharePreferencesHelperInstance(getContext()).getPopularWordsList()) {
			TextView word = new TextView(getContext());
			word.setText(((PopularWordInfo) o).getWordsText());
			word.setTag(o);
			word.setOnClickListener(this);
			addView(word);
			wordViews.add(word);
		}
	}

	/** Offers the widget's hot word in the empty box and opens the keyboard. */
	public void setSearchWidgetPoularWordsOnTextView(PopularWordInfo info) {
		if (info != null && !TextUtils.isEmpty(info.getWordsText())) {
			searchEdit.setHint(info.getWordsText());
		}
		setEditViewFocus();
	}

	public void setEditViewFocus() {
		searchEdit.requestFocus();
		IntentUtils.showSoftInput(searchEdit);
	}

	/** Searches the web for the word; type is where the search comes from (the screen's "from"). */
	public void searchPopularWord(int type, PopularWordInfo info) {
		Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
		intent.putExtra(SearchManager.QUERY, info.getWordsText());
		intent.putExtra("from", type);
		IntentUtils.startActivitySafely(getContext(), intent);
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	public void onClick(View v) {
		searchPopularWord(from, (PopularWordInfo) v.getTag());
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// An empty box searches the hot word offered as its hint.
		CharSequence text = TextUtils.isEmpty(v.getText()) ? v.getHint() : v.getText();
		if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(text)) {
			return false;
		}
		searchPopularWord(from, new PopularWordInfo(0, text.toString()));
		return true;
	}
}
