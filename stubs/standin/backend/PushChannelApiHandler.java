/*
 * Stand-in for the app's backend server: com.quaravel.push.api.PushChannelApi, the device's push
 * channel ids (JPush, Getui, Shanxun) registered for the signed-in merchant, so notices can reach it;
 * and the Shanxun channel's broker settings that com.rensarix.shanxun.ShanxunProxy asks for (the MQTT
 * broker itself, a push server, is not stood in: none answers on this machine's MQTT port).
 */
package standin.backend;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PushChannelApiHandler implements StubServer.ApiHandler {

    /** The channel ids of each user's device: JGTSID, GTTSID, sxid. */
    private final Map<String, String[]> channels = new ConcurrentHashMap<>();

    private Accounts accounts;

    @Override
    public void register(StubServer server) {
        accounts = server.accounts();
        server.route("/pjsvr-app-finance/MobileService/uploadPushChannel", this::upload);
        server.route("/lzsvr-app-ss/mqttQuery/getDeviceId", this::shanxunSettings);
    }

    /**
     * The broker settings of a user's device (deviceId: the user id): its client id and topics, the
     * topic of all devices and the one of its store; it signs in with the user id and its session.
     */
    private Reply shanxunSettings(Request request) {
        String id = request.param("deviceId");
        Accounts.Account account = accounts.all().stream().filter(a -> a.userId.equals(id)).findFirst().orElse(null);
        if (account == null) {
            return Reply.fail("设备不存在");
        }
        return Reply.ok(Reply.obj("qybs", "SX", "clientId", "_" + id, "qos", "1",
                "jstopic", "sx/down/" + id, "sbtopic", "sx/up/" + id, "gbz", "sx/down/all",
                "bqz", "sx/store/" + account.store.dpid, "yhm", id, "mm", request.token(),
                "hostname", InetAddress.getLoopbackAddress().getHostAddress() + ":1883"));
    }

    private Reply upload(Request request) {
        Accounts.Account account = request.session();
        String[] ids = {request.param("JGTSID"), request.param("GTTSID"), request.param("sxid")};
        if (ids[0].isEmpty() && ids[1].isEmpty() && ids[2].isEmpty()) {
            return Reply.fail("推送通道id为空");
        }
        channels.put(account.userId, ids);
        return Reply.ok(null);
    }
}
