/*
 * Stand-in for the app's backend server: the calls of com.rensarix.lanzhi_home.api.FinanceService
 * (through HomeApi) that no other handler answers: the clerks' rights and voice notices, the home
 * tab's member figures, charts (posted to the base URL) and display blocks, the home guides' lists
 * (customers, QQ rewards, member details), the ShanShan stores of the chain, the unbinding of a store's
 * ShanShan box, a new device's activation, the chain's and the group's outlets and their count, the
 * push messages a device says it received. All is computed from what the stand-in stores: trades,
 * customers, member cards and their charges, devices.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class HomeApiHandler implements StubServer.ApiHandler {

    private static final String FINANCE = "/pjsvr-app-finance/MobileService/";
    /** Clerks that may get the store's voice notices of takings at once. */
    private static final int VOICE_QUOTA = 3;

    /** A clerk's rights (the getRight rows) by store ztid and clerk mobile. */
    private final Map<String, List<Map<String, Object>>> rights = new ConcurrentHashMap<>();
    /** Clerks given the voice notices, by store ztid and clerk mobile. */
    private final Map<String, Boolean> notices = new ConcurrentHashMap<>();
    /** The ids of the push messages each user's device logged as received, by mobile. */
    private final Map<String, List<String>> pushLogs = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route(FINANCE + "getRight", r -> Reply.ok(rightsOf(r, r.param("clerkmobile"))));
        server.route(FINANCE + "updateClerk", this::updateRights);
        server.route(FINANCE + "controlClerkMsg", this::controlNotice);
        server.route(FINANCE + "getReceiveClerkMsgCount", r -> {
            String left = String.valueOf(VOICE_QUOTA - noticed(r.session().store.ztid));
            return Reply.ok(Reply.obj("left", left, "remain", left));
        });
        server.route("/msvr-lz/0209210924000013", r -> market(r, server));
        // The home tab's charts post to the base URL; only they send a dateType there.
        server.rootRoute(r -> r.has("dateType"), HomeApiHandler::statistics);
        // No display blocks are configured for any store.
        server.route("/lzsvr-app-right/right/userRight", r -> Reply.ok(Reply.obj("dataList", new ArrayList<>(),
                "zskpz", Reply.obj("zdzssl", "0"))));
        server.route("/msvr-lz/0209210924000007", r -> page(r, customers(r, server, null)));
        server.route("/msvr-lz/0209210924000002", r -> page(r, awards(r)));
        server.route("/msvr-lz/0209210924000003", r -> page(r, members(r, server)));
        server.route("/lzsvr-app-ss/branchStore/queryBranchStoresSs", r -> branches(r, server));
        server.route(FINANCE + "deleteFastScan", r -> {
            LanzhiApiHandler.Device box = server.lanzhi().device(r.param("id"));
            if (box == null || !r.session().store.dpid.equals(box.storeId)) {
                return Reply.fail("设备未绑定");
            }
            box.storeId = null;
            return Reply.ok(null);
        });
        server.route(FINANCE + "getFastScanResult", HomeApiHandler::fastScanResult);
        server.route("/lzqsvr-app-entry/branchStore/queryLsBranchStores", r -> outlets(r, false));
        server.route(FINANCE + "queryLsfdByName", r -> outlets(r, false));
        server.route(FINANCE + "queryTtwdByStatus", r -> outlets(r, true));
        server.route(FINANCE + "queryTtwdInfoByName", r -> outlets(r, true));
        server.route(FINANCE + "queryTtzdInfo", r -> {
            Accounts.Store store = r.session().store;
            int active = "3".equals(store.yhjs) ? 1 : 0;
            return Reply.ok(Reply.obj("total", "1", "active", String.valueOf(active),
                    "unactive", String.valueOf(1 - active), "sjjc", store.mdmc));
        });
        server.route("/lzqsvr-app-collect/collect/collectMessage", r -> {
            if (r.param("tsid").isEmpty()) {
                return Reply.fail("参数错误");
            }
            pushLogs.computeIfAbsent(r.param("mobile"), k -> new CopyOnWriteArrayList<>()).add(r.param("tsid"));
            return Reply.ok(null);
        });
    }

    /** Whether the store's new device has joined the network its fast scan gave: 00 bound, 02 not yet, 01 none asked. */
    private static Reply fastScanResult(Request request) {
        Accounts.Store store = request.session().store;
        if (store.joined) {
            store.fastScan = null;
            store.joined = false;
            return Reply.ok("00");
        }
        return store.fastScan == null ? Reply.fail("没有待激活的设备", "01") : Reply.fail("设备尚未联网", "02");
    }

    /**
     * The merchant's outlets (its store is its one outlet, as in branches), active once open (yhjs 3),
     * by activeFlag or a part of the name: as branch stores, or as a group's outlets (ttwd).
     */
    private static Reply outlets(Request request, boolean ttwd) {
        Accounts.Store store = request.session().store;
        int active = "3".equals(store.yhjs) ? 1 : 0;
        boolean wanted = request.has("activeFlag") ? String.valueOf(active).equals(request.param("activeFlag"))
                : store.mdmc.contains(request.param("merchantName"));
        List<Object> rows = new ArrayList<>();
        if (wanted) {
            rows.add(ttwd ? Reply.obj("ztmc", store.mdmc, "cjrq", store.jhsj.substring(0, 10), "status", active)
                    : Reply.obj("id", store.dpid, "dpmtz", "", "ztmc", store.mdmc, "zt", active));
        }
        int max = Math.max(1, Integer.parseInt(request.param("max").isEmpty() ? "20" : request.param("max")));
        int page = Math.max(1, Integer.parseInt(request.param("page").isEmpty() ? "1" : request.param("page")));
        int from = Math.min(rows.size(), (page - 1) * max);
        return Reply.ok(Reply.obj("active", String.valueOf(active), "unactive", String.valueOf(1 - active),
                "totalPages", (rows.size() + max - 1) / max, "records", rows.subList(from, Math.min(rows.size(), from + max))));
    }

    private static String key(Request request, String mobile) {
        return request.session().store.ztid + "/" + mobile;
    }

    /** The clerk's rights: takings queries open, the ShanShan speaker closed, until changed. */
    private List<Map<String, Object>> rightsOf(Request request, String mobile) {
        if (mobile.isEmpty()) {
            throw new Reply.Refusal(Reply.fail("店员不存在"));
        }
        return rights.computeIfAbsent(key(request, mobile), k -> new ArrayList<>(Collections.singletonList(
                Reply.obj("gnid", "SY", "gnmc", "收银", "queryBill", "1", "sssy", "0", "day", ""))));
    }

    private Reply updateRights(Request request) {
        List<Map<String, Object>> sent = new Gson().fromJson(request.param("rights"),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        if (sent == null || sent.isEmpty()) {
            return Reply.fail("参数错误");
        }
        rightsOf(request, request.param("clerkmobile"));
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> right : sent) {
            kept.add(Reply.obj("gnid", right.get("gnid"), "gnmc", right.get("gnmc"), "queryBill", right.get("queryBill"),
                    "sssy", right.get("sssy"), "day", request.has("day") ? request.param("day") : right.get("day")));
        }
        rights.put(key(request, request.param("clerkmobile")), kept);
        return Reply.ok(null);
    }

    /** Gives a clerk the voice and text notices of takings ("1") or takes them away, within the quota. */
    private Reply controlNotice(Request request) {
        String key = key(request, request.param("clerkmobile"));
        boolean on = "1".equals(request.param("yyjsbs")) || "1".equals(request.param("xxjsbs"));
        if (on && !notices.containsKey(key) && noticed(request.session().store.ztid) >= VOICE_QUOTA) {
            return Reply.fail("语音播报名额已用完");
        }
        if (on) {
            notices.put(key, true);
        } else {
            notices.remove(key);
        }
        return Reply.ok(null);
    }

    private int noticed(String ztid) {
        int count = 0;
        for (String key : notices.keySet()) {
            if (key.startsWith(ztid + "/")) count++;
        }
        return count;
    }

    private static long today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * The seven days before today, oldest first: each day's takings, its count of trades and its reward (a coin
     * a trade, worth as QQPlanHandler.yuan says). The store tab's chart asks for the same.
     */
    static Reply statistics(Request request) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(today());
        day.add(Calendar.DAY_OF_YEAR, -7);
        List<Object> income = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            long from = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_YEAR, 1);
            BigDecimal total = BigDecimal.ZERO;
            int coins = 0;
            for (Accounts.Trade trade : request.session().store.trades()) {
                if (trade.time >= from && trade.time < day.getTimeInMillis()) {
                    total = total.add(trade.amount);
                    coins++;
                }
            }
            String date = format.format(new Date(from));
            income.add(Reply.obj("jyrq", date, "ddze", total.setScale(2).toPlainString(), "skbs", String.valueOf(coins),
                    "tjr", date, "jlje", QQPlanHandler.yuan(coins)));
        }
        return Reply.ok(Reply.obj("incomeList", income, "jljeList", income, "qqjhktbs", "1"));
    }

    /**
     * Today's member figures: new and returning customers, takings paid by member card (HYK), the
     * store's top-ups (member card charges) and the reward its trades earned (a coin a trade).
     */
    private Reply market(Request request, StubServer server) {
        long today = today();
        int fresh = 0;
        int back = 0;
        for (CustomerApiHandler.Customer c : customers(request, server, null)) {
            if (c.visits.get(c.visits.size() - 1) < today) continue;
            if (c.visits.get(0) >= today) fresh++;
            else back++;
        }
        int coins = 0;
        for (Accounts.Trade trade : request.session().store.trades()) {
            if (trade.time >= today) coins++;
        }
        BigDecimal topUps = LanzhiServicesHandler.total(server.services().charges(request.session().store.dpid, today));
        return Reply.ok(Reply.obj("lx", "V", "ffms", "", "jlje", QQPlanHandler.yuan(coins), "xksl", String.valueOf(fresh),
                "htksl", String.valueOf(back), "czje", topUps.setScale(2).toPlainString(),
                "xfje", request.session().store.paid("HYK", today).setScale(2).toPlainString(),
                "mdmfqrs", "0", "gxzjhqje", "0.00", "gxzjdhje", "0.00", "dczbs", "0", "ffje", "0.00"));
    }

    private static List<CustomerApiHandler.Customer> customers(Request request, StubServer server, String kind) {
        return server.customers().mine(request, c -> kind == null || kind.equals(c.kind));
    }

    /** A page (max 20) of rows; cxsj is the time of the first page's query. */
    private static Reply page(Request request, List<?> all) {
        List<Object> rows = new ArrayList<>();
        for (Object row : all) {
            rows.add(row instanceof CustomerApiHandler.Customer ? customer((CustomerApiHandler.Customer) row) : row);
        }
        int page = Math.max(1, Integer.parseInt(request.param("page").isEmpty() ? "1" : request.param("page")));
        int from = Math.min(rows.size(), (page - 1) * 20);
        String cxsj = request.param("cxsj").isEmpty() ? time(System.currentTimeMillis()) : request.param("cxsj");
        return Reply.ok(Reply.obj("cxsj", cxsj, "zys", (rows.size() + 19) / 20,
                "dataList", rows.subList(from, Math.min(rows.size(), from + 20))));
    }

    private static Map<String, Object> customer(CustomerApiHandler.Customer c) {
        return Reply.obj("gkuid", c.uid, "gkpjid", c.pjid, "tx", "", "nc", c.name, "xfnl", "", "tjzs", "",
                "hykbs", "V".equals(c.kind) ? "1" : "0", "yxzj", "1", "zjddsj", time(c.visits.get(c.visits.size() - 1)),
                "xb", c.starred ? "1" : "0");
    }

    /** A QQ reward a store trade earned: one coin (QQPlanHandler.yuan gives its worth). */
    private static List<Object> awards(Request request) {
        List<Object> rows = new ArrayList<>();
        for (Accounts.Trade trade : request.session().store.trades()) {
            rows.add(0, Reply.obj("jlbt", "交易奖励", "jlje", QQPlanHandler.yuan(1), "jllx", "CRMLZQQ002",
                    "jlrq", time(trade.time)));
        }
        return rows;
    }

    /** The card fees of the members who opened a card at the store (its first card), newest first. */
    private static List<Object> members(Request request, StubServer server) {
        List<MemberCardApiHandler.Card> cards = server.memberCards().cards(request.session().store.dpid);
        MemberCardApiHandler.Card card = cards.isEmpty() ? null : cards.get(0);
        String fee = card == null || card.charge == null || card.charge.isEmpty() ? "0.00" : card.charge;
        List<Object> rows = new ArrayList<>();
        for (CustomerApiHandler.Customer c : customers(request, server, "V")) {
            rows.add(0, Reply.obj("sj", time(c.visits.get(0)), "lx", "F", "ddje", fee, "jyje", fee,
                    "kmc", card == null ? "" : card.name));
        }
        return rows;
    }

    /** The merchant's stores with (flag 1) or without (flag 0) a ShanShan device bound. */
    private static Reply branches(Request request, StubServer server) {
        Accounts.Store store = request.session().store;
        boolean bound = server.lanzhi().boundTo(store.dpid) != null;
        List<Object> rows = new ArrayList<>();
        if (bound == "1".equals(request.param("flag"))) {
            rows.add(Reply.obj("dpid", store.dpid, "dpmc", store.mdmc, "dptx", ""));
        }
        return Reply.ok(Reply.obj("ybdfds", bound ? "1" : "0", "wbdfds", bound ? "0" : "1",
                "cxsj", time(System.currentTimeMillis()), "zys", "1", "dataList", rows));
    }
}
