/*
 * Holds app-wide values as public static fields of one class.
 */
package com.quaravel.libs.common.constant;

public class Constants {
    public static String EMPTY = "";

}
