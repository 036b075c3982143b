/*
 * Stand-in for the app's backend server: the calls of com.rensarix.right.network.ShareRightApi
 * (shared-right campaigns a merchant joins, the coupon amounts issued to it and the coupons its
 * customers used) and the join call the right screens post (/msvr-lz/0210220124000003).
 */
package standin.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ShareRightApiHandler implements StubServer.ApiHandler {

    /** One campaign; its end time in the app's form yyyy/MM/dd HH:mm:ss. */
    static final class Campaign {
        final String qydm, title, end, link;
        final Set<String> joined = ConcurrentHashMap.newKeySet();
        final List<String[]> issued = new CopyOnWriteArrayList<>();   // userId, day, amount, people
        final List<String[]> used = new CopyOnWriteArrayList<>();     // userId, time, type, order, discount

        Campaign(String qydm, String title, String end, String link) {
            this.qydm = qydm;
            this.title = title;
            this.end = end;
            this.link = link;
        }
    }

    private static final int PAGE = 20;
    private final Map<String, Campaign> campaigns = new LinkedHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("/msvr-lz/shareRight/info", this::info);
        server.route("/msvr-lz/shareRight/history", this::history);
        server.route("/msvr-lz/shareRight/usedRecords", r -> Reply.ok(usedDays(r)));
        server.route("/msvr-lz/shareRight/usedInfo", this::usedInfo);
        server.route("/msvr-lz/shareRight/usedDay", this::usedDay);
        server.route("/msvr-lz/shareRight/quota", this::quota);
        server.route("/msvr-lz/shareRight/url", r -> Reply.ok(Reply.obj("tzUrl", campaign(r.param("zpid")).link)));
        server.route("/msvr-lz/0210220124000003", r -> {
            join(r.session(), r.param("qydm"));
            return Reply.ok(null);
        });
    }

    /** Offers a campaign to every merchant. */
    public synchronized void offer(String qydm, String title, String end, String link) {
        campaigns.put(qydm, new Campaign(qydm, title, end, link));
    }

    /** The merchant joins the campaign. */
    public void join(Accounts.Account account, String qydm) {
        campaign(qydm).joined.add(account.userId);
    }

    /** The platform issues coupons worth amount to the merchant's customers on day (yyyy/MM/dd). */
    public void issue(Accounts.Account account, String qydm, String day, String amount, int people) {
        campaign(qydm).issued.add(new String[]{account.userId, day, amount, String.valueOf(people)});
    }

    /** A customer pays orderAmount with a coupon worth discount at time (yyyy/MM/dd HH:mm:ss). */
    public void use(Accounts.Account account, String qydm, String time, String type, String orderAmount, String discount) {
        campaign(qydm).used.add(new String[]{account.userId, time, type, orderAmount, discount});
    }

    private synchronized Campaign campaign(String qydm) {
        Campaign campaign = campaigns.get(qydm);
        if (campaign == null) {
            throw new Reply.Refusal(Reply.fail("活动不存在"));
        }
        return campaign;
    }

    private Reply info(Request request) {
        String userId = request.session().userId;
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date());
        String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date());
        List<Object> joined = new ArrayList<>();
        List<Object> open = new ArrayList<>();
        for (Campaign c : snapshot()) {
            if (c.end.compareTo(now) < 0) continue; // ended: in the history
            boolean in = c.joined.contains(userId);
            BigDecimal issued = sum(c.issued, userId, 2, null), used = sum(c.used, userId, 4, null);
            Map<String, Object> bean = Reply.obj("qydm", c.qydm, "zbt", c.title, "jssj", c.end, "zpid", c.qydm,
                    "tzlj", c.link, "zgzt", in ? "1" : "0", "yhded", issued.toPlainString(), "ydkje", used.toPlainString(),
                    "ffzj", sum(c.issued, userId, 2, today).toPlainString(), "dkzj", sum(c.used, userId, 4, today).toPlainString());
            (in ? joined : open).add(bean);
        }
        return Reply.ok(Reply.obj("ycjList", joined, "wcjList", open));
    }

    /** Campaigns the merchant joined whose end has passed. */
    private Reply history(Request request) {
        String userId = request.session().userId;
        String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date());
        List<Object> ended = new ArrayList<>();
        for (Campaign c : snapshot()) {
            if (c.joined.contains(userId) && c.end.compareTo(now) < 0) {
                ended.add(Reply.obj("qydm", c.qydm, "zbt", c.title, "jssj", c.end, "zpid", c.qydm, "tzlj", c.link,
                        "ydkje", sum(c.used, userId, 4, null).toPlainString()));
            }
        }
        return Reply.ok(page(ended, request));
    }

    /** The merchant's coupon use of a campaign summed by day, newest first. */
    private Map<String, Object> usedDays(Request request) {
        Campaign c = campaign(request.param("qydm"));
        String userId = request.session().userId;
        TreeMap<String, BigDecimal[]> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (String[] u : c.used) {
            if (u[0].equals(userId)) {
                BigDecimal[] day = days.computeIfAbsent(u[1].substring(0, 10), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                day[0] = day[0].add(new BigDecimal(u[3]));
                day[1] = day[1].add(new BigDecimal(u[4]));
            }
        }
        List<Object> rows = new ArrayList<>();
        days.forEach((day, sums) -> rows.add(Reply.obj("sj", day, "ddzje", sums[0].toPlainString(), "dkzje", sums[1].toPlainString())));
        return page(rows, request);
    }

    private Reply usedInfo(Request request) {
        Map<String, Object> page = usedDays(request);
        Campaign c = campaign(request.param("qydm"));
        page.put("zys", String.valueOf(page.get("zys")));
        page.put("hdjs", c.link);
        page.put("ydkje", sum(c.used, request.session().userId, 4, null).toPlainString());
        return Reply.ok(page);
    }

    private Reply usedDay(Request request) {
        Campaign c = campaign(request.param("qydm"));
        String userId = request.session().userId, day = request.param("tjrq");
        List<Object> rows = new ArrayList<>();
        for (String[] u : c.used) {
            if (u[0].equals(userId) && u[1].startsWith(day)) {
                rows.add(Reply.obj("sj", u[1], "ddlx", u[2], "ddje", u[3], "dkje", u[4]));
            }
        }
        Map<String, Object> page = page(rows, request);
        page.put("ddzje", sum(c.used, userId, 3, day).toPlainString());
        page.put("dkzje", sum(c.used, userId, 4, day).toPlainString());
        return Reply.ok(page);
    }

    private Reply quota(Request request) {
        Campaign c = campaign(request.param("qydm"));
        String userId = request.session().userId;
        List<Object> rows = new ArrayList<>();
        int people = 0;
        for (String[] i : c.issued) {
            if (i[0].equals(userId)) {
                rows.add(Reply.obj("sj", i[1], "hded", i[2], "lqrs", i[3]));
                people += Integer.parseInt(i[3]);
            }
        }
        Map<String, Object> page = page(rows, request);
        page.put("zed", sum(c.issued, userId, 2, null).toPlainString());
        page.put("zlqrs", String.valueOf(people));
        page.put("cyts", String.valueOf(rows.size()));
        return Reply.ok(page);
    }

    private synchronized List<Campaign> snapshot() {
        return new ArrayList<>(campaigns.values());
    }

    /** Sums column of the merchant's rows, only those whose column 1 starts with day when given. */
    private static BigDecimal sum(List<String[]> rows, String userId, int column, String day) {
        BigDecimal total = BigDecimal.ZERO;
        for (String[] row : rows) {
            if (row[0].equals(userId) && (day == null || row[1].startsWith(day))) {
                total = total.add(new BigDecimal(row[column]));
            }
        }
        return total;
    }

    /** One page (page, max) of rows as {cxsj, zys (page count), dataList}. */
    static Map<String, Object> page(List<Object> rows, Request request) {
        int page = Math.max(1, parse(request.param("page"), 1));
        int max = Math.max(1, parse(request.param("max"), PAGE));
        List<Object> slice = new ArrayList<>();
        for (int i = (page - 1) * max; i < Math.min(rows.size(), page * max); i++) {
            slice.add(rows.get(i));
        }
        String cxsj = request.param("cxsj").isEmpty()
                ? new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date()) : request.param("cxsj");
        return Reply.obj("cxsj", cxsj, "zys", (rows.size() + max - 1) / max, "dataList", slice);
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
