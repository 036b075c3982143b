/*
 * Stand-in for the app's backend server: the ShanShan cashier calls of
 * com.rensarix.lanzhi_home.api.DishApi and ClerkService (the store's dish menu, its categories,
 * tastes, charge groups, tables and their order codes, ordering parameters, print devices and posters), kept per store in
 * memory.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DishApiHandler implements StubServer.ApiHandler {

    /** One store's menu and cashier settings. */
    static final class Menu {
        final List<Map<String, Object>> categories = new ArrayList<>();
        final Map<String, Map<String, Object>> dishes = new LinkedHashMap<>();
        final List<Map<String, Object>> tastes = new ArrayList<>();
        final Map<String, Object> params = new LinkedHashMap<>();
        final List<Map<String, Object>> desks = new ArrayList<>();
        final List<Map<String, Object>> posters = new ArrayList<>();
        final List<Map<String, Object>> charges = new ArrayList<>();
        final Map<String, Map<String, Object>> printers = new ConcurrentHashMap<>();
        /** The cash server (cloud ordering) opened from its closed screen. */
        volatile boolean open;
        int next = 1;

        Menu() {
            // The three system categories every ShanShan menu has.
            category("A0000", "杉杉推荐", "1");
            category("B0000", "热销", "2");
            category("C0000", "优惠", "3");
            for (String key : new String[]{"jsdsz", "yybbkqbs", "ztktbs", "wsms", "yyzt", "wmkg", "ktms"}) {
                params.put(key, "N");
            }
            params.put("yykssj", "00:00:00");
            params.put("yyjssj", "23:59:59");
            for (String key : new String[]{"wmpsf", "wmdbfs", "wmdbf", "wmqsj", "wmlxdh"}) {
                params.put(key, "");
            }
        }

        Map<String, Object> category(String flbm, String flmc, String flpx) {
            Map<String, Object> c = Reply.obj("flbm", flbm, "flmc", flmc, "mlms", "", "flpx", flpx, "bdbs", "");
            categories.add(c);
            return c;
        }

        String id(String prefix) {
            return prefix + (next++);
        }
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Menu> menus = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        // the store's ShanShan cashier: the ShanShan device bound to it
        server.route("/msvr-lz/0220220608000001", r -> {
            Accounts.Store store = r.session().store;
            LanzhiApiHandler.Device device = server.lanzhi().boundTo(store.dpid);
            List<Object> list = new ArrayList<>();
            if (device != null) {
                list.add(Reply.obj("gsmd", store.mdmc, "sbxh", device.id, "sbid", device.id, "bbh", "", "sblx", "SY"));
            }
            return Reply.ok(Reply.obj("tsxx", "", "sbbdbs", list.isEmpty() ? "0" : "1", "dataList", list));
        });
        server.route("/msvr-lz/3001221117000001", this::sales);
        server.route("/msvr-lz/3001220526000047", this::cashStatus);
        server.route("/msvr-lz/3001220526000003", this::active);
        // the store's devices: the cash server (opened here) and its bound ShanShan speaker
        server.route("/msvr-lz/0212230312000001", r -> {
            LanzhiApiHandler.Device speaker = server.lanzhi().boundTo(r.session().store.dpid);
            return Reply.ok(Reply.obj("ydczt", menu(r).open ? "Y" : "N", "sssycybzt", speaker != null ? "Y" : "N",
                    "dyjzt", "N", "spId", speaker != null ? speaker.id : "", "tjlx", "", "ydyjSpId", ""));
        });
        server.route("/msvr-lz/3001220526000037", this::categoryCounts);
        server.route("/msvr-lz/3004230804000005", this::charges);
        server.route("/msvr-lz/3004230804000001", this::saveCharge);
        server.route("/msvr-lz/3004230804000002", this::saveCharge);
        server.route("/msvr-lz/3004230804000003", this::sortCharges);
        server.route("/msvr-lz/3004230804000004", r -> {
            menu(r).charges.remove(charge(menu(r), r.param("flid")));
            return Reply.ok(null);
        });
        server.route("/msvr-lz/3001230614000001", r -> Reply.ok(printer(r)));
        server.route("/msvr-lz/3001230614000003", r -> {
            printer(r).put("xdyy", r.param("dcxdyy"));
            printer(r).put("zfyy", r.param("dczfyy"));
            return Reply.ok(null);
        });
        server.route("/msvr-lz/3001220918000003", this::printSlips);
        server.route("/msvr-lz/3001220918000004", r -> Reply.ok(Reply.obj("dataList", templates(r.param("mblx")))));
        server.route("/msvr-lz/3001230614000002", r -> {
            printer(r).put("cs", r.param("mbid")); // the template last test-printed
            return Reply.ok(null);
        });
        server.route("/msvr-lz/3001220526000022", this::dishes);
        server.route("/msvr-lz/3001220526000023", this::saveCategory);
        server.route("/msvr-lz/3001220526000043", this::sortCategories);
        server.route("/msvr-lz/3001220526000024", this::addDish);
        server.route("/msvr-lz/3001220526000025", this::editDish);
        server.route("/msvr-lz/3001220526000026", this::deleteDish);
        server.route("/msvr-lz/3001220526000035", this::search);
        server.route("/msvr-lz/3001221117000009", this::putInCategory);
        server.route("/msvr-lz/3001220812000068", r -> Reply.ok(Reply.obj("dataList", menu(r).tastes)));
        server.route("/msvr-lz/3001220928000001", this::addTaste);
        server.route("/msvr-lz/3001220928000003", this::editTaste);
        server.route("/msvr-lz/3001220928000002", this::deleteTaste);
        server.route("/msvr-lz/3001220526000041", r -> Reply.ok(menu(r).params));
        server.route("/msvr-lz/3001220526000014", this::saveParams);
        // the takeout settings (CashDeliverSetActivity): those saved with the ordering parameters; no delivery range is kept
        server.route("/msvr-lz/123124123123", r -> {
            Map<String, Object> p = menu(r).params;
            return Reply.ok(Reply.obj("zt", "Y".equals(p.get("wmkg")) ? "1" : "0", "pzfw", "", "pzje", p.get("wmpsf"),
                    "dbje", p.get("wmdbf"), "dbfs", p.get("wmdbfs"), "qsje", p.get("wmqsj"), "lxdh", p.get("wmlxdh")));
        });
        server.route("/msvr-lz/3001220526000048", r -> Reply.ok(Reply.obj("sl", String.valueOf(menu(r).desks.size()))));
        server.route("/msvr-lz/3001220526000007", r -> Reply.ok(Reply.obj("wzList", new ArrayList<>(), "ztList", menu(r).desks)));
        server.route("/msvr-lz/0212221102000004", this::orderCodeAreas);
        server.route("/msvr-lz/0212221121000001", this::orderCodes);
        server.route("/msvr-lz/3001220526000018", this::addDesk);
        server.route("/msvr-lz/3001220526000019", this::changeDesk);
        server.route("/msvr-lz/3001220526000045", r -> Reply.ok(Reply.obj("dyjList", new ArrayList<>())));
        server.route("/msvr-lz/6201220524000003", this::sortableDishes);
        server.route("/msvr-lz/3001220526000046", this::sortDishes);
        server.route("/msvr-lz/3001221117000006", r -> Reply.ok(Reply.obj("hbsx", String.valueOf(MAX_POSTERS), "dataList", menu(r).posters)));
        server.route("/msvr-lz/3001221117000002", r -> Reply.ok(Reply.obj("dataList", TEMPLATES)));
        server.route("/msvr-lz/3001221117000003", this::addPoster);
        server.route("/msvr-lz/3001221117000004", this::updatePoster);
        server.route("/msvr-lz/3001221117000005", r -> {
            menu(r).posters.remove(poster(menu(r), r.param("hbid")));
            return Reply.ok(null);
        });
        server.route("/msvr-lz/3001221117000007", this::sortPosters);
        server.route("/msvr-lz/3001220526000044", r -> {
            menu(r).params.put("jsdsz", r.param("dykg")); // the settlement slip print switch, reported back as jsdsz
            return Reply.ok(null);
        });
    }

    private Menu menu(Request request) {
        return menus.computeIfAbsent(request.session().store.dpid, k -> new Menu());
    }

    private Reply cashStatus(Request request) {
        Accounts.Store store = request.session().store;
        return Reply.ok(Reply.obj("syhtktbs", "1", "sysbktbs", "1", "ckdm", "CK" + store.dpid,
                "spptyhid", store.sjid, "csszqx", "1"));
    }

    /** Opens the store's cash server; answers its cashier codes. */
    private Reply active(Request request) {
        menu(request).open = true;
        Accounts.Store store = request.session().store;
        return Reply.ok(Reply.obj("ckdm", "CK" + store.dpid, "spptyhid", store.sjid));
    }

    /** Each dish's sales; no orders of dishes are stored, so none is sold yet. */
    private Reply sales(Request request) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> d : menu(request).dishes.values()) {
            rows.add(Reply.obj("cpid", d.get("spid"), "cpmch", d.get("spmc"), "tpUrl", d.get("zpid"), "xssl", "0", "xsje", "0.00"));
        }
        return Reply.ok(Reply.obj("dataList", rows));
    }

    private Reply dishes(Request request) {
        Menu menu = menu(request);
        List<Map<String, Object>> categories = new ArrayList<>(menu.categories);
        categories.sort((a, b) -> Integer.compare(order(a.get("flpx")), order(b.get("flpx"))));
        return Reply.ok(Reply.obj("cpflList", categories, "spList", new ArrayList<>(menu.dishes.values())));
    }

    private static int order(Object flpx) {
        try {
            return Integer.parseInt(String.valueOf(flpx));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** czlx "1" adds a category, "2" renames it, "0" deletes it. */
    private Reply saveCategory(Request request) {
        Menu menu = menu(request);
        String czlx = request.param("czlx");
        String lbbm = request.param("lbbm");
        if ("1".equals(czlx)) {
            if (request.param("lbmc").isEmpty()) {
                return Reply.fail("请输入分类名称");
            }
            for (Map<String, Object> c : menu.categories) {
                if (request.param("lbmc").equals(c.get("flmc"))) {
                    return Reply.fail("分类名称已存在");
                }
            }
            Map<String, Object> c = menu.category(menu.id("F"), request.param("lbmc"), String.valueOf(menu.categories.size() + 1));
            c.put("mlms", request.param("mlms"));
            c.put("bdbs", request.param("bdbs"));
            return Reply.ok(Reply.obj("lbbm", c.get("flbm")));
        }
        Map<String, Object> found = null;
        for (Map<String, Object> c : menu.categories) {
            if (lbbm.equals(c.get("flbm"))) {
                found = c;
            }
        }
        if (found == null) {
            return Reply.fail("分类不存在");
        }
        if ("0".equals(czlx)) {
            menu.categories.remove(found);
        } else {
            if (request.has("lbmc")) found.put("flmc", request.param("lbmc"));
            if (request.has("mlms")) found.put("mlms", request.param("mlms"));
            if (request.has("flpx")) found.put("flpx", request.param("flpx"));
            if (request.has("bdbs")) found.put("bdbs", request.param("bdbs"));
        }
        return Reply.ok(Reply.obj("lbbm", lbbm));
    }

    /** flList: the categories in their new order, each {flbm, flpx}. */
    private Reply sortCategories(Request request) {
        Menu menu = menu(request);
        List<Map<String, Object>> order = GSON.fromJson(request.param("flList"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        for (Map<String, Object> o : order) {
            for (Map<String, Object> c : menu.categories) {
                if (c.get("flbm").equals(o.get("flbm"))) {
                    c.put("flpx", String.valueOf(o.get("flpx")));
                }
            }
        }
        return Reply.ok(null);
    }

    private Reply addDish(Request request) {
        Menu menu = menu(request);
        if (request.param("spmc").isEmpty()) {
            return Reply.fail("请输入菜品名称");
        }
        for (Map<String, Object> d : menu.dishes.values()) {
            if (request.param("spmc").equals(d.get("spmc"))) {
                return Reply.fail("菜品名称已存在");
            }
        }
        String spid = menu.id("SP");
        Map<String, Object> dish = Reply.obj("spid", spid, "xh", String.valueOf(menu.dishes.size() + 1),
                "sjbs", "Y", "sqbs", "0");
        fill(dish, request);
        menu.dishes.put(spid, dish);
        return Reply.ok(Reply.obj("sxid", spid));
    }

    private Reply editDish(Request request) {
        Map<String, Object> dish = menu(request).dishes.get(request.param("spid"));
        if (dish == null) {
            return Reply.fail("菜品不存在");
        }
        fill(dish, request);
        if (request.has("zt")) dish.put("sjbs", request.param("zt"));
        dish.put("sqbs", "0".equals(request.param("sfyh")) ? "1" : "0");
        return Reply.ok(Reply.obj("spid", dish.get("spid")));
    }

    private static void fill(Map<String, Object> dish, Request request) {
        dish.put("spmc", request.param("spmc"));
        dish.put("flbm", request.param("lbbm"));
        dish.put("xsjg", request.param("xsjg"));
        dish.put("hdjg", request.param("hdjg"));
        dish.put("hdkssj", request.param("hdkssj"));
        dish.put("hdjssj", request.param("hdjssj"));
        dish.put("zpid", request.param("zpid"));
        dish.put("jlflids", request.param("jlflids"));
        dish.put("gxrq", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        List<Map<String, Object>> kw = list(request.param("kwList"));
        List<Map<String, Object>> tastes = new ArrayList<>();
        for (Map<String, Object> t : kw) {
            tastes.add(Reply.obj("sxid", t.get("sxid"), "sxmc", t.get("sxxx"), "sxms", t.get("sxms")));
        }
        dish.put("kwList", tastes);
        dish.put("cpggList", list(request.param("ggList")));
    }

    private static List<Map<String, Object>> list(String json) {
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    /** Takes the dish spid off the store's menu. */
    private Reply deleteDish(Request request) {
        Map<String, Object> dish = menu(request).dishes.remove(request.param("spid"));
        return dish == null ? Reply.fail("菜品不存在") : Reply.ok(Reply.obj("spid", dish.get("spid")));
    }

    /** The dish cases (商品案例) the platform offers to copy: the other stores' dishes of that name. */
    private Reply search(Request request) {
        String cpmc = request.param("cpmc");
        Menu own = menu(request);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Menu menu : menus.values()) {
            if (menu == own) continue;
            for (Map<String, Object> d : menu.dishes.values()) {
                if (String.valueOf(d.get("spmc")).contains(cpmc)) {
                    found.add(Reply.obj("spid", d.get("spid"), "spmc", d.get("spmc"), "sptp", d.get("zpid"),
                            "xsjg", d.get("xsjg"), "sjbs", d.get("sjbs"), "flbm", d.get("flbm"), "zpid", d.get("zpid"),
                            "ggList", d.get("cpggList")));
                }
            }
        }
        return Reply.ok(Reply.obj("cpList", found));
    }

    /** Adds the category fldm to each dish of spids (comma separated). */
    private Reply putInCategory(Request request) {
        Menu menu = menu(request);
        String fldm = request.param("fldm");
        for (String spid : request.param("spids").split(",")) {
            Map<String, Object> dish = menu.dishes.get(spid.trim());
            if (dish == null) {
                return Reply.fail("菜品不存在");
            }
            String flbm = String.valueOf(dish.get("flbm"));
            if (!("," + flbm + ",").contains("," + fldm + ",")) {
                dish.put("flbm", flbm.isEmpty() ? fldm : flbm + "," + fldm);
            }
        }
        return Reply.ok(null);
    }

    private Reply addTaste(Request request) {
        Menu menu = menu(request);
        if (request.param("kwlb").isEmpty()) {
            return Reply.fail("请输入口味名称");
        }
        String kwid = menu.id("KW");
        menu.tastes.add(Reply.obj("sxid", kwid, "sxxx", request.param("kwlbms"), "sxms", request.param("kwlb")));
        return Reply.ok(Reply.obj("kwid", kwid));
    }

    private Map<String, Object> taste(Menu menu, String kwid) {
        for (Map<String, Object> t : menu.tastes) {
            if (kwid.equals(t.get("sxid"))) {
                return t;
            }
        }
        throw new Reply.Refusal(Reply.fail("口味不存在"));
    }

    private Reply editTaste(Request request) {
        Map<String, Object> t = taste(menu(request), request.param("kwid"));
        t.put("sxms", request.param("kwlb"));
        t.put("sxxx", request.param("kwlbms"));
        return Reply.ok(t.get("sxid"));
    }

    private Reply deleteTaste(Request request) {
        Menu menu = menu(request);
        menu.tastes.remove(taste(menu, request.param("kwid")));
        return Reply.ok(request.param("kwid"));
    }

    /** Saves whichever ordering parameters the request carries. */
    private Reply saveParams(Request request) {
        Menu menu = menu(request);
        for (String key : new ArrayList<>(menu.params.keySet())) {
            if (request.has(key)) {
                menu.params.put(key, request.param(key));
            }
        }
        return Reply.ok(null);
    }

    /** The store's order codes by area: one area of its desks, each with the one code counted activated (sl). */
    private Reply orderCodeAreas(Request request) {
        List<Object> codes = new ArrayList<>();
        for (Map<String, Object> d : menu(request).desks) {
            codes.add(Reply.obj("ztid", d.get("tabid"), "zth", d.get("ztbh"), "bdsl", "1"));
        }
        return Reply.ok(Reply.obj("dataList", List.of(Reply.obj("qymc", "桌台", "qylx", "ZT", "qyList", codes))));
    }

    /** The codes of desk zzid to save: its number above the code customers scan. */
    private Reply orderCodes(Request request) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> d : menu(request).desks) {
            if (d.get("tabid").equals(request.param("zzid"))) {
                String ewmid = "DCM" + d.get("tabid");
                list.add(Reply.obj("ewmid", ewmid, "qrcodeimgpath", "", "dataList", List.of(
                        Reply.obj("yslx", "1", "ysnr", d.get("ztbh"), "y", "30", "sfjz", "1", "ztdx", "40", "ztys", "#040000"),
                        Reply.obj("yslx", "2", "ysnr", ewmid, "w", "464", "h", "464", "y", "120", "sfjz", "1"))));
            }
        }
        return Reply.ok(Reply.obj("dataList", list));
    }

    /** ztmc: the new desk's name (its number on the ticket), unique in the store. */
    private Reply addDesk(Request request) {
        Menu menu = menu(request);
        String name = request.param("ztmc");
        if (name.isEmpty()) {
            return Reply.fail("请填写桌台名称");
        }
        for (Map<String, Object> d : menu.desks) {
            if (name.equals(d.get("ztbh"))) {
                return Reply.fail("桌台名称已存在");
            }
        }
        String tabid = menu.id("T");
        menu.desks.add(Reply.obj("tabid", tabid, "ztbh", name, "wzbm", "", "rnrs", "4", "ztzt", "0", "ewmzt", "0"));
        return Reply.ok(Reply.obj("tabid", tabid));
    }

    /** czlx "1" saves a desk's name and seats, any other deletes it. */
    private Reply changeDesk(Request request) {
        Menu menu = menu(request);
        for (Map<String, Object> d : menu.desks) {
            if (request.param("tabid").equals(d.get("tabid"))) {
                if ("1".equals(request.param("czlx"))) {
                    d.put("ztbh", request.param("ztmc"));
                    d.put("rnrs", request.param("rnrs"));
                } else {
                    menu.desks.remove(d);
                }
                return Reply.ok(null);
            }
        }
        return Reply.fail("桌台不存在");
    }

    /** The categories with their dishes in menu order, as the dish sort screen lists them. */
    private Reply sortableDishes(Request request) {
        Menu menu = menu(request);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : menu.categories) {
            List<Map<String, Object>> dishes = new ArrayList<>();
            for (Map<String, Object> d : menu.dishes.values()) {
                if (("," + d.get("flbm") + ",").contains("," + c.get("flbm") + ",")) {
                    dishes.add(Reply.obj("cpid", d.get("spid"), "cpmc", d.get("spmc"), "xj", d.get("xsjg"), "yj", d.get("xsjg"),
                            "sqbs", d.get("sqbs"), "zpid", d.get("zpid"), "sjbs", d.get("sjbs"), "pxxh", d.get("xh"),
                            "cptpList", new ArrayList<>()));
                }
            }
            dishes.sort((a, b) -> Integer.compare(order(a.get("pxxh")), order(b.get("pxxh"))));
            out.add(Reply.obj("flbm", c.get("flbm"), "flmc", c.get("flmc"), "flpx", c.get("flpx"), "cpList", dishes));
        }
        return Reply.ok(Reply.obj("cpflList", out));
    }

    /** cpList: the dishes ({spid, lbbm}), lbbm each one's position by category (its flbmdxh, as {"A0000":2}), kept as sent. */
    private Reply sortDishes(Request request) {
        Menu menu = menu(request);
        for (Map<String, Object> sorted : list(request.param("cpList"))) {
            Map<String, Object> dish = menu.dishes.get(String.valueOf(sorted.get("spid")));
            if (dish == null) {
                return Reply.fail("菜品不存在");
            }
            dish.put("flbmdxh", sorted.get("lbbm"));
        }
        return Reply.ok(null);
    }

    /** A store shows at most this many posters. */
    static final int MAX_POSTERS = 5;

    /** The stock poster images a store may pick instead of uploading one. */
    static final List<Map<String, Object>> TEMPLATES = new ArrayList<>();

    static {
        for (int i = 1; i <= 3; i++) {
            TEMPLATES.add(Reply.obj("zpid", "MB" + i, "zpUrl", "files/MB" + i + "/poster.png"));
        }
    }

    private static Map<String, Object> poster(Menu menu, String hbid) {
        for (Map<String, Object> p : menu.posters) {
            if (hbid.equals(p.get("hbid"))) {
                return p;
            }
        }
        throw new Reply.Refusal(Reply.fail("海报不存在"));
    }

    /** A new poster: an uploaded or template image (zpid) leading to a dish (tzcs) or a link (tzlj). */
    private Reply addPoster(Request request) {
        Menu menu = menu(request);
        if (request.param("zpid").isEmpty()) {
            return Reply.fail("请上传海报图片");
        }
        if (menu.posters.size() >= MAX_POSTERS) {
            return Reply.fail("海报数量已到上限");
        }
        String hbid = menu.id("HB");
        Map<String, Object> poster = Reply.obj("hbid", hbid, "zt", "1", "xh", String.valueOf(menu.posters.size() + 1));
        fillPoster(poster, request);
        menu.posters.add(poster);
        return Reply.ok(Reply.obj("hbid", hbid));
    }

    private Reply updatePoster(Request request) {
        Map<String, Object> poster = poster(menu(request), request.param("hbid"));
        fillPoster(poster, request);
        return Reply.ok(null);
    }

    private static void fillPoster(Map<String, Object> poster, Request request) {
        String zpid = request.param("zpid");
        poster.put("zpid", zpid);
        poster.put("zpUrl", "files/" + zpid + "/poster.png");
        poster.put("tzlj", request.param("tzlj"));
        poster.put("tzcs", request.param("tzcs"));
    }

    /** hbList: the posters ({hbid, xh}) with their new places. */
    private Reply sortPosters(Request request) {
        Menu menu = menu(request);
        for (Map<String, Object> o : list(request.param("hbList"))) {
            poster(menu, String.valueOf(o.get("hbid"))).put("xh", String.valueOf(o.get("xh")));
        }
        menu.posters.sort((a, b) -> Integer.compare(order(a.get("xh")), order(b.get("xh"))));
        return Reply.ok(null);
    }

    private static boolean inCategory(Map<String, Object> dish, Object flbm) {
        return ("," + dish.get("flbm") + ",").contains("," + flbm + ",");
    }

    /** The categories with the number of dishes in each. */
    private Reply categoryCounts(Request request) {
        Menu menu = menu(request);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : menu.categories) {
            int count = 0;
            for (Map<String, Object> d : menu.dishes.values()) {
                if (inCategory(d, c.get("flbm"))) count++;
            }
            out.add(Reply.obj("fldm", c.get("flbm"), "flmc", c.get("flmc"), "sl", String.valueOf(count),
                    "flpx", c.get("flpx"), "mlms", c.get("mlms"), "bdbs", c.get("bdbs")));
        }
        return Reply.ok(Reply.obj("dataList", out));
    }

    /** A store has at most this many charge (extra) groups. */
    static final int MAX_CHARGES = 5;

    private static Map<String, Object> charge(Menu menu, String flid) {
        for (Map<String, Object> g : menu.charges) {
            if (flid.equals(g.get("fzid"))) {
                return g;
            }
        }
        throw new Reply.Refusal(Reply.fail("加料分类不存在"));
    }

    /** The charge groups in order, each with its dishes; with spid, only the groups that dish offers. */
    private Reply charges(Request request) {
        Menu menu = menu(request);
        String offered = null;
        if (request.has("spid")) {
            Map<String, Object> dish = menu.dishes.get(request.param("spid"));
            offered = "," + (dish == null ? "" : dish.get("jlflids")) + ",";
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : menu.charges) {
            if (offered != null && !offered.contains("," + g.get("fzid") + ",")) continue;
            List<Map<String, Object>> items = new ArrayList<>();
            for (String cpid : String.valueOf(g.get("cpids")).split(",")) {
                Map<String, Object> d = menu.dishes.get(cpid);
                if (d != null) {
                    items.add(Reply.obj("cpid", cpid, "cpmc", d.get("spmc"), "cpjg", d.get("xsjg"), "cptp", d.get("zpid"),
                            "sqbs", d.get("sqbs"), "hdj", d.get("hdjg")));
                }
            }
            out.add(Reply.obj("fzid", g.get("fzid"), "fzmc", g.get("fzmc"), "xh", g.get("xh"), "cpList", items));
        }
        out.sort((a, b) -> Integer.compare(order(a.get("xh")), order(b.get("xh"))));
        return Reply.ok(Reply.obj("jlfzsx", String.valueOf(MAX_CHARGES), "dataList", out));
    }

    /** Adds a charge group (no flid) or saves one (flid): its name flmc, place xh, dishes cpids. */
    private Reply saveCharge(Request request) {
        Menu menu = menu(request);
        String name = request.param("flmc");
        if (name.isEmpty()) {
            return Reply.fail("请输入名称");
        }
        for (String cpid : request.param("cpids").split(",")) {
            if (!cpid.isEmpty() && !menu.dishes.containsKey(cpid)) {
                return Reply.fail("菜品不存在");
            }
        }
        Map<String, Object> group = request.has("flid") ? charge(menu, request.param("flid")) : null;
        for (Map<String, Object> g : menu.charges) {
            if (g != group && name.equals(g.get("fzmc"))) {
                return Reply.fail("加料分类名称已存在");
            }
        }
        if (group == null) {
            if (menu.charges.size() >= MAX_CHARGES) {
                return Reply.fail("加料分类不能超过" + MAX_CHARGES + "个");
            }
            group = Reply.obj("fzid", menu.id("JL"));
            menu.charges.add(group);
        }
        group.put("fzmc", name);
        group.put("xh", request.param("xh"));
        group.put("cpids", request.param("cpids"));
        return Reply.ok(null);
    }

    /** flidpx: the groups ({flid, xh}) with their new places. */
    private Reply sortCharges(Request request) {
        Menu menu = menu(request);
        for (Map<String, Object> o : list(request.param("flidpx"))) {
            charge(menu, String.valueOf(o.get("flid"))).put("xh", String.valueOf(((Number) o.get("xh")).intValue()));
        }
        return Reply.ok(null);
    }

    /** The print templates of each slip (mblx A guest order, B/E kitchen, C pre-bill, D bill). */
    private static List<Map<String, Object>> templates(String mblx) {
        List<Map<String, Object>> out = new ArrayList<>();
        String[] names = {"标准模板", "大字模板"};
        for (int i = 0; i < names.length; i++) {
            String mbid = mblx + (i + 1);
            out.add(Reply.obj("mbid", mbid, "mbmc", names[i], "mbUrl", "files/" + mbid + "/template.png"));
        }
        return out;
    }

    private static String templateName(Object mbid) {
        String id = String.valueOf(mbid);
        return id.isEmpty() ? "" : String.valueOf(templates(id.substring(0, 1)).get(id.endsWith("2") ? 1 : 0).get("mbmc"));
    }

    /** The store's cloud printer sbid: its voice and slip settings, all off at first. */
    private Map<String, Object> printer(Request request) {
        Menu menu = menu(request);
        return menu.printers.computeIfAbsent(request.param("sbid"), sbid -> {
            Map<String, Object> p = Reply.obj("sbid", sbid, "ktms", menu.params.get("ktms"), "zfyy", "N", "xdyy", "N");
            for (String slip : new String[]{"kydy", "cfdy", "yjd", "jzd"}) {
                p.put(slip, "N");
                p.put(slip + "mb", "");
                p.put(slip + "mbmc", "");
            }
            return p;
        });
    }

    /** Saves which slips the printer prints (Y/N) and with which template. */
    private Reply printSlips(Request request) {
        Map<String, Object> p = printer(request);
        String[][] fields = {{"kydy", "kydc", "kydcmb"}, {"cfdy", "cfdc", "cfdcmb"}, {"yjd", "yjd", "yjdmb"}, {"jzd", "dyjzt", "mbid"}};
        for (String[] f : fields) {
            p.put(f[0], "Y".equals(request.param(f[1])) ? "Y" : "N");
            p.put(f[0] + "mb", request.param(f[2]));
            p.put(f[0] + "mbmc", templateName(request.param(f[2])));
        }
        return Reply.ok(null);
    }
}
