/*
 * Stand-in for the app's backend server, which can't be had. A small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the app's endpoints in the app's own protocol, from state
 * kept in memory. Tests and the start run it in-process on 127.0.0.1.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Routes each POST by its path to the endpoint an API handler registered for it. The app's
 * Retrofit paths start with "/", so they are served from the root of {@link #baseUrl()}.
 * Requests that the app posts to the base URL itself ({@code @POST("")}) go to "/", where each
 * handler claims its own by the fields sent.
 */
public class StubServer {

    /** One endpoint: reads the request, answers an envelope. */
    public interface Endpoint {
        Reply handle(Request request);
    }

    /** One handler a Retrofit API interface; registers the paths that interface calls. */
    public interface ApiHandler {
        void register(StubServer server);
    }

    private final Accounts accounts = new Accounts();
    private final Protocol protocol;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final List<Map.Entry<Predicate<Request>, Endpoint>> rootRoutes = new ArrayList<>();
    private final LanzhiApiHandler lanzhi = new LanzhiApiHandler();
    private final ShareRightApiHandler shareRights = new ShareRightApiHandler();
    private final CustomerApiHandler customers = new CustomerApiHandler();
    private final BonusApiHandler bonus = new BonusApiHandler();
    private final MallApiHandler mall = new MallApiHandler();
    private final SocializeHandler socialize = new SocializeHandler();
    private final MemberCardApiHandler memberCards = new MemberCardApiHandler();
    private final RedEnvelopeHandler redEnvelopes = new RedEnvelopeHandler();
    private final SubmitApiHandler submissions = new SubmitApiHandler();
    private final FaceCouponApiHandler faceCoupons = new FaceCouponApiHandler();
    private final PictureChecks pictureChecks = new PictureChecks();
    private final LanzhiServicesHandler services = new LanzhiServicesHandler();
    private final ZhiDaoPosterHandler posters = new ZhiDaoPosterHandler();
    private final BaiduTtsHandler baiduTts = new BaiduTtsHandler();
    private final StreetApiHandler street = new StreetApiHandler();
    private final MineApiHandler mine = new MineApiHandler();
    private final LanzhiStoreHandler lanzhiStore = new LanzhiStoreHandler();

    // One HTTP server and key pair a JVM: each start() hands it this instance's state, so an app
    // client made against an earlier instance (a cached Retrofit service) reaches this one.
    private static HttpServer http;
    private static Protocol sharedProtocol;
    private static volatile StubServer current;

    /** A server with this JVM's RSA key pair; the app must be given {@link #publicKey()}. */
    public StubServer() {
        this(sharedProtocol());
    }

    private static synchronized Protocol sharedProtocol() {
        if (sharedProtocol == null) sharedProtocol = new Protocol();
        return sharedProtocol;
    }

    StubServer(Protocol protocol) {
        this.protocol = protocol;
        new UserApiHandler().register(this);
        new AccountApiHandler().register(this);
        new BusinessApiHandler().register(this);
        new FinanceServiceHandler().register(this);
        mine.register(this);
        new ChatHandler().register(this);
        submissions.register(this);
        new DishApiHandler().register(this);
        new BankApiHandler().register(this);
        new ResourceApiHandler().register(this);
        new FinanceApiHandler().register(this);
        new UploadApiHandler().register(this);
        new StoreIncomeApiHandler().register(this);
        street.register(this);
        lanzhi.register(this);
        shareRights.register(this);
        customers.register(this);
        bonus.register(this);
        mall.register(this);
        socialize.register(this);
        new BillApiHandler().register(this);
        new SettlementHandler().register(this);
        new CollectMoneyHandler().register(this);
        new CashierHandler().register(this);
        new ClerkServiceHandler().register(this);
        lanzhiStore.register(this);
        posters.register(this);
        memberCards.register(this);
        redEnvelopes.register(this);
        faceCoupons.register(this);
        new AssistAgricultureHandler().register(this);
        new LanzhiMvpHandler().register(this);
        new QQPlanHandler().register(this);
        new ClerkSignHandler().register(this);
        new ClerkQuitHandler().register(this);
        new HomeApiHandler().register(this);
        new OcrApiHandler().register(this);
        new PushChannelApiHandler().register(this);
        services.register(this);
        new AxqApiHandler().register(this);
        new SignApiHandler().register(this);
    }

    public Accounts accounts() {
        return accounts;
    }

    /** The shared-right campaigns: offer, issue and use add to them. */
    public ShareRightApiHandler shareRights() {
        return shareRights;
    }

    /** The mine tab's settings: the acquirer change and its revert. */
    public MineApiHandler mine() {
        return mine;
    }

    /** The merchants' customers: visit adds one or its visit. */
    public CustomerApiHandler customers() {
        return customers;
    }

