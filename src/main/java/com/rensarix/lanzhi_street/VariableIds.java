/*
 * Integer ids for binding variables, matched against variableId in setVariable and fieldId in
 * onFieldChange.
 */
package com.rensarix.lanzhi_street;

public class VariableIds {
  public static final int _all = 0;

  public static final int viewModel = 5;

  public static final int bean = 8;
}
