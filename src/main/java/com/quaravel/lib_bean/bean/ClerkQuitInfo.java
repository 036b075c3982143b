/*
 * Holds one force flag string.
 */
package com.quaravel.lib_bean.bean;

public class ClerkQuitInfo {

    /**
     * force : Y
     */

    public String force;

}
