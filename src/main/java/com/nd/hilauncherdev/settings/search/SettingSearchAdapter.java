/*
 * List adapter that shows settings search results. Each row shows the item's name with its matched
 * characters in red, a summary that is hidden when empty, the parent name, and an icon looked up
 * through SettingSearchManager. Row views are recycled through a SettingSearchViewHolder kept in
 * the view tag.
 */
package com.nd.hilauncherdev.settings.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

import java.util.List;

public class SettingSearchAdapter extends BaseAdapter {

    /**
     * Raw list, expected to hold SettingSearchItem objects; getView casts each entry without
     * checking.
     */
    private List items = null;
    private LayoutInflater inflater = null;
    private Context context;

    public SettingSearchAdapter(Context c, List item) {
        context = c;
        items = item;

        inflater = (LayoutInflater) context.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name = null;
        TextView sum = null;
        TextView parentName = null;
        ImageView icon = null;
        // A new row is inflated and its child views are cached in the tag. A recycled row reuses
        // the cached views instead of calling findViewById again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setting_search_item, null);
            name = (TextView) convertView.findViewById(R.id.setting_search_name);
            sum = (TextView) convertView.findViewById(R.id.setting_search_summary);
            parentName = (TextView) convertView.findViewById(R.id.setting_search_parents_name);
            icon = (ImageView) convertView.findViewById(R.id.setting_search_icon);
            SettingSearchViewHolder itemInfo = new SettingSearchViewHolder(this);
            itemInfo.nameView = name;
            itemInfo.summaryView = sum;
            itemInfo.parentsNameView = parentName;
            itemInfo.iconView = icon;

            convertView.setTag(itemInfo);
        } else {
            SettingSearchViewHolder itemInfo = (SettingSearchViewHolder) convertView.getTag();
            name = itemInfo.nameView;
            sum = itemInfo.summaryView;
            parentName = itemInfo.parentsNameView;
            icon = itemInfo.iconView;
        }

        SettingSearchItem item = (SettingSearchItem) items.get(position);

        // Matched characters are shown in red
        SpannableStringBuilder builder = new SpannableStringBuilder(item.name);
        // Each index colours one character. Indexes at or past the name's length are skipped; for
        // example, with name "Wallpaper" (length 9), index 9 is ignored while index 0 colours the
        // "W".
        for (Integer intI : item.highlightIndexes) {
            int index = intI.intValue();
            if (index < builder.length()) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(foregroundColorSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        name.setText(builder);

        sum.setText(item.summary);
        // summary must be non-null here. An empty summary collapses the row's summary line with
        // GONE, so it takes no space.
        if (item.summary.equals("")) {
            sum.setVisibility(View.GONE);
        } else {
            sum.setVisibility(View.VISIBLE);
        }

        parentName.setText(item.parentsName);

        Drawable iconDrawble = SettingSearchManager.getInstance().loadIcon(context, item.iconSrc);
        if (iconDrawble != null) {
            icon.setImageDrawable(iconDrawble);
        } else {
            // The image is cleared explicitly so a recycled row never keeps the previous item's
            // icon.
            icon.setImageDrawable(null);
        }

        return convertView;
    }

}
