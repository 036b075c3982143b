/*
 * Stand-in for the app's backend server: the calls of
 * com.rensarix.lanzhi_home.api.FinanceService that the home page loads first (today's income
 * and today's trades), computed from the store's recorded trades; each trade earns the QQ plan's
 * reward of one coin (QQPlanHandler.yuan gives its worth).
 */
package standin.backend;

import static standin.backend.Reply.money;
import static standin.backend.Request.parseInt;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class FinanceServiceHandler implements StubServer.ApiHandler {

    private static final String CURSOR_FORMAT = "yyyyMMddHHmmss";
    private static final String TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";

    @Override
    public void register(StubServer server) {
        server.route("/lzqsvr-app-query/income/getDailyIncome", this::dailyIncome);
        server.route("/msvr-lz/0209210924000001", this::todayTrades);
    }

    private Reply dailyIncome(Request request) {
        List<Accounts.Trade> today = todayTrades(request.session().store, System.currentTimeMillis());
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> items = new ArrayList<>();
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (Accounts.Trade trade : today) {
            total = total.add(trade.amount);
            Map<String, Object> item = item(trade);
            items.add(item);
            rewards.add(Reply.obj("jlje", item.get("jlje"), "ffsj", item.get("xfsj"), "tswa", "交易奖励"));
        }
        return Reply.ok(Reply.obj(
                "ddze", money(total),
                "ddbs", String.valueOf(today.size()),
                "jlje", QQPlanHandler.yuan(today.size()),
                "jyList", items,
                "jljList", rewards));
    }

    /** Pages through today's trades, newest first, as of the cursor time of the first page. */
    private Reply todayTrades(Request request) {
        Accounts.Store store = request.session().store;
        long asOf = System.currentTimeMillis();
        if (!request.param("cxsj").isEmpty()) {
            try {
                asOf = new SimpleDateFormat(CURSOR_FORMAT).parse(request.param("cxsj")).getTime() + 999;
            } catch (ParseException e) {
                return Reply.fail("查询时间格式错误");
            }
        }
        int page = Math.max(1, parseInt(request.param("page"), 1));
        int max = Math.max(1, parseInt(request.param("max"), 10));
        List<Accounts.Trade> today = todayTrades(store, asOf);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * max; i < Math.min(today.size(), page * max); i++) {
            items.add(item(today.get(i)));
        }
        int pages = (today.size() + max - 1) / max;
        return Reply.ok(Reply.obj(
                "dataList", items,
                "cxsj", new SimpleDateFormat(CURSOR_FORMAT).format(new Date(asOf)),
                "zys", String.valueOf(pages)));
    }

    private static List<Accounts.Trade> todayTrades(Accounts.Store store, long asOf) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(asOf);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        List<Accounts.Trade> today = new ArrayList<>();
        for (Accounts.Trade trade : store.trades()) {
            if (trade.time >= start.getTimeInMillis() && trade.time <= asOf) {
                today.add(trade);
            }
        }
        today.sort(Comparator.comparingLong((Accounts.Trade t) -> t.time).reversed());
        return today;
    }

    private static Map<String, Object> item(Accounts.Trade trade) {
        return Reply.obj(
                "ddId", trade.id,
                "ddje", money(trade.amount),
                "xfzje", money(trade.amount),
                "lx", trade.payType,
                "jlje", QQPlanHandler.yuan(1),
                "xfsj", new SimpleDateFormat(TIME_FORMAT).format(new Date(trade.time)));
    }
}
