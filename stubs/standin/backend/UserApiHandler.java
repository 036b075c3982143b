/*
 * Stand-in for the app's backend server: the calls of com.rensarix.lanzhi_user.api.UserApi
 * (sign-in by password or text code, setting and changing the password, binding a phone, the Alipay
 * sign-in's request).
 */
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class UserApiHandler implements StubServer.ApiHandler {

    private Accounts accounts;

    @Override
    public void register(StubServer server) {
        accounts = server.accounts();
        // getLoginUserInfo and setLoginPass post to the base URL itself.
        server.rootRoute(r -> r.param("type").equals("pass") || r.param("type").equals("code"), this::login);
        server.rootRoute(r -> !r.has("type") && r.has("codeTk") && r.has("pass"), this::setLoginPass);
        server.route("/pjsvr-app-base/MobileService/resetLoginPass", this::resetLoginPass);
        server.route("/pjsvr-app-user/login/bindMobile", this::bindMobile);
        server.route("/pjsvr-app-user/user/aliinfo", this::alipayAuthInfo);
        // SubmitApi.login (the merchant's login checked again before a submission).
        server.route("/pjsvr-app-user/MobileService/login", this::login);
    }

    private Reply login(Request request) {
        String mobile = request.param("mobile");
        Accounts.Account account = accounts.find(mobile);
        if (request.param("type").equals("pass")) {
            if (account == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!account.passwordIs(password(request.param("pass")))) {
                account.errorCount++;
                return Reply.fail("账号或密码错误", Reply.obj("errorCount", String.valueOf(account.errorCount)));
            }
        } else {
            if (!accounts.takeCode(mobile, request.param("verifyCode"))) {
                return Reply.fail("验证码错误");
            }
            if (account == null) {
                return Reply.fail("该手机号未注册");
            }
        }
        if (account.store.closed) {
            return Reply.refuse("您的店铺因政策规定已被关闭，无法登录。可联系客服/400-000-0000/咨询和申述。",
                    Reply.obj("jxbs", "1", "tslx", "1"));
        }
        account.errorCount = 0;
        String token = accounts.openSession(account);
        boolean noPassword = account.password == null;
        return Reply.ok(Reply.obj(
                "userId", account.userId,
                "mobile", account.phone,
                "mark", request.param("aqm"),
                "yhlx", "1",
                "authorization", token,
                "pjid", account.pjid,
                "yhzt", "1",
                "sqys", "0",
                "smbs", "1",
                "mmbz", noPassword ? "0" : "1",
                "mmtc", noPassword ? "1" : "0", // a user with no password is asked to set one, with this code token
                "codeTk", noPassword ? accounts.issueCodeToken(mobile) : "",
                "sjlx", account.store.sjlx,
                "errorCount", "0"));
    }

    private Reply setLoginPass(Request request) {
        String mobile = request.param("mobile");
        Accounts.Account account = accounts.find(mobile);
        if (account == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!accounts.takeCodeToken(mobile, request.param("codeTk"))) {
            return Reply.fail("验证码已失效，请重新获取");
        }
        account.password = password(request.param("pass"));
        account.errorCount = 0;
        return Reply.ok(Reply.obj());
    }

    private Reply resetLoginPass(Request request) {
        Accounts.Account account = request.session();
        if (!account.passwordIs(password(request.param("oldpass")))) {
            return Reply.fail("原密码错误");
        }
        account.password = password(request.param("newpass"));
        return Reply.ok(Reply.obj());
    }

    /**
     * The request the Alipay app signs the user in with (aliinfo's sign: Alipay's fast-login authorisation
     * for this device, a target id of its own each time).
     */
    private Reply alipayAuthInfo(Request request) {
        return Reply.ok(Reply.obj("sign", "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id="
                + request.param("base_sbid") + "-" + System.currentTimeMillis()));
    }

    /** Binds the phone that the text code was sent to to the signed-in account (one signed in by WeChat or Alipay). */
    private Reply bindMobile(Request request) {
        Accounts.Account account = request.session();
        String mobile = request.param("mobile");
        if (!accounts.takeCode(mobile, request.param("validCode"))) {
            return Reply.fail("验证码错误");
        }
        if (accounts.find(mobile) != null && accounts.find(mobile) != account) {
            return Reply.fail("该手机号已绑定其他账号");
        }
        accounts.changePhone(account, mobile);
        return Reply.ok(Reply.obj("uid", account.userId, "errorCount", "0"));
    }

    /** The app sends passwords as Base64 of their UTF-8 bytes, with a line break after. */
    private static String password(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
