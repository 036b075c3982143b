/*
 * Stand-in for AgentWeb (com.just.agentweb, JitPack only): the default settings.
 */
package com.just.agentweb;

public class AgentWebSettingsImpl extends AbsAgentWebSettings {

    public static AgentWebSettingsImpl getInstance() {
        return new AgentWebSettingsImpl();
    }

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {
    }
}
