/*
 * Thin static wrappers over platform calls: ISO date formatting, converting an Instant to a UTC
 * offset time, turning on channel vibration and writing a Configuration's colorMode.
 */
package app.alerts;

import android.app.NotificationChannel;
import android.content.res.Configuration;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class AndroidUtils {
    public static final String formatIsoDate(LocalDateTime localDateTime) {
        // Only the date part is kept, as year-month-day; the time is dropped.
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static final OffsetDateTime toUtcOffset(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static final void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static final void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }
}
