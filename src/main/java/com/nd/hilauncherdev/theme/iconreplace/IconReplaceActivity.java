/*
 * Scans the DCIM, Pictures and Downloads folders of shared storage into a map from folder path to
 * its pictures. One GridView then shows either a one-column list of folders or a four-column grid
 * of the tapped folder's pictures. currentFolderKey tells which of the two views is showing:
 * onItemClick switches to pictures and onBackPressed switches back. folderKeys is copied from the
 * map once, after all scans, so a list position always names the same folder.
 */
package com.nd.hilauncherdev.theme.iconreplace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.myphone.myfile.MyFileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * <pre>
 * 图标替换
 * Picks the picture that replaces an icon: first the folders of pictures on the phone (camera,
 * pictures, downloads and the folders in them), then the pictures of the folder tapped. The
 * picture tapped is the result (its file Uri as the data); back goes from the pictures to the
 * folders.
 * </pre>
 */
public class IconReplaceActivity extends Activity implements AdapterView.OnItemClickListener {
	Context context;
	/** Folder path to its pictures (MyFileItem). */
	Map folderImages = new TreeMap();
	/**
	 * Null while the folder list shows.
	 */
	String currentFolderKey;
	private GridView grid;
	private List folderKeys;

	/**
	 * Puts the picture's Uri in the OK result's data and closes the activity.
	 */
	static void access$3000(IconReplaceActivity activity, Uri uri) {
		activity.setResult(RESULT_OK, new Intent().setData(uri));
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		for (String dir : new String[] {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS}) {
			scan(Environment.getExternalStoragePublicDirectory(dir), 0);
		}
		folderKeys = new ArrayList(folderImages.keySet());
		grid = new GridView(this);
		setContentView(grid);
		showFolders();
	}

	/**
	 * Depth 0 is a public folder, and subfolders are entered while depth < 2. For example,
	 * DCIM/Camera/Trip is scanned, but folders below it are not.
	 */
	private void scan(File dir, int depth) {
		File[] files = dir.listFiles();
		// listFiles gives null for a missing or unreadable folder; then nothing is added.
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File f : files) {
			// Lower-cased only for the extension test, so ".JPG" also counts; the stored name
			// keeps its case.
			String name = f.getName().toLowerCase();
			if (f.isDirectory() && depth < 2) {
				scan(f, depth + 1);
			} else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
				// Pictures are grouped under the folder that holds them, not under the top folder.
				List images = (List) folderImages.get(dir.getPath());
				if (images == null) {
					images = new ArrayList();
					folderImages.put(dir.getPath(), images);
				}
				images.add(new MyFileItem(f.getName(), f.getPath()));
			}
		}
	}

	private void showFolders() {
		currentFolderKey = null;
		List names = new ArrayList();
		for (Object key : folderKeys) {
			// The label is the folder name and its picture count, e.g. "Camera (12)".
			names.add(new File((String) key).getName() + " (" + ((List) folderImages.get(key)).size() + ")");
		}
		grid.setNumColumns(1);
		grid.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, names));
		grid.setOnItemClickListener(this);
	}

	/** A folder was tapped: its pictures show. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes folderKeys, which showFolders used in the same order to build the
		// labels.
		currentFolderKey = (String) folderKeys.get(position);
		final List images = (List) folderImages.get(currentFolderKey);
		grid.setNumColumns(4);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return images.size();
			}

			public Object getItem(int position) {
				return images.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View v, ViewGroup parent) {
				if (v == null) {
					v = View.inflate(context, R.layout.icon_choose_gridview_item, null);
				}
				ImageLoadUtils.loadImage(context, (ImageView) v.findViewById(R.id.icon), ((MyFileItem) images.get(position)).getPath());
				return v;
			}
		});
		// This listener replaces the activity as listener, so a tap now picks a picture instead of
		// a folder.
		grid.setOnItemClickListener(new IconReplaceItemClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// In the picture view, back returns to the folder list instead of closing.
		if (currentFolderKey != null) {
			showFolders();
		} else {
			super.onBackPressed();
		}
	}
}
