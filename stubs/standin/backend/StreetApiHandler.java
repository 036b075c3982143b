/*
 * Stand-in for the app's backend server: the store page calls of
 * com.rensarix.lanzhi_street.data.api.StreetApi (getDpxxInfo, posted to the base URL with only a
 * dpid, getNewPoster and a store's coupons, queryDpRightDetails; getDetail and getStoreInfo, posted there with the street's lzjid). The
 * street holds every merchant's store (getStoreList, by trade); a store's poster is its newest
 * one (ZhiDaoPosterHandler's) not taken down.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;

final class StreetApiHandler implements StubServer.ApiHandler {

    /** The one street the stand-in knows, where every merchant's store is. */
    private static final String STREET = "LZJ1";

    @Override
    public void register(StubServer server) {
        server.rootRoute(r -> r.has("dpid") && !r.has("lzjid") && !r.has("type") && !r.has("page"), r -> store(r, server));
        // getDetail and getShareList send the same fields: the answer carries the street's detail
        // and its categories (the stores' trades, jylb) as dataList.
        server.rootRoute(r -> r.has("lzjid") && !r.has("bjbs") && !r.has("page"), r -> {
            r.session();
            java.util.Set<String> trades = new java.util.TreeSet<>();
            server.accounts().all().forEach(a -> { if (!a.store.jylb.isEmpty()) trades.add(a.store.jylb); });
            List<Object> categories = new ArrayList<>();
            trades.forEach(t -> categories.add(Reply.obj("flid", t, "flmc", t, "gksl", "0")));
            return Reply.ok(Reply.obj("lzjid", STREET, "lzjmc", "蓝知街", "lzjms", "", "dpsl", String.valueOf(server.accounts().all().size()),
                    "lzjbq", "美食", "dataList", categories));
        });
        // getStoreList: the street's stores of one category (syrflid; "" all of them), a page of them.
        server.rootRoute(r -> r.has("lzjid") && r.has("syrflid"), r -> {
            r.session();
            List<Object> stores = new ArrayList<>();
            for (Accounts.Account a : server.accounts().all()) {
                Accounts.Store s = a.store;
                if (r.param("syrflid").isEmpty() || r.param("syrflid").equals(s.jylb)) {
                    stores.add(Reply.obj("dpid", s.dpid, "sjid", s.sjid, "txUrl", "", "dpmc", s.mdmc, "hyfl", s.jylb,
                            "wzms", s.dzms, "pics", "", "tjgks", "0", "bdbs", "0", "jyhyd", "0", "dkhyd", "0", "dqqzt", "0"));
                }
            }
            return Reply.ok(ShareRightApiHandler.page(stores, r));
        });
        server.rootRoute(r -> r.has("lzjid") && r.has("bjbs"), r -> {
            Accounts.Store store = r.session().store;
            return Reply.ok(Reply.obj("myStore", Reply.obj("dpid", store.dpid, "sjid", store.sjid, "dpmc", store.mdmc)));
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
