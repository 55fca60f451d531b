package com.felink.android.launcher91.themeshop.fileselector;

import android.content.Context;

import com.nd.hilauncherdev.kitset.fileselector.FileClickListener;
import com.nd.hilauncherdev.kitset.fileselector.FileSelectorDialog;

import java.io.FileFilter;

/**
 * Stand-in for the theme shop's file browser: the project's FileSelectorDialog, reporting the chosen
 * file to the screen that opened it when that screen is a FileClickListener.
 */
public class FileBrowserDialog extends FileSelectorDialog {
    public FileBrowserDialog(Context context, String title, String currentPath, FileFilter fileFilter) {
        super(context, title, currentPath, fileFilter);
        if (context instanceof FileClickListener) {
            setOnFileClickListener((FileClickListener) context);
        }
    }
}
