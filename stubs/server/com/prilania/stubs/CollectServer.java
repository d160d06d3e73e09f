/*
 * Stand-in for the analytics collection server the SDK uploads to, which cannot be had here.
 * POST /cy/log stores each batch (gunzipped when the SDK sent it gzipped); GET /cy/stats answers,
 * for an element (type=elem&xpath=) or a page (type=page&page=), the three series ChartProxy reads,
 * per day, computed from the stored events: distinct devices, count and distinct users.
 */
package com.prilania.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

public class CollectServer extends StubServer {
    private static final Gson GSON = new Gson();
    private final List<JsonObject> batches = new ArrayList<>();

    public CollectServer() throws IOException {
        super("/cy/");
    }

    public String baseUrl() {
        return url("/cy/");
    }

    public synchronized List<JsonObject> batches() {
        return new ArrayList<>(batches);
    }

    /**
     * Every stored event, with the deviceId and appid of its batch.
     */
    public synchronized List<JsonObject> events() {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject batch : batches) {
            for (JsonElement e : batch.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject().deepCopy();
                event.add("deviceId", batch.get("deviceId"));
                event.add("appid", batch.get("appid"));
                events.add(event);
            }
        }
        return events;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/cy/log") && exchange.getRequestMethod().equals("POST")) {
            byte[] body = read(exchange.getRequestBody());
            if ("sdk_gzip".equals(exchange.getRequestHeaders().getFirst("Accept-Encoding-SDK"))) {
                body = read(new GZIPInputStream(new ByteArrayInputStream(body)));
            }
            synchronized (this) {
                batches.add(GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
            }
            send(exchange, 200, "{\"status\":\"ok\"}");
        } else if (path.equals("/cy/stats")) {
            Map<String, String> query = query(exchange);
            send(exchange, 200, stats(query.get("appid"), query.get("type"), query.get("xpath"), query.get("page")).toString());
        } else {
            send(exchange, 404, "{}");
        }
    }

    private JsonObject stats(String appid, String type, String xpath, String page) {
        boolean elem = "elem".equals(type);
        // day -> {devices, count, users}
        Map<String, Object[]> days = new TreeMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject event : events()) {
            if (!String.valueOf(appid).equals(event.get("appid").getAsString())) continue;
            List<Long> times = new ArrayList<>();
            if (elem && event.get("type").getAsString().equals("clck")) {
                for (JsonElement action : event.getAsJsonArray("actions")) {
                    if (action.getAsJsonObject().get("xpath").getAsString().equals(xpath)) {
                        times.add(action.getAsJsonObject().get("time").getAsLong());
                    }
                }
            } else if (!elem && event.get("type").getAsString().equals("page") && event.get("page").getAsString().equals(page)) {
                times.add(event.get("time").getAsLong());
            }
            for (long time : times) {
                Object[] day = days.computeIfAbsent(format.format(new Date(time)),
                        k -> new Object[]{new HashSet<String>(), new int[1], new HashSet<String>()});
                ((Set<String>) day[0]).add(event.get("deviceId").getAsString());
                ((int[]) day[1])[0]++;
                String uid = event.get("uid").getAsString();
                if (!uid.isEmpty()) ((Set<String>) day[2]).add(uid);
            }
        }
        String[] keys = elem ? new String[]{"OFF_ANDROID_DC", "OFF_ANDROID_EC", "OFF_ANDROID_UC"}
                : new String[]{"OFF_ANDROID_DV", "OFF_ANDROID_PV", "OFF_ANDROID_UV"};
        JsonObject data = new JsonObject();
        for (int k = 0; k < 3; k++) {
            JsonArray series = new JsonArray();
            for (Map.Entry<String, Object[]> day : days.entrySet()) {
                Object v = day.getValue()[k];
                JsonObject point = new JsonObject();
                point.addProperty("time", day.getKey());
                point.addProperty("value", String.valueOf(v instanceof int[] ? ((int[]) v)[0] : ((Set<?>) v).size()));
                series.add(point);
            }
            data.add(keys[k], series);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("appid", appid);
        reply.addProperty("status", "ok");
        reply.add("data", data);
        return reply;
    }
}
