/*
 * Shows wallpaper filter choices in a sliding view built on CommonSlidingView, laid out four
 * columns by one row. Each constructor reads the saved filter path from SettingsManager.
 * onFinishInflate sizes items from the app icon dimension and creates the adapter, and reloadItems
 * refills that adapter from EditItemProvider and installs it as the only data source. getItemView
 * passes every item to bindItemView, which picks a rendering by the item's type and marks the item
 * that matches the saved filter. setWallPaper builds the small thumbnail drawn by the
 * wallpaper-type item and by the layering helpers.
 */
package com.nd.hilauncherdev.kitset.crop;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLayout;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingPageItem;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSourceAdapter;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.edit.LauncherEditSlidingView;
import com.nd.hilauncherdev.launcher.edit.data.EditItemProvider;
import com.nd.hilauncherdev.launcher.edit.data.item.EditItem;
import com.nd.hilauncherdev.settings.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class FilterEditView extends CommonSlidingView {

    private static final int COLUMN_COUNT = 4;

    private static final int ROW_COUNT = 1;

    public static final String FILTER_TAG = "filter";
    static WeakHashMap imageCache = new WeakHashMap();
    /**
     * Width and height of the bundled wallpaper resource, shared by all instances; -1 means the
     * bounds are not decoded yet, and loadWallpaperDrawable fills both on its first call.
     */
    private static int wallpaperWidth = -1;
    private static int wallpaperHeight = -1;

    /**
     * LayoutInflater
     */
    private LayoutInflater mInflater;

    /**
     * Saved filter path from SettingsManager; bindItemView compares it with each item's name, and
     * the value "no_filter" selects the type 10 item instead.
     */
    String mCurrentFilter;

    /**
     * 默认的原始大小
     */
    int mItemSize;

    private SlidingItemSourceAdapter mAdapter;

    /**
     * Backing list handed to the adapter constructor in initAdapter.
     */
    private List mItems = new ArrayList();
    // 存储滤镜的名字
    HashMap mFilterNames = new HashMap();

    /**
     * Thumbnail produced by setWallPaper; it is null until that call, so type 10 items bound
     * earlier get a null bitmap.
     */
    Bitmap mWallPaper;

    public FilterEditView(Context context) {
        super(context);
        loadCurrentFilter();
    }

    public FilterEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadCurrentFilter();
    }

    public FilterEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadCurrentFilter();
    }

    private void loadCurrentFilter() {
        mCurrentFilter = SettingsManager.getInstance().getWallpaperFilterPath();
    }

    /**
     * 初始化LayoutInflater
     **/
    @Override
    protected void initLayoutInflater(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 获取每个Item视图
     */
    @Override
    public View getItemView(SlidingItemSource adapter, int position) {
        // Returns null for any source that LauncherEditSlidingView.isSupportedData rejects, so
        // only supported sources get item views.
        SlidingPageItem item = (SlidingPageItem) adapter.getDataList().get(position);
        View itemView = null;
        if (LauncherEditSlidingView.isSupportedData(adapter)) {
            itemView = bindItemView(adapter, item, position);
        }
        return itemView;
    }

    private SlidingItemSource prepareAdapter() {
        // Each cell is set to twice the app icon size in both directions, while initAdapter
        // created the adapter at one times that size. mAdapter is only created in initAdapter, so
        // this relies on onFinishInflate having run first.
        mAdapter.setItemWidth(mItemSize * 2);
        mAdapter.setItemHeight(mItemSize * 2);

        mAdapter.setColumnNum(COLUMN_COUNT); // 列
        mAdapter.setRowNum(ROW_COUNT); // 行
        // Clearing before addAll keeps a repeated reload from duplicating the filter items.
        mAdapter.getDataList().clear();
        mAdapter.getDataList().addAll(EditItemProvider.getFilterItems(getContext()));
        mAdapter.setTag(FILTER_TAG);

        return mAdapter;
    }

    /**
     * 重新加载Item
     */
    public void reloadItems() {
        // Re-reading the saved path lets the selection marks follow a filter saved after
        // construction.
        mCurrentFilter = SettingsManager.getInstance().getWallpaperFilterPath();
        // After this the list holds exactly one source, the refilled adapter.
        getList().clear();
        // 准备数据
        SlidingItemSource adapter = prepareAdapter();
        getList().add(adapter);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // 初始化列表
        setList(new ArrayList());
        mItemSize = getContext().getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        mAdapter = new SlidingItemSourceAdapter(mItemSize, mItemSize, COLUMN_COUNT , ROW_COUNT , mItems);
    }

    @Override
    protected void onFinishInflate() {
        mItemSize = getContext().getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        // initAdapter runs before super.onFinishInflate so the list and adapter already exist when
        // the base class finishes its own inflation.
        initAdapter();
        super.onFinishInflate();
    }

    /**
     * 创建并绑定Item视图
     */
    private View bindItemView(SlidingItemSource adapter, SlidingPageItem item, int position) {
        EditItem normalItem = (EditItem) item;
        int type = normalItem.type;
        View itemView = null;
        if (itemView != null && type != 9) { // 当已经加载的视图类型与当前要加载的类型一样
            itemView = itemView;
        } else {
            // A new view is inflated on every bind, with attachToRoot false, so it is returned
            // unattached.
            itemView = mInflater.inflate(R.layout.launcher_edit_item_boxed, this, false);

        }
        itemView.setTag(item); // 设置item，用于单击事件获取点击时的实体

        ImageView imageView = (ImageView) itemView.findViewById(R.id.item_image_view);
        // The background is cleared and the selected marker hidden up front; the selection check
        // at the end shows the marker again only for the chosen item.
        imageView.setBackgroundDrawable(null);
        TextView textView = (TextView) itemView.findViewById(R.id.item_text_view);

        ImageView selectView = (ImageView) itemView.findViewById(R.id.item_image_selected);
        selectView.setVisibility(View.INVISIBLE);

        textView.setText(normalItem.title);

        // Type 11 gets a dark grey background behind its own icon, type 10 shows the wallpaper
        // thumbnail stretched to fit, type 9 gets a placeholder icon plus a background
        // FilterPreviewTask, and any other type shows its icon with an empty label, centred when
        // the type is 2.
        if (type == 11) {
            textView.setVisibility(TextView.VISIBLE);
            imageView.setBackgroundColor(0xff4c4c4c);
            imageView.setImageDrawable(normalItem.icon);
            textView.setText(normalItem.title);
        }else if (type == 10) {
            textView.setVisibility(TextView.VISIBLE);
            imageView.setImageBitmap(mWallPaper);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            textView.setText(normalItem.title);
        } else if (normalItem.type == 9) {
            textView.setVisibility(TextView.INVISIBLE);

            // 标题末尾36位作为滤镜名字的键
            if (normalItem.title != null && normalItem.title.length() >= 36) {
                // For example, a 40-character title yields its last 36 characters, starting at
                // index 4; the label stays hidden unless mFilterNames holds that key.
                String id = normalItem.title.substring(normalItem.title.length() - 36);
                String title = (String) mFilterNames.get(id);
                if (title != null) {
                    textView.setVisibility(TextView.VISIBLE);
                    textView.setText(title);
                }

            }

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final EditItem theEditShortcut = (EditItem) item;
            // The default app icon stays as a placeholder while FilterPreviewTask, given this
            // view, the item and the target ImageView, is passed to ThreadUtils.runInBackground.
            imageView.setImageResource(android.R.drawable.sym_def_app_icon);
            ThreadUtils.runInBackground(new FilterPreviewTask(this , theEditShortcut , imageView));

        } else {
            textView.setVisibility(TextView.VISIBLE);
            textView.setText("");
            imageView.setBackgroundDrawable(null);
            imageView.setImageDrawable(normalItem.icon);
            if (type == 2) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
        }

        // 加载已选择的Item
        if (normalItem.name != null && normalItem.name.equals(mCurrentFilter)) {
            // This branch runs when the item's name equals the saved filter path; the branch below
            // selects the type 10 item when the saved value is "no_filter".
            ImageView v = (ImageView) itemView.findViewById(R.id.item_image_selected);
            if (v != null)
                v.setVisibility(View.VISIBLE);
            setItemSelectededState(itemView, true);
            // Both branches store the position in the static
            // CropImageActivity.selectedFilterIndex, so the last selected item to be bound sets
            // it.
            CropImageActivity.selectedFilterIndex = position;
        } else if(mCurrentFilter.equals("no_filter") && type == 10) {
            ImageView v = (ImageView) itemView.findViewById(R.id.item_image_selected);
            if (v != null)
                v.setVisibility(View.VISIBLE);
            setItemSelectededState(itemView, true);
            CropImageActivity.selectedFilterIndex = position;
        }
        return itemView;
    }

    /**
     * Stacks a BitmapDrawable of the wallpaper thumbnail beneath the image view's current drawable
     * and centres the result without scaling.
     */
    private void setWallpaperDrawable(ImageView imageView) {
        Drawable[] layers = new Drawable[2];// 壁纸和原来的Drawable
        layers[0] = new BitmapDrawable(getResources(), mWallPaper);
        layers[1] = imageView.getDrawable();
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        imageView.setImageDrawable(layerDrawable);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Same layering as setWallpaperDrawable: the wallpaper thumbnail at the bottom and the current
     * drawable on top, centred.
     */
    private void applyWallpaperLayer(ImageView imageView) {
        // 层叠壁纸和原来的Drawable
        Drawable[] layers = new Drawable[2];
        layers[0] = new BitmapDrawable(getResources(), mWallPaper);
        layers[1] = imageView.getDrawable();
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        imageView.setImageDrawable(layerDrawable);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * 从资源ID加载壁纸作为Drawable
     */
    private Drawable loadWallpaperDrawable(int maxWidth, int maxHeight) {
        // Decodes the bundled wallpaper downsampled toward maxWidth by maxHeight. The bounds come
        // from a bounds-only decode done once and cached in the static fields. If no sample size
        // can be computed or the decode gives null, the full resource drawable is returned. On
        // OutOfMemoryError, an empty RGB_565 bitmap of the requested size is returned instead.
        Drawable wallpaperDrawable = null;
        Bitmap wallpaperCache = null;
        int defaultResourceId = R.drawable.wallpaper;
        try {
            if (wallpaperWidth < 0 || wallpaperHeight < 0) {
                BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();
                bitmapOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), R.drawable.wallpaper, bitmapOpts);
                wallpaperWidth = bitmapOpts.outWidth;
                wallpaperHeight = bitmapOpts.outHeight;
            }
            int sampleSize = calculateSampleSize(wallpaperWidth, wallpaperHeight, maxWidth, maxHeight);
            if (sampleSize > 0) {
                wallpaperCache = BitmapUtils.decodeResource(getContext(), defaultResourceId, sampleSize);
                if (wallpaperCache != null) {
                    wallpaperDrawable = new BitmapDrawable(getResources(), wallpaperCache);
                }
            }
            if (wallpaperDrawable == null) {
                // 设置默认的Drawable
                wallpaperDrawable = getResources().getDrawable(defaultResourceId);
            }
        } catch (OutOfMemoryError oom) {
            // 内存不足，异常情况，默认大小范围
            wallpaperDrawable = new BitmapDrawable(getResources(), Bitmap.createBitmap(maxWidth /* width */
                    , maxHeight /* height */
                    , Bitmap.Config.RGB_565 /* config */
            ));
        }
        return wallpaperDrawable;
    }

    /**
     * 根据图片原来的宽度和要显示区域的宽度，规格化比例
     */
    private static int calculateSampleSize(int width, int height, int reqWidth, int reqHeight) {
        // Any non-positive size returns -1, which loadWallpaperDrawable treats as no usable sample
        // size.
        if (width <= 0 || height <= 0 || reqWidth <= 0 || reqHeight <= 0) {
            return -1;
        }

        int inSampleSize = 1;

        // Example: a 1080 by 1920 image for a 540 by 480 area gives ratios 2 and 4, and the
        // smaller one, 2, is returned; an image already within both limits returns 1.
        if (width > reqWidth || height > reqHeight) {
            final int widthRatio = Math.round(((float) width) / reqWidth);
            final int heightRatio = Math.round(((float) height) / reqHeight);
            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee a final image with both dimensions larger than or equal
            // to the requested height and width.
            inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * 设置壁纸
     */
    public void setWallPaper(Bitmap bitmap) {
        // The thumbnail has a fixed size of 48 by 65 dp, converted to pixels by
        // DisplayUtils.dipToPx.
        int imageWidth = DisplayUtils.dipToPx(getContext(), 48.0F);
        int imageHeight = DisplayUtils.dipToPx(getContext(), 65.0F);

        mWallPaper = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(mWallPaper);

        Rect src = new Rect();
        src.left = 0;
        src.right = bitmap.getWidth();
        src.top = 0;
        src.bottom = bitmap.getHeight();

        Rect dst = new Rect();
        dst.left = 0;
        dst.right = canvas.getWidth();
        dst.top = 0;
        dst.bottom = canvas.getHeight();

        // The whole source bitmap is drawn into the whole thumbnail, so it is stretched to fit and
        // its aspect ratio is not kept.
        canvas.drawBitmap(bitmap, src, dst, new Paint());
    }

    /**
     * Switches an item between its selected and normal looks. The image background becomes the
     * pressed drawable or the selector, and the label gets the selected colour or the default
     * colour list. A missing background view is skipped, and a missing text view ends the call.
     */
    public static void setItemSelectededState(View itemView, boolean selected) {
        if (itemView == null)
            return;

        View imageBg = itemView.findViewById(R.id.item_image_bg);
        if (imageBg != null) {
            int selectId = R.drawable.edit_shortcut_selector;
            if (selected)
                selectId = R.drawable.edit_view_item_pressed_bg;
            imageBg.setBackgroundResource(selectId);
        }

        TextView itemTextView = (TextView) itemView.findViewById(R.id.item_text_view);
        if (itemTextView == null)
            return;

        if (selected) {
            itemTextView.setTextColor(itemView.getResources().getColor(R.color.edit_view_item_text_selected));
        } else {
            // 设置为默认的颜色
            ColorStateList colorStateList = itemView.getResources().getColorStateList(R.color.edit_view_item_text_color);
            if (colorStateList != null) {
                itemTextView.setTextColor(colorStateList);
            }
        }
    }

    public void setItemViewSelected(FilterEditView contentView, SlidingItemSource adapter, int index,
                                    boolean selected) {
        // The index is split by page size, columns times rows: with 4 columns and 1 row, index 6
        // maps to child layout 1 of contentView and slot 2 within it. Null layouts, cells or
        // markers are skipped silently.
        int row = index / (adapter.getColumnNum() * adapter.getRowNum());
        int colm = index % (adapter.getColumnNum() * adapter.getRowNum());
        CommonLayout layout = (CommonLayout) contentView.getChildAt(row);
        if (layout != null) {
            ViewGroup v = (ViewGroup) layout.getChildAt(colm);
            if (v != null) {
                ImageView iv = (ImageView) v.findViewById(R.id.item_image_selected);
                if (iv != null) {
                    if (selected)
                        iv.setVisibility(View.VISIBLE);
                    else
                        iv.setVisibility(View.INVISIBLE);
                    setItemSelectededState(v, selected);
                }
            }
        }
    }

    public void updateList() {
        // Passes the current list back to setList so the base class processes the existing data
        // again.
        setList(getList());
    }

}
