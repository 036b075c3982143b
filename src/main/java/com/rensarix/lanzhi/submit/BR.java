package com.rensarix.lanzhi.submit;

/**
 * Ids of the data binding variables this package's bindings declare; the ids the mapper's
 * BrIdNames table names keep their values there.
 */
public class BR {
  public static final int _all = 0;
  public static final int viewModel = 1;
  public static final int employeeInfo = 4;
  public static final int acquirerChangeControl = 8;
  public static final int acquirerStatusBean = 9;
  public static final int authInfo = 10;
  public static final int info = 11;
  public static final int payText = 12;
  public static final int stateInfo = 13;
  public static final int status = 14;
  public static final int submitInfo = 15;
  public static final int systemRunInfo = 16;
  public static final int text = 17;
  public static final int verifyViewModel = 18;
}
