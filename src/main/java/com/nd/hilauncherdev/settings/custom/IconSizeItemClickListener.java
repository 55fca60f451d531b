/*
 * Applies a tap in the icon-size list. It first repaints the radio image of each laid-out row so
 * only the tapped position shows as selected. Positions 0 to 2 then refresh the icon cache, store
 * the type through IconSizeHelper, refresh the preference summary, set the large-icon flag (true
 * only for 2) and dismiss the dialog. Position 3 reveals the custom-size panel and grows the
 * dialog window to 350dp. Any other position just dismisses.
 */
package com.nd.hilauncherdev.settings.custom;

import android.preference.Preference;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.config.icon.IconSizeManager;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconSizeHelper;
import com.nd.hilauncherdev.settings.IconAndFolderSettingsActivity;

class IconSizeItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final ListView listView;
    final IconSizeDialog owner;
    final Preference preference;
    final LinearLayout layout;

    IconSizeItemClickListener(IconSizeDialog owner, ListView listView, Preference preference, LinearLayout layout)
    {
        this.owner = owner;
        this.listView = listView;
        this.preference = preference;
        this.layout = layout;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Only rows currently laid out are children, and a child's index equals its adapter
        // position only while the first row is the first child.
        int i = listView.getChildCount();
        for(int index = 0; index < i; index++)
        {
            View childAt = parent.getChildAt(index);
            ImageView imageView1;
            // If the lookup throws, the image is treated as null and that row is skipped rather
            // than aborting the repaint.
            try
            {
                imageView1 = (ImageView)childAt.findViewById(R.id.setting_screen_effects_radio);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                imageView1 = null;
            }
            if(imageView1 != null)
                if(index != position)
                    imageView1.setImageResource(R.drawable.myphone_radiobtn_unselected);
                else
                    imageView1.setImageResource(R.drawable.myphone_radiobtn_selected);
        }

        switch (position)
        {
            case 0:
                // refreshIconCache runs first, before the new type and large-icon flag are stored,
                // so it compares the choice with the mode as it was before the tap.
                owner.refreshIconCache(owner.context, position);
                IconSizeHelper.setIconSizeType(owner.context, position);
                // The summary is read back after setIconSizeType, so it reflects the type just
                // stored.
                preference.setSummary(IconAndFolderSettingsActivity.getIconSizeName(owner.context));
                IconSizeManager.getInstance().setLargeIcon(owner.context, false);
                owner.dialog.dismiss();
                break;
            case 1:
                owner.refreshIconCache(owner.context, position);
                IconSizeHelper.setIconSizeType(owner.context, position);
                preference.setSummary(IconAndFolderSettingsActivity.getIconSizeName(owner.context));
                IconSizeManager.getInstance().setLargeIcon(owner.context, false);
                owner.dialog.dismiss();
                break;
            case 2:
                owner.refreshIconCache(owner.context, position);
                IconSizeHelper.setIconSizeType(owner.context, position);
                preference.setSummary(IconAndFolderSettingsActivity.getIconSizeName(owner.context));
                IconSizeManager.getInstance().setLargeIcon(owner.context, true);
                owner.dialog.dismiss();
                break;
            case 3:
                LinearLayout linearLayout = layout;
                linearLayout.setVisibility(View.VISIBLE);
                // The window attributes are changed in place and written back, so the taller 350dp
                // window has room for the revealed panel.
                WindowManager.LayoutParams windowLayoutParams = owner.dialog.getWindow().getAttributes();
                windowLayoutParams.height = DisplayUtils.dipToPx(owner.getContext(), 350);
                owner.dialog.getWindow().setAttributes(windowLayoutParams);
                break;
            default:
                owner.dialog.dismiss();
                break;
        }
    }
}
