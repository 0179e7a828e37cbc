/*
 * Shows a floating system window that summarizes the first order alert in the store that is not
 * silenced, with two action buttons, a badge counting the other alerts and an expiry line.
 * showOverlay filters the store, decides whether an overlay may appear, builds the view tree once,
 * caches its text views in alertViews and then fills them for the chosen alert before calling
 * updateTimer. The static fields overlayLayout, alertViews and currentOrderId carry the shared
 * state, and removeOverlay clears all three. updateTimer does nothing until showOverlay has cached
 * the views, and it calls showOverlay again once the shown alert has run five seconds past its
 * effective deadline.
 */
package app.alerts;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.garrinor.merchant.MainActivity;
import com.garrinor.merchant.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import ui.AlertViews;

public abstract class OverlayManager
{
    /**
     * Bound to the main looper; dismissTask and StartupTask are posted through it, and
     * removeOverlay cancels pending dismissTask posts on it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Root of the added window, assigned only after WindowManager.addView succeeds; showOverlay
     * treats null as "no overlay yet" and builds a new one.
     */
    public static LinearLayout overlayLayout;
    public static AlertViews alertViews;
    /**
     * Order id of the alert being displayed; updateTimer uses it to find that alert again in the
     * store.
     */
    public static String currentOrderId;

    /**
     * One shared instance, so removeCallbacks can cancel earlier posts of it by identity.
     */
    public static final ClockTickRunner dismissTask = new ClockTickRunner();

    public static void showOverlay(Context ctx)
    {
        List<OrderAlert> all = new ArrayList<>();

        // Silenced alerts are skipped here, so they are neither displayed nor counted in the
        // "more" badge.
        for (Object o : AlertManager.ALERT_STORE.getAlerts(ctx))
        {
            if (!((OrderAlert)o).silenced)
                all.add((OrderAlert)o);
        }

        // The first unsilenced alert in store order is displayed; with three unsilenced alerts,
        // the first is shown and the badge counts the other two.
        OrderAlert oa = all.isEmpty() ? null : all.get(0);

        // Hides the overlay when nothing is left to show, the main activity is resumed or overlay
        // permission is missing; removeOverlay returns early when no overlay exists.
        if (oa == null || MainActivity.resumed || !Settings.canDrawOverlays(ctx))
        {
            removeOverlay();
            return;
        }

        // Screen and lock checks run only before a new window is created, so an overlay already
        // showing keeps being updated even after the screen turns off or locks.
        if (overlayLayout == null)
        {
            PowerManager pm = ctx.getSystemService(PowerManager.class);
            KeyguardManager km = ctx.getSystemService(KeyguardManager.class);

            if (pm == null || !pm.isInteractive() ||
                (km != null && km.isKeyguardLocked()))
            {
                removeOverlay();
                return;
            }
        }

        if (overlayLayout == null)
        {
            WindowManager wm = ctx.getSystemService(WindowManager.class);

            // Without a WindowManager the method returns without touching any shared state, so a
            // later call can try again.
            if (wm == null)
                return;

            AlertFormatter fmt = new AlertFormatter(ctx);
            Context fctx = (Context)fmt.context;

            int primary = fctx.getColor(R.color.garrinor_primary);
            int primaryDeep = fctx.getColor(R.color.garrinor_primary_deep);
            int onPrimary = fctx.getColor(R.color.garrinor_on_primary);
            int surface = fctx.getColor(R.color.garrinor_surface);
            int textColor = fctx.getColor(R.color.garrinor_text);
            int textSecondary = fctx.getColor(R.color.garrinor_text_secondary);

            // The 20dp radius is shared by the root background and the header's top corners so
            // that their outlines match.
            float radius = OverlayManager.dpToPx(fctx, 20);

            LinearLayout root = new LinearLayout(fctx);

            root.setOrientation(LinearLayout.VERTICAL);

            GradientDrawable rootBg = new GradientDrawable();
            rootBg.setCornerRadius(radius);

            rootBg.setColor(surface);

            root.setBackground(rootBg);
            // Clipping to the rounded outline keeps child backgrounds inside the root's corners.
            root.setClipToOutline(true);
            root.setElevation(dpToPx(fctx, 12));
            root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            root.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);

            LinearLayout header = new LinearLayout(fctx);

            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);

