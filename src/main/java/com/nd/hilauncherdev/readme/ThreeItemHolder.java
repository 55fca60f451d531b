/*
 * Caches a row's TextView so ThreeItemAdapter looks it up only once per inflated row.
 */
package com.nd.hilauncherdev.readme;

import android.view.View;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

class ThreeItemHolder {
    final NewUserViewThree owner;
    /**
     * 文本
     */
    public TextView text;

    public ThreeItemHolder(NewUserViewThree owner, View view) {
        this.owner = owner;
        // text stays null if the row layout has no readme_item view.
        text = (TextView) view.findViewById(R.id.readme_item);
    }
}
