/*
 * Collects static helpers for the app's platform channel, HTTP headers, host names, JSON and
 * protobuf decoding, plus an abstract base for operations that read their arguments by key.
 * handleMethodCall and handleWithoutActivity answer channel calls through a MethodResultCallback,
 * and handleMethodCall returns false for methods it does not handle. The protobuf readers share
 * one DecodeRegisters object: each returns the next byte position and leaves its decoded value in
 * intValue, longValue or objectValue, while depth counts nesting up to the limit of 100. headersOf
 * relies on progressionLastElement and the header name and value checks, and toCanonicalHost
 * relies on decodeIpv6. Instance methods send replies to getReplyTarget and read arguments through
 * getArgument, both supplied by subclasses.
 */
package app.garrinor.plugin;

import app.task.DispatchTask;

import results.MethodResultCallback;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.text.InputFilter;
import android.util.Log;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.alerts.AlertManager;
import app.alerts.OrderAlert;
import app.alerts.ResultForwarder;

import app.device.DeviceHelper;

import shared.JsonParseException;
import shared.WatchNotifications;

import text.StringMatch;
import text.StringUtils;

import com.garrinor.merchant.OrderWatchService;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Internal;
import com.google.crypto.tink.shaded.protobuf.Schema;
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSetLite;
import com.google.crypto.tink.shaded.protobuf.MessageSchema;
import com.google.crypto.tink.shaded.protobuf.IntArrayList;
import com.google.protobuf.ByteString;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;

import views.ViewPredicate;

import androidx.appcompat.content.res.AppCompatResources;

import sqlite.SqlStatement;

import operation.ReplyTarget;

import model.CountdownResult;

import collect.MapUtils;

import io.flutter.plugins.GeneratedPluginRegistrant;

import display.DisplayMetricsSource;
import display.LegacyMetricsFactory;
import display.RoundedCornerInfo;
import display.Sdk29MetricsFactory;
import display.Sdk30MetricsFactory;
import display.Sdk31MetricsFactory;
import display.Sdk34MetricsFactory;
import display.Sdk35MetricsFactory;
import display.Sdk36MetricsFactory;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.KeyGenerator;

import results.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import engine.FlutterEngineLauncher;

import http.Headers;

import format.TextFormats;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.Projection;
import org.maplibre.android.maps.p;

import screen.DisplayDefaults;
import screen.DisplayFlags;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.Tasks;

import json.JsonSyntaxError;
import json.Strictness;

import calls.MethodCall;

import util.ErrorReporter;
import util.JsonElementParser;

import compare.ObjectEquality;

import metrics.WindowMetrics;

import services.PlayServices;

import ranges.StepRange;

import buffer.TextBuilder;

import stream.JsonReader;
import stream.JsonToken;
import stream.MalformedJsonException;

import decoding.DecodeRegisters;

/**
 * Shared helpers for the platform channel handlers, header and host validation,
 * JSON parsing and protobuf decoding, plus the base of operations that read their
 * arguments by key.
 */
public abstract class PluginSupport implements ReplyTarget, p {
    /**
     * Set true by alertStart and false by alertStop in handleWithoutActivity; volatile, so a write
     * made on one thread is visible to reads on other threads without locking.
     */
    public static volatile boolean alerting;
    /**
     * Selects the toString format: kind 6 prints the method, SQL text and arguments, and every
     * other value falls back to Object.toString.
     */
    public final int kind;

    public PluginSupport(int kind) {
        this.kind = kind;
    }

    /** Returns the first package that handles auto-revoke settings and holds the verification agent permission. */
    public static String findVerifierPackage(PackageManager manager) {
        // The intent carries a package data URI because activity matching takes the data scheme
        // into account; queryIntentActivities is called with flags 0 and every match is then
        // filtered by permission below.
        Intent intent = new Intent("android.intent.action.AUTO_REVOKE_PERMISSIONS");
        String verifier = null;
        for (ResolveInfo info : manager.queryIntentActivities(intent.setData(Uri.fromParts("package", "com.example",
                null)), 0)) {
            String packageName = info.activityInfo.packageName;
            // checkPermission returns 0 (PERMISSION_GRANTED) when the package holds the
            // permission; packages without it are skipped.
            if (manager.checkPermission("android.permission.PACKAGE_VERIFICATION_AGENT", packageName) != 0) {
                continue;
            }
            // When a second granted package turns up, the first one is returned at once, so the
            // result is the first granted package in query order, or null when none qualifies.
            if (verifier != null) {
                return verifier;
            }
            verifier = packageName;
        }
        return verifier;
    }

