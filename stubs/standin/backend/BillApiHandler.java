/*
 * Stand-in for the app's backend server: the calls of com.rensarix.lanzhi.bill.api.BillApi
 * (bill lists and totals, a bill's state and discount detail, the refund permission, refunds and
 * their state, member-card payments), computed from the store's recorded trades and their refunds
 * (answered at once, or waiting for the payment channel when the store says so).
 */
package standin.backend;

import static standin.backend.Reply.format;
import static standin.backend.Reply.money;
import static standin.backend.Request.parseInt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class BillApiHandler implements StubServer.ApiHandler {

    private static final String SERVICE = "/pjsvr-app-finance/MobileService/";
    /** Refunds above this amount need the text code sent to the merchant's phone. */
    private static final BigDecimal CODE_LIMIT = new BigDecimal("500");

    private Accounts accounts;
    private CustomerApiHandler customers;

    @Override
    public void register(StubServer server) {
        accounts = server.accounts();
        customers = server.customers();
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
        server.route("/msvr-lz/0208230118000002", BillApiHandler::memberCardBills);
        server.route("/lzqsvr-app-query/business/queryBusinessAnalysis", BillApiHandler::analysis);
        server.route("/lzqsvr-app-query/business/queryRevenueTrends", BillApiHandler::trends);
        server.route("/lzqsvr-app-query/business/queryRevenueComparison", BillApiHandler::comparison);
        server.route("/lzsvr-app-cbd/customer/queryCustomerOperation", this::customerOperation);
        server.route("/lzsvr-app-cbd/customer/queryCustomerCountRank", this::customerCountRank);
        server.route("/lzsvr-app-cbd/customer/queryCustomerDetail", this::customerDetail);
    }

    /** The detail of the merchant's customer ckUid, as the customer screens show it. */
    private Reply customerDetail(Request request) {
        return Reply.ok(customers.detail(customers.find(request, request.param("ckUid"))));
    }

    /** The merchant's customers who came from kssj to jssj (yyyy/MM/dd), counted by kind: new, returning, member, all. */
    private Reply customerOperation(Request request) {
        int[] counts = new int[3];
        for (CustomerApiHandler.Customer c : customers.mine(request, c -> visits(c, request.param("kssj"), request.param("jssj"), "yyyy/MM/dd") > 0)) {
            counts["XHV".indexOf(c.kind)]++;
        }
        return Reply.ok(Reply.obj("xkzs", String.valueOf(counts[0]), "htkzs", String.valueOf(counts[1]),
                "hyzs", String.valueOf(counts[2]), "hbzs", String.valueOf(counts[0] + counts[1] + counts[2])));
    }

    /** The merchant's customers who came in the month cxrq (yyyy/MM), most visits first. */
    private Reply customerCountRank(Request request) {
        String month = request.param("cxrq");
        List<CustomerApiHandler.Customer> mine = customers.mine(request, c -> visits(c, month, month, "yyyy/MM") > 0);
        mine.sort(Comparator.comparingInt((CustomerApiHandler.Customer c) -> visits(c, month, month, "yyyy/MM")).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CustomerApiHandler.Customer c : mine) {
            rows.add(Reply.obj("yhId", c.uid, "pjId", c.pjid, "yhnc", c.name, "yhUrl", "", "jyjelj", "",
                    "jyxfbslj", String.valueOf(visits(c, month, month, "yyyy/MM")), "zxfqbs", c.kind));
        }
        return Reply.ok(Reply.obj("dataList", rows));
    }

    private static int visits(CustomerApiHandler.Customer customer, String from, String to, String pattern) {
        int count = 0;
        for (long visit : customer.visits) {
            String at = format(visit, pattern);
            count += at.compareTo(from) >= 0 && at.compareTo(to) <= 0 ? 1 : 0;
        }
        return count;
    }

    /** The store's takings and trade count in the month queryDate (yyyyMM), with their change from the month before. */
    private static Reply analysis(Request request) {
        String month = request.param("queryDate");
        Accounts.Store store = request.session().store;
        BigDecimal[] now = takings(store, month, "yyyyMM");
        int year = parseInt(month.substring(0, Math.min(4, month.length())), 0);
        int before = parseInt(month.substring(Math.min(4, month.length())), 1) - 1;
        BigDecimal[] last = takings(store, before == 0 ? (year - 1) + "12" : String.format("%04d%02d", year, before), "yyyyMM");
        return Reply.ok(Reply.obj("totalAmount", money(now[0]), "totalNumber", now[1].toPlainString(),
                "merchantCreateDate", store.jhsj.replace("-", "").substring(0, 8),
                "increaseAmountPercent", percent(now[0], last[0]), "increaseNumberPercent", percent(now[1], last[1])));
    }

    /** The store's takings and trade count on each day of the month (yyyyMM) up to today. */
    private static Reply trends(Request request) {
        String month = request.param("month");
        String today = format(System.currentTimeMillis(), "yyyyMMdd");
        List<Map<String, Object>> days = new ArrayList<>();
        for (int day = 1; day <= 31 && (month + String.format("%02d", day)).compareTo(today) <= 0; day++) {
            String date = month + String.format("%02d", day);
            BigDecimal[] sums = takings(request.session().store, date, "yyyyMMdd");
            days.add(Reply.obj("totalAmount", money(sums[0]), "totalNumber", sums[1].toPlainString(),
                    "statDate", date, "statDay", String.format("%02d", day)));
        }
        return Reply.ok(Reply.obj("dataList", days));
    }

    /** The store's takings and trade count in each month from beginDate to endDate (yyyyMM, both included). */
    private static Reply comparison(Request request) {
        Accounts.Store store = request.session().store;
        List<Map<String, Object>> months = new ArrayList<>();
        int year = parseInt(request.param("beginDate").substring(0, 4), 0);
        int month = parseInt(request.param("beginDate").substring(4), 1);
        for (String at = request.param("beginDate"); at.compareTo(request.param("endDate")) <= 0;
                month = month % 12 + 1, year += month == 1 ? 1 : 0, at = String.format("%04d%02d", year, month)) {
            BigDecimal[] sums = takings(store, at, "yyyyMM");
            months.add(Reply.obj("totalAmount", money(sums[0]), "totalNumber", sums[1].toPlainString(),
                    "year", String.valueOf(year), "month", String.format("%02d", month)));
        }
        return Reply.ok(Reply.obj("merchantCreateDate", store.jhsj.replace("-", "").substring(0, 8), "dataList", months));
    }

    /** The sum and count of the store's trades whose time, in the given pattern, is the given period. */
    private static BigDecimal[] takings(Accounts.Store store, String period, String pattern) {
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (Accounts.Trade trade : store.trades()) {
            if (format(trade.time, pattern).equals(period)) {
                sums[0] = sums[0].add(trade.amount);
                sums[1] = sums[1].add(BigDecimal.ONE);
            }
        }
        return sums;
    }

    /** The change from last to now in percent, or "" when there was nothing to compare with. */
    private static String percent(BigDecimal now, BigDecimal last) {
        return last.signum() == 0 ? "" : now.subtract(last).multiply(new BigDecimal(100)).divide(last, 2, RoundingMode.HALF_UP).toPlainString();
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
        Accounts.Refund refund = trade.refund;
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
     * newest first, paged; unpaged (page -1, the several-day list) their takings by day, and for a
     * chain's merchant (sjlx 4) their takings by store.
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
        boolean byDay = "-1".equals(request.param("page"));
        List<Map<String, Object>> rows = byDay || "4".equals(request.param("sjlx"))
                ? takingsBy(trades, byDay, request.session().store) : trades.stream().map(this::item).collect(Collectors.toList());
        int page = Math.max(1, parseInt(request.param("page"), 1));
        int max = byDay ? Math.max(1, rows.size()) : Math.max(1, parseInt(request.param("max"), 20));
        List<Map<String, Object>> items = rows.subList(Math.min(rows.size(), (page - 1) * max), Math.min(rows.size(), page * max));
        return Reply.ok(Reply.obj(
                "totalPage", (rows.size() + max - 1) / max,
                "searchTime", format(System.currentTimeMillis(), "yyyyMMddHHmmss"),
                "billDate", begin.equals(end) ? begin : begin + "~" + end,
                "incomeTotal", Reply.obj("ddze", money(total), "ddbs", String.valueOf(trades.size())),
                "incomeList", items));
    }

    /** The trades' count and sum by day (jyrq, skbs, ddze), or by the store that took them (ztmc, ddbs, ddze), newest first. */
    private static List<Map<String, Object>> takingsBy(List<Accounts.Trade> trades, boolean byDay, Accounts.Store store) {
        Map<String, BigDecimal[]> groups = new LinkedHashMap<>();
        for (Accounts.Trade trade : trades) {
            BigDecimal[] sums = groups.computeIfAbsent(byDay ? format(trade.time, "yyyy-MM-dd") : store.mdmc,
                    k -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
            sums[0] = sums[0].add(trade.amount);
            sums[1] = sums[1].add(BigDecimal.ONE);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        groups.forEach((name, sums) -> rows.add(Reply.obj(byDay ? "jyrq" : "ztmc", name,
                byDay ? "skbs" : "ddbs", sums[1].toPlainString(), "ddze", money(sums[0]))));
        return rows;
    }

    /** The store's member-card payments (HYK) from beginDate to endDate (yyyyMMddHHmm), newest first, paged. */
    private static Reply memberCardBills(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Accounts.Trade trade : newestFirst(request.session().store)) {
            String at = format(trade.time, "yyyyMMddHHmm");
            if ("HYK".equals(trade.payType) && at.compareTo(request.param("beginDate")) >= 0
                    && at.compareTo(request.param("endDate")) <= 0) {
                rows.add(Reply.obj("ddid", trade.id, "ddsj", format(trade.time, "yyyy/MM/dd HH:mm:ss"),
                        "ddje", money(trade.amount), "dkje", "0.00", "isBhspFlag", "0", "jyje", money(trade.amount)));
            }
        }
        int page = Math.max(1, parseInt(request.param("page"), 1));
        int max = Math.max(1, parseInt(request.param("max"), 20));
        int from = Math.min(rows.size(), (page - 1) * max);
        return Reply.ok(Reply.obj("hykdkhz", "0.00", "cxsj", format(System.currentTimeMillis(), "yyyyMMddHHmmss"),
                "dataList", rows.subList(from, Math.min(rows.size(), from + max))));
    }

    /** The right the account set itself; else the owner may refund, a clerk may not. */
    private Reply refundPermission(Request request) {
        Accounts.Store store = request.session().store;
        return Reply.ok(Reply.obj("tkqx", store.tkqx != null ? store.tkqx : "SY".equals(store.sfbs) ? "N" : "Y"));
    }

    private Reply sendRefundCode(Request request) {
        Accounts.Account account = request.session();
        accounts.issueCode(account.phone);
        return Reply.ok(null);
    }

    private Reply createRefund(Request request) {
        Accounts.Account account = request.session();
        Accounts.Trade trade = trade(request);
        if (trade.refund != null) {
            return Reply.fail("该订单已申请退款");
        }
        if (new BigDecimal(request.param("tkje").isEmpty() ? "0" : request.param("tkje")).compareTo(trade.amount) != 0) {
            return Reply.fail("退款金额与订单金额不符");
        }
        if (trade.amount.compareTo(CODE_LIMIT) > 0 && !accounts.takeCode(account.phone, request.param("yzm"))) {
            return Reply.fail("验证码错误");
        }
        account.store.refund(trade, request.param("tkyy"));
        return Reply.ok(null);
    }

    /** Only a failed refund may be sent again. */
    private Reply quickRefund(Request request) {
        Accounts.Trade trade = trade(request);
        if (trade.refund == null || !"01".equals(trade.refund.state)) {
            return Reply.fail("该退款无需重新发起");
        }
        request.session().store.refund(trade, trade.refund.reason);
        return Reply.ok(null);
    }

    private Reply refundDetail(Request request) {
        Accounts.Refund refund = trade(request).refund;
        if (refund == null) {
            return Reply.fail("该订单没有退款");
        }
        return Reply.ok(Reply.obj("kstccs", "01".equals(refund.state) ? "1" : "0",
                "orderState", refund.state, "sbyy", ""));
    }

    private Accounts.Trade trade(Request request) {
        Accounts.Trade trade = request.session().store.trade(request.param("ddid"));
        if (trade == null) {
            throw new Reply.Refusal(Reply.fail("订单不存在"));
        }
        return trade;
    }

    private Map<String, Object> item(Accounts.Trade trade) {
        Accounts.Refund refund = trade.refund;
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
}
