/*
 * Returns new PassportFormPresenter objects; the default is a PassportInfoFormPresenter, the other
 * the base class.
 */
package app.analytics.di

import app.checkin.passport.PassportFormPresenter
import app.checkin.passport.PassportInfoFormPresenter

class SinkModule {
    fun provideDefaultSink(): PassportFormPresenter = PassportInfoFormPresenter()

    fun provideSink(): PassportFormPresenter = PassportFormPresenter()
}
