// Stand-in for Firebase Messaging's WithinAppServiceConnection, of which only its BindRequest is
// used: a service bind request whose taskCompletionSource completes its task.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class WithinAppServiceConnection {
    public static class BindRequest {
        public final Intent intent;
        public final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();

        public BindRequest(Intent intent) {
            this.intent = intent;
        }
    }
}
