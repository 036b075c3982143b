/*
 * Stand-in for the app's backend server: the ShanShan speaker calls of
 * com.quaravel.lanzhi.mvp.data.network.LanzhiApi (device list and detail, checking a device's
 * activation key, the text code and binding, volume, trial play, unbinding). The devices the
 * maker has shipped are added with ship(id, key); binding one puts it on the signed-in store.
 * Also the device center's traffic (流量) tab: the store's speakers with the days of traffic left,
 * buying a plan of PLANS for some of them with the merchant's bonus, and the store's recharges; and
 * the makers and models of the devices shipped, that an employee's code offers to link.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LanzhiApiHandler implements StubServer.ApiHandler {

    /** One speaker: its id and activation key, and the store it is bound to, if any. */
    public static final class Device {
        public final String id;
        final String key;
        volatile String storeId;
        volatile String volume = "50";
        volatile String lastPlayed = "";
        /** The four digits the speaker read out last for binding it, until they are used. */
        public volatile String code;
        /** When its traffic runs out (ms); none bought yet is 0. */
        volatile long trafficUntil;

        Device(String id, String key) {
            this.id = id;
            this.key = key;
        }
    }

    /** The traffic plans on sale: czgg, name, price a device, days. */
    private static final String[][] PLANS = {{"M1", "1个月", "9.90", "30"}, {"M6", "6个月", "49.90", "180"},
            {"Y1", "1年", "89.90", "365"}};
    private static final long DAY = 24L * 3600 * 1000;

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** The recharges, oldest first: store id and the order as the records list shows it. */
    private final List<Map.Entry<String, Map<String, Object>>> recharges = new CopyOnWriteArrayList<>();
    private BonusApiHandler bonus;

    /** A device the maker has shipped, found by id and activation key. */
    public Device ship(String id, String key) {
        Device device = new Device(id, key);
        devices.put(id, device);
        return device;
    }

    public Device device(String id) {
        return devices.get(id);
    }

    /** The speaker bound to the store, or null. */
    public Device boundTo(String dpid) {
        for (Device device : devices.values()) {
            if (dpid.equals(device.storeId)) {
                return device;
            }
        }
        return null;
    }

    /**
     * The makers and models of the devices shipped (getCompDevList): the ShanShan speaker, of the kind the device
     * center and the traffic tab give it (ZNZD), linked by Wi-Fi (the network its activation code shows) and SIM (its
     * traffic); none while no speaker is shipped.
     */
    List<Map<String, Object>> vendors() {
        if (devices.isEmpty()) {
            return List.of();
        }
        return List.of(Reply.obj("csbh", "SS", "csjc", "闪闪", "sbxx", List.of(Reply.obj("sbxh", "闪闪音箱", "sbbh", "ZNZD", "wllx", "03"))));
    }

    @Override
    public void register(StubServer server) {
        server.route("/lzsvr-app-ss/ss/queryEquipmentState", this::deviceList);
        server.route("/lzsvr-app-ss/ss/getSsBaseInfo", r -> Reply.ok(bean(mine(r))));
        server.route("/lzsvr-app-ss/ss/checkEquipment", this::check);
        server.route("/lzsvr-app-ss/ss/getVerificationCode", this::sendCode);
        server.route("/lzsvr-app-ss/ss/bindingEquipment", this::bind);
        server.route("/lzsvr-app-ss/ss/setVolume", this::volume);
        server.route("/lzsvr-app-ss/ss/sendMsgBySs", this::play);
        server.route("/lzsvr-app-ss/ss/unbindingEquipment", this::unbind);
        bonus = server.bonus();
        server.route("/msvr-lz/0212230926000001", this::traffic);
        server.route("/msvr-lz/0212230926000002", this::recharge);
        server.route("/msvr-lz/0212230926000003", this::recharges);
    }

    private Reply traffic(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (request.session().store.dpid.equals(device.storeId)) {
                long left = device.trafficUntil - System.currentTimeMillis();
                list.add(Reply.obj("sbmc", bean(device).get("ssmc"), "sbid", device.id, "sbtp", "", "sblx", "ZNZD",
                        "sqbp", "Y", "llsyts", String.valueOf(left > 0 ? (left + DAY - 1) / DAY : 0), "lltxzq", "30", "xs", "1"));
            }
        }
        List<Map<String, Object>> plans = new ArrayList<>();
        for (String[] plan : PLANS) {
            plans.add(Reply.obj("czgg", plan[0], "czbztzjgid", "", "ggmc", plan[1], "ggdj", plan[2], "xs", "1"));
        }
        return Reply.ok(Reply.obj("czsm", "按设备台数计费，奖励金支付#充值后立即生效，时长累加", "sbList", list, "czbzList", plans));
    }

    /** Buys plan czgg for the store's devices in czsblb, paid with the merchant's bonus. */
    private Reply recharge(Request request) {
        Accounts.Account account = request.session();
        String[] plan = null;
        for (String[] p : PLANS) {
            if (p[0].equals(request.param("czgg"))) plan = p;
        }
        List<Device> chosen = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement sb : new Gson().fromJson(request.param("czsblb").isEmpty() ? "[]" : request.param("czsblb"), JsonElement[].class)) {
            Device device = devices.get(sb.getAsJsonObject().get("sbid").getAsString());
            if (device == null || !account.store.dpid.equals(device.storeId)) {
                return Reply.fail("设备未绑定");
            }
            chosen.add(device);
            rows.add(Reply.obj("sbmc", bean(device).get("ssmc"), "sblx", "ZNZD", "sbid", device.id));
        }
        if (plan == null || chosen.isEmpty()) {
            return Reply.fail("请选择充值规格和设备");
        }
        BigDecimal total = new BigDecimal(plan[2]).multiply(BigDecimal.valueOf(chosen.size()));
        if (bonus.balance(account.userId).compareTo(total) < 0) {
            return Reply.fail("奖励金余额不足");
        }
        bonus.spend(account.userId, "流量充值" + plan[1], total);
        for (Device device : chosen) {
            device.trafficUntil = Math.max(device.trafficUntil, System.currentTimeMillis()) + Long.parseLong(plan[3]) * DAY;
        }
        recharges.add(Map.entry(account.store.dpid, Reply.obj("ggid", plan[0], "ddid", "LL" + (recharges.size() + 1), "ggmc",
                plan[1], "czsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "czje", total.toPlainString(), "sbList", rows)));
        return Reply.ok(Reply.obj());
    }

    /** The store's recharges, newest first, max a page. */
    private Reply recharges(Request request) {
        String store = request.session().store.dpid;
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> r : recharges) {
            if (r.getKey().equals(store)) mine.add(0, r.getValue());
        }
        int max = request.param("max").isEmpty() ? 20 : Integer.parseInt(request.param("max"));
        int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
        List<Map<String, Object>> rows = mine.subList(Math.min(mine.size(), (page - 1) * max), Math.min(mine.size(), page * max));
        return Reply.ok(Reply.obj("cxsj", "", "zys", Math.max(1, (mine.size() + max - 1) / max), "dataList", new ArrayList<>(rows)));
    }

    private Reply deviceList(Request request) {
        String store = request.session().store.dpid;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (store.equals(device.storeId)) {
                list.add(bean(device));
            }
        }
        return Reply.ok(Reply.obj("cxsj", "", "dataList", list));
    }

    /** A shipped device whose key matches and that no other store has bound. */
    private Reply check(Request request) {
        Device device = devices.get(request.param("ssid"));
        if (device == null || !device.key.equals(request.param("jhmjz"))) {
            return Reply.fail("设备编号或激活码错误");
        }
        String store = request.session().store.dpid;
        if (device.storeId != null && !device.storeId.equals(store)) {
            return Reply.fail("该设备已被其他店铺绑定");
        }
        return Reply.ok(Reply.obj());
    }

    /** The speaker reads a four-digit code out loud for the merchant to type in. */
    private Reply sendCode(Request request) {
        Device device = devices.get(request.param("ssid"));
        if (device == null) {
            return Reply.fail("设备不存在");
        }
        device.code = String.format("%04d", java.util.concurrent.ThreadLocalRandom.current().nextInt(10000));
        return Reply.ok(Reply.obj());
    }

    private Reply bind(Request request) {
        Accounts.Account account = request.session();
        Device device = devices.get(request.param("ssid"));
        if (device == null) {
            return Reply.fail("设备不存在");
        }
        if (device.code == null || !device.code.equals(request.param("yzm"))) {
            return Reply.fail("验证码错误");
        }
        device.code = null;
        if (device.storeId != null && !device.storeId.equals(account.store.dpid)) {
            return Reply.fail("该设备已被其他店铺绑定");
        }
        device.storeId = account.store.dpid;
        return Reply.ok(bean(device));
    }

    private Reply volume(Request request) {
        int volume;
        try {
            volume = Integer.parseInt(request.param("yl"));
        } catch (NumberFormatException e) {
            return Reply.fail("音量错误");
        }
        if (volume < 0 || volume > 100) {
            return Reply.fail("音量错误");
        }
        mine(request).volume = String.valueOf(volume);
        return Reply.ok(Reply.obj());
    }

    private Reply play(Request request) {
        mine(request).lastPlayed = request.param("xxnr");
        return Reply.ok(Reply.obj());
    }

    private Reply unbind(Request request) {
        mine(request).storeId = null;
        return Reply.ok(Reply.obj());
    }

    /** The signed-in store's device of the id sent; refused for any other. */
    private Device mine(Request request) {
        Device device = devices.get(request.param("ssid"));
        if (device == null || !request.session().store.dpid.equals(device.storeId)) {
            throw new Reply.Refusal(Reply.fail("设备未绑定"));
        }
        return device;
    }

    private static Map<String, Object> bean(Device device) {
        return Reply.obj(
                "ssid", device.id,
                "ssbh", device.id,
                "ssmc", "闪闪" + device.id.substring(Math.max(0, device.id.length() - 4)),
                "zt", "1",
                "ztms", "在线",
                "yl", device.volume,
                "dl", "100",
                "cdbz", "0",
                "sfgx", "0",
                "bfzt", "0");
    }
}
