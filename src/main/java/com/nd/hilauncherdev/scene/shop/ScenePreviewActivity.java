/*
 * Reads the picture list from the launching intent, choosing plain paths or addresses over APK
 * drawable names, then shows one ImageView per picture in a ViewPager. Tapping any picture closes
 * the screen.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;

import java.util.ArrayList;

/**
 * Full-screen scene previews to page through. They are the files or web addresses in
 * "scene_preview_path", or the drawables named in "extra_preview_pic_name_list" inside the APK
 * scene "extra_package_name"; paging starts at "scene_preview_current_screen".
 */
public class ScenePreviewActivity extends Activity {

    /**
     * apkResources being set is what marks the entries as drawable names rather than paths.
     */
    private ArrayList<String> pictures;
    private Resources apkResources;
    private String apkPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pictures = getIntent().getStringArrayListExtra("scene_preview_path");
        // The path list wins; the APK extras are read only when it is absent.
        if (pictures == null) {
            pictures = getIntent().getStringArrayListExtra("extra_preview_pic_name_list");
            apkPackage = getIntent().getStringExtra("extra_package_name");
            try {
                // Throws when the package is not installed, and the screen closes instead of
                // showing empty pages.
                apkResources = getPackageManager().getResourcesForApplication(apkPackage);
            } catch (Exception e) {
                finish();
                return;
            }
        }
        // Neither list was given, so there is nothing to page through.
        if (pictures == null) {
            finish();
            return;
        }
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's ImageView serves as its own key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(ScenePreviewActivity.this);
                String picture = pictures.get(position);
                if (apkResources != null) {
                    // getIdentifier returns 0 when the package has no drawable of that name,
                    // leaving the page blank.
                    int id = apkResources.getIdentifier(picture, "drawable", apkPackage);
                    if (id != 0) {
                        view.setImageDrawable(apkResources.getDrawable(id));
                    }
                } else {
                    // Any other entry goes to ImageLoadUtils with the path or address exactly as
                    // given.
                    ImageLoadUtils.loadImage(getApplicationContext(), view, picture);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be in the container before it is returned, or the pager shows
                // nothing for that page.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, defaulting to the first page when the extra is missing.
        pager.setCurrentItem(getIntent().getIntExtra("scene_preview_current_screen", 0));
        setContentView(pager);
    }
}
