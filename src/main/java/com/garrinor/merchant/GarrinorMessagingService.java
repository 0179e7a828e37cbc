/*
 * Turns Firebase data messages into local alerts and notifications, choosing the path by the
 * "type" field. A new_order message has its fields sanitized and parsed, including item count,
 * total and an ISO-8601 deadline, into an OrderAlert that the shared AlertManager instance shows.
 * Status, chat, support and broadcast messages become updates or notifications keyed by an order,
 * ticket or broadcast id, and several types are ignored while MainActivity is in the foreground.
 * An admin broadcast may carry an HTTPS image that is downloaded under size and timeout limits and
 * downsampled before display. Refreshed tokens are kept in private shared preferences.
 */
package com.garrinor.merchant;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import app.alerts.AlertManager;
import app.alerts.ChatMessageTask;
import alerts.DeadlineParser;
import app.alerts.OrderAlert;
import app.alerts.OrderNotificationTask;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import input.InputSanitizer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;

import results.Result;

import regex.MatcherMatch;

import strings.DecimalCheck;
import strings.IntegerParser;
import strings.IsoPattern;
import strings.MatchGroups;
import strings.StringOps;
import strings.StringUtils;

public final class GarrinorMessagingService extends FirebaseMessagingService {
    public static final int DEFAULT_MODE = 0;

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage message) {
        AlertManager controller = AlertManager.SPARE_INSTANCE;
        // Works on a copy of the payload map, so lookups below never touch the RemoteMessage's own
        // map; a message without "type" is ignored.
        Map<String, String> data = new HashMap<>(message.getData());
        String msgType = data.get("type");
        if (msgType == null) {
            return;
        }
        switch (msgType) {
            case "new_order": {
                // Captured before any parsing so the alert records when the message arrived, not
                // when processing finished.
                long receivedAt = System.currentTimeMillis();
                String orderId = InputSanitizer.sanitize(data.get("order_id"));
                OrderAlert alert = null;
                // Without a sanitized order id no alert is built and the message is silently
                // dropped.
                if (orderId != null) {
                    // The public code falls back from "code" to "order_code" and finally to an
                    // empty string, so OrderAlert always receives a non-null code.
                    String publicCode = InputSanitizer.sanitize(data.get("code"));
                    if (publicCode == null) {
                        publicCode = InputSanitizer.sanitize(data.get("order_code"));
                        if (publicCode == null) {
                            publicCode = "";
                        }
                    }
                    String itemCountStr = InputSanitizer.sanitize(data.get("item_count"));
                    Integer num = itemCountStr != null ? IntegerParser.parseIntOrNull(itemCountStr) : null;
                    // Zero or negative counts are treated as absent, e.g. "0" or "-2" becomes null
                    // rather than a count.
                    Integer safeItemCount = (num == null || num.intValue() <= 0) ? null : num;
                    String totalStr = InputSanitizer.sanitize(data.get("total"));
                    Long safeTotal = null;
                    if (totalStr != null) {
                        // An integer total is taken as is; otherwise a decimal string is parsed as
                        // a double and cast to long, truncating toward zero, e.g. "12.9" becomes
                        // 12. Anything unparseable leaves the total null.
                        Long aufbau = IntegerParser.parseLongOrNull(totalStr);
                        if (aufbau == null) {
                            Double aufbau2;
                            try {
                                if (DecimalCheck.isDecimal(totalStr)) {
                                    aufbau2 = Double.parseDouble(totalStr);
                                } else {
                                    aufbau2 = null;
                                }
                            } catch (NumberFormatException e) {
                                aufbau2 = null;
                            }
                            aufbau = aufbau2 != null ? Long.valueOf((long) aufbau2.doubleValue()) : null;
                        }
                        safeTotal = aufbau;
                        if (safeTotal != null) {
                            long longValue = safeTotal.longValue();
                            // A negative total, e.g. "-5", is discarded rather than shown.
                            if (longValue < 0) {
                                safeTotal = null;
                            }
                        }
                    }
                    String sanitizedItems = InputSanitizer.sanitize(data.get("items"));
                    String sanitizedItemsEn = InputSanitizer.sanitize(data.get("items_en"));
                    Long deadlineMs = null;
                    String deadlineRaw = data.get("deadline");
                    if (deadlineRaw != null) {
                        String deadlineText = StringUtils.trim(deadlineRaw).toString();
                        // Blank text and the literal "null" in any case both mean no deadline,
                        // which covers senders that serialize a missing value as text.
                        if (deadlineText.length() <= 0 || deadlineText.equalsIgnoreCase("null")) {
                            deadlineText = null;
                        }
                        if (deadlineText != null) {
                            IsoPattern isoPattern = DeadlineParser.INSTANCE;
                            Matcher matcher = isoPattern.pattern.matcher(deadlineText);
                            // The whole trimmed string must match the pattern; a partial match
                            // yields no deadline.
                            MatcherMatch match = matcher.matches() ? new MatcherMatch(matcher, deadlineText) : null;
                            if (match != null) {
                                // Group values are built lazily and cached on the match object, so
                                // later reads reuse the same MatchGroups.
                                if (match.groupValues == null) {
                                    match.groupValues = new MatchGroups(match);
                                }
                                MatchGroups groups = (MatchGroups) match.groupValues;
                                // ISO-8601 timestamp to epoch millis; any parse error yields no deadline
                                Object parsed;
                                try {
                                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ROOT);
                                    // Clearing and disabling leniency makes out-of-range fields
                                    // such as month 13 or day 32 throw when the time is computed.
                                    // The catch below turns that into no deadline instead of a
                                    // silently rolled-over date.
                                    calendar.clear();
                                    calendar.setLenient(false);
                                    int year = Integer.parseInt((String) groups.get(1));
                                    // Calendar months are zero-based, so "2" in the text becomes 1
                                    // here.
                                    int month = Integer.parseInt((String) groups.get(2)) - 1;
                                    int day = Integer.parseInt((String) groups.get(3));
                                    int hour = Integer.parseInt((String) groups.get(4));
                                    int minute = Integer.parseInt((String) groups.get(5));
                                    CharSequence seconds = (CharSequence) groups.get(6);
                                    calendar.set(year, month, day, hour, minute,
                                            Integer.parseInt((String) (seconds.length() == 0 ? "0" : seconds)));
                                    // fraction digits, right-padded with zeros to milliseconds
                                    String fraction = StringUtils.take(3, (String) groups.get(7));
                                    CharSequence paddedFraction;
                                    if (3 <= fraction.length()) {
                                        paddedFraction = fraction.subSequence(0, fraction.length());
                                    } else {
                                        StringBuilder builder = new StringBuilder(3);
                                        builder.append((CharSequence) fraction);
                                        int missing = 3 - fraction.length();
                                        for (int k = 0; k < missing; k++) {
                                            builder.append('0');
                                        }
                                        paddedFraction = builder;
                                    }
                                    String millisText = paddedFraction.toString();
                                    int millis = Integer.parseInt(millisText.length() != 0 ? millisText : "0");
                                    String zone = (String) groups.get(8);
                                    long offsetMs;
                                    // An empty zone or "Z" means UTC. Otherwise the sign and hours
                                    // and optional minutes give an offset, e.g. "+05:30" gives
                                    // (5*60+30)*60000 = 19,800,000 ms. That offset is subtracted
                                    // from the clock time read as UTC, which converts local time
                                    // to the true epoch instant.
                                    if (zone.length() == 0 || zone.equalsIgnoreCase("Z")) {
                                        offsetMs = 0L;
                                    } else {
                                        int sign = zone.charAt(0) == '-' ? -1 : 1;
                                        String zoneDigits = StringOps.replace(zone.substring(1), ":", "");
                                        offsetMs = 60000L * ((Integer.parseInt(StringUtils.take(2, zoneDigits)) * 60L
                                                + (zoneDigits.length() >= 4
                                                ? Integer.parseInt(zoneDigits.substring(2, 4)) : 0)) * sign);
                                    }
                                    parsed = Result.constructor_impl(calendar.getTimeInMillis() + millis - offsetMs);
                                } catch (Throwable e) {
                                    parsed = ResultKt.createFailure(e);
                                }
                                // Any exception during parsing, including a non-lenient calendar
                                // rejection, leaves deadlineMs null while the alert is still
                                // shown.
                                deadlineMs = (Long) (Result.isFailure_impl(parsed) ? null : parsed);
                            }
                        }
                    }
                    String safeTitle = InputSanitizer.sanitize(data.get("title"));
                    String safeContent = InputSanitizer.sanitize(data.get("body"));
                    // Both boolean flags start false for a freshly received order.
                    alert = new OrderAlert(orderId, publicCode, safeItemCount, safeTotal, sanitizedItems, sanitizedItemsEn, deadlineMs, safeTitle, safeContent, false, receivedAt, false);
                }
                if (alert != null) {
                    controller.showOrderAlert(this, alert);
                    return;
                }
                return;
            }
            case "merchant_missed": {
                // Order id and title are used unsanitized here and not checked for blankness. The
                // existing alert is cancelled even when no title follows, so a message without a
                // title only clears the alert.
                String orderId = data.get("order_id");
                if (orderId == null) {
                    return;
                }
                AlertManager.cancelAlert(this, orderId);
                String safeTitle = data.get("title");
                if (safeTitle == null) {
                    return;
                }
                String safeContent = data.get("body");
                controller.showSimpleUpdate(this, orderId, safeTitle, safeContent != null ? safeContent : "");
                return;
            }
            case "store_order_cancelled": {
                // Unlike merchant_missed, blank ids and titles are rejected too; the alert is
                // cancelled before the title check, so a titleless cancellation still removes it.
                String orderId = data.get("order_id");
                if (orderId == null || StringUtils.isBlank(orderId)) {
                    return;
                }
                AlertManager.cancelAlert(this, orderId);
                String safeTitle = data.get("title");
                if (safeTitle == null || StringUtils.isBlank(safeTitle)) {
                    return;
                }
                String safeContent = data.get("body");
                controller.showSimpleUpdate(this, orderId, safeTitle, safeContent != null ? safeContent : "");
                return;
            }
            case "store_order_delivered":
            case "store_captain_arrived":
            case "captain_at_store": {
                // These status types only add an update and leave any existing order alert in
                // place.
                String orderId = data.get("order_id");
                if (orderId == null || StringUtils.isBlank(orderId)) {
                    return;
                }
                String safeTitle = data.get("title");
                if (safeTitle == null || StringUtils.isBlank(safeTitle)) {
                    return;
                }
                String safeContent = data.get("body");
                controller.showSimpleUpdate(this, orderId, safeTitle, safeContent != null ? safeContent : "");
                return;
            }
            case "store_captain_confirmed":
            case "store_delivery_offer": {
                // Skipped entirely while the app is in the foreground; only background deliveries
                // produce a notification.
                if (MainActivity.isInForeground) {
                    return;
                }
                String orderId = data.get("order_id");
                if (orderId == null || StringUtils.isBlank(orderId)) {
                    return;
                }
                String title = data.get("title");
                if (title == null || StringUtils.isBlank(title)) {
                    return;
                }
                String body = data.get("body");
                if (body == null) {
                    body = "";
                }
                Context appContext = getApplicationContext();
                NotificationManager nm = appContext.getSystemService(NotificationManager.class);
                if (nm == null) {
                    return;
                }
                // Channels are ensured first because the builder below posts to the
                // "garrinor_order_actions" channel.
                controller.ensureChannels(appContext);
                // The offset id is both the notification id and the PendingIntent request code. A
                // repeat message for the same order replaces its notification, and
                // FLAG_UPDATE_CURRENT refreshes the existing intent's extras. Integer overflow of
                // hashCode plus 3 simply wraps.
                int id = orderId.hashCode() + 3;
                Notification.Builder builder = AlertManager.newChannelBuilder(appContext, "garrinor_order_actions").setSmallIcon(R.drawable.ic_stat_garrinor).setColor(appContext.getColor(R.color.garrinor_primary)).setContentTitle(title).setContentText(body).setStyle(new Notification.BigTextStyle().bigText(body)).setCategory("status").setAutoCancel(true).setContentIntent(PendingIntent.getActivity(appContext, id, AlertManager.mainActivityIntent(appContext, orderId, false), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                Notification build = builder.build();
                nm.notify(id, build);
                return;
            }
            case "store_captain_message": {
                if (MainActivity.isInForeground) {
                    return;
                }
                String orderId = data.get("order_id");
                if (orderId == null || StringUtils.isBlank(orderId)) {
                    return;
                }
                String title = data.get("title");
                if (title == null || StringUtils.isBlank(title)) {
                    return;
                }
                // The "captain:" prefix keys captain messages apart from updates keyed by the bare
                // order id, so they do not replace each other.
                String captainKey = "captain:".concat(orderId);
                String body = data.get("body");
                controller.showSimpleUpdate(this, captainKey, title, body != null ? body : "");
                return;
            }
            case "order_message": {
                String orderId = data.get("order_id");
                if (orderId == null || StringUtils.isBlank(orderId)) {
                    return;
                }
                String title = data.get("title");
                if (title == null || StringUtils.isBlank(title)) {
                    return;
                }
                String body = data.get("body");
                if (body == null) {
                    body = "";
                }
                Context appContext = getApplicationContext();
                // The task is built first so both branches use it: when a live activity exists it
                // is handed over inside a ChatMessageTask posted to the main thread, otherwise it
                // runs directly here.
                OrderNotificationTask chatTask = new OrderNotificationTask(appContext, orderId, title, body);
                String messageId = data.get("message_id");
                // A blank or missing message id is passed on as null.
                String existingGroupKey = (messageId != null && !StringUtils.isBlank(messageId)) ? messageId : null;
                if (MainActivity.isInForeground) {
                    Reference<MainActivity> reference = MainActivity.activeInstance;
                    if (reference != null) {
                        // The activity reference can be cleared even while the foreground flag is
                        // set; in that case delivery falls back to chatTask.invoke() below.
                        MainActivity activity = reference.get();
                        if (activity != null) {
                            MainActivity.mainHandler.post(new ChatMessageTask(activity, chatTask, orderId, title, body, existingGroupKey));
                            return;
                        }
                    }
                }
                chatTask.invoke();
                return;
            }
            case "support_reply": {
                if (MainActivity.isInForeground) {
                    return;
                }
                String ticketId = data.get("ticket_id");
                if (ticketId == null || StringUtils.isBlank(ticketId)) {
                    return;
                }
                String title = data.get("title");
                if (title == null || StringUtils.isBlank(title)) {
                    return;
                }
                String body = data.get("body");
                if (body == null) {
                    body = "";
                }
                // The "#ticket" suffix and hashCode plus 1 keep support updates keyed apart from
                // orders, and one ticket's replies reuse the same key and id.
                controller.showUpdate(this, ticketId.concat("#ticket"), ticketId.hashCode() + 1, title, body, null);
                return;
            }
            case "admin_broadcast": {
                String broadcastId = data.get("broadcast_id");
                if (broadcastId == null || StringUtils.isBlank(broadcastId)) {
                    return;
                }
                String title = data.get("title");
                if (title == null || StringUtils.isBlank(title)) {
                    return;
                }
                String body = data.get("body");
                if (body == null) {
                    body = "";
                }
                String imageUrl = data.get("image_url");
                Bitmap imageBitmap = null;
                // optional HTTPS image, at most 3,000,000 bytes, downsampled while the width stays at 1080 px or more
                if (imageUrl != null && StringOps.startsWith(imageUrl, "https://", false)) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        // Redirects are not followed, so a 3xx reply fails the 200 check and no
                        // image is attached.
                        connection.setInstanceFollowRedirects(false);
                        try {
                            if (connection.getResponseCode() == 200) {
                                InputStream inputStream = connection.getInputStream();
                                byte[] imageBytes;
                                try {
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    byte[] buffer = new byte[16384];
                                    int total = 0;
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read < 0) {
                                            imageBytes = stream.toByteArray();
                                            break;
                                        }
                                        // The running total is checked before writing, so a body
                                        // past 3,000,000 bytes is abandoned without buffering the
                                        // excess chunk.
                                        total += read;
                                        if (total > 3000000) {
                                            imageBytes = null;
                                            break;
                                        }
                                        stream.write(buffer, 0, read);
                                    }
                                } catch (Throwable e) {
                                    // On a read error the stream is closed while keeping the
                                    // original exception, which is then rethrown to the handlers
                                    // outside.
                                    CloseableKt.closeFinally(inputStream, e);
                                    throw e;
                                }
                                inputStream.close();
                                if (imageBytes != null) {
                                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                                    bounds.inJustDecodeBounds = true;
                                    // This first pass reads only the dimensions; non-positive
                                    // width or height means the bytes are not a decodable image.
                                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, bounds);
                                    if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                                        int sampleSize = 1;
                                        // The sample size doubles while the halved width stays at
                                        // 1080 or above. For example, width 4000 gives 4000/2=2000
                                        // (size 2), then 4000/4=1000 stops, decoding at about 2000
                                        // px; width 1500 stays at size 1.
                                        while (bounds.outWidth / (sampleSize * 2) >= 1080) {
                                            sampleSize *= 2;
                                        }
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inSampleSize = sampleSize;
                                        imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
                                    }
                                }
                            }
                        } finally {
                            // The connection is released whether or not the response was 200 or
                            // the read succeeded.
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        imageBitmap = null;
                    }
                }
                // "#inbox" plus hashCode plus 1 gives each broadcast its own key and id; resending
                // the same broadcast id replaces the earlier one.
                controller.showUpdate(this, broadcastId.concat("#inbox"), broadcastId.hashCode() + 1, title, body, imageBitmap);
                return;
            }
            default:
                return;
        }
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String token) {
        // The token is stored under "fcm_token" in private preferences, overwriting any previous
        // one; apply writes it asynchronously.
        getSharedPreferences("garrinor_push", Context.MODE_PRIVATE).edit().putString("fcm_token", token).apply();
    }
}
