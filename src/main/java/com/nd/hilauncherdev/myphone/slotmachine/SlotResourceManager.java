/*
 * A single shared cache from symbol number to the bitmap decoded from
 * SlotPrefs.getItemResId(number). getBitmap decodes on the first request and reuses the bitmap
 * afterwards, and release recycles every cached bitmap and empties the map, so later requests
 * decode afresh.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Symbol pictures shared by the reels, decoded once and kept until the slot machine screen goes
 * away.
 */
public class SlotResourceManager {

    private static SlotResourceManager instance;

    private HashMap bitmaps = new HashMap();

    public static synchronized SlotResourceManager getInstance() {
        if (instance == null) {
            instance = new SlotResourceManager();
        }
        return instance;
    }

    public Bitmap getBitmap(Context context, int number) {
        // The int key is boxed to an Integer; a stored null decode result reads as a miss and is
        // decoded again.
        Bitmap bitmap = (Bitmap) bitmaps.get(number);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), SlotPrefs.getItemResId(number));
            bitmaps.put(number, bitmap);
        }
        return bitmap;
    }

    public void release() {
        for (Object bitmap : bitmaps.values()) {
            if (bitmap != null) {
                ((Bitmap) bitmap).recycle();
            }
        }
        bitmaps.clear();
    }
}
