/*
 * Runs the SDK's whole flow against a local PaymentServer. After init, it creates an order for a
 * consumable and for a VIP subscription and checks each against a store purchase. It then looks
 * orders up by transaction id and stores one as a LoseOrder in a local greenDAO database. Each
 * request answers asynchronously, so an Answer latch waits for the reply before the next step uses
 * it. The server is stopped before the database part, which uses no network.
 */
package com.telnono.noxpayplus.iaplib.sdk;

import com.telnono.noxpayplus.iaplib.PayChannel;
import com.telnono.noxpayplus.iaplib.PayOptions;
import com.telnono.noxpayplus.iaplib.PaySdk;
import com.telnono.noxpayplus.iaplib.channel.ThirdPurchase;
import com.telnono.noxpayplus.iaplib.config.entity.PlacementEntity;
import com.telnono.noxpayplus.iaplib.config.entity.ProductBean;
import com.telnono.noxpayplus.iaplib.order.entity.OrderBean;
import com.telnono.noxpayplus.iaplib.order.entity.OrderCheckWrapper;
import com.telnono.noxpayplus.iaplib.sdk.entity.ThirdOrderInfo;
import com.telnono.noxpayplus.iaplib.sdk.entity.ThirdOrderInfoWrapper;
import com.telnono.noxpayplus.iaplib.sdk.sql.dao.DaoMaster;
import com.telnono.noxpayplus.iaplib.sdk.sql.dao.LoseOrder;
import com.telnono.noxpayplus.iaplib.sdk.sql.dao.LoseOrderDao;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import paymentserver.PaymentServer;

/**
 * The library's example, run as a host app would under Robolectric:
 * mvn -q test -Dtest=PayExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

    @Test
    public void run() throws Exception {
        // The key must equal the app key passed to init; RequestManagerTest expects a different
        // key to produce a decrypt error with code 20001.
        PaymentServer server = new PaymentServer(0, "example-app-key!");
        PaySdk.getInstance().init("example-app", "example-app-key!", "player-42",
                new PayOptions(true, server.getUrl()));
        RequestManager requests = RequestManager.getInstance();
        // Type 3 is not a VIP type and 9 is one of the VIP types 8 to 10; they are paired below
        // with the INAPP and SUBS pay types.
        ProductBean[] products = {
                new ProductBean("coins_500", "500 coins", 3, 4.99, "USD"),
                new ProductBean("vip_month", "VIP month", 9, 9.99, "USD")};
        String[] payTypes = {"INAPP", "SUBS"};
        // Kept beyond the loop so the LoseOrder below can reuse the subscription order's number
        // and user.
        OrderBean[] orders = new OrderBean[2];
        for (int i = 0; i < 2; i++) {
            RequestManagerTest.Answer<OrderBean> created = new RequestManagerTest.Answer<>();
            requests.createOrder("shop", PayChannel.GOOGLE, new PayParams("level 7"),
                    new PlacementEntity(1, "level 7"), products[i], created);
            // await fails the run if no answer comes within ten seconds; after a failure, data
            // stays null and this line throws NullPointerException.
            orders[i] = created.await().data;
            System.out.println("createOrder " + orders[i].getProductId() + ": order " + orders[i].getOrderNum()
                    + ", " + orders[i].getPrice() + " " + orders[i].getCurrency() + ", user " + orders[i].getUserId());

            RequestManagerTest.Answer<OrderCheckWrapper> checked = new RequestManagerTest.Answer<>();
            // Transaction ids become "GPA.1000" and "GPA.1001" ("GPA.100" plus i), which the
            // lookups below use.
            requests.checkUpOrder(orders[i], new ThirdPurchase("{receipt}", "GPA.100" + i, orders[i].getOrderNum(),
                    payTypes[i]), checked);
            System.out.println("checkUpOrder " + orders[i].getOrderNum() + ": transaction "
                    + checked.await().data.getOriginTransactionId() + ", status " + checked.data.getOrderStatus());
        }

        RequestManagerTest.Answer<ThirdOrderInfo> found = new RequestManagerTest.Answer<>();
        // Finds the order whose checkUpOrder sent this transaction id, here the first one.
        requests.getOrderList("GPA.1000", found);
        System.out.println("getOrderList GPA.1000: order " + found.await().data.getOrderNum());

        RequestManagerTest.Answer<ThirdOrderInfoWrapper> list = new RequestManagerTest.Answer<>();
        // Asks for both transaction ids at once; the reply lists the matching orders known to the
        // server.
        requests.getMayLoseOrderInfo(Arrays.asList("GPA.1000", "GPA.1001"), list);
        for (ThirdOrderInfo info : list.await().data.getOrderList()) {
            System.out.println("getMayLoseOrderInfo: " + info.getOriginTransactionId() + " -> order "
                    + info.getOrderNum() + ", status " + info.getOrderStatus());
        }
        server.stop();

        // Opening a writable database on a new file runs OpenHelper.onCreate, which creates the
        // LOSE_ORDER table.
        Database db = new DaoMaster.OpenHelper(RuntimeEnvironment.getApplication(), "iap.db").getWritableDb();
        LoseOrderDao dao = new DaoMaster(db).newSession().getLoseOrderDao();
        // The server's order number becomes the primary key; orderData is null and the status is
        // 0.
        dao.insert(new LoseOrder("shop", orders[1].getUserId(), "{receipt}", "GPA.1001", orders[1].getOrderNum(),
                null, 0));
        // load looks the row up by primary key, the server's order number.
        LoseOrder kept = dao.load(orders[1].getOrderNum());
        System.out.println("LoseOrder " + kept.getServiceOrderNum() + ": transaction " + kept.getTransactionId()
                + ", user " + kept.getUserId() + ", " + dao.count() + " in the table");
        db.close();
    }
}
