package com.base.main;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** Stand-in for the maker's browser view: a plain WebView. */
public class NDWebView extends WebView {
    public NDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
