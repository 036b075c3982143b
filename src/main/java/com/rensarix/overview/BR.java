package com.rensarix.overview;

/**
 * Ids of the data binding variables this package's bindings declare (the ids its mapper's
 * InnerBrLookup names).
 */
public class BR {
  public static final int _all = 0;
  public static final int viewModel = 1;
}
