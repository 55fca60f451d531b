/*
 * Binds category rows for a list of CategoryItem objects set through setCategories. Each row shows
 * a name with its count and a thumbnail. Rows are recycled through a CategoryViewHolder kept as
 * the view tag. Each item holds its thumbnail through a reference. When that reference has been
 * cleared, a placeholder is shown and a CategoryThumbnailTask runs in the background with the
 * adapter, item and holder. The check icon is hidden on every row.
 */
package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    Context context;

    public static final String CATEGORY_TAG = "categoryPhoto";

    private LayoutInflater inflater;

    private List categories;

    public Handler handler = new Handler();

    private List extraItems;

    Bitmap placeholderBitmap = null;

    public CategoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public CategoryAdapter(Context context, List extraItems) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.extraItems = extraItems;
    }

    public int getCount() {
        // A null list counts as empty, but getItem and getView still need a list to be set.
        return null == categories ? 0 : categories.size();
    }

    public Object getItem(int position) {
        return categories.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            holder = new CategoryViewHolder(this);
            // Inflating with a null parent means the row root's layout params from XML are not
            // applied against a parent.
            convertView = inflater.inflate(
                    R.layout.myfile_photo_catgory_item, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.myfile_photo_category_image);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.myfile_photo_category_text);
            holder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.myfile_check_icon);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        CategoryItem item = (CategoryItem) categories.get(position);
        // For example, a name of "Camera" with a count of 12 shows "Camera(12)".
        holder.textView.setText(item.name + "(" + item.count + ")");
        // Clearing the callback unhooks the previous image from the reused ImageView before a new
        // one is set.
        Drawable drawable = holder.imageView.getDrawable();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        // There are three cases. A live bitmap is shown at once. A reference whose bitmap was
        // cleared shows the placeholder and starts a reload. An item with no reference at all
        // shows the placeholder and loads nothing.
        if (null != item.thumbnailRef) {
            if (null != item.thumbnailRef.get()) {
                holder.imageView.setImageBitmap((Bitmap) item.thumbnailRef
                        .get());
            } else {
                holder.imageView
                        .setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
                ThreadUtils.runInBackground(new CategoryThumbnailTask(this,
                        item, holder));
            }
        } else {
            holder.imageView
                    .setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
        }
        // Category rows are never shown as checked, whatever their earlier use.
        holder.checkIcon.setVisibility(View.INVISIBLE);
        return convertView;
    }

    public List getCategories() {
        return categories;
    }

    public void setCategories(List categories) {
        this.categories = categories;
    }

}
