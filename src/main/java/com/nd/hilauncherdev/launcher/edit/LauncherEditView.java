/*
 * Runs the launcher's bottom edit panel: four tab buttons sit above a paged grid, which is a
 * sliding view with a lightbar, and its cells are theme, wallpaper, filter or effect items. Each
 * show method resets the tabs, refills the one shared source adapter through a build method, makes
 * it the sliding view's only source and schedules a refresh. The source's tag records which kind
 * of content is shown, so reshowCurrent can rebuild it later. onItemClick acts on the tapped item
 * by its class, type and index: it launches activities, changes settings, applies effects or
 * themes, or grows the list behind a show-more cell. setLauncher must be called before showing,
 * hiding or clicking, because those paths call into the launcher.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.theme.activity.ThemeDetailActivity;
import com.felink.android.launcher91.themeshop.uri.UriIntents;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.framework.effect.EffectConstants;
import com.nd.hilauncherdev.framework.effect.finger.FingerEffectManager;
import com.nd.hilauncherdev.framework.view.ConfirmDialog;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLayout;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingItemClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSourceAdapter;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingPageItem;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.kitset.crop.WallpaperCropper;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.SystemAppChecker;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherBroadcasts;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.edit.data.EditItemProvider;
import com.nd.hilauncherdev.launcher.edit.data.item.EditItem;
import com.nd.hilauncherdev.launcher.edit.data.item.EffectItem;
import com.nd.hilauncherdev.launcher.edit.data.item.ThemeItem;
import com.nd.hilauncherdev.launcher.edit.data.item.WallpaperItem;
import com.nd.hilauncherdev.launcher.edit.scene.SceneEditView;
import com.nd.hilauncherdev.launcher.support.LauncherSupport;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.kitset.util.WallpaperUtils;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.theme.ThemeApplier;
import com.nd.hilauncherdev.theme.data.SpringTheme;
import com.nd.hilauncherdev.theme.localtheme.LocalThemeManagerActivity;
import com.nd.hilauncherdev.wallpaper.WallpaperChangeService;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LauncherEditView extends RelativeLayout implements SlidingItemClickListener {

	/**
	 * Batch size for the particle effect list. With more items than this, the first fill shows one
	 * fewer plus a show-more cell, and each show-more tap adds up to this many more; 12 items
	 * first show 7 plus the show-more cell.
	 */
	public static final int EFFECT_PAGE_SIZE 	= 8;
	public static final int EFFECT_MAX_VISIBLE	= 8;
	
    public static final int MAX_SCREENS = 4;

    private static final String TAG = "LauncherEditView";
   
    private static final boolean DEBUG = false;

    public static final String ACTION_APPWIDGET_BIND = "android.appwidget.action.APPWIDGET_BIND";
    public static final String EXTRA_APPWIDGET_PROVIDER = "appWidgetProvider";
    
    public static final String TYPE_ADD = "add";
    public static final String TYPE_INDIVIDUAL = "individal";
    public static final String TYPE_WALLPAPER = "wallpaper";
    public static final String TYPE_THEME = "theme";
    public static final String TYPE_THEME_WALLPAPER = "theme_wallpaper";
    public static final String TYPE_EFFECT = "effect";
	public static final String TYPE_SLIDE_SCREEN_EFFECT = "slide_screen_effect";
	public static final String TYPE_PARTICLE_SCREEN_EFFECT = "particle_screen_effect";
	public static final String TYPE_FINGER_EFFECT = "finger_effect";
	public static final String TYPE_FONT = "font";
	public static final String TYPE_FILTER = "filter";
    public static final String TYPE_WIDGET = "widget";
    public static final String TYPE_WIDGET_CATEGORY = "widget_category";
    public static final String TYPE_WIDGET_SHORTCUT = "widget_shortcut";
    public static final String TYPE_APP = "app";
    public static final String TYPE_FOLDER = "folder";
    public static final String TYPE_SHORTCUT91 = "shortcut91";
    public static final String TYPE_MYPHONE = "myphone";
    public static final String TYPE_WIDGET_SYSTEM = "widget_system";
    public static final String TYPE_WIDGET_SYSTEM_CONTENT = "widget_system_content";
    //场景编辑
    public static final String TYPE_SCENE_EDIT = "scene_edit";
    //抽屉特效
    public static final String TYPE_DRAWER_SLIDE_EFFECT = "drawer_slide_effect";
    public static final String TYPE_DRAWER_INOUT_EFFECT = "drawer_inout_effect";
    
    /**
     * Batch size for wallpapers and themes, used the same way as EFFECT_PAGE_SIZE. With 40
     * wallpapers, the first fill shows 15 items plus a show-more cell, so the cells never exceed
     * 16.
     */
    public static final int MAX_SHOWN_ITEMS = 16;

    public static List cachedItems = new ArrayList();

    /**
     * Static, so it is shared by every instance; this class only ever sets it to false, in
     * resetTabVisibility.
     */
    public static boolean editing = false;
    
    private CheckedTextView topTitle;
    private LinearLayout widgetTopLayout ;
    private ImageView backButton ;
    public LinearLayout topLayout;
    private LinearLayout circleProgressWrapper;
    private ProgressBar circleProgressBar;
	
    /**
     * Initial data list handed to the shared adapter in initSources; clearLists empties it
     * together with the other lists.
     */
    private List sourceItems = new ArrayList();
    /**
     * Full wallpaper list from EditItemProvider. The grid shows only a prefix of it, and the
     * show-more branch of onItemClick copies further slices from this list, so the list must stay
     * filled while that cell can be tapped.
     */
    private List wallpaperItems = new ArrayList();
    /**
     * Full theme list, used for the grid prefix and show-more slices like wallpaperItems.
     * onVisibilityChanged also empties it when the panel becomes GONE.
     */
    private List themeItems = new ArrayList();
	/**
	 * Full particle effect list, sliced in batches of EFFECT_PAGE_SIZE by
	 * buildParticleEffectSource and by the type-3 branch of onItemClick.
	 */
	private List effectItems = new ArrayList();
    private boolean busy = false;

    private SlidingItemSourceAdapter widgetSource;
    private SlidingItemSourceAdapter appSource;
    /**
     * The one adapter reused by every build method. Each call rewrites its cell size, grid shape,
     * data list and tag, so only one kind of content exists at a time, and its tag tells
     * reshowCurrent what to rebuild.
     */
    private SlidingItemSourceAdapter currentSource;    

    /**
     * Optional bitmap that onDraw stretches over the whole view; it stays null unless
     * setmPressedOrFocusedBackground sets it.
     */
    private Bitmap background;

    private Rect previewRect = new Rect();

    LauncherEditSlidingView slidingView;
    CheckedTextView widgetTab;
    CheckedTextView addTab;
    CheckedTextView individualTab;
    private View selectedTab;
    PromptCheckedTextView effectTab;
	private SceneEditView sceneEditView;
	private View contentArea;

    private FolderIconTextView folderIcon;

    private int cellCol;
    private int cellRow;
    private int widgetCellCol;
    private int widgetCellRow;
    private int iconSize;

    Launcher launcher;

    String currentType;
    
    /**
     * When false, onItemClick ignores every tap; the setAllowClick overloads switch it, the second
     * one after a delay.
     */
    private boolean clickAllowed = true;
    
    List tempItems = new ArrayList();

    ArrayList widgetList = new ArrayList();
    ArrayList shortcutList = new ArrayList();


	private final String recommendUpdateTimeKey = "recommoned_update_time";
    
    private int lastSelectedIndex = -1;


	CommonLightbar lightbar;
 
