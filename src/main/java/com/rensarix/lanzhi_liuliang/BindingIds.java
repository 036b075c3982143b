package com.rensarix.lanzhi_liuliang;

/**
 * Set of public identifiers for data binding.
 */
public class BindingIds {
    /**
     * Public identifier for all data binding.
     */
    public static final int all = 0;
    /**
     * Public identifier for viewModel binding.
     */
    public static final int viewModelId = 5;
}
