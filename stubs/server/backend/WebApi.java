// Stands in for the product's servers (not to be had): image uploads and the files they serve
// (uploads.example / files.example:8981, images.example:80), the payment pages the WebViews open
// (payments.example / shop.example:6081, shop.example:3084) and the ride tracing page (www.tracing.example:7900).
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import backend.Backend.Call;
import backend.Backend.Raw;
import backend.Backend.Refusal;
import backend.Store.Order;
import backend.Store.Ride;

/**
 * Registers HTTP routes that keep uploads and payment state in the shared Store and answer with
 * plain text or simple HTML. An upload takes the multipart part named "image", saves it under a
 * generated ".jpeg" name and returns the files URL, which later serves those bytes as image/jpeg.
 * The payment page lists Pay and Cancel links only for a pending order; they lead to a response
 * route, which hands the result to the shop or the rides handler according to the order's shop
 * flag. The trace route shows the newest position among a ride's trails.
 */
final class WebApi {

    private final Backend backend;
    private final Store store;

    WebApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void register(Backend.Router r) {
        r.on("POST", "/uploadFileNonAsync/{n}", this::upload);
        r.on("POST", "/uploadFile/{n}", this::upload);
        r.on("GET", "/files/{name}", c -> {
            byte[] data = store.files.get(c.var("name"));
            if (data == null) {
                throw new Refusal(404, "No such file.");
            }
            return new Raw(200, "image/jpeg", data);
        });
        r.on("GET", "/{service}/payment/doPay/{orderId}", this::paymentPage);
        r.on("*", "/{service}/payment/response", this::paymentEnd);
        r.on("*", "/{service}/response", this::paymentEnd);
        r.on("GET", "/trace/{rideId}", this::trace);
    }

    /** Stores the multipart part "image" and answers with the URL that serves it, as plain text. */
    private Raw upload(Call c) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Refusal(400, "Expected a multipart upload.");
        }
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] data = part(c.body, boundary, "image");
        if (data == null) {
            throw new Refusal(400, "No image part.");
        }
        String name = store.nextId() + ".jpeg";
        store.files.put(name, data);
        return Raw.text("http://files.example:" + Backend.FILES_PORT + "/files/" + name);
    }

    /** The content of the named part of a multipart body, or null. */
    static byte[] part(byte[] body, String boundary, String name) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private Order order(Call c, String id) {
        Order o = null;
        try {
            o = store.orders.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            // not an order id
        }
        if (o == null) {
            throw new Refusal(404, "No such order.");
        }
        return o;
    }

    /**
     * The payment page of an order: pay or cancel lead to the payment service's response URL
     * (AppPaymentService ends at StorePaymentService/payment/response on the host the page was loaded
     * from, PaymentService at the shop's http://shop.example:3084/TradePaymentService/response, where
     * PaymentShopActivity waits).
     */
    private Raw paymentPage(Call c) {
        Order o = order(c, c.var("orderId"));
        String service = c.var("service");
        String end = service.equals("AppPaymentService") ? "http://" + c.header("Host") + "/StorePaymentService/payment/response"
                : service.equals("PaymentService") ? "http://shop.example:" + Backend.SHOP_PAY_PORT + "/TradePaymentService/response" : null;
        if (end == null) {
            throw new Refusal(404, "No such payment service.");
        }
        String base = end + "?orderId=" + o.id + "&status=";
        return Raw.html("<html><body><h2>Order " + o.id + "</h2><p>Amount to pay: " + o.amount + "</p>"
                + (o.state == com.velvovex.ytt.common.constants.OrderStatus.PENDING
                ? "<p><a id=\"pay\" href=\"" + base + "SUCCESS\">Pay</a> <a id=\"cancel\" href=\"" + base + "FAILURE\">Cancel</a></p>"
                : "<p>This order is " + o.state + ".</p>") + "</body></html>");
    }

    private Raw paymentEnd(Call c) {
        Order o = order(c, c.query.get("orderId"));
        boolean ok = "SUCCESS".equals(c.query.get("status"));
        if (o.shop) {
            backend.shop.paid(o, ok);
        } else {
            backend.rides.paid(o, ok);
        }
        return Raw.html("<html><body><h2>Payment " + (o.state == com.velvovex.ytt.common.constants.OrderStatus.SUCCESS ? "successful" : "failed")
                + "</h2><p>Order " + o.id + "</p></body></html>");
    }

    /** Where a shared ride is: its last position from the coordinates sent. */
    private Raw trace(Call c) {
        Ride ride = store.rides.get(c.num("rideId"));
        if (ride == null) {
            throw new Refusal(404, "No such ride.");
        }
        double[] last = null;
        long time = 0;
        for (java.util.TreeMap<Long, double[]> trail : ride.trails.values()) {
            if (!trail.isEmpty() && trail.lastKey() >= time) {
                time = trail.lastKey();
                last = trail.lastEntry().getValue();
            }
        }
        return Raw.html("<html><body><h2>Ride " + ride.id + (ride.ended ? " (ended)" : "") + "</h2>"
                + (last == null ? "<p>No position yet.</p>" : "<p>Last position: " + last[0] + ", " + last[1] + " at " + new java.util.Date(time) + "</p>")
                + "</body></html>");
    }
}
