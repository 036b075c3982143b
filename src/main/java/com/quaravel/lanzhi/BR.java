package com.quaravel.lanzhi;

/**
 * Binding variable ids of this module's layouts. Ids 0 to 9 are the ones the mapper's
 * convertBrIdToString names; the rest are the variables the bindings dispatch on beyond them.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int data = 2;
    public static final int isFace = 3;
    public static final int dpxxData = 4;
    public static final int isEdit = 5;
    public static final int bigQuanData = 6;
    public static final int requestBean = 7;
    public static final int bean = 8;
    public static final int info = 9;
    public static final int card = 10;
    public static final int couponInfo = 11;
    public static final int drainageEnabled = 12;
    public static final int enabled = 13;
    public static final int packFlag = 14;
    public static final int storeDrainage = 15;
    public static final int storeInfo = 16;
}
