/*
 * Stand-in for the app's backend server: the face-to-face coupon calls of com.quaravel.lanzhi
 * (the coupon center's list, one coupon, saving and deleting a coupon, the face-value range of the
 * reward fund, the coupons to choose from and the one handed out automatically after a payment), and the LanzhiApi calls
 * that offer one of these coupons to the store's members (the coupons to pick from, the one
 * offered, offering and stopping), the coupons handed out per day, and taking back those not used yet, and
 * the BusinessApi calls that send one customer a coupon (the coupons to send, the customer, the last one sent,
 * sending). Coupons are kept per store; reward-fund coupons (zybs "A") draw on the store's fund of 500 yuan.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class FaceCouponApiHandler implements StubServer.ApiHandler {

    static final BigDecimal FUND = new BigDecimal("500");
    static final String MIN_FACE = "1";
    static final String MAX_FACE = "50";
    private static final String[] FIELDS = {"zybs", "qbs", "qlx", "qbt", "qme", "yxq", "num", "yqzdje",
            "spms", "zpid", "sptp", "yqyhsf"};
    private static final Gson GSON = new Gson();

    private final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();
    /** Per store: the coupon handed out after a payment, and the least payment for it. */
    private final Map<String, String[]> autos = new ConcurrentHashMap<>();
    /** Per store: the coupon offered to members (qzdyid), and the title it is offered under. */
    private final Map<String, String[]> offered = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    /** Per store: the coupons sent to one customer (customer uid, face value, time in ms). */
    private final Map<String, List<String[]>> sent = new ConcurrentHashMap<>();
    private CustomerApiHandler customers;

    @Override
    public void register(StubServer server) {
        customers = server.customers();
        server.route("/msvr-lz/0205231106000001", this::sendable);
        server.route("/msvr-lz/0209210924000004", this::customer);
        server.route("/msvr-lz/0210211013000001", this::lastSent);
        server.route("/lzsvr-app-crm/right/sendUserTicket", this::send);
        server.route("/msvr-lz/0210221117000002", this::list);
        server.route("/msvr-lz/0210221120000003", r -> Reply.ok(find(r, r.param("qzdyid"))));
        server.route("/msvr-lz/0210221117000001", this::save);
        server.route("/msvr-lz/0210221128000001", this::delete);
        server.route("/msvr-lz/0603230215000001", r -> Reply.ok(Reply.obj("zxje", MIN_FACE, "zdje", MAX_FACE)));
        server.route("/msvr-lz/0210221117000010", this::saveAuto);
        server.route("/msvr-lz/0210221117000011", this::auto);
        server.route("/msvr-lz/0201221009000006", r -> {
            List<Accounts.Trade> given = handedOut(r);
            return Reply.ok(Reply.obj("ljqffrs", String.valueOf(given.size()), "ljdkqrs", "0", "ljdkddje", "0"));
        });
        server.route("/msvr-lz/0201221009000007", this::handedOutByDay);
        server.route("/msvr-lz/0210230221000002", this::retrievable);
        server.route("/msvr-lz/0210230221000001", r -> {
            for (String id : r.param("qzdyid").split(";")) {
                find(r, id).put("hsbs", "Y");
            }
            return Reply.ok(Reply.obj());
        });
        // No call of the app redeems a face coupon here, so no day has redemptions.
        server.route("/msvr-lz/0201221009000008", r -> Reply.ok(Reply.obj("dataList", new ArrayList<>())));
        server.route("/msvr-lz/0211211016000001", this::offerable);
        server.route("/msvr-lz/0210230329000001", r -> Reply.ok(Reply.obj("dataList", of(r))));
        server.route("/lzsvr-app-cbd/member/getStoreMemberRight", this::offer);
        server.route("/lzsvr-app-cbd/member/setStoreMemberRight", this::setOffer);
        server.route("/msvr-lz/0204210823000001", r -> {
            offered.remove(r.session().store.dpid);
            return Reply.ok(Reply.obj());
        });
    }

    /** The store issues a single cash coupon (title, face value, least payment, count), as the coupon editor saves one. */
    public String issue(Accounts.Account merchant, String qbt, String qme, String yqzdje, int num) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("qzdyid", "ZDY" + ids.incrementAndGet());
        c.put("qydm", "QY" + merchant.store.dpid);
        c.putAll(Reply.obj("zybs", "C", "qbs", "1", "qlx", "Q", "qbt", qbt, "qme", qme, "yqzdje", yqzdje,
                "num", String.valueOf(num), "yxq", "30", "yqyhsf", ""));
        coupons.computeIfAbsent(merchant.store.dpid, k -> new CopyOnWriteArrayList<>()).add(c);
        return (String) c.get("qzdyid");
    }

    /** The coupons the store can send a customer (getRightValid): its single coupons with some left, cash and discount apart. */
    private Reply sendable(Request request) {
        List<Map<String, Object>> cash = new ArrayList<>();
        List<Map<String, Object>> discount = new ArrayList<>();
        for (Map<String, Object> c : of(request)) {
            if ("1".equals(c.get("qbs")) && amount(c.get("num")).signum() > 0) {
                ("D".equals(c.get("qlx")) ? discount : cash).add(c);
            }
        }
        return Reply.ok(Reply.obj("dzqList", cash, "lbList", new ArrayList<>(), "zkqList", discount, "jljList", new ArrayList<>()));
    }

    /** The customer (getUserFaquan, its pjid under the empty name): its visits; isNffq "1" while the store has a coupon left, "" else. */
    private Reply customer(Request request) {
        int visits = 0;
        for (CustomerApiHandler.Customer c : customers.mine(request, c -> c.pjid.equals(request.param("")))) {
            visits = c.visits.size();
        }
        boolean any = of(request).stream().anyMatch(c -> amount(c.get("num")).signum() > 0);
        return Reply.ok(Reply.obj("ddzbs", String.valueOf(visits), "xfnl", "", "isNffq", any ? "1" : ""));
    }

    /** The last coupon sent to customer yhid (getLastFaquan): when and its face value; jljdhbs "1" when the coupon to send draws on the fund. */
    private Reply lastSent(Request request) {
        String[] last = null;
        for (String[] s : sentOf(request)) {
            if (s[0].equals(request.param("yhid"))) {
                last = s;
            }
        }
        Map<String, Object> c = find(request, request.param(""));
        return Reply.ok(Reply.obj("zjsj", last == null ? "" : new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(Long.parseLong(last[2]))),
                "jlje", last == null ? "" : last[1], "jljdhbs", "A".equals(c.get("zybs")) ? "1" : "0"));
    }

    /** Sends customer ckUid one of the coupon (its id under the empty name): qyzt "Y" and one fewer left; none left is refused. */
    private Reply send(Request request) {
        Map<String, Object> c = find(request, request.param(""));
        synchronized (c) {
            if (amount(c.get("num")).signum() <= 0) {
                return Reply.fail("券已发完");
            }
            c.put("num", amount(c.get("num")).subtract(BigDecimal.ONE).toPlainString());
        }
        sentOf(request).add(new String[]{request.param("ckUid"), String.valueOf(c.get("qme")), String.valueOf(System.currentTimeMillis())});
        return Reply.ok(Reply.obj("qyzt", "Y"));
    }

    private List<String[]> sentOf(Request request) {
        return sent.computeIfAbsent(request.session().store.dpid, k -> new CopyOnWriteArrayList<>());
    }

    /** The store's coupons that still have some left to hand out. */
    private Reply offerable(Request request) {
        return Reply.ok(Reply.obj("qbt", "", "dataList", left(request.session().store.dpid)));
    }

    /** pzbz "1" with the coupon's fields while one is offered, "0" otherwise. */
    private Reply offer(Request request) {
        String[] o = offered.get(request.session().store.dpid);
        if (o == null) {
            return Reply.ok(Reply.obj("pzbz", "0", "qylx", "1"));
        }
        Map<String, Object> c = find(request, o[0]);
        return Reply.ok(Reply.obj("pzbz", "1", "qylx", "C".equals(c.get("zybs")) ? "1" : "0", "qydm", c.get("qydm"),
                "qsl", c.get("num"), "qme", c.get("qme"), "qzdyid", c.get("qzdyid"), "qbt", o[1].isEmpty() ? c.get("qbt") : o[1],
                "zdyqje", c.get("yqzdje"), "sxsjcs", c.get("yxq"), "yxsjcs", c.get("yxq")));
    }

    private Reply setOffer(Request request) {
        find(request, request.param("qzdyid"));
        offered.put(request.session().store.dpid, new String[]{request.param("qzdyid"), request.param("qzbt")});
        return Reply.ok(Reply.obj());
    }

    /** The store's (dpid) coupons with some left, as the street shows them on its page. */
    List<Map<String, Object>> left(String dpid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : coupons.getOrDefault(dpid, new ArrayList<>())) {
            if (amount(c.get("num")).signum() > 0) list.add(c);
        }
        return list;
    }

    private List<Map<String, Object>> of(Request request) {
        return coupons.computeIfAbsent(request.session().store.dpid, k -> new CopyOnWriteArrayList<>());
    }

    private static String qydm(Request request) {
        return "QY" + request.session().store.dpid;
    }

    /** The reward fund left: the fund less what the store's reward coupons hold (face value x count). */
    private BigDecimal fundLeft(Request request) {
        BigDecimal left = FUND;
        for (Map<String, Object> c : of(request)) {
            if ("A".equals(c.get("zybs"))) {
                left = left.subtract(amount(c.get("qme")).multiply(amount(c.get("num"))));
            }
        }
        return left;
    }

    private static BigDecimal amount(Object text) {
        try {
            return new BigDecimal(String.valueOf(text));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private Map<String, Object> find(Request request, String id) {
        for (Map<String, Object> c : of(request)) {
            if (c.get("qzdyid").equals(id)) {
                return c;
            }
        }
        throw new Reply.Refusal(Reply.fail("券不存在"));
    }

    /** czms: source (C/A), qlx: "1" single / "2" pack, yhfs: Q cash / D discount; "" = all. */
    private Reply list(Request request) {
        String fund = fundLeft(request).toPlainString();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : of(request)) {
            if (matches(request.param("czms"), c.get("zybs")) && matches(request.param("qlx"), c.get("qbs"))
                    && matches(request.param("yhfs"), c.get("qlx"))) {
                Map<String, Object> item = new LinkedHashMap<>(c);
                item.put("kfpqjeEdit", fund);
                list.add(item);
            }
        }
        return Reply.ok(Reply.obj("kfpqje", fund, "kfpQydm", qydm(request), "dataList", list));
    }

    private static boolean matches(String filter, Object value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** Creates a coupon, or replaces the one qzdyid names; five singles and five packs at most. */
    private Reply save(Request request) {
        Map<String, Object> old = request.param("qzdyid").isEmpty() ? null : find(request, request.param("qzdyid"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("qzdyid", old != null ? old.get("qzdyid") : "ZDY" + ids.incrementAndGet());
        for (String f : FIELDS) {
            c.put(f, request.param(f));
        }
        c.put("qydm", request.param("qydm").isEmpty() ? qydm(request) : request.param("qydm"));
        List<Map<String, String>> rows = GSON.fromJson(request.param("mjList").isEmpty() ? "[]" : request.param("mjList"),
                new TypeToken<List<Map<String, String>>>() {}.getType());
        c.put("mjList", rows);
        boolean pack = "2".equals(c.get("qbs"));
        if (amount(c.get("num")).signum() <= 0 || amount(c.get("yxq")).signum() <= 0) {
            return Reply.fail("请填写券数量和有效期");
        }
        if (pack) {
            if (rows.isEmpty() || rows.size() > 5) {
                return Reply.fail("券礼包需含1到5张券");
            }
            for (Map<String, String> row : rows) {
                if (amount(row.get("me")).signum() <= 0 || amount(row.get("zdje")).compareTo(amount(row.get("me"))) <= 0) {
                    return Reply.fail("满减金额需大于券面额");
                }
            }
        } else if (!"D".equals(c.get("qlx")) && amount(c.get("yqzdje")).compareTo(amount(c.get("qme"))) <= 0) {
            return Reply.fail("满减金额需大于券面额");
        }
        int same = 0;
        for (Map<String, Object> other : of(request)) {
            if (other != old && pack == "2".equals(other.get("qbs"))) {
                same++;
            }
        }
        if (same >= 5) {
            return Reply.fail(pack ? "当前发行的券礼包数量已达上限" : "当前发行的单张券数量已达上限");
        }
        if ("A".equals(c.get("zybs"))) {
            BigDecimal held = old != null && "A".equals(old.get("zybs"))
                    ? amount(old.get("qme")).multiply(amount(old.get("num"))) : BigDecimal.ZERO;
            if (amount(c.get("qme")).compareTo(new BigDecimal(MIN_FACE)) < 0 || amount(c.get("qme")).compareTo(new BigDecimal(MAX_FACE)) > 0) {
                return Reply.fail("超出券面额范围");
            }
            if (amount(c.get("qme")).multiply(amount(c.get("num"))).compareTo(fundLeft(request).add(held)) > 0) {
                return Reply.fail("配券总额超过可配券金额");
            }
        }
        if (old != null) {
            of(request).set(of(request).indexOf(old), c);
        } else {
            of(request).add(c);
        }
        return Reply.ok(Reply.obj("qzdyid", c.get("qzdyid")));
    }

    private Reply delete(Request request) {
        Map<String, Object> c = find(request, request.param("qzdyid"));
        String[] auto = autos.get(request.session().store.dpid);
        if (auto != null && auto[0].equals(c.get("qzdyid"))) {
            autos.remove(request.session().store.dpid);
        }
        of(request).remove(c);
        return Reply.ok(Reply.obj());
    }

    /** Hands out coupon qzdyid after every payment of at least zfje. */
    private Reply saveAuto(Request request) {
        find(request, request.param("qzdyid"));
        if (amount(request.param("zfje")).signum() <= 0) {
            return Reply.fail("顾客支付金额不小于0.01");
        }
        autos.put(request.session().store.dpid, new String[]{request.param("qzdyid"), request.param("zfje"),
                String.valueOf(System.currentTimeMillis())});
        return Reply.ok(Reply.obj());
    }

    private Reply auto(Request request) {
        String[] auto = autos.get(request.session().store.dpid);
        if (auto == null) {
            return Reply.ok(null);
        }
        Map<String, Object> c = new LinkedHashMap<>(find(request, auto[0]));
        c.put("zfje", auto[1]);
        return Reply.ok(c);
    }

    /** The store's payments since the automatic coupon was set that reached its least payment: one coupon each. */
    private List<Accounts.Trade> handedOut(Request request) {
        String[] auto = autos.get(request.session().store.dpid);
        List<Accounts.Trade> given = new ArrayList<>();
        for (Accounts.Trade t : request.session().store.trades()) {
            if (auto != null && t.time >= Long.parseLong(auto[2]) && t.amount.compareTo(amount(auto[1])) >= 0) {
                given.add(t);
            }
        }
        return given;
    }

    /** Per day (tjr yyyyMMdd) of the coupons handed out: people, coupons and their face value. */
    private Reply handedOutByDay(Request request) {
        String[] auto = autos.get(request.session().store.dpid);
        Map<String, Integer> days = new java.util.TreeMap<>();
        for (Accounts.Trade t : handedOut(request)) {
            days.merge(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(t.time)), 1, Integer::sum);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        days.forEach((day, n) -> list.add(Reply.obj("tjr", day, "qffrs", String.valueOf(n), "qffbs", String.valueOf(n),
                "qffje", amount(find(request, auto[0]).get("qme")).multiply(BigDecimal.valueOf(n)).toPlainString())));
        return Reply.ok(Reply.obj("dataList", list));
    }

    /** The automatic coupon while customers hold some of it unused (none is redeemed here); hsbs "Y" once retrieved. */
    private Reply retrievable(Request request) {
        String[] auto = autos.get(request.session().store.dpid);
        int held = handedOut(request).size();
        List<Map<String, Object>> list = new ArrayList<>();
        if (held > 0) {
            Map<String, Object> c = find(request, auto[0]);
            list.add(Reply.obj("qzdyid", c.get("qzdyid"), "qje", c.get("qme"), "qbt", c.get("qbt"), "yqzdje", c.get("yqzdje"),
                    "qlx", c.get("qlx"), "yxq", c.get("yxq"), "qzs", String.valueOf(held), "hsbs", c.getOrDefault("hsbs", "N")));
        }
        return Reply.ok(Reply.obj("dataList", list));
    }
}
