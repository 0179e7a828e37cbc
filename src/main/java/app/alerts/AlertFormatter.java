/*
 * Builds localized alert text for an OrderAlert: a title, a message made of the body plus a
 * count-and-price line, and an expiry countdown, with resource strings taken from a Context
 * rebuilt in the saved app locale. Another constructor wraps a KeyEventTracker for a one-shot
 * key-event reply instead. The constructor therefore decides what the context and isArabic fields
 * hold, and the formatting methods need the Context constructor.
 */
package app.alerts;

import android.content.Context;
import android.view.KeyEvent;

import app.collections.ArrayUtils;
import app.collections.ListHelper;
import app.errors.Errors;
import app.keys.KeyEventTracker;
import app.pairs.CountdownResult;
import app.platform.KeyDispatcher;

import com.garrinor.merchant.R;

import java.text.NumberFormat;
import java.util.Locale;

public final class AlertFormatter {

    public final Object context;

    public boolean isArabic;

    public AlertFormatter(Context context) {
        context.getClass();
        Context contextWrapWithLocale = LocaleUtils.wrapWithLocale(context);
        this.context = contextWrapWithLocale;
        // This reads the raw context, so when no locale is saved the default "ar" makes isArabic
        // true; only a saved "en" makes it false.
        this.isArabic = LocaleUtils.readSavedLocale(context).equals("ar");
    }

    public static String formatCount(long count) {
        // Digits are grouped US-style whatever the app locale is, e.g. 12345 becomes "12,345".
        String s = NumberFormat.getIntegerInstance(Locale.US).format(count);
        s.getClass();
        return s;
    }

    public String bodyFor(OrderAlert alert) {
        return alert.isTest ? getResString(R.string.alert_test_body) : isArabic ? alert.items : alert.itemsEn;
    }

    public String buildTitle(OrderAlert alert) {
        Context context = (Context) this.context;
        String orderCode = alert.code;
        // A non-empty order code is wrapped in Unicode left-to-right isolate marks so it keeps its
        // reading order inside Arabic text. An empty code falls back to fallbackTitle, then to the
        // generic new-order string.
        return alert.isTest ? context.getString(R.string.alert_title_with_code, context.getString(R.string.alert_test)) : orderCode.length() > 0 ? context.getString(R.string.alert_title_with_code, "\u2066" + orderCode + "\u2069") : alert.fallbackTitle != null ? alert.fallbackTitle : getResString(R.string.alert_new_order);
    }

    public String buildCountAndPrice(OrderAlert alert) {
        Context context = (Context) this.context;
        Number number = alert.itemCount;
        String countText = number != null ? (String) context.getResources().getQuantityString(R.plurals.alert_items, number.intValue(), formatCount(number.intValue())) : null;
        Number number2 = alert.total;
        String priceText = number2 != null ? context.getString(R.string.alert_price, formatCount(number2.longValue())) : null;
        // When both parts are present one template combines them, a single part is returned alone,
        // and neither gives null. E.g. itemCount 3 and total 1500 give the plural text with "3"
        // plus the price text with "1,500".
        return (countText == null || priceText == null) ? countText != null ? countText : priceText : context.getString(R.string.alert_count_total, countText, priceText);
    }

    public String buildMessage(OrderAlert alert) {
        String joined = ListHelper.joinToString(ArrayUtils.asList(new String[]{bodyFor(alert), buildCountAndPrice(alert)}), "\n", null, null, null, 62);
        return joined.length() == 0 ? alert.fallbackBody != null ? alert.fallbackBody : "" : joined;
    }

    public CountdownResult buildExpiry(long expiresAtMs, long nowMs) {
        Context context = (Context) this.context;
        // Integer division truncates toward zero, so 1500 ms left gives 1 second, and -500 ms
        // gives 0, which counts as expired.
        long seconds = (expiresAtMs - nowMs) / 1000;
        if (seconds <= 0) {
            return new CountdownResult(context.getString(R.string.alert_expired), Boolean.TRUE);
        }
        // Up to 60 seconds the text shows seconds and the flag is TRUE. Beyond that, minutes are
        // rounded up and the flag is FALSE, e.g. 61 s gives (61+59)/60 = 2 minutes.
        return seconds <= 60 ? new CountdownResult(context.getString(R.string.alert_expires_seconds, formatCount(seconds)), Boolean.TRUE) : new CountdownResult(context.getString(R.string.alert_expires_minutes, formatCount((seconds + 59) / 60)), Boolean.FALSE);
    }

    public String getResString(int i) {
        String resString = ((Context) this.context).getString(i);
        resString.getClass();
        return resString;
    }

    // When built around a KeyEventTracker, isArabic serves as the "already called" flag.
    public void onKeyEventHandled(boolean eventHandled) {
        if (isArabic) {
            Errors.invalidState("The onKeyEventHandledCallback should be called exactly once.");
            return;
        }
        this.isArabic = true;
        KeyEventTracker tracker = (KeyEventTracker) this.context;
        // Each reply decrements the shared remaining count and ORs its result into handled. With
        // remaining 2 and replies false then false, the second reply redispatches the original
        // event.
        int remaining = tracker.remaining - 1;
        tracker.remaining = remaining;
        tracker.handled |= eventHandled;
        if (remaining == 0 && !tracker.handled) {
            ((KeyDispatcher) tracker.dispatcher).redispatch((KeyEvent) tracker.event);
        }
    }

    public AlertFormatter(String context, boolean isArabic) {
        this.context = context;
        this.isArabic = isArabic;
    }

    public AlertFormatter(KeyEventTracker tracker) {
        this.context = tracker;
        this.isArabic = false;
    }
}
