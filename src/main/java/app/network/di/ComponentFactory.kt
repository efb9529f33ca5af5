/*
 * Builds a new MealCountUpdaterImpl on every createRepository call and hands it back as the
 * MealCountUpdater interface.
 */
package app.network.di

import app.catering.MealCountUpdater
import app.catering.MealCountUpdaterImpl

/**
 * Provides the [MealCountUpdater] implementation.
 */
object ComponentFactory {
    fun createRepository(): MealCountUpdater {
        return MealCountUpdaterImpl()
    }
}
