/*
 * Stand-in for the app's backend server: the calls of com.rensarix.business_mall.api.MallApi (the
 * bonus mall's categories and goods, a merchant's orders, their detail, payment with bonus,
 * cancel/receipt and the receiver's name and phone), answered from the goods the platform lists
 * and the orders merchants place in the mall's web shop.
 */
package standin.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MallApiHandler implements StubServer.ApiHandler {

    private static final class Good {
        final String id, cateId, cateName, name, price;
        int sold;

        Good(String id, String cateId, String cateName, String name, String price) {
            this.id = id;
            this.cateId = cateId;
            this.cateName = cateName;
            this.name = name;
            this.price = price;
        }
    }

    /** One order: status 01 placed, 03 paid and posting, 04 cancelled, 00 received. */
    private static final class Order {
        final String id, merchant, shopName;
        final Good good;
        final int count;
        final long time;
        String status = "01", payWay = "", finishTime = "", receiveName, receiveMobile;

        Order(String id, Accounts.Account merchant, Good good, int count, long time) {
            this.id = id;
            this.merchant = merchant.userId;
            this.shopName = merchant.store.mdmc;
            this.good = good;
            this.count = count;
            this.time = time;
            this.receiveName = merchant.nickname;
            this.receiveMobile = merchant.phone;
        }

        BigDecimal sum() {
            return new BigDecimal(good.price).multiply(BigDecimal.valueOf(count)).setScale(2);
        }
    }

    private final List<Good> goods = new CopyOnWriteArrayList<>();
    private final List<Order> orders = new CopyOnWriteArrayList<>();
    private BonusApiHandler bonus;

    @Override
    public void register(StubServer server) {
        bonus = server.bonus();
        server.route("/msvr-lz/mall/categories", this::categories);
        server.route("/msvr-lz/mall/goods", this::goods);
        server.route("/msvr-lz/mall/orders", r -> {
            List<Object> rows = new ArrayList<>();
            for (Order o : orders) {
                if (o.merchant.equals(r.session().userId)) rows.add(0, json(o));
            }
            return Reply.ok(Reply.obj("dataList", rows));
        });
        server.route("/msvr-lz/mall/order/detail", r -> Reply.ok(json(order(r))));
        server.route("/msvr-lz/mall/order/pay", this::pay);
        server.route("/msvr-lz/mall/order/operate", this::operate);
        server.route("/msvr-lz/mall/order/receiver", r -> {
            Order o = order(r);
            o.receiveName = r.param("receiveName");
            o.receiveMobile = r.param("receiveMobile");
            return Reply.ok(null);
        });
    }

    /** The platform lists a good in a category (made with its first good) at price yuan. */
    public String list(String category, String name, String price) {
        String cateId = "c" + Math.abs(category.hashCode());
        String id = "g" + (goods.size() + 1);
        goods.add(new Good(id, cateId, category, name, price));
        return id;
    }

    /** The merchant orders count of a good in the web shop; the order waits for payment. */
    public String order(Accounts.Account merchant, String goodId, int count) {
        for (Good g : goods) {
            if (g.id.equals(goodId)) {
                String id = "mo" + (orders.size() + 1);
                orders.add(new Order(id, merchant, g, count, System.currentTimeMillis()));
                return id;
            }
        }
        throw new IllegalArgumentException("no good " + goodId);
    }

    private Reply categories(Request request) {
        request.session();
        List<Object> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Good g : goods) {
            if (seen.contains(g.cateId)) continue;
            seen.add(g.cateId);
            rows.add(Reply.obj("cateId", g.cateId, "cateName", g.cateName));
        }
        return Reply.ok(Reply.obj("dataList", rows));
    }

    /** A category's goods, page by page; cxlx 1 cheapest first, 2 dearest first, 0 most sold first. */
    private Reply goods(Request request) {
        request.session();
        List<Good> list = new ArrayList<>();
        for (Good g : goods) {
            if (g.cateId.equals(request.param("cateId"))) list.add(g);
        }
        Comparator<Good> byPrice = Comparator.comparing(g -> new BigDecimal(g.price));
        switch (request.param("cxlx")) {
            case "1": list.sort(byPrice); break;
            case "2": list.sort(byPrice.reversed()); break;
            case "0": list.sort(Comparator.comparingInt((Good g) -> g.sold).reversed()); break;
            default: break;
        }
        int max = Integer.parseInt(request.param("max"));
        int from = (Integer.parseInt(request.param("page")) - 1) * max;
        List<Object> rows = new ArrayList<>();
        for (int i = from; i < Math.min(list.size(), from + max); i++) {
            Good g = list.get(i);
            rows.add(Reply.obj("id", g.id, "categoryId", g.cateId, "goodsName", g.name, "goodsPrice", g.price,
                    "goodsCollects", String.valueOf(g.sold), "tags", ""));
        }
        return Reply.ok(Reply.obj("dataList", rows));
    }

    /** Pays a placed order with the merchant's bonus, when the bonus covers it. */
    private Reply pay(Request request) {
        Order o = order(request);
        if (!"01".equals(o.status)) return Reply.fail("订单状态已变更");
        if (bonus.balance(o.merchant).compareTo(o.sum()) < 0) return Reply.fail("奖励金不足");
        bonus.spend(o.merchant, o.good.name, o.sum());
        o.status = "03";
        o.payWay = "00";
        o.good.sold += o.count;
        return Reply.ok(null);
    }

    /** operType 01 cancels a placed order, 02 confirms a posted one's receipt. */
    private Reply operate(Request request) {
        Order o = order(request);
        String type = request.param("operType");
        if ("01".equals(type) && "01".equals(o.status)) {
            o.status = "04";
        } else if ("02".equals(type) && ("02".equals(o.status) || "03".equals(o.status))) {
            o.status = "00";
            o.finishTime = format(System.currentTimeMillis());
        } else {
            return Reply.fail("订单状态已变更");
        }
        return Reply.ok(null);
    }

    private Order order(Request request) {
        String merchant = request.session().userId;
        for (Order o : orders) {
            if (o.id.equals(request.param("orderId")) && o.merchant.equals(merchant)) return o;
        }
        throw new Reply.Refusal(Reply.fail("订单不存在"));
    }

    private static Map<String, Object> json(Order o) {
        String sum = o.sum().toPlainString();
        return Reply.obj("id", o.id, "orderStatus", o.status, "orderSum", sum, "orderPreferentialSum", sum,
                "orderPaySum", "01".equals(o.status) ? "0" : sum, "createTime", format(o.time),
                "finishTime", o.finishTime, "payWay", o.payWay, "shopName", o.shopName,
                "orderRecvAddr", Reply.obj("orderId", o.id, "receiveName", o.receiveName,
                        "receiveMobile", o.receiveMobile, "receiveProvince", "", "receiveCity", "",
                        "receiveCounty", "", "receiveAddress", ""),
                "orderGoodsList", List.of(Reply.obj("orderId", o.id, "goodsId", o.good.id,
                        "goodsName", o.good.name, "goodsPriceSingle", o.good.price, "orderNum", String.valueOf(o.count),
                        "goodsStandard", "", "goodsImagUrl", "", "vipFlag", "N")));
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
