/*
 * Runs one fixed UI action, chosen by an integer set at construction: finishing or refreshing the
 * current incoming-order screen, removing the alert overlay, or refreshing the main screen's alert
 * sound. Screens are reached through static Reference fields, and both the field and its referent
 * are null-checked, so an action quietly does nothing when its screen is gone.
 */
package app.task;

import app.alerts.OverlayManager;

import com.garrinor.merchant.IncomingOrderActivity;
import com.garrinor.merchant.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.lang.ref.Reference;

import widget.TypefaceCallback;

/** Runs one of several small tasks, chosen by {@code kind}, on the app's live activities. */
public final class ActivityTask implements Runnable {
  /**
   * Selects the branch in run(); only values 1 to 4 act, 0 returns at once, and every other value
   * takes the default branch.
   */
  public final int kind;

  /**
   * Always yields kind 0, so run() returns immediately; the callback is not stored.
   */
  public ActivityTask(TypefaceCallback callback) {
    this.kind = 0;
  }

  public ActivityTask(int value) {
    this.kind = value;
  }

  @Override public void run() {
    switch (kind) {
      case 0:
        return;
      case 1: {
        // Both the static field and the object it refers to may be null, so each is checked before
        // finish() is called; cases 2 and 4 follow the same pattern.
        Reference<IncomingOrderActivity> reference = IncomingOrderActivity.instance;
        IncomingOrderActivity activity = reference != null ? reference.get() : null;
        if (activity != null) {
          activity.finish();
        }
        return;
      }
      case 2: {
        Reference<IncomingOrderActivity> reference = IncomingOrderActivity.instance;
        IncomingOrderActivity activity = reference != null ? reference.get() : null;
        if (activity != null) {
          activity.update();
        }
        return;
      }
      case 3:
        OverlayManager.removeOverlay();
        return;
      case 4: {
        Reference<MainActivity> reference = MainActivity.activeInstance;
        MainActivity activity = reference != null ? reference.get() : null;
        if (activity != null) {
          activity.updateAlertSound();
        }
        return;
      }
      default:
        int unused = AlarmManagerSchedulerBroadcastReceiver.alarmsReceived;
        return;
    }
  }

  private void noop() {}
}
