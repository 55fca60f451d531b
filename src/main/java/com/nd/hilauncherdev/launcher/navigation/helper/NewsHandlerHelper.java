/*
 * Fills the launcher navigation screen's news card. On the first load it inflates a layout into
 * the given container. That layout holds a loading view and a list. The code then takes batches of
 * three items from the shared NewsPool queue and asks the news SDK for more whenever three or
 * fewer remain. showDataListView switches between the list and the loading view, and each call
 * sends a broadcast scoped to the package. The constructor registers a time-tick receiver, which
 * handleOnDetachedFromWindow releases. Tapping an item opens the story, dims its title after a
 * delay and reports analytics.
 */
package com.nd.hilauncherdev.launcher.navigation.helper;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher.newsdk.NewsProxy;
import com.felink.android.launcher.newsdk.model.LauncherNews;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.navigation.activity.NewsListActivity;
import com.nd.hilauncherdev.launcher.navigation.view.NewsLoadingView;

import java.util.ArrayList;
import java.util.List;

public class NewsHandlerHelper {

    /**
     * Suffix appended directly to the package name to form the action sent by
     * handlerNewsActionCallBack.
     */
    private static final String NEWS_BROADCAST_ACTION = "news_broadcast_action";
    private static final String DR_NEWS_PACKAGE_NAME = "com.felink.news";
    /**
     * Rows shown per refresh; showNews takes a batch only when the pool holds more than this, and
     * loadNewsData requests a fetch when it holds this many or fewer.
     */
    private static final int NEWS_BATCH_SIZE = 3;
    /**
     * Value sent under the "action" extra on every showDataListView call.
     */
    private static final int NEWS_LOADED_CALLBACK = 1;

    Context mContext;

    Launcher mLauncher;

    private ViewGroup mNewsViewContainer;

    private NewsLoadingView mLoadingView;

    private ListView mNewsListView;

    private LinearLayout mParentLayout;
    private NewsAdapter mNewsAdapter;
    private boolean mIsFirstLoad;
    /**
     * Registered for ACTION_TIME_TICK in the constructor; it is given this helper instance.
     */
    private BroadcastReceiver mTimeClickReceiver = new TimeTickReceiver(this);

    /**
     * Bound to the constructing thread's looper; used to delay the title color change after a tap.
     */
    Handler mHandler = new Handler();

    public NewsHandlerHelper(Context context) {
        this.mContext = context;

        mLauncher = LauncherHolder.getLauncher();
        mIsFirstLoad = true;
        mIsDataRefresh = false;

        registerBroadcastReceiver();
    }

    int mPageIndex = 1;
    boolean mIsDataRefresh;
    static long mLastLoadTimeout = -1;

    /**
     * Only the first container passed is kept, and the layout is inflated once, with the launcher
     * as context. mIsDataRefresh is cleared before showNews, so it ends true only if this call
     * swapped in a new batch.
     */
    public void loadNewsData(ViewGroup container, boolean isEntryNews) {
        if (mNewsViewContainer == null) {
            mNewsViewContainer = container;
        }
        if (mIsFirstLoad) {
            inflateNewsLayout(mLauncher);
            mIsFirstLoad = false;
        }
        mIsDataRefresh = false;
        showNews();
        // Checked after showNews has already polled, so a pool of 5 drops to 2 here and triggers a
        // fetch, while a pool of 7 drops to 4 and does not.
        if (NewsPool.get().size() <= NEWS_BATCH_SIZE) {
            loadSDKNewsData();
        }
        // Only entries flagged as opening the news page submit this event.
        if (isEntryNews) {
            HiAnalytics.submitEvent(mContext, 67100101, "hyp");
        }
    }

