package com.nd.hilauncherdev.kitset.fileselector;

import android.view.View;

/** Told which file was chosen in the file selector: a path string or the file entry itself. */
public interface FileClickListener {

    Object onClickFile(View view, Object file);
}
