/*
 * Stand-in for the app's backend server: the cashier home's calls of
 * com.rensarix.lanzhi_home.api.ClerkService (the signed-in clerk's details, the notices of the
 * store's payments received today), from the account and its store's recorded trades.
 */
package standin.backend;

import static standin.backend.Reply.format;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CashierHandler implements StubServer.ApiHandler {

    private static final String SERVICE = "/pjsvr-app-finance/MobileService/";

    @Override
    public void register(StubServer server) {
        server.route(SERVICE + "getClerkInfo", this::clerk);
        server.route(SERVICE + "queryClerkIncomeNoticeMessage", this::notices);
    }

    private Reply clerk(Request request) {
        Accounts.Account account = request.session();
        return Reply.ok(Reply.obj("clerkname", account.nickname, "sqid", "SQ" + account.phone,
                "ztqc", account.store.mdmc, "ztid", account.store.ztid, "clerkphoto", "",
                "mobile", account.phone, "xxjsbs", "1", "yyjsbs", "1", "yyzzmc", account.store.mdmc));
    }

    /** Today's payments, newest first. */
    private Reply notices(Request request) {
        String today = format(System.currentTimeMillis(), "yyyy-MM-dd");
        List<Accounts.Trade> trades = request.session().store.trades();
        trades.sort(Comparator.comparingLong((Accounts.Trade t) -> t.time).reversed());
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Accounts.Trade trade : trades) {
            if (format(trade.time, "yyyy-MM-dd").equals(today)) {
                notices.add(Reply.obj("tssj", format(trade.time, "HH:mm:ss"),
                        "je", trade.amount.setScale(2, RoundingMode.HALF_UP).toPlainString()));
            }
        }
        return Reply.ok(notices);
    }
}
