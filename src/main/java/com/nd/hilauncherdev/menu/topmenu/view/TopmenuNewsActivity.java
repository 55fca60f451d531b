/*
 * Shows the web page named by the intent's "linkUrl" extra under a header, and swaps in a
 * network-error prompt when there is no connection. onCreate finishes at once if the link is
 * empty. Otherwise it enables JavaScript, DOM storage, zoom and wide viewport, installs the
 * clients and a script bridge named "Client", and then loads the page or shows the error state.
 * showState switches between the prompt and the WebView. isMarketUrl detects store links, and
 * openInMarket opens them, preferring the Play Store app when it can handle the link.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.festival.ScriptClient;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.commonview.CommonViewFactory;
import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.commonview.MaterialTextView;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.List;

public class TopmenuNewsActivity extends HiActivity {

	// 联网失败
	private static final int STATE_NETWORK_ERROR = 1;
	/**
	 * showState handles only these two codes, and any other value leaves both the page and the
	 * prompt hidden.
	 */
	private static final int STATE_CONTENT = 2;

	WebView webView;
	ProgressBar progressBar;
	HeaderView headerView;
	

	String linkUrl;
	
	private static final String MARKET_SCHEME = "market";
	private static final String GOOGLE_PLAY_HOST = "play.google.com";
	private static final String MARKET_HOST = "market.android.com";
	private static final String VENDING_PACKAGE = "com.android.vending";
	
	/**
	 * Click listener for the retry control inside the network-error prompt.
	 */
	private MaterialEffectsListener clickListener = new TopmenuClickListener(this);
	
	private View nullSearchInfoView;
	
	private LinearLayout nullSearchInfoLayout;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topmenu_news_layout);
	
		webView = (WebView) findViewById(R.id.activity_topmenu_list_news_webview);
		progressBar = (ProgressBar) findViewById(R.id.activity_topmenu_list_news_processbar);
		headerView = (HeaderView) findViewById(R.id.activity_topmenu_list_news_header);
		
		//联网失败，包含刷新按钮布局
		nullSearchInfoLayout = (LinearLayout)findViewById(R.id.activity_topmenu_list_news_nullSearchInfos);
 		// The prompt view's tag holds the MaterialTextView that receives the click listener on the
 		// next line.
 		nullSearchInfoView = CommonViewFactory.createPromptView(this, nullSearchInfoLayout, 0);
 		((MaterialTextView)nullSearchInfoView.getTag()).setMaterialEffectsOnClickListener(clickListener);
		
		linkUrl = getIntent().getStringExtra("linkUrl");
		
		// A missing or empty link closes the activity without configuring the WebView.
		if (StringUtils.isEmpty((CharSequence) linkUrl)) {
			finish();
		} else {
			
			headerView.setGoBackListener(new GoBackListener(this));
			
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.setWebViewClient(new TopmenuWebViewClient(this));
			webView.setWebChromeClient(new TopmenuWebChromeClient(this));
			webView.addJavascriptInterface(new ScriptClient(this).setHeaderView(headerView).setHandler(new Handler()), "Client");
			webView.removeAllViews();
			
			// The network is checked only once here. When offline the page is not requested, and
			// the header shows the check-network text instead.
			if (NetworkUtils.isNetworkAvailable(this)) {
				webView.loadUrl(linkUrl);
				showState(STATE_CONTENT);
			} else {
				showState(STATE_NETWORK_ERROR);
			}
			
		}
	}

	@Override
	public void finish() {
		super.finish();
		// webView is cleared after it stops loading, so a second call to finish skips this block.
		if (webView != null) {
			webView.stopLoading();
			webView = null;
		}
		// Sets the custom exit animation after the activity is asked to finish.
		overridePendingTransition(R.anim.activity_anim_out, R.anim.activity_finish_anim_in);
	}

	/**
	 * 控制界面显示
	 * 
	 * @param state 显示状态
	 */
	public void showState(int state) {
		// Both parts are hidden first so that only the one chosen below is visible.
		nullSearchInfoLayout.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		
		switch (state) {
		case STATE_NETWORK_ERROR:
			nullSearchInfoLayout.setVisibility(View.VISIBLE);
			// The prompt view itself is also made visible, not just its enclosing layout.
			nullSearchInfoView.setVisibility(View.VISIBLE);
			headerView.setTitle(getString(R.string.launcher_search_check_network));
			break;
		case STATE_CONTENT:
			webView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	public static boolean isMarketUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            final String host = uri.getHost();
            return GOOGLE_PLAY_HOST.equals(host) || MARKET_HOST.equals(host) || MARKET_SCHEME.equals(scheme);
        }
        return false;
    }
	
	final void openInMarket(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The store opens in a new task, without animation, and stays out of recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Among the activities that can view this URI, the first from the Play Store package is
        // targeted explicitly. If there is none, the intent stays implicit and the system chooses
        // a handler.
        final List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            if (VENDING_PACKAGE.equals(info.activityInfo.packageName)) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                break;
            }
        }
        // Any failure to start the activity, such as having no handler, is ignored, so the call
        // simply does nothing.
        try {
            startActivity(intent);
        } catch (Exception ignore) {
        	
        }
    }
}
