/*
 * Holds one static, mutable lastSyncTime shared process-wide, starting at zero.
 */
package com.rensarix.lanzhi.submit.business.config;

public class SubmitConfig {

    public static long lastSyncTime = 0;
}
