/*
 * Keeps FontSizeDialog.textSize and its label in step with the seekbar. The size is minSize plus
 * progress; for example, progress 4 with minSize 10 gives 14.
 */
package com.nd.hilauncherdev.settings.custom;

import android.widget.SeekBar;

import com.dorado.android.launcher91.R;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final FontSizeDialog owner;

    FontSizeSeekListener(FontSizeDialog owner)
    {
        this.owner = owner;
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
    	FontSizeDialog fontsizedialog = owner;
    	fontsizedialog.textSize = fontsizedialog.minSize + progress;
        // The comparison is an exact float match against the text_size dimension in pixels. Only
        // on a match does the label get the default-button text in parentheses, such as
        // "14(Default)".
        if(((float)owner.textSize) == owner.getContext().getResources().getDimension(R.dimen.text_size))
        {
            owner.sizeText.setText(owner.textSize + "(" + owner.getContext().getResources().getString(R.string.common_button_default) + ")");
        } else
        {
            owner.sizeText.setText("" + owner.textSize);
        }
    }
}
