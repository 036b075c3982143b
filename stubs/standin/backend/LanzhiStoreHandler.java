/*
 * Stand-in for the app's backend server: the store decoration and ShanShan reminder and yell calls of
 * com.quaravel.lanzhi.mvp.data.network.LanzhiApi and StorePhotoApi (the editable store info and
 * its description, business, notice and phone; head picture, signboards and environment pictures
 * from uploaded file ids; the speaker's timed reminders and their templates), and what the store
 * tab reads: the store's marketing state (member cards opened), its ShanShan speaker, reward plan
 * totals and statistics (from its trades, as QQPlanHandler and HomeApiHandler count them), package
 * rights, category picture, social permission; its drainages, running or stopped, with the coupons each hands
 * out (their detail, figures by day, restart, a coupon put in another's place, the coupons regained); the
 * messages the store sends its customers, listed newest first; the splash page it applies. Each store's edits
 * are kept in memory and answered back.
 */
package standin.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class LanzhiStoreHandler implements StubServer.ApiHandler {

    /** What a store has edited of its page. */
    public static final class Decoration {
        String dzms = "";
        String jynr = "";
        String dpgg = "";
        String zxdh = "";
        String dhgkbs = "0";
        String txUrl = "";
        String mtzUrl = "";
        volatile boolean memberCardOpen;
        final Map<String, List<Map<String, Object>>> pics = new ConcurrentHashMap<>();
        final List<Map<String, Object>> signboards = new ArrayList<>();
        final List<Map<String, Object>> reminders = new ArrayList<>();
        final List<Map<String, Object>> yells = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        /** The splash page applied on the street (pz 001 none, 002 default, 003 the store's own; the template). */
        volatile Map<String, Object> splash;
        /**
         * Drainages running (the center's openList) and stopped (its pauseList), each stopped one with its reason tzyy.
         * zt as the app's StoreDrainageBean reads it: P paused, R regained, and a running one's left empty, as its
         * STATE_USING (an emptied string) is; the coupon's settings (qbt, qme, yqzdje, qlx, sxsjcs, syqsl left to
         * hand out, fqyhsf, qmxqtcs, lbbs) and handedOut, the coupons handed out (rq, and je the bill paid with one).
         */
        public final List<Map<String, Object>> drainages = new ArrayList<>();
        public final List<Map<String, Object>> stoppedDrainages = new ArrayList<>();
        /** Drainages regained, newest first; each stays running or paused until another coupon takes its place. */
        public final List<Map<String, Object>> regained = new ArrayList<>();
    }

    /** Environment pictures a store may show: inside and outside. */
    static final int MAX_INSIDE = 6;
    static final int MAX_OUTSIDE = 3;
    /** When a regained drainage's coupons are back (hssj), as the regained records read it. */
    static final String REGAIN_TIME = "yyyy/MM/dd HH:mm:ss";

    private final Map<String, Decoration> stores = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    private StubServer server;

    public Decoration decoration(String dpid) {
        return stores.computeIfAbsent(dpid, k -> new Decoration());
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("/msvr-lz/0216220108000003", this::storeInfo);
        server.route("/msvr-lz/0216220108000004", this::edit);
        server.route("/lzsvr-app-cbd/cbd/updateCbdSignContext", r -> {
            mine(r).dpgg = r.param("ly");
            return Reply.ok(Reply.obj());
        });
        server.route("/msvr-lz/0212211013000001", this::phone);
        server.route("/lzsvr-app-cbd/cbd/updateCbdHeadPic", r -> {
            mine(r).txUrl = url(r.param("zpid"));
            return Reply.ok(Reply.obj());
        });
        server.route("/lzsvr-app-cbd/cbd/updateCbdPhoto", this::photo);
        server.route("/msvr-lz/0201220419000001", r -> list(mine(r).signboards));
        server.route("/msvr-lz/0216220108000005", r -> list(pics(r, r.param("fl"))));
        server.route("/msvr-lz/0216220108000001", this::addPics);
        server.route("/msvr-lz/0216220108000002", this::removePics);
        server.route("/lzsvr-app-ss/ss/getRemindList", r -> list(mine(r).reminders));
        server.route("/lzsvr-app-ss/ss/getRemindTemplate", r -> list(templates()));
        server.route("/lzsvr-app-ss/ss/setRemind", this::addReminder);
        server.route("/lzsvr-app-ss/ss/editRemind", this::editReminder);
        server.route("/lzsvr-app-ss/ss/delRemind", this::deleteReminder);
        server.route("/lzsvr-app-ss/ss/setYell", this::addYell);
        server.route("/lzsvr-app-ss/ss/getYellList", r -> list(mine(r).yells));
        server.route("/lzsvr-app-ss/ss/editYell", r -> {
            Map<String, Object> yell = yell(r);
            for (String name : new String[]{"bt", "nr", "wjid", "sc", "dx"}) {
                yell.put(name, r.param(name));
            }
            return Reply.ok(Reply.obj());
        });
        server.route("/lzsvr-app-ss/ss/startYell", r -> yellState(r, "2"));
        server.route("/lzsvr-app-ss/ss/suspendYell", r -> yellState(r, "1"));
        server.route("/lzsvr-app-ss/ss/stopYell", r -> yellState(r, "0"));
        server.route("/lzsvr-app-ss/ss/delYell", this::deleteYell);
        // the store tab
        server.route("/msvr-lz/0212221102000002", r -> Reply.ok(Reply.obj("hyktbs", mine(r).memberCardOpen ? "1" : "0",
                "dqqktzt", "0", "kthywa", "", "mdmfqkt", "0", "znbs", "N")));
        server.route("/msvr-lz/0206210903000011", r -> {
            mine(r).memberCardOpen = true;
            return Reply.ok(Reply.obj());
        });
        // the store's devices (0212230312000001) are answered by DishApiHandler, with the cash server
        // the reward plan's totals: a coin a trade (taking part once one is earned), worth as QQPlanHandler says
        server.route("/msvr-lz/0211211013000001", r -> {
            int coins = r.session().store.trades().size();
            return Reply.ok(Reply.obj("cjbs", coins > 0 ? "1" : "0", "hdsx", "C", "zxtz", "B",
                    "jb", String.valueOf(coins), "jlje", QQPlanHandler.yuan(coins)));
        });
        // the chart: the days' takings, trades and rewards, as the home tab's charts
        server.route("/msvr-lz/0209230314000001", HomeApiHandler::statistics);
        server.route("/msvr-lz/0205230713000001", r -> Reply.ok(Reply.obj("qylbList", new ArrayList<>(), "ggkje", "0")));
        server.route("/msvr-lz/0220231116000001", r -> Reply.ok(Reply.obj("flbm", r.session().store.jylb, "tpUrl", "")));
        server.route("/msvr-lz/0216230226000002", this::sendMessage);
        server.route("/lzsvr-app-cbd/member/getMemberMsg", this::messages);
        server.route("/lzsvr-app-cbd/member/setLzjConfig", r -> {
            if (!List.of("001", "002", "003").contains(r.param("pz"))) {
                return Reply.fail("请选择启动页");
            }
            mine(r).splash = Reply.obj("pz", r.param("pz"), "mbid", r.param("mbid"), "mbmc", r.param("mbmc"),
                    "zssc", r.param("zssc"), "mburl", r.param("mburl"));
            return Reply.ok(Reply.obj());
        });
        server.route("/msvr-lz/0205230807000001", r -> {
            Decoration d = mine(r);
            synchronized (d.drainages) {
                return Reply.ok(Reply.obj("openList", new ArrayList<>(d.drainages),
                        "pauseList", new ArrayList<>(d.stoppedDrainages), "closeList", new ArrayList<>(), "lzjsx", ""));
            }
        });
        // The paused drainages (cxlx 2) of the center's "暂停记录": the center's pauseList.
        server.route("/msvr-lz/0205230515000006", r -> {
            Decoration d = mine(r);
            synchronized (d.drainages) {
                return Reply.ok(Reply.obj("dataList", new ArrayList<>(d.stoppedDrainages), "lzjsx", ""));
            }
        });
        server.route("/msvr-lz/0205230515000010", r -> pause(r.session().store.dpid, r.param("qzdyId"), r.param("tzyy"))
                ? Reply.ok(Reply.obj()) : Reply.fail("引流不存在或已停用"));
        server.route("/msvr-lz/0205230515000002", r -> {
            Decoration d = mine(r);
            synchronized (d.drainages) {
                return Reply.ok(view(drainage(d, r.param("qzdyId"))));
            }
        });
        server.route("/msvr-lz/0205230515000003", this::figures);
        server.route("/msvr-lz/0205230515000004", this::restart);
        // The store's coupons of the template that can be used again: running or paused, not regained.
        server.route("/msvr-lz/0205230515000012", r -> {
            Decoration d = mine(r);
            List<Map<String, Object>> usable = new ArrayList<>();
            synchronized (d.drainages) {
                for (List<Map<String, Object>> list : List.of(d.drainages, d.stoppedDrainages)) {
                    for (Map<String, Object> drainage : list) {
                        if (sameTemplate(drainage, r) && !"R".equals(drainage.get("zt"))) {
                            usable.add(view(drainage));
                        }
                    }
                }
            }
            return Reply.ok(Reply.obj("cxsj", "", "dataList", usable));
        });
        server.route("/msvr-lz/0205230515000011", this::reuse);
        server.route("/msvr-lz/0205230515000013", this::regain);
        server.route("/msvr-lz/0205230515000007", this::regainedRecords);
    }

    /** Starts a drainage of template ylmbdm (of kind yklgn) at the store, as setting one up does; returns it. */
    public Map<String, Object> startDrainage(String dpid, String ylmbdm, String yklgn) {
        Decoration d = decoration(dpid);
        Map<String, Object> drainage = Reply.obj("qzdyId", "QZ" + ids.getAndIncrement(), "ylmbdm", ylmbdm, "yklgn", yklgn,
                "zt", "", "handedOut", new ArrayList<Map<String, Object>>());
        synchronized (d.drainages) {
            d.drainages.add(drainage);
        }
        return drainage;
    }

    /** Pauses the store's running drainage qzdyId with the reason tzyy, as 停用 does; false when it has none running. */
    public boolean pause(String dpid, String qzdyId, String tzyy) {
        Decoration d = decoration(dpid);
        synchronized (d.drainages) {
            Map<String, Object> drainage = find(d.drainages, qzdyId);
            if (drainage == null) {
                return false;
            }
            drainage.put("tzyy", tzyy);
            state(drainage, "P");
            d.drainages.remove(drainage);
            d.stoppedDrainages.add(drainage);
            return true;
        }
    }

    /**
     * The back office hands a customer a coupon of the store's drainage qzdyId on day, one fewer left to hand out;
     * bill, unless null, is what the customer came and paid with it.
     */
    public void handOut(String dpid, String qzdyId, LocalDate day, String bill) {
        Decoration d = decoration(dpid);
        synchronized (d.drainages) {
            Map<String, Object> drainage = drainage(d, qzdyId);
            drainage.put("syqsl", String.valueOf(Math.max(0, Request.parseInt((String) drainage.get("syqsl"), 0) - 1)));
            handedOut(drainage).add(Reply.obj("rq", day.format(DateTimeFormatter.BASIC_ISO_DATE), "je", bill));
        }
    }

    /**
     * The figures of the store's drainages of ylmbdm by day, for the 7 (cxlx 1) or 30 (cxlx 2) days before today:
     * rq, coupons handed out (cdrs), customers who came with one (dkrs) and the bills they paid (dlyye); days with
     * nothing are left out.
     */
    private Reply figures(Request request) {
        Decoration d = mine(request);
        LocalDate today = LocalDate.now();
        String from = today.minusDays("2".equals(request.param("cxlx")) ? 30 : 7).format(DateTimeFormatter.BASIC_ISO_DATE);
        String to = today.format(DateTimeFormatter.BASIC_ISO_DATE);
        Map<String, List<Map<String, Object>>> days = new TreeMap<>();
        synchronized (d.drainages) {
            for (List<Map<String, Object>> list : List.of(d.drainages, d.stoppedDrainages)) {
                for (Map<String, Object> drainage : list) {
                    if (!request.param("ylmbdm").equals(drainage.get("ylmbdm"))) {
                        continue;
                    }
                    for (Map<String, Object> coupon : handedOut(drainage)) {
                        String rq = (String) coupon.get("rq");
                        if (rq.compareTo(from) >= 0 && rq.compareTo(to) < 0) {
                            days.computeIfAbsent(rq, k -> new ArrayList<>()).add(coupon);
                        }
                    }
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        days.forEach((rq, coupons) -> rows.add(counts(Reply.obj("rq", rq), coupons)));
        return Reply.ok(Reply.obj("cxsj", "", "dataList", rows));
    }

    /** Runs the store's paused drainage qzdyId again, with the coupon's settings sent. */
    private Reply restart(Request request) {
        Decoration d = mine(request);
        synchronized (d.drainages) {
            Map<String, Object> drainage = find(d.stoppedDrainages, request.param("qzdyId"));
            if (drainage == null) {
                return Reply.fail("引流不存在或正在拉客");
            }
            if ("R".equals(drainage.get("zt"))) {
                return Reply.fail("当前券已被回收，请重新选择其他券");
            }
            settle(drainage, request);
            drainage.remove("tzyy");
            d.stoppedDrainages.remove(drainage);
            d.drainages.add(drainage);
        }
        return Reply.ok(null); // the detail reads no result (CommonResp<Void>)
    }

    /**
     * Puts the coupon newQzdyId, with the settings sent, in the place of the drainage oldQzdyId (the coupon itself
     * when none is sent): it runs where that one ran, and that one is paused.
     */
    private Reply reuse(Request request) {
        Decoration d = mine(request);
        synchronized (d.drainages) {
            Map<String, Object> picked = drainage(d, request.param("newQzdyId"));
            Map<String, Object> old = request.has("oldQzdyId") ? drainage(d, request.param("oldQzdyId")) : picked;
            if ("R".equals(picked.get("zt"))) {
                return Reply.fail("当前券已被回收，请重新选择其他券");
            }
            d.drainages.remove(picked);
            d.stoppedDrainages.remove(picked);
            int at = d.drainages.indexOf(old);
            if (old != picked) {
                d.drainages.remove(old);
                d.stoppedDrainages.remove(old);
                d.stoppedDrainages.add(old);
                state(old, "P");
            }
            d.drainages.add(at < 0 ? d.drainages.size() : at, picked);
            settle(picked, request);
        }
        return Reply.ok(Reply.obj());
    }

    /**
     * Regains the coupons of the store's drainage qzdyid not yet used: hsms A all of them, those in customers' hands
     * too, by the next whole hour (as the app tells the merchant); B the ones not handed out, at once.
     */
    private Reply regain(Request request) {
        Decoration d = mine(request);
        synchronized (d.drainages) {
            Map<String, Object> drainage = drainage(d, request.param("qzdyid"));
            if ("R".equals(drainage.get("zt"))) {
                return Reply.fail("该券已回收");
            }
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime done = "A".equals(request.param("hsms"))
                    ? now.withMinute(0).withSecond(0).plusHours(1) : now;
            drainage.put("zt", "R");
            drainage.put("syqsl", "0");
            drainage.put("hssj", done.format(DateTimeFormatter.ofPattern(REGAIN_TIME)));
            d.regained.add(0, drainage);
        }
        return Reply.ok(Reply.obj());
    }

    /** The store's regained drainages of the template, newest first, max a page; page counts from 1. */
    private Reply regainedRecords(Request request) {
        Decoration d = mine(request);
        List<Map<String, Object>> records = new ArrayList<>();
        synchronized (d.drainages) {
            for (Map<String, Object> drainage : d.regained) {
                if (sameTemplate(drainage, request)) {
                    records.add(view(drainage));
                }
            }
        }
        int max = Request.parseInt(request.param("max"), 10);
        int from = Math.min(records.size(), (Request.parseInt(request.param("page"), 1) - 1) * max);
        return Reply.ok(Reply.obj("cxsj", "", "zys", records.size(),
                "dataList", new ArrayList<>(records.subList(from, Math.min(records.size(), from + max)))));
    }

    /**
     * A drainage as its detail and lists show it: its settings and state, the coupons left (sykyq), handed out
     * (cdrs), used (dkrs) and the bills paid with them (dlyye), who took one (qlqjlList, newest first), and a regained
     * one's hszt: 00 once done at hssj.
     */
    private static Map<String, Object> view(Map<String, Object> drainage) {
        Map<String, Object> view = counts(new LinkedHashMap<>(drainage), handedOut(drainage));
        view.remove("handedOut");
        view.put("sykyq", drainage.get("syqsl"));
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Map<String, Object> coupon : handedOut(drainage)) {
            String rq = (String) coupon.get("rq");
            notices.add(0, Reply.obj("bt", rq.substring(4, 6) + "/" + rq.substring(6) + " 有顾客领取了一张券"
                    + (coupon.get("je") == null ? "" : "，到店消费" + coupon.get("je") + "元")));
        }
        view.put("qlqjlList", notices);
        if (drainage.containsKey("hssj")) {
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern(REGAIN_TIME));
            view.put("hszt", now.compareTo((String) drainage.get("hssj")) >= 0 ? "00" : "01");
        }
        return view;
    }

    /** Puts into row the coupons handed out (cdrs), those a customer came with (dkrs) and their bills (dlyye). */
    private static Map<String, Object> counts(Map<String, Object> row, List<Map<String, Object>> coupons) {
        int used = 0;
        BigDecimal bills = BigDecimal.ZERO;
        for (Map<String, Object> coupon : coupons) {
            if (coupon.get("je") != null) {
                used++;
                bills = bills.add(new BigDecimal((String) coupon.get("je")));
            }
        }
        row.put("cdrs", String.valueOf(coupons.size()));
        row.put("dkrs", String.valueOf(used));
        row.put("dlyye", Reply.money(bills));
        return row;
    }

    /**
     * The coupon's settings as the app sends them (its name qmc, amount qme, least bill yqzdje, kind qlx, days valid
     * yxq, number sl, crowd ffrq, and the face to face condition fqtj or the big coupon's range dffw); it runs.
     */
    private static void settle(Map<String, Object> drainage, Request request) {
        String[][] names = {{"qmc", "qbt"}, {"qme", "qme"}, {"yqzdje", "yqzdje"}, {"qlx", "qlx"}, {"yxq", "sxsjcs"},
                {"sl", "syqsl"}, {"ffrq", "fqyhsf"}, {"fqtj", "qmxqtcs"}, {"dffw", "qmxqtcs"}};
        for (String[] name : names) {
            if (request.has(name[0])) {
                drainage.put(name[1], request.param(name[0]));
            }
        }
        state(drainage, "");
    }

    /** A regained drainage stays regained (zt R) whatever else it goes through. */
    private static void state(Map<String, Object> drainage, String zt) {
        if (!"R".equals(drainage.get("zt"))) {
            drainage.put("zt", zt);
        }
    }

    private static boolean sameTemplate(Map<String, Object> drainage, Request request) {
        return request.param("ylmbdm").equals(drainage.get("ylmbdm")) && request.param("yklgn").equals(drainage.get("yklgn"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> handedOut(Map<String, Object> drainage) {
        return (List<Map<String, Object>>) drainage.get("handedOut");
    }

    private static Map<String, Object> find(List<Map<String, Object>> drainages, String qzdyId) {
        for (Map<String, Object> drainage : drainages) {
            if (qzdyId.equals(drainage.get("qzdyId"))) {
                return drainage;
            }
        }
        return null;
    }

    /** The store's drainage qzdyId, running or paused; refused in the app's error form when it has none. */
    private static Map<String, Object> drainage(Decoration d, String qzdyId) {
        Map<String, Object> drainage = find(d.drainages, qzdyId);
        if (drainage == null) {
            drainage = find(d.stoppedDrainages, qzdyId);
        }
        if (drainage == null) {
            throw new Reply.Refusal(Reply.fail("引流不存在"));
        }
        return drainage;
    }

    private Reply storeInfo(Request request) {
        Accounts.Store store = request.session().store;
        Decoration d = decoration(store.dpid);
        int inside = pics(request, "56").size();
        int outside = pics(request, "57").size();
        int filled = 0;
        for (String part : new String[]{d.txUrl, d.mtzUrl, d.dzms, d.jynr, d.dpgg}) {
            if (!part.isEmpty()) {
                filled++;
            }
        }
        if (inside + outside > 0) {
            filled++;
        }
        return Reply.ok(Reply.obj(
                "dpid", store.dpid, "mdmc", store.mdmc, "dh", store.dh, "jylb", store.jylb,
                "dpdz", store.sheng + store.shi + store.qx + store.dzms, "dzms", d.dzms,
                "jynr", d.jynr, "dpgg", d.dpgg, "sheng", store.sheng, "shi", store.shi,
                "qx", store.qx, "zxdh", d.zxdh, "dhgkbs", d.dhgkbs, "txUrl", d.txUrl,
                "mtzUrl", d.mtzUrl, "xxwcd", String.valueOf(filled * 100 / 6),
                "dpnjz", String.valueOf(MAX_INSIDE), "dpwjzsx", String.valueOf(MAX_OUTSIDE),
                "dphjzsl", String.valueOf(inside + outside), "hbsl", "0", "hbsx", String.valueOf(store.posterLimit)));
    }

    /** bglx names the field: dzms (the address description) or jynr (what the store sells). */
    private Reply edit(Request request) {
        Decoration d = mine(request);
        String value = request.param("bgnr");
        switch (request.param("bglx")) {
            case "dzms":
                d.dzms = value;
                break;
            case "jynr":
                d.jynr = value;
                break;
            default:
                return Reply.fail("变更类型错误");
        }
        return Reply.ok(Reply.obj());
    }

    /** czlx 1 sets the phone shown to customers; any other value only hides or shows it. */
    private Reply phone(Request request) {
        Decoration d = mine(request);
        if ("1".equals(request.param("czlx"))) {
            String phone = request.param("dh");
            if (!phone.matches("\\d{7,12}")) {
                return Reply.fail("电话号码格式错误");
            }
            d.zxdh = phone;
            d.dhgkbs = "1";
        } else {
            d.dhgkbs = "0";
        }
        return Reply.ok(Reply.obj());
    }

    /** Photo type 300 is the signboard: a new file is kept in the list and shown on the store. */
    private Reply photo(Request request) {
        Decoration d = mine(request);
        String fjid = request.param("fjid");
        if (!"300".equals(request.param("zplx"))) {
            return Reply.fail("照片类型错误");
        }
        if (fjid.isEmpty()) {
            return Reply.fail("请选择招牌");
        }
        String url = request.param("zpwjlj").isEmpty() ? url(fjid) : request.param("zpwjlj");
        synchronized (d.signboards) {
            d.signboards.removeIf(s -> fjid.equals(s.get("zpid")));
            d.signboards.add(0, Reply.obj("zpid", fjid, "mtzurl", url));
        }
        d.mtzUrl = url;
        return Reply.ok(Reply.obj());
    }

    /** tpid holds the uploaded file ids joined by ';'; fl is the picture kind. */
    private Reply addPics(Request request) {
        String fl = request.param("fl");
        List<Map<String, Object>> pics = pics(request, fl);
        String[] fjids = request.param("tpid").split(";");
        int max = "57".equals(fl) ? MAX_OUTSIDE : MAX_INSIDE;
        synchronized (pics) {
            if (pics.size() + fjids.length > max) {
                return Reply.fail("最多可上传" + max + "张");
            }
            for (String fjid : fjids) {
                if (!fjid.isEmpty()) {
                    pics.add(Reply.obj("tpid", "TP" + ids.getAndIncrement(), "tpurl", url(fjid)));
                }
            }
        }
        return Reply.ok(Reply.obj());
    }

    private Reply removePics(Request request) {
        Decoration d = mine(request);
        List<String> removed = List.of(request.param("zpids").split(","));
        for (List<Map<String, Object>> pics : d.pics.values()) {
            synchronized (pics) {
                pics.removeIf(p -> removed.contains(String.valueOf(p.get("tpid"))));
            }
        }
        return Reply.ok(Reply.obj());
    }

    private Reply addReminder(Request request) {
        Decoration d = mine(request);
        synchronized (d.reminders) {
            if (d.reminders.size() >= 20) {
                return Reply.fail("最多创建20条提醒");
            }
            Map<String, Object> reminder = Reply.obj("txid", "TX" + ids.getAndIncrement(),
                    "cjsj", request.param("cjsj"));
            fill(reminder, request);
            d.reminders.add(reminder);
        }
        return Reply.ok(Reply.obj());
    }

    private Reply editReminder(Request request) {
        Map<String, Object> reminder = reminder(request);
        fill(reminder, request);
        return Reply.ok(Reply.obj());
    }

    private Reply deleteReminder(Request request) {
        Decoration d = mine(request);
        Map<String, Object> reminder = reminder(request);
        synchronized (d.reminders) {
            d.reminders.remove(reminder);
        }
        return Reply.ok(Reply.obj());
    }

    /** A store keeps at most three yells; lx 1 is text read out, 2 a recording. */
    private Reply addYell(Request request) {
        Decoration d = mine(request);
        synchronized (d.yells) {
            if (d.yells.size() >= 3) {
                return Reply.fail("最多保存3条吆喝");
            }
            Map<String, Object> yell = Reply.obj("yhid", "YH" + ids.getAndIncrement(),
                    "lx", request.param("lx"), "bt", request.param("bt"), "nr", request.param("nr"),
                    "wjid", request.param("wjid"), "wjurl", url(request.param("wjid")),
                    "sc", request.param("sc"), "dx", request.param("dx"), "zt", "0",
                    "yhkssj", "", "yhcxsc", "");
            d.yells.add(yell);
            return Reply.ok(yell);
        }
    }

    /** zt 0 waiting, 1 paused, 2 being called out; yhsc is how long it is called out. */
    private Reply yellState(Request request, String state) {
        Map<String, Object> yell = yell(request);
        yell.put("zt", state);
        if (request.has("yhsc")) {
            yell.put("yhcxsc", request.param("yhsc"));
        }
        return Reply.ok(Reply.obj());
    }

    /** A yell being called out can't be deleted until it is paused or stopped. */
    private Reply deleteYell(Request request) {
        Decoration d = mine(request);
        Map<String, Object> yell = yell(request);
        if ("2".equals(yell.get("zt"))) {
            return Reply.fail("吆喝进行中，请先暂停");
        }
        synchronized (d.yells) {
            d.yells.remove(yell);
        }
        return Reply.ok(Reply.obj());
    }

    private Map<String, Object> yell(Request request) {
        Decoration d = mine(request);
        synchronized (d.yells) {
            for (Map<String, Object> yell : d.yells) {
                if (request.param("yhid").equals(yell.get("yhid"))) {
                    return yell;
                }
            }
        }
        throw new Reply.Refusal(Reply.fail("吆喝不存在"));
    }

    private Map<String, Object> reminder(Request request) {
        Decoration d = mine(request);
        synchronized (d.reminders) {
            for (Map<String, Object> reminder : d.reminders) {
                if (request.param("txid").equals(reminder.get("txid"))) {
                    return reminder;
                }
            }
        }
        throw new Reply.Refusal(Reply.fail("提醒不存在"));
    }

    /** Time HH:mm; cycle 1 once, 2 daily, 3 weekly on mztx days, 4 monthly on mytx days. */
    private static void fill(Map<String, Object> reminder, Request request) {
        String xhlx = request.param("xhlx");
        if (request.param("txnr").isEmpty() || !request.param("txsj").matches("\\d{2}:\\d{2}")
                || !xhlx.matches("[1-4]")
                || ("3".equals(xhlx) && request.param("mztx").isEmpty())
                || ("4".equals(xhlx) && request.param("mytx").isEmpty())) {
            throw new Reply.Refusal(Reply.fail("提醒内容不完整"));
        }
        for (String name : new String[]{"txnr", "txsj", "xhlx", "mztx", "mytx"}) {
            reminder.put(name, request.param(name));
        }
    }

    private static List<Map<String, Object>> templates() {
        List<Map<String, Object>> list = new ArrayList<>();
        String[][] rows = {{"开店提醒", "每天开门营业"}, {"进货提醒", "按时进货补货"}, {"打烊提醒", "关门前检查水电"}};
        for (int i = 0; i < rows.length; i++) {
            list.add(Reply.obj("mrtxid", "MR" + (i + 1), "bt", rows[i][0], "ms", rows[i][1],
                    "cjsj", "", "iconurl", ""));
        }
        return list;
    }

    /** A message to the store's customers: none has read or passed it on yet. */
    private Reply sendMessage(Request request) {
        Decoration d = mine(request);
        String sent = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date());
        synchronized (d.messages) {
            d.messages.add(0, Reply.obj("xxid", String.valueOf(ids.getAndIncrement()), "xxnr", request.param("xxnr"),
                    "fssj", sent, "ydl", "0", "fsl", "0",
                    "zpurl", request.param("zpUrl")));
        }
        return Reply.ok("");
    }

    /** Newest first, max a page; page counts from 1. */
    private Reply messages(Request request) {
        List<Map<String, Object>> all = mine(request).messages;
        synchronized (all) {
            int max = Integer.parseInt(request.param("max"));
            int from = Math.min(all.size(), (Integer.parseInt(request.param("page")) - 1) * max);
            return Reply.ok(Reply.obj("zys", all.size(), "kfbxxs", 0, "cxsj", "",
                    "dataList", new ArrayList<>(all.subList(from, Math.min(all.size(), from + max)))));
        }
    }

    private List<Map<String, Object>> pics(Request request, String fl) {
        return mine(request).pics.computeIfAbsent(fl, k -> new ArrayList<>());
    }

    private Decoration mine(Request request) {
        return decoration(request.session().store.dpid);
    }

    private String url(String fjid) {
        return server.baseUrl() + "files/" + fjid;
    }

    private static Reply list(List<Map<String, Object>> list) {
        synchronized (list) {
            return Reply.ok(Reply.obj("cxsj", "", "dataList", new ArrayList<>(list)));
        }
    }
}
