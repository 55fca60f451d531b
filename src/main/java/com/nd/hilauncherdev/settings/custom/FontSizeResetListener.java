/*
 * Default-button handler for the font-size dialog. It moves the seekbar to the text_size
 * dimension's position, and FontSizeSeekListener then updates textSize and the label.
 */
package com.nd.hilauncherdev.settings.custom;

import android.view.View;
import android.widget.SeekBar;

import com.dorado.android.launcher91.R;

class FontSizeResetListener implements  android.view.View.OnClickListener
{
	final FontSizeDialog owner;
    FontSizeResetListener(FontSizeDialog owner)
    {
        this.owner = owner;
    }

    public void onClick(View view)
    {
        SeekBar seekbar = owner.seekBar;
        // getDimension returns pixels as a float, and the cast drops the fraction, for example
        // 14.7 becomes 14.
        int i = (int)owner.getContext().getResources().getDimension(R.dimen.text_size);
        seekbar.setProgress(i - owner.minSize);
    }
}
