/*
 * Stand-in for the app's backend server: the industry categories of
 * com.quaravel.libs.common.api.resource.ResourceApi (queryIndustryCategory), a three-level tree
 * the merchant picks its business category from, and the versions of the resources the server
 * holds for the signed-in merchant (queryUserResource), and the addresses of the web pages the app
 * opens by their code (queryH5Path), served by StubServer under /h5/.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ResourceApiHandler implements StubServer.ApiHandler {

    /** Code and name; a code's level is its length / 2, its parent the code less two digits. */
    private static final String[][] INDUSTRIES = {
            {"01", "餐饮"}, {"0101", "中餐"}, {"010101", "川菜"}, {"010102", "粤菜"},
            {"0102", "快餐"}, {"010201", "中式快餐"}, {"010202", "西式快餐"},
            {"02", "零售"}, {"0201", "便利店"}, {"020101", "24小时便利店"},
            {"0202", "超市"}, {"020201", "综合超市"}, {"020202", "生鲜超市"},
            {"03", "生活服务"}, {"0301", "美容美发"}, {"030101", "理发店"},
    };

    /** The resources held here: the home screen's display blocks (userRight answers them), the web pages' paths and the agreements (getAgreements answers their update). */
    private static final String DISPLAY_BLOCKS = "02001";
    private static final String H5_PATHS = "02005";
    private static final String AGREEMENTS = "02006";

    /** The codes of the web pages the app opens (bh), each at its own page of the stand-in. */
    private static final String[] PAGES = {"PRIVACY", "PRIVACY_SIMPLE", "USER_PROTOCOL", "CRM_ACCOUNT_PROTOCOL",
            "QQ_DETAIL", "RIGHT_INTRODUCE", "PERSONAL_INFO", "APP_PERMISSION", "THIRD_SDK", "LZJ_STATEMENT",
            "AUTH_PROTOCOL", "FLOW_INTRODUCE"};

    @Override
    public void register(StubServer server) {
        server.route("/lzsvr-app-resource/resource/industryCategory", this::industries);
        server.route("/lzsvr-app-resource/resource/getUserResource", r -> {
            r.session();
            return Reply.ok(Reply.obj("dataList", List.of(Reply.obj("zyId", DISPLAY_BLOCKS, "zybb", "1"),
                    Reply.obj("zyId", H5_PATHS, "zybb", "1"), Reply.obj("zyId", AGREEMENTS, "zybb", "1"))));
        });
        server.route("/msvr-lz/0218220303000001", r -> {
            r.session();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String code : PAGES) {
                list.add(Reply.obj("bh", code, "lj", server.baseUrl() + "h5/" + code.toLowerCase(Locale.ROOT) + ".html"));
            }
            return Reply.ok(Reply.obj("dataList", list));
        });
    }

    /**
     * cxlx "02": the children of the code cxtj ("00000" the top level), or, when flbm is sent,
     * that industry alone, matching when it lies under the code qylx. cxlx "01": the industries
     * whose name holds cxtj, each named by its whole path ("餐饮/中餐/川菜").
     */
    private Reply industries(Request request) {
        String key = request.param("cxtj");
        String flbm = request.param("flbm");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] industry : INDUSTRIES) {
            String code = industry[0];
            String level = String.valueOf(code.length() / 2);
            if (request.param("cxlx").equals("01")) {
                if (!key.isEmpty() && industry[1].contains(key)) {
                    list.add(Reply.obj("flbm", code, "flmc", path(code), "level", level, "match", true));
                }
            } else if (!flbm.isEmpty()) {
                if (code.equals(flbm)) {
                    list.add(Reply.obj("flbm", code, "flmc", industry[1], "level", level,
                            "match", code.startsWith(request.param("qylx"))));
                }
            } else if (key.equals("00000") ? code.length() == 2 : code.length() == key.length() + 2 && code.startsWith(key)) {
                list.add(Reply.obj("flbm", code, "flmc", industry[1], "level", level, "match", true));
            }
        }
        return Reply.ok(list);
    }

    private static String path(String code) {
        StringBuilder path = new StringBuilder();
        for (int n = 2; n <= code.length(); n += 2) {
            for (String[] industry : INDUSTRIES) {
                if (industry[0].equals(code.substring(0, n))) {
                    path.append(path.length() == 0 ? "" : "/").append(industry[1]);
                }
            }
        }
        return path.toString();
    }
}
