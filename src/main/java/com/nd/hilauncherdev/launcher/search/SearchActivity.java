/*
 * Hosts the search page. onCreate reads the launch intent extras, records a page-start analytics
 * event chosen by the "from" extra, and fills the popular-words layout. It then shows, searches or
 * focuses the hot word. onResume refreshes that layout, and onDestroy ends the same page code that
 * onCreate opened. finish is overridden to hide the soft keyboard and post a FinishRunnable, while
 * the real super.finish() sits in superFinish behind callSuperFinish.
 */
package com.nd.hilauncherdev.launcher.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nd.hilauncherdev.launcher.search.view.PopularWordsSearchLinearLayout;

public class SearchActivity extends HiActivity {
	
	private EditText searchEdit;
	PopularWordsSearchLinearLayout popularWordsLayout;
	/**
	 * Taken from the "from" extra, default 1. Values 1 to 4 pick the analytics page codes in both
	 * onCreate and onDestroy; any other value, FROM_TYPE_5 included, sends nothing.
	 */
	private int from;
	public static final int FROM_TYPE_1 = 1;
	public static final int FROM_TYPE_2 = 2;
	public static final int FROM_TYPE_3 = 3;
	public static final int FROM_TYPE_4 = 4;
	public static final int FROM_TYPE_5 = 5;

	/**
	 * 供 FinishRunnable 调用父类的 finish
	 */
	static void callSuperFinish(SearchActivity activity) {
		activity.superFinish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.launcher_search_popular_content);		
		Intent intent = getIntent();		
		String hotKey = intent.getStringExtra("hotKey");
		int hotKeyType = intent.getIntExtra("hotKey_type", 0);
		PopularWordInfo hotInfo = new PopularWordInfo(hotKeyType, hotKey);
		from = intent.getIntExtra("from", 1);
		// Example: from=2 starts page 44010201 and submits event 61700201 with "1", and onDestroy
		// later ends page 44010201.
		switch (from) {
		case FROM_TYPE_1:
			BussinessAnalytics.submitPageStartEvent(this, 45010201);
			HiAnalytics.submitEvent(this, 61700201, "2");
			break;
		case FROM_TYPE_2:
			BussinessAnalytics.submitPageStartEvent(this, 44010201);
			HiAnalytics.submitEvent(this, 61700201, "1");
			break;
		case FROM_TYPE_3:
			BussinessAnalytics.submitPageStartEvent(this, 45010101);
			HiAnalytics.submitEvent(this, 61700201, "3");
			break;
		case FROM_TYPE_4:
			BussinessAnalytics.submitPageStartEvent(this, 45010301);
			HiAnalytics.submitEvent(this, 61700201, "4");
			break;
		default:
			break;
		}
		searchEdit = (EditText)findViewById(R.id.searcherEdit);
		// Without a hotKey extra the edit box keeps the hint from its layout.
		if(hotKey != null){
			searchEdit.setHint(hotKey);
		}
		popularWordsLayout = (PopularWordsSearchLinearLayout)findViewById(R.id.popularWordsSearchWorkSpace);
		popularWordsLayout.setPopularWordsList(this, from);
		ContextUtil.adjustView(popularWordsLayout);
		// There are three outcomes. With focusable, the hot word is shown in the layout's text
		// view. Otherwise, searchHotKey with non-empty word text runs a search for it at once, and
		// searchHotKey with empty text only focuses the edit box. With neither extra nothing more
		// happens.
		if(intent.getBooleanExtra("focusable", false)){
			popularWordsLayout.setSearchWidgetPoularWordsOnTextView(hotInfo);
		}else{
			if(intent.getBooleanExtra("searchHotKey", false)){
				if(hotInfo!=null && !StringUtils.isEmpty((CharSequence) hotInfo.getWordsText())){
					popularWordsLayout.searchPopularWord(1, hotInfo);
				}else{
					popularWordsLayout.setEditViewFocus();					
				}
			}
		}
	}
		
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	

	@Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        if (popularWordsLayout != null) {
        	popularWordsLayout.refresh();
        }
    }
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc(); 
		// Each case ends the same page code that onCreate started for that from value.
		switch (from) {
		case FROM_TYPE_1:
			BussinessAnalytics.submitPageEndEvent(getApplicationContext(), 45010201);
			break;
		case FROM_TYPE_2:
			BussinessAnalytics.submitPageEndEvent(getApplicationContext(), 44010201);
			break;
		case FROM_TYPE_3:
			BussinessAnalytics.submitPageEndEvent(getApplicationContext(), 45010101);
			break;
		case FROM_TYPE_4:
			BussinessAnalytics.submitPageEndEvent(getApplicationContext(), 45010301);
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public void finish() {
		// super.finish() is not called here. The keyboard is hidden first and a FinishRunnable is
		// posted on searchEdit 200 ms later, so every finish() call relies on searchEdit having
		// been set in onCreate.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);//隐藏输入法
		searchEdit.postDelayed(new FinishRunnable(this), 200); //结束Activity
	}
	
	private void superFinish() {
		super.finish();
	}
	
}
