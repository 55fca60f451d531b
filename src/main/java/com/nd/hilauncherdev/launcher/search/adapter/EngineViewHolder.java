package com.nd.hilauncherdev.launcher.search.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one search engine row.
 */
class EngineViewHolder {
	ImageView icon;
	TextView text;
}
