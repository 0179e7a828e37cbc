// Stand-in for Google datatransport's alarm receiver: alarmsReceived counts the alarms it got.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int alarmsReceived;

    @Override
    public void onReceive(Context context, Intent intent) {
        alarmsReceived++;
    }
}
