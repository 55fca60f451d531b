/*
 * Binds a top-menu list row to a theme, wallpaper or game record, to a setup prompt, or to a
 * wallpaper placeholder, and applies wallpapers. bind hides all three section layouts and clears
 * the row's listener, then fills one section according to itemType. An unknown type leaves the row
 * empty. applyWallpaper resolves a local file for data.contentId and downloads it when absent.
 * setWallpaperAndNotify then records the path in AppSettings, applies it and posts a success
 * toast.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.PrimeUtils;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.ContactIntentUtil;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.WallpaperUtils;
import com.nd.hilauncherdev.launcher.search.engine.SearchCacheManager;
import com.nd.hilauncherdev.menu.topmenu.helper.TopMenuAdapterHelper;
import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;
import com.nd.hilauncherdev.net.UrlParamsHelper;

import java.io.File;

public class TopMenuThemeItem implements TopMenuItemBinder{
    /**
     * Stays null with the no-argument constructor. The theme, wallpaper and game bindings and
     * applyWallpaper read it; the prompt and placeholder bindings do not.
     */
    TopMenuItemData data;
    /**
     * Public and set by callers after construction; bind and getItemType read it.
     */
    public int itemType;

    public TopMenuThemeItem() {

    }

    public TopMenuThemeItem(TopMenuItemData data) {
        this.data = data;
    }


    @Override
    public void recycle(ViewGroup view) {
    }

    @Override
    public void bind(final ViewGroup view, ListViewItemView itemView) {
        RelativeLayout themeLayout;
        RelativeLayout wallpaperLayout;
        RelativeLayout gameLayout;

        themeLayout = (RelativeLayout) view.findViewById(R.id.view_topmenu_list_theme);
        wallpaperLayout = (RelativeLayout) view.findViewById(R.id.view_topmenu_list_wallpaper);
        gameLayout = (RelativeLayout) view.findViewById(R.id.view_topmenu_list_game);
        
        themeLayout.setVisibility(View.GONE);
        wallpaperLayout.setVisibility(View.GONE);
        gameLayout.setVisibility(View.GONE);
        
        // Types 5, 15, 9 and 10 set a new row listener afterwards. Types 6 and 11 leave the row
        // without one, so this reset keeps an old listener from surviving on a reused view.
        view.setOnClickListener(null);
        switch (itemType) {
            case 5: {
            	themeLayout.setVisibility(View.VISIBLE);

            	this.bindThemeItem(view, itemView);            	
                break;
            }
            case 6: {
                wallpaperLayout.setVisibility(View.VISIBLE);
                this.bindWallpaperItem(view, itemView);                
            	break;
            }
            case 15: {
            	gameLayout.setVisibility(View.VISIBLE);
            	this.bindGameItem(view, itemView); 
            	break;
            }                      
            // Types 9 and 10 share the theme section and differ only inside bindSetupPrompt.
            case 9:
            case 10:{
            	themeLayout.setVisibility(View.VISIBLE);
                this.bindSetupPrompt(view);            	
            	break;
            }
            case 11:{
            	wallpaperLayout.setVisibility(View.VISIBLE);
                this.bindWallpaperPlaceholder(view);
            	break;
            }
        }
    }

    
    @Override
    public int getItemType() {
        return itemType;
    }
    
    /***
     * 绑定wallpaper没找是的tipsView
     * */
	private void bindWallpaperPlaceholder(View view){
		ImageView mImgView = (ImageView) view.findViewById(R.id.view_list_wallpaper_img);
		LinearLayout imgs = (LinearLayout) view.findViewById(R.id.view_list_theme_imgs);
		// Forces the single-image view and hides the image pair. The action text becomes a row of
		// dots with its listener removed.
		mImgView.setVisibility(View.VISIBLE);
		imgs.setVisibility(View.GONE);
		mImgView.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.theme_shop_v6_theme_no_find_small));
		TextView mTxtView = (TextView) view.findViewById(R.id.view_list_wallpaper_action);
		mTxtView.setText("......");
		mTxtView.setOnClickListener(null);
	}
	
    private void bindSetupPrompt(View view){
        ImageView mImgView = (ImageView) view.findViewById(R.id.view_list_theme_img);
        LinearLayout imgs = (LinearLayout) view.findViewById(R.id.view_list_theme_imgs);
        TextView textView = (TextView) view.findViewById(R.id.view_list_theme_action);
        TextView titleEntry = (TextView) view.findViewById(R.id.view_list_theme_title);
        
        // The action text always uses SetupPromptClickListener, while the row's own listener is
        // chosen below by type and launcher state.
        textView.setOnClickListener(new SetupPromptClickListener(this, view));
        
        imgs.setVisibility(View.GONE);
        mImgView.setVisibility(View.VISIBLE);
        
    	if(itemType == 9){
    		// When this launcher is not the default, type 9 prompts to make it default, with the
    		// title formatted using the app name. Once it is the default, the same row points to
    		// the beauty center instead.
    		if(!ContactIntentUtil.isDefaultLauncher(view.getContext())){
    			mImgView.setBackgroundResource(R.drawable.launcher_menu_top_listview_default_launcher);
                textView.setText(view.getContext().getText(R.string.launcher_readme_setdefault_launcher_btn));
                titleEntry.setText(String.format(view.getContext().getText(R.string.top_menu_list_item_go_set_launcher_title).toString(),
                		view.getContext().getString(R.string.application_name)));
                view.setOnClickListener(new HomeGoBackListener(this, view));   			
    		}else{
    			mImgView.setBackgroundResource(R.drawable.launcher_menu_top_listview_default_theme);
    	        textView.setText(view.getContext().getText(R.string.top_menu_list_item_go_beauty_center));
                titleEntry.setText(view.getContext().getText(R.string.top_menu_list_item_go_beauty_center_title));
                view.setOnClickListener(new ScoreConfirmListener(this, view));    			
    		}
    	}else if(itemType == 10){
    		mImgView.setBackgroundResource(R.drawable.launcher_menu_top_listview_default_wallpaper);
            textView.setText(view.getContext().getText(R.string.top_menu_list_item_go_beauty_center));
            titleEntry.setText(view.getContext().getText(R.string.top_menu_list_item_go_wallpaper_center_title));
            view.setOnClickListener(new ScoreCancelListener(this, view));
    	}    	
    }
	
	private void bindGameItem(View view, ListViewItemView itemView){
		ImageView mImgView = (ImageView) view.findViewById(R.id.view_list_game_img);
		loadImage(view.getContext(), mImgView, data.imageUrl);		
		((TextView) view.findViewById(R.id.view_list_game_title)).setText(data.title);
		view.setOnClickListener(new IconGoBackListener(this, view));
	}
	
	private void bindThemeItem(View view, ListViewItemView itemView){
        ImageView mImgView = (ImageView) view.findViewById(R.id.view_list_theme_img);
        LinearLayout imgs = (LinearLayout) view.findViewById(R.id.view_list_theme_imgs);
        TextView textView = (TextView) view.findViewById(R.id.view_list_theme_action);
        TextView titleEntry = (TextView) view.findViewById(R.id.view_list_theme_title);
        
        // The action text uses EffectsCloseListener, while the row itself gets
        // FolderStyleItemClickListener at the end.
        textView.setOnClickListener(new EffectsCloseListener(this, view));
        
        // imageUrl holds URLs separated by ";". "a.jpg;b.jpg" gives two entries and fills the
        // image pair. "a.jpg" or "a;b;c" gives one or three entries, and only the first URL goes
        // to the single view.
        String[] imgArray =  data.imageUrl.split(";");
        if (imgArray.length == 2) {     //两张推荐图并排显示
        	imgs.setVisibility(View.VISIBLE);
        	mImgView.setVisibility(View.GONE);
        	PopularDuADImageView mImgViewLeft = (PopularDuADImageView) view.findViewById(R.id.view_list_theme_img1);
        	PopularDuADImageView mImgViewRight = (PopularDuADImageView) view.findViewById(R.id.view_list_theme_img2);
        	mImgViewLeft.setHeightCompareWidthScale(1);
        	mImgViewRight.setHeightCompareWidthScale(1);

        	loadImage(view.getContext(), mImgViewLeft, imgArray[0]);
        	loadImage(view.getContext(), mImgViewRight, imgArray[1]);
        }else{
        	imgs.setVisibility(View.GONE);
        	mImgView.setVisibility(View.VISIBLE);

	    	loadImage(view.getContext(), mImgView, imgArray[0]);
        }
        
        textView.setText(view.getContext().getText(R.string.top_menu_list_item_theme_tip));
        titleEntry.setText(data.title);

        view.setOnClickListener(new FolderStyleItemClickListener(this, view));
	}
	
	/**
	 * 绑定壁纸数据
	 */
	private void bindWallpaperItem(View view,ListViewItemView itemView){
        ImageView mImgView = (ImageView) view.findViewById(R.id.view_list_wallpaper_img);
        LinearLayout imgs = (LinearLayout) view.findViewById(R.id.view_list_theme_imgs);

    	// Shows the single wallpaper image and hides the image pair that an earlier binding may
    	// have shown. Only the action text gets a listener here.
    	mImgView.setVisibility(View.VISIBLE);
    	imgs.setVisibility(View.GONE);
        mImgView = (ImageView) view.findViewById(R.id.view_list_wallpaper_img);	        
        TextView textView = (TextView) view.findViewById(R.id.view_list_wallpaper_action);
    	
    	loadImage(view.getContext(), mImgView, data.imageUrl);
    	textView.setText(view.getContext().getText(R.string.top_menu_list_item_wallpaper_tip));
        textView.setOnClickListener(new WallpaperItemClickListener(this, view));
	}	
	
	final void applyWallpaper(View view) {
        // Does nothing unless data.linkUrl is non-empty and TopMenuAdapterHelper.isEnabled()
        // returns true.
        if(!TextUtils.isEmpty(data.linkUrl) && TopMenuAdapterHelper.isEnabled()){
        	
        	// URLs containing "http" get extra parameters from UrlParamsHelper, and the extended
        	// URL is stored back in data.linkUrl.
        	if(!TextUtils.isEmpty(data.linkUrl) && data.linkUrl.contains("http")){
                StringBuffer tempBuf = new StringBuffer(data.linkUrl);
                UrlParamsHelper.appendParams(view.getContext(), tempBuf, null);     
                data.linkUrl = tempBuf.toString();
        	}
        	
        	// The file name comes only from contentId, so one record always maps to one file. For
        	// contentId 123 the path is the wallpaper directory, "/", PrimeUtils.encode("123") and
        	// ".jpg".
        	String wallpaperPath = WallpaperUtils.getWallpaperDirPath() + "/" + PrimeUtils.encode("" + data.contentId) + ".jpg";
        	
        	// A missing file brings a loading toast and a download. A non-null return from
        	// download means the picture is ready at once and is applied here. Otherwise this
        	// method stops, and the WallpaperDownloadListener already holds the same path.
        	if(!(new File(wallpaperPath).exists())){
        		ToastUtils.show(view.getContext(), R.string.top_menu_list_item_wallpaper_loding);
               	Object bitmap = SearchCacheManager.getInstance().download(data.linkUrl,wallpaperPath, new WallpaperDownloadListener(this, view, wallpaperPath));
               	if(null != bitmap){
               		setWallpaperAndNotify(view, wallpaperPath);
               	}
        	}else{
        		setWallpaperAndNotify(view, wallpaperPath);
        	}
        }
	}
	
	private void setWallpaperAndNotify(View view,String picfile){
		AppSettings appSettings = AppSettings.getInstance();
		
		// 设置壁纸
		String formerWallpaperPath = appSettings.getCurrentWallpaperPath();
		// History changes only for a new path. With current "/w/a.jpg" and picfile "/w/b.jpg",
		// last becomes "/w/a.jpg" and current "/w/b.jpg". An empty current path stores "" as last,
		// and an equal path keeps both values.
		if(StringUtils.isEmpty((CharSequence)formerWallpaperPath)||!formerWallpaperPath.equals(picfile)){
			appSettings.setLastWallpaperPath(StringUtils.isEmpty((CharSequence)formerWallpaperPath)?"":formerWallpaperPath);
			appSettings.setCurrentWallpaperPath(picfile);
		}								
		// Applied even when the path did not change.
		WallpaperUtils.applyWallpaper(view.getContext(),picfile);
		
		// The success toast is posted on the view to run 1500 ms later.
		view.postDelayed(new WallpaperSetToastRunnable(this, view), 1500);
	}
	
    /**
     * Sets the placeholder drawable before loading, so a reused view never keeps its earlier
     * picture.
     */
    private void loadImage(Context context, ImageView img, String url) {
		img.setImageResource(R.drawable.launcher_topmenu_item_bg);
		ImageLoadUtils.loadImage(context, img, url);
	}    
}
