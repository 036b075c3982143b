/*
 * Stand-in for the app's backend server: the clerk calls of
 * com.rensarix.lanzhi_home.api.FinanceService that the wallet's clerk screens make (the store's
 * clerks, adding one, taking one's rights away, and AccountApi's clerk refund right), kept per store in memory, and the signed-in
 * clerk's bill right that com.rensarix.lanzhi.bill.api.BillApi asks for.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class ClerkServiceHandler implements StubServer.ApiHandler {

    private static final String SERVICE = "/pjsvr-app-finance/MobileService/";

    /** Clerks by the store's ztid, in the order they were added. */
    private final Map<String, List<Map<String, Object>>> clerks = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route(SERVICE + "clerks", this::list);
        server.route(SERVICE + "addClerk", this::add);
        server.route(SERVICE + "delClerk", this::remove);
        server.route(SERVICE + "getClerkAuthority", this::authority);
        // AccountApi's refund right of the clerk (ygsjh), tkqx Y or N, kept as the clerk's tkczsq.
        server.route("/msvr-lz/0216230711000003", this::refundRight);
    }

    private List<Map<String, Object>> of(Accounts.Account account) {
        return clerks.computeIfAbsent(account.store.ztid, k -> new CopyOnWriteArrayList<>());
    }

    private Reply list(Request request) {
        Accounts.Account account = request.session();
        return Reply.ok(Reply.obj("ztid", account.store.ztid, "syylist", new ArrayList<>(of(account))));
    }

    private Reply add(Request request) {
        String mobile = request.param("clerkmobile");
        String name = request.param("clerkName");
        if (name.isEmpty() || mobile.isEmpty()) {
            return Reply.fail("请输入正确的店员姓名和手机号");
        }
        List<Map<String, Object>> list = of(request.session());
        for (Map<String, Object> clerk : list) {
            if (mobile.equals(clerk.get("mobile"))) {
                return Reply.fail("该手机号已是店员");
            }
        }
        list.add(Reply.obj("clerkname", name, "mobile", mobile, "sqid", "SQ" + mobile,
                "clerkphoto", "", "yyjsbs", "0", "xxjsbs", "0",
                "tkczsq", "N", "queryBill", request.param("queryBill")));
        return Reply.ok(null);
    }

    /** The bill right a store gave the clerk with that mobile; none for one who is no store's clerk. */
    private Reply authority(Request request) {
        List<Map<String, Object>> rights = new ArrayList<>();
        for (List<Map<String, Object>> list : clerks.values()) {
            for (Map<String, Object> clerk : list) {
                if (request.param("clerkmobile").equals(clerk.get("mobile"))) {
                    rights.add(Reply.obj("gnid", "bill", "gnmc", "账单", "queryBill", clerk.get("queryBill"), "day", "2"));
                }
            }
        }
        return Reply.ok(rights);
    }

    private Reply refundRight(Request request) {
        for (Map<String, Object> clerk : of(request.session())) {
            if (request.param("ygsjh").equals(clerk.get("mobile"))) {
                clerk.put("tkczsq", request.param("tkqx"));
                return Reply.ok(null);
            }
        }
        return Reply.fail("店员不存在");
    }

    private Reply remove(Request request) {
        String mobile = request.param("clerkmobile");
        boolean removed = of(request.session()).removeIf(clerk -> mobile.equals(clerk.get("mobile")));
        return removed ? Reply.ok(null) : Reply.fail("店员不存在");
    }
}
