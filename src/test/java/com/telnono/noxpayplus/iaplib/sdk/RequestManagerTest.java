/*
 * Tests RequestManager's four requests end to end against a fresh local PaymentServer per test,
 * started with a known key and wired in through PaySdk.init. Answer turns each asynchronous
 * callback or listener into a latch the test waits on. Helpers read what RequestManager logs
 * through SDKLog, captured by ShadowLog, to check the parameters it sent. The cases cover the
 * local details copied into a created order, conversion of the price to millionths, failure codes,
 * the choice of purchase type, and lookups by transaction id.
 */
package com.telnono.noxpayplus.iaplib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.telnono.noxpayplus.iaplib.PayChannel;
import com.telnono.noxpayplus.iaplib.PayOptions;
import com.telnono.noxpayplus.iaplib.PaySdk;
import com.telnono.noxpayplus.iaplib.channel.ThirdPurchase;
import com.telnono.noxpayplus.iaplib.config.entity.PlacementEntity;
import com.telnono.noxpayplus.iaplib.config.entity.ProductBean;
import com.telnono.noxpayplus.iaplib.network.BaseCallBack;
import com.telnono.noxpayplus.iaplib.network.response.CommonResponse;
import com.telnono.noxpayplus.iaplib.order.entity.OrderBean;
import com.telnono.noxpayplus.iaplib.order.entity.OrderCheckWrapper;
import com.telnono.noxpayplus.iaplib.sdk.entity.ThirdOrderInfo;
import com.telnono.noxpayplus.iaplib.sdk.entity.ThirdOrderInfoWrapper;
import com.telnono.noxpayplus.iaplib.sdk.listener.OnOrderCreateListener;
import com.telnono.noxpayplus.iaplib.utils.SDKLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import paymentserver.PaymentServer;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /**
     * Sixteen characters, so it can serve as an AES-128 key for NetworkBase.paramEncrypt and for
     * the server.
     */
    private static final String KEY = "0123456789abcdef";
    /**
     * Type 3 is not one of the VIP types.
     */
    private static final ProductBean PRODUCT = new ProductBean("gems_100", "100 gems", 3, 1.99, "USD");

    /**
     * Replaced before each test, so each test talks to its own server.
     */
    private PaymentServer server;
    private final RequestManager requests = RequestManager.getInstance();

    /** Waits for the one answer of a request, from a callback or an order listener. */
    static class Answer<T> extends BaseCallBack<T> implements OnOrderCreateListener {
        /**
         * Counted down by whichever answer arrives first; a later answer still changes the fields
         * but wakes no one.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        /**
         * Set only on success; stays null after a failure.
         */
        T data;
        /**
         * Stays 0 unless a failure arrives; -1 marks a transport error from onFailure.
         */
        int code;
        String message;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done.countDown();
        }

        @Override
        public void onFail(int returnCode, String message) {
            code = returnCode;
            this.message = message;
            done.countDown();
        }

        /**
         * Routes transport errors into onFail with code -1, because BaseCallBack's onFailure only
         * logs and await would time out.
         */
        @Override
        public void onFailure(Call<CommonResponse<T>> call, Throwable t) {
            onFail(-1, t.toString());
        }

        /**
         * The unchecked cast lets one Answer also serve as an OnOrderCreateListener; the tests use
         * it that way only with T set to OrderBean.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(OrderBean orderBean) {
            onSuccess((T) orderBean);
        }

        @Override
        public void onFailed(int code, String message) {
            onFail(code, message);
        }

        Answer<T> await() throws InterruptedException {
            // Fails the test after ten seconds without an answer rather than letting it hang.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void start() throws Exception {
        // Started before init, which needs its URL.
        server = new PaymentServer(0, KEY);
        init(KEY, server.getUrl());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * PaySdk is a single shared instance, so each call replaces the app key and base URL for every
     * later request; the tests call it again to switch to a wrong key or another server.
     */
    private static void init(String key, String url) {
        PaySdk.getInstance().init("app-1", key, "user-1", new PayOptions(true, url));
    }

    private Answer<OrderBean> createOrder(ProductBean product) throws InterruptedException {
        Answer<OrderBean> answer = new Answer<>();
        // PayParams and PlacementEntity carry different extras so the test can tell which one
        // reaches the order.
        requests.createOrder("placement-1", PayChannel.GOOGLE, new PayParams("sent extra"),
                new PlacementEntity(2, "local extra"), product, answer);
        return answer.await();
    }

    private Answer<OrderCheckWrapper> check(OrderBean order, String transactionId, String payType)
            throws InterruptedException {
        Answer<OrderCheckWrapper> answer = new Answer<>();
        requests.checkUpOrder(order, new ThirdPurchase("{receipt}", transactionId, order.getOrderNum(), payType),
                answer);
        return answer.await();
    }

    @Test
    public void createOrderGivesTheServersOrderFilledWithLocalDetails() throws Exception {
        // Only orderNum comes from the server; every other field must match the local values
        // passed in.
        OrderBean order = createOrder(PRODUCT).data;
        assertNotNull(order.getOrderNum());
        assertEquals("placement-1", order.getPlacementId());
        assertEquals(2, order.getPlacementType());
        assertEquals("gems_100", order.getProductId());
        assertEquals("100 gems", order.getProductName());
        assertEquals(3, order.getProductType());
        assertEquals(1.99, order.getPrice(), 0);
        assertEquals("USD", order.getCurrency());
        assertEquals("user-1", order.getUserId());
        assertEquals("local extra", order.getDeveloperExtra());
    }

    /**
     * Takes the first SDKLog message that contains prefix and keeps the digits after "key="; a
     * message with amount=2010000 gives "2010000". get throws if no message matches.
     */
    private static String loggedParam(String prefix, String key) {
        String logged = ShadowLog.getLogsForTag(SDKLog.TAG).stream().map(item -> item.msg)
                .filter(msg -> msg.contains(prefix)).findFirst().get();
        return logged.replaceAll(".*" + key + "=(\\d+).*", "$1");
    }

    private String sentAmount(double price) throws InterruptedException {
        // Cleared first so loggedParam finds this request's message and not one from an earlier
        // createOrder.
        ShadowLog.clear();
        createOrder(new ProductBean("gems_100", "100 gems", 3, price, "USD"));
        return loggedParam("createOrder params", "amount");
    }

    @Test
    public void createOrderSendsThePriceInMillionthsRoundedWithoutOverflow() throws Exception {
        assertEquals("2010000", sentAmount(2.01));
        assertEquals("2999990000", sentAmount(2999.99));
    }

    @Test
    public void createOrderFailuresReachTheListenerAs20001() throws Exception {
        // A key the server does not expect makes it fail to decrypt; RequestManager reports this
        // as 20001 and puts "createOrder fail," before the server's message.
        init("fedcba9876543210", server.getUrl());
        Answer<OrderBean> wrongKey = createOrder(PRODUCT);
        assertEquals(20001, wrongKey.code);
        assertEquals("createOrder fail,request parameter AES decrypt error", wrongKey.message);

        // A stub that answers code 200 with empty data covers a good envelope that carries no
        // orderNum.
        HttpServer noOrderNum = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noOrderNum.createContext("/", exchange -> {
            // Gson turns the empty data object into an OrderBean whose orderNum is null.
            byte[] body = "{\"code\":200,\"data\":{}}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noOrderNum.start();
        init(KEY, "http://127.0.0.1:" + noOrderNum.getAddress().getPort() + "/");
        Answer<OrderBean> empty = createOrder(PRODUCT);
        // Stopped before the third request, so that request finds nothing listening and fails at
        // the transport level.
        noOrderNum.stop(0);
        assertEquals(20001, empty.code);
        assertEquals("server callback success,but body or orderNum is null", empty.message);

        // A transport failure also reaches the listener as 20001, with a "server callback
        // failure:" prefix.
        Answer<OrderBean> unreachable = createOrder(PRODUCT);
        assertEquals(20001, unreachable.code);
        assertTrue(unreachable.message.startsWith("server callback failure:"));
    }

    @Test
    public void checkUpOrderAnswersTheOrderUnpaid() throws Exception {
        OrderBean order = createOrder(PRODUCT).data;
        OrderCheckWrapper checked = check(order, "GPA.1", "INAPP").data;
        assertEquals(order.getOrderNum(), checked.getOrderNum());
        assertEquals("GPA.1", checked.getOriginTransactionId());
        assertEquals(PaymentServer.UNPAID, checked.getOrderStatus());
    }

    /**
     * Changes only the product type between calls and gives each call its own transaction id, such
     * as "GPA.9INAPP".
     */
    private String sentPurchaseType(int productType, String payType) throws InterruptedException {
        OrderBean order = createOrder(PRODUCT).data;
        order.setProductType(productType);
        ShadowLog.clear();
        check(order, "GPA." + productType + payType, payType);
        return loggedParam("checkUpGoogle params:", "purchaseType");
    }

    @Test
    public void checkUpOrderSendsPurchaseTypeByProductTypeAndReportsExceptions() throws Exception {
        // Covers four cases: VIP type 9 gives 1 even with INAPP, type 0 gives 1 with SUBS and 2
        // with INAPP, and non-VIP type 3 gives 2 even with SUBS.
        assertEquals("1", sentPurchaseType(9, "INAPP"));
        assertEquals("1", sentPurchaseType(0, "SUBS"));
        assertEquals("2", sentPurchaseType(0, "INAPP"));
        assertEquals("2", sentPurchaseType(3, "SUBS"));

        Answer<OrderCheckWrapper> answer = new Answer<>();
        // A null purchase makes checkUpOrder throw inside; it must still answer through the
        // callback with 20001.
        requests.checkUpOrder(new OrderBean(), null, answer);
        assertEquals(20001, answer.await().code);
        assertEquals("checkUpGoogle exception", answer.message);
    }

    @Test
    public void getOrderListFindsACheckedOrderByTransactionId() throws Exception {
        OrderBean order = createOrder(PRODUCT).data;
        check(order, "GPA.7", "INAPP");
        Answer<ThirdOrderInfo> found = new Answer<>();
        requests.getOrderList("GPA.7", found);
        assertEquals(order.getOrderNum(), found.await().data.getOrderNum());

        Answer<ThirdOrderInfo> unknown = new Answer<>();
        requests.getOrderList("GPA.unknown", unknown);
        assertEquals(PaymentServer.ORDER_NOT_FOUND, unknown.await().code);
    }

    @Test
    public void getMayLoseOrderInfoGivesTheKnownOrdersOfTheList() throws Exception {
        check(createOrder(PRODUCT).data, "GPA.a", "INAPP");
        check(createOrder(PRODUCT).data, "GPA.b", "SUBS");
        Answer<ThirdOrderInfoWrapper> answer = new Answer<>();
        // The unknown id in the middle is left out, and the known ones come back in the order they
        // were asked for.
        requests.getMayLoseOrderInfo(Arrays.asList("GPA.a", "GPA.unknown", "GPA.b"), answer);
        List<ThirdOrderInfo> orders = answer.await().data.getOrderList();
        assertEquals(2, orders.size());
        assertEquals("GPA.a", orders.get(0).getOriginTransactionId());
        assertEquals("GPA.b", orders.get(1).getOriginTransactionId());
    }
}
