package com.nd.hilauncherdev.kitset.fileselector;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * One row of the file list: a file or folder on disk, or a virtual entry with a mode (7 an icon
 * package, whose data is its package name; 8 a named folder, with FolderData; 9 the entry to the
 * third-party icons) and data instead of a file.
 */
public class FileEntry {

	/** 0 for a file on disk. */
	public int mode;

	/** The icon was worked out already. */
	public boolean iconLoaded;

	private File file;
	private Object data;
	private Drawable icon;
	private String name;

	public FileEntry(int mode) {
		this.mode = mode;
	}

	public FileEntry(File file) {
		this.file = file;
		name = file.getName();
	}

	public boolean isVirtual() {
		return file == null;
	}

	public File getFile() {
		return file;
	}

	public Object getData() {
		return data;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
