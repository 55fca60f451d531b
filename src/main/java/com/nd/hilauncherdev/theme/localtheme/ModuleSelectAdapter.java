/*
 * Backs a selectable list of ThemeModuleInfo entries for LocalThemeDetailActivity, each row
 * showing a name and a green or gray check image. toggleItem flips an entry's selected flag and
 * redraws the list. The last entry is kept apart: getSelectedModules never includes it, and
 * isOtherSelected looks only at it.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.theme.module.ThemeModuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块选择适配器
 */
class ModuleSelectAdapter extends BaseAdapter {
    final LocalThemeDetailActivity activity;
    private LayoutInflater inflater;
    List items = new ArrayList();

    public ModuleSelectAdapter(LocalThemeDetailActivity localthemedetailactivity, Context context, List items) {
        activity = localthemedetailactivity;
        inflater = LayoutInflater.from(context);
        // The list is held by reference, and its items must be ThemeModuleInfo objects.
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public int getCount() {
        return items.size();
    }

    public ThemeModuleInfo getEntry(int i) {
        if (i < items.size()) {
            return (ThemeModuleInfo) items.get(i);
        } else {
            return null;
        }
    }

    public long getItemId(int i) {
        return i;
    }

    public void toggleItem(int i) {
        ThemeModuleInfo h = getEntry(i);
        // An index past the end is ignored.
        if (h != null) {
            h.selected = !h.selected;
            this.notifyDataSetChanged();
        }
    }

    /**
     * 获取被选中的模块列表（不含最后一项）
     */
    public List getSelectedModules() {
        List selectedModuleItems = new ArrayList();
        // Stopping at size - 1 skips the last entry; with four entries and the first and third
        // checked, two items come back.
        for (int i = 0; i < items.size() - 1; i++) {
            if (((ThemeModuleInfo) items.get(i)).selected) {
                ThemeModuleItem item = new ThemeModuleItem();
                item.setId(activity.theme.getId());
                item.setKey(((ThemeModuleInfo) items.get(i)).key);
                // Each item carries the detail activity's theme id, the entry key and type 0.
                item.setType(0);
                selectedModuleItems.add(item);
            }
        }
        return selectedModuleItems;
    }

    /**
     * 其他模块是否被选中
     */
    public boolean isOtherSelected() {
        // The count check avoids reading index -1 on an empty list; true needs the last key to be
        // "other" and selected.
        if (getCount() > 0) {
            ThemeModuleInfo entry = (ThemeModuleInfo) items.get(getCount() - 1);
            if (entry != null && "other".equals(entry.key) && entry.selected) {
                return true;
            }
        }
        return false;
    }

    public View getView(int position, View v, ViewGroup parent) {
        ModuleSelectHolder h = null;

        if (v == null) {
            v = inflater.inflate(R.layout.theme_local_module_select_item, null);
            h = new ModuleSelectHolder(activity, v);
            v.setTag(h);
        } else {
            h = (ModuleSelectHolder) v.getTag();
        }

        // 设置模块数据
        ThemeModuleInfo item = getEntry(position);

        h.nameView.setText(item.name);

        h.checkView.setImageResource(item.selected ?
                R.drawable.app_market_security_green : R.drawable.app_market_security_gray);

        return v;
    }
}
