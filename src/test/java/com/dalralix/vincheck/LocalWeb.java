/*
 * The constructor starts the server on a port the system picks. It then swaps Fuel's process-wide
 * client for one that rewrites each URL with local and sends it through the previous client. The
 * handler runs on the server's thread, hence the concurrent collections. close puts the previous
 * client back, so use this in try-with-resources; otherwise later tests keep sending to a stopped
 * server.
 */
package com.dalralix.vincheck;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.kittinunf.fuel.core.Client;
import com.github.kittinunf.fuel.core.FuelManager;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;

/**
 * The web sites of a test, served from this machine: an HTTP server on 127.0.0.1 whose pages the
 * test sets by "host/path" prefix (404 for others), and the app's HTTP client (Fuel) sending every
 * request there, as http://127.0.0.1:port/host/path?query.
 */
public final class LocalWeb implements AutoCloseable {
    public final List<String> requested = new CopyOnWriteArrayList<>();
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private final HttpServer server;
    /**
     * Field initializers run before the constructor body, so this holds the client that was in
     * place before setClient.
     */
    private final Client original = FuelManager.Companion.getInstance().getClient();

    public LocalWeb() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Drops the leading slash: a request for /host/a?b=1 gives the target host/a?b=1,
            // which is recorded and matched against the page keys.
            String target = exchange.getRequestURI().toString().substring(1);
            requested.add(exchange.getRequestMethod() + " " + target);
            // The first key that is a prefix of the target wins. ConcurrentHashMap has no fixed
            // order, so when two keys both prefix one target, either may answer.
            String body = pages.entrySet().stream().filter(page -> target.startsWith(page.getKey()))
                    .map(Map.Entry::getValue).findFirst().orElse(null);
            byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
            // The length is the byte count, which differs from the string length once the body has
            // non-ASCII text.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        FuelManager.Companion.getInstance().setClient(new Client() {
            @Override
            public Response executeRequest(Request request) {
                // Rewrites the request in place, then sends it with the previous client.
                request.setUrl(local(request.getUrl()));
                return original.executeRequest(request);
            }

            @Override
            public Object awaitRequest(Request request, Continuation<? super Response> continuation) {
                return Client.DefaultImpls.awaitRequest(this, request, continuation);
            }
        });
    }

    /** The address on this machine that stands for a site's address. */
    public URL local(URL url) {
        try {
            // getFile keeps the path and query, but the scheme and port are dropped. A secure
            // request on port 8443 and a plain one on port 80 with the same host and path
            // therefore reach the same page.
            return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/" + url.getHost() + url.getFile());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** This machine's address, to point a setting at. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public LocalWeb page(String hostAndPath, String body) {
        pages.put(hostAndPath, body);
        return this;
    }

    /** Runs the main thread until the condition holds; fails after the timeout. */
    public static void waitFor(BooleanSupplier condition, long seconds) {
        waitFor(condition, seconds, Duration.ofMillis(50));
    }

    /** The same, the main thread's clock moving by step at a time (for the app's own timeouts). */
    public static void waitFor(BooleanSupplier condition, long seconds, Duration step) {
        // The deadline is wall-clock. Each pass moves the main looper's clock by step and sleeps
        // 20 ms so the server and client threads can progress. With the default 50 ms step, main
        // time moves 50 ms per pass while about 20 ms of real time passes.
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Override
    public void close() {
        // Restores the client before stopping; stop(0) closes at once, without waiting for
        // exchanges in flight.
        FuelManager.Companion.getInstance().setClient(original);
        server.stop(0);
    }
}
