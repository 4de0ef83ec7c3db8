/*
 * Serves the app's HTTP calls in Robolectric tests. One MockWebServer, kept across tests, answers
 * from the replies map and records every request, and start points the app at it. Tests set
 * replies by path and read recorded requests with request. They use waitUntil to pump the main
 * looper while background calls complete.
 */
package com.sj33333.wisdomtown.lecong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;

/**
 * The tests' portal: a MockWebServer answering by path (with or without the query), and the
 * bounded wait on the main looper.
 */
public class Portal {
    /**
     * Keyed by path as the server sees it, with or without the query; concurrent because the
     * server thread reads it while the test thread writes.
     */
    public static final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    /**
     * Appended on the server thread in arrival order; copy-on-write lets the test stream it while
     * requests still arrive.
     */
    public static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private static MockWebServer server;

    /**
     * Clears the replies and requests, points App at the server and lets bound views take clicks
     * again (ButterKnife's debouncing flag outlives a test that ends right after a click).
     */
    public static void start() throws Exception {
        // Created once and reused by later tests in the same JVM, so its URL stays the same.
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    requests.add(request);
                    // An exact path with query wins: /api/news?id=1 uses its own reply if set,
                    // else the one under /api/news, else 404.
                    MockResponse reply = replies.get(request.getPath());
                    if (reply == null) {
                        reply = replies.get(request.getPath().split("\\?")[0]);
                    }
                    return reply != null ? reply : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
        }
        replies.clear();
        requests.clear();
        // Set before the application's onCreate runs again, so anything it builds from portal.url
        // sees this server.
        System.setProperty("portal.url", server.url("/").toString());
        RuntimeEnvironment.getApplication().onCreate();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    public static void reply(String path, int code, String body) {
        replies.put(path, new MockResponse().setResponseCode(code).setBody(body));
    }

    public static void reply(String path, String body) {
        reply(path, 200, body);
    }

    public static RecordedRequest request(String path) {
        waitUntil(() -> requests.stream().anyMatch(r -> r.getPath().startsWith(path)));
        // Matching is by prefix, so /api/home/banner matches any id; reduce keeps the most recent
        // match.
        return requests.stream().filter(r -> r.getPath().startsWith(path)).reduce((a, b) -> b).get();
    }

    /**
     * Runs the main looper until done, for 10 s at most.
     */
    public static void waitUntil(BooleanSupplier done) {
        // A 10 s deadline; each pass advances the looper 10 ms on its clock and sleeps 10 ms of
        // real time so server threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
