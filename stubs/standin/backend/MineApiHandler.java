/*
 * Stand-in for the app's backend server: the calls of com.rensarix.lanzhi_mine.api.MineApi that
 * keep a merchant's settings (official-account push switch, legal-person trade authorisation),
 * stored per account and answered from what was last set.
 */
package standin.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MineApiHandler implements StubServer.ApiHandler {

    /** One account's mine-tab settings. */
    private static final class Settings {
        String pushSwitch = "Y";
        String authState = "N";
        String authTag = "01";
    }

    private final Map<Accounts.Account, Settings> settings = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("/msvr-lz/0202220509000001", r -> Reply.ok(Reply.obj("kgz", of(r).pushSwitch)));
        server.route("/msvr-lz/0202220509000002", this::setPublicPush);
        server.route("/msvr-lz/0221220725000001", this::authStatus);
        server.route("/msvr-lz/0221220725000002", this::setAuth);
        server.route("/msvr-lz/0221220725000005", this::cancelAuth);
    }

    private Settings of(Request request) {
        return settings.computeIfAbsent(request.session(), a -> new Settings());
    }

    private Reply setPublicPush(Request request) {
        String state = request.param("czlx");
        if (!"Y".equals(state) && !"N".equals(state)) {
            return Reply.fail("推送开关参数错误");
        }
        of(request).pushSwitch = state;
        return Reply.ok(Reply.obj());
    }

    private Reply authStatus(Request request) {
        Settings s = of(request);
        return Reply.ok(Reply.obj("zt", s.authState, "sqbs", s.authTag, "checkFlag", "true"));
    }

    private Reply setAuth(Request request) {
        String tag = request.param("legalAndBillingTag");
        if (!"11".equals(tag) && !"01".equals(tag)) {
            return Reply.fail("授权参数错误");
        }
        Settings s = of(request);
        s.authTag = tag;
        s.authState = "11".equals(tag) ? "Y" : "N";
        return Reply.ok(Reply.obj());
    }

    private Reply cancelAuth(Request request) {
        if (!"1".equals(request.param("operType"))) {
            return Reply.fail("操作类型错误");
        }
        of(request).authState = "N";
        return Reply.ok(Reply.obj());
    }
}
