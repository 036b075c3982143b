/*
 * Stand-in for the app's backend server: the "big circle" (大圈圈) calls of com.quaravel.lanzhi, where a
 * store has other stores hand out its coupon. Kept per store: whether the circle was opened and is on,
 * its range (tffw) and award (jllx), and the stores it picked (at most MAX_PICKED). The stores to pick
 * from are the other merchants' stores on this server, nearest first; one of the same trade (jylb)
 * is refused. Every store is on the one street the street stand-in knows. Also the device center's
 * summary and device lists: the speaker bound to the store. And the circle's pull per day, from the
 * store's customers (CustomerApiHandler) and its trades.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class LanzhiMvpHandler implements StubServer.ApiHandler {

    static final int MAX_PICKED = 5;
    private static final String[][] REASONS = {{"01", "拉新效果不好"}, {"02", "券成本太高"}, {"03", "暂时不需要"}};

    private static final class Circle {
        volatile boolean opened;
        volatile boolean on;
        volatile String tffw = "";
        volatile String jllx = "";
        final List<String> picked = new CopyOnWriteArrayList<>();
    }

    private final Map<String, Circle> circles = new ConcurrentHashMap<>();
    private Accounts accounts;

    @Override
    public void register(StubServer server) {
        accounts = server.accounts();
        // The device center: the speaker bound to the store (one row a device, cxlx 4 = all kinds).
        server.route("/msvr-lz/0212230104000001", r -> {
            LanzhiApiHandler.Device speaker = server.lanzhi().boundTo(r.session().store.dpid);
            List<Map<String, Object>> list = new ArrayList<>();
            if (speaker != null) {
                list.add(Reply.obj("sbmc", "闪闪" + speaker.id.substring(Math.max(0, speaker.id.length() - 4)), "sbtp", "",
                        "sbsl", "1", "sbbm", speaker.id, "sblx", "ZNZD", "bbh", "", "sbxh", "", "lltxbs", "0"));
            }
            return Reply.ok(Reply.obj("sbbdbs", speaker != null ? "1" : "0", "skmqsl", "0", "dcmsl", "0",
                    "dataList", list, "bbsblbList", new ArrayList<>()));
        });
        // A kind's device list (sblx): the ShanShan device bound to the store is its cashier (SY), as the cashier calls read it.
        server.route("/msvr-lz/0212230104000002", r -> {
            LanzhiApiHandler.Device speaker = server.lanzhi().boundTo(r.session().store.dpid);
            List<Map<String, Object>> list = new ArrayList<>();
            if (speaker != null && "SY".equals(r.param("sblx"))) {
                list.add(Reply.obj("sbbm", speaker.id, "sbmc", "", "sbtp", "", "sbxh", speaker.id, "bbh", "", "csid", "", "gg", "", "bdsj", ""));
            }
            return Reply.ok(Reply.obj("sbslsx", "9", "sbList", list));
        });
        server.route("/lzsvr-app-cbd/qq/getDqKtqk", r -> {
            Circle c = of(r);
            return Reply.ok(Reply.obj("sfkq", c.opened ? "1" : "0", "ktzt", c.on ? "1" : "0", "xksl", "0", "zdshqx", "1"));
        });
        server.route("/lzsvr-app-cbd/qq/saveDqqKt", r -> open(r, true));
        server.route("/lzsvr-app-cbd/qq/saveDqqDk", r -> open(r, false));
        server.route("/lzsvr-app-cbd/qq/getDqqGbyy", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] reason : REASONS) {
                list.add(Reply.obj("bm", reason[0], "ms", reason[1]));
            }
            return Reply.ok(Reply.obj("dataList", list));
        });
        server.route("/msvr-lz/0205211020000002", r -> {
            Circle c = opened(r);
            if (Arrays.stream(REASONS).noneMatch(reason -> reason[0].equals(r.param("gbyybm")))) {
                return Reply.fail("请选择关闭原因");
            }
            c.on = false;
            return Reply.ok(Reply.obj());
        });
        server.route("/lzsvr-app-cbd/qq/changeDqqXfdpfw", r -> {
            opened(r).tffw = r.param("tffw");
            return Reply.ok(Reply.obj());
        });
        server.route("/msvr-lz/0205211020000001", r -> {
            r.session();
            return Reply.ok(Reply.obj("dataList", List.of(Reply.obj("lzjid", "LZJ1"))));
        });
        server.route("/msvr-lz/0205220226000001", r -> page(r, picked(r)));
        server.route("/msvr-lz/0205220226000002", r -> page(r, candidates(r)));
        server.route("/msvr-lz/0205220226000006", this::joinCheck);
        server.route("/msvr-lz/0205220226000003", this::join);
        server.route("/msvr-lz/0205220111000001", r -> pulled(r, server.customers()));
        // The circle's award changed (jllx 100 bonus, 010 coupon); the circle must have been opened.
        server.route("/msvr-lz/0205211113000001", r -> {
            opened(r).jllx = r.param("jllx");
            return Reply.ok(Reply.obj());
        });
    }

    /**
     * The circle's pull per day from kssj to jssj (yyyy/MM/dd): the store's customers first come that
     * day (cdrs), those who came (ddrs), and the store's takings (ddyye); days with none are left out.
     */
    private Reply pulled(Request request, CustomerApiHandler customers) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy/MM/dd");
        Map<String, Day> days = new java.util.TreeMap<>();
        java.util.function.LongFunction<Day> at = time -> days.computeIfAbsent(format.format(new java.util.Date(time)), k -> new Day());
        for (CustomerApiHandler.Customer c : customers.mine(request, c -> !c.visits.isEmpty())) {
            at.apply(c.visits.get(0)).reached.add(c.uid);
            c.visits.forEach(time -> at.apply(time).came.add(c.uid));
        }
        for (Accounts.Trade t : request.session().store.trades()) {
            Day d = at.apply(t.time);
            d.takings = d.takings.add(t.amount);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        days.forEach((date, d) -> {
            if (date.compareTo(request.param("kssj")) >= 0 && date.compareTo(request.param("jssj")) <= 0) {
                list.add(Reply.obj("tjrq", date, "cdrs", String.valueOf(d.reached.size()),
                        "ddrs", String.valueOf(d.came.size()), "ddyye", d.takings.toPlainString()));
            }
        });
        return Reply.ok(Reply.obj("dataList", list));
    }

    private static final class Day {
        final java.util.Set<String> reached = new java.util.HashSet<>();
        final java.util.Set<String> came = new java.util.HashSet<>();
        java.math.BigDecimal takings = java.math.BigDecimal.ZERO;
    }

    private Circle of(Request request) {
        return circles.computeIfAbsent(request.session().store.dpid, k -> new Circle());
    }

    private Circle opened(Request request) {
        Circle c = of(request);
        if (!c.opened) {
            throw new Reply.Refusal(Reply.fail("大圈圈未开通"));
        }
        return c;
    }

    /** saveDqqKt opens the circle for the first time; saveDqqDk turns an opened one on again. */
    private Reply open(Request request, boolean first) {
        Circle c = first ? of(request) : opened(request);
        if (request.param("tffw").isEmpty()) {
            return Reply.fail("请选择券发放的范围");
        }
        c.opened = true;
        c.on = true;
        c.tffw = request.param("tffw");
        c.jllx = request.param("jllx");
        return Reply.ok(Reply.obj());
    }

    private List<Map<String, Object>> picked(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String dpid : of(request).picked) {
            Accounts.Account other = store(dpid);
            if (other != null) {
                list.add(bean(request.session().store, other.store, true));
            }
        }
        return list;
    }

    /** Every other store on the server, nearest first. */
    private List<Map<String, Object>> candidates(Request request) {
        Accounts.Store mine = request.session().store;
        List<String> picked = of(request).picked;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Account other : accounts.all()) {
            if (!other.store.dpid.equals(mine.dpid)) {
                list.add(bean(mine, other.store, picked.contains(other.store.dpid)));
            }
        }
        list.sort(Comparator.comparingDouble(m -> m.get("jl").toString().isEmpty() ? Double.MAX_VALUE
                : Double.parseDouble(m.get("jl").toString())));
        return list;
    }

    /** 20 a page, as the app asks. */
    private static Reply page(Request request, List<Map<String, Object>> all) {
        int max = 20;
        int page = Math.max(1, parse(request.param("page")));
        int pages = (all.size() + max - 1) / max;
        List<Map<String, Object>> rows = all.subList(Math.min(all.size(), (page - 1) * max), Math.min(all.size(), page * max));
        return Reply.ok(Reply.obj("cxsj", "1", "zys", pages, "tjzdsl", String.valueOf(MAX_PICKED), "dataList", new ArrayList<>(rows)));
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Map<String, Object> bean(Accounts.Store mine, Accounts.Store other, boolean picked) {
        return Reply.obj("dpid", other.dpid, "dpmc", other.mdmc, "dptx", "", "dpjj", other.dzms, "dpdz", other.dzms,
                "flmc", other.jylb, "jl", distance(mine, other), "zt", picked ? "Y" : "N", "yzdpbs", "0");
    }

    /** Metres between the two stores, or "" when either has no position. */
    private static String distance(Accounts.Store a, Accounts.Store b) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(a.wd)), lat2 = Math.toRadians(Double.parseDouble(b.wd));
            double dLon = Math.toRadians(Double.parseDouble(b.jd) - Double.parseDouble(a.jd));
            double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
            return String.valueOf(Math.round(6371000 * Math.acos(Math.min(1, cos))));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private Accounts.Account store(String dpid) {
        for (Accounts.Account account : accounts.all()) {
            if (account.store.dpid.equals(dpid)) {
                return account;
            }
        }
        return null;
    }

    /** jrjg 1: may be picked (syktjdp picks left of tjzdsl); 4: no such store; 6: the same trade. */
    private Reply joinCheck(Request request) {
        Accounts.Store mine = request.session().store;
        Accounts.Account other = store(request.param("btjdpid"));
        if (other == null || other.store == mine) {
            return Reply.ok(Reply.obj("jrjg", "4"));
        }
        if (!mine.jylb.isEmpty() && mine.jylb.equals(other.store.jylb)) {
            return Reply.ok(Reply.obj("jrjg", "6"));
        }
        return Reply.ok(Reply.obj("jrjg", "1", "syktjdp", String.valueOf(MAX_PICKED - of(request).picked.size()),
                "tjzdsl", String.valueOf(MAX_PICKED), "tzgnrk", "0"));
    }

    /** Picks the stores btjdpid names and drops those bycdpid names (comma lists). */
    private Reply join(Request request) {
        List<String> picked = new ArrayList<>(of(request).picked);
        for (String dpid : request.param("bycdpid").split(",")) {
            picked.remove(dpid);
        }
        for (String dpid : request.param("btjdpid").split(",")) {
            if (!dpid.isEmpty() && !picked.contains(dpid)) {
                if (store(dpid) == null) {
                    return Reply.fail("店铺不存在");
                }
                picked.add(dpid);
            }
        }
        if (picked.size() > MAX_PICKED) {
            return Reply.fail("您已到达添加上限");
        }
        of(request).picked.clear();
        of(request).picked.addAll(picked);
        return Reply.ok(Reply.obj("jrjg", "1"));
    }
}
