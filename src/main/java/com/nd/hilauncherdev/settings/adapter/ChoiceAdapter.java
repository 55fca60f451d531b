/*
 * Feeds the rows of a single-choice settings dialog and marks the row whose value matches the
 * selection with a radio image. The constructor reads the selection as text from the "settings"
 * preferences, and setSelectedValue moves the check and redraws the rows. bindDialog shows the
 * dialog that holds the list and then sets its window height in dp.
 */
package com.nd.hilauncherdev.settings.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * Rows of a single-choice settings dialog; the row whose value is stored under key (in the
 * "settings" preferences, as text) is checked.
 */
public class ChoiceAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;
    private final String[] values;
    private final int layout;
    private String selectedValue;

    public ChoiceAdapter(Context context, String[] names, String[] values, int layout, String key) {
        this.context = context;
        this.names = names;
        this.values = values;
        this.layout = layout;
        // With no stored value the first value is taken, so the first row appears checked; with an
        // empty values array the selection is null and no row matches.
        selectedValue = context.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(key, values.length > 0 ? values[0] : null);
    }

    public void setSelectedValue(String value) {
        selectedValue = value;
        // Redraws the rows so the radio image follows the new value.
        notifyDataSetChanged();
    }

    /**
     * Shows the dialog holding the list, heightDp tall.
     */
    public void bindDialog(Dialog dialog, Context ctx, DialogInterface.OnDismissListener onDismiss, int heightDp) {
        // With a null listener, any dismiss listener the dialog already has is left in place.
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
        dialog.show();
        // The height is set after show, on the dialog window's own attributes, converted from
        // heightDp to pixels.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = DisplayUtils.dipToPx(ctx, heightDp);
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public int getCount() {
        // The count comes from names, so values needs at least as many entries as names.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given. The layout must contain android.R.id.text1 and
        // setting_screen_effects_radio, which are looked up on every call.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(names[position]);
        ((ImageView) view.findViewById(R.id.setting_screen_effects_radio)).setImageResource(values[position].equals(selectedValue)
                ? R.drawable.myphone_radiobtn_selected : R.drawable.myphone_radiobtn_unselected);
        return view;
    }
}
