// Stand-in for the app's backend, which cannot be had here: a small HTTP server (JDK only) that
// answers the app's requests from the data file stubs/data.json, read again on every request.
//   GET  /data          the app data ("app" in the data file)
//   POST /ongkir/local  asal, tujuan (location ids), berat (grams): couriers' services with costs
//   POST /ongkir/inter  the same for an international origin and destination
//   POST /lacak         resi, kurir: the tracking record, 404 when the data file has none
//   POST /share         wilayah, list, additional: stored in memory, answers a new key
// Start: java stubs/StubServer.java [port] [data file]   (default 8080, stubs/data.json)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    static final Map<String, Map<String, String>> shared = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/data.json"));
        System.out.println("Stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Listens on 127.0.0.1 at port (0: a free one). */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataFile);
            } catch (RuntimeException e) {
                send(exchange, 400, "{\"error\":\"" + e.getMessage() + "\"}");
            }
        });
        server.start();
        return server;
    }

    @SuppressWarnings("unchecked")
    static void handle(HttpExchange exchange, Path dataFile) throws IOException {
        Map<String, Object> data = (Map<String, Object>) new Json(Files.readString(dataFile)).value();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, Object> app = (Map<String, Object>) data.get("app");
        switch (exchange.getRequestURI().getPath()) {
            case "/data":
                send(exchange, 200, Json.write(app));
                break;
            case "/ongkir/local":
                send(exchange, 200, Json.write(ongkir(data, "local", zone(app, "lokasi", form.get("asal")),
                        zone(app, "lokasi", form.get("tujuan")), form.get("berat"))));
                break;
            case "/ongkir/inter":
                send(exchange, 200, Json.write(ongkir(data, "inter", zone(app, "inter_origin", form.get("asal")),
                        zone(app, "inter_destination", form.get("tujuan")), form.get("berat"))));
                break;
            case "/lacak":
                for (Map<String, Object> record : (List<Map<String, Object>>) data.get("lacak")) {
                    if (record.get("resi").equals(form.get("resi")) && record.get("kurir").equals(form.get("kurir"))) {
                        send(exchange, 200, Json.write(record));
                        return;
                    }
                }
                send(exchange, 404, "{\"error\":\"resi tidak ditemukan\"}");
                break;
            case "/share":
                String key = UUID.randomUUID().toString().substring(0, 8);
                synchronized (shared) {
                    shared.put(key, form);
                }
                send(exchange, 200, key);
                break;
            default:
                send(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    /**
     * Every service of that kind, its cost the rate per kg times the started kilograms times one
     * more than the zones between origin and destination, grouped by courier.
     */
    @SuppressWarnings("unchecked")
    static List<Object> ongkir(Map<String, Object> data, String kind, int zoneFrom, int zoneTo, String berat) {
        long kg = Math.max(1, (Long.parseLong(berat) + 999) / 1000);
        Map<String, List<Object>> services = new LinkedHashMap<>();
        for (Map<String, Object> rate : (List<Map<String, Object>>) data.get("tarif")) {
            if (!rate.get("jenis").equals(kind)) {
                continue;
            }
            Map<String, Object> service = new LinkedHashMap<>();
            service.put("name", rate.get("layanan"));
            service.put("description", rate.get("deskripsi"));
            service.put("currency", "Rp");
            service.put("cost", (Long) rate.get("per_kg") * kg * (1 + Math.abs(zoneFrom - zoneTo)));
            service.put("est", rate.get("est"));
            services.computeIfAbsent((String) rate.get("kurir"), k -> new ArrayList<>()).add(service);
        }
        List<Object> result = new ArrayList<>();
        for (Map.Entry<String, List<Object>> entry : services.entrySet()) {
            Map<String, Object> kurir = new LinkedHashMap<>();
            kurir.put("name", entry.getKey());
            kurir.put("listService", entry.getValue());
            result.add(kurir);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    static int zone(Map<String, Object> app, String list, String id) {
        for (Map<String, Object> place : (List<Map<String, Object>>) app.get(list)) {
            if (place.get("id").equals(id)) {
                return ((Long) place.get("zona")).intValue();
            }
        }
        throw new IllegalArgumentException("unknown place " + id);
    }

    static Map<String, String> form(String body) {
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

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Just enough JSON: objects, arrays, strings, whole numbers, booleans and null. */
    static class Json {
        final String text;
        int at;

        Json(String text) {
            this.text = text;
        }

        Object value() {
            skip();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                while (skip() != '}') {
                    String key = (String) value();
                    skip();
                    at++; // ':'
                    map.put(key, value());
                    if (skip() == ',') at++;
                }
                at++;
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                while (skip() != ']') {
                    list.add(value());
                    if (skip() == ',') at++;
                }
                at++;
                return list;
            }
            if (c == '"') {
                StringBuilder s = new StringBuilder();
                for (at++; text.charAt(at) != '"'; at++) {
                    if (text.charAt(at) == '\\') {
                        char e = text.charAt(++at);
                        s.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
                    } else {
                        s.append(text.charAt(at));
                    }
                }
                at++;
                return s.toString();
            }
            int start = at;
            while (at < text.length() && ",}] \n\r\t".indexOf(text.charAt(at)) < 0) at++;
            String word = text.substring(start, at);
            return word.equals("true") ? Boolean.TRUE : word.equals("false") ? Boolean.FALSE
                    : word.equals("null") ? null : (Object) Long.parseLong(word);
        }

        char skip() {
            while (Character.isWhitespace(text.charAt(at))) at++;
            return text.charAt(at);
        }

        @SuppressWarnings("unchecked")
        static String write(Object value) {
            if (value instanceof Map) {
                StringBuilder s = new StringBuilder("{");
                for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                    s.append(s.length() > 1 ? "," : "").append(write(e.getKey())).append(':').append(write(e.getValue()));
                }
                return s.append('}').toString();
            }
            if (value instanceof List) {
                StringBuilder s = new StringBuilder("[");
                for (Object item : (List<Object>) value) {
                    s.append(s.length() > 1 ? "," : "").append(write(item));
                }
                return s.append(']').toString();
            }
            if (value instanceof String) {
                return '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
            }
            return String.valueOf(value);
        }
    }
}
