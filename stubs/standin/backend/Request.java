/*
 * Stand-in for the app's backend server: one request, its fields already decrypted.
 */
package standin.backend;

import java.util.Map;

public final class Request {

    private final String path;
    private final Map<String, String> fields;
    private final Map<String, byte[]> files;
    private final String aesKey;
    private final String token;
    private final Accounts accounts;

    Request(String path, Map<String, String> fields, Map<String, byte[]> files, String aesKey, String token,
            Accounts accounts) {
        this.path = path;
        this.fields = fields;
        this.files = files;
        this.aesKey = aesKey;
        this.token = token;
        this.accounts = accounts;
    }

    public String path() {
        return path;
    }

    /** A field the client sent, or "" when it sent none. */
    public String param(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    /** A number the client sent (a page, a count), or the given one when it isn't one. */
    static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The content of the file the client sent under that part name, or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    public boolean has(String name) {
        return fields.containsKey(name);
    }

    public boolean encrypted() {
        return aesKey != null;
    }

    String aesKey() {
        return aesKey;
    }

    public String token() {
        return token;
    }

    /** The signed-in account the token names; refused as a lapsed session otherwise. */
    public Accounts.Account session() {
        Accounts.Account account = accounts.bySession(token);
        if (account == null) {
            throw new Reply.Refusal(Reply.fail("登录已失效，请重新登录"));
        }
        return account;
    }
}
