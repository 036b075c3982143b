package com.quaravel.wallet.laijc;

/**
 * Ids of the data binding variables this package's bindings declare.
 */
public class BR {
  public static final int _all = 0;
  public static final int viewModel = 1;
}
