/*
 * Stand-in for the app's backend server: the chat calls of com.rensarix.chat and the mine tab's
 * "call the service" entry (the store's customer managers, and the messages sent to them, kept
 * per account in the order received).
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ChatHandler implements StubServer.ApiHandler {

    /** Per user id: the messages sent (nrid, fslx, xxnr, ywryid). */
    private final Map<String, List<Map<String, Object>>> messages = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("/msvr-lz/0201231111000002", r -> Reply.ok(Reply.obj("dataList", List.of(Reply.obj(
                "ywryid", manager(r), "ywryMc", "客户经理", "ywryTxUrl", "", "ywryZt", "1")))));
        server.route("/msvr-lz/0201231111000003", this::send);
    }

    /** Each store has one customer manager, named for the store. */
    private static String manager(Request request) {
        return "YW" + request.session().store.sjid;
    }

    /** A message to the store's manager: text must not be empty; an image or voice needs its file. */
    private Reply send(Request request) {
        if (!manager(request).equals(request.param("ywryid"))) {
            return Reply.fail("该客户经理不可聊天");
        }
        String type = request.param("fslx");
        if ("0".equals(type) ? request.param("xxnr").trim().isEmpty() : request.param("fjid").isEmpty()) {
            return Reply.fail("消息内容不能为空");
        }
        messages.computeIfAbsent(request.session().userId, k -> new ArrayList<>()).add(Reply.obj(
                "nrid", request.param("nrid"), "fslx", type, "xxnr", request.param("xxnr"),
                "ywryid", request.param("ywryid")));
        return Reply.ok(Reply.obj("msgId", request.param("nrid")));
    }
}
