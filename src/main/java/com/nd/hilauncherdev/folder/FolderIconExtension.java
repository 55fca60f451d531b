package com.nd.hilauncherdev.folder;

/**
 * The folder icons' entry among the icon extensions the launcher registers at start-up.
 */
public class FolderIconExtension {
}
