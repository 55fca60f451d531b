package com.nd.hilauncherdev.widget.variety;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A variety widget template, kept as a preview picture in the template dir.
 */
public class VarietyTemplate {
    final String path;

    VarietyTemplate(String path) {
        this.path = path;
    }

    public Bitmap getPreview() {
        return BitmapFactory.decodeFile(path);
    }
}
