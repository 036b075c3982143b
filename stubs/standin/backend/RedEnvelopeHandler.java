/*
 * Stand-in for the app's backend server: the store's red-envelope codes of com.quaravel.lanzhi
 * (MerketingFragment lists the codes the store activated, RedEnvelopeCodeActivity closes one for
 * good). A code is activated by scanning it, outside these calls: activate(store, ewmid) does that.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RedEnvelopeHandler implements StubServer.ApiHandler {

    private final Map<String, List<String>> codes = new ConcurrentHashMap<>();

    /** The store activates the printed code ewmid. */
    public void activate(String storeId, String ewmid) {
        of(storeId).add(ewmid);
    }

    private List<String> of(String storeId) {
        return codes.computeIfAbsent(storeId, k -> new CopyOnWriteArrayList<>());
    }

    @Override
    public void register(StubServer server) {
        server.route("/msvr-lz/0205221210000001", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String ewmid : of(r.session().store.dpid)) {
                list.add(Reply.obj("ewmid", ewmid, "qrcodeimgpath", "", "dataList", new ArrayList<>()));
            }
            return Reply.ok(Reply.obj("dataList", list));
        });
        server.route("/msvr-lz/0205221210000002", r ->
                of(r.session().store.dpid).remove(r.param("ewmid")) ? Reply.ok(Reply.obj()) : Reply.fail("红包码不存在"));
    }
}
