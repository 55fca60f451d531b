/*
 * The launcher's search-bar widget. After inflation it binds its child views, applies the theme,
 * sends clicks to WidgetClickListener and long presses to its own long click, and hides itself
 * when the hidden setting is on. It shows a randomly picked popular word as the input hint and
 * keeps that word in currentWord for the search button. While attached it listens for the refresh
 * broadcast, theme changes and launcher events, and it removes all of these on detach.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.LauncherWidgetListener;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.ColorUtils;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.search.helper.LauncherSearchBarHelper;
import com.nd.hilauncherdev.launcher.search.helper.SharePreferencesHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.launcher.ThemeChangeListener;
import com.nd.hilauncherdev.theme.refresh.ThemeAwareView;
import com.nd.hilauncherdev.theme.refresh.ThemeManagerHolder;
import com.nd.hilauncherdev.theme.settings.ThemeSettings;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class WidgetView extends LinearLayout implements
        View.OnLongClickListener, ThemeAwareView, LauncherWidgetListener, ThemeChangeListener {
    static final String TAG = "WidgetView";

    private ImageView qrCodeButton; //扫一扫按钮
    private LinearLayout widgetContainer; //搜索框容器
    private ImageView searchButton;
    private ImageView searchImageButton;
    private ImageView gifImage;
    /**
     * Package-private because WidgetClickListener reads its hint.
     */
    TextView searchInput;
    private WidgetHotView hotWordView;
    private View fakeInput;

    private Launcher launcher;
    Context context;
    private PopupWindow popupWindow;
    private SearchRefreshReceiver refreshReceiver;
    private Drawable navigationIcon = null;

    /**
     * Holds PopularWordInfo items, loaded from SharePreferencesHelper when the list is null or
     * empty.
     */
    private ArrayList popularWords;
    /**
     * The word whose text is the current hint; WidgetClickListener sends its key type.
     */
    PopularWordInfo currentWord;

    public WidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Must be called before the view is attached, because onAttachedToWindow registers the
     * launcher listener only when launcher is non-null.
     */
    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bindViews must run first, because every later step dereferences the views. setupViews
        // runs after applyTheme, so its initSearchInput replaces the themed search button image
        // with the fixed drawable.
        bindViews();
        applyTheme();
        setupViews();
        bindListeners();
        initVisibility();
    }

    /**
     * 绑定所有View控件与引用
     */
    private void bindViews() {
        widgetContainer = (LinearLayout)findViewById(R.id.widge_baidu_view);
        qrCodeButton = (ImageView) findViewById(R.id.btnQRCode);
        searchButton = (ImageView) findViewById(R.id.btnSearch);
        searchInput = (TextView)findViewById(R.id.txtSearchInput);
        searchImageButton = (ImageView)findViewById(R.id.search_image_btn);
        gifImage = (ImageView)findViewById(R.id.image_gif);
        fakeInput = findViewById(R.id.fakeInput);
        hotWordView = (WidgetHotView)findViewById(R.id.hotwordFlatView);
    }

    /**
     * 搜索框初始化
     * 设置热搜词文字大小
     */
    private void setupViews() {
        //初始化搜索框参数
        initSearchInput();
        PaintUtils.refreshPaint(searchInput.getPaint());

        //初始化扫一扫按钮
        qrCodeButton.setVisibility(GONE);

        //初始化热搜控件
        PaintUtils.refreshPaint(hotWordView.getPaint());
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        // One WidgetClickListener serves all four views and dispatches by id. Long presses on the
        // input, fakeInput and the hot words all go to onLongClick.
        searchButton.setOnClickListener(clickListener);
        searchInput.setOnLongClickListener(this);
        fakeInput.setOnLongClickListener(this);
        searchImageButton.setOnClickListener(clickListener);
        searchInput.setOnClickListener(clickListener);
        qrCodeButton.setOnClickListener(clickListener);
        hotWordView.setOnLongClickListener(this);
    }

    /**
     * 根据设置隐藏搜索框，或显示搜索框并播放动画
     */
    private void initVisibility() {
        // A hidden widget is GONE and plays no animation.
        if(AppSettings.getInstance().isSearchWidgetHidden()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            //显示动画
            showSearchAnimation();
        }
    }

    /**
     * 显示搜索框动画
     */
    public void showSearchAnimation(){
        // Both views come from the layout; if either is missing, the animation is skipped.
        if( gifImage == null || searchImageButton == null)
            return;

        LauncherSearchBarHelper.showWidgetSearchAnimation(context, gifImage, searchImageButton);
    }

    /**
     * 从搜索栏热搜数据集合中随机挑选一个热搜词
     * 随机显示搜索框提示语
     *
     * 同时缓存当前随机热搜词
     */
    private String pickHintText() {
        String hintText;
        if ( popularWords != null && popularWords.size() != 0) {
            // Math.random is in [0,1), so the index is 0 to size-1; with size 5 and 0.97 it is
            // (int) 4.85 = 4.
            int hotWordsIndex = (int) (Math.random() * popularWords.size());
            currentWord = (PopularWordInfo) popularWords.get(hotWordsIndex);
            hintText = currentWord.getWordsText();
        } else {
            // On an empty list, the list is loaded for the next call and the default hint is
            // returned; currentWord keeps any earlier value.
            popularWords = SharePreferencesHelper.getSharePreferencesHelperInstance(context).getPopularWordsList();
            hintText = context.getString(R.string.launcher_search_editview_hint);
        }
        return hintText;
    }

    /**
     * 更新搜索框提示语
     */
    public void refreshHint() {
        // Only the effect on currentWord is used. After an empty list, the previous word is shown
        // again, or nothing changes if there was none.
        pickHintText();
        if (currentWord != null && searchInput != null) {
            searchInput.setHint(currentWord.getWordsText());
            // Fades the input from 0.8 to full alpha over 500 ms.
            fadeInView(searchInput, 500, 0.8f);
        }
    }

    /**
     * Launcher back in front: a new hint and the search animation again.
     */
    public void resume() {
        refreshHint();
        showSearchAnimation();
    }

    /**
     * Launcher left: the pending search animation is dropped.
     */
    public void pause() {
        // Removes every pending message with what 1 from the helper's static handler, not only the
        // ones this widget posted.
        LauncherSearchBarHelper.mHandler.removeMessages(1);
    }

    /**
     * 视图淡入动画
     * @param view 视图View
     * @param duration 时间
     * @param fromAlphaValue 透明度
     */
    private void fadeInView(View view, int duration, float fromAlphaValue) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlphaValue, 1.0f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * 再次获取焦点时更新搜索框提示语
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus){
        // Each time the window regains focus, for example after an activity on top closes, a new
        // random word becomes the hint.
        if(hasWindowFocus){
            pickHintText();
            if(currentWord != null){
                searchInput.setHint(currentWord.getWordsText());
                fadeInView(searchInput, 500, 0.8f);
            }
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * 注册与销毁监听类
     */

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //注册搜索框刷新广播
        refreshReceiver = new SearchRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HiBroadcastReceiver.ACTION_REFRESH_SEARCH_WIDGET_UI);
        context.registerReceiver(refreshReceiver, intentFilter);

        //注册主题转换监听类
        ThemeManager.getInstance().addListener(this);

        //注册Launcher事件监听器
        if (launcher != null) {
            //注册事件监听
            launcher.addWidgetListener((LauncherWidgetListener) this);
        }
        //注册主题设置监听
        ThemeManagerHolder.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The null check skips unregistering when no receiver was ever registered.
        if(refreshReceiver != null && context != null) {
            context.unregisterReceiver(refreshReceiver);
        }

        //移除主题更改监听
        ThemeManager.getInstance().removeListener(this);

        //移除Launcher事件监听器
        if (launcher != null) {
            //移除事件监听
            launcher.removeWidgetListener(this);
        }

        //移除主题设置监听
        ThemeManagerHolder.getInstance().unregister(this);

        // super runs last, after every listener has been removed.
        super.onDetachedFromWindow();
    }

    @Override
    public void applyTheme() {
        //切换主题
        navigationIcon = ThemeManager.getInstance().getThemeDrawable("widget_search_navigation");
        // Runs from onFinishInflate and on theme change, so every themed drawable is fetched again
        // each time.
        qrCodeButton.setImageDrawable(ThemeManager.getInstance().getThemeDrawable("qrcode_scan_btn_blue"));
        searchButton.setImageDrawable(navigationIcon);

        //搜索框主题应用
        searchInput.setBackgroundDrawable(ThemeManager.getInstance().getThemeDrawable("widget_search_input_bg"));
        // Padding is set again after the background, because setting a background drawable can
        // replace padding with the drawable's own: 16dp left, 8dp top and bottom, 0 right.
        searchInput.setPadding(DisplayUtils.dipToPx(context, 16.0f), DisplayUtils.dipToPx(context, 8.0f),
                0, DisplayUtils.dipToPx(context, 8.0f));

        //热门词汇标签
        if (ThemeSettings.getInstance(context).isDefaultTheme()) {
            // The default theme uses the resource color and turns the shadow on; other themes
            // parse the theme's text color value and get no shadow.
            hotWordView.setItemColor(getContext().getResources().getColor(R.color.widget_text_color));
        } else {
            //application of panda theme
            hotWordView.setItemColor(ColorUtils.parseColor(ThemeManager.getInstance().getThemeValue("panda_widget_text_color")));
        }
        hotWordView.setmHotWordsText(searchInput);
        hotWordView.setItemShadow(ThemeSettings.getInstance(context).isDefaultTheme());

        invalidate();
    }

    /**
     * 初始化搜索框内容
     */
    private void initSearchInput() {
        SearchEngineHelper.resetSearchHint(AppSettings.getInstance().getSearchEngine(), searchInput);
        searchButton.setImageResource(R.drawable.widget_search_btn);
    }

    /**
     * A field initializer runs during construction, so the listener exists before onFinishInflate
     * calls bindListeners.
     */
    private View.OnClickListener clickListener = new WidgetClickListener(this);

    /**
     * 长按监听事件
     */
    @Override
    public boolean onLongClick(View v) {
        // A long press on a child view is forwarded to this layout's own long click, so it acts
        // like a long press on the whole widget.
        return performLongClick();
    }


    /**
     * 键盘监听
     */
    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        // The back key is consumed only while the popup is showing; any other key, or back with no
        // popup, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新Paint和View
     */
    @Override
    public void refreshPaintAndView() {
        // Null checks cover calls that arrive before inflation has bound the views.
        if (searchInput != null) {
            PaintUtils.refreshPaint(searchInput.getPaint());
            searchInput.invalidate();
        }

        if (hotWordView != null) {
            PaintUtils.refreshPaint(hotWordView.getPaint());
            hotWordView.invalidate();
        }
    }
}
