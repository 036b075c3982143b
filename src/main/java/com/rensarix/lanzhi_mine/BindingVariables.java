package com.rensarix.lanzhi_mine;

/**
 * Binding variable ids of this module's layouts, as the mapper's convertBrIdToString names them.
 * Beyond them, the variables the bindings' setters dispatch on.
 * _all is the id a LiveData or observable change reports to onFieldChange.
 */
public class BindingVariables {
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int data = 2;
    public static final int bean = 3;
    public static final int status = 4;
    public static final int accountInfo = 5;
    public static final int acquirerStatus = 6;
    public static final int accountVerifyInfo = 7;
}
