/*
 * Stand-in for the app's backend server: the calls of com.quaravel.libs.common.api.bank.BankApi
 * that the merchant's forms make (banks by name or card, the banks most chosen, the districts
 * near a place), and the app's latest release for the version check: no release is published
 * here, so the latest is the one the app runs (the version code it sends).
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BankApiHandler implements StubServer.ApiHandler {

    /** Bank number, name and the card number prefixes (BIN) it issues. */
    private static final String[][] BANKS = {
            {"102", "中国工商银行", "622202,621226"},
            {"103", "中国农业银行", "622848,623052"},
            {"104", "中国银行", "621661,456351"},
            {"105", "中国建设银行", "621700,436742"},
            {"301", "交通银行", "622260,601428"},
            {"308", "招商银行", "622588,621483"},
            {"403", "中国邮政储蓄银行", "621799,622188"},
    };

    /** District code, name, city and city code, with the district's centre (longitude, latitude). */
    private static final String[][] DISTRICTS = {
            {"110105", "朝阳区", "北京市", "110100", "116.443", "39.921"},
            {"110108", "海淀区", "北京市", "110100", "116.298", "39.959"},
            {"310115", "浦东新区", "上海市", "310100", "121.544", "31.221"},
            {"440305", "南山区", "深圳市", "440300", "113.930", "22.533"},
            {"330106", "西湖区", "杭州市", "330100", "120.130", "30.259"},
    };

    @Override
    public void register(StubServer server) {
        server.route("/lzqsvr-app-entry/entry/getBankInfo", this::banks);
        server.route("/lzqsvr-app-entry/entry/queryHotBank", this::banks);
        server.route("/msvr-lz/0201220322000001", this::districts);
        server.route("/pjsvr-app-base/MobileService/checkversion", r -> Reply.ok(Reply.obj("FBXT", "0",
                "BBM", r.param("bbm"), "BBSJMS", "001", "BBFBSM", "", "FBSJ", "")));
    }

    /** Banks whose name holds yhmc, or that issued the card yhkh; all of them when neither is sent. */
    private Reply banks(Request request) {
        String name = request.param("yhmc");
        String card = request.param("yhkh");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] bank : BANKS) {
            boolean cardMatches = false;
            for (String bin : bank[2].split(",")) {
                cardMatches |= card.startsWith(bin);
            }
            if (card.isEmpty() ? bank[1].contains(name) : cardMatches) {
                list.add(Reply.obj("yhbh", bank[0], "yhmc", bank[1]));
            }
        }
        if (!card.isEmpty() && list.isEmpty()) {
            return Reply.fail("未识别到银行卡所属银行");
        }
        return Reply.ok(Reply.obj("yhlist", list));
    }

    /** The name of the bank that issued the card, or "" when no bank's BIN starts it. */
    static String bankOfCard(String card) {
        for (String[] bank : BANKS) {
            for (String bin : bank[2].split(",")) {
                if (card.startsWith(bin)) {
                    return bank[1];
                }
            }
        }
        return "";
    }

    /** The districts nearest the point (jd, wd), nearest first. */
    private Reply districts(Request request) {
        double jd;
        double wd;
        try {
            jd = Double.parseDouble(request.param("jd"));
            wd = Double.parseDouble(request.param("wd"));
        } catch (NumberFormatException e) {
            return Reply.fail("定位信息无效");
        }
        List<String[]> sorted = new ArrayList<>(List.of(DISTRICTS));
        sorted.sort((a, b) -> Double.compare(distance(a, jd, wd), distance(b, jd, wd)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] d : sorted.subList(0, 3)) {
            list.add(Reply.obj("qxbm", d[0], "qxmc", d[1], "shi", d[2], "csbm", d[3]));
        }
        return Reply.ok(Reply.obj("zys", 1, "dataList", list));
    }

    private static double distance(String[] district, double jd, double wd) {
        return Math.hypot(Double.parseDouble(district[4]) - jd, Double.parseDouble(district[5]) - wd);
    }
}
