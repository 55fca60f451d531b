/*
 * Binds a photo grid. items holds every MyFileItem to show, and photos holds the ones marked as
 * selected. Rows are recycled through a PhotoViewHolder kept as the view tag, and each bind sets
 * the title, the thumbnail and the check mark. When an item's thumbnail reference has been
 * cleared, a placeholder is shown while a PhotoThumbnailTask runs in the background with the
 * adapter, item and holder.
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
import com.nd.hilauncherdev.myphone.myfile.MyFileItem;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    Context context;

    private LayoutInflater inflater;

    /**
     * This is the full list the grid shows. It stays null, giving zero rows, until the
     * three-argument constructor or setItems supplies it.
     */
    private List items;

    Handler handler = new Handler();

    /**
     * Selected photos are found with contains, so a match depends on MyFileItem's equals.
     */
    private List photos;

    public PhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the selection is set here; the grid stays empty until setItems is called.
     */
    public PhotoAdapter(Context context, List mphotos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.photos = mphotos;
    }

    public PhotoAdapter(Context context, List mphotos, List allPhotos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.photos = mphotos;
        this.items = allPhotos;
    }

    public int getCount() {
        return null == items ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            holder = new PhotoViewHolder(this);
            // 取得布局
            convertView = inflater.inflate(R.layout.myfile_photo_item, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.myfile_photo_image);
            holder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.myfile_check_icon);
            holder.text = (TextView) convertView
                    .findViewById(R.id.myfile_photo_text);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // This cast fails unless items holds MyFileItem objects.
        MyFileItem item = (MyFileItem) items.get(position);
        holder.text.setText(item.getTitle());
        // Clearing the callback unhooks the previous image from the reused ImageView before a new
        // one is set.
        Drawable drawable = holder.image.getDrawable();
        if (drawable != null) {
            drawable.setCallback(null);
        }

        // A live bitmap is shown directly. A cleared reference shows the placeholder and queues a
        // reload. No reference at all leaves the placeholder and loads nothing.
        if (null != item.getThumbnailRef()) {
            if (null != item.getThumbnailRef().get()) {
                holder.image.setImageBitmap((Bitmap) item.getThumbnailRef()
                        .get());
            } else {
                holder.image
                        .setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
                ThreadUtils.runInBackground(new PhotoThumbnailTask(this, item,
                        holder));
            }
        } else {
            holder.image
                    .setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
        }

        // Recycled rows may come from anywhere, so the check icon is set from the selection list
        // on every bind.
        holder.checkIcon.setVisibility(null != photos && photos.contains(item) ? View.VISIBLE
                : View.INVISIBLE);
        return convertView;
    }

    public List getItems() {
        return items;
    }

    /**
     * The list is swapped without notifying observers, so callers must call notifyDataSetChanged
     * for the grid to redraw.
     */
    public void setItems(List items) {
        this.items = items;
    }
}
