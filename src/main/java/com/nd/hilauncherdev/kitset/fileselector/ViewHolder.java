package com.nd.hilauncherdev.kitset.fileselector;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one file list row.
 */
class ViewHolder {
	TextView text;
	ImageView icon;
}
