/*
 * One class implements many unrelated callback interfaces. Each method casts the shared target to
 * the type that method expects, so a given instance is only usable through the interface whose
 * target type it was built with. onMethodCall routes channel calls to the activity, a
 * PermissionState or a wrapped channel, and turns thrown exceptions into "native_failure" errors.
 * onSuccess, onFailure and onComplete consume location and Firebase task outcomes, execute runs
 * event-store transactions, and construct builds objects for Gson. send posts a datatransport
 * batch over HTTP, commitContent hands IME content to a view, then unwraps an RPC task's Bundle,
 * and reply forwards a key-event verdict through a nested Dispatcher.
 */
package app.alerts;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import android.content.ClipData;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat.InputContentInfoCompatApi25Impl;

import com.baseflow.geolocator.errors.ErrorCodes;
import com.baseflow.geolocator.location.FusedLocationClient;
import com.garrinor.merchant.MainActivity;

import app.garrinor.plugin.PluginSupport;
import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.cct.CctTransportBackend.HttpResponse;
import com.google.android.datatransport.cct.HttpRequest;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext;
import com.google.firebase.messaging.GmsRpc;
import com.google.firebase.messaging.WakeLockHolder;
import com.google.firebase.messaging.WithinAppServiceConnection;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import compat.ViewCompat;
import datatransport.EventStoreFunction;
import geolocator.PositionCallbacks;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import views.ViewPredicate;

