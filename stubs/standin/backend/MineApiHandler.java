/*
 * Stand-in for the app's backend server: the calls of com.rensarix.lanzhi_mine.api.MineApi that
 * keep a merchant's settings (official-account push switch, legal-person trade authorisation,
 * acquirer change, stall upgrade, ID card / licence update, bank card change, QR code desk
 * setting), stored per account and answered from what was last set, and the help centre's
 * questions, kept by the server and searched by type, id or words; the settlement account the
 * last card change set, the award account, the service contact, and the WeChat / Alipay
 * real-name authorisation states ("0" to sign, "2" in audit after the sign request, "0" again
 * after a reset) with their signing address; whether the settlement account may be changed, and
 * the holder check of its change.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MineApiHandler implements StubServer.ApiHandler {

    /** One account's mine-tab settings. */
    private static final class Settings {
        String pushSwitch = "Y";
        String authState = "N";
        String authTag = "01";
        /** Acquirer change: "3" offered, "0" waiting for audit. */
        String acquirer = "3";
        String cancelReason = "";
        /** Stall upgrade, the same states. */
        String stallUpgrade = "3";
        /** ID card update: "3" may be changed, "0" waiting for audit. */
        String idCardUpdate = "3";
        String licenceUpdate = "3";
        String bankCard = "";
        String bankName = "";
        String bankHolder = "";
        /** Real-name authorisation state by rzlx: "0" WeChat, "1" Alipay. */
        final Map<String, String> authStates = new ConcurrentHashMap<>();
        final Map<String, String> qrCodeSettings = new LinkedHashMap<>();
        final Map<String, String> questionVotes = new LinkedHashMap<>();
    }

    /** The help centre: question types and questions (id, type, title, answer). */
    private static final String[][] TYPES = {{"1", "账户与结算"}, {"2", "收款码"}};
    private static final String[][] QUESTIONS = {
            {"101", "1", "结算账户如何变更？", "在“我的-结算账户”中点击变更，按提示上传资料并验证手机号即可。"},
            {"102", "1", "结算多久到账？", "交易次日结算到账，节假日顺延。"},
            {"201", "2", "收款码丢失怎么办？", "在“我的-收款码管理”中可重新下载收款码。"},
    };

    private final Map<Accounts.Account, Settings> settings = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("/msvr-lz/0202220509000001", r -> Reply.ok(Reply.obj("kgz", of(r).pushSwitch)));
        server.route("/msvr-lz/0202220509000002", this::setPublicPush);
        server.route("/msvr-lz/0221220725000001", this::authStatus);
        server.route("/msvr-lz/0221220725000002", this::setAuth);
        server.route("/msvr-lz/0221220725000005", this::cancelAuth);
        server.route("/msvr-lz/0221220725000003", r -> Reply.ok(list(List.of(Reply.obj(
                "dpmc", r.session().store.mdmc, "elzpDpId", r.session().store.dpid)))));
        server.route("/msvr-lz/0201220506000001", r -> Reply.ok(acquirerStatus(of(r).acquirer)));
        server.route("/msvr-lz/0201220906000001", r -> Reply.ok(acquirerStatus(of(r).stallUpgrade)));
        server.route("/msvr-lz/0201220506000004", r -> { of(r).acquirer = "0"; return Reply.ok(Reply.obj()); });
        server.route("/msvr-lz/0201220906000004", r -> { of(r).acquirer = "0"; return Reply.ok(Reply.obj()); });
        server.route("/msvr-lz/0201220506000003", this::cancelAcquirer);
        server.route("/lzqsvr-app-entry/merchant/applyStallUpgrade", r -> { of(r).stallUpgrade = "0"; return Reply.ok(Reply.obj()); });
        server.route("/msvr-lz/0201220409000002", r -> Reply.ok(updateStatus(r, of(r).idCardUpdate)));
        server.route("/msvr-lz/0201220409000005", r -> Reply.ok(updateStatus(r, of(r).licenceUpdate)));
        server.route("/msvr-lz/0201220409000006", r -> { of(r).idCardUpdate = "0"; return Reply.ok(updateStatus(r, "0")); });
        server.route("/pjsvr-app-finance/MobileService/checkVerifyCode", this::changeBankCard);
        server.route("/pjsvr-app-finance/MobileService/xlsCardChangeRetry", r -> Reply.ok(Reply.obj()));
        server.route("/pjsvr-app-finance/MobileService/getStaticQrcode", this::staticQrCode);
        server.route("/msvr-lz/0214220830000001", this::qrCodeSetting);
        server.route("/msvr-lz/0209211206000014", r -> Reply.ok(Reply.obj("cxqx", of(r).bankCard.isEmpty() ? "0" : "1")));
        // The merchant's signed agreement, a PDF under this server named for the store.
        server.route("/msvr-lz/0214211217000002", r -> Reply.ok(Reply.obj("zsbs", "1",
                "xyurl", server.baseUrl() + "agreement/" + r.session().store.dpid + ".pdf", "xybt", "特约商户业务受理协议")));
        server.route("/msvr-lz/0201211216000001", r -> Reply.ok(Reply.obj("url", "weixin://public/" + r.session().store.dpid)));
        server.route("/pjsvr-app-finance/MobileService/queryAccountInfo", this::accountInfo);
        server.route("/pjsvr-app-finance/crmAccount/queryCrmAccount", r -> Reply.ok(Reply.obj(
                "zt", "0", "dlyxzhkg", "0", "ztsjid", r.session().store.sjid, "bs", "1")));
        server.route("/msvr-lz/0201230220000001", r -> Reply.ok(Reply.obj("xemc", "蓝知客服",
                "lxfs", "400-000-0000", "xetx", "工作日 9:00-18:00", "yxzhxebs", "1")));
        server.route("/lzqsvr-app-entry/entry/queryAuthResult", this::authResult);
        server.route("/lzqsvr-app-entry/entry/wechatRealNameAuth", this::realNameAuth);
        server.route("/lzqsvr-app-entry/entry/wxReset", r -> {
            of(r).authStates.put(r.param("rzlx"), "0");
            return Reply.ok(Reply.obj());
        });
        server.route("/lzqsvr-app-entry/entry/getWechatQrcode", r -> Reply.ok(auth(r, r.param("rzlx"))));
        server.route("/msvr-lz/0221220725000006", this::accountChangeCheck);
        server.route("/lzqsvr-app-entry/entry/checkAccountInfo", this::holderCheck);
        server.route("/msvr-lz/0207221209000001", r -> Reply.ok(list(types())));
        server.route("/msvr-lz/0207221209000002", r -> Reply.ok(list(questions(r.param("wtlxid"), null))));
        server.route("/msvr-lz/0207221209000003", this::question);
        server.route("/msvr-lz/0207221209000004", this::questionsByWords);
        server.route("/msvr-lz/0207221209000005", this::voteQuestion);
    }

    private static Map<String, Object> list(List<?> items) {
        return Reply.obj("cxsj", "", "zys", 1, "dataList", items, "tjzdsl", String.valueOf(items.size()));
    }

    private static Map<String, Object> acquirerStatus(String state) {
        return Reply.obj("bgzt", state, "bgfs", "1", "shts1", "0".equals(state) ? "资料审批中，请耐心等待" : "");
    }

    private static Map<String, Object> updateStatus(Request request, String state) {
        return Reply.obj("bgzt", state, "bgztms", "0".equals(state) ? "审核中" : "", "merchantName",
                request.session().store.mdmc, "auditNote", "");
    }

    private Reply cancelAcquirer(Request request) {
        if (request.param("qxyy").isEmpty()) {
            return Reply.fail("请选择取消原因");
        }
        Settings s = of(request);
        s.cancelReason = request.param("qxyy");
        s.acquirer = "3";
        return Reply.ok(Reply.obj());
    }

    /** A new settlement card needs its number and holder; the change is then done. */
    private Reply changeBankCard(Request request) {
        if (request.param("yhkh").isEmpty() || request.param("khmc").isEmpty()) {
            return Reply.fail("请填写银行卡信息");
        }
        Settings s = of(request);
        s.bankCard = request.param("yhkh");
        s.bankName = request.param("khh");
        s.bankHolder = request.param("khmc");
        return Reply.ok(Reply.obj("bgjg", "1", "bgxx", "变更成功"));
    }

    /** The settlement account (a personal card) the last card change set; none before it. */
    private Reply accountInfo(Request request) {
        Settings s = of(request);
        if (s.bankCard.isEmpty()) {
            return Reply.fail("未绑定收款账户");
        }
        return Reply.ok(Reply.obj("zhsx", "S", "yhkh", s.bankCard, "khh", s.bankName, "khmc", s.bankHolder,
                "zt", "1", "tsbs", "0", "ms", "", "uploadUrl", ""));
    }

    /** A bound settlement card may be changed; the store's legal-person authorisation asks for its confirmation. */
    private Reply accountChangeCheck(Request request) {
        Settings s = of(request);
        if (s.bankCard.isEmpty()) {
            return Reply.ok(Reply.obj("jyjg", "0", "jsxx", "未绑定收款账户"));
        }
        return Reply.ok(Reply.obj("jyjg", "1", "jsxx", "", "checkMode", "Y".equals(s.authState) ? "1" : "0",
                "authSettleAccount", s.bankHolder, "authOpenBank", s.bankName, "authSettleAccountNo", s.bankCard));
    }

    /** The name given must be the settlement card holder's. */
    private Reply holderCheck(Request request) {
        Settings s = of(request);
        return request.param("khmc").equals(s.bankHolder)
                ? Reply.ok(Reply.obj("jyjg", "1", "jsxx", ""))
                : Reply.ok(Reply.obj("jyjg", "0", "jsxx", "户名与结算账户不一致"));
    }

    private Map<String, Object> auth(Request request, String rzlx) {
        String state = of(request).authStates.getOrDefault(rzlx, "0");
        String url = "https://auth.example/" + rzlx + "/" + request.session().store.sjid;
        String code = request.session().store.sjid;
        return "0".equals(rzlx)
                ? Reply.obj("wxrzzt", state, "wxoffUrl", url, "wechatMerchantCode", code, "wxsmsj", "", "tcbs", "0", "offUrl", url)
                : Reply.obj("zfbrzzt", state, "zfboffUrl", url, "alipayMerchantCode", code, "zfbsmsj", "", "tcbs", "0", "offUrl", url);
    }

    private Reply authResult(Request request) {
        return Reply.ok(Reply.obj("wxAuth", auth(request, "0"), "zfbAuth", auth(request, "1")));
    }

    /** Starts the real-name authorisation; one already in audit is only reported. */
    private Reply realNameAuth(Request request) {
        String rzlx = request.param("rzlx");
        if (!"0".equals(rzlx) && !"1".equals(rzlx)) {
            return Reply.fail("认证类型不正确");
        }
        String before = of(request).authStates.put(rzlx, "2");
        return "2".equals(before)
                ? Reply.ok(Reply.obj("tcbs", "1", "tcwa", "您有正在进行的实名认证，请耐心等待审核结果"))
                : Reply.ok(Reply.obj("tcbs", "0", "tcwa", ""));
    }

    /** The store's own QR code and the codes bound to it, each with the cashier it was bound for. */
    private Reply staticQrCode(Request request) {
        Accounts.Store store = request.session().store;
        Map<String, String> bound = new LinkedHashMap<>();
        bound.put("QR" + store.dpid, "");
        bound.putAll(of(request).qrCodeSettings);
        List<Object> codes = new ArrayList<>();
        for (Map.Entry<String, String> code : bound.entrySet()) {
            codes.add(Reply.obj("qrNo", code.getKey(), "showNo", code.getKey(), "qrCode", code.getKey(),
                    "qrUrl", "", "shortQrCode", code.getKey(), "cashierId", code.getValue()));
        }
        return Reply.ok(Reply.obj("ztmc", store.mdmc, "max", "10", "ewmcs", String.valueOf(codes.size()),
                "ewmbh", store.dpid, "dataList", List.of(), "qrCodeList", codes));
    }

    /** Binds a scanned QR code to the store (and the cashier named); a code binds once. */
    private Reply qrCodeSetting(Request request) {
        String qrCode = request.param("qrCode");
        Settings s = of(request);
        if (qrCode.isEmpty()) {
            return Reply.fail("收款码参数错误");
        }
        if (s.qrCodeSettings.containsKey(qrCode)) {
            return Reply.fail("该收款码已绑定");
        }
        s.qrCodeSettings.put(qrCode, request.param("cashierId"));
        return Reply.ok(Reply.obj());
    }

    private static List<Object> types() {
        List<Object> list = new ArrayList<>();
        for (String[] t : TYPES) {
            list.add(Reply.obj("wtlxid", t[0], "wtlxms", t[1]));
        }
        return list;
    }

    /** Questions of one type, or (type null) those whose title holds the words. */
    private static List<Object> questions(String type, String words) {
        List<Object> list = new ArrayList<>();
        for (String[] q : QUESTIONS) {
            if (type != null ? q[1].equals(type) : q[2].contains(words) || q[3].contains(words)) {
                list.add(Reply.obj("wtid", q[0], "wtbt", q[2], "wtgy", q[3]));
            }
        }
        return list;
    }

    private static Map<String, Object> answer(String[] q) {
        return Reply.obj("wtid", q[0], "wtbt", q[2], "wtgy", q[3], "jdlx", "1", "wtljan", "",
                "wtmswa", q[3], "wtmslj", "");
    }

    private Reply question(Request request) {
        for (String[] q : QUESTIONS) {
            if (q[0].equals(request.param("wtid"))) {
                return Reply.ok(answer(q));
            }
        }
        return Reply.fail("问题不存在");
    }

    /** One question that matches the words exactly is answered; otherwise the matches are listed. */
    private Reply questionsByWords(Request request) {
        String words = request.param("wtms");
        if (words.isEmpty()) {
            return Reply.fail("请输入问题");
        }
        for (String[] q : QUESTIONS) {
            if (q[2].equals(words)) {
                return Reply.ok(Reply.obj("dataList", List.of(), "answer", answer(q)));
            }
        }
        return Reply.ok(Reply.obj("dataList", questions(null, words)));
    }

    /** A thumbs up ("1") or down ("-1") on an answered question. */
    private Reply voteQuestion(Request request) {
        String vote = request.param("fkjg");
        if (!"1".equals(vote) && !"-1".equals(vote)) {
            return Reply.fail("反馈参数错误");
        }
        of(request).questionVotes.put(request.param("wtid"), vote);
        return Reply.ok(Reply.obj());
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
