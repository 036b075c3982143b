/*
 * Stand-in for the app's backend server: the e-signing ("AXQ") calls of
 * com.rensarix.business_common.api.BusinessApi (a signer registered for the signed-in merchant, a
 * text code sent to its phone, the code checked, the signing order made and audited: the store's
 * "axq" audit record, "3" to apply, "0" in audit once ordered), and a signer's check of the
 * authorising store.
 */
package standin.backend;

import java.util.HashMap;
import java.util.Map;

final class AxqApiHandler implements StubServer.ApiHandler {

    private Accounts accounts;
    /** Registered signers by id, and how many codes each was sent. */
    private final Map<String, Accounts.Account> signers = new HashMap<>();
    private final Map<String, Integer> codesSent = new HashMap<>();

    @Override
    public void register(StubServer server) {
        accounts = server.accounts();
        server.route("/msvr-lz/0213211030000001", this::registerSigner);
        server.route("/msvr-lz/0213211030000005", this::sendCode);
        server.route("/msvr-lz/0213211030000006", this::checkCode);
        server.route("/msvr-lz/0213220623000001", this::createOrder);
        server.route("/msvr-lz/0213211030000004", r -> {
            String[] audit = r.session().store.audit("axq", "3");
            return Reply.ok(Reply.obj("zt", audit[0], "sbyy", audit[1]));
        });
        server.route("/msvr-lz/0213220316000001", this::checkStore);
    }

    private Reply registerSigner(Request request) {
        Accounts.Account account = request.session();
        String axquid = "AXQ" + account.userId;
        signers.put(axquid, account);
        return Reply.ok(Reply.obj("zcjg", "1", "sbyy", "", "axquid", axquid));
    }

    /** Sends a code to the signer's phone (the app reads it from the text message). */
    private Reply sendCode(Request request) {
        Accounts.Account signer = signers.get(request.param("axquid"));
        if (signer == null) {
            return Reply.fail("签约用户不存在");
        }
        accounts.issueCode(signer.phone);
        int sent = codesSent.merge(request.param("axquid"), 1, Integer::sum);
        return Reply.ok(Reply.obj("yfyzmcs", String.valueOf(sent)));
    }

    /** The code comes under the empty field name (the last one the app fills). */
    private Reply checkCode(Request request) {
        Accounts.Account signer = signers.get(request.param("axquid"));
        if (signer == null || !accounts.takeCode(signer.phone, request.param(""))) {
            return Reply.fail("验证码错误");
        }
        return Reply.ok(null);
    }

    /**
     * The signing order of a signer who was sent a code. The app sends the typed code under the
     * empty field name, which later fields of the same form overwrite, so it can't be checked here.
     */
    private Reply createOrder(Request request) {
        String axquid = request.param("axquid");
        if (!wasSentCode(axquid)) {
            return Reply.fail("请先获取验证码");
        }
        signers.get(axquid).store.audit("axq", "0", "");
        return Reply.ok(Reply.obj("contractNo", "HT" + axquid, "axqTpid", "TP" + axquid));
    }

    /**
     * A signer who was sent a code checks the store it signs for (the code, under the empty field
     * name, is overwritten by the fields after it, as above): the store and the signing order's number.
     */
    private Reply checkStore(Request request) {
        String axquid = request.param("axquid");
        if (!wasSentCode(axquid)) {
            return Reply.fail("请先获取验证码");
        }
        return Reply.ok(Reply.obj("sjid", signers.get(axquid).store.sjid, "no", "HT" + axquid));
    }

    private boolean wasSentCode(String axquid) {
        return signers.containsKey(axquid) && codesSent.containsKey(axquid);
    }
}
