/*
 * Stand-in for the app's backend server: the calls of
 * com.rensarix.lanzhi.submit.business.api.SubmitApi (merchant onboarding: entry and change
 * submissions, their audit status, branch store applications and activation, the operator's age
 * check, store creation, clerk authorisation, licence and ID card changes, quick branch binding).
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SubmitApiHandler implements StubServer.ApiHandler {

    /** What each merchant (by user id) has submitted: the entry and a branch store application. */
    private final Map<String, Map<String, String>> entries = new HashMap<>();
    private final Map<String, Map<String, String>> branches = new HashMap<>();
    /** When each merchant last had the signing message sent again, in ms. */
    private final Map<String, Long> reSigns = new HashMap<>();
    /** Cashier bound to each merchant number by a quick branch application. */
    private final Map<String, String> quickBranches = new HashMap<>();
    /** Licence and ID card changes asked for, by user id: what was sent. */
    private final Map<String, Map<String, String>> changes = new HashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("/lzqsvr-app-entry/entry/merchantEntry", this::submitEntry);
        server.route("/lzqsvr-app-entry/merchant/applyChangeAcq", this::submitEntry);
        server.route("/lzqsvr-app-entry/merchant/setChangeTypeStatus", this::submitEntry);
        server.route("/lzqsvr-app-entry/entry/getMerchantEntryStatus", this::entryStatus);
        server.route("/lzqsvr-app-entry/branchStore/storeBranchApply", this::applyBranch);
        server.route("/lzqsvr-app-entry/branchStore/getApprovalResult", this::branchResult);
        server.route("/lzqsvr-app-entry/branchStore/getBranchStoreInfo", this::branchInfo);
        server.route("/msvr-lz/0214211217000003", this::ageCheck);
        server.route("/lzqsvr-app-entry/crm/getCrmDescribe", this::marketingAccount);
        server.route("/lzqsvr-app-entry/entry/reSign", this::reSign);
        server.route("/pjsvr-app-finance/MobileService/clerkJudge", this::clerkJudge);
        server.route("/pjsvr-app-finance/MobileService/confirmClerkPerm", this::confirmClerk);
        server.route("/lzqsvr-app-entry/branchStore/judgeStoreBranch", this::judgeBranch);
        server.route("/lzqsvr-app-entry/branchStore/activation", this::activateBranch);
        server.route("/lzsvr-app-cbd/CBD/createStore", this::createStore);
        server.route("/msvr-lz/0203210910000001", this::bindQuickBranch);
        server.route("/msvr-lz/0203210910000002", this::quickBranchInfo);
        server.route("/msvr-lz/0201220409000003", request -> change(request, "businessLicenseCode"));
        server.route("/msvr-lz/0201220409000004", request -> change(request, "lawyerCertNo"));
        server.route("/msvr-lz/0221220725000004", this::authInfo);
    }

    /** Keeps the submitted form; it waits for audit (status "0") until it is submitted again. */
    private Reply submitEntry(Request request) {
        Accounts.Account account = request.session();
        Map<String, String> entry = new HashMap<>();
        for (String name : new String[]{"baseInfo", "merchantInfo", "licenseInfo", "certInfo", "accountInfo"}) {
            entry.put(name, request.param(name));
        }
        if (!entry.get("merchantInfo").contains("merchantName") && !entry.get("baseInfo").contains("merchantType")) {
            return Reply.fail("进件信息不完整");
        }
        entry.put("status", "0");
        entry.put("time", String.valueOf(System.currentTimeMillis()));
        entries.put(account.userId, entry);
        return Reply.ok(Reply.obj()); // an empty result: the e-signing screen's consumer takes it as non-null
    }

    private Reply entryStatus(Request request) {
        Accounts.Account account = request.session();
        Map<String, String> entry = entries.get(account.userId);
        if (entry == null) {
            return Reply.fail("未查询到进件信息");
        }
        Accounts.Store store = account.store;
        return Reply.ok(Reply.obj("status", entry.get("status"), "sjlx", store.sjlx, "sjid", store.sjid,
                "ztid", store.ztid, "dpid", store.dpid, "zzdm", store.zzdm, "yhjs", store.yhjs,
                "sfbs", store.sfbs, "mark", "0", "bqc", "0", "shyy", entry.getOrDefault("shyy", "")));
    }

    /** The back office's audit of a merchant's entry: "1" passed, "2" refused for the reason given. */
    public void audit(String userId, String status, String reason) {
        Map<String, String> entry = entries.get(userId);
        entry.put("status", status);
        entry.put("shyy", reason);
    }

    /** The audit of the user's entry (status and reason) as merchantLogin reports it: "1" and no reason when none was sent. */
    String[] auditOf(String userId) {
        Map<String, String> entry = entries.get(userId);
        return entry == null ? new String[]{"1", ""} : new String[]{entry.get("status"), entry.getOrDefault("shyy", "")};
    }

    /** A branch needs its name; it is then waiting for audit under an account set id of its own. */
    private Reply applyBranch(Request request) {
        Accounts.Account account = request.session();
        if (request.param("merchantName").isEmpty()) {
            return Reply.fail("请输入店铺名称");
        }
        Map<String, String> branch = new HashMap<>();
        branch.put("ztmc", request.param("merchantName"));
        branch.put("hm", request.param("contact_number"));
        branch.put("address", request.param("address") + request.param("wzms"));
        branch.put("fzrxm", request.param("corporation"));
        branch.put("zjh", request.param("zjhm"));
        branch.put("ztId", account.store.ztid + "-" + (branches.size() + 1));
        branch.put("status", "0");
        branches.put(account.userId, branch);
        return Reply.ok(null);
    }

    private Reply branchResult(Request request) {
        Map<String, String> branch = branches.get(request.session().userId);
        if (branch == null) {
            return Reply.fail("未查询到分店申请");
        }
        return Reply.ok(Reply.obj("status", branch.get("status"), "shyy", ""));
    }

    /** The branch applied for, under the head store's licence name. */
    private Reply branchInfo(Request request) {
        Accounts.Account account = request.session();
        Map<String, String> branch = branches.get(account.userId);
        if (branch == null) {
            return Reply.fail("未查询到分店信息");
        }
        return Reply.ok(Reply.obj("sjId", account.store.sjid, "ztId", branch.get("ztId"), "ztmc", branch.get("ztmc"),
                "ztqc", branch.get("ztmc"), "yyzzmc", account.store.mdmc, "fzrxm", branch.get("fzrxm"),
                "hm", branch.get("hm"), "address", branch.get("address"), "zjh", branch.get("zjh")));
    }

    /** The operator's age from the birth date in the 18-digit ID number: 18 to 70 may operate. */
    private Reply ageCheck(Request request) {
        String id = request.param("sfzh");
        if (!id.matches("\\d{17}[\\dXx]")) {
            return Reply.fail("请输入正确的证件号码");
        }
        LocalDate birth;
        try {
            birth = LocalDate.of(Integer.parseInt(id.substring(6, 10)), Integer.parseInt(id.substring(10, 12)),
                    Integer.parseInt(id.substring(12, 14)));
        } catch (RuntimeException e) {
            return Reply.fail("请输入正确的证件号码");
        }
        int age = Period.between(birth, LocalDate.now()).getYears();
        boolean pass = age >= 18 && age <= 70;
        return Reply.ok(Reply.obj("jyzt", pass ? "1" : "0", "yhjgwa", pass ? "" : "经营者年龄需在18至70周岁之间"));
    }

    /** The marketing account is described by the store it pays into. */
    private Reply marketingAccount(Request request) {
        Accounts.Store store = request.session().store;
        return Reply.ok(Reply.obj("yxzhsm", "营销账户归属门店：" + store.mdmc + "/n营销活动资金由该账户统一结算"));
    }

    /** Sends the signing message again; another may follow a minute after the last one. */
    private Reply reSign(Request request) {
        String userId = request.session().userId;
        if (!entries.containsKey(userId)) {
            return Reply.fail("未查询到进件信息");
        }
        long now = System.currentTimeMillis();
        Long last = reSigns.get(userId);
        if (last != null && now - last < 60_000) {
            return Reply.ok(Reply.obj("jzsc", String.valueOf(60 - (now - last) / 1000)));
        }
        reSigns.put(userId, now);
        return Reply.ok(Reply.obj("jzsc", "60"));
    }

    /** A clerk (sfbs "SY") of a store is authorised as its cashier ("1"); others are not ("0"). */
    private Reply clerkJudge(Request request) {
        Accounts.Account account = request.session();
        boolean clerk = "SY".equals(account.store.sfbs) && account.phone.equals(request.param("clerkmobile"));
        return Reply.ok(Reply.obj("zt", clerk ? "1" : "0", "ztqc", clerk ? account.store.mdmc : "",
                "yyzzmc", clerk ? section(account.userId, "licenseInfo", "businessLicenseName") : ""));
    }

    private Reply confirmClerk(Request request) {
        Accounts.Account account = request.session();
        if (!"SY".equals(account.store.sfbs) || !account.phone.equals(request.param("clerkmobile"))) {
            return Reply.fail("您未被授权为收银员");
        }
        return Reply.ok(null);
    }

    /** The branch's head needs a name and an 18-character ID number. */
    private Reply judgeBranch(Request request) {
        request.session();
        if (request.param("fzrxm").isEmpty() || !request.param("zjhm").matches("\\d{17}[\\dXx]")) {
            return Reply.fail("负责人信息不正确");
        }
        return Reply.ok(null);
    }

    /** Activates the merchant's branch application with the scanned code's parameters. */
    private Reply activateBranch(Request request) {
        Map<String, String> branch = branches.get(request.session().userId);
        if (branch == null) {
            return Reply.fail("未查询到分店申请");
        }
        if (!branch.get("ztId").equals(request.param("ztid")) || !request.param("ewmcs").startsWith("http")) {
            return Reply.fail("二维码无效");
        }
        branch.put("status", "1");
        branch.put("ewmcs", request.param("ewmcs"));
        return Reply.ok(null);
    }

    /** Creates the merchant's store from what was sent. */
    private Reply createStore(Request request) {
        Accounts.Store store = request.session().store;
        if (request.param("mdmc").isEmpty()) {
            return Reply.fail("请输入店铺名称");
        }
        store.mdmc = request.param("mdmc");
        store.dh = request.param("dh");
        store.jylb = request.param("jylb");
        store.sheng = request.param("sheng");
        store.shi = request.param("shi");
        store.qx = request.param("qx");
        store.dzms = request.param("dzms");
        store.jd = request.param("jd");
        store.wd = request.param("wd");
        return Reply.ok(null);
    }

    private Reply bindQuickBranch(Request request) {
        request.session();
        if (request.param("merchantId").isEmpty() || request.param("cashierId").isEmpty()) {
            return Reply.fail("商户信息不完整");
        }
        quickBranches.put(request.param("merchantId"), request.param("cashierId"));
        return Reply.ok(null);
    }

    /** The merchant's name, type and the settlement account of its entry, shown before the cashier is bound. */
    private Reply quickBranchInfo(Request request) {
        Accounts.Account account = request.session();
        String sjid = request.param("sjid");
        if (!sjid.equals(account.store.sjid)) {
            return Reply.fail("未查询到开通信息");
        }
        return Reply.ok(Reply.obj("ztid", request.param("ztid"), "ztmc", account.store.mdmc,
                "xskh", section(account.userId, "accountInfo", "settleAccountNo"), "sjlx", account.store.sjlx));
    }

    /**
     * The merchant's quick opening (checkKjlsZg, routed by BusinessApiHandler): "0" once a cashier is
     * bound to its merchant number, else its entry's audit ("3" waiting, "1" passed, "2" refused).
     */
    Reply quickBranchStatus(Request request) {
        Accounts.Account account = request.session();
        Map<String, String> entry = entries.get(account.userId);
        if (entry == null && !quickBranches.containsKey(account.store.sjid)) {
            return Reply.fail("未查询到开通信息");
        }
        String spzt = quickBranches.containsKey(account.store.sjid) ? "0"
                : "0".equals(entry.get("status")) ? "3" : entry.get("status");
        return Reply.ok(Reply.obj("spzt", spzt, "ztsm", entry == null ? "" : entry.getOrDefault("shyy", ""),
                "sjid", account.store.sjid, "ztid", account.store.ztid, "dpid", account.store.dpid));
    }

    /** A change is taken for audit ("1") when its key number is well formed, else refused ("2"). */
    private Reply change(Request request, String key) {
        Accounts.Account account = request.session();
        String value = request.param(key);
        boolean ok = key.equals("lawyerCertNo") ? value.matches("\\d{17}[\\dXx]") : value.length() == 18;
        Object part = Reply.obj("merchantName", account.store.mdmc, "auditNote", ok ? "" : "证件号码格式不正确");
        if (!ok) {
            return Reply.ok(Reply.obj("bgzt", "2", "bgztms", "证件号码格式不正确，请核对后重新提交",
                    "failedList", List.of(part), "successList", List.of()));
        }
        Map<String, String> change = new HashMap<>();
        change.put(key, value);
        change.put("lawyerName", request.param("lawyerName"));
        changes.put(account.userId, change);
        return Reply.ok(Reply.obj("bgzt", "1", "bgztms", "变更已提交，等待审核",
                "failedList", List.of(), "successList", List.of(part)));
    }

    /** Who authorised the entry: the legal person of the stored entry, with its settlement card. */
    private Reply authInfo(Request request) {
        Accounts.Account account = request.session();
        if (!entries.containsKey(account.userId)) {
            return Reply.fail("未查询到授权信息");
        }
        String lawyer = section(account.userId, "certInfo", "lawyerName");
        return Reply.ok(Reply.obj("sqbs", lawyer.isEmpty() ? "10" : "11", "dpName", account.store.mdmc,
                "frxm", lawyer, "khzjh", section(account.userId, "accountInfo", "openBankPersonCertNo"),
                "khmc", section(account.userId, "accountInfo", "settleAccount"),
                "yhkh", section(account.userId, "accountInfo", "settleAccountNo"),
                "authMerchantId", account.store.sjid, "authCashierId", account.pjid));
    }

    /** A field of the merchant's stored branch application ("ztmc" its name, "fzrxm" its head), or "". */
    public String branch(String userId, String field) {
        return branches.getOrDefault(userId, Map.of()).getOrDefault(field, "");
    }

    /** A field of one part (a JSON object) of the merchant's stored entry, or "". */
    public String section(String userId, String part, String field) {
        Map<String, String> entry = entries.get(userId);
        if (entry == null || entry.get(part) == null || entry.get(part).isEmpty()) {
            return "";
        }
        JsonObject json = JsonParser.parseString(entry.get(part)).getAsJsonObject();
        return json.has(field) && !json.get(field).isJsonNull() ? json.get(field).getAsString() : "";
    }
}
