/*
 * Builds a new FormValidator on each call, returned through provideReportOptions.
 */
package di.modules

import login.validation.FormValidator

internal class ReportModule {

    fun provideReportOptions(): FormValidator = FormValidator()
}
