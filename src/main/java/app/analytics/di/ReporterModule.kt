/*
 * Returns new PassportAddFragment objects, the fallback building a PassportEditScreen under that
 * type.
 */
package app.analytics.di

import app.passport.PassportEditScreen
import passport2.PassportAddFragment

class ReporterModule {
    fun provideReporter(): PassportAddFragment = PassportAddFragment()

    fun provideFallbackReporter(): PassportAddFragment = PassportEditScreen()
}
