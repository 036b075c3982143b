/*
 * Stand-in for the app's backend server: the poster ("ZhiDao") calls of
 * com.quaravel.libs.common.api.endpoints.LanzhiApiService that the poster screens make (publishing
 * a poster from an uploaded file, editing it, the store's poster list in pages, taking a poster
 * down and deleting it), other stores' posters, and the store's posters as the poster maker's
 * templates; the street's store page shows the newest. Each store's posters are kept in memory.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ZhiDaoPosterHandler implements StubServer.ApiHandler {

    private final Map<String, List<Map<String, Object>>> posters = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    private StubServer server;

    /** The signed-in store's posters, newest first. */
    public List<Map<String, Object>> posters(String dpid) {
        return posters.computeIfAbsent(dpid, k -> new ArrayList<>());
    }

    /** The store's posters not taken down, newest first. */
    List<Map<String, Object>> shown(String dpid) {
        List<Map<String, Object>> list = posters(dpid);
        synchronized (list) {
            return list.stream().filter(p -> !"3".equals(p.get("zt"))).collect(java.util.stream.Collectors.toList());
        }
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("/lzsvr-app-photo/discover/createDiscover", this::create);
        server.route("/lzsvr-app-photo/discover/editDiscover", this::edit);
        server.route("/lzsvr-app-photo/discover/getDiscover", this::list);
        server.route("/lzsvr-app-photo/discover/getPlaybillInfo", this::list);
        server.route("/lzsvr-app-photo/discover/discoverStat", this::stat);
        server.route("/lzsvr-app-photo/discover/cancelDiscover", r -> setState(r, "3"));
        server.route("/lzsvr-app-photo/discover/delDiscover", this::delete);
        server.route("/lzsvr-app-photo/discover/queryOthDiscover", this::others);
        server.route("/lzsvr-app-photo/discover/getCustomizeMudule", this::templates);
    }

    /** The poster maker's templates: each of the store's posters not taken down, its picture the template's. */
    private Reply templates(Request request) {
        List<Map<String, Object>> templates = new ArrayList<>();
        for (Map<String, Object> p : shown(request.session().store.dpid)) {
            templates.add(Reply.obj("mbid", "MB" + p.get("id"), "ms", p.get("bt"), "ytzpid", p.get("id"),
                    "ytUrl", p.get("tpurl"), "sltzpid", p.get("id"), "sltUrl", p.get("tpurl")));
        }
        return Reply.ok(Reply.obj("dataList", templates));
    }

    /** tpid is the uploaded file; the poster waits for review (state 0) once published, unless the store's listed posters reach its limit. */
    private Reply create(Request request) {
        if (request.param("tpid").isEmpty() || request.param("bt").isEmpty()) {
            return Reply.fail("请上传海报并填写标题");
        }
        if (posters(request.session().store.dpid).size() >= request.session().store.posterLimit) {
            return Reply.fail("贴满啦，删掉点再贴吧");
        }
        Map<String, Object> poster = Reply.obj("id", "HB" + ids.getAndIncrement(),
                "tpurl", server.baseUrl() + "files/" + request.param("tpid"), "dzl", "0", "gkl", "0",
                "cjsj", request.param("cjsj"), "zt", "0", "ztms", "审核中", "lybs", "A");
        poster.put("tpid", poster.get("id"));
        fill(poster, request);
        List<Map<String, Object>> list = posters(request.session().store.dpid);
        synchronized (list) {
            list.add(0, poster);
        }
        return Reply.ok(Reply.obj());
    }

    private Reply edit(Request request) {
        Map<String, Object> poster = poster(request);
        fill(poster, request);
        return Reply.ok(poster);
    }

    private static void fill(Map<String, Object> poster, Request request) {
        poster.put("bt", request.param("bt"));
        poster.put("ms", request.param("ms"));
        poster.put("tpqx", request.param("tpqx").isEmpty() ? "0" : request.param("tpqx"));
    }

    /** Pages of max posters; zys is the page count, yfbsl the posters not taken down. */
    private Reply list(Request request) {
        List<Map<String, Object>> list = posters(request.session().store.dpid);
        int page = Math.max(1, parse(request.param("page"), 1));
        int max = Math.max(1, parse(request.param("max"), 10));
        synchronized (list) {
            int from = Math.min(list.size(), (page - 1) * max);
            List<Map<String, Object>> slice = new ArrayList<>(list.subList(from, Math.min(list.size(), from + max)));
            return Reply.ok(Reply.obj("zys", String.valueOf((list.size() + max - 1) / max),
                    "yfbsl", String.valueOf(shown(request.session().store.dpid).size()), "cxsj", "", "dataList", slice,
                    "dataMarketList", new ArrayList<>()));
        }
    }

    /** Other stores' posters not taken down, newest first, in pages of max (zys: the page count). */
    private Reply others(Request request) {
        String mine = request.session().store.dpid;
        List<Map<String, Object>> all = new ArrayList<>();
        posters.forEach((dpid, list) -> {
            synchronized (list) {
                for (Map<String, Object> p : list) {
                    if (!dpid.equals(mine) && !"3".equals(p.get("zt"))) {
                        all.add(Reply.obj("hdid", p.get("id"), "hdturl", p.get("tpurl"), "hdsj", p.get("cjsj"), "bt", p.get("bt"), "bs", "B", "hdlj", ""));
                    }
                }
            }
        });
        all.sort((a, b) -> Long.compare(parse(b.get("hdid").toString().substring(2), 0), parse(a.get("hdid").toString().substring(2), 0)));
        int page = Math.max(1, parse(request.param("page"), 1));
        int max = Math.max(1, parse(request.param("max"), 20));
        int from = Math.min(all.size(), (page - 1) * max);
        return Reply.ok(Reply.obj("zys", (all.size() + max - 1) / max, "cxsj", "",
                "dataList", new ArrayList<>(all.subList(from, Math.min(all.size(), from + max)))));
    }

    /** Views and likes summed over the store's posters, and the posters counted (hbl). */
    private Reply stat(Request request) {
        List<Map<String, Object>> list = posters(request.session().store.dpid);
        int views = 0;
        int likes = 0;
        synchronized (list) {
            for (Map<String, Object> poster : list) {
                views += parse(String.valueOf(poster.get("gkl")), 0);
                likes += parse(String.valueOf(poster.get("dzl")), 0);
            }
            return Reply.ok(Reply.obj("gkl", String.valueOf(views), "dzl", String.valueOf(likes), "hbl", String.valueOf(list.size())));
        }
    }

    private Reply setState(Request request, String state) {
        Map<String, Object> poster = poster(request);
        poster.put("zt", state);
        poster.put("ztms", "已下架");
        return Reply.ok(Reply.obj());
    }

    private Reply delete(Request request) {
        Map<String, Object> poster = poster(request);
        List<Map<String, Object>> list = posters(request.session().store.dpid);
        synchronized (list) {
            list.remove(poster);
        }
        return Reply.ok(Reply.obj());
    }

    private Map<String, Object> poster(Request request) {
        List<Map<String, Object>> list = posters(request.session().store.dpid);
        synchronized (list) {
            for (Map<String, Object> poster : list) {
                if (request.param("tpid").equals(poster.get("tpid"))) {
                    return poster;
                }
            }
        }
        throw new Reply.Refusal(Reply.fail("海报不存在"));
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