    /** The picture checks asked before a code is sent again: their pictures are at captcha/image. */
    public PictureChecks pictureChecks() {
        return pictureChecks;
    }

    /** The stores' face coupons: issue adds one. */
    public FaceCouponApiHandler faceCoupons() {
        return faceCoupons;
    }

    /** The merchants' bonus: award adds to it; grantRights grants a store rights bonus. */
    public BonusApiHandler bonus() {
        return bonus;
    }

    /** The bonus mall: list adds a good, order places a merchant's order. */
    public MallApiHandler mall() {
        return mall;
    }

    /** The boss circle: publish adds a merchant's message. */
    public SocializeHandler socialize() {
        return socialize;
    }

    /** The stores' member cards and members: join(store, user, name) adds a member. */
    public MemberCardApiHandler memberCards() {
        return memberCards;
    }

    /** The stores' member card charges (top-ups): charges(store, since) lists them. */
    public LanzhiServicesHandler services() {
        return services;
    }

    /** The stores' posters: posters(store) lists them, newest first. */
    public ZhiDaoPosterHandler posters() {
        return posters;
    }

    /** The stores' red-envelope codes: activate(store, ewmid) adds one. */
    public RedEnvelopeHandler redEnvelopes() {
        return redEnvelopes;
    }

    /** The merchants' entries: audit(userId, status, reason) decides one. */
    public SubmitApiHandler submissions() {
        return submissions;
    }

    /** The street: apply(name, trade) adds a store's application to join it. */
    public StreetApiHandler street() {
        return street;
    }

    /** The ShanShan speakers the server knows: ship(id, key) adds one. */
    public LanzhiApiHandler lanzhi() {
        return lanzhi;
    }

    /** The stores' pages and drainages: startDrainage(store, ylmbdm, yklgn) starts one, pause stops it, handOut hands out its coupons. */
    public LanzhiStoreHandler lanzhiStore() {
        return lanzhiStore;
    }

    /** The address of the stand-in for Baidu's speech synthesis: the app's lanzhi.baidu.tokenUrl and lanzhi.baidu.ttsUrl. */
    public String baiduUrl() {
        return baseUrl() + "baidu/";
    }

    /** Base64 X.509 RSA public key: the value of the app's ServerUrls.publicKey. */
    public String publicKey() {
        return protocol.publicKeyBase64();
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** An endpoint the app posts to the base URL itself, told apart by the fields it sends. */
    public void rootRoute(Predicate<Request> claims, Endpoint endpoint) {
        rootRoutes.add(Map.entry(claims, endpoint));
    }

    /** Answers on 127.0.0.1, on a port that is free the first time. */
    public StubServer start() throws IOException {
        synchronized (StubServer.class) {
            if (http == null) {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                http.createContext("/", exchange -> current.serve(exchange));
                http.start();
            }
            current = this;
        }
        return this;
    }

    /** This instance stops answering; the next one started takes the address over. */
    public void stop() {
        synchronized (StubServer.class) {
            if (current == this) current = null;
        }
    }

    /** The app's server address, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/captcha/image") || path.equals("/qrcode")) {
            String query = exchange.getRequestURI().getQuery();
            send(exchange, 200, "image/png", path.equals("/qrcode") ? MineApiHandler.qrCode(query.substring(query.indexOf('=') + 1))
                    : pictureChecks.png(query.replaceAll(".*(^|&)uuid=([^&]*).*", "$2")));
            return;
        }
        if (path.startsWith("/h5/")) { // the web pages that the H5 path resource (ResourceApiHandler) names
            String page = "<html><body><h1>" + path.substring(4) + "</h1></body></html>";
            send(exchange, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/baidu/")) {
            baiduTts.serve(exchange, protocol.read(exchange, accounts));
            return;
        }
        String answer;
        int status = 200;
        try {
            Request request = protocol.read(exchange, accounts);
            Endpoint endpoint = find(request);
            if (endpoint == null) {
                status = 404;
                answer = "";
            } else {
                Reply reply;
                try {
                    reply = endpoint.handle(request);
                } catch (Reply.Refusal refusal) {
                    reply = refusal.reply;
                }
                answer = protocol.write(reply, request);
            }
        } catch (Protocol.BadRequest e) {
            status = 400;
            answer = e.getMessage();
        }
        send(exchange, status, "application/json;charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with the body (none when empty). */
    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Endpoint find(Request request) {
        String path = request.path();
        if (path.isEmpty() || path.equals("/")) {
            for (Map.Entry<Predicate<Request>, Endpoint> root : rootRoutes) {
                if (root.getKey().test(request)) {
                    return root.getValue();
                }
            }
            return null;
        }
        return routes.get(path);
    }
}
