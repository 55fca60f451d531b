/*
 * Feeds a grid with one preview image per VarietyTemplate, inflating the item layout once per
 * recycled view and caching its ImageView in a TemplateViewHolder kept as the view's tag.
 * setTemplates replaces the list and refreshes the grid; items and ids are not exposed.
 */
package com.nd.hilauncherdev.widget.variety;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;

import java.util.List;

public class TemplateGridAdapter extends BaseAdapter {

    private List<VarietyTemplate> templates;
    private LayoutInflater inflater;

    protected TemplateGridAdapter() {
        super();
        // The inflater is built from the application context, not from the grid's own context.
        inflater = LayoutInflater.from(LauncherHolder.getApplicationContext());
    }

    public void setTemplates(List<VarietyTemplate> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing before setTemplates is called.
        if (templates != null) {
            return templates.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TemplateViewHolder vh;
        // New rows are inflated and tagged with a holder; recycled rows reuse the tagged holder,
        // skipping findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.variety_templates_grid_item, parent, false);
            vh = new TemplateViewHolder(this);
            vh.previewImage = (ImageView)convertView.findViewById(R.id.preview_iv);
            convertView.setTag(vh);
        } else {
            vh = (TemplateViewHolder)convertView.getTag();
        }

        VarietyTemplate vt = templates.get(position);
        Bitmap preview = null;
        if (vt != null) {
            preview = vt.getPreview();
        }
        // A null template or a template without a preview falls back to the logo drawable, so a
        // recycled row never keeps an old image.
        if (preview != null) {
            vh.previewImage.setImageBitmap(preview);
        } else {
            vh.previewImage.setImageResource(R.drawable.logo);
        }
        return convertView;
    }
}
