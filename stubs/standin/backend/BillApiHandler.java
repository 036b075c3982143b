/*
 * Stand-in for the app's backend server: the calls of com.rensarix.lanzhi.bill.api.BillApi
 * (bill lists and totals, a bill's state and discount detail, the refund permission, refunds and
 * their state), computed from the store's recorded trades and the refunds made here.
 */
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BillApiHandler implements StubServer.ApiHandler {

    private static final String SERVICE = "/pjsvr-app-finance/MobileService/";
    /** Refunds above this amount need the text code sent to the merchant's phone. */
    private static final BigDecimal CODE_LIMIT = new BigDecimal("500");

    private Accounts accounts;
    /** Refunds by order id. */
    private final Map<String, Refund> refunds = new ConcurrentHashMap<>();

    private static final class Refund {
        final String reason;
        final long time;
        String state = "00";

        Refund(String reason, long time) {
            this.reason = reason;
            this.time = time;
        }
    }

    @Override
    public void register(StubServer server) {
        accounts = server.accounts();
        server.route(SERVICE + "queryRecentTenBills", this::recentBills);
        server.route(SERVICE + "queryRecentTenBillsShowState", this::recentBillsShown);
        server.route(SERVICE + "queryBillState", this::billState);
        server.route(SERVICE + "queryBillDiscount", this::billDiscount);
        server.route(SERVICE + "queryIncomeTotal", this::billList);
        server.route(SERVICE + "queryBillSummary", this::billList);
        server.route(SERVICE + "queryBillStatistics", this::billList);
        server.route(SERVICE + "queryIncomeBill", this::billList);
        server.route(SERVICE + "queryBillRecord", this::billList);
        server.route("/msvr-lz/0214211129000007", this::refundPermission);
        server.route(SERVICE + "sendRefundCode", this::sendRefundCode);
        server.route(SERVICE + "createRefund", this::createRefund);
        server.route(SERVICE + "quickRefund", this::quickRefund);
        server.route(SERVICE + "queryRefundDetail", this::refundDetail);
    }

    private Reply recentBills(Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Accounts.Trade trade : newestFirst(request.session().store)) {
            if (items.size() == 10) {
                break;
            }
            items.add(item(trade));
        }
        return Reply.ok(Reply.obj("dataList", items));
    }

    /** The recent bills (and their query page) are offered once the store has a trade. */
    private Reply recentBillsShown(Request request) {
        String shown = request.session().store.trades().isEmpty() ? "0" : "1";
        return Reply.ok(Reply.obj("zdzs", shown, "sfzs", shown));
    }

    private Reply billState(Request request) {
        return Reply.ok(item(trade(request)));
    }

    private Reply billDiscount(Request request) {
        Accounts.Trade trade = trade(request);
        Refund refund = refunds.get(trade.id);
        List<Map<String, Object>> refundList = new ArrayList<>();
        if (refund != null) {
            refundList.add(Reply.obj("id", trade.id, "no", "TK" + trade.id, "desc", refund.reason,
                    "date", format(refund.time, "yyyy/MM/dd HH:mm:ss"), "result", refund.state,
                    "resultDesc", ""));
        }
        return Reply.ok(Reply.obj(
                "ddje", money(trade.amount),
                "yhje", "0.00",
                "sfje", money(trade.amount),
                "splb", new ArrayList<>(),
                "yhsmsz", new ArrayList<>(),
                "refundList", refundList,
                "ddczbs", "0",
                "describe", "",
                "jyrq", format(trade.time, "yyyy-MM-dd HH:mm:ss"),
                "zfsj", format(trade.time, "yyyy-MM-dd HH:mm:ss"),
                "tksj", refund == null ? "" : format(refund.time, "yyyy-MM-dd HH:mm:ss")));
    }

    /**
     * Bills from beginDate to endDate (both included, each yyyy-MM, yyyy-MM-dd or yyyy-MM-dd HH:mm),
     * newest first, paged.
     */
    private Reply billList(Request request) {
        String begin = request.param("beginDate");
        String end = request.param("endDate");
        List<Accounts.Trade> trades = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Accounts.Trade trade : newestFirst(request.session().store)) {
            String time = format(trade.time, "yyyy-MM-dd HH:mm");
            if ((begin.isEmpty() || time.substring(0, Math.min(begin.length(), 16)).compareTo(begin) >= 0)
                    && (end.isEmpty() || time.substring(0, Math.min(end.length(), 16)).compareTo(end) <= 0)) {
                trades.add(trade);
                total = total.add(trade.amount);
            }
        }
        int page = Math.max(1, parseInt(request.param("page"), 1));
        int max = Math.max(1, parseInt(request.param("max"), 20));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * max; i < Math.min(trades.size(), page * max); i++) {
            items.add(item(trades.get(i)));
        }
        return Reply.ok(Reply.obj(
                "totalPage", (trades.size() + max - 1) / max,
                "searchTime", format(System.currentTimeMillis(), "yyyyMMddHHmmss"),
                "billDate", begin.equals(end) ? begin : begin + "~" + end,
                "incomeTotal", Reply.obj("ddze", money(total), "ddbs", String.valueOf(trades.size())),
                "incomeList", items));
    }

    /** The owner may refund; a clerk may not. */
    private Reply refundPermission(Request request) {
        return Reply.ok(Reply.obj("tkqx", "SY".equals(request.session().store.sfbs) ? "N" : "Y"));
    }

    private Reply sendRefundCode(Request request) {
        Accounts.Account account = request.session();
        accounts.issueCode(account.phone);
        return Reply.ok(null);
    }

    private Reply createRefund(Request request) {
        Accounts.Account account = request.session();
        Accounts.Trade trade = trade(request);
        if (refunds.containsKey(trade.id)) {
            return Reply.fail("该订单已申请退款");
        }
        if (new BigDecimal(request.param("tkje").isEmpty() ? "0" : request.param("tkje")).compareTo(trade.amount) != 0) {
            return Reply.fail("退款金额与订单金额不符");
        }
        if (trade.amount.compareTo(CODE_LIMIT) > 0 && !accounts.takeCode(account.phone, request.param("yzm"))) {
            return Reply.fail("验证码错误");
        }
        refunds.put(trade.id, new Refund(request.param("tkyy"), System.currentTimeMillis()));
        return Reply.ok(null);
    }

    /** Only a failed refund may be sent again. */
    private Reply quickRefund(Request request) {
        Refund refund = refunds.get(trade(request).id);
        if (refund == null || !"01".equals(refund.state)) {
            return Reply.fail("该退款无需重新发起");
        }
        refund.state = "00";
        return Reply.ok(null);
    }

    private Reply refundDetail(Request request) {
        Refund refund = refunds.get(trade(request).id);
        if (refund == null) {
            return Reply.fail("该订单没有退款");
        }
        return Reply.ok(Reply.obj("kstccs", "01".equals(refund.state) ? "1" : "0",
                "orderState", refund.state, "sbyy", ""));
    }

    private Accounts.Trade trade(Request request) {
        String id = request.param("ddid");
        for (Accounts.Trade trade : request.session().store.trades()) {
            if (trade.id.equals(id)) {
                return trade;
            }
        }
        throw new Reply.Refusal(Reply.fail("订单不存在"));
    }

    private Map<String, Object> item(Accounts.Trade trade) {
        Refund refund = refunds.get(trade.id);
        return Reply.obj(
                "ddid", trade.id,
                "ddje", money(trade.amount),
                "ddlx", trade.payType,
                "ddzt", "00",
                "jyrq", format(trade.time, "yyyy-MM-dd HH:mm:ss"),
                "ddsj", format(trade.time, "yyyy/MM/dd HH:mm:ss"),
                "acceptmethod", trade.payType,
                "recordtype", refund == null ? "A" : "00".equals(refund.state) ? "B" : "X");
    }

    private static List<Accounts.Trade> newestFirst(Accounts.Store store) {
        List<Accounts.Trade> trades = store.trades();
        trades.sort(Comparator.comparingLong((Accounts.Trade t) -> t.time).reversed());
        return trades;
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
