/*
 * Caches the five child views of one optimization row, found by id once when the row is inflated,
 * so rebinding a recycled row needs no further lookups; it also keeps the adapter that created it.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

class BsViewHolder {
    public TextView title;
    public TextView brightText;
    public CheckBox checkBox;
    public RelativeLayout layout;
    public ImageView arrow;

    final BsOptimizeAdapter adapter;
    public BsViewHolder(BsOptimizeAdapter bsOptimizeAdapter, View view) {
        adapter = bsOptimizeAdapter;
        // Each id must exist in the inflated row layout; findViewById gives null for a missing
        // one.
        layout = (RelativeLayout) view.findViewById(R.id.bsLayout);
        title = (TextView) view.findViewById(R.id.bsOptimizeTitle);
        brightText = (TextView) view.findViewById(R.id.bsOptimizeBright);
        checkBox = (CheckBox) view.findViewById(R.id.isCheck);
        arrow = (ImageView) view.findViewById(R.id.arrowsImg);
    }
}
