/*
 * Opens the floating push ad window with and without ad data, follows a large ad's click to the
 * in-app browser, and checks the store that keeps the ids of seen pushes.
 */
package com.nd.hilauncherdev.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.compaign.UniversalActivitiesBrowserActivity;
import com.nd.hilauncherdev.push.model.AdPushInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushFloatAdActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * A null info leaves the adinfo extra out, which is how the no-ad case is built.
	 */
	private PushFloatAdActivity show(AdPushInfo info) {
		Intent intent = new Intent(context, PushFloatAdActivity.class);
		if (info != null) {
			intent.putExtra("adinfo", info);
		}
		return Robolectric.buildActivity(PushFloatAdActivity.class, intent).setup().get();
	}

	@Test
	public void largeAdShowsItsTextsAndAWebPageClickOpensTheBrowser() {
		AdPushInfo info = new AdPushInfo();
		info.title = "Summer sale";
		// A large image is expected to show the large layout and hide the small one.
		info.largeImageUrl = "/sdcard/ad.png";
		info.type = 3;
		info.url = "http://ads.example/sale";
		PushFloatAdActivity activity = show(info);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.largeLayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.smallADLayout).getVisibility());
		assertEquals("Summer sale", ((TextView) activity.findViewById(R.id.largeADTitle)).getText().toString());
		assertEquals(context.getString(R.string.common_button_download),
				((TextView) activity.findViewById(R.id.largeGoBtn)).getText().toString());

		// A click on the ad must open the browser activity with the ad's URL and close this
		// window.
		activity.findViewById(R.id.ad_layout).performClick();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(UniversalActivitiesBrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals("http://ads.example/sale", browser.getStringExtra("url"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutAnAdTheWindowCloses() {
		assertTrue(show(null).isFinishing());
	}

	@Test
	public void seenPushIdsMatchExactlyAndAreReadBackAtMostFifty() {
		PushPreferenceStore store = PushPreferenceStore.getInstance(context);
		store.addId(123);
		// 12 is a prefix of 123 but must not match, so ids are compared whole.
		assertFalse(store.containsId(12));
		assertTrue(store.containsId(123));
		for (int i = 1; i <= 50; i++) {
			store.addId(i);
		}
		String ids = store.getIds();
		// 123 plus 1 to 50 make 51 ids; at most 50 come back, so the list starts 123,1,2, and ends
		// at 49 with a trailing comma, leaving 50 out.
		assertTrue(ids.startsWith("123,1,2,"));
		assertTrue(ids.endsWith(",49,"));
	}
}
