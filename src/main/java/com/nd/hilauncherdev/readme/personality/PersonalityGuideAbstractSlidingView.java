package com.nd.hilauncherdev.readme.personality;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;

import java.util.List;

/**
 * Pages of the personality guide side by side, one view wide each; a swipe of a quarter page
 * turns the page (the paging of CommonSlidingView). Subclasses load their data (initData, when
 * created) and make the page of each list entry (createItemView).
 */
public abstract class PersonalityGuideAbstractSlidingView extends CommonSlidingView {

    public PersonalityGuideAbstractSlidingView(Context context) {
        this(context, null);
    }

    public PersonalityGuideAbstractSlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalityGuideAbstractSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initLayoutInflater(Context context) {
        initData(context);
    }

    protected abstract void initData(Context context);

    public abstract View createItemView(int position);

    @Override
    public View getItemView(SlidingItemSource source, int position) {
        return createItemView(position);
    }

    /** One page per list entry, from the first. */
    @Override
    public void setList(List list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            addView(createItemView(i));
        }
        snapToPage(0);
    }

    public void snapToPage(int page) {
        snapToScreen(page);
    }
}
