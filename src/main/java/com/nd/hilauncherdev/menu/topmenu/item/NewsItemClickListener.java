/*
 * Handles a click on a news row: it opens the news detail with the launcher's slide animation and
 * submits analytics events. It reads the news object from the owning item and the context from the
 * bound row view.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;
import android.view.ViewGroup;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

class NewsItemClickListener implements View.OnClickListener{
	
	final ViewGroup group;
	final TopMenuNewsItem owner;
	
	NewsItemClickListener(TopMenuNewsItem owner,ViewGroup group){
		this.owner = owner;
		this.group = group;
	}
	
	@Override
	public void onClick(View view) {
		// Any exception in this block ends it silently, including a source that Integer.parseInt
		// rejects. The two events below run either way.
		try{
			owner.news.exploreDetail(group.getContext());
			LauncherHolder.getLauncher().overridePendingTransition(R.anim.activity_start_anim_in, R.anim.activity_anim_out);
			int sourceId = Integer.parseInt(owner.news.getSource());
			BussinessAnalytics.submitClickEvent(group.getContext(), 
					46080001, 0, sourceId,
					12);
		}catch (Exception e){

		}
		
		HiAnalytics.submitEvent(group.getContext(), 65000304,
				"1");
		if(owner.news.getPlatform() == 1){
			HiAnalytics.submitEvent(group.getContext(), 65000304,
					"6");
		}
     }
}
