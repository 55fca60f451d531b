/*
 * Runs a three-reel slot game inside the inflated layout. After inflation it binds child views,
 * builds the light, score and win animators, loads the saved score, wires click listeners and
 * schedules a first roll one second later. A spin charges the cost, then stops the reels left to
 * right one second apart. The right reel calls back onSpinResult, which pays out for three
 * matching symbols and passes the new score to the result view. isSpinning blocks new spins and,
 * through onInterceptTouchEvent, holds touches away from children until everything is idle.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;

public class SlotMachineView extends FrameLayout implements ResultCallback {

    /**
     * 消耗每把金币数
     */
    private final int spinCost = 10;

    /**
     * 小奖励金币
     */
    private final int smallReward = 50;

    /**
     * Jackpot奖励币数
     */
    private final int jackpotReward = 100;

    /**
     * When all three reels land on this symbol index, the payout is jackpotReward instead of
     * smallReward.
     */
    private final int jackpotSymbol = 4;

    private View bodyLayout;

    private View jackpotLayout;

    private SlotRoller leftRoller;

    SlotRoller middleRoller;

    SlotRoller rightRoller;

    TextView scoreText;

    private SlotRockBar rockBar;

    private ImageView jackpotLight;

    private ImageView slotLight1;

    private ImageView slotLight2;

    private SlotResultView resultView;

    ImageView winImage;

    ImageView winBackground;

    int score;

    /**
     * Starts at 100 but is replaced by the saved score in initAnimations. randomSpin measures its
     * low-score boost against that loaded value.
     */
    private int initialScore = 100;

    private View rockBarTouchArea;

    private com.nineoldandroids.animation.ObjectAnimator scoreAnimator;

    private com.nineoldandroids.animation.ObjectAnimator winAnimator;

    com.nineoldandroids.animation.ObjectAnimator jackpotLightAnimator;

    com.nineoldandroids.animation.ObjectAnimator slotLight1Animator;

    com.nineoldandroids.animation.ObjectAnimator slotLight2Animator;

    public SlotMachineView(Context context) {
        super(context);
    }

    public SlotMachineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SlotMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Below 600dp of height, parts are resized from a design 1209 units tall. For a 1000px
        // height: the jackpot area is 90 high and 473 wide, and the body is 909 high and 564 wide.
        // The rock bar is scaled by 564/685 ≈ 0.82, and the result view is 398 high and 412 wide.
        int scene = DisplayUtils.dipToPx(getContext(), 600);
        if (bodyLayout != null && getHeight() < scene) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jackpotLayout.getLayoutParams();
            params.height = (int) (getHeight() * 109 / 1209f);
            params.width = (int) (params.height / 0.19f);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            jackpotLayout.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams) bodyLayout.getLayoutParams();
            params.height = (int) (getHeight() * 1100 / 1209f);
            params.width = (int) (params.height / 1.61f);
            bodyLayout.setLayoutParams(params);

            float scale = params.width * 1f / 685f;
            rockBar.setScale(scale);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) resultView.getLayoutParams();
            params2.height = (int) (getHeight() * 482 / 1209f);
            params2.width = (int) (params2.height / 0.966f);
            resultView.setLayoutParams(params2);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound before initAnimations, because the animators target them and the
        // score is written into scoreText.
        bindViews();
        initAnimations();
        rockBarTouchArea.setOnClickListener(new RockBarTouchListener(this));

        // After a one-second delay, InitialRollTask runs with this view.
        new Handler().postDelayed(new InitialRollTask(this), 1000);

    }

    private void initAnimations() {
        // Each light fades 0→1→0 over one second, and a repeat count of -1 means it repeats
        // without end.
        jackpotLightAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(jackpotLight, "alpha", new float[]{0.0F, 1.0F, 0.0F});
        jackpotLightAnimator.setDuration(1000);
        jackpotLightAnimator.setRepeatCount(-1);
        jackpotLightAnimator.setRepeatMode(-1);
        slotLight1Animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(slotLight1, "alpha", new float[]{0.0F, 1.0F, 0.0F});
        slotLight1Animator.setDuration(1000);
        slotLight1Animator.setRepeatCount(-1);
        slotLight1Animator.setRepeatMode(-1);
        slotLight2Animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(slotLight2, "alpha", new float[]{0.0F, 1.0F, 0.0F});
        slotLight2Animator.setDuration(1000);
        slotLight2Animator.setRepeatCount(-1);
        slotLight2Animator.setRepeatMode(-1);
        // The score text blinks twice in 500 ms. The same animator is used for both the "-cost"
        // and "+reward" texts.
        scoreAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(scoreText, "alpha", new float[]{1.0F, 0.0F, 1.0F, 0.0F, 1.0F});
        scoreAnimator.setDuration(500);
        scoreAnimator.addListener(new ScoreAnimatorListener(this));

        winAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(winImage, "slot_win", new float[]{0.0F, 1.0F});
        winAnimator.setInterpolator(new AccelerateInterpolator());
        winAnimator.setDuration(300);
        winAnimator.addListener(new WinStartListener(this));
        winAnimator.addListener(new WinEndListener(this));
        winImage.setOnClickListener(new WinImageClickListener(this));
        winBackground.setOnClickListener(new WinBackgroundClickListener(this));
        initialScore = SlotPrefs.getScore(getContext());
        score = initialScore;
        scoreText.setText("" + score);
    }

    /**
     * Spins to the given reel positions. It has the same busy guard and charge as randomSpin, but
     * it always bounces the rock bar.
     */
    private void startSpinAt(int left, int mid, int right) {
        if (isSpinning()) {
            return;
        }
        rockBar.startBounce();
        chargeSpin();
        stopRollers(left, mid, right);
    }

    protected void randomSpin(boolean rock) {
        if (isSpinning()) {
            return;
        }
        if (rock) {
            rockBar.startBounce();
        }
        chargeSpin();

        // spinType is 0 to 3. A value of 1, one chance in four, sends all three reels to the same
        // random symbol from 0 to 4.
        int spinType = (int) (Math.random() * 4);
        if (spinType == 1) {
            // 提高重复几率
            int run = (int) (Math.random() * 5);
            stopRollers(run, run, run);
        } else if (score <= initialScore * 0.1) {
            // 当前金币少于10%初始值时增加赢的概率
            int run = (int) (Math.random() * 5);
            // With a loaded score of 100, any score of 10 or less lands here and always matches,
            // so the spin pays at least 50.
            stopRollers(run, run, run);
        } else {
            // Three independent reels all match 5 times in 125, about once in 25.
            int one = (int) (Math.random() * 5);
            int two = (int) (Math.random() * 5);
            int three = (int) (Math.random() * 5);
            stopRollers(one, two, three);
        }
    }

    private boolean isSpinning() {
        // A moving reel, a running win animation or an animating result view each count as busy.
        return leftRoller.isRolling() || middleRoller.isRolling() || rightRoller.isRolling() || winAnimator.isRunning()
                || resultView.isAnimating();
    }

    private void startRollers() {
        leftRoller.start();
        // The reels start one second apart, left first.
        new Handler().postDelayed(new StartMiddleRollerTask(this), 1000);
        new Handler().postDelayed(new StartRightRollerTask(this), 2000);
    }

    private void stopRollers(int left, int mid, int right) {
        // The result view gets the target symbols before any reel has stopped.
        resultView.rollAdChance(left, mid, right);
        leftRoller.stopAt(left);
        new Handler().postDelayed(new StopMiddleRollerTask(this, mid), 1000);
        // The right reel stops last, two seconds in. Since it holds the result callback,
        // evaluation only starts once all three reels are set.
        new Handler().postDelayed(new StopRightRollerTask(this, right), 2000);
    }

    private void bindViews() {
        bodyLayout = findViewById(R.id.slot_machine_body_layout);
        jackpotLayout = findViewById(R.id.jackpot_layout);
        leftRoller = (SlotRoller) findViewById(R.id.slot_1);
        middleRoller = (SlotRoller) findViewById(R.id.slot_2);
        rightRoller = (SlotRoller) findViewById(R.id.slot_3);
        scoreText = (TextView) findViewById(R.id.slot_score_tv);
        jackpotLight = (ImageView) findViewById(R.id.jackpot_light_img);
        slotLight1 = (ImageView) findViewById(R.id.slot_light_1);
        slotLight2 = (ImageView) findViewById(R.id.slot_light_2);
        winImage = (ImageView) findViewById(R.id.slot_win);
        winBackground = (ImageView) findViewById(R.id.slot_win_bg);
        resultView = (SlotResultView) findViewById(R.id.slot_result_layout);
        rockBar = (SlotRockBar) findViewById(R.id.slot_rock_bar);
        rockBar.setSlotMachineView(this);
        rockBarTouchArea = findViewById(R.id.slot_rock_bar_globle);
        // Only the right reel reports back, so results are read after the last reel stops.
        rightRoller.setResultCallback(this);
    }

    @Override
    public void onSpinResult() {
        evaluateResult();
    }

    private void evaluateResult() {
        int left = leftRoller.getResult();
        int mid = middleRoller.getResult();
        int right = rightRoller.getResult();
        // For example, 4,4,4 pays 100, 2,2,2 pays 50 and 1,2,1 pays nothing. The text shows
        // "+reward" while score already holds the new total.
        if (left == mid && mid == right) {
            int reward = smallReward;
            if (left == jackpotSymbol) {
                reward = jackpotReward;
            }
            scoreText.setText("+" + reward);
            score += reward;
            scoreAnimator.start();
            winAnimator.start();
            resultView.showResult(true, score);
        } else {
            resultView.showResult(false, score);
        }
    }

    private void chargeSpin() {
        // Below spinCost nothing is deducted, yet the calling spin still runs, so the score never
        // goes negative.
        if (score >= spinCost) {
            scoreText.setText("-" + spinCost);
            score -= spinCost;
            scoreAnimator.start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true while busy takes every touch away from children, including the rock bar
        // area, until the spin has settled.
        return isSpinning() ? true : super.onInterceptTouchEvent(event);
    }

}
