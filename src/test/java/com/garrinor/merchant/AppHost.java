/*
 * Runs the app end to end as a manual tool with no assertions. It creates the manifest's content
 * providers, then optionally delivers a push read from the JSON file named by the push system
 * property to the service that resolves the messaging event intent. It then launches the launcher
 * activity and prints its view tree and every posted notification. Providers exist before any
 * component runs, and the main looper is idled after the push and after launch so posted work
 * finishes before anything is printed.
 */
package com.garrinor.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app under Robolectric, its host here (README): creates the manifest's content
 * providers, delivers the push in the file named by
 * -Dpush to the messaging service the manifest declares, as the Firebase host does, launches the
 * launcher activity, and prints the screen's views and the posted notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        createProviders(app);
        // The host's media decoder: every clip and sound plays for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // An empty or absent property skips the push, so the run only launches the app.
        String pushFile = System.getProperty("push", "");
        if (!pushFile.isEmpty()) {
            // Each JSON value becomes a string extra through String.valueOf, so a number 5 arrives
            // as "5" and nested objects arrive as their JSON text.
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(pushFile)), StandardCharsets.UTF_8));
            // setPackage limits resolution to services this app declares.
            Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                push.putExtra(key, String.valueOf(data.get(key)));
            }
            ResolveInfo service = app.getPackageManager().resolveService(push, 0);
            // The manifest must declare a service for this action; its class is loaded by the name
            // the resolver returns.
            Class<? extends Service> serviceClass = Class.forName(service.serviceInfo.name).asSubclass(Service.class);
            System.out.println("push delivered to " + serviceClass.getName() + ": " + data);
            // The service goes through create, one start command with start id 1, and destroy,
            // like a single delivery; idling the looper then runs whatever it posted.
            Robolectric.buildService(serviceClass, push).create().startCommand(0, 1).destroy();
            ShadowLooper.idleMainLooper();
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activityClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the launched activity through create, start and resume, so the printed
        // screen is the resumed one.
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        System.out.println("notifications:");
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // Each line shows the channel, title and text, with the big text appended only when it
            // is set.
            System.out.println("  [" + n.getChannelId() + "] " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + (n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT) == null ? "" : " | " + n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
        }
    }

    /** Creates the content providers the manifest declares, as a device does when the process starts. */
    static void createProviders(Application app) throws Exception {
        // GET_PROVIDERS is required, otherwise info.providers is not filled in.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            // Each provider is registered under its declared authority, so resolver calls to that
            // authority reach it.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /**
     * Prints depth first with two extra spaces per level, marks views that are not visible as
     * hidden, and quotes TextView text.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
