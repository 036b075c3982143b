/*
 * Stand-in for the app's backend server: the wire protocol as the app's client code speaks it
 * (RsaUtils.encryptParams, DecryptInterceptor, common_network's NetClient and RetrofitProvider).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Requests are form posts (multipart for file uploads). An encrypted one carries three fields: v1 = "01", v2 = the JSON of
 * the real fields, AES/ECB/PKCS5Padding under a 16-character key the client makes, Base64, and
 * v3 = that key, RSA/ECB/PKCS1Padding under the server's public key, Base64 (common_network
 * names them V1..V3). A plain one carries the fields themselves. The answer is the envelope
 * {state, message, result}, state "0" on success, "1" refused; to an encrypted request the result is
 * the Base64 AES of its JSON under the request's own key. The session token comes in the
 * "authorization" header or the "tk" field; some calls carry a "sign" header, a request id.
 */
final class Protocol {

    static final String SUCCESS = "0";
    static final String FAILURE = "1";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final KeyPair keyPair;

    Protocol() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    Request read(HttpExchange exchange, Accounts accounts) throws IOException {
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = parseBody(body, contentType);
        Map<String, byte[]> files = parseFiles(raw, contentType);
        String aesKey = null;
        String v2 = first(fields, "v2", "V2");
        if (v2 != null && first(fields, "v3", "V3") != null) {
            if (!"01".equals(first(fields, "v1", "V1"))) {
                throw new BadRequest("unknown encryption " + first(fields, "v1", "V1"));
            }
            aesKey = rsaDecrypt(first(fields, "v3", "V3"));
            fields = GSON.fromJson(aesDecrypt(v2, aesKey),
                    new TypeToken<LinkedHashMap<String, String>>() { }.getType());
            if (fields == null) {
                fields = new LinkedHashMap<>();
            }
        }
        String sign = exchange.getRequestHeaders().getFirst("sign");
        if (sign != null && !validSign(sign)) {
            throw new BadRequest("bad sign " + sign);
        }
        String token = exchange.getRequestHeaders().getFirst("authorization");
        if (token == null || token.isEmpty()) {
            token = fields.get("tk");
        }
        return new Request(exchange.getRequestURI().getPath(), fields, files, aesKey, token, accounts);
    }

    String write(Reply reply, Request request) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("state", reply.state);
        envelope.addProperty("message", reply.message);
        if (reply.error != null) {
            envelope.add("error", GSON.toJsonTree(reply.error));
        }
        if (reply.result != null) {
            JsonElement result = GSON.toJsonTree(reply.result);
            if (request.encrypted()) {
                envelope.addProperty("result", aesEncrypt(GSON.toJson(result), request.aesKey()));
            } else {
                envelope.add("result", result);
            }
        }
        return GSON.toJson(envelope);
    }

    /** IdGenerator's id: hex of a four-digit random prefix followed by the millisecond clock. */
    static boolean validSign(String sign) {
        try {
            String raw = Long.toString(Long.parseLong(sign, 16));
            return raw.length() > 4 && raw.charAt(0) != '0';
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The content of each file part of a multipart body, by part name. */
    private static Map<String, byte[]> parseFiles(byte[] raw, String contentType) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (contentType == null || !contentType.startsWith("multipart/")) {
            return files;
        }
        String body = new String(raw, StandardCharsets.ISO_8859_1); // one char a byte
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"[^\r]*filename=").matcher(end < 0 ? "" : part.substring(0, end));
            if (name.find()) {
                files.put(name.group(1), part.substring(end + 4, Math.max(end + 4, part.length() - 2))
                        .getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return files;
    }

    private static Map<String, String> parseBody(String body, String contentType) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (body.isEmpty()) {
            return fields;
        }
        if (contentType != null && contentType.startsWith("multipart/")) {
            // Each part's text by its name; a file part gives its file name.
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
                if (!name.find()) {
                    continue;
                }
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
                fields.put(name.group(1), file.find() ? file.group(1) : part.substring(end + 4, Math.max(end + 4, part.length() - 2)));
            }
            return fields;
        }
        if (contentType != null && contentType.contains("json")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                fields.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return fields;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String first(Map<String, String> fields, String name, String otherName) {
        String value = fields.get(name);
        return value != null ? value : fields.get(otherName);
    }

    private String rsaDecrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new BadRequest("v3 does not open with the server key");
        }
    }

    static String aesDecrypt(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new BadRequest("v2 does not open with the key in v3");
        }
    }

    static String aesEncrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request that breaks the protocol; answered with HTTP 400. */
    static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;
        BadRequest(String message) {
            super(message);
        }
    }
}
