/*
 * Stand-in for the app's backend server: the store page calls of
 * com.rensarix.lanzhi_street.data.api.StreetApi (getDpxxInfo, posted to the base URL with only a
 * dpid, getNewPoster and a store's coupons, queryDpRightDetails; getDetail and getStoreInfo, posted there with the street's lzjid). The
 * street holds every merchant's store (getStoreList, by trade) and each store whose application to
 * join it a merchant agreed to (acceptJoinStreetApply, the message tab's buttons; its read reports
 * are taken); a store's poster is its newest one (ZhiDaoPosterHandler's) not taken down.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StreetApiHandler implements StubServer.ApiHandler {

    /** The one street the stand-in knows, where every merchant's store is. */
    private static final String STREET = "LZJ1";

    /** A store's application to join the street; the message pushed about it carries agree and refuse as its buttons' jhid. */
    public static final class Application {
        public final String agree;
        public final String refuse;
        final String dpid;
        final String name;
        final String trade;
        /** "0" pending, "1" agreed (the store is on the street), "2" refused. */
        volatile String state = "0";

        Application(String dpid, String name, String trade) {
            this.dpid = dpid;
            this.name = name;
            this.trade = trade;
            agree = dpid + "-1";
            refuse = dpid + "-2";
        }
    }

    private final List<Application> applications = new CopyOnWriteArrayList<>();

    /** A store, by its name and trade, applies to join the street. */
    public synchronized Application apply(String name, String trade) {
        Application application = new Application("SQ" + (applications.size() + 1), name, trade);
        applications.add(application);
        return application;
    }

    /** The stores that joined the street by an application agreed to. */
    private List<Application> joined() {
        List<Application> joined = new ArrayList<>();
        applications.forEach(a -> { if ("1".equals(a.state)) joined.add(a); });
        return joined;
    }

    @Override
    public void register(StubServer server) {
        server.rootRoute(r -> r.has("dpid") && !r.has("lzjid") && !r.has("type") && !r.has("page"), r -> store(r, server));
        // getDetail and getShareList send the same fields: the answer carries the street's detail
        // and its categories (the stores' trades, jylb) as dataList.
        server.rootRoute(r -> r.has("lzjid") && !r.has("bjbs") && !r.has("page"), r -> {
            r.session();
            java.util.Set<String> trades = new java.util.TreeSet<>();
            server.accounts().all().forEach(a -> { if (!a.store.jylb.isEmpty()) trades.add(a.store.jylb); });
            joined().forEach(a -> { if (!a.trade.isEmpty()) trades.add(a.trade); });
            List<Object> categories = new ArrayList<>();
            trades.forEach(t -> categories.add(Reply.obj("flid", t, "flmc", t, "gksl", "0")));
            return Reply.ok(Reply.obj("lzjid", STREET, "lzjmc", "蓝知街", "lzjms", "", "dpsl", String.valueOf(server.accounts().all().size() + joined().size()),
                    "lzjbq", "美食", "dataList", categories));
        });
        // getStoreList: the street's stores of one category (syrflid; "" all of them), a page of them.
        server.rootRoute(r -> r.has("lzjid") && r.has("syrflid"), r -> {
            r.session();
            List<Object> stores = new ArrayList<>();
            for (Accounts.Account a : server.accounts().all()) {
                Accounts.Store s = a.store;
                if (r.param("syrflid").isEmpty() || r.param("syrflid").equals(s.jylb)) {
                    stores.add(storeRow(s.dpid, s.sjid, s.mdmc, s.jylb, s.dzms));
                }
            }
            for (Application a : joined()) {
                if (r.param("syrflid").isEmpty() || r.param("syrflid").equals(a.trade)) {
                    stores.add(storeRow(a.dpid, "", a.name, a.trade, ""));
                }
            }
            return Reply.ok(ShareRightApiHandler.page(stores, r));
        });
        server.rootRoute(r -> r.has("lzjid") && r.has("bjbs"), r -> {
            Accounts.Store store = r.session().store;
            return Reply.ok(Reply.obj("myStore", Reply.obj("dpid", store.dpid, "sjid", store.sjid, "dpmc", store.mdmc)));
        });
        server.route("/lzjsvr-app-street/street/acceptJoinStreetApply", this::decide);
        server.route("/lzjsvr-app-street/member/readMessage", r -> {
            r.session();
            return Reply.ok(null);
        });
        // A street store's coupons (dpid) with some left, a page of them.
        server.route("/lzsvr-app-crm/right/queryDpRightDetails", r -> {
            r.session();
            List<Object> rows = new ArrayList<>();
            for (java.util.Map<String, Object> c : server.faceCoupons().left(r.param("dpid"))) {
                rows.add(Reply.obj("qydm", c.get("qydm"), "qme", c.get("qme"), "zdyqje", c.get("yqzdje")));
            }
            return Reply.ok(ShareRightApiHandler.page(rows, r));
        });
        // The store's newest poster not taken down; an empty one while it has none.
        server.route("/lzsvr-app-photo/discover/getNewPoster", r -> {
            List<java.util.Map<String, Object>> shown = server.posters().shown(own(r).store.dpid);
            if (shown.isEmpty()) {
                return Reply.ok(Reply.obj("tpUrl", "", "bt", "", "ms", "", "bgsj", "", "dzs", "0"));
            }
            java.util.Map<String, Object> p = shown.get(0);
            return Reply.ok(Reply.obj("tpUrl", p.get("tpurl"), "bt", p.get("bt"), "ms", p.get("ms"),
                    "bgsj", p.get("cjsj"), "dzs", p.get("dzl")));
        });
    }

    private static java.util.Map<String, Object> storeRow(String dpid, String sjid, String name, String trade, String address) {
        return Reply.obj("dpid", dpid, "sjid", sjid, "txUrl", "", "dpmc", name, "hyfl", trade,
                "wzms", address, "pics", "", "tjgks", "0", "bdbs", "0", "jyhyd", "0", "dkhyd", "0", "dqqzt", "0");
    }

    /**
     * A merchant of the street decides an application by the button's jhid; the first decision stands. zt is the
     * application's state after it, jrjg "1" when this agreement put the store on the street, "2" when it was on it
     * already, "0" while it is not.
     */
    private synchronized Reply decide(Request request) {
        request.session();
        for (Application a : applications) {
            if (a.agree.equals(request.param("jhid")) || a.refuse.equals(request.param("jhid"))) {
                String before = a.state;
                if ("0".equals(before)) {
                    a.state = a.agree.equals(request.param("jhid")) ? "1" : "2";
                }
                return Reply.ok(Reply.obj("zt", a.state, "jrjg", !"1".equals(a.state) ? "0" : "1".equals(before) ? "2" : "1"));
            }
        }
        return Reply.fail("申请不存在");
    }

    private Reply store(Request request, StubServer server) {
        return Reply.ok(AccountApiHandler.storeInfo(own(request), server.submissions()));
    }

    /** The session's account when the asked store is its own; refused otherwise. */
    private static Accounts.Account own(Request request) {
        Accounts.Account account = request.session();
        if (!account.store.dpid.equals(request.param("dpid"))) {
            throw new Reply.Refusal(Reply.fail("店铺不存在"));
        }
        return account;
    }
}
