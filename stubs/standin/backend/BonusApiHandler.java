/*
 * Stand-in for the app's backend server: the calls of com.rensarix.lanzhi_bonus.api.BonusApi a
 * merchant's bonus screens make (the bonus totals, the month's daily trend, the detail list with
 * its month totals, the bonus still to use, a withdrawal), answered from the bonus the platform has awarded and the merchant has used;
 * and the store's rights bonus (权益金: what is usable with its expiry, its detail, a batch's rules), answered from the
 * batches the back office granted, none unless it grants one.
 */
package standin.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class BonusApiHandler implements StubServer.ApiHandler {

    /** One bonus movement: crbs I awarded, O used; a granted batch of rights bonus carries its batch. */
    private static final class Entry {
        final String merchant, crbs, title;
        final BigDecimal amount;
        final long time;
        final Batch batch;

        Entry(String merchant, String crbs, String title, BigDecimal amount, long time, Batch batch) {
            this.merchant = merchant;
            this.crbs = crbs;
            this.title = title;
            this.amount = amount;
            this.time = time;
            this.batch = batch;
        }
    }

    /** A batch of rights bonus: the rights' code, its batch number, the day it expires (yyyyMMdd), its rules ("#" between them) and where it applies. */
    private static final class Batch {
        final String qydm, pfpch, gqr, rules, scope;

        Batch(String qydm, String pfpch, String gqr, String rules, String scope) {
            this.qydm = qydm;
            this.pfpch = pfpch;
            this.gqr = gqr;
            this.rules = rules;
            this.scope = scope;
        }
    }

    private static final BigDecimal MIN_WITHDRAW = new BigDecimal("10.00");
    private final List<Entry> entries = new CopyOnWriteArrayList<>();
    private final List<Entry> rights = new CopyOnWriteArrayList<>();
    private final AtomicLong batches = new AtomicLong();

    @Override
    public void register(StubServer server) {
        server.route("/lzqsvr-app-query/crm/getBounty", this::bounty);
        server.route("/msvr-lz/0220231020000003", this::trend);
        server.route("/msvr-lz/0220231020000002", r -> detail(r, entries));
        server.route("/msvr-lz/0220231207000001", r -> detail(r, rights));
        server.route("/msvr-lz/0220231207000002", this::rightsUsable);
        server.route("/msvr-lz/0220231207000003", this::rightsBatch);
        server.route("/msvr-lz/0224221122000002", this::unused);
        server.route("/pjsvr-app-finance/MobileService/withdrawBounty", this::withdraw);
        server.route("/msvr-lz/0220231020000001", r -> {
            r.session();
            return Reply.ok(Reply.obj("dataList", new ArrayList<>()));
        });
    }

    /** The platform awards the merchant amount of bonus now, for the reason title. */
    public void award(Accounts.Account merchant, String title, String amount) {
        entries.add(new Entry(merchant.userId, "I", title, new BigDecimal(amount), System.currentTimeMillis(), null));
    }

    /**
     * The back office grants the merchant's store a batch of rights bonus now: amount, usable until expiry (yyyyMMdd),
     * under the rights' code qydm, named title, with its rules ("#" between them) and where it applies.
     */
    public void grantRights(Accounts.Account merchant, String qydm, String title, String amount, String expiry,
                            String rules, String scope) {
        Batch batch = new Batch(qydm, "PC" + batches.incrementAndGet(), expiry, rules, scope);
        rights.add(new Entry(merchant.userId, "I", title, new BigDecimal(amount), System.currentTimeMillis(), batch));
    }

    /** The merchant's bonus now: what was awarded less what was used. */
    BigDecimal balance(String merchant) {
        BigDecimal total = BigDecimal.ZERO;
        for (Entry e : entries) {
            if (e.merchant.equals(merchant)) total = "I".equals(e.crbs) ? total.add(e.amount) : total.subtract(e.amount);
        }
        return total;
    }

    /** The merchant uses amount of bonus, for title (a mall order's good). */
    void spend(String merchant, String title, BigDecimal amount) {
        entries.add(new Entry(merchant, "O", title, amount, System.currentTimeMillis(), null));
    }

    private List<Entry> mine(Request request, List<Entry> of) {
        String merchant = request.session().userId;
        List<Entry> list = new ArrayList<>();
        for (Entry e : of) {
            if (e.merchant.equals(merchant)) list.add(e);
        }
        return list;
    }

    private Reply bounty(Request request) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal today = BigDecimal.ZERO;
        String day = format(System.currentTimeMillis(), "yyyyMMdd");
        for (Entry e : mine(request, entries)) {
            BigDecimal signed = "I".equals(e.crbs) ? e.amount : e.amount.negate();
            total = total.add(signed);
            if ("I".equals(e.crbs) && format(e.time, "yyyyMMdd").equals(day)) today = today.add(e.amount);
        }
        String balance = total.setScale(2).toPlainString();
        BigDecimal rightsTotal = BigDecimal.ZERO;
        BigDecimal rightsToday = BigDecimal.ZERO;
        for (Entry e : usableRights(request)) {
            rightsTotal = rightsTotal.add(e.amount);
            if (format(e.time, "yyyyMMdd").equals(day)) rightsToday = rightsToday.add(e.amount);
        }
        return Reply.ok(Reply.obj("jljze", balance, "kxfje", balance, "ktxze", balance, "jbze", "0",
                "zkhje", Reply.money(rightsTotal), "jrxzzkh", Reply.money(rightsToday), "jrjl", today.setScale(2).toPlainString(),
                "ktxqx", "1", "zdtxje", MIN_WITHDRAW.toPlainString()));
    }

    /** amount to the merchant's bank card: at least MIN_WITHDRAW, at most the bonus there is; it lowers the bonus. */
    private Reply withdraw(Request request) {
        String merchant = request.session().userId;
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("amount"));
        } catch (NumberFormatException e) {
            return Reply.fail("提现金额错误");
        }
        if (amount.compareTo(MIN_WITHDRAW) < 0 || amount.compareTo(balance(merchant)) > 0) {
            return Reply.ok(Reply.obj("txzg", "0", "tzrk", ""));
        }
        spend(merchant, "提现", amount);
        return Reply.ok(Reply.obj("txzg", "1", "tzrk", ""));
    }

    /** The bonus still to use, award by award (what was used is taken from the oldest first); no expiry (gqr) is kept here. */
    private Reply unused(Request request) {
        List<Entry> mine = mine(request, entries);
        BigDecimal used = BigDecimal.ZERO;
        for (Entry e : mine) {
            if (!"I".equals(e.crbs)) used = used.add(e.amount);
        }
        List<Object> rows = new ArrayList<>();
        for (Entry e : mine) {
            if (!"I".equals(e.crbs)) continue;
            BigDecimal taken = used.min(e.amount);
            used = used.subtract(taken);
            if (e.amount.compareTo(taken) > 0) {
                rows.add(Reply.obj("jljze", e.amount.subtract(taken).setScale(2).toPlainString(), "gqr", ""));
            }
        }
        return Reply.ok(Reply.obj("dataList", rows));
    }

    /** month (yyyyMM), crbs: one row a day of that month with the day's sum. */
    private Reply trend(Request request) {
        Map<String, BigDecimal> days = new TreeMap<>();
        for (Entry e : mine(request, entries)) {
            String day = format(e.time, "yyyyMMdd");
            if (day.startsWith(request.param("month")) && e.crbs.equals(request.param("crbs"))) {
                days.merge(day, e.amount, BigDecimal::add);
            }
        }
        List<Object> rows = new ArrayList<>();
        days.forEach((day, sum) -> rows.add(Reply.obj("crbs", request.param("crbs"), "je", sum.setScale(2).toPlainString(), "rq", day)));
        return Reply.ok(Reply.obj("zys", 1, "dataList", rows));
    }

    /** The store's batches of rights bonus not yet expired: what it may use now. */
    private List<Entry> usableRights(Request request) {
        String today = format(System.currentTimeMillis(), "yyyyMMdd");
        List<Entry> usable = mine(request, rights);
        usable.removeIf(e -> e.batch.gqr.compareTo(today) < 0);
        return usable;
    }

    /**
     * The rights bonus the store may use (ksyje), batch by batch with the day each expires; none of it is out with
     * customers unused (wsyje), as nothing hands it out to them here.
     */
    private Reply rightsUsable(Request request) {
        BigDecimal usable = BigDecimal.ZERO;
        List<Object> rows = new ArrayList<>();
        for (Entry e : usableRights(request)) {
            usable = usable.add(e.amount);
            rows.add(Reply.obj("qyjze", Reply.money(e.amount), "gqr", e.batch.gqr));
        }
        return Reply.ok(Reply.obj("wsyje", Reply.money(BigDecimal.ZERO), "ksyje", Reply.money(usable), "dataList", rows));
    }

    /** A rights bonus row's batch (qydm, pfpch): its name, rules, picture (none is kept) and where it applies. */
    private Reply rightsBatch(Request request) {
        for (Entry e : mine(request, rights)) {
            if (e.batch.qydm.equals(request.param("qydm")) && e.batch.pfpch.equals(request.param("pfpch"))) {
                return Reply.ok(Reply.obj("pfmc", e.title, "pfgz", e.batch.rules, "pftp", "", "pfyy", e.batch.scope));
            }
        }
        return Reply.fail("发放批次不存在");
    }

    /**
     * Movements of the list up to cxsj (yyyy/MM/dd HH:mm:ss; zsgz 2: after it), newest first, cxsl of them, with
     * each month's totals; a granted batch's row (crsx 1) names its batch.
     */
    private Reply detail(Request request, List<Entry> of) {
        String until = request.param("cxsj");
        List<Entry> list = mine(request, of);
        list.sort((a, b) -> Long.compare(b.time, a.time));
        int max = request.param("cxsl").isEmpty() ? 30 : Integer.parseInt(request.param("cxsl"));
        List<Object> rows = new ArrayList<>();
        Map<String, BigDecimal[]> months = new TreeMap<>();
        for (Entry e : list) {
            String sj = format(e.time, "yyyy/MM/dd HH:mm:ss");
            boolean after = "2".equals(request.param("zsgz"));
            if (!until.isEmpty() && (after ? sj.compareTo(until) <= 0 : sj.compareTo(until) > 0) || rows.size() >= max) continue;
            if (!request.param("crbs").isEmpty() && !request.param("crbs").equals(e.crbs)) continue;
            rows.add(Reply.obj("mc", e.title, "sj", sj, "je", e.amount.setScale(2).toPlainString(), "crbs", e.crbs,
                    "crsx", e.batch == null ? "" : "1", "qydm", e.batch == null ? "" : e.batch.qydm,
                    "pfpch", e.batch == null ? "" : e.batch.pfpch));
            BigDecimal[] sums = months.computeIfAbsent(format(e.time, "yyyyMM"), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            sums["I".equals(e.crbs) ? 0 : 1] = sums["I".equals(e.crbs) ? 0 : 1].add(e.amount);
        }
        List<Object> totals = new ArrayList<>();
        months.forEach((month, sums) -> totals.add(Reply.obj("month", month,
                "srje", sums[0].setScale(2).toPlainString(), "zcje", sums[1].setScale(2).toPlainString())));
        return Reply.ok(Reply.obj("dataList", rows, "totalList", totals));
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
