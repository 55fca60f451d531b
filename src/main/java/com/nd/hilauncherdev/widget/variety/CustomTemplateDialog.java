/*
 * Lets the user build a custom icon template: they draw strokes on a gesture overlay, place icons
 * in a DisplayView, then save a scaled snapshot and the icon points back to the owning
 * VarietyTemplatesActivity. initViews wires a header back button, a four-button footer whose
 * listeners live in footerListeners, and a separate add-icon image, all of which receive this
 * dialog. Steps are driven by switching footer button visibility through
 * setBottomButtonsVisibility and replacing the fading hint text. The guide popup appears at most
 * once per dialog and is dismissed in onStop.
 */
package com.nd.hilauncherdev.widget.variety;

import android.app.Dialog;
import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.edit.scene.DisplayView;

import java.util.ArrayList;

public class CustomTemplateDialog extends Dialog implements View.OnClickListener {
	ImageView guideImage;
	TextView hintText;
	private ImageView bottomAddImage;
	DisplayView displayView;
	GestureOverlayView overlayView;
	Gesture gesture;
	
	private View frameLayout;
	private VarietyTemplatesActivity activity;
	
    private PopupWindow popupWindow;
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the display view is visible and either out of mode 0 or
		// editing; it then resets to mode 0 and shows the third hint, so the dialog stays open.
		// Otherwise the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (displayView.isShown()
					&& (displayView.getMode() != 0 || displayView.isEditing())) {
				displayView.setMode(0);
				showHintText(R.string.scene_custom_desc_text_thi);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
    public CustomTemplateDialog(VarietyTemplatesActivity activity) {
        super(activity, R.style.Theme_CustomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.variety_templates_custom_layout);
        initViews();
    }

    @Override
    protected void onStop() {
        // Dismissing here keeps the popup from staying attached to the window after the dialog
        // stops.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onStop();
    }

    /**
     * Both stay 0 until setScreenSize is called, and saveTemplate passes them into every
     * TemplateIcon it creates.
     */
    int screenWidth = 0, screenHeight = 0;
    // Both sizes take the screen width; the arguments are not used.
    public void setScreenSize(int width, int height) {
        this.screenWidth = this.screenHeight = DisplayUtils.getScreenWidth();
    }

    private FooterView footerView;

    private void initViews() {
        HeaderView headView = (HeaderView)findViewById(R.id.head_view);
        headView.setTitle(getContext().getResources().getString(R.string.widget_variety_templates_custom_title));
        headView.setGoBackListener(new BackButtonListener(this));
        final Context mContext = this.getContext();

        footerView = (FooterView)findViewById(R.id.bottom_footer_view);
        
        // Label order must match footerListeners and the footer indices 0 to 3 used in
        // setBottomVisibility: cancel, redraw, next, create.
        footerView.setButtons(new String[]{
                mContext.getString(R.string.common_button_cancel),
                mContext.getString(R.string.scene_custom_redraw_text),
                mContext.getString(R.string.scene_custom_next_text),
                mContext.getString(R.string.scene_custom_create_text)
        }, null, footerListeners);

        bottomAddImage = (ImageView)findViewById(R.id.bottom_add_img);
        bottomAddImage.setOnClickListener(this);
        // Initial state: only cancel is shown; redraw, next, create and the add-icon image are
        // hidden.
        setBottomButtonsVisibility(1, 0, 0, 0, 0);
        guideImage = (ImageView)findViewById(R.id.guide_img);
        frameLayout = (View)findViewById(R.id.frame_layout);
        displayView = (DisplayView)findViewById(R.id.display_view);
        displayView.setBlankIconBitmap(R.drawable.widget_variety_custom_blank_icon);
        // The display view stays hidden until a later step shows it.
        displayView.setVisibility(View.GONE);
        overlayView = (GestureOverlayView)findViewById(R.id.overlay_view);
        // Multiple-stroke mode lets one gesture be made of several separate strokes.
        overlayView.setGestureStrokeType(GestureOverlayView.GESTURE_STROKE_TYPE_MULTIPLE);
        overlayView.addOnGestureListener(new GestureStrokeListener(this));
        // A fade offset of Integer.MAX_VALUE keeps drawn strokes on screen instead of letting them
        // fade out after each gesture.
        overlayView.setFadeOffset(Integer.MAX_VALUE);
        // Both fades last 500 ms; fade-in replays on every hint change.
        fadeInAnimation = new AlphaAnimation(0, 1);  
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1, 0);  
        fadeOutAnimation.setDuration(500);
        hintText = (TextView)findViewById(R.id.hint_text);
        showHintText(R.string.scene_custom_desc_text_fir);
    }

    /**
     * Each argument maps 0 to GONE and any other value to VISIBLE. For example (1, 0, 0, 0, 0)
     * shows only cancel, and (0, 1, 1, 0, 0) would show redraw and next.
     */
    final void setBottomButtonsVisibility(final int cancelVisiblity,
            final int redrawVisiblity,
            final int nextVisiblity,
            final int createVisiblity,
            final int bottomAddImgVisibility) {
        footerView.setBottomVisibility(0, cancelVisiblity == 0 ? View.GONE : View.VISIBLE);
        footerView.setBottomVisibility(1, redrawVisiblity == 0 ? View.GONE : View.VISIBLE);
        footerView.setBottomVisibility(2, nextVisiblity == 0 ? View.GONE : View.VISIBLE);
        footerView.setBottomVisibility(3, createVisiblity == 0 ? View.GONE : View.VISIBLE);
        bottomAddImage.setVisibility(bottomAddImgVisibility == 0 ? View.GONE : View.VISIBLE);
    }
    

    final void showHintText(int id) {
        // Starting the animation on each call makes every new hint fade in, even if the text is
        // unchanged.
        hintText.startAnimation(fadeInAnimation);
        hintText.setText(id);
    }
    
    /**
     * Returns true whenever at least one point is selected, even if no snapshot could be taken
     * (then nothing is added). With no points it shows a toast and returns false. Two selected
     * points, for example, produce two TemplateIcon entries, each carrying the screen width as
     * both size values.
     */
    final boolean saveTemplate() {
		ArrayList<Point> selected = displayView.getSelectedPoints();
		if (selected!=null&&selected.size()>0) {
			// The drawing cache is enabled only for the snapshot and disabled again at the end of
			// this branch.
			frameLayout.setDrawingCacheEnabled(true);
			Bitmap bitmap = frameLayout.getDrawingCache();
			if (bitmap!=null) {
				Context context = getContext();
				// The preview is scaled to 96 x 120 dp with filtering; only this scaled copy is
				// passed on.
				Bitmap preview = Bitmap.createScaledBitmap(
						bitmap,
						DisplayUtils.dipToPx(context, 96),
						DisplayUtils.dipToPx(context, 120),
						true);
				bitmap.recycle();
				
				ArrayList<TemplateIcon> iconList = new ArrayList<TemplateIcon>();
				for (Point point : selected) {
					iconList.add(new TemplateIcon(point.x, point.y, screenWidth, screenHeight, null));
				}
				
				// The display view's own size goes with the points so the activity can relate them
				// to the area they were placed in.
				activity.addCustomTemplate(preview, iconList, displayView.getWidth(), displayView.getHeight());
			}
			frameLayout.setDrawingCacheEnabled(false);
			return true;
		} else {
			ToastUtils.show(LauncherHolder.getApplicationContext(), R.string.scene_custom_desc_no_icon);
		}
		return false;
    }

    
    /**
     * Clearing popupPending first means the popup is shown at most once for this dialog instance.
     */
    final void showGuidePopup() {
        if (popupPending) {
            popupPending = false;
            Context mContext = this.getContext();
            if (popupWindow != null) {
                popupWindow.showAtLocation(bottomAddImage, Gravity.BOTTOM| Gravity.RIGHT,0 , DisplayUtils.dipToPx(mContext, 40));
            } else {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setBackgroundResource(R.drawable.custom_scene_pop_bg);
                TextView textView = new TextView(mContext);
                textView.setTextColor(Color.parseColor ("#f1c40f"));;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setText(R.string.scene_custom_pop_info);
                textView.setGravity(Gravity.CENTER);
                final int dip10 = DisplayUtils.dipToPx(mContext, 10);
                textView.setPadding(dip10, dip10, dip10, dip10);
                linearLayout.addView(textView);

                // Fixed 100 dp width; height wraps the text.
                popupWindow = new PopupWindow(linearLayout, 
                        DisplayUtils.dipToPx(mContext, 100), 
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A PopupWindow needs a background drawable for setOutsideTouchable to dismiss it
                // on outside touches.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources()));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setAnimationStyle(R.style.DrawerSearchBoxPopupAnimation);
                // Anchored bottom-right, 40 dp up from the bottom edge.
                popupWindow.showAtLocation(bottomAddImage, Gravity.BOTTOM| Gravity.RIGHT,0 , DisplayUtils.dipToPx(mContext, 40));
            }
        }
    }
	private Animation fadeInAnimation;
	Animation fadeOutAnimation;
	/**
	 * True until the first showGuidePopup call.
	 */
	private boolean popupPending = true;


	/**
	 * Order must match the footer labels and indices 0 to 3; each listener holds this dialog.
	 */
	private View.OnClickListener[] footerListeners =
        new View.OnClickListener[] {
            new CancelButtonListener(this),
            new RedrawButtonListener(this),
            new NextButtonListener(this),
            new CreateButtonListener(this)
	};

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
	    case R.id.bottom_add_img:
	        // Both branches add an icon and show the third hint, whatever the current mode.
	        if (displayView.getMode() != 1) {
	            displayView.addIcon();
	            showHintText(R.string.scene_custom_desc_text_thi);
	        } else {
	            displayView.addIcon();
	            showHintText(R.string.scene_custom_desc_text_thi);
	        }
	        break;
	    }
	}
}
