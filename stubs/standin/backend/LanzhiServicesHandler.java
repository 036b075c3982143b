/*
 * Stand-in for the app's backend server: calls of com.quaravel.lanzhi.mvp.data.network.LanzhiApi
 * that the store's screens make beside the store decoration and member card issuing:
 * - the ShanShan speaker's voice settings (getStoreSetUp, setVoiceGate, setSsCrmVoicePlaySwitch)
 *   and the store's custom payment voice (setVoiceMsg, delVoiceMsg): per speaker (only the store it
 *   is bound to may read or change them) and per store;
 * - member card charges: the store's paid orders (Accounts trades) as bills a customer's payment
 *   can be charged into one of the store's stored-value cards (MemberCardApiHandler's cards on the
 *   shelf), the charge itself, the customers charged, a customer's bills and charges, the store's
 *   card records, a customer's cards (for the customer detail too), the full-gift tiers of a card
 *   and its name; the charges are the store's top-ups, which its figures elsewhere count;
 * - the store's poster promotion (postAdvertising, getAdvertising, delAdvertising): the poster a
 *   store promotes, one at a time, with the uploaded picture it is shown with.
 * Everything is answered back from what was stored.
 */
package standin.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class LanzhiServicesHandler implements StubServer.ApiHandler {

    /** Per speaker: payments read out (yybb), rewards read out (jlbbbs). */
    private final Map<String, String[]> gates = new ConcurrentHashMap<>();
    /** Per store: the name read out before the amount, or none. */
    private final Map<String, String> voices = new ConcurrentHashMap<>();
    private LanzhiApiHandler speakers;
    private MemberCardApiHandler cards;

    /** One payment charged into a card: the bill (a store trade), its payer and the card. */
    static final class Charge {
        final String billId, uid, name, phone, cardId, cardName, cardType;
        final BigDecimal amount;
        final long time = System.currentTimeMillis();

        Charge(Map<String, Object> bill, MemberCardApiHandler.Card card, BigDecimal amount) {
            this.billId = (String) bill.get("ddid");
            this.uid = (String) bill.get("dduid");
            this.name = (String) bill.get("nc");
            this.phone = (String) bill.get("sjh");
            this.cardId = card.id;
            this.cardName = card.name;
            this.cardType = card.type;
            this.amount = amount;
        }
    }

    /** Per store, the charges made, oldest first. */
    private final Map<String, List<Charge>> charges = new ConcurrentHashMap<>();
    /** Per card, its full-gift tiers (charge amount, amount given) and how a charge is confirmed. */
    private final Map<String, List<Map<String, Object>>> tiers = new ConcurrentHashMap<>();
    private final Map<String, String> confirmModes = new ConcurrentHashMap<>();
    /** Per store, the poster promoted. */
    private final Map<String, Map<String, Object>> adverts = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        speakers = server.lanzhi();
        server.route("/lzsvr-app-photo/advertising/postAdvertising", r -> {
            if (r.param("bt").isEmpty() || r.param("tpid").isEmpty()) {
                return Reply.fail("请选择推广的海报");
            }
            adverts.put(r.session().store.dpid, Reply.obj("tpid", "TG" + r.param("tpid"), "bt", r.param("bt"),
                    "ms", r.param("ms"), "tpurl", server.baseUrl() + "files/" + r.param("tpid"), "djl", "0", "lll", "0",
                    "cjsj", time(System.currentTimeMillis()), "bgsj", time(System.currentTimeMillis()), "hdbt", "",
                    "glhburl", "", "glzpid", r.param("gltpid"), "glzplybs", "A"));
            return Reply.ok(Reply.obj());
        });
        server.route("/lzsvr-app-photo/advertising/getAdvertising",
                r -> Reply.ok(adverts.getOrDefault(r.session().store.dpid, Reply.obj())));
        server.route("/lzsvr-app-photo/advertising/delAdvertising", r -> {
            Map<String, Object> advert = adverts.get(r.session().store.dpid);
            if (advert == null || !advert.get("tpid").equals(r.param("tpid"))) {
                return Reply.fail("推广不存在");
            }
            adverts.remove(r.session().store.dpid);
            return Reply.ok(Reply.obj());
        });
        cards = server.memberCards();
        server.route("/msvr-lz/0206210903000008", r -> page(r, bills(r, b -> true)));
        server.route("/msvr-lz/0209210924000010", r -> page(r, bills(r, b -> b.get("dduid").equals(r.param("gkuid")))));
        server.route("/msvr-lz/0209210924000009", r -> page(r, bills(r, b -> (!r.has("gkuid")
                || b.get("dduid").equals(r.param("gkuid"))) && within(r, new BigDecimal((String) b.get("ddje"))))));
        server.route("/msvr-lz/0206210903000007", this::chargeable);
        server.route("/msvr-lz/0206210903000010", this::charge);
        // A bill's charge state: jg 2 once it was charged into a card (charges complete at once), else 1.
        server.route("/msvr-lz/0206230720000001", r -> Reply.ok(Reply.obj("jg", chargeOf(r, r.param("ddid")) != null ? "2" : "1")));
        server.route("/msvr-lz/0206211105000001", this::chargedMembers);
        server.route("/msvr-lz/0206211105000003", r -> page(r, rows(r, c -> c.uid.equals(r.param("gkUid"))
                && !"P".equals(r.param("lx")), c -> Reply.obj("sj", time(c.time), "kmc", c.cardName,
                "je", c.amount.toPlainString(), "lx", "A", "jybz", ""))));
        server.route("/msvr-lz/0206210903000005", this::cardRecords);
        server.route("/msvr-lz/0209210924000005", this::customerCards);
        server.route("/msvr-lz/0206211105000004", r -> {
            if (r.param("kbm").isEmpty()) {
                return Reply.fail("请填写卡名称");
            }
            card(r, r.param("kcpdm")).name = r.param("kbm");
            return Reply.ok(Reply.obj());
        });
        server.route("/msvr-lz/0206211120000002", this::fullGift);
        server.route("/msvr-lz/0206211120000001", r -> {
            card(r, r.param("hykid"));
            List<Map<String, Object>> set = new ArrayList<>();
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.param("mzczyhlist")).getAsJsonArray()) {
                com.google.gson.JsonObject tier = e.getAsJsonObject();
                set.add(Reply.obj("czje", tier.get("czje").getAsString(), "zsje", tier.get("zsje").getAsString()));
            }
            tiers.put(r.param("hykid"), set);
            if (r.has("czqrfs")) {
                confirmModes.put(r.param("hykid"), r.param("czqrfs"));
            }
            return Reply.ok(Reply.obj());
        });
        server.route("/lzsvr-app-ss/ss/getStoreSetUp", r -> {
            String[] gate = gate(r);
            String voice = voices.getOrDefault(r.session().store.dpid, "");
            return Reply.ok(Reply.obj("yybb", gate[0], "jlbbbs", gate[1], "ftd", "0",
                    "zdyyy", voice, "bbsz", voice.isEmpty() ? "0" : "1"));
        });
        server.route("/lzsvr-app-ss/ss/setVoiceGate", r -> set(r, 0, r.param("zt")));
        server.route("/lzsvr-app-ss/ss/setSsCrmVoicePlaySwitch", r -> set(r, 1, r.param("jlbbbs")));
        server.route("/pjsvr-app-finance/MobileService/setVoiceMsg", r -> {
            String voice = r.param("skyy").trim();
            if (voice.isEmpty() || voice.length() > 8) {
                return Reply.fail("请输入1-8个字");
            }
            voices.put(r.session().store.dpid, voice);
            return Reply.ok(Reply.obj("skyy", voice));
        });
        server.route("/pjsvr-app-finance/MobileService/delVoiceMsg", r -> {
            voices.remove(r.session().store.dpid);
            return Reply.ok(Reply.obj());
        });
    }

    /** The switches of the store's own speaker named by ssid; refused for any other. */
    private String[] gate(Request request) {
        LanzhiApiHandler.Device device = speakers.device(request.param("ssid"));
        if (device == null || !request.session().store.dpid.equals(device.storeId)) {
            throw new Reply.Refusal(Reply.fail("设备未绑定"));
        }
        return gates.computeIfAbsent(device.id, k -> new String[]{"1", "1"});
    }

    private Reply set(Request request, int which, String value) {
        if (!"0".equals(value) && !"1".equals(value)) {
            return Reply.fail("开关值不正确");
        }
        gate(request)[which] = value;
        return Reply.ok(Reply.obj());
    }

    private List<Charge> charges(Request request) {
        return charges.computeIfAbsent(request.session().store.dpid, k -> new CopyOnWriteArrayList<>());
    }

    /** The store's charges (top-ups) made at or after since (ms), oldest first. */
    List<Charge> charges(String dpid, long since) {
        List<Charge> list = new ArrayList<>();
        for (Charge c : charges.getOrDefault(dpid, List.of())) {
            if (c.time >= since) {
                list.add(c);
            }
        }
        return list;
    }

    /** What the charges come to. */
    static BigDecimal total(List<Charge> charges) {
        BigDecimal total = BigDecimal.ZERO;
        for (Charge c : charges) {
            total = total.add(c.amount);
        }
        return total;
    }

    private Charge chargeOf(Request request, String billId) {
        for (Charge c : charges(request)) {
            if (c.billId.equals(billId)) {
                return c;
            }
        }
        return null;
    }

    /** The store's paid orders, newest first, as bills; each is paid by its own customer. */
    private List<Map<String, Object>> bills(Request request, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Accounts.Trade> trades = request.session().store.trades();
        for (int i = trades.size() - 1; i >= 0; i--) {
            Accounts.Trade t = trades.get(i);
            String uid = "GK" + t.id;
            String number = t.id.substring(t.id.lastIndexOf('-') + 1);
            String charged = chargeOf(request, t.id) == null ? "0" : "1";
            Map<String, Object> bill = Reply.obj("ddid", t.id, "dduid", uid, "ddpjid", "PJ" + uid, "nc", "顾客" + number,
                    "sjh", String.format("139%08d", Long.parseLong(number)), "sj", time(t.time), "ddsj", time(t.time),
                    "jylx", t.payType, "ddlx", t.payType, "je", t.amount.toPlainString(),
                    "ddje", t.amount.toPlainString(), "zt", charged, "czbs", charged, "bz", "", "ddbz", "");
            if (filter.test(bill)) {
                list.add(bill);
            }
        }
        return list;
    }

    private static boolean within(Request request, BigDecimal amount) {
        return (!request.has("zdje") || amount.compareTo(new BigDecimal(request.param("zdje"))) >= 0)
                && (!request.has("zgje") || amount.compareTo(new BigDecimal(request.param("zgje"))) <= 0);
    }

    /** Cards on the shelf a payment of ddje (when sent) can be charged into: stored-value ones whose charge it reaches. */
    private Reply chargeable(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (MemberCardApiHandler.Card card : cards.cards(request.session().store.dpid)) {
            if (card.onShelf && !"3".equals(card.type) && (!request.has("ddje")
                    || reaches(card, new BigDecimal(request.param("ddje"))))) {
                list.add(Reply.obj("czkId", card.id, "kmc", card.name, "kzdm", "KZ0" + card.type,
                        "kzsx", card.type, "kzslbs", "1", "zk", "2".equals(card.type) ? ""
                                : new BigDecimal(card.discount).movePointLeft(1).stripTrailingZeros().toPlainString(),
                        "czje", card.charge, "zsje", gift(card, request.has("ddje") ? new BigDecimal(request.param("ddje")) : null)));
            }
        }
        return Reply.ok(Reply.obj("dataList", list));
    }

    private boolean reaches(MemberCardApiHandler.Card card, BigDecimal amount) {
        if ("2".equals(card.type)) {
            return !gift(card, amount).isEmpty();
        }
        return card.charge.isEmpty() || amount.compareTo(new BigDecimal(card.charge)) >= 0;
    }

    /** The amount a full-gift card gives for a charge: that of the highest tier reached, "" when none. */
    private String gift(MemberCardApiHandler.Card card, BigDecimal amount) {
        String given = "";
        BigDecimal best = null;
        for (Map<String, Object> tier : tiers.getOrDefault(card.id, List.of())) {
            BigDecimal at = new BigDecimal((String) tier.get("czje"));
            if ((amount == null || amount.compareTo(at) >= 0) && (best == null || at.compareTo(best) > 0)) {
                best = at;
                given = (String) tier.get("zsje");
            }
        }
        return given;
    }

    /** Charges a bill (ddid) into a card; jg "1" with the reason when it can't be. */
    private Reply charge(Request request) {
        MemberCardApiHandler.Card card = card(request, request.param("czkId"));
        Map<String, Object> bill = null;
        for (Map<String, Object> b : bills(request, b -> b.get("ddid").equals(request.param("ddid")))) {
            bill = b;
        }
        if (bill == null) {
            return Reply.fail("订单不存在");
        }
        BigDecimal amount = new BigDecimal((String) bill.get("ddje"));
        synchronized (this) {
            if (chargeOf(request, request.param("ddid")) != null) {
                return Reply.ok(Reply.obj("jg", "1", "tsxx", "该订单已储值"));
            }
            if (!card.onShelf || "3".equals(card.type) || !reaches(card, amount)) {
                return Reply.ok(Reply.obj("jg", "1", "tsxx", "订单金额未达到该卡储值金额"));
            }
            charges(request).add(new Charge(bill, card, amount));
        }
        return Reply.ok(Reply.obj("jg", "0", "tsxx", ""));
    }

    /**
     * The customers charged (lx C: into card czkId), newest first; sjh searches their names; bq picks
     * 0 high (czbq: 500 or more charged) or 1 low totals, 2 rare or 3 frequent (xfbq: charged twice or more).
     */
    private Reply chargedMembers(Request request) {
        Map<String, List<Charge>> byCustomer = new LinkedHashMap<>();
        List<Charge> all = new ArrayList<>(charges(request));
        java.util.Collections.reverse(all);
        for (Charge c : all) {
            if (!"C".equals(request.param("lx")) || request.param("czkId").isEmpty() || c.cardId.equals(request.param("czkId"))) {
                byCustomer.computeIfAbsent(c.uid, k -> new ArrayList<>()).add(c);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (List<Charge> mine : byCustomer.values()) {
            BigDecimal total = total(mine);
            String czbq = total.compareTo(new BigDecimal("500")) >= 0 ? "1" : "0";
            String xfbq = mine.size() >= 2 ? "1" : "0";
            String bq = request.param("bq");
            Charge last = mine.get(0);
            if ((last.name.contains(request.param("sjh")) || last.phone.contains(request.param("sjh"))) && (bq.isEmpty() || ("0".equals(bq) && "1".equals(czbq))
                    || ("1".equals(bq) && "0".equals(czbq)) || ("2".equals(bq) && "0".equals(xfbq))
                    || ("3".equals(bq) && "1".equals(xfbq)))) {
                list.add(Reply.obj("txUrl", "", "mc", last.name, "bz", "", "sjh", last.phone, "czbq", czbq,
                        "xfbq", xfbq, "ckUid", last.uid, "ckPjid", "PJ" + last.uid));
            }
        }
        return page(request, list);
    }

    /** The store's card records (jylx A charges; P payments and F cards sold are not kept here), cxsl rows before (zsgz 1) or after cxsj. */
    private Reply cardRecords(Request request) {
        String jylx = request.param("jylx");
        String from = request.param("cxsj");
        boolean older = !"2".equals(request.param("zsgz"));
        List<Map<String, Object>> list = new ArrayList<>();
        List<Charge> all = new ArrayList<>(charges(request));
        java.util.Collections.reverse(all);
        for (Charge c : all) {
            String sj = time(c.time);
            if ((jylx.isEmpty() || "A".equals(jylx)) && (from.isEmpty() || (older ? sj.compareTo(from) <= 0 : sj.compareTo(from) > 0))
                    && list.size() < Integer.parseInt(request.param("cxsl"))) {
                list.add(Reply.obj("sj", sj, "lx", c.cardType, "ddje", c.amount.toPlainString(),
                        "jyje", c.amount.toPlainString(), "kmc", c.cardName, "txUrl", "", "nc", c.name));
            }
        }
        return Reply.ok(Reply.obj("dataList", list));
    }

    /** A customer's (gkuid) cards: each card charged into, all it was charged still its balance; czye sums them. */
    private Reply customerCards(Request request) {
        Map<String, BigDecimal> totals = new LinkedHashMap<>();
        Map<String, Charge> last = new LinkedHashMap<>();
        for (Charge c : charges(request)) {
            if (c.uid.equals(request.param("gkuid"))) {
                totals.merge(c.cardId, c.amount, BigDecimal::add);
                last.put(c.cardId, c);
            }
        }
        BigDecimal balance = BigDecimal.ZERO;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Charge c : last.values()) {
            String discount = card(request, c.cardId).discount;
            String total = totals.get(c.cardId).toPlainString();
            balance = balance.add(totals.get(c.cardId));
            list.add(Reply.obj("czkId", c.cardId, "kbm", c.cardName, "kmc", "2".equals(c.cardType) ? "储值满赠卡" : "储值折扣卡",
                    "klx", c.cardType, "zk", "2".equals(c.cardType) || discount.isEmpty() ? ""
                            : new BigDecimal(discount).movePointLeft(1).stripTrailingZeros().toPlainString(),
                    "ljcz", total, "kyye", total, "zjsysj", time(c.time), "kyxbs", "1"));
        }
        return Reply.ok(Reply.obj("zys", 1, "czye", balance.toPlainString(), "zsl", String.valueOf(list.size()), "dataList", list));
    }

    private Reply fullGift(Request request) {
        MemberCardApiHandler.Card card = card(request, request.param("hykid"));
        List<Map<String, Object>> set = tiers.getOrDefault(card.id, List.of());
        return Reply.ok(Reply.obj("dbczzdz", "5000", "zdyhszsl", "5", "czqrfs", confirmModes.getOrDefault(card.id, "0"),
                "zdspzssl", "5", "dbzdczje", "5000", "zsbs", set.isEmpty() ? "N" : "Y", "dataList", new ArrayList<>(set)));
    }

    private MemberCardApiHandler.Card card(Request request, String id) {
        for (MemberCardApiHandler.Card card : cards.cards(request.session().store.dpid)) {
            if (card.id.equals(id)) {
                return card;
            }
        }
        throw new Reply.Refusal(Reply.fail("会员卡不存在"));
    }

    private List<Map<String, Object>> rows(Request request, Predicate<Charge> filter,
                                           java.util.function.Function<Charge, Map<String, Object>> row) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Charge> all = new ArrayList<>(charges(request));
        java.util.Collections.reverse(all);
        for (Charge c : all) {
            if (filter.test(c)) {
                list.add(row.apply(c));
            }
        }
        return list;
    }

    /** page (from 1) of max rows; zys is the page count. */
    private static Reply page(Request request, List<Map<String, Object>> all) {
        int max = request.has("max") ? Math.max(1, Integer.parseInt(request.param("max"))) : 20;
        int page = request.has("page") && !request.param("page").isEmpty() ? Math.max(1, Integer.parseInt(request.param("page"))) : 1;
        return Reply.ok(Reply.obj("cxsj", time(System.currentTimeMillis()), "zys", (all.size() + max - 1) / max,
                "dataList", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * max), Math.min(all.size(), page * max)))));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(millis));
    }
}
