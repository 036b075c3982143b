/*
 * Stand-in for the app's backend server: the store page calls of
 * com.rensarix.lanzhi_street.data.api.StreetApi (getDpxxInfo, posted to the base URL with only a
 * dpid, and getNewPoster; getDetail and getStoreInfo, posted there with the street's lzjid). The
 * street knows the signed-in merchant's own store; it has posted no poster yet.
 */
package standin.backend;

final class StreetApiHandler implements StubServer.ApiHandler {

    /** The one street the stand-in knows, where every merchant's store is. */
    private static final String STREET = "LZJ1";

    @Override
    public void register(StubServer server) {
        server.rootRoute(r -> r.has("dpid") && !r.has("lzjid") && !r.has("type") && !r.has("page"), this::store);
        // getDetail and getShareList send the same fields: the answer carries the street's detail
        // and its (empty) share list as dataList.
        server.rootRoute(r -> r.has("lzjid") && !r.has("bjbs") && !r.has("page"), r -> {
            r.session();
            return Reply.ok(Reply.obj("lzjid", STREET, "lzjmc", "蓝知街", "lzjms", "", "dpsl", "1",
                    "lzjbq", "美食", "dataList", new java.util.ArrayList<>()));
        });
        server.rootRoute(r -> r.has("lzjid") && r.has("bjbs"), r -> {
            Accounts.Store store = r.session().store;
            return Reply.ok(Reply.obj("myStore", Reply.obj("dpid", store.dpid, "sjid", store.sjid, "dpmc", store.mdmc)));
        });
        server.route("/lzsvr-app-photo/discover/getNewPoster", r -> {
            own(r);
            return Reply.ok(Reply.obj("tpUrl", "", "bt", "", "ms", "", "bgsj", "", "dzs", "0"));
        });
    }

    private Reply store(Request request) {
        return Reply.ok(AccountApiHandler.storeInfo(own(request)));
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
