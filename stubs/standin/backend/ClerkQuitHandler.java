/*
 * Stand-in for the app's backend server: the store's clerk sign-out rule of
 * com.rensarix.lanzhi_home.api.FinanceService (getClerkQuit / setClerkQuit: whether clerks must
 * sign out, "1", or not, "0"), kept per store in memory.
 */
package standin.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ClerkQuitHandler implements StubServer.ApiHandler {

    private static final String SERVICE = "/pjsvr-app-finance/MobileService/";

    /** The rule by the store's ztid; "0" until set. */
    private final Map<String, String> force = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route(SERVICE + "getClerkQuit", r -> Reply.ok(Reply.obj("force", force.getOrDefault(store(r), "0"))));
        server.route(SERVICE + "setClerkQuit", r -> {
            String value = r.param("force");
            if (!"0".equals(value) && !"1".equals(value)) {
                return Reply.fail("参数错误");
            }
            force.put(store(r), value);
            return Reply.ok(null);
        });
    }

    /** The store sent (ztId), which must be the signed-in merchant's. */
    private static String store(Request request) {
        String ztid = request.session().store.ztid;
        if (!ztid.equals(request.param("ztId"))) {
            throw new Reply.Refusal(Reply.fail("无权操作该门店"));
        }
        return ztid;
    }
}
