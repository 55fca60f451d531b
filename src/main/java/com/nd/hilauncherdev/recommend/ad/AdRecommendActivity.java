package com.nd.hilauncherdev.recommend.ad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.android.launcherbussinesssdk.ad.recommend.RecommendManager;
import com.nd.android.launcherbussinesssdk.ad.recommend.model.RecommendItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the ad service recommends for the place given by "enter_mode" (1: folders), one row
 * each; a tap opens the app's page in the market. With nothing to recommend the screen closes.
 */
public class AdRecommendActivity extends Activity implements AdapterView.OnItemClickListener {
	private List<RecommendItem> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		items = RecommendManager.getInstance().getItems(getIntent().getIntExtra("enter_mode", 1));
		if (items.isEmpty()) {
			finish();
			return;
		}
		List titles = new ArrayList();
		for (RecommendItem item : items) {
			titles.add(item.title);
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + items.get(position).packageName)));
		} catch (ActivityNotFoundException e) {
			// no app can open the market page
		}
	}
}
