/*
 * Keeps IconSizeDialog.iconSize and its label in step with the seekbar. The size is minSize plus
 * progress; for example, progress 18 with minSize 30 gives 48.
 */
package com.nd.hilauncherdev.settings.custom;

import android.widget.SeekBar;

import com.dorado.android.launcher91.R;

class IconSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final IconSizeDialog owner;

    IconSizeSeekListener(IconSizeDialog owner)
    {
        this.owner = owner;
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean flag)
    {
        owner.iconSize = owner.minSize + i;
        // The label gets the default-button text in parentheses only when the size equals the
        // value DimenUtil.getDimen returns for app_icon_size; otherwise it shows the plain number.
        if(owner.iconSize == DimenUtil.getDimen(owner.getContext(), R.dimen.app_icon_size))
        {
            owner.sizeText.setText(owner.iconSize + "(" + owner.getContext().getResources().getString(R.string.common_button_default) + ")");
        } else
        {
            owner.sizeText.setText((new StringBuilder()).append("").append(owner.iconSize).toString());
        }
    }
}