/**
 * Non-null only while a rolling-wallpaper apply is pending. Its dismiss listener sets it back to
 * null, and that lets the next tap start another apply.
 */
ProgressDialog applyDialog = null;

    View.OnClickListener clickListener = new LauncherEditClickListener(this);

    private View.OnClickListener tabClickListener = new TabClickListener(this);
      
    public LauncherEditView(Context context) {
        super(context);

    }  

    public LauncherEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LauncherEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LinearLayout getWidgetTopLayout() {
    	return widgetTopLayout;
    }
    
    /**
     * The view lookups must come first, because the calls below depend on them. The lightbar is
     * found before the sliding view receives it, and resetTabs and initSources run last because
     * they use the content area, the scene view and the sliding view. launcher is still null here,
     * so resetTabs skips its scene-mode call.
     */
    @Override
    protected void onFinishInflate() {
        widgetTab = (CheckedTextView) findViewById(R.id.launcher_edit_widget_btn);
        addTab = (CheckedTextView) findViewById(R.id.launcher_edit_add_btn);
        individualTab = (CheckedTextView) findViewById(R.id.launcher_edit_individal_btn);
        effectTab = (PromptCheckedTextView) findViewById(R.id.launcher_edit_effect_btn);
        effectTab.setTag("editor_tab_effect");
        
        initLightbar(getContext());
        
        slidingView = (LauncherEditSlidingView) findViewById(R.id.launcher_edit_sliding_view);
        slidingView.setEndlessScrolling(false); 
        slidingView.setSplitCommonLightbar(lightbar);
        slidingView.setOnItemClickListener(this);
        slidingView.setLauncherEditView(this);
        
        topLayout = (LinearLayout)findViewById(R.id.launcher_edit_top_layout);
        widgetTopLayout = (LinearLayout)findViewById(R.id.launcher_edit_widget_top_layout);
        circleProgressWrapper = (LinearLayout)findViewById(R.id.circleProgressBarWrapper);
        circleProgressBar = (ProgressBar)findViewById(R.id.circleProgressBar);
        
        topTitle = (CheckedTextView)findViewById(R.id.launcher_edit_widget_top_btn);
        // The top title's format string receives the short application name as its argument.
        topTitle.setText(String.format(getContext().getResources().getString(R.string.launcher_edit_widget_top_add),
        		getContext().getString(R.string.application_name_short)));
        backButton = (ImageView)findViewById(R.id.launcher_edit_widget_back_btn);   
        backButton.setVisibility(View.GONE);
        
        sceneEditView = (SceneEditView)findViewById(R.id.scene_edit_view);
        contentArea = (View) findViewById(R.id.content_area);

        ((View) widgetTab.getParent()).setOnClickListener(tabClickListener);
        ((View) addTab.getParent()).setOnClickListener(tabClickListener);
        ((View) individualTab.getParent()).setOnClickListener(tabClickListener);
        ((View) effectTab.getParent()).setOnClickListener(tabClickListener);

        // Grid shape from resources; every build method copies cellCol and cellRow into the shared
        // adapter, and highlightItem uses that shape to locate cells.
        cellCol = getContext().getResources().getInteger(R.integer.launcher_edit_cell_col);
        cellRow = getContext().getResources().getInteger(R.integer.launcher_edit_cell_row);
        widgetCellCol = getContext().getResources().getInteger(R.integer.launcher_edit_widget_cell_col);
        widgetCellRow = getContext().getResources().getInteger(R.integer.launcher_edit_widget_cell_row);
        
        resetTabs();
        initSources();

        // Builds that are not full-featured hide the third and fourth tabs; showType hides the
        // same tabs again after every switch.
        if (!LauncherHolder.isFullFeatured()) {
        	((View)individualTab.getParent()).setVisibility(GONE);
        	((View)effectTab.getParent()).setVisibility(GONE);
        }

    }

    /**
     * Moves the selected background from the old tab's parent to the new one. A null tab, or the
     * tab that is already selected, changes nothing.
     */
    private void setSelectedTab(View tab) {
    	if (tab != null && tab != selectedTab) {
	    	((View)(tab.getParent())).setBackgroundResource(R.drawable.edit_mode_tab_selected_background);
	    	if (selectedTab != null) {
	    		((View)selectedTab.getParent()).setBackgroundResource(0);
	    	}
	    	selectedTab = tab;
    	}
    }

    /**
     * Returns to the plain grid: scene editing is hidden and turned off, the sliding view is reset
     * and all four tabs are unchecked. Each show method calls this before it checks its own tab.
     */
    private void resetTabs() {
    	contentArea.setVisibility(View.VISIBLE);
    	sceneEditView.setVisibility(View.GONE);
    	if (launcher != null) 
    		launcher.setSceneEditMode(false);
    	slidingView.reset();
        widgetTab.setChecked(false);
        addTab.setChecked(false);
        individualTab.setChecked(false);
        effectTab.setChecked(false);
    }
    
    /**
     * Gives the sliding view an empty source list and creates the shared adapter with icon-sized
     * cells. The build methods later resize those cells.
     */
    private void initSources() {
    	List data = new ArrayList();
    	slidingView.setList(data);
        iconSize = getContext().getResources().getDimensionPixelSize(R.dimen.app_icon_size);//使用统一大小
        currentSource = new SlidingItemSourceAdapter(iconSize,
        		iconSize, cellCol, cellRow, sourceItems);
    }

    /**
     * Checks the second tab and makes the wallpaper source the grid's only content.
     */
    final void showAddTab() {
    	resetTabs();
        addTab.setChecked(true);
        setSelectedTab(addTab);
        
        slidingView.getList().clear();
        slidingView.getList().add(buildWallpaperSource());
        
        refreshSource();
    }

    /**
     * Checks the first tab and makes the theme source the grid's only content.
     */
    final void showThemeTab() {
    	resetTabs();
        widgetTab.setChecked(true);
        setSelectedTab(widgetTab);
        
        slidingView.getList().clear();
        slidingView.getList().add(this.buildThemeSource());
        
        refreshSource();
    }

    /**
     * Two-tab mode: the first two tabs are relabelled theme and wallpaper, the other two are
     * hidden, and the theme grid opens.
     */
    public void showThemeWallpaperTabs() {
    	resetTabVisibility();
        widgetTab.setText(R.string.launcher_edit_theme);
        addTab.setText(R.string.launcher_edit_wallpaper);
        findViewById(R.id.launcher_edit_third_tab).setVisibility(View.GONE);
        findViewById(R.id.launcher_edit_forth_tab).setVisibility(View.GONE);
        showThemeTab();
    }

    /**
     * Four-tab mode: the tabs are relabelled particle, screen, drawer slide and drawer in-out
     * effects, and the particle grid opens first.
     */
    private void showEffectTabs() {
    	resetTabVisibility();
        widgetTab.setText(R.string.launcher_edit_tab_particle_effect);
        addTab.setText(R.string.launcher_edit_tab_screen_effect);
        findViewById(R.id.launcher_edit_third_tab).setVisibility(View.VISIBLE);
        findViewById(R.id.launcher_edit_forth_tab).setVisibility(View.VISIBLE);

        individualTab.setText(R.string.launcher_edit_tab_drawer_effect);
        effectTab.setText(R.string.launcher_edit_tab_drawer_inout_effect);
        showParticleEffectTab();
    }
    
	/**
	 * Checks the second tab and shows the slide effects, which come in a single batch with no
	 * show-more cell.
	 */
	final void showScreenEffectTab() {
		resetTabs();
    	addTab.setChecked(true);
    	setSelectedTab(addTab);
        
    	slidingView.getList().clear();
    	SlidingItemSource source = buildSlideEffectSource();
    	slidingView.getList().add(source);
    	refreshSource();
	}

	/**
	 * Checks the first tab and shows the first particle effect batch.
	 */
	final void showParticleEffectTab() {
		resetTabs();
    	widgetTab.setChecked(true);
    	setSelectedTab(widgetTab);
    	
    	slidingView.getList().clear();
    	SlidingItemSource source = buildParticleEffectSource();
    	slidingView.getList().add(source);
    	refreshSource();
	}

	/**
	 * Swaps the tab bar for the top title bar showing the filter title, and no tab stays checked.
	 * handleTopAction recognises this title and goes back to the wallpaper tab.
	 */
	private void showWallpaperFilter() {
		showWidgetTop(TYPE_FILTER);
		resetTabs();
    	slidingView.getList().clear();
    	SlidingItemSource source = buildFilterSource();
    	slidingView.getList().add(source);
    	refreshSource();
	}

	/**
	 * Each cell's size is set to 800 before the data list is refilled from the provider.
	 */
	private SlidingItemSource buildWallpaperSource() {
		currentSource.setItemWidth(800);
		currentSource.setItemHeight(800);
		currentSource.setColumnNum(cellCol);
		currentSource.setRowNum(cellRow);
        currentSource.getDataList().clear();
        
		wallpaperItems.clear();
		wallpaperItems.addAll(EditItemProvider.getWallpaperItems(getContext()));
        List availableList = currentSource.getDataList();
        //添加之前筛选一下
        availableList.addAll(wallpaperItems.subList(0, (wallpaperItems.size() > MAX_SHOWN_ITEMS) ? MAX_SHOWN_ITEMS-1 :  wallpaperItems.size()));
        
        // A show-more cell is added only when some wallpapers are still left out.
        if (wallpaperItems.size() > availableList.size()) {
        	availableList.add(WallpaperItem.createShowMore(getContext()));
        }
        
        currentSource.setTag(TYPE_WALLPAPER);
        
        return currentSource;
	}

    /**
     * Same batching as buildWallpaperSource, applied to the theme list and tagged as themes.
     */
    private SlidingItemSource buildThemeSource() {
    	currentSource.setItemWidth(800);
		currentSource.setItemHeight(800);
		currentSource.setColumnNum(cellCol);
		currentSource.setRowNum(cellRow);
        currentSource.getDataList().clear();
        
        themeItems.clear();
        
		themeItems.addAll(EditItemProvider.getThemeItems(getContext()));
        List availableList = currentSource.getDataList();
        //添加之前筛选一下
        availableList.addAll(themeItems.subList(0, (themeItems.size() > MAX_SHOWN_ITEMS) ? MAX_SHOWN_ITEMS-1 :  themeItems.size()));
        if (themeItems.size() > availableList.size()) {
        	availableList.add(ThemeItem.createShowMore(getContext()));
        }

    	currentSource.setTag(TYPE_THEME);
    	
    	return currentSource;
    }
	
	/**
	 * Unlike the particle list, slide effects are added whole, with no show-more cell.
	 */
	private SlidingItemSource buildSlideEffectSource() {
		currentSource.setItemWidth(800);
		currentSource.setItemHeight(800);
		currentSource.setColumnNum(cellCol);
		currentSource.setRowNum(cellRow);
        currentSource.getDataList().clear();
        
        List availableList = currentSource.getDataList();
        availableList.addAll(EditItemProvider.getSlideEffectItems(getContext()));
        currentSource.setTag(TYPE_SLIDE_SCREEN_EFFECT);
        
        return currentSource;
	}

	private SlidingItemSource buildParticleEffectSource() {
		currentSource.setItemWidth(800);
		currentSource.setItemHeight(800);
		currentSource.setColumnNum(cellCol);
		currentSource.setRowNum(cellRow);
		currentSource.getDataList().clear();
        
        effectItems.clear();
        effectItems.addAll(EditItemProvider.getParticleEffectItems(getContext()));
        List availableList = currentSource.getDataList();
        //添加之前筛选一下
        availableList.addAll(effectItems.subList(0, (effectItems.size() > EFFECT_PAGE_SIZE) ? EFFECT_PAGE_SIZE - 1 :  effectItems.size()));
        if (effectItems.size() > availableList.size()) {
        	availableList.add(EffectItem.createShowMore(getContext()));
        }
        
        currentSource.setTag(TYPE_PARTICLE_SCREEN_EFFECT);
        
        return currentSource;
	}
	
	private SlidingItemSource buildFilterSource() {
		// Filter cells are twice the app icon size, whereas the other sources use 800.
		currentSource.setItemWidth(iconSize * 2);
		currentSource.setItemHeight(iconSize * 2);
		currentSource.setColumnNum(cellCol);
		currentSource.setRowNum(cellRow);
        currentSource.getDataList().clear();
        
        currentSource.getDataList().addAll(EditItemProvider.getFilterItems(getContext()));
        currentSource.setTag(TYPE_FILTER);
        
        return currentSource;
	}

	/**
	 * The lightbar's gap of 3 dp is converted to pixels for the current display density.
	 */
	private void initLightbar(Context context)
	{
		lightbar = (CommonLightbar)findViewById(R.id.launcher_edit_lightbar);
		lightbar.setOnClickListener(new LightbarClickListener(this));
		lightbar.setNormalLighter(context.getResources().getDrawable(R.drawable.screen_choose_app_lightbar_normal));
		lightbar.setSelectedLighter(context.getResources().getDrawable(R.drawable.screen_choose_app_lightbar_selected));
		lightbar.setGap(DisplayUtils.dipToPx(context, 3.0F));
	}
    
    /**
     * Does nothing if the panel is already visible. Otherwise it scrolls back to the start and
     * slides the panel in from the bottom.
     */
    public void showWithAnimation(String type) {
        if (getVisibility() != View.VISIBLE) {
        	slidingView.scrollTo(0, 0);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    launcher.onScreenStateChanged();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    // Content is filled at the start of the animation so it is present while the
                    // panel slides in; the launcher hears about the screen state change at the
                    // end.
                    show(type);
                }
            });
            
            startAnimation(animation);
        }
    }

    /**
     * The panel slides out, and only at the end is scene mode turned off, the launcher notified
     * and everything cleared by finishEdit.
     */
    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    launcher.setSceneEditMode(false);
                    launcher.onScreenStateChanged();
                    finishEdit() ;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            startAnimation(animation);
        } else {        	
            // Already hidden: the launcher is still notified, so callers get the state callback
            // either way.
            launcher.onScreenStateChanged();
        }
    }

    public void show(String editType) {
    	showType(editType, false);
    }

    /**
     * Always resets to the first page and makes the panel visible. The add tab is hidden while the
     * launcher reports a scene.
     */
    public void showType(String type, boolean force) {
    	slidingView.setCurrentScreen(0);
        setVisibility(View.VISIBLE);
        
        if (LauncherHolder.isOnScene())
        	((View) addTab.getParent()).setVisibility(View.GONE);
        else
        	((View) addTab.getParent()).setVisibility(View.VISIBLE);
        
        // A normal show records the type. A forced reshow keeps the recorded type: in
        // theme-wallpaper mode it rebuilds only the theme or wallpaper view and returns; otherwise
        // it falls through to the dispatch without changing currentType.
        if (!force) {
            currentType = type;
        } else {
        	if (TYPE_THEME_WALLPAPER.equals(currentType)) {
            	if (TYPE_THEME.equals(type)) {
            		showThemeWallpaperTabs();
            		return;
            	}
            	else if (TYPE_WALLPAPER.equals(type)) {
            		showAddTab();
            	}
            	return;
        	} 
        }

        // Types not listed here, such as add or individual, change nothing in the grid beyond the
        // visibility updates above.
        if (TYPE_WALLPAPER.equals(type)) {
        	showAddTab();
        } else if ( TYPE_THEME.equals(type) ) {
            showThemeTab();
        } else if ( TYPE_THEME_WALLPAPER.equals(type) ) {
        	showThemeWallpaperTabs();
        } else if ( TYPE_EFFECT.equals(type) ) {
        	showEffectTabs();
        } else if ( TYPE_PARTICLE_SCREEN_EFFECT.equals(type) ) {
        	showParticleEffectTab();
        } else if ( TYPE_DRAWER_SLIDE_EFFECT.equals(type)) {
        	showDrawerSlideTab();
        } else if ( TYPE_DRAWER_INOUT_EFFECT.equals(type)) {
        	showDrawerInOutTab();
        }

        if (!LauncherHolder.isFullFeatured()) {
        	findViewById(R.id.launcher_edit_third_tab).setVisibility(GONE);
        	findViewById(R.id.launcher_edit_forth_tab).setVisibility(GONE);
        }
    }

    /**
     * Acts only while the title bar is shown, and decides where to go back to from the title text.
     */
    public void handleTopAction() {
    	String btnContent = topTitle.getText().toString();
    	if(topTitle.isShown()){
    		if(launcher.getResources().getString(R.string.launcher_edit_theme).equals(btnContent)
    				|| launcher.getResources().getString(R.string.launcher_edit_wallpaper).equals(btnContent)
    				|| launcher.getResources().getString(R.string.scene_select_layout).equals(btnContent)){
    	    	// From the theme, wallpaper or layout pages, an open scene editor switches mode;
    	    	// otherwise the individual view is requested.
    	    	if (isSceneEditVisible())
    	    		showSceneMode(2);
    	    	else
    	    		show(TYPE_INDIVIDUAL);
    		}else if(launcher.getResources().getString(R.string.launcher_edit_slide_effect).equals(btnContent)
    				|| launcher.getResources().getString(R.string.launcher_edit_particle_effect).equals(btnContent))	{
    			showEffectTabs();
    		}else if(!widgetTab.isChecked()){
        		if(launcher.getResources().getString(R.string.launcher_edit_wallpaper_filter).equals(btnContent)) {
        			resetTabVisibility();
        			showAddTab();
        		}
        		else
        			show(TYPE_ADD);        		
        	}
    	}
    }

    final void finishEdit() {
        setVisibility(View.GONE);
        clearLists();
        // The top bar of a page such as the filter page goes, so BACK no longer goes to it.
        resetTabVisibility();
        
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

	@Override
	public void onItemClick(View view, int position, int pageIndex,
			int totalCount, SlidingItemSource source) {
		// Taps during the show or hide animation are dropped, so a half-built grid cannot be acted
		// on.
		if (!isAnimationEnded()) {
			return;
		}
		
		// Ignores a null source, a null or empty list, or a position past the list's end.
		if ((source == null) || (source.getDataList() == null) || (position > (source.getDataList().size() - 1)) || (source.getDataList().size() == 0)) {
			return;
		}
		
		
		SlidingPageItem pageItem = (SlidingPageItem)source.getDataList().get(position);
		
		// Only edit items, or drawer widget infos, react, and only while clicks are allowed.
		if ((!(pageItem instanceof EditItem) && !(pageItem instanceof DrawerWidgetInfo))  // 不是editItem不响应
				|| !isClickAllowed()) 
		{
			return ;
		}

		final EditItem item = (EditItem)pageItem;
		if (item instanceof WallpaperItem) {
			// While the wallpaper follows the theme, every wallpaper cell only shows a notice.
			if( (SettingsManager.getInstance()).isWallpaperByTheme()){
				Toast.makeText(getContext()
						, R.string.settings_screen_wallpaper_by_theme, Toast.LENGTH_SHORT).show();
			}else{
		    	// Index 0 opens the shop's wallpaper tab. The index 5 check that follows is a
		    	// separate if, not an else.
		    	if (item.index == 0) {
		    		Intent it = UriIntents.getThemeTabIntent(getContext(), "wallpaper", 0);
		    		IntentUtils.startActivitySafely(getContext(), it);
		            HiAnalytics.submitEvent(getContext(), 61700601, "4");
		    	}
		    	if (item.index == 5) {
					// Index 5 opens the same wallpaper tab, but only when the SD card is
					// available.
					if (!NetworkUtils.isSdCardAvailable()) {
						ToastUtils.show(getContext(), R.string.myphone_sd_isnot_exsit_title);
					} else {
						Intent it = UriIntents.getThemeTabIntent(getContext(), "wallpaper", 0);
						IntentUtils.startActivitySafely(getContext(), it);
					}
		    	} else if (item.index == 8) {
		    		showWallpaperFilter();
		    	} else if (item.index == 1) {
		    		// Index 1 with wallpaper rolling enabled hands the path to the wallpaper
		    		// service. Without rolling, it opens the crop screen on that image instead.
		    		if (WallpaperUtils.isWallpaperRolling(getContext())) {
		    			// The null check allows only one pending apply at a time; repeated taps
		    			// are ignored until the dialog goes away.
		    			if (applyDialog == null) {
		    				applyDialog = new ProgressDialog(getContext());
		    				applyDialog
	                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
	                            @Override
	                            public void onDismiss(DialogInterface dialog) {
	                            	applyDialog = null;
	                            }
	                        });
		    				applyDialog.setMessage(getResources().getString(
	                        R.string.wallpaper_apply_loading));
		    				applyDialog.setCancelable(false);
		    				applyDialog.show();
		    				// Captured so that the timeout below can tell whether the dialog now
		    				// in applyDialog is the one created by this tap.
		    				final ProgressDialog pendingDialog = applyDialog;
		
		                    // Marks the wallpaper as changing, then starts the service with
		                    // command 2 and the item's path.
		                    WallpaperUtils.setWallpaperChanging(getContext()
		                            , true);
		                    Intent intent = new Intent(getContext()
		                            , WallpaperChangeService.class);
		                    intent.putExtra("command"
		                            , 2);
		                    intent.putExtra("path"
		                    , ((WallpaperItem) item).path);
		                    getContext().startService(
		                            intent);
		                    // If neither the finish broadcast nor anything else has dismissed this
		                    // dialog within 7 seconds, it is closed and a not-supported notice is
		                    // shown.
		                    postDelayed(new Runnable() {
	
		                        @Override
		                        public void run() {
		                            if (applyDialog != null && applyDialog == pendingDialog) {
		                            	applyDialog.dismiss();
		                                ToastUtils.show(getContext(),
		                                        R.string.settings_not_support_wallpaper_rolling_title);
		                            }
		                        }
		                    }, 7000);
		    			}
		    		} else {
		    			Intent intent = new Intent();
		                intent.setClass(getContext(), CropImageActivity.class);
		                intent.putExtra("image_path", ((WallpaperItem)item).path);
		                intent.putExtra("isWallpaperRolling", false);
		                launcher.startActivity(intent);
		    		}
		    	} else if (item.index == 2) {
		    		// Show-more cell: the last cell is removed, the next batch is appended and the
		    		// cell is put back only if items remain. With 40 wallpapers and 16 cells:
		    		// count 15, limit 31, slice 15..31, giving 31 items plus show-more; the next
		    		// tap takes slice 31..40 and drops the cell.
		    		List availableList = source.getDataList();
		    		int availableCount = availableList.size() - 1;
		            int availableLimit = availableCount + MAX_SHOWN_ITEMS;
		            SlidingPageItem originMoreItem = (SlidingPageItem)availableList.get(availableList.size() - 1);
		            availableList.remove(originMoreItem);
		            availableList.addAll(wallpaperItems.subList(availableCount, (wallpaperItems.size() <= availableLimit) ? wallpaperItems.size() : availableLimit));
		            if (wallpaperItems.size() > availableList.size()) {
		            	availableList.add(originMoreItem);
		            }
		            slidingView.refreshScreen(slidingView.getCurrentScreen());
		    	} else if (item.index == 3) {
		            // Starts the cropper with request code 13; the launcher receives its result.
		            WallpaperCropper.startCrop(launcher, 13);
		    	} else if (item.index == 4) {
		            // When the wallpaper manager returns non-null wallpaper info, editing the
		            // current wallpaper is refused. Otherwise the current wallpaper opens on the
		            // crop screen.
		            if (LauncherSupport.getInstance().getWallpaperManager().getWallpaperInfo() != null) {
		                Toast.makeText(getContext(), R.string.wallpaper_editor_not_allow, Toast.LENGTH_SHORT).show();
		            } else {
		                Intent intent = new Intent();
		                intent.setClass(getContext(), CropImageActivity.class);
		                intent.putExtra("image_path", "current_wallpaper_path");
		                intent.putExtra("isWallpaperRolling", WallpaperUtils.isWallpaperRolling(getContext()));
		                launcher.startActivity(intent);
		            }
		    	}
			}
    	} else if (item instanceof EffectItem) {
    		// Every effect type except the show-more cell moves the selection mark from the last
    		// used cell to the tapped one.
    		if (((EffectItem) item).getEffectType() != 3) {
    			int lastIndex = slidingView.getLastUsedEffectPosition();
    			slidingView.setLastUsedEffectPosition(position);
    			highlightItem(slidingView, source, lastIndex, false);
    			highlightItem(slidingView, source, position, true);
    		}
    		
    		// Type 0 stores a screen effect name chosen by index and previews it on the workspace.
    		if (((EffectItem) item).getEffectType() == 0) {
    			SettingsManager.getInstance().setEffectName(EffectConstants.EFFECT_NAMES[item.index]);
    			HiAnalytics.submitEvent(launcher, 61700702, "" + EffectConstants.EFFECT_NAMES[item.index]);
    			Workspace workspace = launcher.getWorkspace();
    			int current = workspace.getCurrentScreen();
    			// Preview: the workspace snaps to a neighbour and back after 800 ms. From screen 0
    			// it moves to screen 1; from screen 3 it moves to screen 2.
    			if (current == 0) {
    				workspace.snapToScreen(current + 1, 500, false, false, false);
    				postDelayed(new Runnable() {
						public void run() {
		    				workspace.snapToScreen(current, 500, false, false, false);
						}
					}, 800);
    			} else {
    				workspace.snapToScreen(current - 1, 500, false, false, false);
    				postDelayed(new Runnable() {
						public void run() {
		    				workspace.snapToScreen(current, 500, false, false, false);
						}
					}, 800);
    			}
    		} else if (((EffectItem) item).getEffectType() == 1)
    		{
    			// Type 1: a value of "0" picks a built-in finger effect by index and resets the
    			// theme id to "0". Any other value is stored as the theme id, and the effect index
    			// is set to -1.
    			String value = ((EffectItem) item).getEffectValue();
                if("0".equals(value)){
                	SettingsManager.getInstance().setEffectIndex(Integer.valueOf(String.valueOf(item.index)));
                	HiAnalytics.submitEvent(launcher, 61700701, String.valueOf(item.index));
                	SettingsManager.getInstance().setThemeId("0");
                	applyFingerEffect(Integer.valueOf(String.valueOf(item.index)));
                }else{
                	SettingsManager.getInstance().setThemeId(value);
                	SettingsManager.getInstance().setEffectIndex(-1);
                	applyFingerTheme(new SpringTheme(getContext(), value));
                }
    		}
    		else if (((EffectItem) item).getEffectType() == 3)
    		{
    			// Particle show-more cell: same growth as the wallpaper branch, in steps of
    			// EFFECT_PAGE_SIZE. With 12 effects: count 7, limit 15, slice 7..12, after which
    			// the cell is dropped.
    			List availableList = source.getDataList();
    			
    			int availableCount = availableList.size() - 1;
                int availableLimit = availableCount + EFFECT_PAGE_SIZE;
                SlidingPageItem originMoreItem = (SlidingPageItem)availableList.get(availableList.size() - 1);
                availableList.remove(originMoreItem);
                availableList.addAll(effectItems.subList(availableCount, (effectItems.size() <= availableLimit) ? effectItems.size() : availableLimit));
                if (effectItems.size() > availableList.size()) {
                	availableList.add(originMoreItem);
                }
                slidingView.refreshScreen(slidingView.getCurrentScreen());
    			
    		} 
    		else if (((EffectItem) item).getEffectType() == 4) {
    			// Type 4 maps the cell index to a drawer effect id, stores it and, if the drawer
    			// exists, applies it at once.
    			int effectId = EffectConstants.DRAWER_EFFECT_INDEXES[item.index];
    			SettingsManager.getInstance().setDrawerEffect(effectId);
    			HiAnalytics.submitEvent(launcher, 61700703, "" + effectId);
    			if (launcher.drawerView != null) 
				{
					launcher.stopSearchBarIfShown();
					((DrawerMainView) launcher.drawerView)
					.applyDrawerEffect(effectId);
				}
    		}
    		else if (((EffectItem) item).getEffectType() == 5) {
				// Type 5 reads the drawer slide value for this index from a string array and
				// parses it to an int. The same string is sent to analytics.
				int value = Integer
						.valueOf(getResources()
								.getStringArray(
										R.array.settings_common_effects_drawer_value)[item.index]);
				SettingsManager.getInstance().setDrawerSlideEffect(value);
				HiAnalytics.submitEvent(launcher,
						61700704, getResources()
	    				.getStringArray(
								R.array.settings_common_effects_drawer_value)[item.index]);
    			if (launcher.drawerView != null) 
				{
					launcher.stopSearchBarIfShown();
					((DrawerMainView) launcher.drawerView).refreshDrawerSlideEffect();
				}
                    	
    		}
    	} else if (item instanceof ThemeItem) {	
	    	// Index 0 applies a theme. Only once the theme reports ready is the workspace
	    	// prepared, the selection mark moved and a confirmation dialog built with apply and
	    	// cancel actions.
	    	if (item.index == 0) {
	    		if (ThemeApplier.isThemeReady(getContext(), getHandler(), ((ThemeItem)item).themePath)) {
	    			launcher.getWorkspace().prepareThemeChange();
	    			int lastIndex = slidingView.getLastUsedThemePosition();
	    			slidingView.setLastUsedThemePosition(position);
	    			highlightItem(slidingView, source, lastIndex, false);
	    			highlightItem(slidingView, source, position, true);
	    			
		    		new ConfirmDialog(getContext(), getContext().getResources().getString(R.string.apply_theme), 
		    				getContext().getResources().getString(R.string.apply_theme_msg),
		    				new ThemeApplyConfirmAction(this, item),
		    				new ThemeApplyCancelAction(this));
	    		}
	    	} else if (item.index == 5) {
	    		// Index 5 opens the detail page for this theme id in a new task.
	    		Intent it = new Intent();
	            it.setClass(getContext(), ThemeDetailActivity.class);
	            it.putExtra("themeid", ((ThemeItem)item).themeId);
	            it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
	            getContext().startActivity(it);
	    	} else if (item.index == 1) {
	    		// Index 1 opens local theme management. If starting it throws, the fallback
	    		// launches or downloads the shop app instead.
	    		try {
	    			Intent it = new Intent();
	    	        it.setClass(getContext(), LocalThemeManagerActivity.class);
	    	        it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
	    	        getContext().startActivity(it);
	    	    } catch (Exception e) {
	    	    	SystemAppChecker.launchOrDownload(
	                        getContext(),
	                        "com.nd.hilauncherdev.shop3",
	                        getContext().getResources()
	                                .getString(R.string.theme_online));
	    	    }
	    	} else if (item.index == 3) { 		
	    		// Index 3 opens the theme shop, with the same fallback as index 1.
	    		try {
	    			Intent it = new Intent();
	 	            it.setClass(getContext(), ThemeShopMainActivity.class);
	 	            it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
	 	            HiAnalytics.submitEvent(getContext(), 61700601, "3");
	 	            getContext().startActivity(it);
	 	        } catch (Exception e) {
	 	        	SystemAppChecker.launchOrDownload(getContext(), "com.nd.hilauncherdev.shop3", getContext().getResources().getString(R.string.theme_online));
	 	        }	    	
	    	} else if (item.index == 2) {
	    		// Theme show-more cell: same growth as the wallpaper branch, in steps of
	    		// MAX_SHOWN_ITEMS over themeItems.
	    		List availableList = source.getDataList();
	            
	            int availableCount = availableList.size() - 1;
	            int availableLimit = availableCount + MAX_SHOWN_ITEMS;
	            SlidingPageItem originMoreItem = (SlidingPageItem)availableList.get(availableList.size() - 1);
	            availableList.remove(originMoreItem);
	            availableList.addAll(themeItems.subList(availableCount, (themeItems.size() <= availableLimit) ? themeItems.size() : availableLimit));
	            if (themeItems.size() > availableList.size()) {
	            	availableList.add(originMoreItem);
	            }
	            slidingView.refreshScreen(slidingView.getCurrentScreen());
	    	}
    	} else if (item.type == 10 || item.type == 9) {
    		// A filter cell chooses its filter through the launcher's filter broadcast and opens the
    		// current wallpaper on the crop screen, shown with that filter above the filter strip;
    		// applying there sets the wallpaper through the filter.
    		getContext().sendBroadcast(new Intent(LauncherBroadcasts.ACTION_WALLPAPER_FILTER).putExtra("filterPath", item.name));
    		Intent intent = new Intent(getContext(), CropImageActivity.class);
    		intent.putExtra("image_path", "current_wallpaper_path");
    		intent.putExtra("isWallpaperRolling", WallpaperUtils.isWallpaperRolling(getContext()));
    		launcher.startActivity(intent);
    	}
	}

    /**
     * Immediate form; the two-argument form posts the same change for later.
     */
    public void setAllowClick(boolean allow) {
    	this.clickAllowed = allow;
    }
    
    /**
     * Posts through the view's handler, which Android only provides while the view is attached.
     */
    public void setAllowClick(boolean allow, long startAfter) {
    	getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setAllowClick(allow);
			}
		}, startAfter);
    }
    
    private boolean isClickAllowed() {
    	return clickAllowed;
    }
	
    /**
     * Turns a flat index into a page and a cell. With 4 columns and 2 rows, index 10 gives page 1,
     * cell 2. It shows or hides that cell's selection image and sets its selected state, and skips
     * any page, cell or image it cannot find.
     */
    private void highlightItem(LauncherEditSlidingView slidingView, SlidingItemSource source, int index, boolean isSelected) {
    	int currentPage = index / (source.getColumnNum() * source.getRowNum());
    	int currentPosition = index % (source.getColumnNum() * source.getRowNum());
    	CommonLayout layout =  (CommonLayout)slidingView.getChildAt(currentPage);
    	if (layout != null) {
    		View child = layout.getChildAt(currentPosition) ;
    		if (child != null) {
    			ViewGroup cv = (ViewGroup)child;
	    		ImageView image = (ImageView)cv.findViewById(R.id.item_image_selected);
	    		if (image != null) {
			    	if (isSelected)
					{
						image.setVisibility(View.VISIBLE);
					}
					else 
					{
						image.setVisibility(View.INVISIBLE);
					}
					LauncherEditSlidingView.setItemSelectededState(cv, isSelected);
	    		}
    		}
    	}
    }

    /**
     * The receiver registered here is unregistered in onDetachedFromWindow, so each attach and
     * detach stay paired.
     */
    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();

    	createWallpaperFilter();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nd.hilauncherdev.wallpaper.WallpaperChangeService.FINISH_CHANGE");
		getContext().registerReceiver(wallpaperReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(wallpaperReceiver);
    }

    /**
     * The wallpaper service's finish broadcast closes a pending apply dialog; the dialog's own
     * listener then clears applyDialog.
     */
    private BroadcastReceiver wallpaperReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {            
        	if (applyDialog != null && applyDialog.isShowing()) {
        		applyDialog.dismiss();
        	}
        }
    };

	private void createWallpaperFilter() {
        @SuppressWarnings("unused")
		IntentFilter wallpaperFilter = new IntentFilter() ;
        wallpaperFilter.addAction(LauncherBroadcasts.ACTION_WALLPAPER_CHANGE_FINISH);
    }
    
    /**
     * Picks the title text for a content type; the theme and wallpaper titles also get an icon.
     * The scene-edit type leaves the title unchanged, and an unknown type becomes the title text
     * as it is.
     */
    private void updateTopTitle (String type){
        if(TYPE_APP.equals(type)){
            topTitle.setText(launcher.getResources().getString(R.string.launcher_edit_add_app));
        }else if (TYPE_WIDGET.equals(type)){
            topTitle.setText(String.format(launcher.getResources().getString(R.string.launcher_edit_widget_top_add), launcher.getString(R.string.application_name_short)));
        }else if (TYPE_FOLDER.equals(type)){
            topTitle.setText(launcher.getResources().getString(R.string.folder_name));
        }else if (TYPE_SHORTCUT91.equals(type)){
            topTitle.setText(String.format(launcher.getResources().getString(R.string.launcher_edit_add_panda_shortcut), launcher.getString(R.string.application_name_short)));
        }else if (TYPE_THEME.equals(type)){
            topTitle.setText(launcher.getResources().getString(R.string.launcher_edit_theme));
            topTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_view_tab_change_theme_selector, 0, 0, 0);
        }else if (TYPE_WALLPAPER.equals(type)){
            topTitle.setText(launcher.getResources().getString(R.string.launcher_edit_wallpaper));
            topTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_view_tab_change_wallpaper_selector, 0, 0, 0);
        }else if (TYPE_WIDGET_SHORTCUT.equals(type)){
            topTitle.setText(launcher.getResources().getString(R.string.launcher_edit_add_shortcut_widget));
        }else if(TYPE_WIDGET_SYSTEM.equals(type)){
        	topTitle.setText(launcher.getResources().getString(R.string.drawer_widget_system_widget));
        //场景编辑
        }else if(TYPE_SCENE_EDIT.equals(type)){
        }else if(TYPE_SLIDE_SCREEN_EFFECT.equals(type)){
        	topTitle.setText(launcher.getResources().getString(R.string.launcher_edit_slide_effect));
        }else if(TYPE_PARTICLE_SCREEN_EFFECT.equals(type)){
        	topTitle.setText(launcher.getResources().getString(R.string.launcher_edit_particle_effect));
        } else if (TYPE_FILTER.equals(type)) {
        	topTitle.setText(launcher.getResources().getString(R.string.launcher_edit_wallpaper_filter));
        } else
            topTitle.setText(type);

    }

    /**
     * Empties every item list, the shared adapter's data, the sliding view's sources and its child
     * views, so the next show starts from scratch.
     */
    private void clearLists() {
        this.themeItems.clear();
        this.wallpaperItems.clear();
        this.widgetList.clear();
        this.shortcutList.clear();
        this.sourceItems.clear();

        currentSource.getDataList().clear();
        slidingView.getList().clear();
        slidingView.clearViews();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null source rect draws the whole bitmap, scaled to the view's current size.
        if (background != null) {
            previewRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(background, null, previewRect, null);
        }
    }

    public void setmPressedOrFocusedBackground(Bitmap bitmap) {
        this.background = bitmap;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Reacts only when this view itself becomes GONE, not when a parent or child changes.
        if (changedView == this && visibility == View.GONE) {
            clearThemeItems();
        }
    }

    private void clearThemeItems() {
        this.themeItems.clear();
    }
    
    /**
     * True only while the title bar replaces the tab bar and the title is either the add-app title
     * or the folder-name title.
     */
    public boolean isAddItemVisible() {
    	String btnContent = topTitle.getText().toString();
    	return !topLayout.isShown() && widgetTopLayout.isShown() && (
    			launcher.getResources().getString(R.string.launcher_edit_add_app).equals(btnContent)
    			|| launcher.getResources().getString(R.string.folder_name).equals(btnContent)
    	);
    }
    
    /**
     * Setting the same list again makes the sliding view rebuild its pages, and the lightbar is
     * given position -1. The rebuild waits 400 ms while a view animation is attached, and runs at
     * once otherwise.
     */
    public void refreshSource() {
    	Animation animation = getAnimation();
    	postDelayed(new Runnable() {
			@Override
			public void run() {
		    	slidingView.setList(slidingView.getList()); 
		    	lightbar.setCurrentPosition(-1);
			}}, animation != null ? 400 : 0);      
    }
    
    /**
     * Rebuilds, then snaps to the page. A page of -1, or one past the source's page count, goes to
     * the default screen with the lightbar at 0.
     */
    public void selectPosition(int position) {
    	slidingView.setList(slidingView.getList()); // 刷新整个contentView列表
    	if ((slidingView.getSourceByPage(position) == null)
    		|| (position == -1) || (position >= slidingView.getSourceByPage(position).getPageCount())) { 
    		slidingView.snapToDefaultScreen();
    		lightbar.setCurrentPosition(0);
    	}
    	else
    	{
    		slidingView.snapToScreen(position);
    		lightbar.setCurrentPosition(position);
    	}
	}

	/**
	 * Deferred rebuild without touching the lightbar.
	 */
	public void postRefreshSource(long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
		    	slidingView.setList(slidingView.getList());
			}}, delayMillis);
	}
	
    /**
     * Runs selectPosition after the delay, so a page chosen before the rebuild is applied
     * afterwards.
     */
    public void postSelectPosition(long delayMillis, final int position) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
		    	selectPosition(position);
			}}, delayMillis);
	}
    
    /**
     * Fixed 300 ms deferred rebuild.
     */
    public void refreshSourceDelayed() {
    	postRefreshSource(300);
    }
    
    /**
     * True when no animation is attached or the attached one has finished.
     */
    private boolean isAnimationEnded() {
    	return getAnimation() == null || getAnimation().hasEnded();
	}
    
    /**
     * The first pass reads only the bounds; the second decodes with the sample size computed from
     * them.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }


    /**
     * Uses the smaller of the rounded ratios, so neither side is shrunk more than the
     * less-oversized one needs. 1920x1080 for 480x270 gives 4. 1000x500 for 300x300 gives ratios 2
     * and 3, so 2. An image that already fits gives 0, which the bitmap decoder treats as no
     * subsampling.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 0;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    
    /**
     * Leading whitespace is removed first, then every single-digit NxM size, with or without
     * parentheses. "  Clock (4x2)" becomes "Clock " and keeps the trailing space.
     */
    public static String stripSizeSuffix(String name) {
    	if (StringUtils.isEmpty(name))
    		return name;
    	// 去除空格
    	int first = 0;
		for (; ((first < name.length()) && (Character.isWhitespace(name.charAt(first)))); ++first);
		name = name.substring(first);
		
		return name.replaceAll("\\(*[0-9]x[0-9]\\)*", "");
    }
    
    /**
     * Reads the digits at offsets 1 and 3 of the first match, which fit a match that starts with a
     * parenthesis: "(4x2)" gives {4, 2}. In a match without the parenthesis, offset 1 holds "x",
     * so the parse throws and null is returned. A name with no match also gives null.
     */
    public static int[] parseSize(String name) {
		try {
			Pattern pSize = Pattern.compile("\\(*[0-9]x[0-9]\\)*");
			Matcher mSize = pSize.matcher(name);
			if (mSize.find()) {
				Log.v("LauncherEditView", mSize.group());
				String x = mSize.group().substring(1, 2);
				String y = mSize.group().substring(3, 4);
				int[] size = new int[2];
				size[0] = Integer.parseInt(x);
				size[1] = Integer.parseInt(y);
				return size;
			}
		} catch (Exception ignore) { ignore.printStackTrace(); }
		
		return null;
	}
    
    private boolean isSceneEditVisible() {
		return sceneEditView.getVisibility() == View.VISIBLE;
	}
	
    /**
     * Mode numbers are passed through to the scene view unchanged.
     */
    private void showSceneMode(int mode) {
		sceneEditView.showMode(mode);
	}

    public void showSceneModeIfVisible() {
		if (isSceneEditVisible()) {
			showSceneMode(3);
		}
	}

    /**
     * Brings back the tab bar and hides the title bar while keeping its space. It also clears the
     * shared editing flag.
     */
    private void resetTabVisibility() {
    	this.topLayout.setVisibility(View.VISIBLE);
    	this.widgetTopLayout.setVisibility(View.INVISIBLE);
    	editing = false;
    }
    
    /**
     * Swaps the bars the other way and sets the title for the given type.
     */
    private void showWidgetTop(String type) {
    	this.topLayout.setVisibility(View.INVISIBLE);
    	this.widgetTopLayout.setVisibility(View.VISIBLE);
        updateTopTitle(type);
    }
    
	/**
	 * Nothing is applied if the effect manager has no instance.
	 */
	private void applyFingerEffect(int effectIndex) {
		FingerEffectManager manager = FingerEffectManager.getInstance();
		if (manager != null) {
			manager.setEffect(effectIndex);
		}
	}
	
	private void applyFingerTheme(SpringTheme theme) {
		FingerEffectManager manager = FingerEffectManager.getInstance();
		if (manager != null) {
			manager.applyTheme(theme, true);
		}
	}

    /**
     * Defers the reshow to the next pass of the UI thread.
     */
    public void refreshLater() {
    	post(new Runnable() {
			@Override
			public void run() {
				reshowCurrent();
			}
		});
    }

    /**
     * Only while visible; the adapter's tag names the content last built, and the forced reshow
     * rebuilds that content.
     */
    public void reshowCurrent() {
    	if (getVisibility() == View.VISIBLE) {
	    	String currentType = (String) currentSource.getTag();
	    	if (currentType != null)
	    		showType(currentType, true);
    	}
    }
    
	/**
	 * Drawer slide effects are added whole, with no batching.
	 */
	private SlidingItemSource buildDrawerSlideSource() {
		currentSource.setItemWidth(800);
		currentSource.setItemHeight(800);
		currentSource.setColumnNum(cellCol);
		currentSource.setRowNum(cellRow);
		currentSource.getDataList().clear();

		List availableList = currentSource.getDataList();
		availableList.addAll(EditItemProvider.getDrawerSlideEffectItems(getContext()));
		currentSource.setTag(TYPE_DRAWER_SLIDE_EFFECT);

		return currentSource;
	}
	
	/**
	 * Drawer in-out effects are added whole, with no batching.
	 */
	private SlidingItemSource buildDrawerInOutSource() {
		currentSource.setItemWidth(800);
		currentSource.setItemHeight(800);
		currentSource.setColumnNum(cellCol);
		currentSource.setRowNum(cellRow);
		currentSource.getDataList().clear();

		List availableList = currentSource.getDataList();
		availableList.addAll(EditItemProvider.getDrawerInOutEffectItems(getContext()));
		currentSource.setTag(TYPE_DRAWER_INOUT_EFFECT);

		return currentSource;
	}

    /**
     * Checks the third tab and shows the drawer slide effects.
     */
    final void showDrawerSlideTab() {
    	resetTabs();
    	individualTab.setChecked(true);
    	setSelectedTab(individualTab);
        
    	slidingView.getList().clear();
    	SlidingItemSource source = buildDrawerSlideSource();
    	slidingView.getList().add(source);
    	refreshSource();
    }
    
    /**
     * Checks the fourth tab and shows the drawer in-out effects.
     */
    final void showDrawerInOutTab() {
    	resetTabs();
    	effectTab.setChecked(true);
    	setSelectedTab(effectTab);
        
    	slidingView.getList().clear();
    	SlidingItemSource source = buildDrawerInOutSource();
    	slidingView.getList().add(source);
    	refreshSource();
    }
}
