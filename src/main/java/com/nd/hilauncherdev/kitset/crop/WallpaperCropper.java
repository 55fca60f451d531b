package com.nd.hilauncherdev.kitset.crop;

import android.app.Activity;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * Starts making a wallpaper from a picture of the album: the picker's result comes back to the
 * caller under the request code, and its picture goes to CropImageActivity.
 */
public class WallpaperCropper {

    public static void startCrop(Activity activity, int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        IntentUtils.startActivityForResult(activity, pick, requestCode);
    }
}
