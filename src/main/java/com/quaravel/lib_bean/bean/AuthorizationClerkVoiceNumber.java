/*
 * Holds two count strings, left and remain, with accessors for left.
 */
package com.quaravel.lib_bean.bean;

public class AuthorizationClerkVoiceNumber {


    /**
     * left : 4
     * remain : 9
     */

    private String left;
    private String remain;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }
}
