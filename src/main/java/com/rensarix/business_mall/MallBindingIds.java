/*
 * Holds the variable id that the bindings use for "bean".
 */
package com.rensarix.business_mall;

public class MallBindingIds {

    public static final int beanId;

    static {
        beanId = 8;
    }
}