    /**
     * 处理‘更多新闻’按钮事件
     */
    public void handleClickMoreNews() {
        // The installed news app's own launch intent is preferred; otherwise the in-app list
        // activity is opened.
        Intent intent = null;
        if (isDrNewsInstalled()) {
            intent = mContext.getPackageManager().getLaunchIntentForPackage(DR_NEWS_PACKAGE_NAME);
        } else {
            intent = new Intent(mLauncher, NewsListActivity.class);
        }
        IntentUtils.startActivitySafely(mLauncher, intent);
        HiAnalytics.submitEvent(mContext, 67100101, "gd");
    }

    /**
     * 当视图消失时取消注册广播
     */
    public void handleOnDetachedFromWindow() {
        // Pairs with the registration done in the constructor.
        unregisterBroadcastReceiver();
    }

    private void inflateNewsLayout(Context context) {
        // Inflated without a parent, then added to fill the container after any views already in
        // it are removed.
        mParentLayout = (LinearLayout)LayoutInflater.from(context).inflate(
                R.layout.launcher_navigation_card_news_layout, null, false);
        mNewsViewContainer.removeAllViews();
        mNewsViewContainer.addView(mParentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mLoadingView = (NewsLoadingView)mParentLayout.findViewById(R.id.newsLoadingLayout);
        // Starts in mode 1; showDataListView later switches it to mode 2 or mode 4.
        mLoadingView.setMode(1);

        mNewsListView = (ListView)mParentLayout.findViewById(R.id.newsList);
        mNewsAdapter = new NewsAdapter(context);
        mNewsListView.setAdapter(mNewsAdapter);
        mNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, final View view, int arg2, long arg3) {
                // The tag is the LauncherNews that getView stored on this row.
                final LauncherNews news = (LauncherNews)view.getTag();
                final TextView newsTitle = (TextView)view.findViewById(R.id.newsTitle);
                // The title turns to the clicked color 500 ms later; on rebind, getView sets the
                // color again from hasRead.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        newsTitle.setTextColor(mLauncher.getResources().getColor(
                                R.color.navigation_news_item_title_clicked));
                    }
                }, 500L);
                try {
                    // An IllegalAccessException is only printed, so the analytics calls below
                    // still run.
                    news.exploreDetail(context);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // 统计xw
                FBAnalytics.submitEvent(mLauncher, "news_click");
                HiAnalytics.submitEvent(mContext, 67100101, "xw");
                BussinessAnalytics.submitClickEvent(mContext, 44010001, 44010602, 1, 12);
            }
        });
    }

    /**
     * Requires inflateNewsLayout to have run, since it uses the adapter and views created there.
     * With at least four pooled items it polls exactly three, replaces the adapter rows, shows the
     * list, fades the whole container in over 500 ms and sets mIsDataRefresh; otherwise nothing
     * changes.
     */
    final void showNews() {
        // 从本地缓存新闻池中取
        if (NewsPool.get().size() > NEWS_BATCH_SIZE) {
            List<LauncherNews> list = new ArrayList<LauncherNews>();
            for (int i = 0; i < NEWS_BATCH_SIZE; i++) {
                list.add(NewsPool.get().poll());
            }
            mNewsAdapter.setNewsDataAdapter(list);
            showDataListView(true);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mNewsViewContainer, "alpha", 0.0f, 1f);
            animator.setDuration(500);
            animator.start();
            mIsDataRefresh = true;
        }
    }

    final void loadSDKNewsData() {
        // 从SDK中获取新闻数据
        NewsProxy.get().fetchNews(10007L, mPageIndex, new NewsFetchCallback(this));
    }

    final void showDataListView(boolean flag) {
        // The broadcast goes out first, whichever branch follows.
        handlerNewsActionCallBack(NEWS_LOADED_CALLBACK);
        if (flag) {
            // Visibility is changed only if the list is not already shown.
            if (mNewsListView.getVisibility() != View.VISIBLE) {
                mNewsListView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        } else {
            mNewsListView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            // The loading view's mode depends on connectivity: mode 2 with no network, mode 4
            // otherwise.
            if (!NetworkUtils.isNetworkAvailable(mLauncher)) {
                mLoadingView.setMode(2);
            } else {
                mLoadingView.setMode(4);
            }
        }
    }

    private void registerBroadcastReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction(Intent.ACTION_TIME_TICK);
        mContext.registerReceiver(mTimeClickReceiver, intent);
    }

    private void unregisterBroadcastReceiver() {
        mContext.unregisterReceiver(mTimeClickReceiver);
    }

    private void handlerNewsActionCallBack(int callBackAction) {
        // No separator is added, so a package named a.b yields the action
        // a.bnews_broadcast_action.
        String action = mContext.getPackageName() + NEWS_BROADCAST_ACTION;
        Intent intent = new Intent();
        intent.putExtra("action", callBackAction);
        intent.setAction(action);
        mContext.sendBroadcast(intent);
    }

    private boolean isDrNewsInstalled() {
        return AppUtil.isAppInstalled(mContext, DR_NEWS_PACKAGE_NAME);
    }

    /**
     * Keeps its own list, filled by copying in the items passed to it.
     */
    class NewsAdapter extends BaseAdapter {

        private List mDataList = new ArrayList();
        private Context mCtx;

        public NewsAdapter(Context ctx) {
            mCtx = ctx;
        }

        /**
         * A null list is ignored and the current rows stay; otherwise the contents are replaced
         * and the list is refreshed.
         */
        public void setNewsDataAdapter(List dataList) {
            if (dataList != null) {
                mDataList.clear();
                mDataList.addAll(dataList);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return mDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply its position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup container) {
            // Rows are recycled, so every field below is set on each bind rather than only on
            // inflation.
            if (view == null) {
                view = View.inflate(mCtx, R.layout.launcher_navigation_card_news_item, null);
            }
            LauncherNews news = (LauncherNews)getItem(i);
            ImageView newsPic = (ImageView)view.findViewById(R.id.newsPic);
            ImageLoadUtils.loadImage(mCtx, newsPic, news.getThumbUrl());
            // The thumbnail fades in over 1500 ms on every bind, including recycled rows.
            ObjectAnimator animator = ObjectAnimator.ofFloat(newsPic, "alpha", 0.0f, 1f);
            animator.setDuration(1500);
            animator.start();

            ImageView typeView = (ImageView)view.findViewById(R.id.newsTypeIcon);
            // Hidden first so a recycled row never keeps an old badge; only platform 1 with type
            // "2" (gif) or "4" (video) shows one.
            typeView.setVisibility(View.GONE);
            if (news.getPlatform() == 1 && String.valueOf(2).equals(news.getType())) {
                // gif
                typeView.setVisibility(View.VISIBLE);
                typeView.setImageResource(R.drawable.news_type_gif);
            } else if (news.getPlatform() == 1 && String.valueOf(4).equals(news.getType())) {
                // video
                typeView.setVisibility(View.VISIBLE);
                typeView.setImageResource(R.drawable.news_type_video);
            }
            if (typeView.getVisibility() == View.VISIBLE) {
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(typeView, "alpha", 0.0f, 1f);
                animator1.setDuration(1500);
                animator1.start();
            }
            TextView newsTitle = (TextView)view.findViewById(R.id.newsTitle);
            PaintUtils.refreshPaint(newsTitle.getPaint());
            newsTitle.setText(news.getTitle());

            // The default color is set before the hasRead check so a recycled row drops the
            // clicked color.
            newsTitle.setTextColor(mLauncher.getResources().getColor(
                    R.color.navigation_news_item_title));
            if (news.hasRead()) {
                newsTitle.setTextColor(mLauncher.getResources().getColor(
                        R.color.navigation_news_item_title_clicked));
            }

            // Read back by the item click listener.
            view.setTag(news);

            // 曝光上报
            try {
                // Reported on every bind, so scrolling back or refreshing reports the item again;
                // an exception is printed and the row is still returned.
                news.show(mCtx);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            return view;
        }
    }
}
