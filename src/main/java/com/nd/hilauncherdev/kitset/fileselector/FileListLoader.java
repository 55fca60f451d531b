package com.nd.hilauncherdev.kitset.fileselector;

import android.app.Activity;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists a folder off the UI thread, then shows it in the file list (folders first, then files,
 * each by name) with its path. It lists every folder the FileManager opens.
 */
class FileListLoader {

	private final Activity mActivity;
	private final FileListAdapter mAdapter;
	private final TextView mPathView;
	private boolean mLoading;
	/** Counts the loads started; a load whose number is no longer the last is dropped. */
	private int mLoadId;

	FileListLoader(Activity activity, FileListAdapter adapter, TextView pathView, boolean loading) {
		mActivity = activity;
		mAdapter = adapter;
		mPathView = pathView;
		mLoading = loading;
		FileManager.getInstance().mLoader = this;
	}

	synchronized boolean isLoading() {
		return mLoading;
	}

	synchronized void cancel() {
		mLoadId++;
		mLoading = false;
	}

	synchronized void load(final String path, final FileFilter filter) {
		final int id = ++mLoadId;
		mLoading = true;
		ThreadUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				final List entries = list(path, filter);
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						synchronized (FileListLoader.this) {
							if (id != mLoadId) {
								return;
							}
							mLoading = false;
						}
						mPathView.setText(path);
						mAdapter.clear();
						mAdapter.addAll(entries);
					}
				});
			}
		});
	}

	private static List list(String path, FileFilter filter) {
		File[] files = new File(path).listFiles(filter);
		List entries = new ArrayList();
		if (files == null) {
			return entries;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				if (a.isDirectory() != b.isDirectory()) {
					return a.isDirectory() ? -1 : 1;
				}
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		for (File f : files) {
			entries.add(new FileEntry(f));
		}
		return entries;
	}
}
