/*
 * Opens the link of a data-backed top-menu item in TopmenuNewsActivity, passing the URL as the
 * "linkUrl" extra. It then plays the launcher transition and submits an analytics event on every
 * click.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.menu.topmenu.data.TopMenuDataManager;
import com.nd.hilauncherdev.menu.topmenu.view.TopmenuNewsActivity;

class TopMenuLinkClickListener implements View.OnClickListener{
	
	final ViewGroup group;
	final TopMenuNewsItem owner;
	
	TopMenuLinkClickListener(TopMenuNewsItem owner,ViewGroup group){
		this.owner = owner;
		this.group = group;
	}
	
	@Override
	public void onClick(View view) {

		Intent toNews = new Intent(group.getContext(),TopmenuNewsActivity.class);
		toNews.putExtra("linkUrl", owner.data.linkUrl);
		
		IntentUtils.startActivitySafely(group.getContext(), toNews);
		LauncherHolder.getLauncher().overridePendingTransition(R.anim.activity_start_anim_in, R.anim.activity_anim_out);
		
		// Only type 8 owners report the click to TopMenuDataManager with the item id; other owners
		// just open the page.
		if(owner.itemType==8){
			TopMenuDataManager.getInstance().onItemClicked(group.getContext(),owner.data.id);
		}
		
		HiAnalytics.submitEvent(group.getContext(), 65000304,
				"8");
     }
}
