/*
 * Stand-in for the app's backend server: com.rensarix.overview.income.StoreIncomeApi
 * (getXlsBills), the merchant's income by store for a day or a month, summed from the stored
 * trades.
 */
package standin.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class StoreIncomeApiHandler implements StubServer.ApiHandler {

    @Override
    public void register(StubServer server) {
        server.route("/lzqsvr-app-query/kjlsntry/getXlsBills", this::income);
    }

    /**
     * cxsj names the day (yyyy/MM/dd; cxlx 1 today, 2 a day) or the month (yyyy/MM; cxlx 3); the
     * answer is the total, the count and one row a store.
     */
    private Reply income(Request request) {
        Accounts.Store store = request.session().store;
        String period = request.param("cxsj").replaceAll("[^0-9]", "");
        if (period.length() != ("3".equals(request.param("cxlx")) ? 6 : 8)) {
            return Reply.fail("查询日期格式错误");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (Accounts.Trade trade : store.trades()) {
            if (day.format(new Date(trade.time)).startsWith(period)) {
                total = total.add(trade.amount);
                count++;
            }
        }
        String amount = total.setScale(2).toPlainString();
        List<Object> rows = new ArrayList<>();
        rows.add(Reply.obj("dptx", "", "dpmc", store.mdmc, "je", amount, "bs", String.valueOf(count)));
        return Reply.ok(Reply.obj("zje", amount, "zbs", String.valueOf(count), "dataList", rows));
    }
}
