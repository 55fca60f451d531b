/*
 * A pull lever for the slot machine: the user drags the globe down, clamped to 0..maxDistance, and
 * on release it animates back to the top, while startBounce plays a full pull and return on its
 * own. onInterceptTouchEvent takes over a gesture once it moves past the touch slop; onTouchEvent
 * then moves the globe through moveBar and releases it through animateReset. While either animator
 * runs, every touch is consumed and ignored. Each moveBar call also passes the current pull to the
 * bar image, and setScale resizes the lever and its three images from fixed base sizes.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class SlotRockBar extends RelativeLayout {

	public SlotRockBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public SlotRockBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlotRockBar(Context context) {
		super(context);
	}
	
	ImageView globeImage;
	SlotRockBarImageView barImage;
	private ImageView bottomImage;
	SlotMachineView slotMachineView; 
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bottomImage = (ImageView) findViewById(R.id.slot_rock_bar_bottom);
		barImage = (SlotRockBarImageView) findViewById(R.id.slot_rock_bar_bar);
		globeImage = (ImageView) findViewById(R.id.slot_rock_bar_globle);
		initAnimators();
	}
	
	private ObjectAnimator bounceAnimator;
	private ObjectAnimator resetAnimator;
	int maxDistance;
	private boolean dragging = false;
	
	private void initAnimators() {
		// maxDistance is 100 dp in pixels, for example 300 px at density 3, and caps every globe
		// translation.
		maxDistance = DisplayUtils.dipToPx(getContext(), 100f);
		// The bounce pulls the globe down by maxDistance and back up in a single 500 ms run.
		bounceAnimator = ObjectAnimator.ofFloat(globeImage, "translationY", 0f, maxDistance, 0f);
		bounceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		bounceAnimator.setDuration(500);
		bounceAnimator.addUpdateListener(new RockBarBounceUpdateListener(this));
		
		bounceAnimator.addListener(new RockBarBounceListener(this));
		
		// animateReset overwrites these values and the duration before each start.
		resetAnimator = ObjectAnimator.ofFloat(globeImage, "translationY", 0f, 0f);
		resetAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		resetAnimator.setDuration(500);
		resetAnimator.addUpdateListener(new RockBarResetUpdateListener(this));
		
		resetAnimator.addListener(new RockBarResetListener(this));
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}
	
	public void startBounce() {
		bounceAnimator.start();
	}
	
	public void setScale(float scale) {
		// The cast requires the lever's parent to supply FrameLayout layout params.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
		// Base sizes are multiplied by scale and truncated to whole pixels; for example, scale 2
		// gives a 106 by 600 lever.
		lp.width = (int) (53 * scale);
		lp.height = (int) (300 * scale);
		this.setLayoutParams(lp);
		
		bottomImage = (ImageView) findViewById(R.id.slot_rock_bar_bottom);
		barImage = (SlotRockBarImageView) findViewById(R.id.slot_rock_bar_bar);
		globeImage = (ImageView) findViewById(R.id.slot_rock_bar_globle);
		
		LayoutParams bottomLp = (LayoutParams) bottomImage.getLayoutParams();
		bottomLp.width = (int) (52 * scale);
		bottomLp.height = (int) (185 * scale);
		bottomImage.setLayoutParams(bottomLp);
		
		LayoutParams barImageLp = (LayoutParams) barImage.getLayoutParams();
		barImageLp.width = (int) (53 * scale);
		barImageLp.height = (int) (300 * scale);
		barImage.setLayoutParams(barImageLp);
		
		LayoutParams globeImageLp = (LayoutParams) globeImage.getLayoutParams();
		globeImageLp.width = (int) (53 * scale);
		globeImageLp.height = (int) (57 * scale);
		globeImage.setLayoutParams(globeImageLp);
	}
	float touchStartY;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once a drag has started, or while an animator runs, every event is intercepted, so
		// children never see it and onTouchEvent handles it.
		if (dragging || resetAnimator.isRunning() || bounceAnimator.isRunning()) {
			return true;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dragging = false;
			touchStartY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float touchY = ev.getY();
			// A move farther than the touch slop from the down position, for example 20 px with a
			// slop of 16, starts a drag and takes over the gesture.
			if (Math.abs(touchY - touchStartY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				dragging = true;
				return true;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
			dragging = false;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
    	// During either animation the touch is consumed without moving the globe.
    	if (resetAnimator.isRunning() || bounceAnimator.isRunning()) {
    		return true;
    	} else {
    		if (event.getAction() == MotionEvent.ACTION_MOVE) {
        		float touchY = event.getY();
        		if (Math.abs(touchY - touchStartY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
        			// The globe follows the raw distance from touchStartY, not the distance past
        			// the slop, so with a slop of 16 a 40 px move puts the globe 40 px down.
        			moveBar(touchY - touchStartY);
					dragging = true;
        		}
        	} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
        		touchStartY = event.getY();
        	} else if (event.getAction() == MotionEvent.ACTION_UP) {
    			// A release after a drag animates the globe back; a tap without a drag just snaps
    			// it to the top.
    			if (dragging) {
    				animateReset(event.getY() - touchStartY);
    				dragging = false;
    			} else {
    				moveBar(0);
    			}
        	} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        		if (dragging) {
    				animateReset(event.getY() - touchStartY);
    				dragging = false;
    			} else {
    				moveBar(0);
    			}
        	}
    	}
    	// Always returns true, so this view keeps receiving the rest of the gesture.
    	return true;
	}

	/**
	 * Animates the globe back to the top; the duration scales with the dragged distance.
	 */
	private void animateReset(float moveDelta) {
		if (moveDelta < 0) {
			moveDelta = 0;
		}
		if (moveDelta > maxDistance) {
			moveDelta = maxDistance;
		}
		resetAnimator.setFloatValues(moveDelta, 0);
		// The duration is half of 500 ms, scaled by the clamped pull. With maxDistance at 300 px,
		// a 150 px pull gives 125 ms and a full pull gives 250 ms; an upward drag clamps to 0 and
		// so gives 0 ms.
		int duration = (int) (moveDelta * 500 * 0.5f / maxDistance);
		resetAnimator.setDuration(duration);
		resetAnimator.start();
	}
	/**
	 * Clamps the pull into 0..maxDistance, moves the globe there, and passes the pull, half the
	 * globe height and the maximum to the bar image.
	 */
	private void moveBar(float moveDelta) {
		if (moveDelta < 0) {
			moveDelta = 0;
		}
		if (moveDelta > maxDistance) {
			moveDelta = maxDistance;
		}
		ViewHelper.setTranslationY(globeImage, moveDelta);
		barImage.setAnimValue(moveDelta, globeImage.getHeight() / 2, maxDistance);
	}
	
	public void setSlotMachineView(SlotMachineView slotMachineView) {
		this.slotMachineView = slotMachineView;
	}
}
