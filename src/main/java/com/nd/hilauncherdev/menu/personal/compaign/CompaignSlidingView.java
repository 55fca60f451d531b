/*
 * Horizontal sliding view for campaign banners that fills each page with a full-size placeholder
 * image stretched to fit. The base NestedSlidingView asks getItemView for a page view by position
 * in the item source. This class adds no setup of its own and ignores page-change callbacks.
 * loadData only defers to the base class.
 */
package com.nd.hilauncherdev.menu.personal.compaign;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonsliding.NestedSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingViewListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;

public class CompaignSlidingView extends NestedSlidingView implements SlidingViewListener {
    @SuppressWarnings("unused")
    static final String TAG = "CompaignSlidingView";

    private Context context;

    private Handler handler = new CompaignHandler(this);

    public CompaignSlidingView(Context context) {
        super(context);
        this.context = context;
    }

    public CompaignSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CompaignSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Left empty: no extra setup is done beyond storing the context in the constructors.
     */
    @Override
    protected void init(Context context) {
    }

    @Override
    public View getItemView(SlidingItemSource sliderViewSource, int pos) {
        // The data list must hold CompaignItem objects; any other type throws ClassCastException
        // here.
        CompaignItem item = (CompaignItem) sliderViewSource.getDataList().get(pos);

        ImageView img = new ImageView(context);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every page decodes its own copy of the loading bitmap; it is not shared between pages.
        img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.launcher_menu_presonal_compaign_top_loading));
        img.setScaleType(ImageView.ScaleType.FIT_XY);

        return img;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Page changes are ignored.
     */
    @Override
    public void onPageChange(View onPageViewContainer, int vCurrentIndex, int direction, int index, SlidingItemSource sliderViewSource) {
    }

}
