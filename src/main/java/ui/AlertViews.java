package ui;

import android.widget.TextView;

import app.alerts.AlertFormatter;

/**
 * The views of one alert card, kept so a refresh can rewrite their text without rebuilding the
 * card. kind says which card holds them (0 is the overlay over other apps).
 */
public final class AlertViews {
    public final int kind;

    public AlertFormatter formatter;
    public TextView titleView;
    public TextView codeView;
    public TextView moreView;
    public TextView headlineView;
    public TextView itemsView;
    public TextView timerView;

    public AlertViews(int kind) {
        this.kind = kind;
    }
}
