/*
 * Stand-in for the app's backend server: the calls of
 * com.rensarix.business_common.api.BusinessApi (the merchant's state after sign-in, store
 * info, its stores (the head store, then its branch once activated), text verification codes and
 * the picture checks before them, the change of the account's phone, scanned employee codes and the
 * device models they link, the quick opening's state, a device's network set-up, the agreements shown at start, their
 * update and the feedback on them, the switches of
 * the merchant's stall entries, grabbing another store's customer or applying for a protected one,
 * the store's China Mobile rights, its member cards' state and top-ups).
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;

final class BusinessApiHandler implements StubServer.ApiHandler {

    /** The agreements shown at start: id, name, version, and the app version code it needs at least. */
    private static final String[][] LAUNCH_AGREEMENTS = {
            {"202205170843090000000000000000000001", "隐私权政策", "3", "1"},
            {"202205170843090000000000000000000002", "用户协议", "2", "1"},
            {"202205170843090000000000000000000003", "收款服务协议", "1", "200"},
    };

    private Accounts accounts;
    private StubServer server;
    /** The merchants' applications for other stores' protected customers: merchant id / customer uid. */
    private final java.util.Set<String> robApplications = java.util.concurrent.ConcurrentHashMap.newKeySet();

    @Override
    public void register(StubServer server) {
        accounts = server.accounts();
        this.server = server;
        server.route("/msvr-lz/0201220427000001", this::launchAgreements);
        server.route("/msvr-lz/0201220427000003", this::agreementUpdate);
        server.route("/msvr-lz/0201220427000002", r -> {
            r.session();
            return Reply.ok(null);
        });
        server.route("/msvr-lz/0201220524000001", this::viewActions);
        server.route("/lzsvr-app-cbd/fans/robFansFromOtherStore", this::robFans);
        server.route("/lzsvr-app-cbd/fans/confirmRobFans", this::confirmRobFans);
        server.route("/msvr-lz/0201210804000004", this::payCodeState);
        server.route("/msvr-lz/0212230421000001", r -> Reply.ok(AccountApiHandler.storeInfo(r.session(), server.submissions())));
        server.route("/msvr-lz/0201210804000001", this::sendValidCode);
        server.route("/msvr-lz/0201210804000002", this::verifyValidCode);
        server.route("/pjsvr-app-base/verify/checkPicCode", this::checkPictureCode);
        server.route("/msvr-lz/0201220127000001", this::modifyMobile);
        server.route("/lzqsvr-app-entry/ywry/getTzmInfo", request -> employeeCode(request.param("")));
        server.route("/msvr-lz/0801220221000001", request -> employeeCode(request.param("ewmid")));
        server.route("/lzqsvr-app-entry/ywry/checkTzm", this::checkEmployee);
        server.route("/lzsvr-app-ss/device/getCompDevList", r -> {
            r.session();
            return Reply.ok(server.lanzhi().vendors());
        });
        server.route("/lzqsvr-app-query/kjlsntry/getXlsStores", this::stores);
        server.route("/msvr-lz/0201230724000001", this::checkAccountNo);
        server.route("/lzqsvr-app-entry/kjlsntry/checkKjlsZg", server.submissions()::quickBranchStatus);
        server.route("/pjsvr-app-finance/MobileService/getFastScan", this::fastScan);
        server.route("/msvr-lz/0219220305000003", this::cmccRight);
        server.route("/msvr-lz/0206210903000001", this::memberCardState);
    }

    /**
     * The store's member card state (getStoreMemberCardState): fxzt 1 while it issued none, 2 while
     * card types are left to issue, 3 once it issued each; fxsl its cards on the shelf; ljje all its
     * top-ups (member card charges), ljczrs the customers who topped up, ye the top-ups less what
     * was paid by member card (HYK).
     */
    private Reply memberCardState(Request request) {
        java.util.Set<String> types = new java.util.HashSet<>();
        int onShelf = 0;
        for (MemberCardApiHandler.Card card : server.memberCards().cards(request.session().store.dpid)) {
            types.add(card.type);
            onShelf += card.onShelf ? 1 : 0;
        }
        String fxzt = types.isEmpty() ? "1" : types.size() < MemberCardApiHandler.TYPES.length ? "2" : "3";
        List<LanzhiServicesHandler.Charge> topUps = server.services().charges(request.session().store.dpid, 0);
        java.util.Set<String> payers = new java.util.HashSet<>();
        topUps.forEach(c -> payers.add(c.uid));
        java.math.BigDecimal total = LanzhiServicesHandler.total(topUps);
        return Reply.ok(Reply.obj("fxzt", fxzt, "fxsl", String.valueOf(onShelf), "ljje", total.toPlainString(),
                "ye", total.subtract(request.session().store.paid("HYK", 0)).toPlainString(),
                "ljczrs", String.valueOf(payers.size()), "dbczzdz", "5000", "zdyhszsl", "5"));
    }

    /** The store's China Mobile rights (getCmccRight): ydqybs "1" while it holds them, "0" else; yhdj the merchant's level. */
    private Reply cmccRight(Request request) {
        Accounts.Account account = request.session();
        return Reply.ok(Reply.obj("tzgnrk", "0", "mbkh", account.phone,
                "ydqybs", account.store.cmccRights ? "1" : "0", "yhdj", account.store.yhjs));
    }

    /** A device's network set-up (getFastScan): the store's new device is to join this network, until one does. */
    private Reply fastScan(Request request) {
        Accounts.Store store = request.session().store;
        store.fastScan = new String[] {request.param("name"), request.param("pass")};
        store.joined = false;
        return Reply.ok(Reply.obj("name", request.param("name"), "pass", request.param("pass")));
    }

    /** The signed-in merchant's role, store, organisation and its entry's audit, read by merchantLogin. */
    private Reply payCodeState(Request request) {
        Accounts.Account account = request.session();
        Accounts.Store store = account.store;
        String[] audit = server.submissions().auditOf(account.userId);
        return Reply.ok(Reply.obj(
                "bqc", store.mdmc,
                "dpid", store.dpid,
                "storeId", store.dpid,
                "zzdm", store.zzdm,
                "status", audit[0],
                "shyy", audit[1],
                "id", Long.parseLong(account.userId),
                "ztid", store.ztid,
                "yhjs", store.yhjs,
                "sfbs", store.sfbs,
                "sjid", store.sjid,
                "sjlx", store.sjlx,
                "store", Reply.obj("ztmc", store.mdmc, "lxdh", store.dh, "wd", store.wd),
                "xtyxcs", Reply.obj("ewmjh", "0", "zybb", "0", "posbz", "0", "tts", "N", "ocrqx", store.ocrqx)));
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

    /**
     * Sends a code to the phone: the server keeps it, as the text message would carry it. After two
     * wrong codes the send needs the token (aqm) of an answered picture check.
     */
    private Reply sendValidCode(Request request) {
        String mobile = request.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        int errors = accounts.codeErrors(mobile);
        if (errors >= 2 && !server.pictureChecks().takeToken(request.param("aqm"))) {
            return Reply.fail("请先完成图形验证", Reply.obj("errorCount", String.valueOf(errors)));
        }
        accounts.issueCode(mobile);
        return Reply.ok(Reply.obj("errorCount", String.valueOf(errors)));
    }

    private Reply verifyValidCode(Request request) {
        String mobile = request.param("mobile");
        if (!accounts.checkCode(mobile, request.param("validCode"))) {
            return Reply.fail("验证码错误", Reply.obj("errorCount", String.valueOf(accounts.codeErrors(mobile))));
        }
        Accounts.Account account = accounts.find(mobile);
        return Reply.ok(Reply.obj(
                "userId", account == null ? "" : account.userId,
                "codeTk", accounts.issueCodeToken(mobile),
                "errorCount", "0"));
    }

    /** A picture check's answer (yzmid, result): a right sum gives the token for the next send. */
    private Reply checkPictureCode(Request request) {
        String token = server.pictureChecks().answer(request.param("yzmid"), request.param("result"));
        return token == null ? Reply.fail("计算结果有误，请重新输入") : Reply.ok(Reply.obj("aqm", token));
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
                "wbywryid", employee.number,
                "zt", "0",
                "nbygbs", "0"));
    }

    /**
     * The check of the employee a merchant's entry goes on with (checkTzm): the one whose staff number the
     * code's answer gave as wbywryid (the last value the app sends under the empty field name), with the
     * store's OCR right.
     */
    private Reply checkEmployee(Request request) {
        Accounts.Employee employee = accounts.employees().stream()
                .filter(e -> e.number.equals(request.param(""))).findFirst().orElse(null);
        if (employee == null) {
            return Reply.fail("拓展码不存在");
        }
        return Reply.ok(Reply.obj("ywryid", "YW" + employee.number, "ygh", employee.number, "jgmc", employee.orgName,
                "wbywryid", employee.number, "ocrqx", request.session().store.ocrqx));
    }

    /**
     * The merchant's open stores: its store, then its branch once activated (ids of its own, from the
     * branch's ztId: the head store's ids with the branch's suffix); none closed ("0" asks for the closed ones).
     */
    private Reply stores(Request request) {
        Accounts.Account account = request.session();
        List<Object> stores = new ArrayList<>();
        if (!"0".equals(request.param(""))) {
            Accounts.Store store = account.store;
            stores.add(Reply.obj("uid", account.userId, "dptx", "", "dpmc", store.mdmc, "dpid", store.dpid,
                    "sjid", store.sjid, "ztid", store.ztid));
            SubmitApiHandler branches = server.submissions();
            if ("1".equals(branches.branch(account.userId, "status"))) {
                String ztId = branches.branch(account.userId, "ztId");
                String suffix = ztId.substring(store.ztid.length());
                stores.add(Reply.obj("uid", account.userId, "dptx", "", "dpmc", branches.branch(account.userId, "ztmc"),
                        "dpid", store.dpid + suffix, "sjid", store.sjid + suffix, "ztid", ztId));
            }
        }
        return Reply.ok(Reply.obj("cxsj", "", "zys", 1, "dataList", stores));
    }

    /** The start agreements that the sending app's version code (base_bbm) reaches, each with its page. */
    private Reply launchAgreements(Request request) {
        String bbm = request.param("base_bbm");
        int version = bbm.matches("\\d{1,9}") ? Integer.parseInt(bbm) : 0;
        String system = "I".equals(request.param("base_sblx")) ? "syspbbi" : "syspbba";
        List<Object> list = new ArrayList<>();
        for (String[] agreement : LAUNCH_AGREEMENTS) {
            if (Integer.parseInt(agreement[3]) <= version) {
                list.add(Reply.obj("xyid", agreement[0], "xymc", agreement[1], "xybbm", agreement[2], system, agreement[3],
                        "xyUrl", server.baseUrl() + "h5/agreement/" + agreement[0] + ".html"));
            }
        }
        return Reply.ok(Reply.obj("xyList", list));
    }

    /**
     * The agreements to show the merchant (getAgreements): none by default; while the back office asks it, the
     * user agreement's next version, to be read, ticked and agreed to (a start agreement, tclx 1, jhfs 2).
     */
    private Reply agreementUpdate(Request request) {
        List<Object> list = new ArrayList<>();
        if (request.session().store.agreementUpdate) {
            String[] agreement = LAUNCH_AGREEMENTS[1];
            String version = String.valueOf(Integer.parseInt(agreement[2]) + 1);
            String link = "《" + agreement[1] + "》";
            list.add(Reply.obj("tcid", agreement[0] + version, "tclx", "1", "tcbt", agreement[1] + "更新",
                    "tcnr", "我们更新了" + link + "，请阅读并同意后继续使用。",
                    "extra", Reply.obj("xydx", Reply.obj("xyid", agreement[0], "xybbm", version, "xyspbbma", agreement[3],
                            "jhfs", "2", "tccljsz", List.of(Reply.obj("cljnr", link, "cljwz", "0",
                                    "tzlj", server.baseUrl() + "h5/agreement/" + agreement[0] + ".html"))))));
        }
        return Reply.ok(Reply.obj("dataList", list));
    }

    /**
     * The switches of the stall's entries (bm 0201007, 0201004) for the signed-in merchant: shown
     * (kk "1") to every merchant, usable (kcz "1") once its store is open (level 3).
     */
    private Reply viewActions(Request request) {
        String usable = "3".equals(request.session().store.yhjs) ? "1" : "0";
        List<Object> list = new ArrayList<>();
        for (String bm : new String[]{"0201007", "0201004"}) {
            list.add(Reply.obj("bm", bm, "kk", "1", "kcz", usable));
        }
        return Reply.ok(Reply.obj("dataList", list));
    }

    /**
     * Grabbing a customer (ckUid) that another store holds makes it the merchant's new customer (zt
     * "0"); one that no other store holds, or that is the merchant's already, is not grabbed (zt "1").
     */
    private Reply robFans(Request request) {
        Accounts.Account account = request.session();
        String uid = request.param("ckUid");
        CustomerApiHandler.Customer held = null;
        for (CustomerApiHandler.Customer customer : server.customers().all()) {
            if (customer.uid.equals(uid) && customer.merchant.equals(account.userId)) {
                return Reply.ok(Reply.obj("zt", "1"));
            }
            if (customer.uid.equals(uid)) {
                held = customer;
            }
        }
        if (held == null) {
            return Reply.ok(Reply.obj("zt", "1"));
        }
        if ("V".equals(held.kind)) { // another store's member is protected: the merchant may only apply for it
            return Reply.ok(Reply.obj("zt", robApplications.contains(account.userId + "/" + uid) ? "3" : "2"));
        }
        server.customers().visit(account, uid, held.name, "X");
        return Reply.ok(Reply.obj("zt", "0"));
    }

    /** Applies for another store's protected customer (confirmRobFans): kept, so a later grab says it was applied for. */
    private Reply confirmRobFans(Request request) {
        Accounts.Account account = request.session();
        String uid = request.param("ckUid");
        for (CustomerApiHandler.Customer customer : server.customers().all()) {
            if (customer.uid.equals(uid) && !customer.merchant.equals(account.userId) && "V".equals(customer.kind)) {
                robApplications.add(account.userId + "/" + uid);
                return Reply.ok(null);
            }
        }
        return Reply.fail("该客户无需申请");
    }
}
