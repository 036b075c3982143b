/*
 * Stand-in for the app's backend server: the calls of com.rensarix.lanzhi_mine.api.MineApi that
 * keep a merchant's settings (official-account push switch, legal-person trade authorisation,
 * acquirer change, stall upgrade, ID card / licence update, bank card change, closing the
 * store's QR code), stored per account and answered from what was last set, and the help centre's
 * questions, kept by the server and searched by type, id or words; the settlement account the
 * last card change set (in audit, "3", while a change to the authorising store's account
 * waits; its result told once), the award account, the service contact, and the WeChat / Alipay real-name
 * authorisation states ("0" to sign, "2" in audit after the sign request, "0" again after a
 * reset) with their signing address; whether the settlement account may be changed, and
 * the holder check of its change; the award account bound (kept on the store), its change's check and holder check.
 * What the back office audits (the real-name authorisations, ID card, licence, stall upgrade, settlement
 * account) is the store's audit record, with the reason it gave.
 */
package standin.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class MineApiHandler implements StubServer.ApiHandler {

    /** One account's mine-tab settings. */
    private static final class Settings {
        String pushSwitch = "Y";
        String authState = "N";
        String authTag = "01";
        /** Acquirer change: "3" offered, "0" waiting for audit. */
        String acquirer = "3";
        String cancelReason = "";
        String bankCard = "";
        String bankName = "";
        String bankHolder = "";
        /** The holder's certificate type (khzj) the last card change sent: "1" national ID card, "2" pass card, "3" passport. */
        String bankIdType = "";
        /** Whether the result of the last card change is still to be told (once, with the account). */
        boolean changeToTell;
        /** The store's collection codes that were closed, with the cashier who closed each. */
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
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("/msvr-lz/0202220509000001", r -> Reply.ok(Reply.obj("kgz", of(r).pushSwitch)));
        server.route("/msvr-lz/0202220509000002", this::setPublicPush);
        server.route("/msvr-lz/0221220725000001", this::authStatus);
        server.route("/msvr-lz/0221220725000002", this::setAuth);
        server.route("/msvr-lz/0221220725000005", this::cancelAuth);
        server.route("/msvr-lz/0221220725000003", r -> Reply.ok(list("Y".equals(of(r).authState) ? List.of(Reply.obj(
                "dpmc", r.session().store.mdmc, "elzpDpId", r.session().store.dpid)) : List.of())));
        server.route("/msvr-lz/0201220506000001", r -> Reply.ok(acquirerStatus(new String[] {of(r).acquirer, ""})));
        server.route("/msvr-lz/0201220906000001", r -> Reply.ok(acquirerStatus(audit(r, "stallUpgrade", "3"))));
        server.route("/msvr-lz/0201220506000004", r -> { of(r).acquirer = "0"; return Reply.ok(Reply.obj()); });
        server.route("/msvr-lz/0201220906000004", r -> { of(r).acquirer = "0"; return Reply.ok(Reply.obj()); });
        server.route("/msvr-lz/0201220506000003", this::cancelAcquirer);
        server.route("/lzqsvr-app-entry/merchant/applyStallUpgrade", r -> { r.session().store.audit("stallUpgrade", "0", ""); return Reply.ok(Reply.obj()); });
        server.route("/msvr-lz/0201220409000002", r -> Reply.ok(updateStatus(r, audit(r, "idCard", "3"))));
        server.route("/msvr-lz/0201220409000005", r -> Reply.ok(updateStatus(r, audit(r, "licence", "3"))));
        server.route("/msvr-lz/0201220409000006", r -> {
            r.session().store.audit("idCard", "0", "");
            return Reply.ok(updateStatus(r, audit(r, "idCard", "0")));
        });
        server.route("/pjsvr-app-finance/MobileService/checkVerifyCode", this::changeBankCard);
        server.route("/pjsvr-app-finance/MobileService/xlsCardChangeRetry", r -> {
            r.session().store.audit("account", "3", ""); // the change is sent to audit again
            of(r).changeToTell = true;
            return Reply.ok(Reply.obj());
        });
        server.route("/pjsvr-app-finance/MobileService/getStaticQrcode", this::staticQrCode);
        server.route("/msvr-lz/0214220830000001", this::qrCodeSetting);
        server.route("/msvr-lz/0209211206000014", r -> Reply.ok(Reply.obj("cxqx", of(r).bankCard.isEmpty() ? "0" : "1")));
        // The merchant's signed agreement, a PDF under this server named for the store.
        server.route("/msvr-lz/0214211217000002", r -> Reply.ok(Reply.obj("zsbs", "1",
                "xyurl", server.baseUrl() + "agreement/" + r.session().store.dpid + ".pdf", "xybt", "特约商户业务受理协议")));
        server.route("/msvr-lz/0201211216000001", r -> Reply.ok(Reply.obj("url", "weixin://public/" + r.session().store.dpid)));
        server.route("/pjsvr-app-finance/MobileService/queryAccountInfo", this::accountInfo);
        server.route("/pjsvr-app-finance/crmAccount/queryCrmAccount", this::awardAccount);
        server.route("/msvr-lz/0201230220000002", this::bindAwardAccount);
        server.route("/pjsvr-app-finance/crmAccount/checkCrmAccount", r -> Reply.ok(r.session().store.awardCard.isEmpty()
                ? Reply.obj("jyjg", "0", "jgms", "未开通奖励账户") : Reply.obj("jyjg", "1", "jgms", "")));
        server.route("/pjsvr-app-finance/crmAccount/verifyAccoutInfo", r -> r.param("khmc").equals(r.session().store.awardHolder)
                ? Reply.ok(Reply.obj()) : Reply.fail("户名与奖励账户不一致"));
        server.route("/msvr-lz/0201230220000001", r -> Reply.ok(Reply.obj("xemc", "蓝知客服",
                "lxfs", "400-000-0000", "xetx", "工作日 9:00-18:00", "yxzhxebs", "1")));
        server.route("/lzqsvr-app-entry/entry/queryAuthResult", this::authResult);
        server.route("/lzqsvr-app-entry/entry/wechatRealNameAuth", this::realNameAuth);
        server.route("/lzqsvr-app-entry/entry/wxReset", r -> {
            r.session().store.audit("1".equals(r.param("rzlx")) ? "alipay" : "wechat", "0", "");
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

    /** The store's audit record of the subject (state, reason), as the back office last set it. */
    private static String[] audit(Request request, String subject, String initial) {
        return request.session().store.audit(subject, initial);
    }

    private static Map<String, Object> acquirerStatus(String[] audit) {
        return Reply.obj("bgzt", audit[0], "bgztms", audit[1], "bgfs", "1",
                "shts1", "0".equals(audit[0]) ? "资料审批中，请耐心等待" : "");
    }

    /** A change that failed in part ("4") names the store that failed, with the reason. */
    private static Map<String, Object> updateStatus(Request request, String[] audit) {
        String name = request.session().store.mdmc;
        return Reply.obj("bgzt", audit[0], "bgztms", "0".equals(audit[0]) ? "审核中" : audit[1], "merchantName",
                name, "auditNote", "", "failedList", "4".equals(audit[0])
                        ? List.of(Reply.obj("merchantName", name, "auditNote", audit[1])) : List.of());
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

    /**
     * A new settlement card needs its number and holder; the change is then done. A change to the
     * authorising store's account (authType "E") needs the legal person's authorisation and is audited.
     */
    private Reply changeBankCard(Request request) {
        if ("E".equals(request.param("authType"))) {
            Settings s = of(request);
            if (!"Y".equals(s.authState)) {
                return Reply.fail("门店信息未授权");
            }
            request.session().store.audit("account", "3", "");
            s.changeToTell = true; // told once audited
            return Reply.ok(Reply.obj("bgjg", "2", "bgxx", "变更审核中"));
        }
        if (request.param("yhkh").isEmpty() || request.param("khmc").isEmpty()) {
            return Reply.fail("请填写银行卡信息");
        }
        Settings s = of(request);
        s.bankCard = request.param("yhkh");
        s.bankName = request.param("khh");
        s.bankHolder = request.param("khmc");
        s.bankIdType = request.param("khzj");
        request.session().store.audit("account", "1", "");
        s.changeToTell = true;
        return Reply.ok(Reply.obj("bgjg", "1", "bgxx", "变更成功"));
    }

    /**
     * The settlement account (a personal card) the last card change set, which a change that failed
     * in part is to be sent to again (bgzh); none before it. Once the store's e-signed agreement is
     * passed (axq audit "1"), a change signs its update (axq "1"). The supplement the back office
     * asks of a corporate account (dgzhxxblbs) comes with the business licence's name.
     */
    private Reply accountInfo(Request request) {
        Settings s = of(request);
        if (s.bankCard.isEmpty()) {
            return Reply.fail("未绑定收款账户");
        }
        String[] audit = audit(request, "account", "1");
        String tell = s.changeToTell && !"3".equals(audit[0]) ? "1" : "0";
        s.changeToTell &= "3".equals(audit[0]);
        Map<String, Object> info = Reply.obj("zhsx", "S", "yhkh", s.bankCard, "khh", s.bankName, "khmc", s.bankHolder, "khzj", s.bankIdType,
                "zt", audit[0], "tsbs", tell, "ms", audit[1], "uploadUrl", "", "bgzh", s.bankCard,
                "axq", "1".equals(audit(request, "axq", "3")[0]) ? "1" : "0");
        Accounts.Store store = request.session().store;
        if (!store.corporateSupplement.isEmpty()) { // the corporate account's supplement, under the licence's name
            info.put("dgzhxxblbs", store.corporateSupplement);
            info.put("businessLicenseName", store.mdmc);
        }
        return Reply.ok(info);
    }

    /** The award account the store bound ("1", changed in the app: dlyxzhkg "1"), or none yet ("0", to be opened, the service hint beside it). */
    private Reply awardAccount(Request request) {
        Accounts.Store store = request.session().store;
        boolean bound = !store.awardCard.isEmpty();
        return Reply.ok(Reply.obj("zt", bound ? "1" : "0", "dlyxzhkg", bound ? "1" : "0", "ztsjid", store.sjid, "bs", "1",
                "yhbgbs", "1", "zhsx", bound ? "S" : "", "yhkh", store.awardCard, "khh", store.awardBank,
                "khmc", store.awardHolder, "khzj", store.awardIdType));
    }

    /** Binds the award account to the card sent, with its bank and holder. */
    private Reply bindAwardAccount(Request request) {
        if (request.param("yhkh").isEmpty() || request.param("khmc").isEmpty() || request.param("yhmc").isEmpty()) {
            return Reply.fail("请填写银行卡信息");
        }
        Accounts.Store store = request.session().store;
        store.awardCard = request.param("yhkh");
        store.awardBank = request.param("yhmc");
        store.awardHolder = request.param("khmc");
        return Reply.ok(Reply.obj("zt", "1"));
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

    /** The audit subject of a real-name authorisation type: rzlx "0" WeChat, else Alipay. */
    private static String authOf(String rzlx) {
        return "0".equals(rzlx) ? "wechat" : "alipay";
    }

    /** A real-name authorisation's state, with the picture of its signing address's QR code, served here. */
    private Map<String, Object> auth(Request request, String rzlx) {
        String[] audit = audit(request, authOf(rzlx), "0");
        String state = audit[0];
        String url = "https://auth.example/" + rzlx + "/" + request.session().store.sjid;
        String code = request.session().store.sjid;
        String qrCode = server.baseUrl() + "qrcode?text=" + url;
        return "0".equals(rzlx)
                ? Reply.obj("wxrzzt", state, "wxoffUrl", url, "wechatMerchantCode", code, "wxsmsj", "", "tcbs", "0", "offUrl", url, "wxbhyy", audit[1],
                        "wxerwtp", qrCode, "wxerwtpUrl", qrCode)
                : Reply.obj("zfbrzzt", state, "zfboffUrl", url, "alipayMerchantCode", code, "zfbsmsj", request.session().store.aliAuditWait,
                        "tcbs", "0", "offUrl", url, "zfbbhyy", audit[1],
                        "zfberwtp", qrCode);
    }

    /** The QR code of the text as a PNG, black on white (the picture at qrcode?text=...). */
    static byte[] qrCode(String text) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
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
        String before = audit(request, authOf(rzlx), "0")[0];
        request.session().store.audit(authOf(rzlx), "2", "");
        return "2".equals(before)
                ? Reply.ok(Reply.obj("tcbs", "1", "tcwa", "您有正在进行的实名认证，请耐心等待审核结果"))
                : Reply.ok(Reply.obj("tcbs", "0", "tcwa", ""));
    }

    /** The store's own QR code, then the code plates bound to it, each open (qrState Y) or closed (C, with the cashier who closed it); no cashier is named on a code. */
    private Reply staticQrCode(Request request) {
        Accounts.Store store = request.session().store;
        List<Object> codes = new ArrayList<>();
        List<String> numbers = new ArrayList<>(List.of("QR" + store.dpid));
        numbers.addAll(store.codePlates);
        for (String code : numbers) {
            String closedBy = of(request).qrCodeSettings.get(code);
            codes.add(Reply.obj("qrNo", code, "showNo", code, "qrCode", code, "qrUrl", "", "shortQrCode", code,
                    "cashierId", closedBy == null ? "" : closedBy, "cashierName", "", "qrState", closedBy == null ? "Y" : "C"));
        }
        return Reply.ok(Reply.obj("ztmc", store.mdmc, "max", "10", "ewmcs", String.valueOf(codes.size()),
                "ewmbh", store.dpid, "dataList", List.of(), "qrCodeList", codes, "qrcodeimgpath", store.codePlatePicture));
    }

    /** Closes the store's QR code or a bound plate (by the cashier named): it stays listed, closed (qrState C); a code closes once. */
    private Reply qrCodeSetting(Request request) {
        String qrCode = request.param("qrCode");
        Settings s = of(request);
        if (!qrCode.equals("QR" + request.session().store.dpid) && !request.session().store.codePlates.contains(qrCode)) {
            return Reply.fail("收款码参数错误");
        }
        if (s.qrCodeSettings.containsKey(qrCode)) {
            return Reply.fail("该收款码已关闭");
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

    /** The reason the merchant gave when they last took back an acquirer change ("" if never). */
    public String acquirerRevertReason(Accounts.Account merchant) {
        return settings.containsKey(merchant) ? settings.get(merchant).cancelReason : "";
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
