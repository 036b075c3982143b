/*
 * Holds one public static long shared by all code, zero until assigned.
 */
package com.rensarix.lanzhi_mine.common;

public class Constants {
    public static long value;
}
