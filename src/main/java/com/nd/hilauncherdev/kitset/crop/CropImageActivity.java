/*
 * Lets the user pick a region of a picture, rotate it, choose a filter and a scrolling mode, then
 * sets the result as the wallpaper. onCreate loads the source through loadSourceImage, keeps a
 * screen-fitted copy in scaledBitmap for display, and wires the filter strip and buttons, while
 * SetupCropTask and mUpdateRunnable work on the crop highlight. Applying runs ApplyWallpaperTask
 * from a waiting dialog: cropBitmap maps the overlay rectangle back onto the unrotated
 * sourceBitmap, then applyWallpaper filters, pads and installs it and saves the source in the
 * background. The mBusy flag, read through synchronized accessors, keeps rotate and apply from
 * overlapping.
 */
package com.nd.hilauncherdev.kitset.crop;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.view.ApplyWaitingDialog;
import com.nd.hilauncherdev.datamodel.PathConfig;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingItemSelectedListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.kitset.ViewHelper;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.LauncherActions;
import com.nd.hilauncherdev.launcher.LauncherBroadcasts;
import com.nd.hilauncherdev.launcher.edit.data.item.EditItemInfo;
import com.nd.hilauncherdev.settings.SettingsManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity implements View.OnClickListener, SlidingItemSelectedListener {

    public static final String EXTRA_PICK_PIC_FROM_ALBUM = "pick_pic_from_album";

    /**
     * Static, so it is shared across instances; onCreate sets it to the external cache directory,
     * or to an empty string when external storage is missing.
     */
    public static String cacheDir;
    private final static String TAG = "CropImageActivity";
    public static final String EXTRA_CURRENT_WALLPAPER_PATH = "current_wallpaper_path";
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public final static String ACTION_WALLPAPER_EDIT = "com.nd.android.pandahome.wallpaper_edit";
    public static final String EXTRA_IS_ROLLING = "isWallpaperRolling";
    public static final String EXTRA_SET_RESULT = "set_result";
    /**
     * Kept in cacheDir; when present it is the first source tried for the current-wallpaper case,
     * and clearTempWallpaper deletes it.
     */
    public static final String TEMP_WALLPAPER_FILE_NAME = "current_wallpaper_temp.jpg";
    /**
     * A 960x800 source counts as a preset size, so it is neither downsampled on decode nor shrunk
     * when cropped.
     */
    public static final int MAX_WIDTH = 960;
    public static final int MAX_HEIGHT = 800;
    public static String defaultCacheDir = PathConfig.CACHES_HOME;
    public static final int REQUEST_CROP = 13;
    /**
     * Static, so the last tapped filter position outlives this activity instance.
     */
    public static int selectedFilterIndex = 0;

    final Handler mHandler = new Handler();
    boolean mInitialized = false;

    /**
     * True while a rotation or an apply is in progress; read and written only through the
     * synchronized isApplying and setApplying.
     */
    private boolean mBusy = false;

    int screenWidth;
    int screenHeight;
    int sourceWidth;
    int sourceHeight;
    int scaledWidth;
    int scaledHeight;
    /**
     * Only loadBitmap changes it, and only to 2, when it decoded the picture at half resolution.
     */
    int sampleSize = 1;

    /**
     * Supplies the crop rectangle; applyWallpaper does nothing while it is null.
     */
    HighlightView cropOverlay;
    Bitmap scaledBitmap;
    private Dialog applyDialog;

    boolean wallpaperRolling = true;
    boolean setResult = false;
    CropImageReceiver wallpaperReceiver;
    CropImageView cropImageView;
    /**
     * Grows by 90 on each rotate tap; cropBitmap reduces it modulo 360, so 450 acts as 90.
     */
    int rotation = 0;
    /**
     * Ratio from sourceBitmap to scaledBitmap, e.g. 0.5 when a 2160-wide source is shown on a
     * 1080-wide screen, and 1 when no downscaling happened.
     */
    float scale = 1;
    private boolean applied = false;
    /**
     * Set on the first applyWallpaper call so a repeated run does not set the wallpaper twice.
     */
    boolean applyStarted;
    boolean mLoaded;
    private Bitmap sourceBitmap;
    HighlightView cropHighlight;
    private boolean externalStorageAvailable = true;
    EditorCallback mEditorCallback;
    /**
     * With a 1080x1920 screen these give decode thresholds of 1944 px in width or 3456 px in
     * height; see loadBitmap.
     */
    private final float mScaleFactorWidth = 1.8f;
    private final float mScaleFactorHeight = 1.8f;
    private String imagePath;
    /**
     * False on devices that cannot scroll the wallpaper; rolling is then forced off and the scroll
     * button only shows a toast.
     */
    private boolean rollingSupported = true;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.myphone_wp_cropimage_new);

        // Without external storage cacheDir stays empty and saveInBackground later skips saving.
        externalStorageAvailable = NetworkUtils.isSdCardAvailable();
        cacheDir = externalStorageAvailable ? getCacheDirectory(this) : "";

        int[] screenWH = DisplayUtils.getScreenSize();
        screenWidth = screenWH[0];
        screenHeight = screenWH[1];

        applied = false;
        // loadSourceImage has already called finish and shown a toast on failure; returning here
        // keeps the views from being set up without a bitmap.
        if (!loadSourceImage()) {
            return;
        }

        cropImageView = (CropImageView) findViewById(R.id.image);

        ViewHelper.prepareView(cropImageView);

        // The view is given the displayed bitmap's size, which differs from the source size when
        // loadSourceImage downscaled it.
        cropImageView.setImageWH(scaledBitmap.getWidth(), scaledBitmap.getHeight());

        // The strip of filter previews over this picture; a tapped filter comes to onItemSelected.
        FilterEditView filterView = (FilterEditView) findViewById(R.id.filter_edit_view);
        filterView.setWallPaper(scaledBitmap);
        filterView.reloadItems();
        filterView.updateList();

        findViewById(R.id.discard).setOnClickListener(this);
        findViewById(R.id.wallpaper_apply).setOnClickListener(this);
        findViewById(R.id.rotate).setOnClickListener(this);

        findViewById(R.id.crop_wp_scroll).setOnClickListener(this);
        findViewById(R.id.crop_wp_not_scroll).setOnClickListener(this);

        // Shows scaledBitmap and starts SetupCropTask; setRolling then removes cropHighlight and
        // runs mUpdateRunnable for the initial mode.
        setupCropView(false);
        setRolling(wallpaperRolling);

        // Registered only when loading succeeded; onDestroy checks for null because an early
        // return above skips this.
        wallpaperReceiver = new CropImageReceiver(this);
        IntentFilter filter = new IntentFilter(LauncherActions.RECEIVER_ACTION);
        registerReceiver(wallpaperReceiver, filter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wallpaper_apply:
                cropImageView.stopAnimation();// 停止动画
                // Ignored while rotation or apply is marked busy; the dialog is built once with
                // ApplyWallpaperTask and reused on later taps.
                if (!isApplying()) {
                    if (applyDialog == null) {
                        applyDialog = new ApplyWaitingDialog.Builder(
                                this)
                                .setMessage(getApplicationContext().getString(R.string.wallpaper_apply_loading))
                                .setAutoDismiss(false)
                                .setRunnableRunOnThread(new ApplyWallpaperTask())
                                .create();
                    }
                    applyDialog.show();
                }
                break;
            case R.id.discard:
                finish();
                break;
            case R.id.rotate:
                if (!isApplying()) {
                    rotateImage();
                }
                break;
            case R.id.crop_wp_scroll:
                // Devices without scrolling support only get a toast; otherwise rolling is
                // switched on unless it is already on.
                if (!rollingSupported) {
                    Toast.makeText(this, R.string.editor_filter_htcone_no_roll, Toast.LENGTH_LONG).show();
                } else {
                    if (!wallpaperRolling) {
                        setRolling(true);
                    }
                }
                break;
            case R.id.crop_wp_not_scroll:
                // Acts only when leaving rolling mode; the toast sits at the top, offset by the
                // bottom-content dimension.
                if (wallpaperRolling) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.wallpaper_not_scroll_description), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, getResources().getDimensionPixelSize(R.dimen.myphone_bottom_content));
                    toast.show();
                    setRolling(false);
                }
                break;
        }
    }

    /**
     * 设置滤镜效果
     */
    @Override
    protected void onResume() {
        // Re-reads the stored filter path each time the activity comes forward, so the preview
        // shows the saved choice.
        String curFilterName = SettingsManager.getInstance().getWallpaperFilterPath();
        cropImageView.setFilterImage(curFilterName);
        cropImageView.invalidate();
        super.onResume();
    }

    /**
     * Fills sourceBitmap and scaledBitmap from the intent; when no picture can be loaded it
     * finishes the activity and returns false.
     */
    private boolean loadSourceImage() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            imagePath = extras.getString(EXTRA_IMAGE_PATH);
            // Rolling defaults to on and result-setting to off when the extras omit them.
            wallpaperRolling = extras.getBoolean(EXTRA_IS_ROLLING, true);
            setResult = extras.getBoolean(EXTRA_SET_RESULT, false);
        }

        // Device support overrides the extra: unsupported devices start non-rolling whatever the
        // caller asked.
        if (isRollingUnsupported()) {
            rollingSupported = false;
            wallpaperRolling = false;
        }

        // The path may equal the EXTRA_CURRENT_WALLPAPER_PATH key string itself, requesting the
        // current wallpaper: the cached temp copy is tried first, then the system wallpaper
        // drawable.
        if (isCurrentWallpaperSource()) {
            boolean tmpDirExist = FileUtils.isFileExists(cacheDir, TEMP_WALLPAPER_FILE_NAME);
            if (tmpDirExist) {
                sourceBitmap = loadBitmap(cacheDir + "/" + TEMP_WALLPAPER_FILE_NAME);
            }

            if (!tmpDirExist || sourceBitmap == null) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                Drawable drawable = wallpaperManager.peekDrawable();
                if (drawable != null) {
                    sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
                }
            }
        } else {
            if (imagePath == null) {
                imagePath = intent.getDataString();
            }
            sourceBitmap = loadBitmap(imagePath);
        }

        if (sourceBitmap == null) {
            finish();
            Toast.makeText(this, R.string.editor_filter_no_wallpaper, Toast.LENGTH_SHORT).show();
            return false;
        }else{
            sourceWidth = sourceBitmap.getWidth();
            sourceHeight = sourceBitmap.getHeight();
            scale = 1;

            // Downscales only when both sides exceed the screen and the size is not a preset,
            // using the width ratio alone: a 2160x3840 source on a 1080x1920 screen gives 0.5 and
            // a 1080x1920 display copy, while 2160x1000 is kept at full size.
            if (!isSourceSizePreset() && sourceWidth > screenWidth && sourceHeight > screenHeight) {
                scale = (float) screenWidth / sourceBitmap.getWidth();// 只有宽度超过才会有对应的数据
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
            } else {
                scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth, sourceHeight, null, true);
            }
            scaledWidth = scaledBitmap.getWidth();
            scaledHeight = scaledBitmap.getHeight();
            return true;
        }
    }

    /**
     * True for one specific machine name or any device the utility flags as non-rolling; a failure
     * reading the name counts as no match.
     */
    private boolean isRollingUnsupported() {
        boolean isHtcOne = false;
        try {
            String modeName = NetworkUtils.getMachineName();
            isHtcOne = modeName.contains("HTC D610t");
        } catch (Exception e) {
        }
        return isHtcOne || NetworkUtils.isNoRollingDevice();
    }

    /**
     * Preset sizes are 960x800, twice the screen width by the screen height, and twice the
     * half-screen width by its height; they skip downscaling in loadSourceImage and shrinking in
     * cropBitmap.
     */
    final boolean isSourceSizePreset() {
        return MAX_WIDTH == sourceWidth && MAX_HEIGHT == sourceHeight
                || screenWidth * 2 == sourceWidth && screenHeight == sourceHeight // 双屏尺寸
                || isHalfScreenSize(sourceWidth, sourceHeight); // Nx2 * N
    }

    /**
     * Same test as isSourceSizePreset but on given dimensions, so loadBitmap can use it before
     * sourceWidth and sourceHeight are set.
     */
    private boolean isPresetSize(int w, int h) {
        return MAX_WIDTH == w && MAX_HEIGHT == h
                || screenWidth * 2 == w && screenHeight == h // 双屏尺寸
                || isHalfScreenSize(w, h); // Nx2 * N
    }

    private boolean isHalfScreenSize(int width, int height) {
        int[] widthAndHeight = com.nd.hilauncherdev.kitset.util.WallpaperUtils.getHalfScreenSize(screenWidth, screenHeight);
        // For example, if the half-screen size is 540x960, only a 1080x960 image matches.
        return widthAndHeight[0] * 2 == width && widthAndHeight[1] == height;// 半屏尺寸
    }

    private boolean isCurrentWallpaperSource() {
        return imagePath != null && imagePath.equals(EXTRA_CURRENT_WALLPAPER_PATH);
    }

    /**
     * Removes the old highlight first, then runs mUpdateRunnable directly on the calling thread.
     */
    private void setRolling(boolean rolling) {
        wallpaperRolling = rolling;
        updateRollingViews();
        cropImageView.removeHighlight(cropHighlight);
        mUpdateRunnable.run();
    }

    private void updateRollingViews() {
        // Leaves the buttons unchanged in the rolling state on unsupported devices.
        if (!rollingSupported && wallpaperRolling) {
            return;
        }
        ImageView scrollItemImage = (ImageView) findViewById(R.id.scroll_item_image);
        ImageView noScrollItemImage = (ImageView) findViewById(R.id.noscroll_item_image);
        TextView scrollTextView = (TextView) findViewById(R.id.scroll_title);
        TextView noScrollTextView = (TextView) findViewById(R.id.no_scroll_title);

        if (wallpaperRolling) {
            scrollItemImage.setImageResource(R.drawable.edit_mode_wallpaper_roll_yes_pressed);
            noScrollItemImage.setImageResource(R.drawable.edit_mode_wallpaper_roll_no_normal);

            // The selected label is opaque white and the other half-transparent white.
            scrollTextView.setTextColor(0xFFFFFFFF);
            noScrollTextView.setTextColor(0x7fffffff);
        } else {
            scrollItemImage.setImageResource(R.drawable.edit_mode_wallpaper_roll_yes_normal);
            noScrollItemImage.setImageResource(R.drawable.edit_mode_wallpaper_roll_no_pressed);

            scrollTextView.setTextColor(0x7fffffff);
            noScrollTextView.setTextColor(0xFFFFFFFF);
        }
    }

    /**
     * Decodes a content URI, a file: URI or a plain path in two passes, bounds first and then
     * pixels, possibly at half resolution; returns null for a null path or on any exception.
     */
    private Bitmap loadBitmap(String imagePath) {
        Bitmap bmp = null;
        if (imagePath != null) {
            InputStream is = null;
            try {
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = true;

                // The bounds pass consumes the stream, so it is closed and reopened for the real
                // decode.
                if (imagePath.indexOf("content://") != -1) {
                    ContentResolver cr = getContentResolver();
                    is = cr.openInputStream(Uri.parse(imagePath));
                    BitmapFactory.decodeStream(is, null, bitmapOptions);
                    is.close();
                    is = cr.openInputStream(Uri.parse(imagePath));
                } else {
                    // Strips the scheme, so file:/sdcard/a.jpg becomes /sdcard/a.jpg.
                    if (imagePath.indexOf("file:/") != -1) {
                        imagePath = imagePath.substring(imagePath.indexOf(":/") + 1);
                    }
                    is = new FileInputStream(imagePath);
                    BitmapFactory.decodeStream(is, null, bitmapOptions);
                    is.close();
                    is = new FileInputStream(imagePath);
                }

                bitmapOptions.inJustDecodeBounds = false;
                bitmapOptions.inSampleSize = 1;

                // outWidth and outHeight stay -1 when the bounds pass fails; such images, and
                // preset sizes, decode at full size.
                if (!isPresetSize(bitmapOptions.outWidth, bitmapOptions.outHeight) && bitmapOptions.outWidth != -1 && bitmapOptions.outHeight != -1) {
                    // Landscape images are tested on height and portrait ones on width: on a
                    // 1080x1920 screen a 4000x3500 image exceeds 3456 in height and a 3000x4000
                    // one exceeds 1944 in width, so both decode at half size.
                    if (bitmapOptions.outWidth > bitmapOptions.outHeight) {
                        if (bitmapOptions.outHeight > screenHeight * mScaleFactorHeight) {
                            bitmapOptions.inSampleSize = 2;
                            sampleSize = 2;
                        }
                    } else {
                        if (bitmapOptions.outWidth > screenWidth * mScaleFactorWidth) {
                            bitmapOptions.inSampleSize = 2;
                            sampleSize = 2;
                        }
                    }
                }
                bmp = BitmapFactory.decodeStream(is, null, bitmapOptions);
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return bmp;
    }

    /**
     * Skipped once finishing; isRestore is true after a rotation, when the old highlight is
     * removed and mUpdateRunnable rerun before SetupCropTask starts in the background.
     */
    private void setupCropView(boolean isRestore) {
        if (!isFinishing()) {
            cropImageView.setImageBitmapResetBase(scaledBitmap, true);
            if (isRestore) {
                if (cropHighlight != null)
                    cropImageView.removeHighlight(cropHighlight);
                mUpdateRunnable.run();
            }
            ThreadUtils.runInBackground(new SetupCropTask(this));
        }
    }

    /**
     * Run right after the highlight is removed, from setRolling and from setupCropView on restore.
     */
    Runnable mUpdateRunnable = new UpdateHighlightRunnable(this);

    /**
     * Marks the activity busy, rotates the displayed copy 90 degrees clockwise and refreshes its
     * stored size, then reloads the crop view; sourceBitmap stays unrotated and cropBitmap applies
     * the accumulated rotation.
     */
    private void rotateImage() {
        setApplying(true);

        rotation += 90;
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledWidth, scaledHeight, matrix, true);
        scaledWidth = scaledBitmap.getWidth();
        scaledHeight = scaledBitmap.getHeight();

        setupCropView(true);
    }


    /**
     * Synchronized so the UI thread and background tasks see the same busy flag.
     */
    private synchronized boolean isApplying() {
        return mBusy;
    }

    synchronized void setApplying(boolean busy) {
        mBusy = busy;
    }

    /**
     * Treats the overlay rectangle as coordinates in the rotated picture, maps it back onto
     * sourceBitmap, cuts it out, then rotates and shrinks the piece.
     */
    private Bitmap cropBitmap() {
        final int r = rotation % 360;
        Rect crop = cropOverlay.getCropRect();
        int x = crop.left;
        int y = crop.top;

        switch (r) {
            case 0:
                break;
            case 90:
                // For 90 degrees the sides swap: with sourceHeight 800 and a crop at left 100, top
                // 50, 200 wide and 300 high, the source rectangle is left 50, top 500, right 350,
                // bottom 700.
                crop = new Rect(crop.top, sourceHeight - (crop.left + crop.width()), crop.top + crop.height(), sourceHeight - (crop.left + crop.width()) + crop.width());
                break;
            case 180:
                // For 180 degrees both axes are mirrored against the source size and the width and
                // height are kept.
                crop = new Rect(sourceWidth - (crop.left + crop.width()), sourceHeight - (crop.top + crop.height()), sourceWidth - (crop.left + crop.width()) + crop.width(), sourceHeight - (crop.top + crop.height()) + crop.height());
                break;
            case 270:
                // For 270 degrees the sides swap the other way, mirroring the top offset against
                // sourceWidth.
                crop = new Rect(sourceWidth - (crop.top + crop.height()), crop.left, sourceWidth - (crop.top + crop.height()) + crop.height(), crop.left + crop.width());
                break;
        }

        Bitmap bmp;
        // Negative origins from the mapping are clamped to 0, and the Math.min calls below keep
        // width and height inside the source.
        crop.left = Math.max(0, crop.left);
        crop.top = Math.max(0, crop.top);

        final float factor;
        if (!isSourceSizePreset()) {// 非半屏和双屏需要压缩
            // Scales so the crop's displayed height fills the screen, using the source width for
            // quarter turns; a 3840-high crop on a 1920-high screen gives 0.5, and factors of 1 or
            // more leave the size alone.
            factor = (float) screenHeight / (r % 180 == 0 ? crop.height() : crop.width());
        } else {
            factor = 1;
        }

        // The rotation is done on the full-resolution source, with any shrink added to the same
        // matrix; only the plain cut is made without filtering.
        if (r != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(r);
            if (factor < 1) {
                matrix.postScale(factor, factor);
            }
            bmp = Bitmap.createBitmap(sourceBitmap, crop.left, crop.top, Math.min(crop.width(), sourceWidth - crop.left), Math.min(crop.height(), sourceHeight - crop.top), matrix, true);
        } else if (factor < 1) {
            Matrix matrix = new Matrix();
            matrix.postScale(factor, factor);
            bmp = Bitmap.createBitmap(sourceBitmap, crop.left, crop.top, Math.min(crop.width(), sourceWidth - crop.left), Math.min(crop.height(), sourceHeight - crop.top), matrix, true);
        } else {
            bmp = Bitmap.createBitmap(sourceBitmap, crop.left, crop.top, Math.min(crop.width(), sourceWidth - crop.left), Math.min(crop.height(), sourceHeight - crop.top), null, false);
        }
        return bmp;
    }

    /**
     * Handed to the waiting dialog so the apply work runs through it.
     */
    protected class ApplyWallpaperTask implements Runnable {

        public void run() {
            applyWallpaper();
        }
    }

    /**
     * Applies at most once per activity and only after the crop overlay exists.
     */
    final void applyWallpaper() {
        if (!applyStarted && cropOverlay != null) {
            //防重复切换
            applyStarted = true;

            Bitmap croppedImage = cropBitmap();
            // The wallpaper gets the filter the picture is shown with.
            if (cropImageView.getColorFilter() != null) {
                // Drawing through a Paint that carries the filter yields the filtered pixels; the
                // copy is ARGB_8888 whatever the crop's config.
                Bitmap filtered = Bitmap.createBitmap(croppedImage.getWidth(), croppedImage.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setColorFilter(cropImageView.getColorFilter());
                new Canvas(filtered).drawBitmap(croppedImage, 0, 0, paint);
                croppedImage = filtered;
            }

            // The scroll setting and broadcast are sent before the bitmap is set, so they go out
            // even if setBitmap fails.
            com.nd.hilauncherdev.kitset.util.WallpaperUtils.setWallpaperMoveEnabled(this, wallpaperRolling);

            Intent intent = new Intent(ACTION_WALLPAPER_EDIT);
            intent.putExtra(EXTRA_IS_ROLLING, wallpaperRolling);
            sendBroadcast(intent);

            try {
                if (wallpaperRolling) {
                    WallpaperManager.getInstance(CropImageActivity.this).setBitmap(croppedImage);
                } else {
                    // Non-rolling: the crop is stretched into the middle screen-width band of a
                    // bitmap two screens wide, e.g. 540 to 1620 of 2160 on a 1080 screen, leaving
                    // the side bands transparent.
                    Rect toRect = new Rect(screenWidth / 2, 0, screenWidth + screenWidth / 2, screenHeight);
                    Bitmap wpBitmap = Bitmap.createBitmap(screenWidth * 2, screenHeight, Bitmap.Config.ARGB_8888);
                    final Canvas c = new Canvas(wpBitmap);
                    c.drawBitmap(croppedImage, null, toRect, null);
                    WallpaperManager.getInstance(CropImageActivity.this).setBitmap(wpBitmap);
                }
                // Only a successful setBitmap marks applied, which drives the success toast and
                // the recycling rule in onDestroy.
                applied = true;
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            // The source is saved whether or not setting the wallpaper succeeded.
            saveInBackground(sourceBitmap);
        }
    }

    /**
     * Uses the app's external cache directory, or defaultCacheDir before Froyo or when the lookup
     * throws, as with a null directory.
     */
    private static String getCacheDirectory(Context context) {
        String appCacheDir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            try {
                appCacheDir = context.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                Log.w(TAG, e.toString());
                appCacheDir = defaultCacheDir;
            }
        } else {
            appCacheDir = defaultCacheDir;
        }
        return appCacheDir;
    }

    /**
     * Static so the temp copy can be deleted without an activity instance; a null context does
     * nothing.
     */
    public static void clearTempWallpaper(Context context) {
        if (context != null) {
            String tempWallpaperDir = getCacheDirectory(context);
            deleteTempFile(tempWallpaperDir);
        }
    }

    private static void deleteTempFile(String filePath) {
        FileUtils.deleteFile(filePath + "/" + TEMP_WALLPAPER_FILE_NAME);
    }

    /**
     * Nothing is saved when external storage was missing at creation; otherwise SaveWallpaperTask
     * gets this activity and the bitmap and runs in the background.
     */
    private void saveInBackground(final Bitmap sourceBitmap) {
        if (!externalStorageAvailable) {
            return;
        }
        ThreadUtils.runInBackground(new SaveWallpaperTask(this, sourceBitmap));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The success toast shows only when the apply dialog was used and setting succeeded.
        if (applyDialog != null) {
            applyDialog.dismiss();
            if (applied) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.myphone_wallpaper_set_success), Toast.LENGTH_SHORT).show();
            }
        }

        if (cropHighlight != null) {
            cropHighlight.release();
        }
        // scaledBitmap is kept only when the current wallpaper was edited without applying; in
        // every other case it is recycled.
        if (!isCurrentWallpaperSource() || applied) {
            BitmapUtils.recycle(scaledBitmap);
        }
        System.gc();
        // Null when onCreate returned before registering.
        if (wallpaperReceiver != null) {
            unregisterReceiver(wallpaperReceiver);
        }
    }

    @Override
    public void onItemSelected(View childView, int childIndex, int buttonId, int num, SlidingItemSource source) {
        // Ignores a null source, a null or empty list, or an index past the end; otherwise records
        // the index and acts on the item type.
        if (source == null || source.getDataList() == null || childIndex > source.getDataList().size() - 1) {
            return;
        }
        if (source.getDataList().size() == 0) return;
        //保存滤镜选择项
        selectedFilterIndex = childIndex;
        EditItemInfo item = (EditItemInfo) source.getDataList().get(childIndex);
        // A chosen filter is stored through the launcher's filter broadcast.
        if (item.type == 10) {
            cropImageView.setFilterImage("no_filter");
            cropImageView.invalidate();
            sendBroadcast(new Intent(LauncherBroadcasts.ACTION_WALLPAPER_FILTER).putExtra("filterPath", "no_filter"));
        } else if (item.type == 9) {
            sendBroadcast(new Intent(LauncherBroadcasts.ACTION_WALLPAPER_FILTER).putExtra("filterPath", item.name));
            String imgfilterName = item.name;
            cropImageView.setFilterImage(imgfilterName);
            try {
                cropImageView.setFilterImage(item.name);
                cropImageView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.type == 11) {
            Intent intent = new Intent();
            intent.setClassName(childView.getContext(), "com.nd.hilauncherdev.myphone.mytheme.filter.FilterWallPaperActivity");
            IntentUtils.startActivitySafely(childView.getContext(), intent);

        }
    }
}
