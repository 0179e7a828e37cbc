/*
 * Checks that AlertFormatter builds an order's title, item-count-and-price line and message in the
 * locale saved in the Flutter shared preferences. A new formatter is built after each locale
 * write, so English and Arabic are checked on separate instances.
 */
package app.alerts;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlertFormatterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The assertions below use code A17, 3 items, a total of 12345 and the English headline Pizza.
     */
    private static OrderAlert order() {
        return new OrderAlert("o-1", "A17", 3, 12345L, "بيتزا", "Pizza", null, null, null, false, 1L, false);
    }

    private AlertFormatter formatter(String locale) {
        // commit() writes at once, so the locale is stored before the formatter is built on the
        // next line.
        context.getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.garrinor.locale", locale).commit();
        return new AlertFormatter(context);
    }

    @Test
    public void titleCountAndPriceFollowTheSavedLocale() {
        AlertFormatter en = formatter("en");
        // The code is wrapped in the Unicode left-to-right isolate marks U+2066 and U+2069, which
        // keep its direction inside right-to-left Arabic text.
        assertEquals("New order \u2066A17\u2069", en.buildTitle(order()));
        // 12345 gets a grouping comma and follows the count after a middle dot; the message below
        // is the headline, a newline, then this line.
        assertEquals("3 items · Total 12,345", en.buildCountAndPrice(order()));
        assertEquals("Pizza\n3 items · Total 12,345", en.buildMessage(order()));
        // With no count, total or headline, the message falls back to the plain text argument.
        OrderAlert bare = new OrderAlert("o-2", "", null, null, null, null, null, null, "Open the app", false, 1L, false);
        assertEquals("Open the app", en.buildMessage(bare));

        AlertFormatter ar = formatter("ar");
        assertEquals("طلب جديد \u2066A17\u2069", ar.buildTitle(order()));
        assertEquals("3 عناصر · الإجمالي 12,345", ar.buildCountAndPrice(order()));
    }
}
