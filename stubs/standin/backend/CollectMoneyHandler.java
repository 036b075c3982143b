/*
 * Stand-in for the app's backend server: the collect-money calls of
 * com.rensarix.lanzhi_home.api.FinanceService (the store's dynamic payment code and its changing
 * factor, the payments-received notices), from the store's cashier and recorded trades.
 */
package standin.backend;

import static standin.backend.Reply.format;
import static standin.backend.Request.parseInt;

import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CollectMoneyHandler implements StubServer.ApiHandler {

    /** Seconds a dynamic code is valid, and seconds between its factor's changes. */
    private static final String VALID = "1200";
    private static final String GAP = "60";

    private final SecureRandom random = new SecureRandom();
    /** The current factor by cashier (the store's ztid). */
    private final Map<String, String> factors = new ConcurrentHashMap<>();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("/pjsvr-app-qr/trans/addDynamicQrCode", this::newCode);
        server.route("/pjsvr-app-qr/trans/updateDynamicQrCode", this::nextFactor);
        server.route("/pjsvr-app-finance/MobileService/queryReceiveNotification", this::notices);
    }

    private Reply newCode(Request request) {
        String cashier = request.session().store.ztid;
        return Reply.ok(Reply.obj("dynamicUrl", server.baseUrl() + "qr/pay/", "time", VALID,
                "factor", newFactor(cashier), "gap", GAP, "cashierId", cashier));
    }

    /** The factor the code was made with turns into a new one; any other is stale. */
    private Reply nextFactor(Request request) {
        String cashier = request.session().store.ztid;
        if (!cashier.equals(request.param("cashierId"))) {
            return Reply.fail("收银台不存在");
        }
        if (!request.param("factor").equals(factors.get(cashier))) {
            return Reply.fail("收款码已失效，请刷新");
        }
        return Reply.ok(Reply.obj("factor", newFactor(cashier), "cashierId", cashier, "gap", GAP, "time", VALID));
    }

    private String newFactor(String cashier) {
        String factor = String.format("%06d", random.nextInt(1000000));
        factors.put(cashier, factor);
        return factor;
    }

    /** A notice a payment received up to searchTime (yyyyMMddHHmmss, now when empty), newest first, paged. */
    private Reply notices(Request request) {
        Accounts.Store store = request.session().store;
        String until = request.param("searchTime").isEmpty()
                ? format(System.currentTimeMillis(), "yyyyMMddHHmmss") : request.param("searchTime");
        List<Accounts.Trade> trades = new ArrayList<>();
        for (Accounts.Trade trade : store.trades()) {
            if (format(trade.time, "yyyyMMddHHmmss").compareTo(until) <= 0) {
                trades.add(trade);
            }
        }
        trades.sort(Comparator.comparingLong((Accounts.Trade t) -> t.time).reversed());
        int max = Math.max(1, parseInt(request.param("max"), 20));
        int page = Math.max(1, parseInt(request.param("page"), 1));
        List<Map<String, Object>> notices = new ArrayList<>();
        for (int i = (page - 1) * max; i < Math.min(trades.size(), page * max); i++) {
            Accounts.Trade trade = trades.get(i);
            String amount = trade.amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
            String time = format(trade.time, "yyyy-MM-dd HH:mm:ss");
            notices.add(Reply.obj("rownum_", i + 1, "jylx", trade.payType, "jysj", time, "shmc", store.mdmc,
                    "jyje", amount, "je", amount, "dkje", "0.00", "remark", "", "tssj", time));
        }
        return Reply.ok(Reply.obj("searchTime", until, "totalPage", (trades.size() + max - 1) / max,
                "receives", notices));
    }
}
