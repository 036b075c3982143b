/*
 * Stand-in for the app's backend server: the calls of
 * com.rensarix.business_common.api.BusinessApi (the merchant's state after sign-in, store
 * info, text verification codes, the change of the account's phone, scanned employee codes).
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;

final class BusinessApiHandler implements StubServer.ApiHandler {

    private Accounts accounts;

    @Override
    public void register(StubServer server) {
        accounts = server.accounts();
        server.route("/msvr-lz/0201210804000004", this::payCodeState);
        server.route("/msvr-lz/0212230421000001", r -> Reply.ok(AccountApiHandler.storeInfo(r.session())));
        server.route("/msvr-lz/0201210804000001", this::sendValidCode);
        server.route("/msvr-lz/0201210804000002", this::verifyValidCode);
        server.route("/msvr-lz/0201220127000001", this::modifyMobile);
        server.route("/lzqsvr-app-entry/ywry/getTzmInfo", request -> employeeCode(request.param("")));
        server.route("/msvr-lz/0801220221000001", request -> employeeCode(request.param("ewmid")));
        server.route("/lzqsvr-app-query/kjlsntry/getXlsStores", this::stores);
        server.route("/msvr-lz/0201230724000001", this::checkAccountNo);
    }

    /** The signed-in merchant's role, store and organisation, read by merchantLogin. */
    private Reply payCodeState(Request request) {
        Accounts.Account account = request.session();
        Accounts.Store store = account.store;
        return Reply.ok(Reply.obj(
                "bqc", store.mdmc,
                "dpid", store.dpid,
                "storeId", store.dpid,
                "zzdm", store.zzdm,
                "status", "1",
                "id", Long.parseLong(account.userId),
                "ztid", store.ztid,
                "yhjs", store.yhjs,
                "sfbs", store.sfbs,
                "sjid", store.sjid,
                "sjlx", store.sjlx,
                "store", Reply.obj("ztmc", store.mdmc, "lxdh", store.dh, "wd", store.wd),
                "xtyxcs", Reply.obj("ewmjh", "0", "zybb", "0", "posbz", "0", "tts", "N")));
    }

    /**
     * The settlement account number check (checkBankCard): none to check (a change that leaves the
     * account), or 6 to 30 digits, and a card number (16 to 19 digits) passes its check digit (Luhn).
     */
    private Reply checkAccountNo(Request request) {
        request.session();
        String no = request.param("accountNo");
        if (!no.isEmpty() && !no.matches("\\d{6,30}")) {
            return Reply.fail("结算账号格式不正确");
        }
        if (no.length() >= 16 && no.length() <= 19) {
            int sum = 0;
            for (int i = 0; i < no.length(); i++) {
                int d = no.charAt(no.length() - 1 - i) - '0';
                sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
            }
            if (sum % 10 != 0) {
                return Reply.fail("银行卡号校验未通过，请核对");
            }
        }
        return Reply.ok(null);
    }

    /** Sends a code to the phone: the server keeps it, as the text message would carry it. */
    private Reply sendValidCode(Request request) {
        String mobile = request.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        accounts.issueCode(mobile);
        return Reply.ok(Reply.obj("errorCount", "0"));
    }

    private Reply verifyValidCode(Request request) {
        String mobile = request.param("mobile");
        if (!accounts.takeCode(mobile, request.param("validCode"))) {
            return Reply.fail("验证码错误");
        }
        Accounts.Account account = accounts.find(mobile);
        return Reply.ok(Reply.obj(
                "userId", account == null ? "" : account.userId,
                "codeTk", accounts.issueCodeToken(mobile),
                "errorCount", "0"));
    }

    /**
     * Moves the signed-in account to the phone that the sent code token was verified for (the
     * app sends the token under the empty field name, after the old and new numbers).
     */
    private Reply modifyMobile(Request request) {
        Accounts.Account account = request.session();
        String token = request.param("");
        String phone = accounts.codeTokenPhone(token);
        if (phone == null || !accounts.takeCodeToken(phone, token)) {
            return Reply.fail("验证码已失效，请重新获取");
        }
        if (accounts.find(phone) != null) {
            return Reply.fail("该手机号已绑定其他账号");
        }
        accounts.changePhone(account, phone);
        return Reply.ok(Reply.obj("zt", "1"));
    }

    /**
     * The employee a scanned promotion code belongs to (the app sends the code under the empty field
     * name; a CMCC employee code comes as ewmid).
     */
    private Reply employeeCode(String code) {
        Accounts.Employee employee = accounts.employee(code);
        if (employee == null) {
            return Reply.fail("拓展码不存在");
        }
        return Reply.ok(Reply.obj(
                "employeeName", employee.name,
                "employeeNo", employee.number,
                "tzjgmc", employee.orgName,
                "tzjg", employee.orgId,
                "ywryid", "YW" + employee.number,
                "zt", "0",
                "nbygbs", "0"));
    }

    /** The merchant's stores: its one open store; none closed ("0" asks for the closed ones). */
    private Reply stores(Request request) {
        Accounts.Account account = request.session();
        List<Object> stores = new ArrayList<>();
        if (!"0".equals(request.param(""))) {
            Accounts.Store store = account.store;
            stores.add(Reply.obj("uid", account.userId, "dptx", "", "dpmc", store.mdmc, "dpid", store.dpid,
                    "sjid", store.sjid, "ztid", store.ztid));
        }
        return Reply.ok(Reply.obj("cxsj", "", "zys", 1, "dataList", stores));
    }
}
