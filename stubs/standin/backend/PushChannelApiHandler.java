/*
 * Stand-in for the app's backend server: com.quaravel.push.api.PushChannelApi, the device's push
 * channel ids (JPush, Getui, Shanxun) registered for the signed-in merchant, so notices can reach it.
 */
package standin.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PushChannelApiHandler implements StubServer.ApiHandler {

    /** The channel ids of each user's device: JGTSID, GTTSID, sxid. */
    private final Map<String, String[]> channels = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("/pjsvr-app-finance/MobileService/uploadPushChannel", this::upload);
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
