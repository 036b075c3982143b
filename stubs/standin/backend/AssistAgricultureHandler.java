/*
 * Stand-in for the app's backend server: the assist-agriculture calls of com.quaravel.lanzhi
 * (AssistAgricultureViewModel: the store's home with the bank's projects, one project's detail,
 * recommending a customer by phone, which prints a slip). Recommendations are kept per store (the
 * home counts them and sums the store's reward for them); a phone recommended twice for one
 * project answers "2" (repeat).
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AssistAgricultureHandler implements StubServer.ApiHandler {

    /** The bank's projects: number, title, subtitle, reward to the store (yuan), gift. */
    static final String[][] PROJECTS = {
            {"ZN01", "助农贷款", "低息快速到账", "20", "大米一袋"},
            {"ZN02", "社保卡", "一卡多用", "10", "食用油一桶"}};

    private final Map<String, Set<String>> recommended = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("/msvr-lz/0205231022000001", this::home);
        server.route("/msvr-lz/0205231022000002", this::detail);
        server.route("/msvr-lz/0205231022000003", this::recommend);
    }

    private Set<String> of(Request request) {
        return recommended.computeIfAbsent(request.session().store.dpid, k -> ConcurrentHashMap.newKeySet());
    }

    private static String[] project(String number) {
        for (String[] p : PROJECTS) {
            if (p[0].equals(number)) {
                return p;
            }
        }
        throw new Reply.Refusal(Reply.fail("推广项目不存在"));
    }

    private Reply home(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : PROJECTS) {
            list.add(Reply.obj("tpUrl", "", "zbt", p[1], "fbt", p[2], "znxmxh", p[0]));
        }
        java.math.BigDecimal reward = java.math.BigDecimal.ZERO;
        for (String done : of(request)) {
            reward = reward.add(new java.math.BigDecimal(project(done.substring(0, done.indexOf(':')))[3]));
        }
        return Reply.ok(Reply.obj("wdmc", "助农服务点", "tjrs", String.valueOf(of(request).size()), "yhje", reward.setScale(2).toPlainString(),
                "yhtx", "推荐顾客到银行办理，即可获得奖励", "dataList", list));
    }

    private Reply detail(Request request) {
        String[] p = project(request.param("znxmxh"));
        return Reply.ok(Reply.obj("tpUrl", "", "znxmzbt", p[1], "znxmfbt", p[2], "znxmjs", p[2], "jpsm", p[4],
                "jljeToB", p[3], "qydmToB", "", "qydmToC", "", "jljeToC", ""));
    }

    /** dyjg "1": printed; "2": the phone was already recommended for this project. */
    private Reply recommend(Request request) {
        String[] p = project(request.param("znxmxh"));
        String phone = request.param("sjh");
        if (!phone.matches("1[3-9]\\d{9}")) {
            return Reply.fail("手机号格式错误");
        }
        return Reply.ok(Reply.obj("dyjg", of(request).add(p[0] + ":" + phone) ? "1" : "2"));
    }
}
