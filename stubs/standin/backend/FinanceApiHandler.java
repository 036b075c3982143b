/*
 * Stand-in for the app's backend server: the city list of
 * com.quaravel.libs.common.api.finance.FinanceApi (getCityList), the cities a store can be in; the
 * store's official-account state and pending upgrades (getAuthStatus): no store follows the official
 * account here, as that is done in WeChat, not through this server; the state of the award card's change
 * (getZtInfo), as the back office's audit record of it reads.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FinanceApiHandler implements StubServer.ApiHandler {

    /** City code, name and pinyin; the list's version is kept with it. */
    private static final String[][] CITIES = {
            {"110100", "北京市", "beijing"}, {"310100", "上海市", "shanghai"},
            {"330100", "杭州市", "hangzhou"}, {"440300", "深圳市", "shenzhen"},
            {"510100", "成都市", "chengdu"},
    };
    private static final String VERSION = "1";

    @Override
    public void register(StubServer server) {
        server.route("/pjsvr-app-finance/MobileService/citylist", this::cities);
        server.route("/msvr-lz/0201220305000001", this::authStatus);
        // The award card's change: "2" while the back office holds it in audit (its record "award" reads "2"), else "1".
        server.route("/msvr-lz/0201230220000003", r ->
                Reply.ok(Reply.obj("zt", "2".equals(r.session().store.audit("award", "1")[0]) ? "2" : "1")));
    }

    /** The store's pending upgrades: the back office's asks, each real-name authorisation not passed, the e-agreement update asked, and the official account. */
    private Reply authStatus(Request request) {
        Accounts.Store store = request.session().store;
        List<Map<String, Object>> pending = new ArrayList<>();
        for (String ywid : store.upgradesAsked) {
            pending.add(Reply.obj("ywid", ywid));
        }
        if (!"1".equals(store.audit("wechat", "0")[0])) pending.add(Reply.obj("ywid", "wxsmz"));
        if (!"1".equals(store.audit("alipay", "0")[0])) pending.add(Reply.obj("ywid", "zfbsmz"));
        if (store.axqUpdate) pending.add(Reply.obj("ywid", "axqbqbs"));
        pending.add(Reply.obj("ywid", "gzgzh"));
        return Reply.ok(Reply.obj("gzgzh", "N", "dataList", pending));
    }

    /** The whole list unless the client already holds this version (cityversion). */
    private Reply cities(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!VERSION.equals(request.param("cityversion"))) {
            for (String[] city : CITIES) {
                list.add(Reply.obj("id", Integer.parseInt(city[0]), "name", city[1], "pinyin", city[2]));
            }
        }
        return Reply.ok(Reply.obj("cityList", list, "cityversion", VERSION));
    }
}
