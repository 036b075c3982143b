/*
 * Stand-in for the app's backend server: the merchant accounts, their stores and sessions,
 * kept in memory.
 */
package standin.backend;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class Accounts {

    private final Map<String, Account> byPhone = new ConcurrentHashMap<>();
    private final Map<String, Account> bySession = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Integer> codeErrors = new ConcurrentHashMap<>();
    private final Map<String, Employee> employees = new ConcurrentHashMap<>();

    /** Adds a merchant account that signs in with this phone number and password (null: none set yet, it signs in by text code). */
    public Account add(String phone, String password) {
        Account account = new Account(phone, password, ids.incrementAndGet());
        byPhone.put(phone, account);
        return account;
    }

    public Account find(String phone) {
        return byPhone.get(phone);
    }

    /** Every merchant account, e.g. the stores another store may pick to hand out its coupons. */
    java.util.Collection<Account> all() {
        return byPhone.values();
    }

    /** Adds a bank employee whose promotion code (tzmid) merchants scan. */
    public Employee addEmployee(String tzmid, String name, String number, String orgName, String orgId) {
        Employee employee = new Employee(tzmid, name, number, orgName, orgId);
        employees.put(tzmid, employee);
        return employee;
    }

    Employee employee(String tzmid) {
        return employees.get(tzmid);
    }

    /** Every bank employee, e.g. the customer managers a merchant may chat with. */
    java.util.Collection<Employee> employees() {
        return employees.values();
    }

    /** Makes a six-digit verification code for the phone, as the text message would carry. */
    String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** The verification code last sent to the phone and not yet used, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Uses up the phone's code if it is this one. */
    boolean takeCode(String phone, String code) {
        return code != null && !code.isEmpty() && codes.remove(phone, code);
    }

    /** The wrong codes entered for the phone since its last right one. */
    int codeErrors(String phone) {
        return codeErrors.getOrDefault(phone, 0);
    }

    /** Uses up the phone's code if it is this one, and counts a wrong one. */
    boolean checkCode(String phone, String code) {
        if (takeCode(phone, code)) {
            codeErrors.remove(phone);
            return true;
        }
        codeErrors.merge(phone, 1, Integer::sum);
        return false;
    }

    /** Trades a right code for a one-time token that lets the phone set its password. */
    String issueCodeToken(String phone) {
        String token = phone + "-" + newToken();
        codes.put(token, phone);
        return token;
    }

    boolean takeCodeToken(String phone, String token) {
        return token != null && codes.remove(token, phone);
    }

    /** The phone a code token was issued for, or null. */
    String codeTokenPhone(String token) {
        return token == null ? null : codes.get(token);
    }

    /** The account signs in with the new phone from now on. */
    void changePhone(Account account, String phone) {
        byPhone.remove(account.phone, account);
        account.phone = phone;
        byPhone.put(phone, account);
    }

    Account bySession(String token) {
        return token == null || token.isEmpty() ? null : bySession.get(token);
    }

    /** Opens a session for the account and returns its token. */
    String openSession(Account account) {
        String token = newToken();
        bySession.put(token, account);
        return token;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    void closeSession(String token) {
        bySession.remove(token);
    }

    public static final class Account {
        public String phone;
        String password;
        public final String userId;
        public final String pjid;
        public String nickname;
        /** Wrong passwords in a row; a right one clears it. */
        int errorCount;
        public final Store store;

        Account(String phone, String password, long id) {
            this.phone = phone;
            this.password = password;
            this.userId = String.valueOf(id);
            this.pjid = "PJ" + id;
            this.nickname = phone;
            this.store = new Store(id);
        }

        boolean passwordIs(String candidate) {
            return candidate.equals(password);
        }
    }

    /** The merchant's store, as the store info calls show and change it. */
    public static final class Store {
        public final String dpid;
        public final String sjid;
        public final String ztid;
        public String mdmc;
        public String dh = "";
        public String jylb = "";
        public String jd = "";
        public String wd = "";
        public String sheng = "";
        public String shi = "";
        public String qx = "";
        public String dzms = "";
        /** 1 company, 2 individual. */
        public String sjlx = "2";
        /** The merchant's level: 1, 2 (store not yet open), 3 (store open). */
        public String yhjs = "3";
        /** The account's mark: "SY" a clerk (the store's cashier), "BS", "DZ", "YH" in the sign-up flows; none for the owner. */
        public String sfbs;
        public String zzdm = "00000";
        /** Whether the store holds China Mobile's rights for its customers. */
        public volatile boolean cmccRights;
        /** Whether the back office asks the store to update its e-agreement (the store info's axqbs "1"). */
        public volatile boolean axqUpdate;
        /** Whether the back office asks the merchant to consent to the user agreement's next version (the agreement update's one entry). */
        public volatile boolean agreementUpdate;
        /** The system's OCR right (the sign-in's xtyxcs.ocrqx): "1" the app's own camera, "2" recognition by the server, "0" none. */
        public volatile String ocrqx = "1";
        /** The wait (seconds) an Alipay real-name check in audit asks before its offline entry is offered (zfbsmsj). */
        public volatile String aliAuditWait = "600";
        /** The most posters the store may publish (the store info's hbsx), as the back office sets it. */
        public volatile int posterLimit = 9;
        /** Closed by the platform (its policy): the merchant may not sign in. */
        public boolean closed;
        public final String jhsj;
        /** The award account the merchant bound (card number, bank, holder); empty before one is bound. */
        public String awardCard = "";
        public String awardBank = "";
        public String awardHolder = "";
        /** The award account holder's certificate type (khzj): "1" national ID card, "2" pass card, "3" passport. */
        public String awardIdType = "1";
        /** The supplement the back office asks of the store's corporate settlement account (dgzhxxblbs): "1" on the card change's form, "2" on a page of its own; none by default. */
        public String corporateSupplement = "";
        /** The upgrades the back office asks of the store, by the app's ids: yyzzbg (licence expired), sfzbg (ID card expired), sdjgqh (service upgrade), twsj (stall upgrade); none by default. */
        public final List<String> upgradesAsked = new CopyOnWriteArrayList<>();
        private final List<Trade> trades = Collections.synchronizedList(new ArrayList<>());
        private final AtomicLong tradeIds = new AtomicLong();
        /** The network (name, password) a fast scan gave the store's new device, until one joins it; then joined. */
        volatile String[] fastScan;
        volatile boolean joined;
        /** Whether the payment channel answers a refund at once; when not, refunds wait for {@link #answerRefunds()}. */
        public volatile boolean refundsAnsweredAtOnce = true;
        /** The refund right (tkqx) the account set for itself in its settings; null until then. */
        public volatile String tkqx;
        /** The back office's audit of the store's requests by subject (wechat, alipay, account, idCard, licence, stallUpgrade, axq, sign02): state, reason. */
        private final Map<String, String[]> audits = new ConcurrentHashMap<>();
        /** The code plates bound to the store on the back office's page (scanned in the code manager), by their numbers; none at first. */
        public final List<String> codePlates = new CopyOnWriteArrayList<>();
        /** The back office's picture of the store's code plate (qrcodeimgpath: its URL) that codes are saved on; none at first. */
        public volatile String codePlatePicture;

        Store(long id) {
            dpid = "DP" + id;
            sjid = "SJ" + id;
            ztid = "ZT" + id;
            mdmc = "店铺" + id;
            jhsj = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        }

        /** Records a paid order, e.g. 12.50 paid by WeChat ("W"), now. */
        public Trade addTrade(String amount, String payType) {
            return addTrade(amount, payType, System.currentTimeMillis());
        }

        /** Records a paid order made at the given time (ms), e.g. yesterday's, which is settled. */
        public Trade addTrade(String amount, String payType, long time) {
            Trade trade = new Trade(dpid + "-" + tradeIds.incrementAndGet(), new BigDecimal(amount),
                    payType, time);
            trades.add(trade);
            return trade;
        }

        /** A device (a plain stand-in) reads the activation code's network and joins it when it is the fast scan's. */
        public boolean joinNetwork(String name, String pass) {
            String[] network = fastScan;
            joined = network != null && network[0].equals(name) && network[1].equals(pass);
            return joined;
        }

        /** The back office audits a request of the store: its new state, and the reason told with it (a refusal's). */
        public void audit(String subject, String state, String reason) {
            audits.put(subject, new String[] {state, reason});
        }

        /** The subject's audit record (state, reason); the initial state with no reason before any. */
        String[] audit(String subject, String initial) {
            return audits.computeIfAbsent(subject, s -> new String[] {initial, ""});
        }

        public List<Trade> trades() {
            synchronized (trades) {
                return new ArrayList<>(trades);
            }
        }

        /** What the trades paid by payType (e.g. HYK, member card) at or after since (ms) come to. */
        public BigDecimal paid(String payType, long since) {
            BigDecimal total = BigDecimal.ZERO;
            for (Trade trade : trades()) {
                if (trade.time >= since && payType.equals(trade.payType)) total = total.add(trade.amount);
            }
            return total;
        }

        /** The store's trade of that id, or null. */
        public Trade trade(String id) {
            return trades().stream().filter(t -> t.id.equals(id)).findFirst().orElse(null);
        }

        /** Refunds the whole trade: done at once, or waiting for the channel's answer. */
        public Refund refund(Trade trade, String reason) {
            trade.refund = new Refund(reason, System.currentTimeMillis(), refundsAnsweredAtOnce ? "00" : "02");
            return trade.refund;
        }

        /** The payment channel answers the waiting refunds: each is done. */
        public void answerRefunds() {
            for (Trade trade : trades()) {
                if (trade.refund != null && "02".equals(trade.refund.state)) {
                    trade.refund.state = "00";
                }
            }
        }
    }

    /** A trade's refund; state 00 done, 01 failed, 02 waiting for the payment channel. */
    public static final class Refund {
        public final String reason;
        public final long time;
        public volatile String state;

        Refund(String reason, long time, String state) {
            this.reason = reason;
            this.time = time;
            this.state = state;
        }
    }

    public static final class Trade {
        public final String id;
        public final BigDecimal amount;
        public final String payType;
        public final long time;
        /** Its refund, once one is asked for. */
        public volatile Refund refund;

        Trade(String id, BigDecimal amount, String payType, long time) {
            this.id = id;
            this.amount = amount;
            this.payType = payType;
            this.time = time;
        }
    }

    /** A bank employee who signs merchants up. */
    public static final class Employee {
        public final String tzmid;
        public final String name;
        public final String number;
        public final String orgName;
        public final String orgId;

        Employee(String tzmid, String name, String number, String orgName, String orgId) {
            this.tzmid = tzmid;
            this.name = name;
            this.number = number;
            this.orgName = orgName;
            this.orgId = orgId;
        }
    }
}
