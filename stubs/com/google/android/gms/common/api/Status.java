// Stand-in for Play services' Status: status code h (positive is a failure), message i and
// resolution j.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int h;
    public final String i;
    public final PendingIntent j;

    public Status(int statusCode, String message, PendingIntent resolution) {
        this.h = statusCode;
        this.i = message;
        this.j = resolution;
    }

    public Status(int statusCode) {
        this(statusCode, null, null);
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + h + ", message=" + i + ", resolution=" + j + "}";
    }
}
