// Replacement for the app's PHP backend, which can't be had here: a small in-memory server with the
// same paths and JSON replies, serving http on 127.0.0.1:80 and https on 127.0.0.1:443. Posts,
// videos, the version, the privacy policy and a first user come from stubs/backend/backend-data.json;
// users and favourites made while it runs stay in memory. The tests and StartApp start it in-process;
// tests can count its requests and have it answer with an error page, as a failing PHP script does.
package com.priravik.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    static final Path DIR = Paths.get("stubs/backend");
    private static HttpServer http;
    private static HttpsServer https;

    static JsonObject data;
    /** Users by email: id, email, password (null after a social sign-up), name. */
    static final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Favourites by user id and type ("1" remedies, "2" articles): id to title. */
    static final Map<String, Map<String, String>> favourites = new HashMap<>();
    static String version;
    /** Requests per path, and how many of the next replies per path come out broken, and how. */
    static final Map<String, Integer> requests = new HashMap<>();
    static final Map<String, Integer> broken = new HashMap<>();
    static final Map<String, String> brokenBody = new HashMap<>();

    /** Starts the server once; each call starts the data over from the data file. */
    public static synchronized void start() throws Exception {
        data = JsonParser.parseString(new String(Files.readAllBytes(DIR.resolve("backend-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        users.clear();
        favourites.clear();
        requests.clear();
        broken.clear();
        brokenBody.clear();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("email").getAsString(), user.getAsJsonObject());
        }
        version = data.getAsJsonObject("version").get("version").getAsString();
        if (http != null) return;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", Backend::handle);
            server.start();
        }
    }

    /** The version that /version.php names, as a newer release would. */
    public static void setVersion(String newVersion) {
        version = newVersion;
    }

    /** The next count replies to path are body, as from a failing PHP script; its count starts over. */
    public static synchronized void breakReplies(String path, int count, String body) {
        broken.put(path, count);
        brokenBody.put(path, body);
        requests.put(path, 0);
    }

    public static synchronized int requests(String path) {
        return requests.getOrDefault(path, 0);
    }

    /** Under Robolectric Conscrypt comes first, and the JDK's own TLS classes can't start. */
    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/backend.p12")) {
            keyStore.load(in, "backend".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "backend".toCharArray());
        SSLContext context = Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", Security.getProvider("Conscrypt")) : SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/images/") && Files.exists(DIR.resolve(path.substring(1)))) {
            body = Files.readAllBytes(DIR.resolve(path.substring(1)));
            type = "image/png";
        } else {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String error = brokenReply(path);
            body = (error != null ? error : new Gson().toJson(reply(path, form))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized String brokenReply(String path) {
        requests.merge(path, 1, Integer::sum);
        return broken.merge(path, -1, Integer::sum) >= 0 ? brokenBody.get(path) : null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static JsonObject status(boolean ok, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", ok ? "1" : "0");
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject withUser(JsonObject reply, JsonObject user) {
        JsonObject id = new JsonObject();
        id.addProperty("id", user.get("id").getAsString());
        reply.add("user", id);
        return reply;
    }

    private static JsonObject withData(JsonObject reply, JsonElement data) {
        reply.add("data", data);
        return reply;
    }

    static synchronized JsonObject reply(String path, Map<String, String> form) {
        String email = form.getOrDefault("user_email", "");
        JsonObject user = users.get(email);
        switch (path) {
            case "/login.php":
                if (user == null || user.get("password").isJsonNull() || !user.get("password").getAsString().equals(form.get("user_pass")))
                    return status(false, "Invalid email or password.");
                return withUser(status(true, "Login successful."), user);
            case "/registration.php":
                return register(form, user);
            case "/lostpassword.php":
                return user == null ? status(false, "This email is not registered.")
                        : status(true, "A new password has been sent to your email.");
            case "/change_password.php":
                return changePassword(form);
            case "/user_favourite.php":
                return userFavourites(form.getOrDefault("user_id", ""), form.getOrDefault("type", "1"));
            case "/fav_unfav.php": {
                Map<String, String> list = favouritesOf(form.getOrDefault("user_id", ""), form.getOrDefault("type", "1"));
                if ("1".equals(form.get("is_fav"))) {
                    list.put(form.getOrDefault("dise_id", ""), form.getOrDefault("dise_title", ""));
                    return status(true, "Added to favourites.");
                }
                list.remove(form.getOrDefault("dise_id", ""));
                return status(true, "Removed from favourites.");
            }
            case "/postlist.php":
                return posts(form);
            case "/videos.php":
                return withData(status(true, ""), data.get("videos"));
            case "/version.php": {
                JsonObject current = data.getAsJsonObject("version").deepCopy();
                current.addProperty("version", version);
                return withData(status(true, ""), current);
            }
            case "/privacy_policy.php":
                return withData(status(true, ""), data.get("privacy"));
            default:
                return status(false, "Unknown request.");
        }
    }

    private static JsonObject register(Map<String, String> form, JsonObject user) {
        String email = form.getOrDefault("user_email", "");
        boolean social = !form.getOrDefault("gmail_id", "").isEmpty() || !form.getOrDefault("facebook_id", "").isEmpty();
        if (social && user != null) return withUser(status(true, "Welcome back."), user);
        if (user != null) return status(false, "This email is already registered.");
        if (email.isEmpty()) return status(false, "Please enter your email.");
        if (!social && (form.getOrDefault("user_pass", "").isEmpty() || !form.get("user_pass").equals(form.get("user_pass_confirm"))))
            return status(false, "Passwords do not match.");
        user = new JsonObject();
        user.addProperty("id", String.valueOf(users.size() + 1));
        user.addProperty("email", email);
        user.add("password", social ? null : new JsonPrimitive(form.get("user_pass")));
        user.addProperty("name", (form.getOrDefault("user_first", "") + " " + form.getOrDefault("user_last", "")).trim());
        users.put(email, user);
        return withUser(status(true, "Registration successful."), user);
    }

    private static JsonObject userById(String id) {
        for (JsonObject user : users.values()) {
            if (user.get("id").getAsString().equals(id)) return user;
        }
        return null;
    }

    private static JsonObject changePassword(Map<String, String> form) {
        JsonObject user = userById(form.getOrDefault("user_id", ""));
        if (user == null) return status(false, "Please login first.");
        if (user.get("password").isJsonNull() || !user.get("password").getAsString().equals(form.get("user_old_pass")))
            return status(false, "Your old password is wrong.");
        if (form.getOrDefault("user_pass", "").isEmpty() || !form.get("user_pass").equals(form.get("user_pass_confirm")))
            return status(false, "Passwords do not match.");
        user.addProperty("password", form.get("user_pass"));
        return status(true, "Your password has been changed.");
    }

    private static Map<String, String> favouritesOf(String userId, String type) {
        return favourites.computeIfAbsent(userId + "/" + type, k -> new LinkedHashMap<>());
    }

    private static JsonObject userFavourites(String userId, String type) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> favourite : favouritesOf(userId, type).entrySet()) {
            if (type.equals("2")) {
                JsonObject post = post(favourite.getKey(), userId);
                if (post != null) list.add(post);
            } else {
                JsonObject item = new JsonObject();
                item.addProperty("dise_id", Integer.parseInt(favourite.getKey()));
                item.addProperty("dise_title", favourite.getValue());
                list.add(item);
            }
        }
        return list.size() == 0 ? status(false, "No favourites yet.") : withData(status(true, ""), list);
    }

    /** The post as the app reads it, with isFav for the given user; null if unknown. */
    private static JsonObject post(String id, String userId) {
        for (JsonElement element : data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("id").getAsString().equals(id)) {
                JsonObject copy = post.deepCopy();
                copy.remove("cat");
                copy.addProperty("isFav", favouritesOf(userId, "2").containsKey(id) ? "1" : "0");
                return copy;
            }
        }
        return null;
    }

    private static JsonObject posts(Map<String, String> form) {
        String userId = form.getOrDefault("user_id", "");
        if (form.containsKey("post_id")) {
            JsonObject post = post(form.get("post_id"), userId);
            return post == null ? status(false, "This post is not found.") : withData(status(true, ""), post);
        }
        List<JsonObject> inCategory = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("posts")) {
            if (element.getAsJsonObject().get("cat").getAsString().equals(form.get("cat"))) {
                inCategory.add(post(element.getAsJsonObject().get("id").getAsString(), userId));
            }
        }
        if (inCategory.isEmpty()) return status(false, "No posts in this category.");
        int size = Integer.parseInt(form.getOrDefault("size", "10"));
        int from = (Integer.parseInt(form.getOrDefault("from", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, inCategory.size()); i++) page.add(inCategory.get(i));
        return withData(status(true, ""), page);
    }
}
