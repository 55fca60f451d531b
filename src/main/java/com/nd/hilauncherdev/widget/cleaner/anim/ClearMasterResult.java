/*
 * Draws the amount of memory freed as a number whose digits roll up to their final values as an
 * animation progress advances, or a tip string when the amount is not positive. setClearMemery
 * scales the amount into MB, GB or TB, and setInterpolate sets the progress. Both only mark the
 * layout stale, and dispatchDraw recomputes positions through layoutDigits before drawing.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dorado.android.launcher91.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ClearMasterResult extends View {
	private Paint tipPaint;
	private Paint digitPaint;
	private boolean showTip;
	private String tipText;
	private float tipX;
	private float tipY;
	private boolean laidOut;
	private String[] digitTexts;
	private float[] digitX;
	private float[] digitY;
	/**
	 * Slot 0 holds the unit, and each character of the formatted number, counted from the right
	 * starting at 1, owns slots 2j and 2j+1, so five characters reach index 11.
	 */
	private final int digitCount = 12;
	/**
	 * Roll progress: at 0 every rolling digit shows 0, and at 1 it shows its real value.
	 */
	private float interpolate;
	private final String[] UNITS = new String[] { "MB", "GB", "TB" };
	private float memory;
	private String unit;
	private float digitGap;
	private Handler handler = new Handler();

	public ClearMasterResult(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	public ClearMasterResult(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public ClearMasterResult(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		laidOut = false;
		tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tipPaint.setColor(getResources().getColor(R.color.white));
		tipPaint.setTextSize(getResources().getDimension(R.dimen.clearmaster_result_best));
		tipText = getResources().getString(R.string.clearmaster_clear_tip);
		digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		digitPaint.setColor(getResources().getColor(R.color.white));
		digitPaint.setTextSize(getResources().getDimension(R.dimen.clearmaster_clear_result));
		digitGap = getResources().getDimension(R.dimen.clearmaster_clear_result_text_interval);
		digitTexts = new String[digitCount];
		digitY = new float[digitCount];
		digitX = new float[digitCount];
		unit = UNITS[0];
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// Positions need the view's size, so they are computed here at draw time.
		if (!laidOut)
			layoutDigits();
		if (showTip) {
			canvas.save();
			digitPaint.setTextSize(getResources().getDimension(R.dimen.clearmaster_result_best));
			canvas.drawText(tipText, tipX, tipY, tipPaint);
			canvas.restore();
		} else {
			canvas.save();
			digitPaint.setTextSize(getResources().getDimension(R.dimen.clearmaster_clear_result_unit));
			for (int i = 0; i < digitCount; i++) {
				// The unit in slot 0 uses the smaller unit size, and all later slots use the digit
				// size.
				if (i == 1) {
					digitPaint.setTextSize(getResources().getDimension(R.dimen.clearmaster_clear_result));
				}
				if (digitTexts[i] != null) {
					canvas.drawText(digitTexts[i], digitX[i], digitY[i],
							digitPaint);
				}
			}
			canvas.restore();
		}
	}

	/**
	 * Computes positions of the unit and of each digit; non-separator digits
	 * roll vertically between two values according to the interpolation.
	 */
	private void layoutDigits() {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		Rect bound = new Rect();
		if (showTip) {
			tipPaint.getTextBounds(tipText, 0, tipText.length(), bound);
			tipY = viewHeight / 2 + bound.height() / 2.0F;
			tipX = viewWidth / 2 - bound.width() / 2.0F;
		} else {
			for (int i = 0; i < digitCount; i++) {
				digitTexts[i] = null;
			}
			// An English locale and one decimal place put the separator second from the right, in
			// the j == 2 slot, so it is never parsed as a digit.
			DecimalFormat decimalformat1 = new DecimalFormat("0.0",
					new DecimalFormatSymbols(Locale.ENGLISH));
			String str = decimalformat1.format(memory);
			float textWidth = 0;
			digitPaint.setTextSize(getResources().getDimension(R.dimen.clearmaster_clear_result));
			String gapText = new String("9");
			digitPaint.getTextBounds(gapText, 0, gapText.length(), bound);
			// One shared baseline, centred on the height of a 9, keeps all characters aligned
			// whatever their own bounds.
			float y = viewHeight / 2 + bound.height() / 2;
			for (int i = str.length() - 1, j = 1; i >= 0; i--, j++) {
				String t = str.substring(i, i + 1);
				String smallT;
				String bigT;
				// The separator (j == 2) and the hundreds digit (j == 5) are drawn as they are in
				// a single slot, and every other character rolls.
				boolean showRaw = j == 2 || j == 5;
				if (showRaw) {
					digitPaint.getTextBounds(t, 0, t.length(), bound);
					digitX[j * 2] = bound.width();
					digitY[j * 2] = y;
					digitTexts[j * 2] = t;
				} else {
					int num = Integer.parseInt(t);
					int smallNum = Double.valueOf(
							Math.floor(num * interpolate)).intValue();
					smallT = String.valueOf(smallNum);
					bigT = String.valueOf(smallNum + 1);
					digitTexts[j * 2] = smallT;
					digitTexts[j * 2 + 1] = bigT;
					digitPaint.getTextBounds(t, 0, t.length(), bound);
					// With h as the view height, digit 7 at progress 0.5 gives smallNum 3 and an
					// offset of -3.5h, so 3 sits half a height above centre and 4 half a height
					// below; at progress 1 the 7 is centred.
					float xOffset = -interpolate * num * viewHeight;
					digitX[j * 2] = bound.width();
					digitY[j * 2] = xOffset + smallNum * viewHeight + viewHeight
							/ 2 + bound.height() / 2.0F;
					digitY[j * 2 + 1] = digitY[j * 2] + viewHeight;
				}
				textWidth = textWidth + digitX[j * 2] + digitGap;
			}

			digitPaint.setTextSize(getResources().getDimension(R.dimen.clearmaster_clear_result_unit));
			digitPaint.getTextBounds(unit, 0, unit.length(), bound);
			digitTexts[0] = unit;
			// origin is the right edge of the centred row of digits and unit, and the unit ends
			// there.
			float origin = (viewWidth + textWidth + bound.width()) / 2;
			digitX[0] = origin - bound.width();
			digitY[0] = y;
			// Until now digitX held glyph widths. This pass walks leftward: each x is the previous
			// slot's x minus the gap and the character's own width, and both slots of a pair share
			// that x.
			for (int i = 1; i <= 5; i++) {
				digitX[i * 2 + 1] = digitX[i * 2 - 2] - digitGap - digitX[i * 2];
				digitX[i * 2] = digitX[i * 2 + 1];
			}
		}
		laidOut = true;
	}

	public void setClearMemery(float memery) {
		if (memery <= 0) {
			showTip = true;
		} else {
			showTip = false;
			Log.d("test", "memery = " + memery);
			int index = 0;
			// Scales by 1024 per unit step, so 2048 MB becomes 2.0 GB.
			// Values that would format as 1000.0 are scaled too, keeping at most three integer digits.
			while (memery >= 999.95f) {
				memery /= 1024;
				++index;
			}
			unit = UNITS[index];
			this.memory = memery;
		}
		laidOut = false;
	}

	public void setInterpolate(float interpolate) {
		if (interpolate != this.interpolate) {
			laidOut = false;
			this.interpolate = interpolate;
			handler.post(new InterpolateRunnable(this));
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		this.setMeasuredDimension(width, height);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
