/*
 * Holds three int constants, 0, 5 and 16, assigned in a static initializer.
 */
package com.rensarix.lanzhi_bonus;

public class BindingIds {
    public static final int all;
    
    public static final int viewModel;
    
    public static final int bankInfo;

    static {
        all = 0;
        viewModel = 5;
        bankInfo = 16;
    }
    
}
