/*
 * Stand-in for AgentWeb (com.just.agentweb, JitPack only): asked before a page gets a device permission;
 * true keeps the permission from the page.
 */
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
