package contactinfo

import app.analytics.di.ReporterModule
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passport.add.AddPassportActivity

/**
 * Injects the passport screen: its presenters by operation type, from the passport module.
 */
object ContactInfoPresenter {

    fun attach(activity: AddPassportActivity) {
        val module = ReporterModule()
        activity.presenterMap = mapOf(
            "PASSPORT_OPERATION_TYPE_ADD" to module.provideReporter(),
            "PASSPORT_OPERATION_TYPE_EDIT" to module.provideFallbackReporter(),
        )
    }
}
