/*
 * Shows an inflated layout for an empty result; it has no logic of its own beyond the inflation.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorado.android.launcher91.R;

/**
 * 结果为空视图
 */
public class ResultEmptyView extends LinearLayout {

  public ResultEmptyView(Context context) {
    // This constructor inflates nothing, leaving the view without children.
    super(context);
  }

  public ResultEmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.scene_shop_result_empty, this, true);
    initViews();
  }

  private void initViews() {
  }

}
