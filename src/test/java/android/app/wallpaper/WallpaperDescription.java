package android.app.wallpaper;

/**
 * Placeholder for a class of Android 16 that Robolectric 4.18.1's wallpaper shadow names; the SDK 35
 * jar lacks it, so every WallpaperManager call under Robolectric would fail without it. Test class path only.
 */
public final class WallpaperDescription {
}
