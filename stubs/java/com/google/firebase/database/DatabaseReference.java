/*
 * Stand-in for the Firebase Realtime Database client's reference: a location in the local database
 * server's tree. Listeners read it over the REST form (GET <url>/<path>.json) on a background
 * thread and are called back on the main thread; a value listener reads it again every second while
 * it is attached and is called when the JSON has changed.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import localdb.DatabaseServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DatabaseReference {

    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "database-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    /** Every attached listener, so that any reference to the same location can remove it. */
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();

    /** Segments joined with '/', "" for the root. */
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** The reference at a relative path, which may hold '/'. */
    public DatabaseReference child(String path) {
        StringBuilder joined = new StringBuilder(this.path);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append('/');
                }
                joined.append(segment);
            }
        }
        return new DatabaseReference(joined.toString());
    }

    /** Calls the listener with the current value now and again whenever it changes, until removed. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(this, listener, false);
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.add(registration);
        }
        registration.future = POOL.scheduleWithFixedDelay(registration, 0, 1, TimeUnit.SECONDS);
        return listener;
    }

    /** Calls the listener once with the current value, or onCancelled when the server can't be read. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Registration registration = new Registration(this, listener, true);
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.add(registration);
        }
        POOL.execute(registration);
    }

    /** Stops calling the listener at this location; a listener that is not attached is ignored. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (REGISTRATIONS) {
            Iterator<Registration> iterator = REGISTRATIONS.iterator();
            while (iterator.hasNext()) {
                Registration registration = iterator.next();
                if (registration.listener == listener && registration.reference.path.equals(this.path)) {
                    registration.detach();
                    iterator.remove();
                }
            }
        }
    }

    /** The absolute URL of this location: DatabaseServer.url() for the root, url()/a/b below it. */
    @Override
    public String toString() {
        StringBuilder url = new StringBuilder(DatabaseServer.url());
        if (!this.path.isEmpty()) {
            for (String segment : this.path.split("/")) {
                url.append('/').append(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"));
            }
        }
        return url.toString();
    }

    private String key() {
        return this.path.isEmpty() ? null : this.path.substring(this.path.lastIndexOf('/') + 1);
    }

    /** The JSON text at this location, read over the REST form. */
    private String read() throws IOException {
        String url = toString() + (this.path.isEmpty() ? "/.json" : ".json");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " from " + url);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void unregister(Registration registration) {
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.remove(registration);
        }
    }

    /** One listener at one location: runs on the pool, delivers on the main thread. */
    private static final class Registration implements Runnable {
        private final DatabaseReference reference;
        private final ValueEventListener listener;
        private final boolean once;
        private volatile boolean attached = true;
        private volatile ScheduledFuture<?> future;
        /** The JSON last handed to the listener; touched by the pool thread only. */
        private String lastJson;

        Registration(DatabaseReference reference, ValueEventListener listener, boolean once) {
            this.reference = reference;
            this.listener = listener;
            this.once = once;
        }

        void detach() {
            this.attached = false;
            if (this.future != null) {
                this.future.cancel(false);
            }
        }

        @Override
        public void run() {
            if (!this.attached) {
                return;
            }
            final String json;
            final DataSnapshot snapshot;
            try {
                json = this.reference.read();
                snapshot = new DataSnapshot(this.reference.key(), JsonParser.parseString(json));
            } catch (IOException | RuntimeException e) {
                // A value listener just tries again at the next poll.
                if (this.once) {
                    final DatabaseError error = new DatabaseError();
                    post(() -> this.listener.onCancelled(error));
                }
                return;
            }
            if (json.equals(this.lastJson)) {
                return;
            }
            this.lastJson = json;
            post(() -> this.listener.onDataChange(snapshot));
        }

        /** Runs the call on the main thread if the listener is still attached then. */
        private void post(Runnable call) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!this.attached) {
                    return;
                }
                if (this.once) {
                    this.attached = false;
                    unregister(this);
                }
                call.run();
            });
        }
    }
}
