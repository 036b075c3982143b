/*
 * Stand-in for the app's backend server: the QQ reward plan calls of
 * com.rensarix.lanzhi_home.api.FinanceService (the store's plan and its exchanged rewards),
 * computed from the store's recorded trades: each trade earns the store one coin, and 100 coins
 * exchange for one yuan (yuan, which every handler's rewards use); the coins earned a day. Nothing in the app
 * exchanges coins, so none are exchanged.
 */
package standin.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

final class QQPlanHandler implements StubServer.ApiHandler {

    @Override
    public void register(StubServer server) {
        server.route("/lzsvr-app-crm/coin/queryQQPlan", this::plan);
        server.route("/lzsvr-app-crm/coin/queryQqExchangeCoins", r -> Reply.ok(Reply.obj(
                "cxsj", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), "coinList", new ArrayList<>())));
        server.route("/lzsvr-app-crm/coin/queryQqCoinDayChange", this::days);
    }

    /** The coins the store's trades earned, a row a day, newest first; all on the first page. */
    private Reply days(Request request) {
        java.util.Map<String, Integer> byDay = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
        for (Accounts.Trade trade : request.session().store.trades()) {
            byDay.merge(day.format(new Date(trade.time)), 1, Integer::sum);
        }
        java.util.List<Object> rows = new ArrayList<>();
        if ("1".equals(request.param("page"))) {
            byDay.forEach((date, coins) -> rows.add(Reply.obj("day", date, "num", String.valueOf(coins), "tsxx", "交易奖励")));
        }
        return Reply.ok(Reply.obj("cxsj", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), "zys", 1,
                "hdmc", "QQ计划", "jrrq", day.format(new Date()), "dhjlrq", "", "coinList", rows));
    }

    private Reply plan(Request request) {
        Accounts.Store store = request.session().store;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = day.getTimeInMillis();
        int coins = 0;
        int todayCoins = 0;
        int yesterdayCoins = 0;
        for (Accounts.Trade trade : store.trades()) {
            coins++;
            if (trade.time >= today) {
                todayCoins++;
            } else if (trade.time >= yesterday) {
                yesterdayCoins++;
            }
        }
        return Reply.ok(Reply.obj("dpid", store.dpid, "sqzt", "0", "sfzs", "1", "gzlj", "", "sqlj", "",
                "dqjbzs", String.valueOf(coins), "zrjb", String.valueOf(yesterdayCoins),
                "jrljjlj", String.valueOf(todayCoins), "ljdhje", "0.00",
                "kdhje", yuan(coins), "mryt", ""));
    }

    /** What coins are worth: 100 coins exchange for one yuan. */
    static String yuan(int coins) {
        return new BigDecimal(coins).movePointLeft(2).setScale(2).toPlainString();
    }
}
