package com.nd.hilauncherdev.kitset.fileselector;

/**
 * The data of a named folder entry (mode 8) in the file list.
 */
public class FolderData {
	public String name;
}
