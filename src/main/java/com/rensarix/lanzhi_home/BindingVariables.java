/*
 * Holds integer ids that setVariable compares against; DeviceDetailBinding routes id 8 to
 * setDevice.
 */
package com.rensarix.lanzhi_home;

public class BindingVariables {
    // dataBinding中device变量的id
    public static final int device = 8;
    // dataBinding中printVoiceSet变量的id
    public static final int printVoiceSet = 9;
}
