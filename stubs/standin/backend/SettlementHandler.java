/*
 * Stand-in for the app's backend server: the settlement calls of com.rensarix.lanzhi.bill.api.BillApi
 * (settlement list, a day's settlement detail, its coupons) and of
 * com.rensarix.lanzhi_home.api.FinanceService (a day's balance income, income over a period, the
 * stores' income of a day) and the day's amounts not entered to the account (a plain call of
 * SettlementCouponViewModel), computed from the store's recorded trades. A day's trades are settled
 * after the day ends (until then they are being cleared), less the acquirers' fee per channel; each
 * earns the QQ plan's reward of one coin (QQPlanHandler.yuan gives its worth).
 */
package standin.backend;

import static standin.backend.Reply.format;
import static standin.backend.Reply.money;
import static standin.backend.Request.parseInt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class SettlementHandler implements StubServer.ApiHandler {

    private static final String SERVICE = "/pjsvr-app-finance/MobileService/";
    /** The acquirers' fee on what the customers paid, per channel and day. */
    private static final BigDecimal FEE_RATE = new BigDecimal("0.0038");
    private static final String[] CHANNELS = {"wx", "zfb", "yl"};

    /** One day's trades of a store, counted and summed by channel: wx WeChat, zfb Alipay, yl UnionPay. */
    private static final class Day {
        final String date;
        final Map<String, BigDecimal> paid = new TreeMap<>();
        int trades;

        Day(String date) {
            this.date = date;
        }

        BigDecimal paid(String channel) {
            return paid.getOrDefault(channel, BigDecimal.ZERO);
        }

        BigDecimal fee(String channel) {
            return paid(channel).multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
        }

        BigDecimal net(String channel) {
            return paid(channel).subtract(fee(channel));
        }

        BigDecimal total(java.util.function.Function<String, BigDecimal> part) {
            BigDecimal sum = BigDecimal.ZERO;
            for (String channel : CHANNELS) {
                sum = sum.add(part.apply(channel));
            }
            return sum;
        }

        boolean settled() {
            return date.compareTo(format(System.currentTimeMillis(), "yyyy-MM-dd")) < 0;
        }
    }

    @Override
    public void register(StubServer server) {
        server.route(SERVICE + "querySettlementList", this::settlementList);
        server.route(SERVICE + "querySettlementDetail", this::settlementDetail);
        server.route(SERVICE + "querySettlementCoupons", this::settlementCoupons);
        server.route(SERVICE + "getBalanceIncome", this::balanceIncome);
        server.route(SERVICE + "getStatisticBalanceIncome", this::statisticIncome);
        server.route("/lzqsvr-app-entry/branchStore/getBranchStoresBalanceIncome", this::storesIncome);
        server.route("/msvr-lz/0208230215000001", this::notEnteredTotal);
    }

    /** What was not entered to the account from kssj to jssj (yyyyMMdd): the member-card payments; no coupons are issued here. */
    private Reply notEnteredTotal(Request request) {
        BigDecimal card = BigDecimal.ZERO;
        for (Accounts.Trade trade : request.session().store.trades()) {
            String date = format(trade.time, "yyyyMMdd");
            if ("HYK".equals(trade.payType) && date.compareTo(request.param("kssj")) >= 0 && date.compareTo(request.param("jssj")) <= 0) {
                card = card.add(trade.amount);
            }
        }
        return Reply.ok(Reply.obj("yhzje", "", "hykdkhz", money(card), "frzje", money(card)));
    }

    /** Days with trades from kssj to jssj (yyyy-MM-dd, either may be empty), newest first, paged. */
    private Reply settlementList(Request request) {
        List<Day> days = new ArrayList<>(days(request.session().store, day(request.param("kssj")),
                day(request.param("jssj"))).values());
        java.util.Collections.reverse(days);
        BigDecimal received = BigDecimal.ZERO;
        for (Day day : days) {
            received = day.settled() ? received.add(day.total(day::net)) : received;
        }
        int max = Math.max(1, parseInt(request.param("max"), 20));
        int page = Math.max(1, parseInt(request.param("page"), 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * max; i < Math.min(days.size(), page * max); i++) {
            Day day = days.get(i);
            rows.add(Reply.obj("jsrq", day.date.replace('-', '/'),
                    "jsje", day.settled() ? money(day.total(day::net)) : ""));
        }
        return Reply.ok(Reply.obj("cxsj", queryTime(request.param("cxsj")),
                "zys", String.valueOf((days.size() + max - 1) / max),
                "rzzje", money(received), "yhzje", "0.00", "dataList", rows));
    }

    private Reply settlementDetail(Request request) {
        Day day = settledDay(request, "date");
        BigDecimal received = day.total(day::net);
        Map<String, Object> detail = Reply.obj("date", day.date.replace('-', '/'),
                "rzzje", money(received), "yhzje", "0.00", "dybrzzje", money(received),
                "debrzzje", "", "debsjrzzje", "", "txdkzje", "0.00", "drbrzsxf", "0.00",
                "ptyhzje", "0.00", "txzje", "0.00");
        for (String channel : CHANNELS) {
            detail.put(channel + "sjrzje", money(day.net(channel)));
            detail.put(channel + "yhsfje", money(day.paid(channel)));
            detail.put(channel + "sxf", money(day.fee(channel)));
        }
        return Reply.ok(detail);
    }

    /** Coupons deducted on the day's trades: the stand-in's trades carry none. */
    private Reply settlementCoupons(Request request) {
        settledDay(request, "kssj");
        return Reply.ok(Reply.obj("cxsj", queryTime(request.param("cxsj")), "zys", "0", "yhqsl", "0",
                "yhzje", "0.00", "dataList", new ArrayList<>()));
    }

    /** A day's income (yesterday, the latest settled day, when no date is sent); zt "2" once settled. */
    private Reply balanceIncome(Request request) {
        Day day = dayOf(request.session().store, request.param("date"));
        Map<String, Object> income = Reply.obj("rq", day.date, "zt", day.settled() ? "2" : "1",
                "zje", money(day.total(day::paid)), "sxf", money(day.total(day::fee)),
                "qsze", money(day.total(day::net)), "firsttotal", money(day.total(day::net)),
                "secondtotal", "0.00", "yhzje", "0.00", "txje", "0.00", "txsjqs", "0.00", "txsjsxf", "0.00");
        for (String channel : CHANNELS) {
            income.put(channel + "jyje", money(day.paid(channel)));
            income.put(channel + "sjsxf", money(day.fee(channel)));
            income.put(channel + "sjqs", money(day.net(channel)));
        }
        return Reply.ok(Reply.obj("balanceIncome", income));
    }

    /**
     * Settled income from beginDate to endDate; with no endDate, of beginDate's month (yyyy-MM) or day. The
     * reward is the period's trades', settled or not: it is earned at the trade.
     */
    private Reply statisticIncome(Request request) {
        Accounts.Store store = request.session().store;
        String begin = day(request.param("beginDate"));
        String end = request.param("endDate").isEmpty() ? begin : day(request.param("endDate"));
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
        int coins = 0;
        for (Day day : days(store, begin, end).values()) {
            coins += day.trades;
            if (day.settled()) {
                paid = paid.add(day.total(day::paid));
                fee = fee.add(day.total(day::fee));
            }
        }
        return Reply.ok(Reply.obj("sjlx", store.sjlx, "balanceIncome", Reply.obj("zje", money(paid),
                "jlje", QQPlanHandler.yuan(coins), "sxj", money(fee), "qsze", money(paid.subtract(fee)))));
    }

    /** The day's income of each store the merchant holds: here, its one store. */
    private Reply storesIncome(Request request) {
        Accounts.Store store = request.session().store;
        Day day = dayOf(store, request.param("date"));
        List<Map<String, Object>> records = new ArrayList<>();
        if (parseInt(request.param("page"), 1) <= 1) {
            records.add(Reply.obj("ztqc", store.mdmc, "sxf", money(day.total(day::fee)),
                    "qsje", money(day.total(day::net))));
        }
        return Reply.ok(Reply.obj("records", records, "totalPages", 1,
                "searchTime", queryTime(request.param("searchTime"))));
    }

    /** The named day's settlement, refused while the day is still being cleared. */
    private static Day settledDay(Request request, String name) {
        Day day = dayOf(request.session().store, request.param(name));
        if (!day.settled()) {
            throw new Reply.Refusal(Reply.fail("该日交易清算中"));
        }
        return day;
    }

    /** The store's trades of one day (yyyy-MM-dd or yyyy/MM/dd; yesterday when empty). */
    private static Day dayOf(Accounts.Store store, String date) {
        String day = date.isEmpty()
                ? format(System.currentTimeMillis() - 24L * 3600 * 1000, "yyyy-MM-dd") : day(date);
        Day found = days(store, day, day).get(day);
        return found == null ? new Day(day) : found;
    }

    /** Days with trades between the bounds (each a prefix of yyyy-MM-dd; empty is open), in order. */
    private static TreeMap<String, Day> days(Accounts.Store store, String from, String to) {
        TreeMap<String, Day> days = new TreeMap<>();
        for (Accounts.Trade trade : store.trades()) {
            String date = format(trade.time, "yyyy-MM-dd");
            if ((from.isEmpty() || date.substring(0, Math.min(from.length(), 10)).compareTo(from) >= 0)
                    && (to.isEmpty() || date.substring(0, Math.min(to.length(), 10)).compareTo(to) <= 0)) {
                Day day = days.computeIfAbsent(date, Day::new);
                day.trades++;
                String channel = trade.payType.startsWith("W") ? "wx"
                        : trade.payType.startsWith("Z") || trade.payType.startsWith("A") ? "zfb" : "yl";
                day.paid.put(channel, day.paid(channel).add(trade.amount));
            }
        }
        return days;
    }

    private static String day(String date) {
        return date.trim().replace('/', '-');
    }

    private static String queryTime(String sent) {
        return sent.isEmpty() ? format(System.currentTimeMillis(), "yyyyMMddHHmmss") : sent;
    }
}
