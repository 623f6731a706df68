/*
 * Stand-in for the app's Web API server, which cannot be had. A small HTTP server (the JDK's own)
 * on 127.0.0.1:18080, where the app's baseWebApiURL and baseWebBookURL strings point. It answers
 * every endpoint the app's net/ clients call, serves the salon images and a minimal booking site
 * under /book/. Its state is in memory, seeded from stubs/webapi-data.json; answers are computed
 * from that state and from what was sent. Refusals are an HTTP error status with {"errors": [...]}.
 */
package com.gallarel.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class WebApiServer {

    public static final String BASE = "http://127.0.0.1:18080";
    public static final String DATA_FILE = "stubs/webapi-data.json";

    private static HttpServer server;
    // id -> JSON object, in insertion order
    private static JsonObject salons, customers, messages, reserves;

    /** Starts the server; it runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Web API stand-in listening on " + BASE + "/api/");
    }

    /** Starts the server on 127.0.0.1:18080 (once) and loads the data file afresh. */
    public static synchronized void start() throws IOException {
        reset();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
            server.createContext("/", WebApiServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Drops every change and reloads the data file. */
    public static synchronized void reset() throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        salons = new JsonObject();
        customers = new JsonObject();
        messages = new JsonObject();
        reserves = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("salons")) {
            salons.add(str(e.getAsJsonObject(), "salonCode"), e);
        }
        for (JsonElement e : data.getAsJsonArray("messages")) {
            putMessage(e.toString());
        }
        for (JsonElement e : data.getAsJsonArray("reserves")) {
            putReserve(e.toString());
        }
        // seeded rows count as changed a minute ago, so an app that fetched once gets them no more
        for (JsonObject rows : new JsonObject[] {messages, reserves}) {
            for (Map.Entry<String, JsonElement> e : rows.entrySet()) {
                e.getValue().getAsJsonObject().addProperty("updated", System.currentTimeMillis() - 60000);
            }
        }
    }

    // ---- test hooks ----

    /** Registers a customer as POST /api/customers does, adds the salon, and returns the key. */
    public static synchronized String addCustomer(String name, String tel, String salonCode) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("tel", tel);
        body.addProperty("deviceType", "android");
        String key = register(body);
        addSalon(key, salonCode);
        return key;
    }

    /**
     * Adds or replaces a message, as an entry of the data file's "messages" (messageId, salonCode,
     * receiveDate yyyyMMddHHmmss or days, title, categoryName, categoryColor, imageURL, message);
     * it counts as changed now.
     */
    public static synchronized void putMessage(String json) {
        JsonObject m = JsonParser.parseString(json).getAsJsonObject();
        if (!m.has("receiveDate")) {
            m.addProperty("receiveDate", fmt("yyyyMMddHHmmss", day(m, false)));
        }
        m.add("reads", new JsonObject());
        m.addProperty("updated", System.currentTimeMillis());
        messages.add(str(m, "messageId"), m);
    }

    /**
     * Adds or replaces a reservation, as an entry of the data file's "reserves" (reservId,
     * salonCode, tel, reservDate yyyyMMddHHmmss or days and hour, dispReservDate, person, content,
     * remarks, cancelable); it counts as changed now.
     */
    public static synchronized void putReserve(String json) {
        JsonObject r = JsonParser.parseString(json).getAsJsonObject();
        Date d = day(r, true);
        if (!r.has("reservDate")) {
            r.addProperty("reservDate", fmt("yyyyMMddHHmmss", d));
        }
        if (!r.has("dispReservDate")) {
            r.addProperty("dispReservDate", fmt("yyyy/MM/dd(E) HH:mm", d));
        }
        r.addProperty("updated", System.currentTimeMillis());
        reserves.add(str(r, "reservId"), r);
    }

    /** Takes a salon away, so that its code is refused from now on. */
    public static synchronized void removeSalon(String salonCode) {
        salons.remove(salonCode);
    }

    /** A copy of the customer (name, tel, deviceType, salons, salonCode = current), or null. */
    public static synchronized JsonObject customer(String customerKey) {
        return copy(customers, customerKey);
    }

    /** A copy of the message with "reads" (customerKey -> openDate), or null. */
    public static synchronized JsonObject message(String messageId) {
        return copy(messages, messageId);
    }

    /** A copy of the reservation with "openDate" once read and "cancelled" once cancelled, or null. */
    public static synchronized JsonObject reserve(String reservId) {
        return copy(reserves, reservId);
    }

    // ---- HTTP ----

    private static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] out;
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            JsonObject body = in.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Object answer;
            synchronized (WebApiServer.class) {
                answer = route(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                        query(ex.getRequestURI().getRawQuery()), body);
            }
            if (answer instanceof byte[]) {
                type = "image/png";
                out = (byte[]) answer;
            } else {
                if (answer instanceof String) {
                    type = "text/html; charset=UTF-8";
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refused e) {
            status = e.status;
            out = errors(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = errors(String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /*
     * POST /api/customers {name, tel, deviceType} -> {customer: {customerKey}}
     * PUT  /api/customers/{key} {name, tel, deviceType}; POST /api/customers/{key}/salons {salonCode}
     * PUT  /api/customers/{key}/salon {originalSalonCode, newSalonCode} -> {}
     * GET  /api/salons/{code} -> {salon}; GET /api/messages|reserves?customerKey&salonCode&lastUpdateDate
     * POST /api/messages|reserves/{id}/read {customerKey, openDate}; GET /api/reserves/{id}/cancel?customerKey
     * GET  /images/{salonCode|messageId}.png; /book/{salonCode}/{key}; /book/books?salonCode&customerKey
     */
    private static Object route(String method, String path, Map<String, String> q, JsonObject body) throws IOException {
        String[] g;
        if ((g = at(method, path, "POST", "/api/customers")) != null) {
            JsonObject customer = new JsonObject();
            customer.addProperty("customerKey", register(body));
            JsonObject answer = new JsonObject();
            answer.add("customer", customer);
            return answer;
        } else if ((g = at(method, path, "PUT", "/api/customers/([^/]+)")) != null) {
            JsonObject c = known(customers, g[0], "customer");
            c.addProperty("name", need(body, "name"));
            c.addProperty("tel", need(body, "tel"));
            c.addProperty("deviceType", str(body, "deviceType"));
            return new JsonObject();
        } else if ((g = at(method, path, "POST", "/api/customers/([^/]+)/salons")) != null) {
            addSalon(g[0], need(body, "salonCode"));
            return new JsonObject();
        } else if ((g = at(method, path, "PUT", "/api/customers/([^/]+)/salon")) != null) {
            JsonObject c = known(customers, g[0], "customer");
            known(salons, need(body, "newSalonCode"), "salon");
            if (!need(body, "originalSalonCode").equals(str(c, "salonCode"))) {
                throw new Refused(409, "originalSalonCode is not the customer's salon");
            }
            addSalon(g[0], str(body, "newSalonCode"));
            c.addProperty("salonCode", str(body, "newSalonCode"));
            return new JsonObject();
        } else if ((g = at(method, path, "GET", "/api/salons/([^/]+)")) != null) {
            JsonObject answer = new JsonObject();
            answer.add("salon", pick(known(salons, g[0], "salon"), "salonCode", "salonName", "postalCode",
                    "address", "tel", "fax", "site", "station", "holiday", "businessHours", "channels",
                    "reservSite", "imageURL", "message"));
            return answer;
        } else if ((g = at(method, path, "GET", "/api/messages")) != null) {
            JsonArray list = new JsonArray();
            for (JsonObject m : changed(messages, q)) {
                list.add(pick(m, "messageId", "salonCode", "title", "receiveDate", "categoryName",
                        "categoryColor", "imageURL", "message"));
            }
            JsonObject answer = new JsonObject();
            answer.add("messages", list);
            return answer;
        } else if ((g = at(method, path, "GET", "/api/reserves")) != null) {
            String tel = str(known(customers, q.get("customerKey"), "customer"), "tel");
            JsonArray list = new JsonArray();
            for (JsonObject r : changed(reserves, q)) {
                if (tel.equals(str(r, "tel").replace("-", "")) && !r.has("cancelled")) {
                    JsonObject dto = pick(r, "reservId", "reservDate", "dispReservDate", "person", "content",
                            "remarks", "salonCode");
                    if (!r.has("cancelable") || r.get("cancelable").getAsBoolean()) {
                        dto.addProperty("cancelUrl", BASE + "/api/reserves/" + str(r, "reservId")
                                + "/cancel?customerKey=" + q.get("customerKey"));
                    }
                    list.add(dto);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("reserves", list);
            return answer;
        } else if ((g = at(method, path, "POST", "/api/messages/([^/]+)/read")) != null) {
            JsonObject m = known(messages, g[0], "message");
            known(customers, need(body, "customerKey"), "customer");
            m.getAsJsonObject("reads").addProperty(str(body, "customerKey"), need(body, "openDate"));
            return new JsonObject();
        } else if ((g = at(method, path, "POST", "/api/reserves/([^/]+)/read")) != null) {
            ownReserve(g[0], need(body, "customerKey")).addProperty("openDate", need(body, "openDate"));
            return new JsonObject();
        } else if ((g = at(method, path, "GET", "/api/reserves/([^/]+)/cancel")) != null) {
            ownReserve(g[0], q.get("customerKey")).addProperty("cancelled", fmt("yyyyMMddHHmmss", new Date()));
            return new JsonObject();
        } else if ((g = at(method, path, "GET", "/images/([^/]+)\\.png")) != null) {
            if (!salons.has(g[0]) && !messages.has(g[0])) {
                throw new Refused(404, "unknown image");
            }
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 256; i++) {
                image.setRGB(i % 16, i / 16, new Color(g[0].hashCode() | 0x404040).getRGB());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } else if ((g = at(method, path, "GET", "/book/books")) != null) {
            JsonObject s = known(salons, q.get("salonCode"), "salon");
            String tel = str(known(customers, q.get("customerKey"), "customer"), "tel");
            StringBuilder html = new StringBuilder("<h1>" + str(s, "salonName") + " ご予約一覧</h1><ul>");
            for (Map.Entry<String, JsonElement> e : reserves.entrySet()) {
                JsonObject r = e.getValue().getAsJsonObject();
                if (str(r, "salonCode").equals(q.get("salonCode")) && tel.equals(str(r, "tel").replace("-", ""))
                        && !r.has("cancelled")) {
                    html.append("<li>").append(str(r, "dispReservDate")).append(" ").append(str(r, "content"));
                }
            }
            return page(html.append("</ul>").toString());
        } else if ((g = at(method, path, "GET", "/book/([^/]+)/([^/]+)")) != null) {
            JsonObject s = known(salons, g[0], "salon");
            known(customers, g[1], "customer");
            return page("<h1>" + str(s, "salonName") + " ご予約</h1>"
                    + "<p><a href=\"" + BASE + "/book/books?salonCode=" + g[0] + "&customerKey=" + g[1]
                    + "\">ご予約一覧</a></p>"
                    + "<p><a href=\"tel:" + str(s, "tel") + "\">電話で予約</a></p>"
                    + "<p><a href=\"mailto:" + str(s, "mail") + "\">メールで問い合わせ</a></p>"
                    + "<p><a href=\"" + str(s, "site") + "\">ホームページ</a></p>");
        }
        throw new Refused(404, "no such endpoint: " + method + " " + path);
    }

    // ---- state ----

    private static String register(JsonObject body) {
        JsonObject c = new JsonObject();
        String key = UUID.randomUUID().toString().replace("-", "");
        c.addProperty("customerKey", key);
        c.addProperty("name", need(body, "name"));
        c.addProperty("tel", need(body, "tel"));
        c.addProperty("deviceType", str(body, "deviceType"));
        c.add("salons", new JsonArray());
        customers.add(key, c);
        return key;
    }

    private static void addSalon(String customerKey, String salonCode) {
        JsonObject c = known(customers, customerKey, "customer");
        known(salons, salonCode, "salon");
        JsonArray list = c.getAsJsonArray("salons");
        if (!list.contains(new JsonPrimitive(salonCode))) {
            list.add(salonCode);
        }
        if (!c.has("salonCode")) {
            c.addProperty("salonCode", salonCode);
        }
    }

    /**
     * Rows of the asked salon changed after lastUpdateDate (yyyyMMddHHmmss, whole seconds), for a
     * known customer; a row changed within that second is answered again.
     */
    private static Iterable<JsonObject> changed(JsonObject rows, Map<String, String> q) {
        known(customers, q.get("customerKey"), "customer");
        known(salons, q.get("salonCode"), "salon");
        long since;
        try {
            since = new SimpleDateFormat("yyyyMMddHHmmss").parse(String.valueOf(q.get("lastUpdateDate"))).getTime();
        } catch (ParseException e) {
            throw new Refused(400, "bad lastUpdateDate");
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : rows.entrySet()) {
            JsonObject row = e.getValue().getAsJsonObject();
            if (str(row, "salonCode").equals(q.get("salonCode")) && row.get("updated").getAsLong() > since) {
                list.add(row);
            }
        }
        return list;
    }

    /** A reservation not cancelled, made by the phone of the given customer. */
    private static JsonObject ownReserve(String reservId, String customerKey) {
        String tel = str(known(customers, customerKey, "customer"), "tel");
        JsonObject r = known(reserves, reservId, "reservation");
        if (r.has("cancelled") || !tel.equals(str(r, "tel").replace("-", ""))) {
            throw new Refused(404, "unknown reservation: " + reservId);
        }
        return r;
    }

    // ---- helpers ----

    private static JsonObject known(JsonObject rows, String id, String what) {
        if (id == null || !rows.has(id)) {
            throw new Refused(404, "unknown " + what + ": " + id);
        }
        return rows.getAsJsonObject(id);
    }

    private static String need(JsonObject o, String name) {
        String value = str(o, name);
        if (value.isEmpty()) {
            throw new Refused(400, name + " is required");
        }
        return value;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonObject pick(JsonObject o, String... names) {
        JsonObject copy = new JsonObject();
        for (String name : names) {
            if (o.has(name)) {
                copy.add(name, o.get(name).deepCopy());
            }
        }
        return copy;
    }

    private static JsonObject copy(JsonObject rows, String id) {
        return rows.has(id) ? rows.getAsJsonObject(id).deepCopy() : null;
    }

    /** Now plus the entry's "days"; for a reservation, at its "hour" o'clock. */
    private static Date day(JsonObject o, boolean atHour) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, o.has("days") ? o.get("days").getAsInt() : 0);
        if (atHour) {
            cal.set(Calendar.HOUR_OF_DAY, o.has("hour") ? o.get("hour").getAsInt() : 10);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
        }
        return cal.getTime();
    }

    private static String fmt(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.JAPAN).format(date);
    }

    private static String[] at(String method, String path, String wantMethod, String regex) {
        Matcher m = Pattern.compile(regex).matcher(path);
        if (!method.equals(wantMethod) || !m.matches()) {
            return null;
        }
        String[] groups = new String[m.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = m.group(i + 1);
        }
        return groups;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>ご予約</title></head><body>"
                + body + "</body></html>";
    }

    private static byte[] errors(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", "error");
        error.addProperty("message", message);
        JsonArray list = new JsonArray();
        list.add(error);
        JsonObject answer = new JsonObject();
        answer.add("errors", list);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }
}
