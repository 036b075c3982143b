/*
 * Stand-in for the app's backend server: the calls of com.rensarix.lanzhi_liuliang.api.CustomerApi
 * (the merchant's customers: new, returning, member and remembered lists, today's counts, upgrades and top-ups,
 * a customer's detail with its rank, remark and star), the coupon check of the customer detail screen and lanzhi_home's
 * registered customers (CheckCustomActivity).
 */
package standin.backend;

import static standin.backend.Request.parseInt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

public final class CustomerApiHandler implements StubServer.ApiHandler {

    /** One customer of one merchant; kind X new, H returning, V member. */
    static final class Customer {
        final String merchant, uid, pjid, name, kind;
        final List<Long> visits = new CopyOnWriteArrayList<>();
        volatile boolean starred;
        volatile String remark = "";

        Customer(String merchant, String uid, String name, String kind) {
            this.merchant = merchant;
            this.uid = uid;
            this.pjid = "PJ" + uid;
            this.name = name;
            this.kind = kind;
        }
    }

    private final List<Customer> customers = new CopyOnWriteArrayList<>();
    List<Customer> all() { return customers; } // lanzhi_home's HomeApiHandler lists them too
    private final Map<String, String> returnTimes = new ConcurrentHashMap<>();
    private MemberCardApiHandler memberCards;

    @Override
    public void register(StubServer server) {
        memberCards = server.memberCards();
        server.route("/msvr-lz/0201211124000002", r -> list(r, c -> "X".equals(c.kind)));
        server.route("/msvr-lz/0201211124000003", r -> list(r, c -> "H".equals(c.kind)));
        server.route("/msvr-lz/0201211124000004", r -> list(r, c -> "V".equals(c.kind)));
        server.route("/msvr-lz/0201211124000015", r -> list(r, c -> c.starred));
        server.route("/msvr-lz/0201211124000006", this::newTotal);
        server.route("/msvr-lz/0205230828000001", this::registered);
        server.route("/msvr-lz/0201211124000008", this::returnTotal);
        server.route("/msvr-lz/0201211124000010", r -> memberTotal(r, server));
        server.route("/msvr-lz/0201211124000001", r -> {
            returnTimes.put(r.session().userId, r.param("bzcs"));
            return Reply.ok(null);
        });
        server.route("/msvr-lz/0201211124000012", r -> Reply.ok(detail(find(r, r.param("ckUid")))));
        server.route("/lzsvr-app-cbd/fans/setCustomerTag", r -> {
            find(r, r.param("ckUid")).starred = "1".equals(r.param("xbjb"));
            return Reply.ok(null);
        });
        server.route("/msvr-lz/0209210924000011", r -> {
            find(r, r.param("gkuid")).remark = r.param("bz");
            return Reply.ok(null);
        });
        // No recommendations or used coupons are stored for a customer here (its member cards,
        // 0209210924000005, are LanzhiServicesHandler's).
        server.route("/msvr-lz/0209210924000012", r -> {
            find(r, r.param("gkuid"));
            return Reply.ok(Reply.obj("wzList", new ArrayList<>(), "dpList", new ArrayList<>()));
        });
        server.route("/msvr-lz/0201211124000014", r -> {
            find(r, r.param("gkuid"));
            return Reply.ok(Reply.obj("yhqsl", "", "jljzje", "", "yhzje", ""));
        });
    }

    /** A customer of the merchant pays a visit to its store now (the first makes it its customer). */
    public Customer visit(Accounts.Account merchant, String uid, String name, String kind) {
        Customer customer = null;
        for (Customer c : customers) {
            if (c.merchant.equals(merchant.userId) && c.uid.equals(uid)) customer = c;
        }
        if (customer == null) {
            customer = new Customer(merchant.userId, uid, name, kind);
            customers.add(customer);
        }
        customer.visits.add(System.currentTimeMillis());
        return customer;
    }

    /** The signed-in merchant's customer uid; refused when it has none of that uid. */
    Customer find(Request request, String uid) {
        String merchant = request.session().userId;
        for (Customer c : customers) {
            if (c.merchant.equals(merchant) && c.uid.equals(uid)) return c;
        }
        throw new Reply.Refusal(Reply.fail("客户不存在"));
    }

    /** The signed-in merchant's customers that pass the filter. */
    List<Customer> mine(Request request, Predicate<Customer> filter) {
        String merchant = request.session().userId;
        List<Customer> list = new ArrayList<>();
        for (Customer c : customers) {
            if (c.merchant.equals(merchant) && filter.test(c)) list.add(c);
        }
        return list;
    }

    /** page (from 1) of max rows, newest visit first; cxsj is the snapshot time the first page gives. */
    private Reply list(Request request, Predicate<Customer> filter) {
        List<Customer> list = mine(request, filter);
        list.sort((a, b) -> Long.compare(last(b), last(a)));
        return page(request, list, c -> Reply.obj("tx", "", "bz", c.remark, "nc", c.name, "xb", c.starred ? "1" : "0",
                "gkpjid", c.pjid, "gkuid", c.uid, "hybs", "V".equals(c.kind) ? "1" : "0",
                "xkbs", "X".equals(c.kind) ? "1" : "0", "htkbs", "H".equals(c.kind) ? "1" : "0",
                "khly", "1", "xfcs", String.valueOf(c.visits.size()), "zjddxfsj", format(last(c))));
    }

