/*
 * Stand-in for the cross-promotion and update servers: a small HTTP server on this machine that
 * answers the feed and version requests with the JSON its caller gives it, and serves the ad
 * image bytes it is given under any name. It remembers each request's path and query.
 */
package com.sellario.standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PromotionServer {
    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<String>();
    private volatile String feed = "{\"ads\":[],\"req_days\":[]}";
    private volatile String version = "{\"vcode\":0,\"req_days\":[]}";
    private volatile byte[] image = new byte[0];

    private PromotionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feed", exchange -> answer(exchange, feed.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/check", exchange -> answer(exchange, version.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/image", exchange -> answer(exchange, image));
        server.start();
    }

    /**
     * Starts a server on a free loopback port and points the app's feed and version settings at it.
     */
    public static PromotionServer start() throws IOException {
        PromotionServer promotion = new PromotionServer();
        System.setProperty("promotion.feed.url", promotion.url("/feed"));
        System.setProperty("promotion.version.url", promotion.url("/check"));
        return promotion;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void setFeed(String json) {
        feed = json;
    }

    public void setVersion(String json) {
        version = json;
    }

    public void setImage(byte[] bytes) {
        image = bytes;
    }

    /**
     * The path and query of every request so far, oldest first.
     */
    public List<String> getRequests() {
        return requests;
    }

    private void answer(HttpExchange exchange, byte[] body) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
