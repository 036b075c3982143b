/*
 * Stand-in for the app's backend server: the calls of com.rensarix.lanzhi_mine.api.AccountApi
 * (sign-out, the user's header info, its uploaded image and nickname, the store's info (more than one
 * store once the merchant's branch is activated) and its changes, feedback,
 * the voice broadcast switch and custom voice, the voice self-check's test notice, the merchant
 * name, account deletion once the phone code was verified, and the user's own refund right).
 */
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AccountApiHandler implements StubServer.ApiHandler {

    private Accounts accounts;
    /** Per user id: the feedback sent, and the voice broadcast switch ("1" on, "0" off). */
    private final Map<String, List<Map<String, Object>>> feedback = new HashMap<>();
    private final Map<String, String> voiceSwitch = new HashMap<>();
    /** The header image each user uploaded last, as the path it is served under. */
    private final Map<String, String> headers = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        accounts = server.accounts();
        server.route("/pjsvr-app-finance/MobileService/logout", this::logout);
        server.route("/pjsvr-app-finance/MobileService/queryHeaderInfo", this::headerInfo);
        server.route("/pjsvr-app-finance/MobileService/updateNickname", this::updateNickname);
        server.route("/lzsvr-app-cbd/CBD/getNewDpxx", r -> Reply.ok(storeInfo(r.session(), server.submissions())));
        server.route("/lzsvr-app-cbd/CBD/modifyStore", this::modifyStore);
        server.route("/msvr-lz/0207210909000003", this::feedback);
        server.route("/pjsvr-app-finance/voiceBroadcast/getVoiceSwitch",
                r -> Reply.ok(Reply.obj("kgz", voiceSwitch.getOrDefault(r.session().userId, "1"))));
        server.route("/pjsvr-app-finance/voiceBroadcast/setVoiceSwitch", this::setVoiceSwitch);
        server.route("/pjsvr-app-finance/MobileService/sendmsg", this::testNotice);
        server.route("/lzsvr-app-cbd/cbd/updateCbdName", this::updateMerchantName);
        server.route("/pjsvr-app-finance/MobileService/queryHeaderAction", r -> Reply.ok(Reply.obj(
                "path", "", "name", r.session().nickname, "mobile", r.session().phone, "shmcjc", r.session().store.mdmc)));
        server.route("/pjsvr-app-base/MobileService/cancelUser", this::deleteAccount);
        server.route("/msvr-lz/0208211118000002", this::deleteAccount);
        server.route("/pjsvr-app-finance/MobileService/uploadHeaderImage", r -> {
            if (r.param("file").isEmpty()) return Reply.fail("请选择要上传的文件");
            headers.put(r.session().userId, "header/" + r.session().userId + "/" + r.param("file"));
            return Reply.ok(Reply.obj("path", headers.get(r.session().userId)));
        });
        // The signed-in user's (yhid) own refund right, tkqx as sent.
        server.route("/msvr-lz/0216230711000001", r -> {
            if (!r.session().userId.equals(r.param("yhid"))) return Reply.fail("用户不存在");
            r.session().store.tkqx = r.param("tkqx");
            return Reply.ok(null);
        });
        server.route("/pjsvr-app-finance/MobileService/voiceMsgList", r -> {
            Accounts.Account account = r.session();
            return Reply.ok(Reply.obj("sjid", account.store.sjid, "skyy", "", "cjsj", ""));
        });
    }

    private Reply logout(Request request) {
        request.session();
        accounts.closeSession(request.token());
        return Reply.ok(Reply.obj());
    }

    private Reply feedback(Request request) {
        Accounts.Account account = request.session();
        if (!request.has("wtms") || request.param("wtms").trim().isEmpty()) {
            return Reply.fail("请填写问题描述");
        }
        feedback.computeIfAbsent(account.userId, k -> new ArrayList<>()).add(Reply.obj(
                "dpmc", request.param("dpmc"), "wtms", request.param("wtms"),
                "wtjt", request.has("wtjt") ? request.param("wtjt") : "",
                "lxdh", request.has("lxdh") ? request.param("lxdh") : ""));
        return Reply.ok(Reply.obj());
    }

    private Reply setVoiceSwitch(Request request) {
        String kgz = request.param("kgz");
        if (!"0".equals(kgz) && !"1".equals(kgz)) {
            return Reply.fail("开关值不正确");
        }
        voiceSwitch.put(request.session().userId, kgz);
        return Reply.ok(Reply.obj());
    }

    private Reply headerInfo(Request request) {
        Accounts.Account account = request.session();
        return Reply.ok(Reply.obj(
                "path", headers.getOrDefault(account.userId, ""),
                "merchantName", account.store.mdmc,
                "ztId", account.store.ztid,
                "sjid", account.store.sjid,
                "sjlx", account.store.sjlx));
    }

    private Reply updateNickname(Request request) {
        Accounts.Account account = request.session();
        String nickname = request.param("nickname").trim();
        if (nickname.isEmpty()) {
            return Reply.fail("昵称不能为空");
        }
        account.nickname = nickname;
        return Reply.ok(Reply.obj("userId", account.userId, "username", account.phone, "nickname", account.nickname));
    }

    private Reply modifyStore(Request request) {
        Accounts.Store store = request.session().store;
        // type says what changes: "1" the name, "3" the business category, "4" the location; the
        // app sends the other fields of its store info too, empty.
        String type = request.param("type");
        if ("1".equals(type) || !request.param("mdmc").isEmpty()) {
            if (request.param("mdmc").trim().isEmpty()) {
                return Reply.fail("店铺名称不能为空");
            }
            store.mdmc = request.param("mdmc").trim();
        }
        if (!request.param("lxdh").isEmpty()) {
            store.dh = request.param("lxdh");
        }
        if ("3".equals(type) || !request.param("jylb").isEmpty()) {
            store.jylb = request.param("jylb");
        }
        if ("4".equals(type) || !request.param("jd").isEmpty()) {
            store.jd = request.param("jd");
            store.wd = request.param("wd");
            store.sheng = request.param("sheng");
            store.shi = request.param("shi");
            store.qx = request.param("qx");
            store.dzms = request.param("dzms");
        }
        return Reply.ok(Reply.obj());
    }

    /**
     * The store as NewDpxxInfo reads it; BusinessApi's getNewDpxx answers the same. ddbs (more than
     * one store) is "1" once the merchant's branch is activated, and left out before; axqbs is "1"
     * while the back office asks the store to update its e-agreement, and left out otherwise; hbsx is
     * the store's poster limit.
     */
    static Object storeInfo(Accounts.Account account, SubmitApiHandler submissions) {
        Accounts.Store store = account.store;
        return Reply.obj(
                "jhsj", store.jhsj,
                "dpid", store.dpid,
                "uid", account.userId,
                "mdmc", store.mdmc,
                "sjid", store.sjid,
                "dh", store.dh,
                "jylb", store.jylb,
                "dpdz", store.sheng + store.shi + store.qx + store.dzms,
                "sheng", store.sheng,
                "shi", store.shi,
                "qx", store.qx,
                "jd", store.jd,
                "wd", store.wd,
                "dzms", store.dzms,
                "sjlx", store.sjlx,
                "zxdh", store.dh,
                "ztid", store.ztid,
                "ddbs", "1".equals(submissions.branch(account.userId, "status")) ? "1" : null,
                "axqbs", store.axqUpdate ? "1" : null,
                "hbsx", String.valueOf(store.posterLimit));
    }

    /** The voice self-check asks for a test notice on the device's push channels; it needs one of them. */
    private Reply testNotice(Request request) {
        request.session();
        if (request.param("JGTSID").isEmpty() && request.param("GTTSID").isEmpty()) {
            return Reply.fail("推送通道id为空");
        }
        return Reply.ok(Reply.obj());
    }

    private Reply updateMerchantName(Request request) {
        Accounts.Store store = request.session().store;
        String name = request.param("mc").trim();
        if (name.isEmpty()) {
            return Reply.fail("商户名称不能为空");
        }
        store.mdmc = name;
        return Reply.ok(Reply.obj());
    }

    /**
     * Deletes the signed-in account (or a clerk's access) once its phone code was verified: the
     * code token (aqm) is taken and the session ends; without a valid token nothing changes.
     */
    private Reply deleteAccount(Request request) {
        Accounts.Account account = request.session();
        if (!accounts.takeCodeToken(account.phone, request.param("aqm"))) {
            return Reply.ok(Reply.obj("jg", "1", "tsxx", "验证已失效，请重新验证手机号"));
        }
        accounts.closeSession(request.token());
        return Reply.ok(Reply.obj("jg", "0", "tsxx", ""));
    }
}
