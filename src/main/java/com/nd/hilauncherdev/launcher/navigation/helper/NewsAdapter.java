/*
 * Backs the news ListView with a mixed list of news items and the two ad marker objects owned by
 * NewsPageHandlerHelper, inserting the markers at indexes 3 and 13 once the list is long enough.
 * getView gives each marker row the helper's matching shared ad view, wrapped in a new
 * RelativeLayout. Ordinary rows are bound through a NewsViewHolder kept in the row's tag.
 */
package com.nd.hilauncherdev.launcher.navigation.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher.newsdk.model.LauncherNews;
import com.nd.hilauncherdev.launcher.navigation.model.NewsPageAdInfo;

import java.util.ArrayList;
import java.util.List;

class NewsAdapter extends BaseAdapter {

    /**
     * Holds news items and the helper's ad1/ad2 markers; getView casts every entry to LauncherNews
     * before checking for a marker.
     */
    private List mDataList;
    Context mCtx;
    final NewsPageHandlerHelper helper;

    public NewsAdapter(NewsPageHandlerHelper helper, Context ctx) {
        this.helper = helper;
        this.mDataList = new ArrayList();
        this.mCtx = ctx;
    }

    /**
     * Appends a page of items, clearing first when isClean is set, and leaves everything unchanged
     * for a null list. contains() keeps each marker from being inserted twice, and a marker goes
     * in only once its index exists. For example, a first page of 10 gets ad1 at index 3 (11
     * entries) but no ad2; after a second page of 10 there are 21 entries, so ad2 is inserted at
     * 13.
     */
    public void setNewsDataAdapter(List newsList, boolean isClean) {
        if (newsList != null) {
            if (isClean) {
                mDataList.clear();
            }
            mDataList.addAll(newsList);

            // 在固定位置插入广告卡片
            if (! mDataList.contains(helper.ad1)) {
            	if (3 <= mDataList.size() )
            	mDataList.add(3, helper.ad1);
            }

            if (! mDataList.contains(helper.ad2)) {
            	if (13 <= mDataList.size() )
            	mDataList.add(13, helper.ad2);
            }

            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        LauncherNews news = (LauncherNews) getItem(position);

        // An ad view can have only one parent, and it may still sit in the wrapper built the last
        // time this row was shown, so it is detached first.
        if (news instanceof NewsPageAdInfo) {
        	if (news == helper.ad1) {
        		ViewParent viewParent = helper.mAdView_1.getParent();
        		if (viewParent != null) {
        			((ViewGroup) viewParent).removeView(helper.mAdView_1);
        		}
        		view = new RelativeLayout(helper.mContext);
        		((RelativeLayout)view).addView(helper.mAdView_1);
        		return view;
        	}

        	if (news == helper.ad2) {
        		ViewParent viewParent = helper.mAdView_2.getParent();
        		if (viewParent != null) {
        			((ViewGroup) viewParent).removeView(helper.mAdView_2);
        		}
        		view = new RelativeLayout(helper.mContext);
        		((RelativeLayout)view).addView(helper.mAdView_2);
        		view.setTag(new Integer(13));
        		return view;
        	}
        }

        NewsViewHolder viewHolder = null;

        // A RelativeLayout convertView is treated as an ad wrapper, so it is not reused; a fresh
        // news row is inflated instead.
        if (view == null || view instanceof RelativeLayout) {
            view = View.inflate(mCtx, R.layout.info_news_list_item, null);
            viewHolder = new NewsViewHolder(this);
            viewHolder.initView(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (NewsViewHolder) view.getTag();
        }

        viewHolder.initData(news);

        return view;
    }
}
