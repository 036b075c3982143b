/*
 * Stand-in for the app's backend server: the member card calls of
 * com.quaravel.lanzhi.mvp.data.network.LanzhiApi (the card types a store may issue, the card names
 * to pick from, issuing a card, the store's cards on and off the shelf, taking a card off and
 * putting it back, editing a card), and the store's members (queryStoreMembers of LanzhiApiService, paged).
 * Cards are kept per store, in the order they were issued; members in the order they joined.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class MemberCardApiHandler implements StubServer.ApiHandler {

    /** One issued card. */
    public static final class Card {
        public final String id;
        public final String type;
        public volatile String name;
        public volatile String discount;
        public volatile String charge;
        public volatile boolean onShelf = true;

        Card(String id, String type, String name, String discount, String charge) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.discount = discount;
            this.charge = charge;
        }
    }

    /** The card types a store may issue: kzsx, type name, card code. */
    static final String[][] TYPES = {
            {"2", "储值满赠卡", "KZ02"}, {"3", "付费折扣卡", "KZ03"}, {"8", "储值折扣卡", "KZ08"}};
    private static final String[] NAMES = {"金卡", "银卡", "贵宾卡"};

    private final Map<String, List<Card>> cards = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    /** Per store: each member's user id, name, pjid (the id of the store-customer relation) and joining time. */
    private final Map<String, List<String[]>> members = new ConcurrentHashMap<>();

    /** A customer of the store becomes its member (in the app: by taking one of its cards). */
    public void join(String storeId, String userId, String name) {
        members.computeIfAbsent(storeId, k -> new CopyOnWriteArrayList<>())
                .add(new String[]{userId, name, "PJ" + ids.incrementAndGet(), String.valueOf(System.currentTimeMillis())});
    }

    /** The user ids of the store's members who joined at or after since. */
    List<String> joined(String storeId, long since) {
        List<String> users = new ArrayList<>();
        for (String[] m : members.getOrDefault(storeId, List.of())) {
            if (Long.parseLong(m[3]) >= since) users.add(m[0]);
        }
        return users;
    }

    /** The cards of a store, on the shelf or not. */
    public List<Card> cards(String storeId) {
        return cards.computeIfAbsent(storeId, k -> new CopyOnWriteArrayList<>());
    }

    @Override
    public void register(StubServer server) {
        server.route("/msvr-lz/0206210903000012", r -> Reply.ok(publishable()));
        server.route("/msvr-lz/0201211016000001", r -> Reply.ok(names()));
        server.route("/msvr-lz/0206210903000002", this::issue);
        server.route("/msvr-lz/0206210903000004", this::list);
        server.route("/msvr-lz/0206210903000006", r -> shelve(r, false));
        server.route("/msvr-lz/0206210903000003", r -> shelve(r, true));
        server.route("/lzsvr-app-cbd/member/queryStoreMembers", this::members);
        server.route("/msvr-lz/0206230625000001", this::edit);
    }

    /** Edits a card (hykid): its name, and for discount cards the charge (czje); the rate (kzkl, sent back as the card's zk) stays. */
    private Reply edit(Request request) {
        for (Card card : cards(request.session().store.dpid)) {
            if (card.id.equals(request.param("hykid"))) {
                if (request.param("kbm").isEmpty()) {
                    return Reply.fail("请填写卡名称");
                }
                card.name = request.param("kbm");
                if (!"2".equals(card.type)) {
                    card.charge = request.param("czje");
                }
                return Reply.ok(Reply.obj());
            }
        }
        return Reply.fail("会员卡不存在");
    }

    /** page (from 1) of max members, newest first; zys is the page count. */
    private Reply members(Request request) {
        List<String[]> all = new ArrayList<>(members.getOrDefault(request.session().store.dpid, new ArrayList<>()));
        java.util.Collections.reverse(all);
        int max = Math.max(1, Integer.parseInt(request.param("max").isEmpty() ? "10" : request.param("max")));
        int page = Math.max(1, Integer.parseInt(request.param("page").isEmpty() ? "1" : request.param("page")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] m : all.subList(Math.min(all.size(), (page - 1) * max), Math.min(all.size(), page * max))) {
            list.add(Reply.obj("userId", m[0], "yhmc", m[1], "pjid", m[2], "txurl", "", "xbdj", ""));
        }
        return Reply.ok(Reply.obj("cxsj", "1", "zys", (all.size() + max - 1) / max, "dataList", list));
    }

    private static Map<String, Object> publishable() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] t : TYPES) {
            list.add(Reply.obj("kzsx", t[0], "kzmc", t[1], "kzms", t[1], "kzdm", t[2], "kslbs", "1",
                    "dbczzdz", "5000", "zdyhszsl", "5", "zt", "0", "zdzsspsl", "5"));
        }
        return Reply.obj("kfksl", String.valueOf(TYPES.length), "dataList", list);
    }

    private static Map<String, Object> names() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            list.add(Reply.obj("bm", "M" + i, "mc", NAMES[i]));
        }
        return Reply.obj("cxsj", "", "zys", 1, "dataList", list);
    }

    /** Issues a card of a known type; the name (kbm) and, for discount cards, the rate are needed. */
    private Reply issue(Request request) {
        String type = request.param("kzsx");
        boolean known = false;
        for (String[] t : TYPES) {
            known |= t[0].equals(type) && t[2].equals(request.param("kzdm"));
        }
        if (!known) {
            return Reply.fail("不支持的会员卡类型");
        }
        String name = request.param("kbm");
        if (name.isEmpty()) {
            return Reply.fail("请填写卡名称");
        }
        String discount = request.param("kzkl");
        if (!"2".equals(type)) {
            double rate;
            try {
                rate = Double.parseDouble(discount);
            } catch (NumberFormatException e) {
                return Reply.fail("请选择折扣");
            }
            if (rate <= 0 || rate >= 10) {
                return Reply.fail("折扣需在0到10之间");
            }
        }
        String store = request.session().store.dpid;
        cards(store).add(new Card("CZK" + ids.incrementAndGet(), type, name, discount, request.param("czje")));
        return Reply.ok(Reply.obj());
    }

    /** zt "Y": the cards on the shelf; "N": the ones taken off. */
    private Reply list(Request request) {
        boolean onShelf = !"N".equals(request.param("zt"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card card : cards(request.session().store.dpid)) {
            if (card.onShelf == onShelf) {
                list.add(bean(card));
            }
        }
        return Reply.ok(Reply.obj("fxsx", "1", "zdyhszsl", "5", "dbzdczje", "5000", "dataList", list));
    }

    private Reply shelve(Request request, boolean onShelf) {
        for (Card card : cards(request.session().store.dpid)) {
            if (card.id.equals(request.param("czkId"))) {
                card.onShelf = onShelf;
                return Reply.ok(Reply.obj());
            }
        }
        return Reply.fail("会员卡不存在");
    }

    private static Map<String, Object> bean(Card card) {
        String zk = "";
        if (!card.discount.isEmpty() && !"2".equals(card.type)) {
            zk = new java.math.BigDecimal(card.discount).movePointLeft(1).stripTrailingZeros().toPlainString();
        }
        String kmc = "";
        for (String[] t : TYPES) {
            if (t[0].equals(card.type)) {
                kmc = t[1];
            }
        }
        return Reply.obj("czkId", card.id, "kmc", kmc, "kbm", card.name, "kzsx", card.type, "zk", zk,
                "kgz", "{\"mzgz\":\"" + card.charge + ";" + card.discount + "\"}", "ljje", "0", "ye", "0",
                "yfkrs", "0", "yxq", "");
    }
}
