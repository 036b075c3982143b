/*
 * Stand-in for the app's backend server: the e-signing calls of
 * com.quaravel.libs.common.api.sign.SignApi. Starting a signing (doSign, of the merchant's own
 * store and phone) texts the signing link to the phone, which is not sent here; the result
 * (querySignResult) is the store's "sign" + ywlx audit record: "0" not signed, "1" signed, as the
 * signing service sets it once the merchant signed.
 */
package standin.backend;

final class SignApiHandler implements StubServer.ApiHandler {

    @Override
    public void register(StubServer server) {
        server.route("/pjsvr-app-pos/pos/doSign", this::doSign);
        server.route("/pjsvr-app-pos/pos/querySignResult", this::querySignResult);
    }

    /** The store and phone sent must be the signed-in merchant's; the signing then waits for the merchant. */
    private Reply doSign(Request request) {
        Accounts.Account account = request.session();
        if (!account.store.sjid.equals(request.param("sjid")) || !account.phone.equals(request.param("sjh"))) {
            return Reply.fail("签约商户信息不符");
        }
        if (request.param("ywlx").isEmpty()) {
            return Reply.fail("签约类型不能为空");
        }
        account.store.audit("sign" + request.param("ywlx"), "0");
        return Reply.ok(null);
    }

    private Reply querySignResult(Request request) {
        return Reply.ok(Reply.obj("axqzt", request.session().store.audit("sign" + request.param("ywlx"), "0")[0]));
    }
}
