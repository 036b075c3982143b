/*
 * Stand-in for the app's backend server: the ShanShan speaker calls of
 * com.quaravel.lanzhi.mvp.data.network.LanzhiApi (device list and detail, checking a device's
 * activation key, the text code and binding, volume, trial play, unbinding). The devices the
 * maker has shipped are added with ship(id, key); binding one puts it on the signed-in store.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

        Device(String id, String key) {
            this.id = id;
            this.key = key;
        }
    }

    private final Map<String, Device> devices = new ConcurrentHashMap<>();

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
