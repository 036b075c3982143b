/*
 * Stand-in for the app's backend server: the calls of
 * com.rensarix.lanzhi.submit.business.api.SubmitApi (merchant onboarding: entry and change
 * submissions, their audit status, branch store applications, the operator's age check).
 */
package standin.backend;

import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.Map;

final class SubmitApiHandler implements StubServer.ApiHandler {

    /** What each merchant (by user id) has submitted: the entry and a branch store application. */
    private final Map<String, Map<String, String>> entries = new HashMap<>();
    private final Map<String, Map<String, String>> branches = new HashMap<>();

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
        entries.put(account.userId, entry);
        return Reply.ok(null);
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
                "sfbs", "0", "mark", "0", "bqc", "0", "shyy", ""));
    }

    /** A branch needs its name and a phone; it is then waiting for audit. */
    private Reply applyBranch(Request request) {
        Accounts.Account account = request.session();
        if (request.param("mdmc").isEmpty()) {
            return Reply.fail("请输入店铺名称");
        }
        Map<String, String> branch = new HashMap<>();
        branch.put("mdmc", request.param("mdmc"));
        branch.put("dh", request.param("dh"));
        branch.put("wzms", request.param("wzms"));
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

    private Reply branchInfo(Request request) {
        Map<String, String> branch = branches.get(request.session().userId);
        if (branch == null) {
            return Reply.fail("未查询到分店信息");
        }
        return Reply.ok(Reply.obj("mdmc", branch.get("mdmc"), "dh", branch.get("dh"), "wzms", branch.get("wzms")));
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
}
