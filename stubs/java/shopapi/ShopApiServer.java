// Stand-in for the shop API server that the app's code names (https://api.shop.example/), which can't be had:
// a small HTTP server on 127.0.0.1 that computes each answer from the data file stubs/shop-data.json
// (filter, sort, page, prefix match, rush times from the clock) and serves the pictures and files beside it.
// Start: mvn -q compile exec:java [-Dexec.args="8080 stubs/shop-data.json"]; point the app at it with -Dshop.api.url.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopApiServer {
    private static final int PAGE_SIZE = 20;
    private final JsonObject data;
    private final Path dir;
    private HttpServer http;

    public ShopApiServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        dir = dataFile.toAbsolutePath().getParent();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/shop-data.json");
        System.out.println("shop API stand-in at " + new ShopApiServer(file).start(port));
    }

    /** Starts on 127.0.0.1 (port 0: any free one) and returns the base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api", this::api);
        http.createContext("/img/", this::file);
        http.createContext("/files/", this::file);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void file(HttpExchange exchange) throws IOException {
        Path path = dir.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (path.startsWith(dir) && Files.isRegularFile(path)) {
            send(exchange, Files.readAllBytes(path));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        TreeMap<String, String> raw = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            raw.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        String sign = raw.remove("sign");
        Map<String, String> params = new TreeMap<>();
        raw.forEach((key, value) -> params.put(key, URLDecoder.decode(value, StandardCharsets.UTF_8)));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonElement result = md5(join(raw)).equals(sign) ? answer(params, base) : null;
        JsonObject body = new JsonObject();
        body.addProperty("status", result == null ? 1 : 0);
        body.add("data", result);
        send(exchange, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The data of route r, or null for an unknown route or item. */
    private JsonElement answer(Map<String, String> params, String base) {
        String keyword = params.getOrDefault("kw", "");
        switch (params.getOrDefault("r", "")) {
            case "index/title":
                JsonObject title = new JsonObject();
                title.addProperty("logo", base + "img/logo.png");
                title.add("hot_word", data.getAsJsonArray("hot_words").get(0));
                return title;
            case "index/float":
                JsonObject ad = data.getAsJsonObject("float_ad").deepCopy();
                ad.addProperty("image", base + ad.get("image").getAsString());
                ad.addProperty("link", base + ad.get("link").getAsString());
                return ad;
            case "index/classify":
                return withUrls(data.getAsJsonArray("classify"), base, "icon");
            case "goods/navigation":
                return withUrls(data.getAsJsonArray("navigation"), base, "image", "link");
            case "goods/new":
                int days = data.get("new_days").getAsInt();
                return goods(g -> g.get("age_days").getAsInt() <= days, Comparator.comparingInt(g -> g.get("age_days").getAsInt()), params, base);
            case "goods/list":
                Comparator<JsonObject> order = "price".equals(params.get("sort"))
                        ? Comparator.comparingDouble(g -> g.get("price").getAsDouble())
                        : Comparator.comparingInt(g -> -g.get("sales").getAsInt());
                return goods(g -> g.get("cid").getAsString().equals(params.get("cid")), order, params, base);
            case "goods/nine":
                return nine(params, base);
            case "ddq/every":
                return rush("1".equals(params.get("rob")), base);
            case "ddq/miu":
                for (JsonElement item : data.getAsJsonArray("rush")) {
                    if (item.getAsJsonObject().get("id").getAsString().equals(params.get("id"))) {
                        JsonObject link = new JsonObject();
                        link.addProperty("url", base + "item?id=" + params.get("id"));
                        return link;
                    }
                }
                return null;
            case "app/version":
                JsonObject version = data.getAsJsonObject("version").deepCopy();
                version.addProperty("apk", base + version.get("apk").getAsString());
                return version;
            case "search/hot":
                return data.getAsJsonArray("hot_words");
            case "search/category":
                JsonArray names = new JsonArray();
                data.getAsJsonArray("classify").forEach(c -> names.add(c.getAsJsonObject().get("title")));
                return names;
            case "search/relative":
                JsonArray words = new JsonArray();
                List<String> candidates = new ArrayList<>();
                data.getAsJsonArray("hot_words").forEach(w -> candidates.add(w.getAsString()));
                data.getAsJsonArray("goods").forEach(g -> candidates.add(g.getAsJsonObject().get("title").getAsString()));
                candidates.stream().filter(w -> !keyword.isEmpty() && w.startsWith(keyword)).distinct().limit(10).forEach(w -> {
                    JsonObject word = new JsonObject();
                    word.addProperty("val", w);
                    words.add(word);
                });
                return words;
            default:
                return null;
        }
    }

    private JsonArray withUrls(JsonArray items, String base, String... fields) {
        JsonArray copy = items.deepCopy();
        for (JsonElement item : copy) {
            for (String field : fields) {
                item.getAsJsonObject().addProperty(field, base + item.getAsJsonObject().get(field).getAsString());
            }
        }
        return copy;
    }

    /** The goods that pass the filter, in the order, page "page" (from 1) of PAGE_SIZE, as the app shows them. */
    private JsonArray goods(Predicate<JsonObject> filter, Comparator<JsonObject> order, Map<String, String> params, String base) {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        List<JsonObject> found = new ArrayList<>();
        data.getAsJsonArray("goods").forEach(g -> found.add(g.getAsJsonObject()));
        JsonArray shown = new JsonArray();
        found.stream().filter(filter).sorted(order).skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(g -> {
            JsonObject cell = new JsonObject();
            cell.add("id", g.get("id"));
            cell.add("title", g.get("title"));
            cell.add("price", g.get("price"));
            cell.addProperty("pic", base + "img/goods.png");
            cell.addProperty("link", base + "item?id=" + g.get("id").getAsString());
            shown.add(cell);
        });
        return shown;
    }

    /** goods/nine: the price band the tab's name begins with, above the band before it, cheapest first. */
    private JsonArray nine(Map<String, String> params, String base) {
        Matcher number = Pattern.compile("^\\d+(\\.\\d+)?").matcher(params.getOrDefault("tab", ""));
        if (!number.find()) {
            return new JsonArray();
        }
        double max = Double.parseDouble(number.group());
        double min = 0;
        for (JsonElement band : data.getAsJsonArray("nine_bands")) {
            if (band.getAsDouble() < max) {
                min = Math.max(min, band.getAsDouble());
            }
        }
        double low = min;
        return goods(g -> g.get("price").getAsDouble() > low && g.get("price").getAsDouble() <= max,
                Comparator.comparingDouble(g -> g.get("price").getAsDouble()), params, base);
    }

    /**
     * ddq/every: rounds last round_hours and start at multiples of it from midnight; an item's "round" counts
     * from the round running now (0). rob 1: the items of the running round, else the rounds to come.
     */
    private JsonArray rush(boolean running, String base) {
        int hours = data.get("round_hours").getAsInt();
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime roundStart = now.toLocalDate().atStartOfDay().plusHours(now.getHour() / hours * hours);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("rush")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            int round = item.remove("round").getAsInt();
            if ((round == 0) == running) {
                item.addProperty("start_time", roundStart.plusHours((long) round * hours).format(format));
                item.addProperty("qiang_sort", String.format("%02d:00:00", hours));
                item.addProperty("server_time", now.atZone(ZoneId.systemDefault()).toEpochSecond());
                item.addProperty("pic", base + "img/goods.png");
                items.add(item);
            }
        }
        return items;
    }

    private static String join(Map<String, String> sorted) {
        StringBuilder joined = new StringBuilder();
        sorted.forEach((key, value) -> joined.append(joined.length() == 0 ? "" : "&").append(key).append('=').append(value));
        return joined.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
