/*
 * Shows a paged list of news items from NewsProxy in a pull-to-refresh list, with a loading view
 * and toasts for empty or failed results. onCreate builds the views and requests page 1.
 * Pull-to-refresh and scrolling to the bottom both go through loadSDKNewsData. Its callback uses
 * mPageIndex to drop stale results, and it either fills NewsAdapter or calls showDataListView to
 * report the empty case. mFetching and mPageIndex are shared by the scroll listener, the refresh
 * listener and the fetch callback.
 */
package com.nd.hilauncherdev.launcher.navigation.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Context;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher.newsdk.NewsProxy;
import com.felink.android.launcher.newsdk.model.LauncherNews;
import com.nd.hilauncherdev.framework.handler.ActivityHandler;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.launcher.navigation.view.NewsLoadingView;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends Activity {

    private ListView mListView;
    private NewsLoadingView mLoadingView;
    private SwipeRefreshLayout mSwipeLayout;
    View mFooterView;
    NewsAdapter mNewsAdapter;
    ActivityHandler mHandler;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty successful fetch, so
     * a failed page is requested again on the next load.
     */
    int mPageIndex = 1;
    /**
     * Set when a fetch starts and cleared when its matching result arrives; the scroll listener
     * checks it so that only one bottom-of-list load runs at a time.
     */
    boolean mFetching;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.navi_news_list_activity);

        mHandler = new ActivityHandler(this);

        initView();
        // True shows the full-screen loading view while fetching.
        loadSDKNewsData(true);
    }

    /**
     * Wires the back button, loading view, swipe layout, list, footer and the click and scroll
     * listeners; mHandler must already exist because the item click listener posts to it.
     */
    private void initView() {
        findViewById(R.id.act_news_list_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLoadingView = (NewsLoadingView) findViewById(R.id.act_news_list_loading_layout);
        // The loading view starts in the same mode showDataListView uses when the network is
        // available.
        mLoadingView.setMode(16);

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.act_news_list_swipe);
        mSwipeLayout.setColorSchemeColors(Color.parseColor("#42A5F5"),
                Color.parseColor("#1976D2"), Color.parseColor("#0D47A1"));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                      // Resetting to 1 before the fetch makes the result replace all rows. A
                      // later-page result still in flight no longer matches mPageIndex and is
                      // discarded: page 3 pending, refresh sets 1, page 3 arrives, 3 != 1,
                      // ignored.
                      mPageIndex = 1;
                     loadSDKNewsData(false);
            }
        });


        mListView = (ListView) findViewById(R.id.act_news_list_view);
        mNewsAdapter = new NewsAdapter(this);
        mListView.setAdapter(mNewsAdapter);

        mFooterView = View.inflate(this, R.layout.view_topmenu_content_list_footer , null);
        mListView.addFooterView(mFooterView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's LauncherNews comes from the tag getView sets on each row view.
                LauncherNews news = (LauncherNews) view.getTag();
                final TextView titleView = (TextView) view.findViewById(R.id.newsTitle);
                final TextView largeTitleView = (TextView) view.findViewById(R.id.newsTitleLarge);
                // After 500 ms both title views are recoloured to the clicked colour; both exist
                // in every row, since getView only toggles which one is visible.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        titleView.setTextColor(getResources().getColor(R.color.navigation_news_item_title_clicked));
                        largeTitleView.setTextColor(getResources().getColor(R.color.navigation_news_item_title_clicked));
                    }
                }, 500);

                // A failure to open the detail is only logged; the analytics events below are
                // still sent.
                try {
                    news.exploreDetail(NewsListActivity.this);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                //添加对facebook的点击量统计
                FBAnalytics.submitEvent(NewsListActivity.this, "news_click");
                //添加对新闻点击量的统计
                HiAnalytics.submitEvent(NewsListActivity.this, 67100101, "xw");

                BussinessAnalytics.submitClickEvent(NewsListActivity.this, 44010001, 44010602, 1, 12);
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false once the list cannot move further down, so
                    // an idle list at its bottom with no fetch running loads the next page.
                    if (!mFetching && !mListView.canScrollVertically(1)) {
                        loadSDKNewsData(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    /**
     * SDK加载新闻
     */
    final void loadSDKNewsData(final boolean isFirstLoad) {
        // Captures the page number at request time so the asynchronous result can be checked
        // against mPageIndex when it arrives.
        final int requestedPage = mPageIndex;
        mFetching = true;
        NewsProxy.get().fetchNews(10009L, requestedPage, new NewsProxy.NewsFetchInterface() {
            @Override
            public void onFetchStart() {
                // Only the first load shows the full loading view; refresh and paging rely on the
                // swipe spinner and footer.
                if (isFirstLoad) {
                    showDataListView(false, true);
                }
            }

            @Override
            public void onFetchResult(boolean success, List<LauncherNews> list) {
                if (requestedPage != mPageIndex) {
                    // A stale result leaves mFetching as set by whichever load started later.
                    return;
                }
                mFetching = false;
                // A null or empty list counts as failure; mPageIndex is not advanced, and
                // showDataListView(false, false) picks the toast.
                if (success && list != null && !list.isEmpty()) {
                    showDataListView(true, true);

                    // Page 1 (the first load or a pull-to-refresh) replaces the rows; a later page
                    // is appended.
                    mNewsAdapter.setNewsDataAdapter(list, requestedPage == 1);
                    mPageIndex++;
                } else {
                    showDataListView(false, false);
                }
            }
        });
    }

    /**
     * 展示数据布局界面
     *
     * @param dataViewVisable true 列表可见， false 列表为空布局可见
     * @param loading         是否让加载控件转
     */
    final void showDataListView(boolean dataViewVisable, boolean loading) {
        // Every outcome stops the pull-to-refresh spinner and hides the footer before choosing
        // what to show.
        if (mSwipeLayout.isRefreshing())
            mSwipeLayout.setRefreshing(false);

        if (mFooterView.getVisibility() == View.VISIBLE)
            mFooterView.setVisibility(View.GONE);

        // Data shown hides the loading view. Loading shows it in mode 2 when offline or spinning (16)
        // when online. Otherwise a toast explains the empty result: a network hint when offline, the
        // no-data text when online.
        if (dataViewVisable) {
            mLoadingView.setVisibility(View.GONE);
        } else if (loading) {
            mLoadingView.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isNetworkAvailable(this)) {
                mLoadingView.setMode(2);
            } else {
                mLoadingView.setMode(16);
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable(this))
                Toast.makeText(this, getResources().getString(R.string.ts_loading_check_network_hint), Toast.LENGTH_SHORT).show();
            else {
                mLoadingView.setVisibility(View.GONE);
             Toast.makeText(this, getResources().getString(R.string.navigation_news_card_no_data), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Binds LauncherNews objects to rows of one shared item layout that holds both a small and a
     * large variant; every sixth row uses the large one.
     */
    class NewsAdapter extends BaseAdapter {

        /**
         * Raw list holding LauncherNews objects; getView casts each entry back.
         */
        private List mDataList = new ArrayList();

        private Context mCtx;

        /**
         * Point at the views of the row currently being bound. showLargeLayout or showSmallLayout
         * sets them at the start of each getView, so they are valid only within that call.
         */
        private ImageView mNewsPic;
        private TextView mNewsTitle;
        private ImageView mNewsTypeIcon;

        public NewsAdapter(Context ctx) {
            this.mCtx = ctx;
        }

        /**
         * A null list is ignored. When clean is true, existing rows are dropped before appending,
         * so a refresh replaces the list instead of growing it.
         */
        public void setNewsDataAdapter(List newsDataList, boolean clean) {
            if (newsDataList != null) {
                if (clean)
                    mDataList.clear();
                mDataList.addAll(newsDataList);
                notifyDataSetChanged();
            }
        }

        private boolean isShowLargeLayout(int position) {
            // True for positions 5, 11, 17 and so on: position 5 gives (5 + 1) % 6 == 0.
            return (position + 1) % 6 == 0;
        }

        private void showLargeLayout(View convertView) {
            convertView.findViewById(R.id.newsItemSmall).setVisibility(View.GONE);
            convertView.findViewById(R.id.newsItemLarge).setVisibility(View.VISIBLE);
            mNewsPic = (ImageView) convertView.findViewById(R.id.newsPicLarge);
            mNewsTitle = (TextView) convertView.findViewById(R.id.newsTitleLarge);
            mNewsTypeIcon = (ImageView) convertView.findViewById(R.id.newsTypeIconLarge);
        }

        private void showSmallLayout(View convertView) {
            convertView.findViewById(R.id.newsItemSmall).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.newsItemLarge).setVisibility(View.GONE);
            mNewsPic = (ImageView) convertView.findViewById(R.id.newsPic);
            mNewsTitle = (TextView) convertView.findViewById(R.id.newsTitle);
            mNewsTypeIcon = (ImageView) convertView.findViewById(R.id.newsTypeIcon);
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
            // Row position doubles as the id; no stable id comes from the news item.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row may have shown either variant, so visibility is reset below on every
            // bind, not just on inflate.
            if (null == convertView) {
                convertView = View.inflate(mCtx, R.layout.launcher_navigation_news_list_item, null);
            }
            LauncherNews news = (LauncherNews) getItem(position);
            if (isShowLargeLayout(position)) {
                showLargeLayout(convertView);
            } else {
                showSmallLayout(convertView);
            }

            ImageLoadUtils.loadImage(mCtx, mNewsPic, news.getThumbUrl());
            // The icon is hidden first to clear state left by a recycled row. It shows only for
            // platform 1 with type "2" (gif drawable) or "4" (video drawable).
            mNewsTypeIcon.setVisibility(View.GONE);
            if (news.getPlatform() == 1 && String.valueOf(2).equals(news.getType())) {
                mNewsTypeIcon.setVisibility(View.VISIBLE);
                mNewsTypeIcon.setImageResource(R.drawable.news_type_gif);
            } else if (news.getPlatform() == 1 && String.valueOf(4).equals(news.getType())) {
                mNewsTypeIcon.setVisibility(View.VISIBLE);
                mNewsTypeIcon.setImageResource(R.drawable.news_type_video);
            }
            mNewsTitle.setText(news.getTitle());
            // Resets to black before the read check, since a recycled row may still carry the
            // clicked colour.
            mNewsTitle.setTextColor(getResources().getColor(R.color.black));
            if (news.hasRead()) {
                mNewsTitle.setTextColor(getResources().getColor(R.color.navigation_news_item_title_clicked));
            }

            // The item click listener reads this tag to find the tapped news item.
            convertView.setTag(news);

            try {
                // Called on every bind, including rebinds while scrolling; an
                // IllegalAccessException is only logged, and the row is still returned.
                news.show(mCtx);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }
}
