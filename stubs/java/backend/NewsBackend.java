/*
 * Routes each request through handle by its path segments: images by file name, articles through
 * articles and withLinks, messages newest first up to a limit, and registrations in a concurrent
 * map keyed by registrationId. Articles are sorted newest first once, when constructed, so each
 * query only filters and pages them. A RuntimeException while handling a request answers 400 with
 * the exception's text.
 */
package backend;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had here: one small HTTP server on 127.0.0.1
 * that answers the news API, the registration endpoint and the message endpoint under
 * /_ah/api/, from an articles file that it is given, and serves the images in the "images"
 * folder beside that file under /images/. Registrations are kept in memory while it runs.
 *
 * <p>Start it with {@code java -cp <classes> backend.NewsBackend [port] [articles file]}.
 */
public final class NewsBackend {
    private static final JsonFactory JSON = JacksonFactory.getDefaultInstance();

    private final List<Map<String, Object>> articles = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
    private final Map<String, GenericJson> registrations = new ConcurrentHashMap<String, GenericJson>();
    private final File images;
    private final HttpServer server;

    @SuppressWarnings("unchecked")
    public NewsBackend(File articlesFile, int port) throws IOException {
        try (InputStream in = new FileInputStream(articlesFile)) {
            GenericJson data = JSON.fromInputStream(in, GenericJson.class);
            articles.addAll((List<Map<String, Object>>) data.get("articles"));
            messages.addAll((List<Map<String, Object>>) data.get("messages"));
        }
        articles.sort((a, b) -> Long.compare(created(b), created(a)));
        images = new File(articlesFile.getAbsoluteFile().getParentFile(), "images");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root URL of the three endpoints, for the endpoint setting. */
    public String rootUrl() {
        return base() + "/_ah/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        try {
            if (path[0].equals("images") && path.length == 2) {
                File image = new File(images, path[1]);
                send(exchange, image.isFile() ? 200 : 404, "image/png", image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0]);
            } else if (path.length >= 6 && path[2].equals("newsApi") && path[4].equals("articles")) {
                sendJson(exchange, 200, items(articles(path, query)));
            } else if (path.length == 5 && path[2].equals("messageEndpoint") && path[4].equals("messagedata")) {
                int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
                List<Map<String, Object>> latest = new ArrayList<Map<String, Object>>(messages);
                latest.sort((a, b) -> Long.compare(number(b.get("timestamp")), number(a.get("timestamp"))));
                sendJson(exchange, 200, items(latest.subList(0, Math.min(limit, latest.size()))));
            } else if (path.length >= 5 && path[2].equals("registrationendpoint")) {
                registration(exchange, method, path);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The articles of a provider and category (0 = all), newest first, filtered and paged. */
    private List<Map<String, Object>> articles(String[] path, Map<String, String> query) {
        long provider = Long.parseLong(path[5]);
        long category = path.length > 6 ? Long.parseLong(path[6]) : 0;
        long since = Long.parseLong(query.getOrDefault("since", String.valueOf(Long.MIN_VALUE)));
        long min = Long.parseLong(query.getOrDefault("min", String.valueOf(Long.MAX_VALUE)));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        int skip = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * limit;
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> article : articles) {
            long created = created(article);
            if (number(article.get("provider")) == provider
                    && (category == 0 || number(article.get("category")) == category)
                    && created > since && created < min) {
                found.add(withLinks(article));
            }
        }
        return found.subList(Math.min(skip, found.size()), Math.min(skip + limit, found.size()));
    }

    /** A copy of the article whose image links that name this server's images are absolute. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> withLinks(Map<String, Object> article) {
        Map<String, Object> copy = new HashMap<String, Object>(article);
        Object thumbnail = copy.get("thumbnailImage");
        if (thumbnail instanceof String && ((String) thumbnail).startsWith("/")) {
            copy.put("thumbnailImage", base() + thumbnail);
        }
        if (copy.get("images") instanceof List) {
            List<String> links = new ArrayList<String>();
            for (String link : (List<String>) copy.get("images")) {
                links.add(link.startsWith("/") ? base() + link : link);
            }
            copy.put("images", links);
        }
        return copy;
    }

    private void registration(HttpExchange exchange, String method, String[] path) throws IOException {
        String id = path.length > 5 ? path[5] : null;
        if (method.equals("GET") && path[4].equals("getRegistration")) {
            GenericJson registration = registrations.get(id);
            if (registration == null) {
                sendJson(exchange, 404, error(404, "No registration " + id));
            } else {
                sendJson(exchange, 200, registration);
            }
        } else if (method.equals("POST") && path[4].equals("insertRegistration")) {
            GenericJson registration = JSON.fromInputStream(exchange.getRequestBody(), GenericJson.class);
            registrations.put((String) registration.get("registrationId"), registration);
            sendJson(exchange, 200, registration);
        } else if (method.equals("DELETE") && path[4].equals("removeRegistration")) {
            if (registrations.remove(id) == null) {
                sendJson(exchange, 404, error(404, "No registration " + id));
            } else {
                send(exchange, 204, null, null);
            }
        } else {
            sendJson(exchange, 404, error(404, "Not found"));
        }
    }

    /** A list answer; like the endpoints, it leaves out an empty list of items. */
    private static GenericJson items(List<?> items) {
        GenericJson json = new GenericJson();
        if (!items.isEmpty()) {
            json.put("items", items);
        }
        return json;
    }

    private static GenericJson error(int code, String message) {
        GenericJson detail = new GenericJson();
        detail.put("code", code);
        detail.put("message", message);
        GenericJson json = new GenericJson();
        json.put("error", detail);
        return json;
    }

    private static long created(Map<String, Object> article) {
        return DateTime.parseRfc3339((String) article.get("created")).getValue();
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, int status, Object json) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", JSON.toByteArray(json));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File file = new File(args.length > 1 ? args[1] : "stubs/articles.json");
        NewsBackend backend = new NewsBackend(file, port);
        System.out.println("News backend at " + backend.rootUrl() + " serving " + file);
    }
}
