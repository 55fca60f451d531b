/*
 * Drives the news page: it builds the tag bar, loading view and swipe-refresh news list inside a
 * container, fetches tags and paged news through NewsProxy, and feeds two ad views into the list.
 * Known and selected tags are stored in ConfigPreferences as strings shaped like
 * Tag=cateIds;Tag=cateIds, and the helpers at the bottom parse these into tag names, tag positions
 * and the comma-joined category ids sent with each fetch. initLayout must run before loadData,
 * because the loaders and callbacks use the views and adapters it creates. Fetch results are
 * posted to mHandler. mPageIndex, mIsFirstLoad and the loading flags are shared by refresh,
 * paging, tag selection and connectivity changes.
 */
package com.nd.hilauncherdev.launcher.navigation.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher.newsdk.NewsProxy;
import com.felink.android.launcher.newsdk.callback.CallbackAdapter;
import com.felink.android.launcher.newsdk.model.LauncherNews;
import com.felink.android.launcher.newsdk.model.NewsTag;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.flowlayout.FlowLayout;
import com.nd.hilauncherdev.framework.view.flowlayout.TagFlowLayout;
import com.nd.hilauncherdev.framework.view.flowlayout.TagAdapter;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.ConfigPreferences;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.navigation.model.NewsPageAdInfo;
import com.nd.hilauncherdev.launcher.navigation.view.NewsLoadingView;
import com.nd.hilauncherdev.launcher.navigation.view.NewsPageAdView;
import com.nd.hilauncherdev.launcher.navigation.view.NewsPageAdView.AdClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewsPageHandlerHelper {

    private LinearLayout mParentLayout;
    private SwipeRefreshLayout mSwipeLayout;
    private ListView mNewsListView;

    View mFooterView;
    private TagFlowLayout mTagLayout;

    /**
     * Fallback data in the stored format; a tag may map to several comma-separated category ids,
     * as Hot does.
     */
    private final String 	DEFAULT_NEWS_TAG_AND_CATE	= "Hot=13,4,45;Technology=9;Entertainment=12;Motorsport=41;Sports=7";
    /**
     * The tag the tag bar keeps fixed, and the label parseCate2Tag falls back to.
     */
    private final String	DEFAULT_FIXED_TAG 			= "Hot";

    /**
     * Stops loadNewsData from starting a second request while one is pending; the fetch callbacks
     * clear it.
     */
    boolean mIsNewsLoading = false;

    /**
     * Time of the last isReloadAd check; a value of zero makes the next check report a reload.
     */
    private long mLastShowTime = 0;

    /**
     * Last known connectivity; mNetworkReceiver compares against it so that only a change triggers
     * work.
     */
    boolean mNetworkSwitch;
    Context mContext;
    Launcher mLauncher;
    NewsLoadingView mLoadingView;
    TagAdapter mTagAdapter;
    NewsAdapter mNewsAdapter;
    /**
     * Page for the next fetch; page 1 makes the adapter replace its list, and the value is
     * incremented after each page is applied.
     */
    int mPageIndex = 1;
    Handler mHandler;
    private ViewGroup mPageViewContainer;
    /**
     * While true, loadData fetches tags and the first page and then clears it.
     */
    private boolean mIsFirstLoad ;

    private static final int AD_CARD_POS_1 = 3;
    private static final int AD_CARD_POS_2 = 13;
    NewsPageAdView mAdView_1;
    NewsPageAdView mAdView_2;

    /**
     * Marker items put into the adapter list; NewsAdapter matches them by identity to render
     * mAdView_1 and mAdView_2.
     */
    NewsPageAdInfo ad1;
    NewsPageAdInfo ad2;

    public NewsPageHandlerHelper(Context context) {
        this.mContext = context;
        this.mLauncher = LauncherHolder.getLauncher();
        this.mHandler = new Handler();
        this.mIsFirstLoad = true;
        // Snapshot taken at construction, so the receiver reacts only to later changes.
        this.mNetworkSwitch = NetworkUtils.isNetworkAvailable(context);

        ad1 = new NewsPageAdInfo(null);
        ad2 = new NewsPageAdInfo(null);
    }

    /**
     * Builds the views only once; later calls are ignored, even with a different container.
     */
    public void initLayout(ViewGroup viewContainer) {
        if (mPageViewContainer == null) {
            mPageViewContainer = viewContainer;
            this.inflateLayout();
        }
    }

    /**
     * Tags and the first page load only while mIsFirstLoad is set, while ads are reloaded on their
     * own timer through isReloadAd.
     */
    public void loadData() {
        if (mIsFirstLoad) {
        	this.loadNewsTag();
            this.loadNewsData(true);
            mIsFirstLoad = false;
        }

        if (isReloadAd()) {
        	loadAdData();
        }
    }

    /**
     * Zeroing mLastShowTime makes isReloadAd return true, so a full refresh also reloads both ads.
     */
    final void refreshAllData() {
        mIsFirstLoad = true;
        mPageIndex = 1;
        mLastShowTime = 0;
        loadData();
    }

    private void loadNewsTag() {

    	if (mIsTagLoading) return;
        mIsTagLoading = true;
        NewsProxy.get().fetchNewsTag(new CallbackAdapter<List<NewsTag>, Object>() {
            @Override
            public void onResolve(final List<NewsTag> resolveValue) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The merged string is saved as both the full list and the selection, so
                        // newly returned tags start out selected. The tag bar is then refreshed
                        // from the stored data.
                        String tagsAndCates = refreshTags(resolveValue, getSelectedNewsTagList());
                        ConfigPreferences.getInstance().setAllNewsTagAndCate(tagsAndCates);
                        ConfigPreferences.getInstance().setSelectedNewsTagAndCate(tagsAndCates);
                        mTagAdapter.setTagDataAdapter(getAllNewsTagList());
                        mTagLayout.setSelectedList(getSelectedPosSet());
                    }
                });
                mIsTagLoading = false;
            }

            @Override
            public void onReject(Object rejectValue) {
                mIsTagLoading = false;
            }
        });
    }

    /**
     * show picks how a failure is reported: the full-page loading view when true, or only a toast
     * when false (as for scroll paging).
     */
    final void loadNewsData(final boolean show) {

        if (mIsNewsLoading) {
            return;
        }

        mIsNewsLoading = true;

        // Category ids of the selected tags, joined with commas and with spaces removed; the
        // default selection gives 13,4,45,9,12,41,7.
        String cates = getSelectedCateIdStr().replace(" ","");

        NewsProxy.get().fetchNews(10007, mPageIndex, cates, new CallbackAdapter<List<LauncherNews>,Object>() {

            public void onResolve(final List<LauncherNews> resolveValue) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 列表隐藏loading
                        showDataListView(true,show);
                        // 刷新数据
                        List<LauncherNews> newsList = resolveValue;
                        // A null result is treated as an empty page, so the adapter still
                        // refreshes and the page index still advances.
                        if (newsList == null) {
                            newsList = new ArrayList<LauncherNews>();
                        }
                        // The clean flag is computed before the increment, so only the first page
                        // replaces the list.
                        mNewsAdapter.setNewsDataAdapter(newsList, mPageIndex == 1);
                        mPageIndex++;
                    }
                });
                mIsNewsLoading = false;
            }

            // mPageIndex is left unchanged here, so the next attempt requests the same page again.
            public void onReject(Object rejectValue) {
                // 列表隐藏loading
                showDataListView(false, show);
                mIsNewsLoading = false;
            }
        });
    }

    private void loadAdData() {
    	loadAd1();

    	loadAd2();
    }

    /**
     * Each ad view is created once and then reused; later calls only ask it to load new content.
     */
    private void loadAd1() {
    	if (mAdView_1 == null) {
	    	mAdView_1 = new NewsPageAdView(mLauncher);
	    	mAdView_1.setNativeAdClickListener(new AdClickListener() {
	            public void onAdClick(final NewsPageAdInfo adInfo) {
	            }
	        });
    	}
        mAdView_1.loadAdData(4);
    }

    private void loadAd2() {
    	if (mAdView_2 == null) {
	    	mAdView_2 = new NewsPageAdView(mLauncher);
	    	mAdView_2.setNativeAdClickListener(new AdClickListener() {
	            public void onAdClick(final NewsPageAdInfo adInfo) {
	            }
	        });
    	}
        mAdView_2.loadAdData(5);
    }

    /**
     * 每隔45分钟更新广告
     */
    private boolean isReloadAd() {
        // Counts whole 45-minute intervals since the previous call and stores the current time on
        // every call. A reload therefore happens only when 45 minutes pass between two calls. With
        // checks at 0, 30 and 60 minutes, the last two each see a 30-minute gap, so they give 0
        // and return false.
        long timeCount = (System.currentTimeMillis() - mLastShowTime) / (45 * 60 * 1000);
        mLastShowTime = System.currentTimeMillis();
        return timeCount != 0;
    }

    private void inflateLayout() {
        try {
            mParentLayout = (LinearLayout) LayoutInflater.from(mLauncher).inflate(R.layout.launcher_navi_info_news_page_layout, null, false);
            // On detach, stops the refresh spinner and removes the footer from the list.
            mParentLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mSwipeLayout.destroyDrawingCache();
                    mSwipeLayout.clearAnimation();
                    mSwipeLayout.setRefreshing(false);

                    mNewsListView.removeFooterView(mFooterView);
                }
            });
            // 清空父容器视图
            mPageViewContainer.removeAllViews();
            mPageViewContainer.addView(mParentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Order matters: each init step looks up views in mParentLayout, and initListView
            // creates mNewsAdapter and mFooterView, which the fetch callbacks use.
            initTagLayout();
            initLoadingView();
            initListView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTagLayout() {
        // 初始化tag和cate的默认数据
        if (isNeedInitTagData()) {
            // Both strings are reseeded together when either is empty.
            ConfigPreferences.getInstance().setAllNewsTagAndCate(DEFAULT_NEWS_TAG_AND_CATE);
            ConfigPreferences.getInstance().setSelectedNewsTagAndCate(DEFAULT_NEWS_TAG_AND_CATE);
        }

        List<String> tagAdapter = getNewsTagList(ConfigPreferences.getInstance().getAllNewsTagAndCate());
        // Each tag is shown with a '#' prefix in the TextView taken from the inflated tag layout.
        mTagAdapter = new TagAdapter<String>(tagAdapter) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = View.inflate(mLauncher, R.layout.info_news_tag_view, null);
                TextView textView = (TextView) view.findViewById(R.id.view_news_tag);
                textView.setText("#" + s);
                return textView;
            }
        };

        // The stored selected tag names are mapped to positions in the full list, and the fixed
        // tag is found by name; both need mTagAdapter to exist already.
        mTagAdapter.setSelectedList(getSelectedPosSet());
        mTagAdapter.setFixedList(getPosByTag(DEFAULT_FIXED_TAG));

        mTagLayout = (TagFlowLayout) mParentLayout.findViewById(R.id.view_news_tag_layout);
        mTagLayout.setAdapter(mTagAdapter);
        mTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                // Only the number of selected tags is compared with the stored selection. When the
                // counts differ, the new selection is saved and page 1 is fetched, with the full
                // loading view shown on failure.
                if (getSelectedPosSet().size() == selectPosSet.size()) {
                    return;
                } else {
                    String newTagAndCate = getSelectedTagAndCateIdSet(selectPosSet);
                    ConfigPreferences.getInstance().setSelectedNewsTagAndCate(newTagAndCate);
                    mIsFirstLoad = true;
                    mPageIndex = 1;
                    loadNewsData(true);
                    mIsFirstLoad = false;
                }
            }

            @Override
            public void onTagClicked(String tag) {
            }
        });
    }

    private void initLoadingView() {
        mLoadingView = (NewsLoadingView) mParentLayout.findViewById(R.id.newsLoadingLayout);
        mLoadingView.setMode(16);
        mLoadingView.setOnLoadingViewListener(new NewsLoadingView.OnLoadingViewListener() {
            @Override
            public void onReload() {
                // Retrying from the loading view resets everything, including the ad timer.
                refreshAllData();
            }
        });
    }

    private void initListView() {
        mSwipeLayout = (SwipeRefreshLayout) mParentLayout.findViewById(R.id.view_news_list_swipe);
        mSwipeLayout.setColorSchemeColors(Color.parseColor("#42A5F5"),
                Color.parseColor("#1976D2"), Color.parseColor("#0D47A1"));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets paging but leaves mLastShowTime alone, so the ads reload
                // only when the 45-minute rule allows it.
                mIsFirstLoad = true;
                mPageIndex = 1;
                loadData();
            }
        });

        mNewsListView = (ListView) mParentLayout.findViewById(R.id.view_news_list);
        mNewsAdapter = new NewsAdapter(this, mLauncher);
        mNewsListView.setAdapter(mNewsAdapter);
        // 底部加载栏
        mFooterView = View.inflate(mLauncher, R.layout.view_topmenu_content_list_footer, null);
        // The footer takes the list position just after the last adapter item, and the scroll
        // listener counts on that extra position.
        mNewsListView.addFooterView(mFooterView);
        mNewsListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mNewsAdapter == null) {
                    return;
                }
                // Ad rows ignore clicks; only news items open a detail page.
                if (mNewsAdapter.getItem(position) instanceof NewsPageAdInfo) {
                	return;
                }
                LauncherNews news = (LauncherNews) mNewsAdapter.getItem(position);
                final TextView newsTitle = (TextView) view.findViewById(R.id.view_news_item_title);
                // The detail page opens at once, and the title switches to the read colour 500 ms
                // later.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsTitle.setTextColor(mLauncher.getResources().getColor(R.color.navigation_news_item_title_clicked));
                    }
                }, 500);
                try {
                    news.exploreDetail(mLauncher);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                HiAnalytics.submitEvent(mLauncher, 86050101,
                		"news");

        		BussinessAnalytics.submitClickEvent(mLauncher, 96010108,
        				96010109, 1, 12);
            }
        });
        mNewsListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Last visible list position, written by onScroll and read when scrolling stops.
            int lastVisibleItemPos;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (mNewsAdapter == null || mNewsAdapter.getCount() == 0)
                    return;

                int itemsLastIndex = mNewsAdapter.getCount() - 1; //数据集最后一项的索引
                int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项
                // Loads the next page when scrolling stops with the footer as the last visible row
                // and the last data entry is a news item. For example, with 21 entries
                // itemsLastIndex is 20 and the footer sits at position 21. Passing false means a
                // failure only shows a toast.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastVisibleItemPos == lastIndex && mNewsAdapter.getItem(itemsLastIndex) instanceof LauncherNews) {
                    loadNewsData(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The footer is only made visible, never hidden, here, and only when the list is
                // longer than the screen and its last row is in view.
                lastVisibleItemPos = firstVisibleItem + visibleItemCount - 1;
                if (totalItemCount <= visibleItemCount) {
                    return;
                }

                if (lastVisibleItemPos == totalItemCount - 1) {
                    if (mNewsAdapter.getItem(totalItemCount - 1) instanceof LauncherNews) {
                        mFooterView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Runs after every fetch to end the refresh and footer indicators. On failure, showLoading
     * chooses between the loading view, with a mode that depends on connectivity, and a toast
     * whose text depends on connectivity.
     */
    final void showDataListView(boolean hasData, boolean showLoading) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

        if (mFooterView.getVisibility() == View.VISIBLE) {
        	mFooterView.setVisibility(View.GONE);
        }

        if (hasData) {
            mLoadingView.setVisibility(View.GONE);
        } else {
            if (showLoading) {
                mLoadingView.setVisibility(View.VISIBLE);
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    mLoadingView.setMode(32);
                } else {
                    mLoadingView.setMode(64);
                }
            } else {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, mLauncher.getResources().getString(R.string.ts_loading_check_network_hint), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, mLauncher.getResources().getString(R.string.navigation_news_card_no_data), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns the first entry of cateStr that equals a selected tag name other than the fixed tag.
     * Otherwise it returns the fixed tag, or null when cateStr is null. With Sports selected,
     * "Sports,Hot" gives Sports, while "7" gives Hot, because entries are compared with tag names,
     * not with ids.
     */
    final String parseCate2Tag(String cateStr) {

        String tag = null;

        if (cateStr != null) {
            String[] cates =  cateStr.split(",");
            tag = DEFAULT_FIXED_TAG;
            if (cates.length > 0) {
                for (String s : cates) {
                    for (String tagStr : getSelectedNewsTagList()) {
                        if (tagStr.equals(s)) {
                            if (!s.equals(DEFAULT_FIXED_TAG)) {
                                return s;
                            }
                            break;
                        }
                    }
                }
            }
        }
        return tag;
    }

    /**
     * Must be paired with unMonitorNetwork; Android throws when unregistering a receiver that is
     * not registered.
     */
    final void monitorNetwork() {
        mLauncher.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    final void unMonitorNetwork() {
        mLauncher.unregisterReceiver(mNetworkReceiver);
    }

    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean netStatus = NetworkUtils.isNetworkAvailable(context);

            // Only a change of state does work, and only going online fetches, for whatever page
            // mPageIndex currently holds.
            if (mNetworkSwitch != netStatus) {
                mNetworkSwitch = netStatus;
                if (mNetworkSwitch) {
                    loadNewsData(true);
                }
            }
        }
    };

    //-- Tag & Cate Manager --//
    private boolean isNeedInitTagData() {
        return TextUtils.isEmpty(ConfigPreferences.getInstance().getAllNewsTagAndCate())
                || TextUtils.isEmpty(ConfigPreferences.getInstance().getSelectedNewsTagAndCate());
    }

    // 获取选择的文章类型的Id集合
    private String getSelectedCateIdStr() {

        // Ids are joined in the order of the selected tags, and each tag's id text is looked up in
        // the same selected string.
        List<String> tags = getSelectedNewsTagList();

        StringBuffer stringBuffer = new StringBuffer();
        String selectedCates = ConfigPreferences.getInstance().getSelectedNewsTagAndCate();
        for (int i = 0; i < tags.size(); i++) {
            stringBuffer.append(getNewsCateIdByTag(selectedCates, tags.get(i)));
            if (i != tags.size() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    final List<String> getAllNewsTagList() {
        return getNewsTagList(ConfigPreferences.getInstance().getAllNewsTagAndCate());
    }

    final List<String> getSelectedNewsTagList() {
        return getNewsTagList(ConfigPreferences.getInstance().getSelectedNewsTagAndCate());
    }

    /**
     * Splits on ';' and then on '=' and keeps the names, so the default string gives Hot,
     * Technology, Entertainment, Motorsport, Sports. A null input is caught and yields an empty
     * list.
     */
    private List<String> getNewsTagList(String tagAndCates) {
        List<String> list = new ArrayList<String>();
        try {
            for (String tags : tagAndCates.split(";")) {
                String[] tagSplit = tags.split("=");
                list.add(tagSplit[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the id text of the first entry with this name, for example 13,4,45 for Hot. It
     * returns null when there is no such entry, when the entry lacks '=', or when the input is
     * null.
     */
    private String getNewsCateIdByTag(String tagAndCates, String tag) {
        try {
            for (String tags : tagAndCates.split(";")) {
                String[] tagSplit = tags.split("=");
                if (tagSplit[0].equals(tag)) {
                    return tagSplit[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Position in the tag adapter's full list; usable only after initTagLayout has created
     * mTagAdapter.
     */
    private int getPosByTag(String tag) {
        return mTagAdapter.getPosition(tag);
    }

    /**
     * Maps each selected name to its position in the full list; the HashSet drops duplicate
     * positions.
     */
    final Set<Integer> getSelectedPosSet() {
        Set<Integer> selectPosSet = new HashSet<Integer>();
        List<String> selectTagSet = getSelectedNewsTagList();
        for (String s : selectTagSet) {
            selectPosSet.add(getPosByTag(s));
        }
        return selectPosSet;
    }

    /**
     * Rebuilds the selection string from positions in the full list, with ids taken from the
     * stored full string. Entries follow the set's iteration order. For example, positions 0 and 4
     * of the default list produce Hot=13,4,45 and Sports=7 joined by ';'.
     */
    final String getSelectedTagAndCateIdSet(Set<Integer> selectPosSet) {
        String oldTagAndCate = ConfigPreferences.getInstance().getAllNewsTagAndCate();
        List<String> allTagSet = getAllNewsTagList();

        StringBuffer stringBuffer = new StringBuffer();

        int i = 0;
        for (int pos : selectPosSet) {
            String tag = allTagSet.get(pos);
            stringBuffer.append(tag + "=" + getNewsCateIdByTag(oldTagAndCate, tag));
            if (i != selectPosSet.size() - 1) {
                stringBuffer.append(";");
            }
            i++;
        }
        return stringBuffer.toString();
    }

    /**
     * Keeps the selected tags the server still returns, using the server ids, and keeps the fixed
     * tag with its stored ids if the server omits it. It then appends server tags not yet in the
     * full list and drops known tags that are unselected. For example, with Hot and Sports
     * selected and a server list of Sports=7 and Travel=20, the result is
     * Hot=13,4,45;Sports=7;Travel=20.
     */
    final String refreshTags(List<NewsTag> newTags, List<String> selectedTagSet) {

        List<String> allTagSet = getAllNewsTagList();

        Map<String, String> selectedTagAndCateIdSet = new LinkedHashMap<String, String>();
        Map<String, String> otherTagAndCateIdSet = new LinkedHashMap<String, String>();

        // 更新所选的tag
        for (String tag : selectedTagSet) {
            boolean isFindTag = false;
            for (NewsTag nt : newTags) {
                if (nt.getTag().equals(tag)) {
                    selectedTagAndCateIdSet.put(nt.getTag(), nt.getCateId());
                    isFindTag = true;
                    break;
                }
            }
            if (!isFindTag && DEFAULT_FIXED_TAG.equals(tag)) {
                selectedTagAndCateIdSet.put(tag, getNewsCateIdByTag(ConfigPreferences.getInstance().getAllNewsTagAndCate(), tag));
            }
        }
        // 更新其他的tag
        for (NewsTag nt : newTags) {
            if (!allTagSet.contains(nt.getTag())) {
                otherTagAndCateIdSet.put(nt.getTag(), nt.getCateId());
            }
        }

        StringBuffer tagAndCateBuffer = new StringBuffer();
        if (selectedTagAndCateIdSet.size() > 0) {
            tagAndCateBuffer.append(tagMap2String(selectedTagAndCateIdSet));
        }

        if (otherTagAndCateIdSet.size() > 0) {
            if (tagAndCateBuffer.length() > 0) {
                tagAndCateBuffer.append(";");
            }
            tagAndCateBuffer.append(tagMap2String(otherTagAndCateIdSet));
        }

        otherTagAndCateIdSet.clear();
        selectedTagAndCateIdSet.clear();
        return tagAndCateBuffer.toString();
    }

    /**
     * Joins entries as key=value separated by ';' in the LinkedHashMap's insertion order; an empty
     * map gives an empty string.
     */
    private String tagMap2String(Map<String, String> tagAndCateIdMap) {
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        Set<String> keySets= tagAndCateIdMap.keySet();
        for (String value : keySets) {
            stringBuffer.append(value + "=" + tagAndCateIdMap.get(value));
            if (i != keySets.size() - 1) {
                stringBuffer.append(";");
            }
            i++;
        }
        return stringBuffer.toString();
    }

	/**
	 * Stops loadNewsTag from starting a second tag fetch while one is pending.
	 */
	boolean mIsTagLoading = false;
}
