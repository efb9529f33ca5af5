package com.dynatrace.agent.communication.api

/**
 * The current state of the agent (enabled, disabled, enabled in high prio state).
 */
public sealed class AgentState {
    /**
     * Agent is disabled.
     */
    public data object Disabled : AgentState()

    /**
     * Agent is enabled.
     *
     * @param onlyHighPriorityEvents If true, only events with high priority are allowed.
     */
    public data class Enabled(val onlyHighPriorityEvents: Boolean) : AgentState()
}
