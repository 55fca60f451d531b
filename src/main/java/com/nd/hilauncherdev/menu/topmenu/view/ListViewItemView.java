/*
 * Represents one list row holding six recommendation sub-views, of which it shows only the one
 * that matches an item binder's type. bind hides them all, clears the row's click listener, picks
 * a sub-view by type code, and then gives that sub-view this row and the binder to fill itself. A
 * null binder or an unknown type leaves every sub-view hidden. dispatchTouchEvent swallows the
 * finger-up event while the content layout is scrolling, so a scroll does not end as a tap.
 * contentLayout is only set in bind, so bind must run before touches arrive.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.search.engine.SearchCacheManager;
import com.nd.hilauncherdev.menu.topmenu.TopMenuContentLayout;
import com.nd.hilauncherdev.menu.topmenu.TopMenuMainLayout;
import com.nd.hilauncherdev.menu.topmenu.item.TopMenuItemBinder;

/**
 * @Description: 列表项View，
 * 按类型显示新闻、广告、原素材、天气或每日签到
 */
public class ListViewItemView extends LinearLayout{

	/**
	 * 新闻
	 */
	private RecommendNewsView newsView;
	
	/**
	 * 广告
	 */
	private RecommendADView adView;
	
	/**
	 * 广告2
	 */
	private RecommendADsView adsView;
	
	/**
	 * 原素材
	 */
	private RecommendRawMaterialView rawMaterialView;
	
	/**
	 * 天气
	 */
	private RecommendWeatherView weatherView;
	
	/**
	 * 每日签到
	 */
	private RecommendSignView signView;
	
	private SearchCacheManager searchCacheManager = SearchCacheManager.getInstance();
	
	private TopMenuMainLayout mainLayout;
	
	private TopMenuContentLayout contentLayout;
	public ListViewItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    @Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// These lookups must finish before bind, or the sub-view fields stay null.
		adView = (RecommendADView)findViewById(R.id.view_topmenu_list_ad);
		adsView = (RecommendADsView)findViewById(R.id.view_topmenu_list_ads);
		newsView = (RecommendNewsView)findViewById(R.id.view_topmenu_list_news);
		rawMaterialView = (RecommendRawMaterialView)findViewById(R.id.view_topmenu_raw);
		weatherView = (RecommendWeatherView)findViewById(R.id.view_topmenu_list_weather);
		signView = (RecommendSignView)findViewById(R.id.view_topmenu_list_sign);
	}
	
	public ListViewItemView bind(TopMenuItemBinder itemBinder, TopMenuMainLayout mainLayout, TopMenuContentLayout contentLayout) {
		RecommendItemView itemView = null; 
		this.mainLayout = mainLayout;
		this.contentLayout = contentLayout;
		
		//不用判断，都先隐藏
		newsView.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		adsView.setVisibility(View.GONE);
		rawMaterialView.setVisibility(View.GONE);
		weatherView.setVisibility(View.GONE);
		signView.setVisibility(View.GONE);
		
		// Resets the row's click listener so that a listener from an earlier bind does not carry
		// over to this item.
		this.setOnClickListener(null);
		
		if(itemBinder != null){
			// Type codes 1 and 2 give the single-image ad, and 3 gives the multi-image ad. Codes
			// 4, 7, 8 and 12 give news, while 5, 6, 9, 10, 11 and 15 give raw material. Code 13
			// gives weather and 14 gives sign-in, and any other code shows nothing.
			switch(itemBinder.getItemType()){
                //广告，单图模式
				case 1:
				case 2:
                    adView.setVisibility(View.VISIBLE);
                    itemView = adView;
                    break;
                //广告，多图模式
				case 3:
                    adsView.setVisibility(View.VISIBLE);
                    itemView = adsView;
                    break;
			    //新闻
				case 4:
				case 7:
				case 8:
				case 12:
                    newsView.setVisibility(View.VISIBLE);
                    itemView = newsView;
                    break;
				//原素材
				case 5:
				case 6:
				case 9:
				case 10:
				case 11:
				case 15:
					rawMaterialView.setVisibility(View.VISIBLE);
					itemView = rawMaterialView;
					break;
			    //天气
			    case 13:
			    	weatherView.setVisibility(View.VISIBLE);
			    	itemView = weatherView;
			    	break;
			    //每日签到
			    case 14:
			    	signView.setVisibility(View.VISIBLE);
			    	itemView = signView;
			    	break;
                default:
                	break;
			}
		}
		
		//把ItemBinder转化成ItemView
		if(itemView != null){
			// The row is handed over before bindData, so the sub-view can already refer to it
			// while binding.
			itemView.setListItemView(this);
			itemView.bindData(itemBinder);
		}
		return this;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_UP && contentLayout.isScrolling()){
			return true;
		}else{
			return super.dispatchTouchEvent(ev);
		}
	}
	
}