            GradientDrawable headerBg = new GradientDrawable();
            // The radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top two corners are rounded.
            headerBg.setCornerRadii(new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });

            headerBg.setColor(primary);

            header.setBackground(headerBg);

            int hp = dpToPx(fctx, 16);
            header.setPadding(hp, hp, hp, hp);

            ImageView brand = new ImageView(fctx);
            brand.setImageResource(R.drawable.ic_stat_garrinor);
            // The icon reverses the header colors: it is tinted with the primary color and sits on
            // an onPrimary circle.
            brand.setImageTintList(ColorStateList.valueOf(primary));

            GradientDrawable brandBg = new GradientDrawable();
            brandBg.setShape(GradientDrawable.OVAL);

            brandBg.setColor(onPrimary);

            brand.setBackground(brandBg);

            int ip = dpToPx(fctx, 8);
            brand.setPadding(ip, ip, ip, ip);
            brand.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(dpToPx(fctx, 40), dpToPx(fctx, 40));

            header.addView(brand, bp);

            LinearLayout titleBlock = new LinearLayout(fctx);
            titleBlock.setOrientation(LinearLayout.VERTICAL);

            TextView tvTitle = createTextView(fctx, 18.0f, true, onPrimary);
            ViewCompat.setAccessibilityHeading(tvTitle, true);

            titleBlock.addView(tvTitle);

            TextView tvCode = createTextView(fctx, 16.0f, true, onPrimary);
            // Left-to-right direction keeps codes and counts from being reordered in right-to-left
            // locales.
            tvCode.setTextDirection(View.TEXT_DIRECTION_LTR);

            titleBlock.addView(tvCode);

            // Zero width with weight 1 lets the title block fill the space between the icon and
            // the badge.
            LinearLayout.LayoutParams tbp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            tbp.setMarginStart(OverlayManager.dpToPx(fctx, 12));

            header.addView(titleBlock, tbp);

            TextView tvMore = createTextView(fctx, 14.0f, true, onPrimary);

            tvMore.setTextDirection(View.TEXT_DIRECTION_LTR);

            GradientDrawable moreBg = new GradientDrawable();
            // A 48dp radius is larger than half the badge height, which gives the badge fully
            // rounded pill ends.
            moreBg.setCornerRadius(dpToPx(fctx, 48));
            moreBg.setColor(primaryDeep);

            tvMore.setBackground(moreBg);

            tvMore.setPadding(dpToPx(fctx, 12), dpToPx(fctx, 4), dpToPx(fctx, 12), dpToPx(fctx, 4));

            header.addView(tvMore);

            root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout body = new LinearLayout(fctx);

            body.setOrientation(LinearLayout.VERTICAL);

            int bpPad = dpToPx(fctx, 16);
            // The bottom padding is zero because the actions row below adds 16dp of top padding.
            body.setPadding(bpPad, dpToPx(fctx, 12), bpPad, 0);

            TextView tvHeadline = createTextView(fctx, 16.0f, true, textColor);

            tvHeadline.setMaxLines(3);
            tvHeadline.setEllipsize(TextUtils.TruncateAt.END);

            body.addView(tvHeadline);

            TextView tvItems = createTextView(fctx, 14.0f, false, textSecondary);

            LinearLayout.LayoutParams itp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            itp.topMargin = dpToPx(fctx, 4);

            body.addView(tvItems, itp);

            TextView tvTotal = createTextView(fctx, 14.0f, true, textColor);

            LinearLayout.LayoutParams ttp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ttp.topMargin = dpToPx(fctx, 8);

            body.addView(tvTotal, ttp);

            root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout actions = new LinearLayout(fctx);
            actions.setOrientation(LinearLayout.HORIZONTAL);

            int ap = dpToPx(fctx, 16);
            actions.setPadding(ap, dpToPx(fctx, 16), ap, ap);

            Context appCtx = fctx.getApplicationContext();

            // Both buttons use zero width with weight 1 to split the row evenly; their handlers
            // get the application context and differ only in the integer argument.
            Button open = createButton(fctx, fmt.getResString(R.string.alert_open_order), primary, onPrimary);

            open.setOnClickListener(new OrderClickHandler(appCtx, 0));
            actions.addView(open, new LinearLayout.LayoutParams(0, dpToPx(fctx, 48), 1.0f));

            Button silence = createButton(fctx, fmt.getResString(R.string.alert_action_silence), fctx.getColor(R.color.garrinor_secondary_fill), textColor);

            silence.setOnClickListener(new OrderClickHandler(appCtx, 1));

            LinearLayout.LayoutParams snp = new LinearLayout.LayoutParams(0, dpToPx(fctx, 48), 1.0f);

            snp.setMarginStart(dpToPx(fctx, 8));

            actions.addView(silence, snp);

            root.addView(actions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // tvTotal is stored as timerView, and updateTimer writes the expiry text and its color
            // there.
            AlertViews views = new AlertViews(0);

            views.formatter = fmt;
            views.titleView = tvTitle;
            views.codeView = tvCode;
            views.moreView = tvMore;
            views.headlineView = tvHeadline;
            views.itemsView = tvItems;
            views.timerView = tvTotal;

            alertViews = views;

            int screenWidth = fctx.getResources().getDisplayMetrics().widthPixels;

            // The width is the screen width minus 16dp margins on each side, capped at 400dp; at
            // density 2.0 on a 720px screen this gives min(720 − 64, 800) = 656px.
            int overlayWidth = Math.min(screenWidth - dpToPx(fctx, 32), dpToPx(fctx, 400));

            // API 26 and later require TYPE_APPLICATION_OVERLAY for overlay windows; older
            // versions use TYPE_PHONE.
            int windowType = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;

            // Because the window is not focusable and not touch-modal, key input and touches
            // outside it go to the windows behind.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(overlayWidth, ViewGroup.LayoutParams.WRAP_CONTENT, windowType,

                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.CENTER;
            params.windowAnimations = android.R.style.Animation_Dialog;
            params.setTitle(fmt.getResString(R.string.alert_new_order));

            boolean added;
            // addView can throw, for example if overlay permission was withdrawn; the failure is
            // logged and the method returns with overlayLayout still null.
            try
            {
                wm.addView(root, params);
                added = true;
            }
            catch (Throwable x)
            {
                Log.w("MerchantOverlay", "addView", x);
                added = false;
            }

            if (!added)
                return;

            overlayLayout = root;

            // Removing before posting leaves exactly one pending post of dismissTask for the new
            // window.
            mainHandler.removeCallbacks(dismissTask);
            mainHandler.post(dismissTask);
        }

        AlertViews v = alertViews;

        if (v == null)
            return;

        // From here on the content update runs for both a freshly built overlay and one that
        // already exists.
        currentOrderId = oa.orderId;

        AlertFormatter fmt = (AlertFormatter)v.formatter;

        TextView tvTitle = (TextView)v.titleView;
        tvTitle.setText(fmt.getResString(R.string.alert_new_order));

        // Test alerts show the localized test label instead of their code; an empty code hides the
        // code line.
        String codeText = oa.isTest ? fmt.getResString(R.string.alert_test) : oa.code;

        TextView tvCode = (TextView)v.codeView;
        tvCode.setText(codeText);
        tvCode.setVisibility(codeText.length() == 0 ? View.GONE : View.VISIBLE);

        int others = all.size() - 1;
        TextView tvMore2 = (TextView)v.moreView;
        tvMore2.setVisibility(others > 0 ? View.VISIBLE : View.GONE);

        if (others > 0)
        {
            TextView tvMore3 = (TextView)v.moreView;
            Context maFmt = (Context)fmt.context;
            // The visible badge uses the short format, while the plural resource supplies the
            // spoken description for accessibility.
            tvMore3.setText(maFmt.getString(R.string.alert_more, AlertFormatter.formatCount(others)));

            TextView tvMore4 = (TextView)v.moreView;
            String desc = maFmt.getResources().getQuantityString(R.plurals.alert_more_description, others, AlertFormatter.formatCount(others));
            tvMore4.setContentDescription(desc);
        }

        String body = fmt.bodyFor(oa);
        String itemsText = oa.isTest ? null : fmt.buildCountAndPrice(oa);

        TextView tvHeadline2 = (TextView)v.headlineView;
        // Headline choice: use body when it is non-null; if body is null and there is no items
        // text, use fallbackBody; otherwise show nothing. For example, with body null and items
        // text present, the headline is hidden and only the items line shows.
        String headline = body == null ? (itemsText == null ? oa.fallbackBody : null) : body;
        tvHeadline2.setText(headline);
        tvHeadline2.setVisibility(headline == null || headline.length() == 0 ? View.GONE : View.VISIBLE);

        TextView tvItems2 = (TextView)v.itemsView;
        tvItems2.setText(itemsText);
        tvItems2.setVisibility(itemsText == null || itemsText.length() == 0 ? View.GONE : View.VISIBLE);

        LinearLayout overlay = overlayLayout;

        // The root is a polite live region, so changing its description lets accessibility
        // services announce the new alert.
        if (overlay != null)
            overlay.setContentDescription(fmt.buildTitle(oa));

        updateTimer(ctx);
    }

    /**
     * dismissTask is cancelled even when no overlay exists; if removeView fails, the error is
     * logged and the state is still cleared, so the next showOverlay builds a fresh window.
     */
    public static void removeOverlay()
    {
        mainHandler.removeCallbacks(dismissTask);

        LinearLayout overlay = overlayLayout;

        if (overlay == null)
            return;

        // The method has no Context parameter, so the WindowManager is taken from the overlay's
        // own context.
        WindowManager wm = overlay.getContext().getApplicationContext().getSystemService(WindowManager.class);

        try
        {
            if (wm != null)
                wm.removeView(overlay);
        }
        catch (Throwable x)
        {
            Log.w("MerchantOverlay", "removeView", x);
        }

        overlayLayout = null;
        alertViews = null;
        currentOrderId = null;
    }

    /**
     * Refreshes the expiry line for currentOrderId and drops expired alerts once the displayed one
     * is five seconds overdue.
     */
    public static void updateTimer(Context ctx)
    {
        AlertViews v = alertViews;

        if (v == null)
            return;

        TextView tvTimer = (TextView)v.timerView;

        OrderAlert oa = null;

        // The search covers the whole store, including silenced alerts, and matches on the stored
        // id.
        for (Object o : AlertManager.ALERT_STORE.getAlerts(ctx))
        {
            if (Objects.equals(((OrderAlert)o).orderId, currentOrderId))
            {
                oa = (OrderAlert)o;
                break;
            }
        }

        // If the displayed alert is no longer in the store, the method returns without changing
        // the timer or dropping anything.
        if (oa == null)
            return;

        Long deadline = oa.deadlineMs;

        // Alerts without a deadline and test alerts hide the timer but still reach the drop check
        // below.
        if (deadline == null || oa.isTest)
        {
            tvTimer.setVisibility(View.GONE);
        }
        else
        {

            AlertFormatter fmt = (AlertFormatter)v.formatter;

            // buildExpiry returns the text and an urgency flag as a pair; an urgent result colors
            // the text with the error color.
            var result = fmt.buildExpiry(deadline, System.currentTimeMillis());

            String text = result.getFirst();
            boolean urgent = result.getSecond().booleanValue();

            tvTimer.setVisibility(View.VISIBLE);
            tvTimer.setText(text);

            var timerColor = ctx.getColor(urgent ? R.color.garrinor_error : R.color.garrinor_text);

            tvTimer.setTextColor(timerColor);
        }

        // The drop check compares against effectiveDeadlineMs rather than deadlineMs, so it also
        // runs when the timer is hidden; an effective deadline of 100000 triggers the drop once
        // now reaches 105000.
        long dropAt = System.currentTimeMillis();

        // Drop the alert once it is five seconds past its deadline, then show the next one
        if (dropAt >= oa.effectiveDeadlineMs() + 5000L)
        {
            Context appCtx = ctx.getApplicationContext();

            // After expired alerts are dropped and listeners notified, showOverlay picks again and
            // either shows the next alert or removes the overlay.
            AlertManager.dropExpiredAlerts(appCtx);

            AlertManager.notifyAlertChanged(appCtx);

            showOverlay(ctx);
        }
    }

    /**
     * Builds a flat rounded button: weight-600 typeface, no press-elevation animation and a 48dp
     * minimum height.
     */
    public static Button createButton(Context ctx, String label, int bg, int fg)
    {
        Button b = new Button(ctx);
        b.setText(label);
        b.setAllCaps(false);
        b.setTextColor(fg);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        b.setTypeface(TypefaceLoader.getTypeface(ctx, 600));
        b.setStateListAnimator(null);

        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(OverlayManager.dpToPx(ctx, 10));
        bgDrawable.setColor(bg);

        b.setBackground(bgDrawable);
        b.setMinHeight(OverlayManager.dpToPx(ctx, 48));

        return b;
    }

    /**
     * Truncates toward zero; 20dp at density 2.625 gives 52.5, which becomes 52px.
     */
    public static int dpToPx(Context ctx, int dp)
    {
        return (int)(dp * ctx.getResources().getDisplayMetrics().density);
    }

    /**
     * Bold maps to typeface weight 700 and regular to 400; text aligns to the view's start edge,
     * which follows layout direction.
     */
    public static TextView createTextView(Context ctx, float sp, boolean bold, int color)
    {
        TextView tv = new TextView(ctx);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setTypeface(TypefaceLoader.getTypeface(ctx, bold ? 700 : 400));
        tv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

        return tv;
    }

    /**
     * Returns at once; StartupTask, given the application context, runs later on the main looper.
     */
    public static void postRefresh(Context ctx)
    {
        Context appCtx = ctx.getApplicationContext();
        mainHandler.post(new StartupTask(appCtx, 0));
    }
}
