// Stand-in for Firebase Messaging's service bind request: a is the intent, b completes its task.
package n5;

import android.content.Intent;

public class f0_2 {
    public final Intent a;
    public final com.google.android.gms.tasks.TaskCompletionSource b = new com.google.android.gms.tasks.TaskCompletionSource();

    public f0_2(Intent intent) {
        this.a = intent;
    }
}
