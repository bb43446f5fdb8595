/*
 * Stand-in for the payment server, a billing service that is not rebuilt here. A JDK HTTP server on
 * 127.0.0.1 that answers OrderService's three paths in the CommonResponse envelope and keeps orders in
 * memory. It never confirms a payment: every order it answers is unpaid.
 */
package paymentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PaymentServer {

    public static final int UNPAID = 0;
    public static final int ORDER_NOT_FOUND = 20006;

    private final String appKey;
    private final HttpServer server;
    /** By order number. The server's one thread handles all requests, so plain maps do. */
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, JsonObject> ordersByTransaction = new HashMap<>();

    /** Port 0 takes a free one; appKey is the one the SDK encrypts with. */
    public PaymentServer(int port, String appKey) throws IOException {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/order/save", exchange -> answer(exchange, this::save));
        server.createContext("/order/checkUpOrder", exchange -> answer(exchange, this::checkUpOrder));
        server.createContext("/order/getOrderList", exchange -> answer(exchange, this::getOrderList));
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject save(JsonObject body) {
        JsonObject order = decrypt(body);
        if (order == null) {
            return envelope(20003, "request parameter AES decrypt error", null);
        }
        String orderNum = "ORDER" + (orders.size() + 1);
        order.addProperty("orderNum", orderNum);
        order.addProperty("orderStatus", UNPAID);
        orders.put(orderNum, order);
        return envelope(200, "success", order);
    }

    /** Records a purchase's transaction id against its order, or looks an order up by it. */
    private JsonObject checkUpOrder(JsonObject body) {
        JsonObject params = decrypt(body);
        if (params == null) {
            return envelope(20003, "request parameter AES decrypt error", null);
        }
        JsonObject order;
        if (params.has("originTransactionId")) {
            order = ordersByTransaction.get(params.get("originTransactionId").getAsString());
        } else {
            order = orders.get(params.get("orderNum").getAsString());
            if (order != null) {
                String transactionId = params.get("transactionId").getAsString();
                order.addProperty("originTransactionId", transactionId);
                ordersByTransaction.put(transactionId, order);
            }
        }
        return order == null ? envelope(ORDER_NOT_FOUND, "order not found", null)
                : envelope(200, "success", order);
    }

    private JsonObject getOrderList(JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("originTransactionIdList")) {
            JsonObject order = ordersByTransaction.get(id.getAsString());
            if (order != null) {
                list.add(order);
            }
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("orderList", list);
        return envelope(200, "success", wrapper);
    }

    /** The JSON that NetworkBase.paramEncrypt sent, or null when it does not decrypt under appKey. */
    private JsonObject decrypt(JsonObject body) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(body.get("data").getAsString()));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject envelope(int code, String message, JsonObject data) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        response.add("data", data);
        return response;
    }

    private static void answer(HttpExchange exchange, UnaryOperator<JsonObject> route) throws IOException {
        JsonObject body = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] response = route.apply(body).toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, response.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response);
        }
    }
}
