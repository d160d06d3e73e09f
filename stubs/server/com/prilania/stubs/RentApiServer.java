/*
 * Stand-in for the rental API server that the app talks to (IApiService), which cannot be had
 * here. It serves every path the app calls under /houserent/api/, from the seed data in
 * rent-seed.json: verification codes made per phone (readable through codeFor, in place of the
 * SMS), login by code or by token with a session cookie, a 3DES working key per session used to
 * decrypt the real-name and card numbers, user detail, bills signed with the session's signature
 * key (MD5 hex of the request body followed by the key, as the payment stand-in checks), locks,
 * temporary passwords and password resets. Wrong input gets an error code and message, and so
 * does every path that a test puts in failing.
 */
package com.prilania.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RentApiServer extends StubServer {
    private static final Gson GSON = new Gson();
    private static final String PREFIX = "/houserent/api/";
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> usersByMobile = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private long nextId = 2000;

    static class Session {
        JsonObject user;
        byte[] cipherKey;
        String signatureKey;
    }

    public RentApiServer() throws IOException {
        super(PREFIX);
        JsonObject seed = GSON.fromJson(new InputStreamReader(
                RentApiServer.class.getResourceAsStream("/rent-seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement user : seed.getAsJsonArray("users")) {
            usersByMobile.put(user.getAsJsonObject().get("mobile").getAsString(), user.getAsJsonObject());
        }
    }

    public String baseUrl() {
        return url(PREFIX);
    }

    /**
     * The verification code last sent to this phone, as the SMS would show it.
     */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /**
     * Each request received, as "METHOD path?query".
     */
    public List<String> requests() {
        return requests;
    }

    public JsonObject user(String mobile) {
        return usersByMobile.get(mobile);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        String[] parts = path.split("/");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
        byte[] raw = read(exchange.getRequestBody());
        JsonObject body = raw.length == 0 ? new JsonObject() : GSON.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
        Map<String, String> query = query(exchange);
        try {
            JsonObject reply;
            if (failing.contains(path)) {
                reply = error("999", "服务器繁忙");
            } else if (parts[0].equals("verification") && parts.length == 3) {
                reply = verification(parts[1]);
            } else if (path.equals("session")) {
                reply = login(exchange, body);
            } else {
                Session session = session(exchange);
                if (session == null) {
                    reply = error("100", "请先登录");
                } else if (path.equals("user/getWorkingKey")) {
                    reply = workingKey(session);
                } else if (path.equals("user/detail")) {
                    reply = detail(session.user);
                } else if (path.equals("me/idCertification")) {
                    reply = idCertification(session, body);
                } else if (path.equals("me/queryIdCertification")) {
                    JsonObject data = new JsonObject();
                    data.addProperty("idCertification", session.user.has("certNumber"));
                    reply = ok(data);
                } else if (path.equals("me/bindWithdrawCard")) {
                    reply = bindCard(session, body);
                } else if (path.equals("payment/build")) {
                    reply = bill(session, query.get("billId"));
                } else if (path.equals("contract/waitPayBill")) {
                    reply = waitPayBill(session.user);
                } else if (path.equals("lock/list")) {
                    reply = lockList(session.user);
                } else if (parts[0].equals("lock") && parts.length == 3 && parts[2].equals("tempPwd")) {
                    reply = tempPwd(session.user, parts[1]);
                } else if (parts[0].equals("lock") && parts.length == 3 && parts[2].equals("resetPwd")) {
                    reply = resetPwd(session.user, parts[1], body);
                } else {
                    send(exchange, 404, "{}");
                    return;
                }
            }
            send(exchange, 200, reply.toString());
        } catch (RuntimeException e) {
            send(exchange, 200, error("999", "服务器异常").toString());
        }
    }

    private JsonObject verification(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return error("001", "手机号码格式不正确");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(null);
    }

    private synchronized JsonObject login(HttpExchange exchange, JsonObject body) {
        String mobile = str(body, "mobile");
        JsonObject user;
        if (body.has("token")) {
            user = usersByMobile.get(mobile);
            if (user == null || !user.has("token") || !user.get("token").getAsString().equals(str(body, "token"))
                    || user.get("userId").getAsLong() != body.get("userId").getAsLong()) {
                return error("103", "登录已过期，请重新登录");
            }
        } else {
            String code = codes.get(mobile);
            if (code == null || !code.equals(str(body, "verification"))) {
                return error("002", "验证码错误");
            }
            codes.remove(mobile);
            user = usersByMobile.get(mobile);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("mobile", mobile);
                user.addProperty("userId", ++nextId);
                user.addProperty("memberId", nextId + 4000);
                user.addProperty("name", mobile);
                user.addProperty("houseListSize", 0);
                user.addProperty("contractId", 0);
                user.add("rooms", new JsonArray());
                user.add("bills", new JsonArray());
                usersByMobile.put(mobile, user);
            }
            user.addProperty("token", new BigInteger(128, random).toString(16));
        }
        Session session = new Session();
        session.user = user;
        String id = new BigInteger(128, random).toString(16);
        sessions.put(id, session);
        exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + id + "; Path=/; HttpOnly");
        JsonObject data = new JsonObject();
        data.add("userId", user.get("userId"));
        data.add("memberId", user.get("memberId"));
        data.add("token", user.get("token"));
        return ok(data);
    }

    private Session session(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("SESSION")) return sessions.get(kv[1]);
        }
        return null;
    }

    private JsonObject workingKey(Session session) {
        session.cipherKey = new byte[24];
        random.nextBytes(session.cipherKey);
        session.signatureKey = new BigInteger(128, random).toString(16);
        JsonObject data = new JsonObject();
        data.addProperty("cipherKey", Base64.getEncoder().encodeToString(session.cipherKey));
        data.addProperty("signatureKey", session.signatureKey);
        return ok(data);
    }

    private JsonObject detail(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("iscertReal", user.has("certRealName"));
        data.add("certRealName", user.get("certRealName"));
        data.add("name", user.get("name"));
        data.add("houseListSize", user.get("houseListSize"));
        return ok(data);
    }

    private JsonObject idCertification(Session session, JsonObject body) {
        String plain = decrypt(session, str(body, "certNumber"));
        String prefix = session.user.get("memberId").getAsString() + "@";
        if (plain == null || !plain.startsWith(prefix) || !plain.substring(prefix.length()).matches("\\d{17}[\\dXx]|\\d{15}")) {
            return error("003", "身份证号码不正确");
        }
        if (str(body, "certName").isEmpty()) {
            return error("004", "姓名不能为空");
        }
        session.user.addProperty("certRealName", str(body, "certName"));
        session.user.addProperty("certNumber", plain.substring(prefix.length()));
        JsonObject data = new JsonObject();
        data.addProperty("idCertification", true);
        return ok(data);
    }

    private JsonObject bindCard(Session session, JsonObject body) {
        String card = decrypt(session, str(body, "cardNum"));
        String cert = decrypt(session, str(body, "certNumber"));
        if (card == null || !card.matches("\\d{12,19}")) {
            return error("005", "银行卡号不正确");
        }
        if (cert == null || !cert.equals(str(session.user, "certNumber"))) {
            return error("006", "请先完成实名认证");
        }
        session.user.addProperty("cardNum", card);
        return ok(null);
    }

    private JsonObject bill(Session session, String billId) {
        for (JsonElement bill : session.user.getAsJsonArray("bills")) {
            if (bill.getAsJsonObject().get("billId").getAsString().equals(billId)) {
                if (session.signatureKey == null) {
                    return error("007", "请先获取工作密钥");
                }
                JsonObject order = new JsonObject();
                order.addProperty("billId", Long.parseLong(billId));
                order.add("memberId", session.user.get("memberId"));
                order.add("amount", bill.getAsJsonObject().get("amount"));
                JsonObject data = new JsonObject();
                data.addProperty("requestBody", order.toString());
                data.addProperty("sign", md5Hex(order + session.signatureKey));
                return ok(data);
            }
        }
        return error("008", "账单不存在");
    }

    private JsonObject waitPayBill(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("contractId", user.get("contractId"));
        data.addProperty("waitPayBillAmt", user.getAsJsonArray("bills").size());
        data.addProperty("waitConfirmContractAmt", 0);
        data.add("bills", user.getAsJsonArray("bills"));
        return ok(data);
    }

    private JsonObject lockList(JsonObject user) {
        JsonArray rooms = new JsonArray();
        for (JsonElement room : user.getAsJsonArray("rooms")) {
            JsonObject lock = new JsonObject();
            lock.add("id", room.getAsJsonObject().get("lockId"));
            JsonObject item = new JsonObject();
            item.add("lock", lock);
            rooms.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("rooms", rooms);
        return ok(data);
    }

    private JsonObject findRoom(JsonObject user, String lockId) {
        for (JsonElement room : user.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("lockId").getAsString().equals(lockId)) return room.getAsJsonObject();
        }
        return null;
    }

    private JsonObject tempPwd(JsonObject user, String lockId) {
        JsonObject room = findRoom(user, lockId);
        if (room == null) {
            return error("009", "门锁不存在");
        }
        String pwd = String.format("%06d", random.nextInt(1000000));
        room.addProperty("tempPwd", pwd);
        JsonObject data = new JsonObject();
        data.addProperty("pwd", pwd);
        return ok(data);
    }

    private JsonObject resetPwd(JsonObject user, String lockId, JsonObject body) {
        JsonObject room = findRoom(user, lockId);
        if (room == null) {
            return error("009", "门锁不存在");
        }
        if (!str(body, "password").matches("\\d{6}")) {
            return error("010", "密码必须为6位数字");
        }
        room.addProperty("password", str(body, "password"));
        return ok(null);
    }

    private static String decrypt(Session session, String text) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(session.cipherKey, "DESede"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject obj, String key) {
        return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString() : "";
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", "000");
        reply.addProperty("responseMsg", "成功");
        if (data != null) reply.add("data", data);
        return reply;
    }

    private static JsonObject error(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", code);
        reply.addProperty("responseMsg", msg);
        return reply;
    }
}
