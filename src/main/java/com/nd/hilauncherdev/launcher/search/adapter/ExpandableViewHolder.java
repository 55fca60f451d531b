package com.nd.hilauncherdev.launcher.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;

/**
 * The views of one LocalSearchExpandableAdapter group or child row, and the child's result.
 */
class ExpandableViewHolder {
	TextView label;
	TextView labelSmall;
	ImageView icon;
	View leftDivideLayout;
	View rightDivideLayout;
	ImageView leftImg;
	ImageView rightImg;
	SearchResultInfo item;
}
