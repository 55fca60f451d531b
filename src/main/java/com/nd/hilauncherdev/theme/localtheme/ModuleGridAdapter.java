/*
 * Fills a GridView in LocalModuleManagerView with one cell per ModuleItemInfo in modules. Cells
 * are inflated from the _three or _two grid item layout according to moduleView.wideLayout, and
 * they cache their views in a ModuleHolder tag. Each cell shows the name, a using mask when its
 * position equals moduleView.selectedIndex, and a thumbnail. For id "0" the thumbnail is a
 * built-in drawable chosen by moduleView.moduleType; otherwise it is an image file under
 * LauncherPaths.MODULE_DIR.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.theme.module.ModuleItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 模块管理适配器
 */
class ModuleGridAdapter extends BaseAdapter {

    final LocalModuleManagerView moduleView;
    private GridView gridView;
    private List modules = new ArrayList();// 模块相关信息

    public ModuleGridAdapter(LocalModuleManagerView moduleView, List modules, GridView gridView) {
        this.moduleView = moduleView;
        this.gridView = gridView;
        // The list is held by reference, so clear() also empties the caller's list.
        this.modules = modules;
    }

    @Override
    public Object getItem(int position) {
        return getModule(position);
    }

    public int getCount() {
        return modules.size();
    }

    public void clear() {
        modules.clear();
    }

    public ModuleItemInfo getModule(int i) {
        // Past the end this returns null, which getView treats as no data.
        if (i >= modules.size()) {
            return null;
        } else {
            return (ModuleItemInfo) modules.get(i);
        }
    }

    public long getItemId(int i) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }

    public View getView(int position, View v, ViewGroup parent) {
        ModuleHolder h = null;
        if (v == null) {
            // The layout is picked only on inflate; a recycled view keeps the layout it was
            // created with even if wideLayout changes.
            v = View.inflate(moduleView.context, moduleView.wideLayout ? R.layout.theme_module_local_grid_item_three : R.layout.theme_module_local_grid_item_two, null);
            h = new ModuleHolder(moduleView);
            h.thumbView = (ImageView) v.findViewById(R.id.thumb);
            h.usingMask = (ImageView) v.findViewById(R.id.mask_using);
            h.upgradeMask = (ImageView) v.findViewById(R.id.mask_upgradeable);
            h.nameView = (TextView) v.findViewById(R.id.name);
            v.setTag(h);
        } else {
            h = (ModuleHolder) v.getTag();
        }

        // 设置模块数据
        ModuleItemInfo moduleItem = getModule(position);

        // 模块数据为空
        if (moduleItem == null) {
            // The view is returned as is, still showing whatever it held before.
            return v;
        }

        // 设置模块名称
        h.nameView.setText(moduleItem.getName());

        // 设置模块应用的遮罩
        if (moduleView.selectedIndex == position) {
            // INVISIBLE rather than GONE keeps the mask's space in the cell.
            h.usingMask.setVisibility(View.VISIBLE);
        } else {
            h.usingMask.setVisibility(View.INVISIBLE);
        }

        // Id "0" uses a built-in thumbnail and returns early, so no file is looked up.
        if ("0".equals(moduleItem.getId())) {
            if ("icons".equals(moduleView.moduleType)) {
                h.thumbView.setImageDrawable(moduleView.context.getResources().getDrawable(R.drawable.module_icons_thumb));
            } else if ("weather".equals(moduleView.moduleType)) {
                h.thumbView.setImageDrawable(moduleView.context.getResources().getDrawable(R.drawable.module_weather_thumb));
            } else {
                h.thumbView.setImageDrawable(moduleView.context.getResources().getDrawable(R.drawable.theme_shop_theme_default_thumb));
            }
            return v;
        }
        // 设置模块ICON
        String thumbnailFile = "";
        //短信、锁屏模块使用预览图
        if ("widget@sms".equals(moduleView.moduleType) || "widget@lockscreen".equals(moduleView.moduleType)) {
            // 优先使用.b文件
            thumbnailFile = LauncherPaths.MODULE_DIR + moduleView.moduleType.replace("@", "/")
                    + "/" + moduleItem.getId().replace(" ", "_") + "/" + moduleView.moduleType.replace("@", "/") + "/preview.b";
            // Example: type "widget@sms" and id "my theme" give MODULE_DIR +
            // "widget/sms/my_theme/widget/sms/preview.b"; if that file is missing, preview.jpg is
            // used without checking that it exists.
            if (!new File(thumbnailFile).exists()) {
                thumbnailFile = LauncherPaths.MODULE_DIR + moduleView.moduleType.replace("@", "/")
                        + "/" + moduleItem.getId().replace(" ", "_") + "/" + moduleView.moduleType.replace("@", "/") + "/preview.jpg";
            }
        } else {
            // 优先使用.b文件
            thumbnailFile = LauncherPaths.MODULE_DIR + moduleView.moduleType.replace("@", "/")
                    + "/" + moduleItem.getId().replace(" ", "_") + "/" + moduleView.moduleType.replace("@", "/") + "/thumbnail.b";
            // Same pattern: type "icons" and id "a b" give MODULE_DIR +
            // "icons/a_b/icons/thumbnail.b", falling back to thumbnail.jpg.
            if (!new File(thumbnailFile).exists()) {
                thumbnailFile = LauncherPaths.MODULE_DIR + moduleView.moduleType.replace("@", "/")
                        + "/" + moduleItem.getId().replace(" ", "_") + "/" + moduleView.moduleType.replace("@", "/") + "/thumbnail.jpg";
            }
        }

        ImageLoadUtils.loadImage(moduleView.getContext(), h.thumbView, thumbnailFile);

        return v;
    }

}
