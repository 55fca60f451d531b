/*
 * Holds the views of one result row with no logic of its own. Its package-private fields are set
 * and read directly by the adapter code in this package.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.commonview.MaterialLinearLayout;

/**
 * The views of one SearchResultAdapter row.
 */
class ResultViewHolder {
	TextView label;
	TextView labelSmall;
	ImageView icon;
	View leftDivideLayout;
	View rightDivideLayout;
	ImageView leftImg;
	ImageView rightImg;
	LinearLayout btnResultItem;
	MaterialLinearLayout btnMoreLocalAll;
	LinearLayout guessingWordLayout;
	ImageView listDivisor;
}
