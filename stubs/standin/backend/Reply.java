/*
 * Stand-in for the app's backend server: the answer envelope of the app's CommonResp
 * (state, message, result, and a refusal's error: its kind).
 */
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    final String state;
    final String message;
    final Object result;
    Object error;

    private Reply(String state, String message, Object result) {
        this.state = state;
        this.message = message;
        this.result = result;
    }

    public static Reply ok(Object result) {
        return new Reply(Protocol.SUCCESS, "成功", result);
    }

    public static Reply fail(String message) {
        return fail(message, null);
    }

    /** A refusal, state "1"; the app shows the message. */
    public static Reply fail(String message, Object result) {
        return new Reply(Protocol.FAILURE, message, result);
    }

    /** A refusal whose error object (ErrorBean: jxbs, tslx) tells the app how to show it. */
    public static Reply refuse(String message, Map<String, Object> error) {
        Reply reply = fail(message, null);
        reply.error = error;
        return reply;
    }

    /** Builds a JSON object from name, value pairs, in order. */
    public static Map<String, Object> obj(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    /** An amount as the app shows it: two decimals. */
    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** Thrown by a handler to answer with a refusal at once. */
    public static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        public Refusal(Reply reply) {
            super(reply.message);
            this.reply = reply;
        }
    }
}
