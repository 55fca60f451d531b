/*
 * Supplies one full-screen image view per preview string to the module detail gallery. For each
 * string, getView either loads a drawable from another installed package or passes the string to
 * ImageLoadUtils as a path. Each branch sets the image, so a reused view never keeps the previous
 * picture.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;

import java.util.List;

/**
 * The module's previews, full screen: a file path, or "package@resource id" for a picture of an
 * app; an id the package does not have shows the default preview.
 */
class ModuleDetailGalleryAdapter extends BaseAdapter {
	final LocalModuleDetailActivity activity;
	private final LayoutInflater inflater;
	private final List previews;

	ModuleDetailGalleryAdapter(LocalModuleDetailActivity activity, Context context, Gallery gallery, List previews) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.previews = previews;
	}

	public int getCount() {
		return previews.size();
	}

	public Object getItem(int position) {
		return previews.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View v, ViewGroup parent) {
		// Reuses the recycled view when the gallery offers one; only a null convert view is
		// inflated.
		if (v == null) {
			v = inflater.inflate(R.layout.view_ts_theme_detail_large_image, null);
		}
		ImageView image = (ImageView) v.findViewById(R.id.largePreImg);
		String preview = (String) previews.get(position);
		int at = preview.indexOf('@');
		if (at > 0 && !preview.startsWith("/")) {
			try {
				Resources res = activity.createPackageContext(preview.substring(0, at), 0).getResources();
				image.setImageDrawable(res.getDrawable(Integer.parseInt(preview.substring(at + 1))));
			} catch (Exception e) {
				image.setImageResource(R.drawable.theme_default_prview);
			}
		} else {
			ImageLoadUtils.loadImage(activity.getApplicationContext(), image, preview);
		}
		return v;
	}
}
