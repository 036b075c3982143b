/*
 * Stand-in for the app's backend server: the store decoration and ShanShan reminder and yell calls of
 * com.quaravel.lanzhi.mvp.data.network.LanzhiApi and StorePhotoApi (the editable store info and
 * its description, business, notice and phone; head picture, signboards and environment pictures
 * from uploaded file ids; the speaker's timed reminders and their templates), and what the store
 * tab reads: the store's marketing state (member cards opened), its ShanShan speaker, reward plan
 * totals and statistics (from its trades, as QQPlanHandler and HomeApiHandler count them), package
 * rights, category picture, social permission; its drainages, running or stopped; the messages the store sends
 * its customers, listed newest first; the splash page it applies. Each store's edits are kept in
 * memory and answered back.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
        /** Drainages running (the center's openList) and stopped (its pauseList), each stopped one with its reason tzyy. */
        public final List<Map<String, Object>> drainages = new ArrayList<>();
        public final List<Map<String, Object>> stoppedDrainages = new ArrayList<>();
    }

    /** Environment pictures a store may show: inside and outside. */
    static final int MAX_INSIDE = 6;
    static final int MAX_OUTSIDE = 3;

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
        server.route("/msvr-lz/0205230515000010", this::stopDrainage);
    }

    /** Starts a drainage of template ylmbdm (of kind yklgn) at the store, as setting one up does; returns it. */
    public Map<String, Object> startDrainage(String dpid, String ylmbdm, String yklgn) {
        Decoration d = decoration(dpid);
        Map<String, Object> drainage = Reply.obj("qzdyId", "QZ" + ids.getAndIncrement(), "ylmbdm", ylmbdm, "yklgn", yklgn);
        synchronized (d.drainages) {
            d.drainages.add(drainage);
        }
        return drainage;
    }

    /** Stops the store's running drainage qzdyId: it is paused, with the reason tzyy. */
    private Reply stopDrainage(Request request) {
        Decoration d = mine(request);
        synchronized (d.drainages) {
            for (Map<String, Object> drainage : d.drainages) {
                if (request.param("qzdyId").equals(drainage.get("qzdyId"))) {
                    drainage.put("tzyy", request.param("tzyy"));
                    d.drainages.remove(drainage);
                    d.stoppedDrainages.add(drainage);
                    return Reply.ok(Reply.obj());
                }
            }
        }
        return Reply.fail("引流不存在或已停用");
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