    /** page (from 1) of max rows of the list; cxsj is the snapshot time the first page gives. */
    private static Reply page(Request request, List<Customer> list, Function<Customer, Object> row) {
        int max = Math.max(1, parseInt(request.param("max"), 20));
        int page = Math.max(1, parseInt(request.param("page"), 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * max; i < Math.min(list.size(), page * max); i++) {
            rows.add(row.apply(list.get(i)));
        }
        String cxsj = request.param("cxsj").isEmpty() ? format(System.currentTimeMillis()) : request.param("cxsj");
        return Reply.ok(Reply.obj("cxsj", cxsj, "zys", (list.size() + max - 1) / max, "dataList", rows));
    }

    /**
     * The customers registered at the store (ywlx 1, through its activities: each of its customers, from its first visit,
     * newest first, with no coins or discounts taken); none registers through a red-envelope code (ywlx 2) here.
     */
    private Reply registered(Request request) {
        List<Customer> list = "1".equals(request.param("ywlx")) ? mine(request, c -> true) : new ArrayList<>();
        list.sort((a, b) -> Long.compare(b.visits.get(0), a.visits.get(0)));
        return page(request, list, c -> Reply.obj("txUrl", "", "yhnc", c.name, "sjh", "", "djsj", format(c.visits.get(0)), "dbje", "0",
                "dkje", "0", "sfbs", "V".equals(c.kind) ? "1" : "H".equals(c.kind) ? "2" : "0", "yhid", c.uid));
    }

    private Reply newTotal(Request request) {
        long today = since(Calendar.DAY_OF_MONTH);
        return withUpgrades(request, Reply.obj(
                "ljxksl", count(mine(request, c -> "X".equals(c.kind)), 0),
                "jrlxsl", count(mine(request, c -> "X".equals(c.kind) && c.visits.get(0) >= today), 0),
                "jrddsl", count(mine(request, c -> true), today),
                "dqqzt", "N", "lgkbz", returnTimes.getOrDefault(request.session().userId, "")));
    }

    private Reply returnTotal(Request request) {
        List<Customer> returning = mine(request, c -> "H".equals(c.kind));
        return withUpgrades(request, Reply.obj("jrhtksl", count(returning, since(Calendar.DAY_OF_MONTH)),
                "bzhtksl", count(returning, since(Calendar.DAY_OF_WEEK)),
                "byhtksl", count(returning, since(Calendar.MONTH)),
                "lgkbz", returnTimes.getOrDefault(request.session().userId, "")));
    }

    /** Today's new members, and the store's top-ups (member card charges) today: their count and sum. */
    private Reply memberTotal(Request request, StubServer server) {
        long today = since(Calendar.DAY_OF_MONTH);
        List<LanzhiServicesHandler.Charge> topUps = server.services().charges(request.session().store.dpid, today);
        return withUpgrades(request, Reply.obj("jrxzsl",
                count(mine(request, c -> "V".equals(c.kind) && c.visits.get(0) >= today), 0),
                "jrczsl", String.valueOf(topUps.size()), "jrcze", LanzhiServicesHandler.total(topUps).toPlainString()));
    }

    /**
     * A day's total with today's upgrades: the returning customers whose return (second visit) was today, and the
     * customers who took one of the store's member cards today.
     */
    private Reply withUpgrades(Request request, Map<String, Object> total) {
        long today = since(Calendar.DAY_OF_MONTH);
        List<String> members = memberCards.joined(request.session().store.dpid, today);
        total.put("jrsjwhtksl", String.valueOf(mine(request,
                c -> "H".equals(c.kind) && c.visits.size() > 1 && c.visits.get(1) >= today).size()));
        total.put("jrsjwhy", String.valueOf(mine(request, c -> members.contains(c.uid)).size()));
        return Reply.ok(total);
    }

    /** pmzs: the customer's rank at the store by visits (1 and one more for each customer who visited more often). */
    Map<String, Object> detail(Customer c) { // BillApiHandler answers the bill chart's customer detail with it too
        int rank = 1;
        for (Customer other : customers) {
            if (other.merchant.equals(c.merchant) && other.visits.size() > c.visits.size()) rank++;
        }
        return Reply.obj("ckUid", c.uid, "ckPjid", c.pjid, "txUrl", "", "mc", c.name,
                "xfzcs", String.valueOf(c.visits.size()), "hybz", "V".equals(c.kind) ? "1" : "0",
                "lx", c.kind, "xb", c.starred ? "1" : "0", "bz", c.remark, "mbjysj", format(last(c)),
                "sfbqc", "X".equals(c.kind) ? "01" : "H".equals(c.kind) ? "02" : "04", "pmzs", String.valueOf(rank));
    }

    /** How many of the customers visited at or after from. */
    private static String count(List<Customer> list, long from) {
        int n = 0;
        for (Customer c : list) {
            if (last(c) >= from) n++;
        }
        return String.valueOf(n);
    }

    /** The start of this day, week or month. */
    private static long since(int field) {
        Calendar calendar = Calendar.getInstance();
        if (field == Calendar.DAY_OF_WEEK) {
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        } else if (field == Calendar.MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long last(Customer c) {
        return c.visits.isEmpty() ? 0 : c.visits.get(c.visits.size() - 1);
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
