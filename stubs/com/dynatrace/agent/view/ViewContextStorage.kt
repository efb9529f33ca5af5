// Stands in for the Dynatrace agent's ViewContextStorage (no registry serves the agent).
package com.dynatrace.agent.view

interface ViewContextStorage {
    fun provideContext(): ViewContext?

    fun clearContext()

    fun storeContext(name: String)
}
