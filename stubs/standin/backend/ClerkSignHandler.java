/*
 * Stand-in for the app's backend server: the clerk sign calls of
 * com.rensarix.lanzhi_home.api.ClerkService (signing in and out of a shift, the shift's takings,
 * the sign history, the takings by clerk), kept per signed-in user in memory and counted from the
 * store's recorded trades.
 */
package standin.backend;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class ClerkSignHandler implements StubServer.ApiHandler {

    private static final String SERVICE = "/pjsvr-app-finance/MobileService/";
    private static final String TIME = "yyyy/MM/dd HH:mm:ss";

    /** One shift: signed in at in, out at out (0 while open). */
    static final class Shift {
        final long in;
        volatile long out;
        volatile String count = "0";
        volatile String total = "0.00";

        Shift(long in) {
            this.in = in;
        }
    }

    /** Shifts by user, oldest first. */
    private final Map<String, List<Shift>> shifts = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route(SERVICE + "clerkSign", this::signIn);
        server.route(SERVICE + "clerkStatus", this::status);
        server.route(SERVICE + "queryBillByClerkOut", this::takings);
        server.route(SERVICE + "clerkSignOut", this::signOut);
        server.route(SERVICE + "clerkHis", this::history);
        server.route(SERVICE + "queryBillDetailByClerk", this::bills);
    }

    private List<Shift> of(Accounts.Account account) {
        return shifts.computeIfAbsent(account.userId, k -> new CopyOnWriteArrayList<>());
    }

    private Shift open(Accounts.Account account) {
        List<Shift> list = of(account);
        Shift last = list.isEmpty() ? null : list.get(list.size() - 1);
        return last != null && last.out == 0 ? last : null;
    }

    private static String time(long millis) {
        return new SimpleDateFormat(TIME).format(millis);
    }

    /** Signs in, or answers the shift already open. */
    private Reply signIn(Request request) {
        Accounts.Account account = request.session();
        Shift shift = open(account);
        if (shift == null) {
            shift = new Shift(System.currentTimeMillis());
            of(account).add(shift);
        }
        return Reply.ok(Reply.obj("clerk", account.nickname == null ? account.phone : account.nickname,
                "qdsj", time(shift.in), "signtype", "1"));
    }

    private Reply status(Request request) {
        Accounts.Account account = request.session();
        Shift shift = open(account);
        return Reply.ok(Reply.obj("storeId", account.store.dpid, "qdstatus", shift == null ? "0" : "1",
                "qdtime", shift == null ? "" : time(shift.in)));
    }

    /** The store's trades from in up to to. */
    private static List<Accounts.Trade> trades(Accounts.Store store, long in, long to) {
        List<Accounts.Trade> out = new ArrayList<>();
        for (Accounts.Trade trade : store.trades()) {
            if (trade.time >= in && trade.time <= to) out.add(trade);
        }
        return out;
    }

    private static BigDecimal sum(List<Accounts.Trade> trades) {
        BigDecimal total = BigDecimal.ZERO;
        for (Accounts.Trade trade : trades) total = total.add(trade.amount);
        return total.setScale(2);
    }

    /** The takings of the shift signed in at qdtime, up to now. */
    private Reply takings(Request request) {
        long in;
        try {
            in = new SimpleDateFormat(TIME).parse(request.param("qdtime")).getTime();
        } catch (ParseException e) {
            return Reply.fail("签到时间格式错误");
        }
        long now = System.currentTimeMillis();
        List<Accounts.Trade> trades = trades(request.session().store, in, now);
        return Reply.ok(Reply.obj("ddze", sum(trades).toPlainString(), "ddbs", String.valueOf(trades.size()), "qtsj", time(now)));
    }

    private Reply signOut(Request request) {
        Shift shift = open(request.session());
        if (shift == null) {
            return Reply.fail("您尚未签到");
        }
        shift.out = System.currentTimeMillis();
        shift.count = request.param("ddbs");
        shift.total = request.param("ddze");
        return Reply.ok(null);
    }

    /** Closed shifts, newest first, page by page. */
    private Reply history(Request request) {
        List<Shift> closed = new ArrayList<>();
        for (Shift shift : of(request.session())) {
            if (shift.out != 0) closed.add(0, shift);
        }
        int page = Math.max(1, number(request.param("page"), 1));
        int max = Math.max(1, number(request.param("max"), 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * max; i < Math.min(closed.size(), page * max); i++) {
            Shift s = closed.get(i);
            rows.add(Reply.obj("month", new SimpleDateFormat("yyyy/MM").format(s.in), "qdsj", time(s.in), "qtsj", time(s.out),
                    "sc", String.valueOf((s.out - s.in) / 60000), "jybs", s.count, "jyje", s.total));
        }
        return Reply.ok(Reply.obj("totalPage", (closed.size() + max - 1) / max, "clerksigns", rows));
    }

    /** The store's trades, newest first, with their count and total. */
    private Reply bills(Request request) {
        Accounts.Account account = request.session();
        List<Accounts.Trade> trades = trades(account.store, 0, System.currentTimeMillis());
        trades.sort((a, b) -> Long.compare(b.time, a.time));
        int page = Math.max(1, number(request.param("page"), 1));
        int max = Math.max(1, number(request.param("max"), 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * max; i < Math.min(trades.size(), page * max); i++) {
            Accounts.Trade t = trades.get(i);
            rows.add(Reply.obj("ddlx", t.payType, "jyrq", time(t.time), "ddje", t.amount.setScale(2).toPlainString(),
                    "pjId", t.id, "username", account.phone));
        }
        return Reply.ok(Reply.obj("searchTime", request.param("searchTime"), "totalPage", (trades.size() + max - 1) / max,
                "incomeTotal", Reply.obj("ddbs", String.valueOf(trades.size()), "ddze", sum(trades).toPlainString()),
                "incomeList", rows));
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
