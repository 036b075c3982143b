/*
 * Lists the three states a database file can be in: missing, unencrypted or encrypted.
 */
package com.quaravel.libs.common.saferoom;

public class SQLCipherUtils {

    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }
}