    /** Last value reached when stepping from start towards end by step. */
    public static final int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                // Java's % keeps the sign of the dividend, so -3 % 2 is -1; adding step turns that
                // into 1, a true modulo.
                int endPos = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int diff = (endPos - (startMod < 0 ? startMod + step : startMod)) % step;
                return end - (diff < 0 ? diff + step : diff);
            }
        } else {
            // This branch is reached for step <= 0; a zero step is reported through ErrorReporter,
            // and 0 is returned if that call returns.
            if (step >= 0) {
                ErrorReporter.illegalArgument("Step is zero.");
                return 0;
            }
            // For a negative step, end is raised by (start - end) mod |step|. Example: start 10,
            // end 2, step -3 gives startPos 1 and end mod 3 of 2, so diff is -1, which becomes 2,
            // and the result is 4, the last of 10, 7, 4.
            if (start > end) {
                int negStep = -step;
                int startMod = start % negStep;
                int startPos = startMod < 0 ? startMod + negStep : startMod;
                int endMod = end % negStep;
                int diff = (startPos - (endMod < 0 ? endMod + negStep : endMod)) % negStep;
                return (diff < 0 ? diff + negStep : diff) + end;
            }
        }
        return end;
    }

    /**
     * Returns null below API 31, where Display.getRoundedCorner does not exist, and when the
     * display reports no corner at that position. The corner's own position values 0 to 3 are
     * copied through unchanged; any other value is reported as invalid, and null follows if that
     * report returns.
     */
    public static RoundedCornerInfo roundedCorner(Display display, int position) {
        if (Build.VERSION.SDK_INT >= 31) {
            RoundedCorner roundedCorner = display.getRoundedCorner(position);
            if (roundedCorner != null) {
                int cornerPosition = roundedCorner.getPosition();
                int corner;
                if (cornerPosition != 0) {
                    corner = 1;
                    if (cornerPosition != 1) {
                        corner = 2;
                        if (cornerPosition != 2) {
                            corner = 3;
                            if (cornerPosition != 3) {
                                ErrorReporter.illegalArgument(
                                        "Invalid position: " + cornerPosition);
                                return null;
                            }
                        }
                    }
                } else {
                    corner = 0;
                }
                int radius = roundedCorner.getRadius();
                Point center = roundedCorner.getCenter();
                return new RoundedCornerInfo(corner, radius, center);
            }
        }
        return null;
    }

    /** Answers the calls that arrive while no activity is attached. */
    public static void handleWithoutActivity(MethodCall call, MethodResultCallback result) {
        // Only these five methods are answered without an activity. alertStart and alertStop flip
        // the alerting flag, hostAttached reports false, and keepScreenOn and consumeLaunchOrder
        // succeed with null and do nothing else. Every other method reaches the no_activity error,
        // whose message is the method name followed by the fixed text.
        switch (call.method) {
            case "alertStop":
                alerting = false;
                result.success(null);
                return;
            case "hostAttached":
                result.success(Boolean.FALSE);
                return;
            case "keepScreenOn":
                result.success(null);
                return;
            case "consumeLaunchOrder":
                result.success(null);
                return;
            case "alertStart":
                alerting = true;
                result.success(null);
                return;
            default:
                break;
        }
        result.error("no_activity", call.method.concat(" needs the app screen"), null);
    }

    /** True when the two points are more than 50000 pixels apart at their mean latitude. */
    public static boolean isFarApart(Projection projection, LatLng from, LatLng to) {
        // getMetersPerPixelAtLatitude gives the map scale at a latitude, here the average of the
        // two, so the geodesic distance in meters divided by it is the on-screen distance in
        // pixels. Example: at 2 meters per pixel, points 120 km apart are 60000 pixels apart and
        // count as far.
        double latitude = from.getLatitude();
        double scale = projection.getMetersPerPixelAtLatitude((to.getLatitude() + latitude) / 2.0);
        return from.distanceTo(to) / scale > 50000.0;
    }

    /**
     * Character.isWhitespace excludes no-break spaces such as U+00A0, while isSpaceChar includes
     * them, and tab and newline pass only through isWhitespace; accepting either test covers both
     * sets.
     */
    public static final boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Collections.singletonList is immutable: add, remove and set throw
     * UnsupportedOperationException, and a null element is allowed.
     */
    public static List listOf(Object element) {
        List list = Collections.singletonList(element);
        return list;
    }

    /**
     * Parses a group body directly into message through MessageSchema.parseMessage, which works up
     * to the endGroup tag or limit and returns the next position. depth is raised before the parse
     * and lowered after it, so nested groups and messages together stop at 100 levels. objectValue
     * is set to the message so callers read it from the registers, as with the other readers.
     */
    public static int decodeGroup(Object message, Schema schema, byte[] data, int position, int limit, int endGroup,
            DecodeRegisters registers) throws InvalidProtocolBufferException {
        MessageSchema messageSchema = (MessageSchema) schema;
        if (++registers.depth >= 100) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        int next = messageSchema.parseMessage(message, data, position, limit, endGroup, registers);
        registers.depth--;
        registers.objectValue = message;
        return next;
    }

    /** Reads a length-prefixed message into the given instance. */
    public static int decodeMessage(Object message, Schema schema, byte[] data, int position, int limit,
            DecodeRegisters registers) throws InvalidProtocolBufferException {
        // The length prefix is a varint. A byte below 0x80 is the whole length, so data[position]
        // is used directly; a negative byte has its continuation bit set, and readVarint32Tail
        // finishes the number and moves next past it. Example: a prefix byte of 5 gives length 5,
        // and the body runs from position+1 to position+6.
        int next = position + 1;
        int length = data[position];
        if (length < 0) {
            next = readVarint32Tail(length, data, next, registers);
            length = registers.intValue;
        }
        // The check uses limit rather than the array's end, so a nested message cannot run past
        // the message that encloses it; a length that came out negative is rejected as well.
        if (length < 0 || length > limit - next) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        if (++registers.depth >= 100) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        // mergeFrom is bounded to exactly the body, and the method returns end rather than any
        // position that mergeFrom stopped at.
        int end = next + length;
        schema.mergeFrom(message, data, next, end, registers);
        registers.depth--;
        registers.objectValue = message;
        return end;
    }

    public static Headers headersOf(String... namesAndValues) {
        try {
            if (namesAndValues.length % 2 == 0) {
                // clone makes a shallow copy, so trimming changes the copy and not the caller's
                // array, and the trimmed copy is what Headers receives.
                String[] copy = (String[]) namesAndValues.clone();
                int length = copy.length;
                int index = 0;
                for (int i = 0; i < length; i++) {
                    String entry = copy[i];
                    // A null entry is reported through ErrorReporter, and null is returned if that
                    // call returns. Every entry goes through StringUtils.trim before any name or
                    // value check.
                    if (entry == null) {
                        ErrorReporter.illegalArgument("Headers cannot be null");
                        return null;
                    }
                    copy[i] = StringUtils.trim(entry).toString();
                }
                // last is the highest even index below the length, found with
                // progressionLastElement. Example: four entries give progressionLastElement(0, 3,
                // 2) = 2, so the pairs at 0 and 2 are checked; an empty array gives -1 and skips
                // the loop.
                int last = progressionLastElement(0, copy.length - 1, 2);
                if (last >= 0) {
                    while (true) {
                        String name = copy[index];
                        String value = copy[index + 1];
                        // Each name is checked before its value, and the pairs are checked in
                        // order, so the earliest problem is the one reported.
                        checkHeaderName(name);
                        checkHeaderValue(value, name);
                        if (index == last) {
                            break;
                        }
                        index += 2;
                    }
                }
                return new Headers(copy);
            }
            // An odd count cannot pair every name with a value, so it is reported instead of
            // building Headers.
            ErrorReporter.illegalArgument("Expected alternating header names and values");
            return null;
        } catch (Throwable thrown) {
            // rethrow passes any throwable, checked or not, up unchanged; the throw statement is
            // there for the compiler, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    /** The trimmed string stored under the key, or null when it is missing or empty. */
    public static final String trimmedString(String key, Map map) {
        // Values of any other type, numbers included, count as missing. Example: "  7 " gives "7"
        // and the number 7 gives null; a result with length 0 after StringUtils.trim also gives
        // null.
        Object value = map.get(key);
        String text;
        if (value instanceof String) {
            text = (String) value;
        } else {
            text = null;
        }
        if (text != null) {
            String trimmed = StringUtils.trim(text).toString();
            if (trimmed != null && trimmed.length() > 0) {
                return trimmed;
            }
        }
        return null;
    }

    /**
     * Malformed input, number parse errors and I/O errors from the reader all become
     * JsonSyntaxError, so callers have a single type to catch.
     */
    public static JsonElement parseJson(String json) {
        StringReader reader = new StringReader(json);
        try {
            if (false) {
                throw (MalformedJsonException) null;
            }
            JsonReader jsonReader = new JsonReader(reader);
            JsonElement element = parseJsonReader(jsonReader);
            // Once one value has been read, anything other than the end of input is an error, so
            // "1 2" fails; a top-level JSON null skips this check.
            if (!element.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxError("Did not consume the entire document.");
            }
            return element;
        } catch (MalformedJsonException | NumberFormatException e) {
            throw new JsonSyntaxError(e);
        } catch (IOException e) {
            throw new JsonSyntaxError(e);
        }
    }

    /** Parses leniently unless the reader was set otherwise, then restores its strictness. */
    public static JsonElement parseJsonReader(JsonReader reader) {
        // The reader's strictness is saved first and restored in finally, so the caller's setting
        // survives both success and failure. Only LEGACY_STRICT is loosened to LENIENT, and a
        // reader set to any other strictness parses with that setting.
        Strictness strictness = reader.strictness;
        if (strictness == Strictness.LEGACY_STRICT) {
            reader.setStrictness(Strictness.LENIENT);
        }
        try {
            return JsonElementParser.parse(reader);
        } catch (StackOverflowError | OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.setStrictness(strictness);
        }
    }

    public static final boolean permitsRequestBody(String method) {
        // The comparison is case-sensitive: only the exact strings GET and HEAD are refused, so
        // "get" still permits a body.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Looks up the static GeneratedPluginRegistrant.registerWith(FlutterEngineLauncher) by
     * reflection and invokes it with a null receiver. Any failure, such as the method being absent
     * or throwing, is logged twice under GeneratedPluginsRegister and swallowed, and the plugins
     * stay unregistered.
     */
    public static void registerGeneratedPlugins(FlutterEngineLauncher engine) {
        try {
            Class[] parameterTypes = {FlutterEngineLauncher.class};
            GeneratedPluginRegistrant.class.getDeclaredMethod("registerWith", parameterTypes).invoke(null, engine);
            return;
        } catch (Exception e) {
            Log.e("GeneratedPluginsRegister",
                    "Tried to automatically register plugins with FlutterEngine (" + engine
                    + ") but could not find or invoke the GeneratedPluginRegistrant.");
            Log.e("GeneratedPluginsRegister", "Received exception while registering", e);
            return;
        }
    }

    /** Handles the calls that need a context; returns false for unknown methods. */
    public static boolean handleMethodCall(Context context, MethodCall call, MethodResultCallback result) {
        // Each branch answers result once, except two. pushToken leaves the answer to
        // ResultForwarder when Firebase is set up, and the default case answers nothing and
        // returns false.
        switch (call.method) {
            case "setupStatus":
                {
                    // Fallbacks for the two entries whose failure keeps a default instead of
                    // unverifiable: battery_saver stays off and standby_bucket stays unknown.
                    // notApplicable marks a check that does not apply on this SDK.
                    Object batterySaver = "off";
                    String notApplicable = "na";
                    Object standbyBucket = "unknown";
                    Object channels;
                    // Each check below runs in its own try block, and its value or throwable is
                    // wrapped by Result.constructor_impl or ResultKt.createFailure, so a failing
                    // check affects only its own entry. ensureChannels runs before any check; its
                    // failure is only logged, and the report continues.
                    try {
                        channels = Result.constructor_impl(AlertManager.INSTANCE.ensureChannels(context));
                    } catch (Throwable e) {
                        channels = ResultKt.createFailure(e);
                    }
                    Throwable channelsError = Result.exceptionOrNull_impl(channels);
                    if (channelsError != null) {
                        Log.w("CourierSetup", "channels", channelsError);
                    }
                    // May be null. The full_screen and dnd_now checks test it for null themselves,
                    // while the DeviceHelper calls receive it as it is.
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    Object playServices;
                    try {
                        // A return value of 0 from checkAvailability counts as ok and any other
                        // value as missing; an exception becomes unverifiable below.
                        playServices = Result.constructor_impl(
                                PlayServices.INSTANCE.checkAvailability(context, PlayServices.MINIMUM_VERSION) == 0
                                ? "ok" : "missing");
                    } catch (Throwable e) {
                        playServices = ResultKt.createFailure(e);
                    }
                    // This pattern repeats for each check: a failure is logged with the check's
                    // name and the entry becomes unverifiable, so the reply carries a status
                    // string and never an exception.
                    Throwable playServicesError = Result.exceptionOrNull_impl(playServices);
                    if (playServicesError != null) {
                        Log.w("CourierSetup", "setup check play_services failed", playServicesError);
                        playServices = "unverifiable";
                    }
                    String playServicesStatus = (String) playServices;
                    CountdownResult playServicesEntry = new CountdownResult("play_services", playServicesStatus);
                    Object notifications;
                    try {
                        notifications = Result.constructor_impl(DeviceHelper.notificationsStatus(notificationManager));
                    } catch (Throwable e) {
                        notifications = ResultKt.createFailure(e);
                    }
                    Throwable notificationsError = Result.exceptionOrNull_impl(notifications);
                    if (notificationsError != null) {
                        Log.w("CourierSetup", "setup check notifications failed", notificationsError);
                        notifications = "unverifiable";
                    }
                    String notificationsStatus = (String) notifications;
                    CountdownResult notificationsEntry = new CountdownResult("notifications", notificationsStatus);
                    Object orderChannel;
                    try {
                        orderChannel = Result.constructor_impl(
                                DeviceHelper.ordersChannelStatus(context, notificationManager));
                    } catch (Throwable e) {
                        orderChannel = ResultKt.createFailure(e);
                    }
                    Throwable orderChannelError = Result.exceptionOrNull_impl(orderChannel);
                    if (orderChannelError != null) {
                        Log.w("CourierSetup", "setup check order_channel failed", orderChannelError);
                        orderChannel = "unverifiable";
                    }
                    String orderChannelStatus = (String) orderChannel;
                    CountdownResult orderChannelEntry = new CountdownResult("order_channel", orderChannelStatus);
                    Object backgroundRestriction;
                    try {
                        String status;
                        // isBackgroundRestricted exists from API 28, so older devices report na. A
                        // missing ActivityManager gives unverifiable, and a restricted app gives
                        // missing.
                        if (Build.VERSION.SDK_INT < 28) {
                            status = "na";
                        } else {
                            ActivityManager activityManager = context.getSystemService(ActivityManager.class);
                            status = activityManager == null ? "unverifiable"
                                    : activityManager.isBackgroundRestricted() ? "missing" : "ok";
                        }
                        backgroundRestriction = Result.constructor_impl(status);
                    } catch (Throwable e) {
                        backgroundRestriction = ResultKt.createFailure(e);
                    }
                    Throwable backgroundRestrictionError = Result.exceptionOrNull_impl(backgroundRestriction);
                    if (backgroundRestrictionError != null) {
                        Log.w("CourierSetup", "setup check background_restriction failed", backgroundRestrictionError);
                        backgroundRestriction = "unverifiable";
                    }
                    String backgroundRestrictionStatus = (String) backgroundRestriction;
                    CountdownResult backgroundRestrictionEntry = new CountdownResult("background_restriction",
                            backgroundRestrictionStatus);
                    Object fullScreen;
                    // The labeled blocks route control the way try/catch would. A throw from
                    // either step lands in failure and falls through to createFailure, while the
                    // normal path stores its result and leaves through break fullScreenDone,
                    // skipping that line. From API 34 canUseFullScreenIntent decides the status,
                    // and earlier versions report ok.
                    fullScreenDone: {
                        Throwable failure;
                        fullScreenFailed: {
                            int sdk;
                            try {
                                sdk = Build.VERSION.SDK_INT;
                            } catch (Throwable e) {
                                failure = e;
                                break fullScreenFailed;
                            }
                            try {
                                String status;
                                if (sdk >= 34) {
                                    if (notificationManager == null) {
                                        status = "unverifiable";
                                    } else if (!notificationManager.canUseFullScreenIntent()) {
                                        status = "missing";
                                    } else {
                                        status = "ok";
                                    }
                                } else {
                                    status = "ok";
                                }
                                fullScreen = Result.constructor_impl(status);
                                break fullScreenDone;
                            } catch (Throwable e) {
                                failure = e;
                            }
                        }
                        fullScreen = ResultKt.createFailure(failure);
                    }
                    Throwable fullScreenError = Result.exceptionOrNull_impl(fullScreen);
                    if (fullScreenError != null) {
                        Log.w("CourierSetup", "setup check full_screen failed", fullScreenError);
                        fullScreen = "unverifiable";
                    }
                    String fullScreenStatus = (String) fullScreen;
                    CountdownResult fullScreenEntry = new CountdownResult("full_screen", fullScreenStatus);
                    Object overlay;
                    // There are three outcomes before wrapping: ok when canDrawOverlays is true,
                    // otherwise missing when the overlay permission screen resolves to an
                    // activity, else na. An exception in either step jumps through the labels to
                    // createFailure and ends as unverifiable.
                    overlayDone: {
                        Throwable failure;
                        overlayFailed: {
                            overlayIntentFailed: {
                                String status;
                                overlayChecked: {
                                    try {
                                        if (Settings.canDrawOverlays(context)) {
                                            status = "ok";
                                            break overlayChecked;
                                        }
                                    } catch (Throwable e) {
                                        failure = e;
                                        break overlayFailed;
                                    }
                                    try {
                                        // "missing" only when the overlay settings screen can be opened
                                        status = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                                DeviceHelper.packageUri(context))
                                                .resolveActivity(context.getPackageManager()) != null
                                                ? "missing" : "na";
                                    } catch (Throwable e) {
                                        failure = e;
                                        break overlayIntentFailed;
                                    }
                                }
                                try {
                                    overlay = Result.constructor_impl(status);
                                    break overlayDone;
                                } catch (Throwable e) {
                                    failure = e;
                                }
                            }
                        }
                        overlay = ResultKt.createFailure(failure);
                    }
                    Throwable overlayError = Result.exceptionOrNull_impl(overlay);
                    if (overlayError != null) {
                        Log.w("CourierSetup", "setup check overlay failed", overlayError);
                        overlay = "unverifiable";
                    }
                    String overlayStatus = (String) overlay;
                    CountdownResult overlayEntry = new CountdownResult("overlay", overlayStatus);
                    Object battery;
                    try {
                        // ok when the app is exempt from battery optimization, missing when it is
                        // not, and unverifiable when there is no PowerManager.
                        PowerManager powerManager = context.getSystemService(PowerManager.class);
                        battery = Result.constructor_impl(powerManager == null ? "unverifiable"
                                : powerManager.isIgnoringBatteryOptimizations(context.getPackageName()) ? "ok"
                                : "missing");
                    } catch (Throwable e) {
                        battery = ResultKt.createFailure(e);
                    }
                    Throwable batteryError = Result.exceptionOrNull_impl(battery);
                    if (batteryError != null) {
                        Log.w("CourierSetup", "setup check battery failed", batteryError);
                        battery = "unverifiable";
                    }
                    String batteryStatus = (String) battery;
                    CountdownResult batteryEntry = new CountdownResult("battery", batteryStatus);
                    Object dataSaver;
                    try {
                        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                        // A getRestrictBackgroundStatus value of 3 is reported as missing, and any
                        // other value counts as ok.
                        dataSaver = Result.constructor_impl(connectivityManager == null ? "unverifiable"
                                : connectivityManager.getRestrictBackgroundStatus() == 3 ? "missing" : "ok");
                    } catch (Throwable e) {
                        dataSaver = ResultKt.createFailure(e);
                    }
                    Throwable dataSaverError = Result.exceptionOrNull_impl(dataSaver);
                    if (dataSaverError != null) {
                        Log.w("CourierSetup", "setup check data_saver failed", dataSaverError);
                        dataSaver = "unverifiable";
                    }
                    String dataSaverStatus = (String) dataSaver;
                    CountdownResult dataSaverEntry = new CountdownResult("data_saver", dataSaverStatus);
                    Object unusedApp;
                    try {
                        // isAutoRevokeWhitelisted is only called on API 30 and later: ok when the
                        // app is exempt from auto-revoke and missing when it is not. Older devices
                        // get na.
                        unusedApp = Result.constructor_impl(Build.VERSION.SDK_INT >= 30
                                ? context.getPackageManager().isAutoRevokeWhitelisted() ? "ok" : "missing"
                                : notApplicable);
                    } catch (Throwable e) {
                        unusedApp = ResultKt.createFailure(e);
                    }
                    Throwable unusedAppError = Result.exceptionOrNull_impl(unusedApp);
                    if (unusedAppError != null) {
                        Log.w("CourierSetup", "setup check unused_app failed", unusedAppError);
                        unusedApp = "unverifiable";
                    }
                    String unusedAppStatus = (String) unusedApp;
                    CountdownResult unusedAppEntry = new CountdownResult("unused_app", unusedAppStatus);
                    Object dndAccess;
                    try {
                        dndAccess = Result.constructor_impl(DeviceHelper.notificationPolicyStatus(context, notificationManager));
                    } catch (Throwable e) {
                        dndAccess = ResultKt.createFailure(e);
                    }
                    Throwable dndAccessError = Result.exceptionOrNull_impl(dndAccess);
                    if (dndAccessError != null) {
                        Log.w("CourierSetup", "setup check dnd_access failed", dndAccessError);
                        dndAccess = "unverifiable";
                    }
                    String dndAccessStatus = (String) dndAccess;
                    CountdownResult dndAccessEntry = new CountdownResult("dnd_access", dndAccessStatus);
                    // Always unverifiable, since no check runs for this entry.
                    CountdownResult autostartEntry = new CountdownResult("autostart", "unverifiable");
                    Object dndNow;
                    try {
                        // Interruption filter values map 1 to off, 2 to priority, 3 to
                        // total_silence and 4 to alarms. A missing NotificationManager, any other
                        // value or an exception all give unknown.
                        Integer filter;
                        if (notificationManager != null) {
                            filter = notificationManager.getCurrentInterruptionFilter();
                        } else {
                            filter = null;
                        }
                        dndNow = Result.constructor_impl(filter == null || filter.intValue() != 3
                                ? filter == null || filter.intValue() != 4
                                ? filter == null || filter.intValue() != 2
                                ? filter == null || filter.intValue() != 1 ? "unknown" : "off" : "priority" : "alarms"
                                : "total_silence");
                    } catch (Throwable e) {
                        dndNow = ResultKt.createFailure(e);
                    }
                    Throwable dndNowError = Result.exceptionOrNull_impl(dndNow);
                    if (dndNowError != null) {
                        Log.w("CourierSetup", "setup warning failed", dndNowError);
                        dndNow = "unknown";
                    }
                    String dndNowStatus = (String) dndNow;
                    CountdownResult dndNowEntry = new CountdownResult("dnd_now", dndNowStatus);
                    Object powerSave;
                    try {
                        PowerManager powerManager = context.getSystemService(PowerManager.class);
                        powerSave = Result.constructor_impl(powerManager != null && powerManager.isPowerSaveMode()
                                ? "on" : "off");
                    } catch (Throwable e) {
                        powerSave = ResultKt.createFailure(e);
                    }
                    Throwable powerSaveError = Result.exceptionOrNull_impl(powerSave);
                    // Unlike the earlier checks, a failure here keeps the preset off rather than
                    // unverifiable, and a missing PowerManager also reads as off.
                    if (powerSaveError == null) {
                        batterySaver = powerSave;
                    } else {
                        Log.w("CourierSetup", "setup warning failed", powerSaveError);
                    }
                    String batterySaverStatus = (String) batterySaver;
                    CountdownResult batterySaverEntry = new CountdownResult("battery_saver", batterySaverStatus);
                    Object bucket;
                    try {
                        String bucketName;
                        // Standby buckets are read from API 28 on. The values 10, 20, 30, 40 and
                        // 45 map to the names below; any other value, a missing manager or an
                        // older SDK give unknown.
                        if (Build.VERSION.SDK_INT >= 28) {
                            UsageStatsManager usageStatsManager = context.getSystemService(UsageStatsManager.class);
                            if (usageStatsManager != null) {
                                int appStandbyBucket = usageStatsManager.getAppStandbyBucket();
                                if (appStandbyBucket == 10) {
                                    bucketName = "active";
                                } else if (appStandbyBucket == 20) {
                                    bucketName = "working_set";
                                } else if (appStandbyBucket == 30) {
                                    bucketName = "frequent";
                                } else if (appStandbyBucket == 40) {
                                    bucketName = "rare";
                                } else if (appStandbyBucket == 45) {
                                    bucketName = "restricted";
                                } else {
                                    bucketName = "unknown";
                                }
                            } else {
                                bucketName = "unknown";
                            }
                        } else {
                            bucketName = "unknown";
                        }
                        bucket = Result.constructor_impl(bucketName);
                    } catch (Throwable e) {
                        bucket = ResultKt.createFailure(e);
                    }
                    Throwable bucketError = Result.exceptionOrNull_impl(bucket);
                    if (bucketError == null) {
                        standbyBucket = bucket;
                    } else {
                        Log.w("CourierSetup", "setup warning failed", bucketError);
                    }
                    String standbyBucketStatus = (String) standbyBucket;
                    CountdownResult standbyBucketEntry = new CountdownResult("standby_bucket", standbyBucketStatus);
                    // Manufacturer and brand are lowercased with Locale.ROOT so the result does
                    // not depend on the device language, for example the Turkish dotted and
                    // dotless i. A null Build field becomes an empty string, and the fingerprint
                    // is sent without lowercasing.
                    String manufacturer = Build.MANUFACTURER;
                    String manufacturerText = manufacturer == null ? "" : manufacturer;
                    Locale locale = Locale.ROOT;
                    String manufacturerLower = manufacturerText.toLowerCase(locale);
                    CountdownResult manufacturerEntry = new CountdownResult("manufacturer", manufacturerLower);
                    String brand = Build.BRAND;
                    String brandLower = (brand == null ? "" : brand).toLowerCase(locale);
                    CountdownResult brandEntry = new CountdownResult("brand", brandLower);
                    String sdkText = String.valueOf(Build.VERSION.SDK_INT);
                    CountdownResult sdkEntry = new CountdownResult("sdk", sdkText);
                    String fingerprint = Build.FINGERPRINT;
                    String fingerprintText = fingerprint == null ? "" : fingerprint;
                    // The array order fixes the key order of the reply, because a LinkedHashMap
                    // keeps entries in the order MapUtils.putAll inserts them; the capacity comes
                    // from MapUtils.capacity for 18 entries.
                    CountdownResult[] entries = new CountdownResult[18];
                    CountdownResult fingerprintEntry = new CountdownResult("fingerprint", fingerprintText);
                    entries[0] = playServicesEntry;
                    entries[1] = notificationsEntry;
                    entries[2] = orderChannelEntry;
                    entries[3] = backgroundRestrictionEntry;
                    entries[4] = fullScreenEntry;
                    entries[5] = overlayEntry;
                    entries[6] = batteryEntry;
                    entries[7] = dataSaverEntry;
                    entries[8] = unusedAppEntry;
                    entries[9] = dndAccessEntry;
                    entries[10] = autostartEntry;
                    entries[11] = dndNowEntry;
                    entries[12] = batterySaverEntry;
                    entries[13] = standbyBucketEntry;
                    entries[14] = manufacturerEntry;
                    entries[15] = brandEntry;
                    entries[16] = sdkEntry;
                    entries[17] = fingerprintEntry;
                    LinkedHashMap map = new LinkedHashMap<>(MapUtils.capacity(18));
                    MapUtils.putAll(map, entries);
                    result.success(map);
                    return true;
                }
            case "pushToken":
                {
                    // With no Firebase app initialized, the call succeeds with null instead of
                    // calling FirebaseMessaging.
                    if (FirebaseApps.all().isEmpty()) {
                        result.success(null);
                        return true;
                    }
                    FirebaseMessaging messaging;
                    // getInstance is called while holding the lock on the FirebaseMessaging class
                    // object.
                    synchronized (FirebaseMessaging.class) {
                        messaging = FirebaseMessaging.getInstance(FirebaseApps.getDefault());
                    }
                    Task task;
                    // When isInstallationIdEnabled is true, the task fails at once with an
                    // IllegalStateException. Otherwise a DispatchTask runs on the instance's init
                    // executor and completes the TaskCompletionSource later.
                    if (messaging.metadata.isInstallationIdEnabled()) {
                        task = Tasks.forException(new IllegalStateException("API disabled. Please use {@link #register()} instead or enable this API by removing {@code <meta-data android:name=\"firebase_messaging_installation_id_enabled\" android:value=\"true\" />} from your app's manifest."));
                    } else {
                        TaskCompletionSource source = new TaskCompletionSource();
                        messaging.initExecutor.execute(new DispatchTask(13, messaging, source));
                        task = source.getTask();
                    }
                    // ResultForwarder sends the reply later, on the main thread, when the task
                    // completes. Returning true here only marks the call as handled, so this
                    // branch must not answer result itself.
                    task.addOnCompleteListenerOnMainThread(new ResultForwarder(result, 0));
                    return true;
                }
            case "watchStop":
                {
                    boolean running = OrderWatchService.running;
                    Context applicationContext = context.getApplicationContext();
                    // watch_enabled is set to false before the service is stopped. apply writes to
                    // disk in the background but updates the in-memory preferences at once, so a
                    // later read of watch_enabled sees false.
                    applicationContext.getSharedPreferences("garrinor_push", Context.MODE_PRIVATE).edit()
                            .putBoolean("watch_enabled", false).apply();
                    applicationContext.stopService(new Intent(applicationContext, OrderWatchService.class));
                    result.success(null);
                    return true;
                }
            case "watchStart":
                {
                    boolean running = OrderWatchService.running;
                    // Replies with whatever startWatch returns.
                    result.success(WatchNotifications.startWatch(context));
                    return true;
                }
            case "orderAlert":
                {
                    // Any argument that is not a Map, or a map whose id is not a non-blank String,
                    // leaves alert null and ends in bad_args. The id itself is kept untrimmed.
                    Object arguments = call.arguments;
                    Map map;
                    if (arguments instanceof Map) {
                        map = (Map) arguments;
                    } else {
                        map = null;
                    }
                    OrderAlert alert;
                    if (map != null) {
                        Object idValue = map.get("id");
                        String id;
                        if (idValue instanceof String) {
                            id = (String) idValue;
                        } else {
                            id = null;
                        }
                        if (id != null) {
                            if (StringUtils.isBlank(id)) {
                                id = null;
                            }
                            if (id != null) {
                                // code defaults to an empty string, while items and items_en stay
                                // null when they are missing or blank after trimming.
                                String codeValue = trimmedString("code", map);
                                String code = codeValue == null ? "" : codeValue;
                                Object countValue = map.get("count");
                                Number countNumber;
                                if (countValue instanceof Number) {
                                    countNumber = (Number) countValue;
                                } else {
                                    countNumber = null;
                                }
                                Integer count;
                                // Number.intValue truncates fractions, so 2.9 becomes 2, and a
                                // count of zero or below becomes null. Example: count 0 and total
                                // -5 both end up null, while a total of 0 is kept.
                                if (countNumber != null) {
                                    int intValue = countNumber.intValue();
                                    count = intValue;
                                    if (intValue <= 0) {
                                        count = null;
                                    }
                                } else {
                                    count = null;
                                }
                                Object totalValue = map.get("total");
                                Number totalNumber;
                                if (totalValue instanceof Number) {
                                    totalNumber = (Number) totalValue;
                                } else {
                                    totalNumber = null;
                                }
                                Long total;
                                if (totalNumber != null) {
                                    long longValue = totalNumber.longValue();
                                    total = longValue;
                                    if (longValue < 0L) {
                                        total = null;
                                    }
                                } else {
                                    total = null;
                                }
                                String items = trimmedString("items", map);
                                String itemsEn = trimmedString("items_en", map);
                                // deadline_ms is accepted as any Number without a range check.
                                // OrderAlert also receives the current time in milliseconds and
                                // fixed null and false values for its other parameters.
                                Object deadlineValue = map.get("deadline_ms");
                                Number deadlineNumber;
                                if (deadlineValue instanceof Number) {
                                    deadlineNumber = (Number) deadlineValue;
                                } else {
                                    deadlineNumber = null;
                                }
                                Long deadline = deadlineNumber != null ? Long.valueOf(deadlineNumber.longValue()) : null;
                                long currentTimeMillis = System.currentTimeMillis();
                                alert = new OrderAlert(id, code, count, total, items, itemsEn, deadline, null, null,
                                        false, currentTimeMillis, false);
                            } else {
                                alert = null;
                            }
                        } else {
                            alert = null;
                        }
                    } else {
                        alert = null;
                    }
                    if (alert == null) {
                        result.error("bad_args", "orderAlert expects the order map with its id", null);
                        return true;
                    }
                    // The success reply follows showOrderAlert, so an exception thrown there
                    // reaches the caller instead of success.
                    AlertManager.INSTANCE.showOrderAlert(context, alert);
                    result.success(null);
                    return true;
                }
            case "watchOnline":
                {
                    boolean running = OrderWatchService.running;
                    // Only an argument equal to Boolean.TRUE means online; false, null or any
                    // other value means offline.
                    boolean online = ObjectEquality.areEqual(call.arguments, Boolean.TRUE);
                    Context applicationContext = context.getApplicationContext();
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("garrinor_push", Context.MODE_PRIVATE);
                    // The stored value defaults to true. Nothing is written or refreshed when the
                    // state is unchanged.
                    if (sharedPreferences.getBoolean("watch_online", true) != online) {
                        sharedPreferences.edit().putBoolean("watch_online", online).apply();
                        // The notification is only reposted while the service runs. Calling notify
                        // with the fixed id 2849 replaces any notification this app has already
                        // posted under that id.
                        if (OrderWatchService.running) {
                            Object update;
                            try {
                                NotificationManager notificationManager = applicationContext.getSystemService(NotificationManager.class);
                                Unit unit;
                                if (notificationManager != null) {
                                    notificationManager.notify(2849, WatchNotifications.buildNotification(applicationContext));
                                    unit = Unit.INSTANCE;
                                } else {
                                    unit = null;
                                }
                                update = Result.constructor_impl(unit);
                            } catch (Throwable e) {
                                update = ResultKt.createFailure(e);
                            }
                            Throwable updateError = Result.exceptionOrNull_impl(update);
                            // A failed refresh is only logged, and the call still succeeds because
                            // the preference has already been stored.
                            if (updateError != null) {
                                Log.w("CourierWatch", "could not update the watch notification", updateError);
                            }
                        }
                    }
                    result.success(null);
                    return true;
                }
            case "orderClosed":
                {
                    // A non-String or blank argument gives bad_args; otherwise the id goes to
                    // closeOrder exactly as received, without trimming.
                    Object arguments = call.arguments;
                    String orderId;
                    if (arguments instanceof String) {
                        orderId = (String) arguments;
                    } else {
                        orderId = null;
                    }
                    if (orderId == null || StringUtils.isBlank(orderId)) {
                        orderId = null;
                    }
                    if (orderId == null) {
                        result.error("bad_args", "orderClosed expects the order id", null);
                        return true;
                    }
                    AlertManager.closeOrder(context, orderId);
                    result.success(null);
                    return true;
                }
            case "alertReadiness":
                {
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    // Missing system services count as true here, whereas setupStatus reports them
                    // as unverifiable. push is true when at least one Firebase app exists, and
                    // watch is the service's running flag at this moment.
                    boolean notificationsEnabled = notificationManager != null
                            ? notificationManager.areNotificationsEnabled() : true;
                    PowerManager powerManager = context.getSystemService(PowerManager.class);
                    Boolean notificationsValue = notificationsEnabled;
                    CountdownResult notificationsEntry = new CountdownResult("notifications", notificationsValue);
                    boolean ignoringBattery = powerManager != null
                            ? powerManager.isIgnoringBatteryOptimizations(context.getPackageName()) : true;
                    CountdownResult[] entries = new CountdownResult[4];
                    entries[0] = notificationsEntry;
                    Boolean batteryValue = ignoringBattery;
                    entries[1] = new CountdownResult("battery", batteryValue);
                    Boolean pushValue = !FirebaseApps.all().isEmpty();
                    entries[2] = new CountdownResult("push", pushValue);
                    boolean running = OrderWatchService.running;
                    Boolean watchValue = OrderWatchService.running;
                    entries[3] = new CountdownResult("watch", watchValue);
                    result.success(MapUtils.mapOf(entries));
                    return true;
                }
            default:
                break;
        }
        return false;
    }

    /** Moves the angle by a full turn when it lies more than half a turn from the target. */
    public static float unwrapAngle(float angle, float target) {
        // Works in degrees. Example: angle 350 and target 10 give delta -340, below -180, so the
        // angle becomes -10 and ends up 20 from the target; angle 10 and target 350 give 370. Only
        // one full turn is added or removed, so inputs more than 540 degrees apart stay more than
        // half a turn apart.
        double delta = target - angle;
        if (delta > 180.0) {
            return angle + 360.0F;
        }
        return delta < -180.0 ? angle - 360.0F : angle;
    }

    /** Normalizes a host name or IP literal; returns null when it is not valid. */
    public static final String toCanonicalHost(String host) {
        // A colon marks an IPv6 literal, with or without square brackets; anything else, dotted
        // IPv4 text included, goes through the domain name path.
        boolean hasColon = StringUtils.contains(host, ":");
        int longestRunStart = -1;
        int index = 0;
        if (hasColon) {
            InetAddress address;
            if (StringMatch.startsWith(host, "[", false) && host.endsWith("]")) {
                address = decodeIpv6(1, host.length() - 1, host);
            } else {
                address = decodeIpv6(0, host.length(), host);
            }
            // A null address from decodeIpv6 ends in null.
            if (address != null) {
                byte[] bytes = address.getAddress();
                if (bytes.length == 16) {
                    int longestRunLength = 0;
                    int runEnd;
                    // find the longest run of zero groups to collapse into "::"
                    for (int runStart = 0; runStart < bytes.length; runStart = runEnd + 2) {
                        for (runEnd = runStart; runEnd < 16 && bytes[runEnd] == 0 && bytes[runEnd + 1] == 0; runEnd += 2) {}
                        int runLength = runEnd - runStart;
                        // Only runs of at least two zero groups (four bytes) qualify, and because
                        // the comparison is strict, the earlier of two equal runs wins.
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunStart = runStart;
                            longestRunLength = runLength;
                        }
                    }
                    TextBuilder builder = new TextBuilder();
                    while (index < bytes.length) {
                        if (index == longestRunStart) {
                            builder.writeByte(58);
                            index += longestRunLength;
                            // A run that reaches the end needs a second separator so the text ends
                            // in two of them; a run at the start gets its second separator from
                            // the next group's leading one, which gives ::1.
                            if (index == 16) {
                                builder.writeByte(58);
                            }
                            continue;
                        }
                        if (index > 0) {
                            builder.writeByte(58);
                        }
                        // Each group joins two bytes, high byte first, and masks each with 0xff so
                        // a negative byte does not sign-extend. Example: 2001:1234:0:0:0:0:0:5678
                        // becomes 2001:1234::5678.
                        byte high = bytes[index];
                        byte[] sharedBytes = TextFormats.BYTES;
                        builder.writeHex((high & 0xff) << 8 | bytes[index + 1] & 0xff);
                        index += 2;
                    }
                    return builder.readString();
                }
                if (bytes.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                }
                return address.getHostAddress();
            }
        } else {
            try {
                // IDN.toASCII turns Unicode labels into their ASCII form and throws
                // IllegalArgumentException on invalid input, which the catch below turns into
                // null. Lowercasing uses Locale.US so the device language cannot change the
                // result.
                String ascii = IDN.toASCII(host);
                Locale locale = Locale.US;
                String lower = ascii.toLowerCase(locale);
                // An empty result gives null. Any control character, any code from DEL upward, or
                // a character found by the StringUtils.indexOf check against the forbidden list
                // rejects the whole host.
                if (lower.length() != 0) {
                    int length = lower.length();
                    for (int i = 0; i < length; i++) {
                        char charAt = lower.charAt(i);
                        if (ObjectEquality.compare(charAt, 31) <= 0 || ObjectEquality.compare(charAt, 127) >= 0
                                || StringUtils.indexOf(" #%/:?@[\\]", charAt, 0, 6) != -1) {
                            return null;
                        }
                    }
                    return lower;
                }
            } catch (IllegalArgumentException ignored) {}
        }
        return null;
    }

    /** Sends the maximum window size and density of the hosting activity to the engine. */
    public static void updateDisplayMetrics(Context context, FlutterEngineLauncher engine) {
        // Nothing is sent when the context does not unwrap to an activity.
        try {
            Context activity = findActivity(context);
            if (activity != null) {
                DisplayDefaults.INSTANCE.getClass();
                int flags = DisplayFlags.FLAGS;
                int sdk = Build.VERSION.SDK_INT;
                Rect bounds;
                // From API 30 the maximum window bounds come from WindowManager; earlier releases
                // use the display's real size as a rectangle anchored at 0,0.
                if (sdk >= 30) {
                    bounds = activity.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
                } else {
                    Display defaultDisplay = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    bounds = new Rect(0, 0, point.x, point.y);
                }
                DisplayMetricsSource source;
                if (sdk >= 30) {
                    if (sdk < 30) {
                        throw new Exception("Incompatible SDK version");
                    }
                    source = WindowMetrics.INSTANCE.compute(activity);
                } else {
                    source = (sdk >= 36 ? new Sdk36MetricsFactory()
                            : sdk >= 35 ? new Sdk35MetricsFactory()
                            : sdk >= 34 ? new Sdk34MetricsFactory()
                            : sdk >= 31 ? new Sdk31MetricsFactory() : sdk >= 30 ? new Sdk30MetricsFactory()
                            : sdk >= 29 ? new Sdk29MetricsFactory() : new LegacyMetricsFactory()).build();
                }
                int left = bounds.left;
                int top = bounds.top;
                int right = bounds.right;
                int bottom = bounds.bottom;
                // Width and height come from a rectangle rebuilt from the bounds, and inverted
                // bounds are reported through ErrorReporter instead of being sent. The engine
                // receives 0 as its first argument, the pixel sizes as floats and the density from
                // the context's resources.
                if (left <= right) {
                    if (top <= bottom) {
                        float width = new Rect(left, top, right, bottom).width();
                        float height = new Rect(left, top, right, bottom).height();
                        float density = context.getResources().getDisplayMetrics().density;
                        engine.nativeBridge.updateDisplayMetrics(0, width, height, density);
                        return;
                    }
                    ErrorReporter.invalidArgument("top must be less than or equal to bottom, top: " + top
                            + ", bottom: " + bottom);
                    return;
                }
                ErrorReporter.invalidArgument("Left must be less than or equal to right, left: " + left
                        + ", right: " + right);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** True when the view or any view below it matches the predicate. */
    public static boolean anyView(View view, ViewPredicate predicate) {
        // A pre-order depth-first search: each view is tested before its children, children are
        // visited in index order, and the search stops at the first match. A null view, or a view
        // that is not a group and fails the test, gives false.
        if (view != null) {
            if (!predicate.matches(view)) {
                if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    for (int index = 0; index < group.getChildCount(); index++) {
                        if (anyView(group.getChildAt(index), predicate)) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /** Replaces each %s with the next argument; leftover arguments are appended in brackets. */
    public static String lenientFormat(String template, Object... args) {
        // Each argument is first replaced inside args by its string form, so a caller that passes
        // an array sees that array changed. null becomes "null", and a toString that throws is
        // logged and replaced by <class@hash threw exceptionclass>.
        int argIndex = 0;
        int index = 0;
        int length;
        while (true) {
            length = args.length;
            if (index >= length) {
                break;
            }
            Object arg = args[index];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    String hash = Integer.toHexString(System.identityHashCode(arg));
                    int nameLength = name.length() + 1;
                    int hashLength = String.valueOf(hash).length();
                    String objectText = new StringBuilder(nameLength + hashLength).append(name).append("@").append(hash)
                            .toString();
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectText), e);
                    String exceptionName = e.getClass().getName();
                    int prefixLength = objectText.length() + 8;
                    int capacity = exceptionName.length() + prefixLength + 1;
                    text = new StringBuilder(capacity).append("<").append(objectText).append(" threw ")
                            .append(exceptionName).append(">").toString();
                }
            }
            args[index] = text;
            index++;
        }
        int templateLength = template.length();
        // The capacity is an estimate of the template length plus 16 characters per argument; the
        // builder grows if that is too small.
        StringBuilder builder = new StringBuilder(templateLength + length * 16);
        int templateStart = 0;
        int argCount;
        while (true) {
            argCount = args.length;
            if (argIndex >= argCount) {
                break;
            }
            // Only the two-character sequence %s is a placeholder, and any other % text is copied
            // as it is. Example: ("x %s", 1, 2) fills in 1, finds no second placeholder and
            // appends the rest, giving "x 1 [2]"; ("%s and %s", 1) gives "1 and %s".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            argIndex++;
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        if (argIndex < argCount) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Only the first length entries are checked. The first null throws NullPointerException with a
     * message such as "at index 3".
     */
    public static void checkElementsNotNull(Object[] array, int length) {
        for (int index = 0; index < length; index++) {
            if (array[index] == null) {
                int capacity = String.valueOf(index).length() + 9;
                String message = new StringBuilder(capacity).append("at index ").append(index).toString();
                throw new NullPointerException(message);
            }
        }
    }

    /**
     * Accepts visible ASCII from '!' through '~'. Spaces, control characters and anything from DEL
     * upward are reported with the character code, its index and the name. An empty name is
     * reported separately, and the loop stops after the first bad character.
     */
    public static void checkHeaderName(String name) {
        if (name.length() > 0) {
            int length = name.length();
            for (int index = 0; index < length; index++) {
                char charAt = name.charAt(index);
                if ('!' > charAt || charAt >= '\u007f') {
                    ErrorReporter.invalidArgument(TextFormats.format("Unexpected char %#04x at %d in header name: %s",
                            (int) charAt, index, name));
                    break;
                }
            }
            return;
        }
        ErrorReporter.illegalArgument("name is empty");
    }

    /**
     * Valid radixes run from 2 through 36, matching Character.MIN_RADIX and Character.MAX_RADIX;
     * the message shows the allowed range through StepRange.
     */
    public static void checkRadix(int radix) {
        if (2 > radix || radix >= 37) {
            throw new IllegalArgumentException("radix " + radix
                    + " was not in valid range " + new StepRange(2, 36, 1));
        }
    }

    /** Rejects control characters; the value is left out of the message for sensitive headers. */
    public static void checkHeaderValue(String value, String name) {
        // Tab is the only control character allowed. Other characters below space, and anything
        // from DEL upward, are reported with their code, index and header name, and only the first
        // one is reported. The value is appended to the message only when TextFormats.isSensitive
        // is false for the name.
        int length = value.length();
        for (int index = 0; index < length; index++) {
            char charAt = value.charAt(index);
            if (charAt != '\t' && (' ' > charAt || charAt >= '\u007f')) {
                ErrorReporter.invalidArgument(TextFormats.format("Unexpected char %#04x at %d in %s value", (int) charAt, index, name)
                        .concat(TextFormats.isSensitive(name) ? "" : ": ".concat(value)));
                return;
            }
        }
    }

    /**
     * Unlike decodeMessage, this method checks the length against the array's end rather than a
     * limit. A zero length yields the shared ByteString.EMPTY; any other length copies the bytes,
     * so the ByteString does not change when data does.
     */
    public static int decodeBytes(byte[] data, int position, DecodeRegisters registers) throws InvalidProtocolBufferException {
        int offset = readVarint32(data, position, registers);
        int length = registers.intValue;
        if (length < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        }
        if (length > data.length - offset) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        if (length == 0) {
            registers.objectValue = ByteString.EMPTY;
            return offset;
        }
        registers.objectValue = ByteString.copyFrom(data, offset, length);
        return offset + length;
    }

    /** Little-endian 32-bit value at the position. */
    public static int decodeFixed32(byte[] data, int position) {
        // The first byte is the least significant. Example: bytes 01 02 03 04 give 0x04030201, and
        // a last byte of 0x80 or more lands in the sign bit, so the result is negative.
        int low = data[position] & 0xff | (data[position + 1] & 0xff) << 8 | (data[position + 2] & 0xff) << 16;
        return (data[position + 3] & 0xff) << 24 | low;
    }

    /** Little-endian 64-bit value at the position. */
    public static long decodeFixed64(byte[] data, int position) {
        // Each byte is widened with & 0xffL before shifting, so shifts of 32 and more keep their
        // bits and a byte's sign does not spread into the higher bits.
        long low = data[position] & 0xffL | (data[position + 1] & 0xffL) << 8 | (data[position + 2] & 0xffL) << 16
                | (data[position + 3] & 0xffL) << 24 | (data[position + 4] & 0xffL) << 32
                | (data[position + 5] & 0xffL) << 40 | (data[position + 6] & 0xffL) << 48;
        return (data[position + 7] & 0xffL) << 56 | low;
    }

    /** Parses an IPv6 literal between start and end, allowing "::" and an embedded IPv4 tail. */
    public static final InetAddress decodeIpv6(int start, int end, String input) {
        // Groups are written two bytes at a time into address: written is the next free byte, and
        // compress is the byte index just after a "::". null is returned for more than eight
        // groups, a second "::", a group with no hex digits or more than four, a missing separator
        // or a malformed IPv4 tail.
        try {
            byte[] address = new byte[16];
            int written = 0;
            int compress = -1;
            int groupOffset = -1;
            while (start < end) {
                if (written == 16) {
                    return null;
                }
                int afterColons = start + 2;
                // A "::" reserves no zeros yet. compress records where they go, and they are
                // inserted once the rest of the input has been read.
                if (afterColons <= end && StringMatch.regionStartsWith(input, "::", start, false)) {
                    if (compress != -1) {
                        return null;
                    }
                    written += 2;
                    compress = written;
                    if (afterColons == end) {
                        break;
                    }
                    groupOffset = afterColons;
                } else {
                    // Every group after the first needs a leading single colon. A dot instead
                    // means the group just parsed was really the first IPv4 octet, and groupOffset
                    // still points at its start, so the IPv4 branch can reread it.
                    if (written != 0) {
                        if (!StringMatch.regionStartsWith(input, ":", start, false)) {
                            if (StringMatch.regionStartsWith(input, ".", start, false)) {
                                int addressOffset;
                                int firstOffset = addressOffset = written - 2;
                                int digitEnd;
                                for (; groupOffset < end; groupOffset = digitEnd) {
                                    if (addressOffset == 16) {
                                        return null;
                                    }
                                    if (addressOffset != firstOffset) {
                                        if (input.charAt(groupOffset) != '.') {
                                            return null;
                                        }
                                        groupOffset++;
                                    }
                                    int octet = 0;
                                    for (digitEnd = groupOffset; digitEnd < end; digitEnd++) {
                                        char charAt = input.charAt(digitEnd);
                                        if (ObjectEquality.compare(charAt, 48) < 0 || ObjectEquality.compare(charAt, 57) > 0) {
                                            break;
                                        }
                                        // A digit after a leading zero is rejected, so 01 fails
                                        // while 0 on its own is accepted; a value fails as soon as
                                        // it passes 255.
                                        if (octet == 0 && groupOffset != digitEnd) {
                                            return null;
                                        }
                                        octet = octet * 10 + charAt - 48;
                                        if (octet > 255) {
                                            return null;
                                        }
                                    }
                                    if (digitEnd - groupOffset == 0) {
                                        return null;
                                    }
                                    address[addressOffset] = (byte) octet;
                                    addressOffset++;
                                }
                                if (addressOffset == written + 2) {
                                    written += 2;
                                    break;
                                }
                            }
                            return null;
                        }
                        start++;
                    }
                    groupOffset = start;
                }
                int group = 0;
                // Reads hex digits until hexDigitValue returns -1. Example: "db8" gives group
                // 0xdb8, stored as the bytes 0x0d and 0xb8.
                for (start = groupOffset; start < end; start++) {
                    int digit = TextFormats.hexDigitValue(input.charAt(start));
                    if (digit == -1) {
                        break;
                    }
                    group = (group << 4) + digit;
                }
                int groupLength = start - groupOffset;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int next = written + 1;
                address[written] = (byte) (0xff & group >>> 8);
                written += 2;
                address[next] = (byte) (group & 0xff);
            }
            // When fewer than 16 bytes were written, the bytes after compress move to the end and
            // the gap is zeroed. Example: ::1 has written 4 and compress 2, so bytes 2 and 3 move
            // to 14 and 15 and bytes 2 to 13 become zero. Without a "::", a short address is
            // invalid.
            if (written != 16) {
                if (compress == -1) {
                    return null;
                }
                int compressLength = written - compress;
                System.arraycopy(address, compress, address, 16 - compressLength, compressLength);
                Arrays.fill(address, compress, 16 - written + compress, (byte) 0);
            }
            // getByAddress with a byte array performs no name lookup, and an IPv4-mapped address
            // comes back as a 4-byte Inet4Address.
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Reads consecutive messages with the same tag into the list. */
    public static int decodeMessageList(Schema schema, int tag, byte[] data, int position, int limit, Internal.ProtobufList list,
            DecodeRegisters registers) throws InvalidProtocolBufferException {
        // Each element is a new instance that is made immutable before it is added. The loop reads
        // the next tag and stops at the first one that differs, but the returned position stays
        // after the last element, so the caller reads that tag again.
        Object message = schema.newInstance();
        int next = decodeMessage(message, schema, data, position, limit, registers);
        schema.makeImmutable(message);
        registers.objectValue = message;
        list.add(message);
        while (next < limit) {
            int afterTag = readVarint32(data, next, registers);
            if (tag != registers.intValue) {
                break;
            }
            Object nextMessage = schema.newInstance();
            next = decodeMessage(nextMessage, schema, data, afterTag, limit, registers);
            schema.makeImmutable(nextMessage);
            registers.objectValue = nextMessage;
            list.add(nextMessage);
        }
        return next;
    }

    /** Stores a field of unknown tag by its wire type. */
    public static int decodeUnknownField(int tag, byte[] data, int position, int limit, UnknownFieldSetLite unknownFields,
            DecodeRegisters registers) throws InvalidProtocolBufferException {
        // Field number zero (the tag shifted right by three) is invalid. The low three bits hold
        // the protobuf wire type: 0 varint, 1 fixed 64-bit, 2 length-delimited, 3 group start and
        // 5 fixed 32-bit; the others are rejected.
        if (tag >>> 3 == 0) {
            throw InvalidProtocolBufferException.invalidTag();
        }
        int wireType = tag & 7;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 5) {
                            throw InvalidProtocolBufferException.invalidTag();
                        }
                        unknownFields.storeField(tag, decodeFixed32(data, position));
                        position += 4;
                        return position;
                    }
                    UnknownFieldSetLite group = UnknownFieldSetLite.newInstance();
                    // The matching end tag has the same field number with wire type 4; for
                    // example, field 3 has start tag 27 and end tag 28. Nested unknown fields are
                    // read recursively into a new set until that tag, and reaching limit first is
                    // a parse failure.
                    int endGroup = tag & ~7 | 4;
                    if (++registers.depth >= 100) {
                        throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    }
                    int lastTag = 0;
                    for (; position < limit; position = decodeUnknownField(lastTag, data, position, limit, group, registers)) {
                        position = readVarint32(data, position, registers);
                        lastTag = registers.intValue;
                        if (lastTag == endGroup) {
                            break;
                        }
                    }
                    registers.depth--;
                    if (position > limit || lastTag != endGroup) {
                        throw InvalidProtocolBufferException.parseFailure();
                    }
                    unknownFields.storeField(tag, group);
                    return position;
                }
                // The same bounds checks as decodeBytes, so the length is checked against the
                // array's end rather than limit.
                int offset = readVarint32(data, position, registers);
                int length = registers.intValue;
                if (length < 0) {
                    throw InvalidProtocolBufferException.negativeSize();
                }
                if (length > data.length - offset) {
                    throw InvalidProtocolBufferException.truncatedMessage();
                }
                if (length == 0) {
                    unknownFields.storeField(tag, ByteString.EMPTY);
                } else {
                    unknownFields.storeField(tag, ByteString.copyFrom(data, offset, length));
                }
                return offset + length;
            }
            unknownFields.storeField(tag, decodeFixed64(data, position));
            position += 8;
            return position;
        }
        // Varints are stored as 64-bit values whatever their encoded length.
        int next = readVarint64(data, position, registers);
        unknownFields.storeField(tag, registers.longValue);
        return next;
    }

    /** Finishes a varint whose first byte had the continuation bit set. */
    public static int readVarint32Tail(int firstByte, byte[] data, int position, DecodeRegisters registers) {
        // Each byte adds seven bits, lowest first, and a non-negative byte has no continuation
        // bit, so it ends the value. Example: 0xAC 0x02 gives 0x2C from firstByte plus 2 << 7,
        // which is 300.
        int value1 = firstByte & 0x7f;
        int next1 = position + 1;
        byte byte1 = data[position];
        if (byte1 >= 0) {
            registers.intValue = value1 | byte1 << 7;
            return next1;
        }
        int value2 = value1 | (byte1 & 0x7f) << 7;
        int next2 = position + 2;
        byte byte2 = data[next1];
        if (byte2 >= 0) {
            registers.intValue = value2 | byte2 << 14;
            return next2;
        }
        int value3 = value2 | (byte2 & 0x7f) << 14;
        int next3 = position + 3;
        byte byte3 = data[next2];
        if (byte3 >= 0) {
            registers.intValue = value3 | byte3 << 21;
            return next3;
        }
        int value4 = value3 | (byte3 & 0x7f) << 21;
        int next4 = position + 4;
        byte byte4 = data[next3];
        if (byte4 >= 0) {
            registers.intValue = value4 | byte4 << 28;
            return next4;
        }
        // value5 keeps only the low 32 bits, since the bits of the fifth byte above bit 31 fall
        // off the int shift.
        int value5 = value4 | (byte4 & 0x7f) << 28;
        int end;
        // skip the remaining bytes of an over-long varint
        while (true) {
            end = next4 + 1;
            if (data[next4] >= 0) {
                break;
            }
            next4 = end;
        }
        registers.intValue = value5;
        return end;
    }

    /**
     * Fast path for values below 128, which take one byte. Longer encodings go to
     * readVarint32Tail, which is given the position after the first byte.
     */
    public static int readVarint32(byte[] data, int position, DecodeRegisters registers) {
        int next = position + 1;
        byte first = data[position];
        if (first >= 0) {
            registers.intValue = first;
            return next;
        }
        return readVarint32Tail(first, data, next, registers);
    }

    /** Reads consecutive varints with the same tag into the int list. */
    public static int decodeVarint32List(int tag, byte[] data, int position, int limit, Internal.ProtobufList list, DecodeRegisters registers) {
        // Follows the same rule as decodeMessageList: a different tag is read, but the returned
        // position stays before it. The cast requires the list to be an IntArrayList.
        IntArrayList ints = (IntArrayList) list;
        int next = readVarint32(data, position, registers);
        ints.addInt(registers.intValue);
        while (next < limit) {
            int afterTag = readVarint32(data, next, registers);
            if (tag != registers.intValue) {
                break;
            }
            next = readVarint32(data, afterTag, registers);
            ints.addInt(registers.intValue);
        }
        return next;
    }

    /**
     * The first byte is widened to long with its sign, so a negative value means the continuation
     * bit is set. The loop then ORs in seven bits per byte at growing shifts until a byte has its
     * top bit clear. Example: 0x96 0x01 gives 0x16 | 1 << 7, which is 150.
     */
    public static int readVarint64(byte[] data, int position, DecodeRegisters registers) {
        int next = position + 1;
        long first = data[position];
        if (first >= 0L) {
            registers.longValue = first;
            return next;
        }
        int end = position + 2;
        byte current = data[next];
        long value = first & 0x7fL | (long) (current & 0x7f) << 7;
        int shift = 7;
        while (current < 0) {
            current = data[end];
            shift += 7;
            value |= (long) (current & 0x7f) << shift;
            end++;
        }
        registers.longValue = value;
        return end;
    }

    /**
     * Comparing the uppercase forms and then their lowercase forms catches pairs that only one of
     * the two case mappings joins. These extra checks only run when ignoreCase is true and the
     * characters differ.
     */
    public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char firstUpper = Character.toUpperCase(first);
        char secondUpper = Character.toUpperCase(second);
        return firstUpper == secondUpper || Character.toLowerCase(firstUpper) == Character.toLowerCase(secondUpper);
    }

    /** Creates a 256-bit AES/GCM key in the Android key store under the alias. */
    public static void generateAesKey(String alias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException,
            NoSuchProviderException {
        // The key is generated inside the AndroidKeyStore provider, and the spec limits it to the
        // GCM block mode with no padding.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, 3).setKeySize(256).setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding").build();
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        generator.init(spec);
        generator.generateKey();
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until an Activity appears; a null
     * context, or the end of the chain, gives null.
     */
    public static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * A resource reference is resolved through AppCompatResources first. When there is no value,
     * the resource id is 0 or AppCompat returns null, the TypedArray's own getColorStateList
     * answers, and that can be null.
     */
    public static ColorStateList colorStateList(Context context, TypedArray array, int index) {
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(index);
    }

    public boolean getNoResult() {
        // Only a Boolean TRUE argument counts; a missing key or any other value gives false.
        return Boolean.TRUE.equals(getArgument("noResult"));
    }

    public SqlStatement getSqlStatement() {
        // The casts throw ClassCastException when sql is not a String or arguments is not a List;
        // a missing key passes null to SqlStatement.
        return new SqlStatement((String) getArgument("sql"), (List) getArgument("arguments"));
    }

    @Override
    public void success(Object value) {
        // Both reply methods forward to getReplyTarget, which is looked up again on each call.
        getReplyTarget().success(value);
    }

    @Override
    public void error(String code, Object details) {
        getReplyTarget().error(code, details);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 6:
                // Reads the SQL text and argument list through getArgument and joins them after
                // the method name with single spaces.
                return getMethod() + " " + (String) getArgument("sql") + " " + (List) getArgument("arguments");
            default:
                return super.toString();
        }
    }

    /**
     * Receives every success and error reply sent through this object.
     */
    public abstract ReplyTarget getReplyTarget();

    public abstract String[] getRequiredPermissions(Class type);

    public abstract boolean isEnabled();

    public abstract boolean matchesType(Class type);

    public abstract void setWatchEnabled(boolean enabled);

    public abstract void setAlertEnabled(boolean enabled);

    public abstract Method findMethodFor(Class type, Field field);

    /**
     * The source of every argument this class reads: noResult, sql and arguments.
     */
    public abstract Object getArgument(String key);

    public abstract Constructor findConstructor(Class type);

    public abstract InputFilter[] wrapFilters(InputFilter[] filters);

    public abstract String getMethod();

    /**
     * The unchecked cast to T is erased, so a checked exception leaves without being declared or
     * wrapped. The method always throws, and callers write throw rethrow(...) so the compiler sees
     * that the branch ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
