package com.nd.hilauncherdev.kitset.fileselector;

import java.io.File;
import java.io.FileFilter;

/**
 * The folder the file selector shows. Opening another folder has the loader registered here
 * list it.
 */
public class FileManager {

	private static final FileManager INSTANCE = new FileManager();

	private String mCurrentPath = "/";

	/** Lists each folder opened here; set by the loader. */
	FileListLoader mLoader;

	public static FileManager getInstance() {
		return INSTANCE;
	}

	public String getCurrentPath() {
		return mCurrentPath;
	}

	public void setCurrentPath(String path) {
		mCurrentPath = path;
	}

	/** Opens the parent folder and returns its path; at the top the path stays as it is. */
	public String upLevel(FileFilter filter) {
		File parent = new File(mCurrentPath).getParentFile();
		if (parent != null) {
			open(parent.getAbsolutePath(), filter);
		}
		return mCurrentPath;
	}

	/** Opens the entry when it is a folder on disk; files and virtual entries stay where they are. */
	public void openEntry(FileEntry entry, FileFilter filter) {
		if (!entry.isVirtual() && entry.getFile().isDirectory()) {
			open(entry.getFile().getAbsolutePath(), filter);
		}
	}

	private void open(String path, FileFilter filter) {
		mCurrentPath = path;
		if (mLoader != null) {
			mLoader.load(path, filter);
		}
	}
}
