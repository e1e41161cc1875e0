package com.dalvonex.livescoreline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import localdb.DatabaseServer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Retrofit;

/**
 * Drives the app as a user would under Robolectric: the database server on the setting's port,
 * the activities the app starts, taps by visible text, and what the screen shows. As a rule it
 * closes the activities after each test, so their listeners stop before the next test's data.
 */
public class Screen extends ExternalResource {

    private static DatabaseServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /**
     * Starts the server once for the JVM, then replaces its whole tree with the given JSON.
     */
    public static void serve(String json) throws Exception {
        if (server == null) {
            server = DatabaseServer.start(new URL(DatabaseServer.url()).getPort(), JsonParser.parseString("{}"));
        }
        write("PUT", "", json);
    }

    public static void serveFile(String path) throws Exception {
        serve(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    /**
     * Sends one REST write (PUT or POST) to the server, as another client would.
     */
    public static void write(String method, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(DatabaseServer.url() + "/" + path + ".json").openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().close();
    }

    public static String read(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(DatabaseServer.url() + "/" + path + ".json").openConnection();
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Opens the activity in front of the one shown, which stops.
     */
    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (!this.stack.isEmpty()) {
            this.stack.peek().pause().stop();
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        this.stack.push(controller);
        return controller.get();
    }

    @Override
    protected void after() {
        if (!this.stack.isEmpty()) {
            this.stack.pop().pause().stop().destroy();
        }
        while (!this.stack.isEmpty()) {
            this.stack.pop().destroy();
        }
    }

    public Activity top() {
        return this.stack.peek().get();
    }

    /** The top activity's controller, to pause and resume it as the system does. */
    public ActivityController<? extends Activity> controller() {
        return this.stack.peek();
    }

    /**
     * Opens the activity that the top one started, if any, and returns the top one.
     */
    public Activity follow() {
        Intent next = shadowOf(top()).getNextStartedActivity();
        if (next != null) {
            start(classOf(next), next);
        }
        return top();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void back() {
        this.stack.pop().pause().stop().destroy();
        this.stack.peek().restart().resume();
    }

    /**
     * Runs the main looper, letting background replies arrive, until the condition holds or the
     * seconds pass; returns whether it held.
     */
    public static boolean waitFor(BooleanSupplier condition, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Waits until every REST call of the activity's service has answered, then runs their
     * callbacks, so that no value fetched before a test's change is drawn after it.
     */
    public static boolean waitForRest(BaseActivity activity) throws ReflectiveOperationException {
        Dispatcher dispatcher = client(activity).dispatcher();
        boolean answered = waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0, 10);
        shadowOf(Looper.getMainLooper()).idle();
        return answered;
    }

    /**
     * Runs the main looper one task at a time until the activity's service sends a REST call, then
     * waits for its answer without running the callback; returns whether one was answered.
     */
    public static boolean sendRestAndHoldAnswers(BaseActivity activity) throws Exception {
        Dispatcher dispatcher = client(activity).dispatcher();
        AtomicBoolean answered = new AtomicBoolean();
        dispatcher.setIdleCallback(() -> answered.set(true));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!answered.get() && System.currentTimeMillis() < end) {
            if (dispatcher.runningCallsCount() == 0 && !main.getNextScheduledTaskTime().isZero()) {
                main.runOneTask();
            } else {
                Thread.sleep(10);
            }
        }
        dispatcher.setIdleCallback(null);
        return answered.get();
    }

    /** The HTTP client behind the activity's REST service. */
    public static OkHttpClient client(BaseActivity activity) throws ReflectiveOperationException {
        Object handler = Proxy.getInvocationHandler(activity.getService());
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        return (OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory();
    }

    public boolean waitForText(String text) {
        return waitFor(() -> text().contains(text), 10);
    }

    /**
     * The text of every shown TextView on the top activity and its open dialog, one a line.
     */
    public String text() {
        StringBuilder out = new StringBuilder();
        collect(top().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("[dialog]\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps the first shown view whose text is the given one (a clickable one first, else the
     * clickable parent of another), on the open dialog first, then follows any activity it started.
     */
    public void tap(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        View view = null;
        for (int pass = 0; pass < 4 && view == null; pass++) {
            View in = pass % 2 == 0 ? root : top().getWindow().getDecorView();
            view = in == null ? null : find(in, text, pass < 2);
        }
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\":\n" + text());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> false, 0.3);
        follow();
    }

    private static View find(View view, String text, boolean clickable) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)
                && (view.isClickable() || !clickable)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