// Shared callback object; kind selects which behaviour each method runs on target.
public final class Dispatcher implements MethodChannel.MethodCallHandler, ViewPredicate, SynchronizationGuard.CriticalSection, Continuation,
        OnCompleteListener, ObjectConstructor<Object>, BasicMessageChannel.Reply, ComponentFactory, OnSuccessListener,
        OnFailureListener {
    /**
     * Read only by the methods that switch on it: 0 and 1 in onMethodCall, 19 in onSuccess, 8 in
     * execute, 14 in construct, and 11 to 13 in onComplete; any other value takes the default
     * branch. onFailure, create, matches, send, commitContent, then and reply ignore it.
     */
    public final int kind;
    /**
     * Never checked before use; a target of the wrong type for the called method fails with
     * ClassCastException at the cast.
     */
    public final Object target;

    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result methodResultCallback) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity)target;
                // This null check sits outside the try, so a null call throws NullPointerException
                // to the caller instead of being reported as native_failure.
                methodCall.getClass();
                try {
                    // The activity's own handler runs only when PluginSupport does not handle the call.
                    if (!PluginSupport.handleMethodCall(activity, (calls.MethodCall) methodCall, (results.MethodResultCallback) methodResultCallback)) {
                        activity.handleMethodCall(methodCall, methodResultCallback);
                    }
                    return;
                } catch (Exception ex) {
                    // Each branch logs under its own tag and channel name, but all of them report
                    // the same error code to Dart.
                    Log.e("GarrinorDevice", "garrinor/device " + methodCall.method + " failed", ex);
                    String message = ex.getMessage();
                    // With no exception message, the class's simple name is sent instead; for
                    // example, a bare NullPointerException is reported as "NullPointerException".
                    // Details are always null.
                    methodResultCallback.error("native_failure", message == null ? ex.getClass().getSimpleName() : message, null);
                    return;
                }
            case 1:
                PermissionState permissionState = (PermissionState)target;
                methodCall.getClass();
                try {
                    permissionState.handleCall((invocation.ChannelCall) methodCall, (results.MethodResultCallback) methodResultCallback);
                    return;
                } catch (Exception ex) {
                    Log.e("GarrinorPrinter", "garrinor/printer " + methodCall.method + " failed", ex);
                    String message = ex.getMessage();
                    methodResultCallback.error("native_failure", message == null ? ex.getClass().getSimpleName() : message, null);
                    return;
                }
            default:
                // Any kind other than 0 or 1 treats target as a channel and delegates the call to
                // its onMethodCall.
                MethodChannel methodChannel = (MethodChannel)target;
                methodCall.getClass();
                try {
                    methodChannel.onMethodCall(methodCall, methodResultCallback);
                    return;
                } catch (Exception ex) {
                    Log.e("GarrinorVideo", "garrinor/video " + methodCall.method + " failed", ex);
                    String message = ex.getMessage();
                    methodResultCallback.error("native_failure", message == null ? ex.getClass().getSimpleName() : message, null);
                    return;
                }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 19:
                // Kind 19: the settings response is not inspected; reaching success is enough to
                // start position updates at the client's own intervalMs.
                FusedLocationClient locationClient = (FusedLocationClient)target;
                LocationSettingsResponse settingsResponse = (LocationSettingsResponse)result;
                locationClient.requestPositionUpdates(locationClient.intervalMs);
                return;
            default:
                ((PositionCallbacks)target).onPositionChanged((Location)result);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // The exception's content is neither logged nor forwarded; callers always receive
        // errorWhileAcquiringPosition.
        PositionCallbacks callbacks = (PositionCallbacks)target;
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        callbacks.onError(ErrorCodes.errorWhileAcquiringPosition);
    }

    @Override
    public final Object create(ComponentContainer container) {
        // The container argument is ignored; the same target is returned for every lookup.
        return target;
    }

    @Override
    public final boolean matches(View view) {
        // The target must be a Class array. isInstance also accepts subclasses, and an empty array
        // always yields false.
        for (Class<? extends View> cls : (Class<? extends View>[])target) {
            if (cls.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 8:
                // Kind 8: both statements run in one transaction. If either throws, endTransaction
                // runs without setTransactionSuccessful, and the dropped-event rows and the
                // timestamp roll back together.
                SQLiteEventStore eventStore = ((Uploader)target).clientHealthMetricsStore;
                SQLiteDatabase database = eventStore.getDb();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The store clock's current time is concatenated straight into the SQL text as
                    // last_metrics_upload_ms.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            default:
                // Default: loads the transport contexts inside a store transaction using
                // EventStoreFunction(12), then schedules each returned context through the
                // initializer's scheduler.
                WorkInitializer initializer = (WorkInitializer)target;
                for (TransportContext context : (Iterable<TransportContext>)initializer.store
                        .inTransaction(new EventStoreFunction(12))) {
                    initializer.scheduler.schedule(context, 1, false);
                }
                return null;
        }
    }

    @Override
    public final Object construct() {
        switch (kind) {
            case 14:
                Constructor constructor = (Constructor)target;
                Object instance = null;
                try {
                    // A null argument array is accepted by reflection as zero arguments, so only a
                    // no-arg constructor works here.
                    instance = constructor.newInstance(null);
                } catch (InstantiationException e) {
                    // Instantiation failures are wrapped in a plain RuntimeException. Invocation
                    // failures pass on the constructor's own thrown cause rather than the wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    gsonhelpers.ConstructorFailures.throwJsonIoException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    gsonhelpers.ConstructorFailures.throwJsonIoException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
                return instance;
            default:
                Class<?> cls = (Class<?>)target;
                try {
                    // Default: the Gson UnsafeAllocator creates the instance without running any
                    // constructor, and any failure is rethrown with a hint to register a creator
                    // or adapter.
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 11:
                // Kinds 11 to 13 ignore the task's outcome entirely; only its completion matters.
                WakeLockHolder.completeWakefulIntent((Intent)target);
                return;
            case 12:
                ((WithinAppServiceConnection.BindRequest)target).taskCompletionSource.trySetResult(null);
                return;
            case 13:
                ((ScheduledFuture)target).cancel(false);
                return;
            default:
                // Default: the Result to answer is taken from the holder's value field.
                MethodChannel.Result result = (MethodChannel.Result)((holders.ValueHolder)target).value;
                // When isSuccessful() is false, no result is read and the caller gets
                // locationServicesDisabled.
                if (!task.isSuccessful()) {
                    ErrorCodes errorEnum = ErrorCodes.locationServicesDisabled;
                    result.error(errorEnum.toString(), errorEnum.toDescription(), null);
                    return;
                }
                LocationSettingsResponse locationResult = (LocationSettingsResponse)task.getResult();
                // Success carries true when either GPS or network location is usable; for example,
                // GPS false and network true yields true. Null states yield success(false), not an
                // error.
                if (locationResult != null) {
                    LocationSettingsStates locationSettings = locationResult.result.locationSettingsStates;
                    boolean isGpsEnabled = locationSettings != null && locationSettings.gpsUsable;
                    boolean isNetworkEnabled = locationSettings != null && locationSettings.networkLocationUsable;
                    result.success(isGpsEnabled || isNetworkEnabled);
                    return;
                }
                // A successful task with a null response is reported the same way as a failed
                // task.
                ErrorCodes errorEnum2 = ErrorCodes.locationServicesDisabled;
                result.error(errorEnum2.toString(), errorEnum2.toDescription(), null);
                return;
        }
    }

    // Posts the gzipped JSON payload and maps connection and encoding failures to 500 and 400.
    public final HttpResponse send(HttpRequest requestData) throws IOException {
        // The kind is not consulted; target must be the CctTransportBackend whose timeout and
        // encoder are used.
        CctTransportBackend backend = (CctTransportBackend)target;
        URL url = requestData.url;
        String tag = Logging.getTag("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed, so 301, 302 and 307 responses reach the code below and their
        // Location is returned to the caller.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");

        String apiKey = requestData.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the gzip stream is closed first and writes its
        // trailer before getResponseCode reads the reply.
        try (OutputStream outputStream = connection.getOutputStream();
                OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            DataEncoder dataEncoder = backend.dataEncoder;
            BatchedLogRequest payload = (BatchedLogRequest) requestData.requestBody;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            JsonDataEncoderBuilder encoderConfig = dataEncoder.builder;
            JsonValueObjectEncoderContext encoder = new JsonValueObjectEncoderContext(writer, encoderConfig.objectEncoders,
                    encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
            encoder.add(payload);
            encoder.close();
            // Flushing pushes the buffered JSON into the gzip stream before the try block closes
            // it; without it the body could be truncated.
            encoder.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        String tag2 = Logging.getTag("CctTransportBackend");
        if (Log.isLoggable(tag2, Log.INFO)) {
            Log.i(tag2, String.format("Status Code: %d", responseCode));
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // For example, 200 parses the body for a wait time, 404 returns its code with no URL and
        // zero wait, and 302 returns the redirect target.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return new HttpResponse(responseCode, null, 0L);
            }
            try (InputStream inputStream = connection.getInputStream();
                    InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                            ? new GZIPInputStream(inputStream)
                            : inputStream) {
                // The server's requested wait before the next upload is passed back to the caller
                // in the response.
                long nextRequestWaitMs = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                return new HttpResponse(responseCode, null, nextRequestWaitMs);
            }
        }
        String headerField = connection.getHeaderField("Location");
        // If the Location header is absent, new URL(null) throws MalformedURLException, an
        // IOException, to the caller.
        return new HttpResponse(responseCode, new URL(headerField), 0L);
    }

    public final boolean commitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // The target must be the AppCompatEditText that receives the content.
        AppCompatEditText view = (AppCompatEditText) target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Permission is requested only on API 25 or later when the read-grant flag is set; a
        // failure logs a warning and returns false without delivering anything.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            Parcelable contentInfoParcel = (Parcelable)inputContentInfo.impl.getInputContentInfo();
            // The caller's bundle is copied rather than modified, and a null bundle is replaced
            // with an empty one before the content info is attached.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }

            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfoParcel);
        }

        // On older releases, or without the flag, opts reaches setExtras exactly as passed,
        // possibly null.
        InputContentInfoCompatApi25Impl contentInfo = inputContentInfo.impl;
        // The clip holds a single item built from the content URI, labelled with the content's
        // description.
        ClipData clip = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentInfoCompat.BuilderCompat builder;
        // From API 31 the platform builder is used. Older releases fill the compat builder's
        // fields directly. Both use the same source, SOURCE_INPUT_METHOD.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clip, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            ContentInfoCompat.BuilderCompatImpl legacyBuilder = new ContentInfoCompat.BuilderCompatImpl();
            builder = legacyBuilder;
            legacyBuilder.clip = clip;
            legacyBuilder.source = ContentInfo.SOURCE_INPUT_METHOD;
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(opts);
        // Returns true only when performReceiveContent returns null.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final Object then(Task task) throws Exception {
        ((GmsRpc)target).getClass();
        Object taskResult;
        // The task's fields are read under its lock, so completion, cancellation, exception and
        // result come from one consistent snapshot.
        synchronized (task.lock) {
            if (!task.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (task.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            Exception failure = task.exception;
            // IOException failures are rethrown unchanged; any other is wrapped in RuntimeExecutionException.
            if (IOException.class.isInstance(failure)) {
                // The cast preserves the exact IOException subtype for callers that catch it.
                throw IOException.class.cast(failure);
            }
            if (failure != null) {
                throw new RuntimeExecutionException(failure);
            }
            taskResult = task.result;
        }
        Bundle bundle = (Bundle) taskResult;
        String token = null;
        // Precedence is registration_id, then unregistered, then error. "RST" goes to requestFailed as
        // INSTANCE_ID_RESET, while a missing error or a null bundle goes as SERVICE_NOT_AVAILABLE.
        // On those paths token stays null.
        if (bundle != null) {
            token = bundle.getString("registration_id");
            // For example, a bundle holding only unregistered="x" returns "x" without reaching the
            // error branch.
            if (token == null && (token = bundle.getString("unregistered")) == null) {
                final String error = bundle.getString("error");
                if ("RST".equals(error)) {
                    checks.FailureReports.requestFailed("INSTANCE_ID_RESET");
                } else if (error == null) {
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    checks.FailureReports.requestFailed("SERVICE_NOT_AVAILABLE");
                } else {
                    // Any other non-null error string is passed to requestFailed unchanged.
                    checks.FailureReports.requestFailed(error);
                }
            }
        } else {
            checks.FailureReports.requestFailed("SERVICE_NOT_AVAILABLE");
        }
        return token;
    }

    @Override
    public final void reply(Object reply) {
        // Two levels of unwrapping: target is another Dispatcher whose own target is the key-event
        // response handler.
        Dispatcher responseHandler = (Dispatcher)this.target;
        boolean handled = false;
        // A null reply, or a JSON object without a usable boolean "handled" value, leaves handled
        // false, so the handler is always called exactly once.
        if (reply != null) {
            try {
                handled = ((JSONObject)reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventChannel.EventResponseHandler)responseHandler.target).onFrameworkResponse(handled);
    }
}
