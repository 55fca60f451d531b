package com.nd.hilauncherdev.folder.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.ShortcutFactory;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * The items of an open folder as icon views (tagged with their item); a tap goes to the
 * launcher's item click.
 */
public class FolderItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final Launcher launcher;
	final FolderInfo folder;

	public FolderItemAdapter(Launcher launcher, FolderInfo folder) {
		this.launcher = launcher;
		this.folder = folder;
	}

	@Override
	public int getCount() {
		return folder.contents.size();
	}

	@Override
	public Object getItem(int position) {
		return folder.contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShortcutInfo info = folder.contents.get(position);
		View view = ShortcutFactory.createShortcutView(launcher, info);
		// The grid takes the taps and long presses, not the icon.
		view.setOnClickListener(null);
		view.setOnLongClickListener(null);
		view.setClickable(false);
		view.setLongClickable(false);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		launcher.onClick(view);
	}
}
