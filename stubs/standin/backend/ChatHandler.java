/*
 * Stand-in for the app's backend server: the chat calls of com.rensarix.chat and the mine tab's
 * "call the service" entry (the store's customer managers: its own and the bank's employees, and
 * the messages sent to them, kept per account in the order received; a recalled one is marked so).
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
        server.route("/msvr-lz/0201231111000002", r -> Reply.ok(Reply.obj("dataList", managers(server, r))));
        server.route("/msvr-lz/0201231111000003", r -> send(server, r));
        server.route("/msvr-lz/0201231111000005", this::recall);
    }

    /** The store's own customer manager, named for the store, then each bank employee the server holds. */
    private static List<Object> managers(StubServer server, Request request) {
        List<Object> managers = new ArrayList<>();
        managers.add(Reply.obj("ywryid", "YW" + request.session().store.sjid, "ywryMc", "客户经理", "ywryTxUrl", "", "ywryZt", "1"));
        for (Accounts.Employee employee : server.accounts().employees()) {
            managers.add(Reply.obj("ywryid", "YW" + employee.number, "ywryMc", employee.name, "ywryTxUrl", "", "ywryZt", "1"));
        }
        return managers;
    }

    /** A message to the store's manager: text must not be empty; an image or voice needs its file. */
    private Reply send(StubServer server, Request request) {
        if (managers(server, request).stream().noneMatch(m -> ((Map<?, ?>) m).get("ywryid").equals(request.param("ywryid")))) {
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

    /** One's own message to that manager (xxid, the nrid it was sent with) is recalled: its type becomes the app's recalled one, "4". */
    private Reply recall(Request request) {
        for (Map<String, Object> message : messages.getOrDefault(request.session().userId, List.of())) {
            if (message.get("nrid").equals(request.param("xxid")) && message.get("ywryid").equals(request.param("ywryid"))) {
                message.put("fslx", "4");
                return Reply.ok(null);
            }
        }
        return Reply.fail("消息不存在");
    }
}
