/*
 * Holds three public integer constants with the values 0, 5 and 8.
 */
package com.rensarix.lanzhi.bill;

public class BillConstants  {
    public static final int ZERO = 0;
    public static final int FIVE = 5;
    public static final int EIGHT = 8;
}
