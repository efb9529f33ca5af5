// Stands in for the Dynatrace agent's ViewContext (no registry serves the agent).
package com.dynatrace.agent.view

data class ViewContext(val id: String, val name: String)
