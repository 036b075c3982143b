/*
 * Stand-in for the app's backend server: the socialize service (/lzsvr-app-socialize: the boss
 * circle's messages, their replies and zans, a store's page, reports, the publish permission),
 * answered from the messages merchants publish and what others do with them.
 */
package standin.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class SocializeHandler implements StubServer.ApiHandler {

    /** Reports against a store's messages after which it may publish no more. */
    private static final int REPORTS_TO_BLOCK = 3;

    private static final class Comment {
        final String id, dpid, dpmc, text, toDpmc, time;

        Comment(String id, String dpid, String dpmc, String text, String toDpmc, String time) {
            this.id = id;
            this.dpid = dpid;
            this.dpmc = dpmc;
            this.text = text;
            this.toDpmc = toDpmc;
            this.time = time;
        }
    }

    private static final class Message {
        final String id, dpid, dpmc, tx, text, images, jd, wd, time;
        final Set<String> zans = ConcurrentHashMap.newKeySet();
        final List<Comment> replies = new CopyOnWriteArrayList<>();

        Message(String id, String dpid, String dpmc, String tx, String text, String images, String jd, String wd, String time) {
            this.id = id;
            this.dpid = dpid;
            this.dpmc = dpmc;
            this.tx = tx;
            this.text = text;
            this.images = images;
            this.jd = jd;
            this.wd = wd;
            this.time = time;
        }
    }

    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> reports = new ConcurrentHashMap<>();
    private int ids;

    @Override
    public void register(StubServer server) {
        String base = "/lzsvr-app-socialize";
        server.route(base + "/perm/queryPublishPerm", r -> Reply.ok(Reply.obj("ktqx", "Y", "glybs", "",
                "qxbs", reports.getOrDefault(r.session().store.dpid, 0) >= REPORTS_TO_BLOCK ? "N" : "Y")));
        server.route(base + "/message/publish", this::publish);
        server.route(base + "/message/homeList", r -> page(r, all(), m -> home(m, r.session().store.dpid)));
        server.route(base + "/message/bossList", r -> page(r, of(r.param("jydpid")), SocializeHandler::simple));
        server.route(base + "/message/detail", r -> Reply.ok(detail(message(r), r.session().store.dpid)));
        server.route(base + "/message/replyList", r -> {
            r.session();
            return page(r, message(r).replies, p -> Reply.obj("plId", p.id, "plDpId", p.dpid, "plDpMc", p.dpmc,
                    "plDpTx", "", "plNr", p.text, "plhfDpMc", p.toDpmc, "plSj", p.time));
        });
        server.route(base + "/boss/detail", this::boss);
        server.route(base + "/message/zan", r -> {
            String dpid = r.session().store.dpid;
            if ("1".equals(r.param("czlx"))) message(r).zans.add(dpid); else message(r).zans.remove(dpid);
            return Reply.ok(null);
        });
        server.route(base + "/message/reply", this::reply);
        server.route(base + "/message/deleteReply", r -> {
            String dpid = r.session().store.dpid;
            Message m = message(r);
            if (!m.replies.removeIf(p -> p.id.equals(r.param("plid")) && (p.dpid.equals(dpid) || m.dpid.equals(dpid)))) {
                return Reply.fail("无权删除此条评论");
            }
            return Reply.ok(null);
        });
        server.route(base + "/message/delete", r -> {
            Message m = message(r);
            if (!m.dpid.equals(r.session().store.dpid)) return Reply.fail("无权删除此条动态");
            messages.remove(m);
            return Reply.ok(null);
        });
        server.route(base + "/message/report", r -> {
            r.session();
            reports.merge(r.param("jbdpid"), 1, Integer::sum);
            return Reply.ok(null);
        });
    }

    /** The merchant publishes a message of text (no images) in the boss circle. */
    public String publish(Accounts.Account merchant, String text) {
        return publish(merchant, text, "");
    }

    /** The merchant publishes a message of text and images (their addresses, comma-separated). */
    public String publish(Accounts.Account merchant, String text, String images) {
        Message m = new Message("xx" + (++ids), merchant.store.dpid, merchant.store.mdmc, "", text, images, "", "", now());
        messages.add(0, m);
        return m.id;
    }

    /** The merchant replies text to the message. */
    public void reply(Accounts.Account merchant, String messageId, String text) {
        for (Message m : messages) {
            if (m.id.equals(messageId)) m.replies.add(0, new Comment("pl" + (++ids), merchant.store.dpid, merchant.store.mdmc, text, "", now()));
        }
    }

    private Reply publish(Request r) {
        Accounts.Account me = r.session();
        if (reports.getOrDefault(me.store.dpid, 0) >= REPORTS_TO_BLOCK) return Reply.fail("您因为多次发布违规内容，暂不允许进行发布操作");
        Message m = new Message("xx" + (++ids), me.store.dpid, r.param("dpmc").isEmpty() ? me.store.mdmc : r.param("dpmc"),
                r.param("dptx"), r.param("xxnr"), r.param("tpList"), r.param("jd"), r.param("wd"), now());
        messages.add(0, m);
        return Reply.ok(detail(m, me.store.dpid));
    }

    private Reply reply(Request r) {
        Accounts.Account me = r.session();
        Comment p = new Comment("pl" + (++ids), me.store.dpid, me.store.mdmc, r.param("plnr"), r.param("hfDpmc"), now());
        message(r).replies.add(0, p);
        return Reply.ok(Reply.obj("plid", p.id));
    }

    private Reply boss(Request r) {
        r.session();
        List<Message> theirs = of(r.param("jydpid"));
        Message last = theirs.isEmpty() ? null : theirs.get(0);
        return Reply.ok(Reply.obj("dpmc", last == null ? "" : last.dpmc, "dptx", last == null ? "" : last.tx,
                "jd", last == null ? "" : last.jd, "wd", last == null ? "" : last.wd,
                "tjbs", "N", "thbs", "N", "klrs", "0", "dpdz", ""));
    }

    private List<Message> all() {
        return new ArrayList<>(messages);
    }

    private List<Message> of(String dpid) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.dpid.equals(dpid)) list.add(m);
        }
        return list;
    }

    private Message message(Request r) {
        for (Message m : messages) {
            if (m.id.equals(r.param("xxid"))) return m;
        }
        throw new Reply.Refusal(Reply.fail("该动态已被删除"));
    }

    /** One page (page from 1, max a page) of rows, with the page count and the query's time. */
    private static <T> Reply page(Request r, List<T> rows, Function<T, Object> row) {
        r.session();
        int max = r.param("max").isEmpty() ? 15 : Integer.parseInt(r.param("max"));
        int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * max; i < Math.min(rows.size(), page * max); i++) out.add(row.apply(rows.get(i)));
        return Reply.ok(Reply.obj("cxsj", now(), "zys", String.valueOf((rows.size() + max - 1) / max),
                "zsl", String.valueOf(rows.size()), "zjgxts", "0", "dataList", out));
    }

    private static Map<String, Object> home(Message m, String me) {
        return Reply.obj("xxid", m.id, "dpid", m.dpid, "dpmc", m.dpmc, "txUrl", m.tx, "jd", m.jd, "wd", m.wd,
                "xxnrWa", m.text, "xxnrTpList", m.images, "fbsj", m.time, "thbs", "N", "tjbs", "N", "ylrs", "0",
                "pls", String.valueOf(m.replies.size()), "dzs", String.valueOf(m.zans.size()), "dzbs", m.zans.contains(me) ? "Y" : "N");
    }

    private static Map<String, Object> detail(Message m, String me) {
        Map<String, Object> d = home(m, me);
        d.put("hyfl", "");
        d.put("lzjId", "");
        return d;
    }

    private static Map<String, Object> simple(Message m) {
        return Reply.obj("xxid", m.id, "xxnrWa", m.text, "xxnrTpList", m.images, "fbsj", m.time,
                "ny", m.time.substring(0, 7), "tpzs", String.valueOf(m.images.isEmpty() ? 0 : m.images.split(",").length));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
