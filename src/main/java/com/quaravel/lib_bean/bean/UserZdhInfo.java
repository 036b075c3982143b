/*
 * Holds an id string and the mm string paired with it.
 */
package com.quaravel.lib_bean.bean;

public class UserZdhInfo {
    public String zdhId;
    public String mm;
}
