package com.garrinor.merchant;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alerts.AlertFormatter;
import app.alerts.AlertManager;
import app.alerts.ClickHandler;
import app.alerts.InsetsListener;
import app.alerts.LockScreenHelpers;
import app.alerts.MultiTask;
import app.alerts.OrderAlert;
import app.alerts.OverlayManager;
import app.alerts.PulseUpdateListener;
import app.alerts.PulsingDotsView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Full-screen incoming-order screen, opened by the alert's full-screen intent with the order id
 * in ORDER_ID. It shows over the lock screen, and closes once the stored alert of its order is
 * gone.
 */
public final class IncomingOrderActivity extends Activity {
    public static final String EXTRA_ORDER_ID = "com.garrinor.merchant.ORDER_ID";

    /** Alert changes post their refresh of this screen to the main thread through this handler. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The screen on show, if any; ActivityTask kinds 1 and 2 finish or refresh it. */
    public static Reference<IncomingOrderActivity> instance;

    /** The shown alert; null once its order is gone. */
    public OrderAlert order;

    /** Runs the once-a-second countdown (MultiTask kind 0). */
    public final Handler timerHandler = new Handler(Looper.getMainLooper());

    private final MultiTask timerTask = new MultiTask(0, this);

    private AlertFormatter formatter;
    private LinearLayout content;
    private int contentPadding;
    private PulsingDotsView rings;
    private TextView titleView;
    private TextView codeView;
    private TextView bodyView;
    private TextView itemsView;
    private TextView timerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOverLockScreen();
        formatter = new AlertFormatter(this);
        setContentView(buildViews());
        instance = new WeakReference<>(this);
        update();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later alert's full-screen intent reuses this screen for its order.
        setIntent(intent);
        update();
    }

    @Override
    protected void onStart() {
        super.onStart();
        timerHandler.removeCallbacks(timerTask);
        timerHandler.post(timerTask);
        startPulse();
    }

    @Override
    protected void onStop() {
        timerHandler.removeCallbacks(timerTask);
        stopPulse();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        timerHandler.removeCallbacks(timerTask);
        Reference<IncomingOrderActivity> ref = instance;
        if (ref != null && ref.get() == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Reloads the alert of the intent's order from storage and shows it; with no such alert the
     * screen closes.
     */
    public void update() {
        Intent intent = getIntent();
        String orderId = intent != null ? intent.getStringExtra(EXTRA_ORDER_ID) : null;
        OrderAlert found = null;
        if (orderId != null) {
            for (Object o : AlertManager.ALERT_STORE.loadAlerts(this)) {
                if (orderId.equals(((OrderAlert) o).orderId)) {
                    found = (OrderAlert) o;
                    break;
                }
            }
        }
        order = found;
        if (found == null) {
            timerHandler.removeCallbacks(timerTask);
            finish();
            return;
        }
        AlertFormatter fmt = formatter;
        titleView.setText(fmt.getResString(R.string.alert_new_order));

        // Test alerts show the test label in place of the code; an empty code hides the row.
        String codeText = found.isTest ? fmt.getResString(R.string.alert_test) : found.code;
        codeView.setText(codeText);
        codeView.setVisibility(TextUtils.isEmpty(codeText) ? View.GONE : View.VISIBLE);

        // Same choice as the overlay: the body wins, fallbackBody only without body and items.
        String body = fmt.bodyFor(found);
        String itemsText = found.isTest ? null : fmt.buildCountAndPrice(found);
        String headline = body != null ? body : itemsText == null ? found.fallbackBody : null;
        bodyView.setText(headline);
        bodyView.setVisibility(TextUtils.isEmpty(headline) ? View.GONE : View.VISIBLE);
        itemsView.setText(itemsText);
        itemsView.setVisibility(TextUtils.isEmpty(itemsText) ? View.GONE : View.VISIBLE);

        content.setContentDescription(fmt.buildTitle(found));
        showTimer(found);
    }

    /**
     * Called each second by MultiTask kind 0. Expired alerts are dropped by the RECONCILE alarm,
     * whose alert change closes or reloads this screen.
     */
    public void refreshTimer() {
        OrderAlert alert = order;
        if (alert == null || timerView == null) {
            return;
        }
        showTimer(alert);
    }

    /** Pads the content by the system bars and cutout, so nothing sits under them. */
    public void applySystemInsets(Rect insets) {
        LinearLayout view = content;
        if (view == null) {
            return;
        }
        int p = contentPadding;
        view.setPadding(p + insets.left, p + insets.top, p + insets.right, p + insets.bottom);
    }

    private void showTimer(OrderAlert alert) {
        Long deadline = alert.deadlineMs;
        // No countdown for test alerts or alerts without a deadline.
        if (deadline == null || alert.isTest) {
            timerView.setVisibility(View.GONE);
            return;
        }
        var result = formatter.buildExpiry(deadline, System.currentTimeMillis());
        String text = result.getFirst();
        boolean urgent = result.getSecond().booleanValue();
        timerView.setText(text);
        timerView.setVisibility(View.VISIBLE);
        // Urgent time is drawn on a light chip in the error colour so it stays readable.
        timerView.setTextColor(getColor(urgent ? R.color.garrinor_error : R.color.garrinor_primary));
    }

    private void showOverLockScreen() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 27) {
            LockScreenHelpers.showOverLockscreen(this);
            LockScreenHelpers.turnScreenOn(this);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Drawn edge to edge; InsetsListener hands the bar sizes to applySystemInsets.
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    private View buildViews() {
        int primary = getColor(R.color.garrinor_primary);
        int primaryDeep = getColor(R.color.garrinor_primary_deep);
        int onPrimary = getColor(R.color.garrinor_on_primary);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(primary);
        root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        root.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        contentPadding = OverlayManager.dpToPx(this, 24);
        root.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
        content = root;

        titleView = OverlayManager.createTextView(this, 24.0f, true, onPrimary);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(titleView, wrap());

        // The order code keeps left-to-right order in RTL locales.
        codeView = OverlayManager.createTextView(this, 20.0f, true, onPrimary);
        codeView.setTextDirection(View.TEXT_DIRECTION_LTR);
        root.addView(codeView, wrap());

        // Pulsing rings around the brand mark fill the free middle of the screen.
        FrameLayout pulse = new FrameLayout(this);
        rings = new PulsingDotsView(this, onPrimary, OverlayManager.dpToPx(this, 48));
        pulse.addView(rings, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView brand = new ImageView(this);
        brand.setImageResource(R.drawable.ic_stat_garrinor);
        brand.setImageTintList(android.content.res.ColorStateList.valueOf(primary));
        GradientDrawable brandBg = new GradientDrawable();
        brandBg.setShape(GradientDrawable.OVAL);
        brandBg.setColor(onPrimary);
        brand.setBackground(brandBg);
        int ip = OverlayManager.dpToPx(this, 20);
        brand.setPadding(ip, ip, ip, ip);
        brand.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        int size = OverlayManager.dpToPx(this, 96);
        pulse.addView(brand, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        root.addView(pulse, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        bodyView = OverlayManager.createTextView(this, 18.0f, true, onPrimary);
        bodyView.setGravity(Gravity.CENTER_HORIZONTAL);
        bodyView.setMaxLines(4);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);
        root.addView(bodyView, wrap());

        itemsView = OverlayManager.createTextView(this, 16.0f, false, onPrimary);
        itemsView.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(itemsView, wrap());

        timerView = OverlayManager.createTextView(this, 16.0f, true, primary);
        GradientDrawable timerBg = new GradientDrawable();
        timerBg.setCornerRadius(OverlayManager.dpToPx(this, 48));
        timerBg.setColor(onPrimary);
        timerView.setBackground(timerBg);
        int tp = OverlayManager.dpToPx(this, 12);
        timerView.setPadding(tp, OverlayManager.dpToPx(this, 4), tp, OverlayManager.dpToPx(this, 4));
        LinearLayout.LayoutParams tlp = wrap();
        tlp.topMargin = OverlayManager.dpToPx(this, 12);
        root.addView(timerView, tlp);

        int buttonHeight = OverlayManager.dpToPx(this, 56);
        Button open = OverlayManager.createButton(this, formatter.getResString(R.string.alert_open_order), onPrimary, primary);
        open.setOnClickListener(new ClickHandler(0, this));
        LinearLayout.LayoutParams olp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        olp.topMargin = OverlayManager.dpToPx(this, 24);
        root.addView(open, olp);

        Button silenceButton = OverlayManager.createButton(this, formatter.getResString(R.string.alert_action_silence), primaryDeep, onPrimary);
        silenceButton.setOnClickListener(new ClickHandler(1, this));
        LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        slp.topMargin = OverlayManager.dpToPx(this, 12);
        root.addView(silenceButton, slp);

        root.setOnApplyWindowInsetsListener(new InsetsListener(this));
        return root;
    }

    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void startPulse() {
        PulsingDotsView view = rings;
        // With animations off the view draws its rings at rest.
        if (view == null || !view.animationsEnabled || view.animator != null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(2400L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new PulseUpdateListener(view));
        view.animator = animator;
        animator.start();
    }

    private void stopPulse() {
        PulsingDotsView view = rings;
        if (view != null && view.animator != null) {
            view.animator.cancel();
            view.animator = null;
        }
    }
}
