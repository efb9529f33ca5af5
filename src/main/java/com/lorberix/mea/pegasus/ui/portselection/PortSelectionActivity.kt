/*
 * Lets the user pick a from/to port pair and hands the pair back as an activity result. Callers
 * open it through createIntent, which stores a PortSelectionUIModel in the extras. The activity
 * builds its fragment and presenter from that model, and onPortPairChanged puts both ports in a
 * result intent under keys that parseResultPorts reads back. When the model is marked as coming
 * from the trip finder, opening and closing use horizontal slide animations.
 */
package com.lorberix.mea.pegasus.ui.portselection

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import com.renbefen.pegasus.R
import java.util.Date
import app.flow2.SearchFormView
import app.navigation5.ActivityNavigationEvent
import app.galvaza.GalvaZaViewModel
import app.port.model.PortContentUIModel
import app.mvp3.BaseActivity
import app.portselection.PortPairView
import app.portselection.PortSelectionPresenter
import app.portselection.PortSelectionUIModel
import delegates.LazyProperty

class PortSelectionActivity : BaseActivity<PortPairView, PortSelectionPresenter>(),
        PortPairView, ma0.b_2 {

    /** Its port list fragment is a Hilt fragment: it hands it the app component. */
    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    lateinit var galvaZaManager: GalvaZaViewModel

    lateinit var locationPermissionHelper: SearchFormView

    /**
     * The intent must carry a PortSelectionUIModel under KEY_UI_MODEL, as createIntent stores it;
     * otherwise the cast throws on first access.
     */
    val model: PortSelectionUIModel by LazyProperty {
        intent.extras?.getParcelable<Parcelable>(KEY_UI_MODEL) as PortSelectionUIModel
    }

    override fun createPresenter() = PortSelectionPresenter()

    override fun createFragment() = PortSelectionFragment(model)

    /**
     * The two keys used here must match those read in parseResultPorts, since the caller gets the
     * ports back only through that method.
     */
    override fun onPortPairChanged(pair: Pair<PortContentUIModel, PortContentUIModel>) {
        val bundle = Bundle()
        bundle.putParcelable(KEY_FROM_PORT_UI, pair.first)
        bundle.putParcelable(KEY_TO_PORT_UI, pair.second)
        val intent = Intent()
        intent.putExtras(bundle)
        finishWithResult(Activity.RESULT_OK, intent)
    }

    override fun finish() {
        super.finish()
        // The transition is set after super.finish() so that it applies to this closing.
        if (model.isFromTripFinder) {
            overridePendingTransition(R.anim.anim_empty, R.anim.slide_out_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (model.isFromTripFinder)
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_empty)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1006: location permission request
        if (requestCode == 1006) {
            // An empty result array means the request was cancelled, so it falls to the else
            // branch instead of counting as granted.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
                galvaZaManager.refreshGalvaZa()
            else if (locationPermissionHelper.getItems().any {
                        shouldShowRequestPermissionRationale(it)
                    })
                locationPermissionHelper.setDate(Date())
        }
    }

    companion object {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"
        private const val KEY_FROM_PORT_UI = "keyFromPortUI"
        private const val KEY_TO_PORT_UI = "keyToPortUI"

        fun createIntent(uiModel: PortSelectionUIModel): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable(KEY_UI_MODEL, uiModel)
            return ActivityNavigationEvent(
                    PortSelectionActivity::class.java,
                    bundle)
        }

        /**
         * Both ports must be present; a null bundle or a missing key makes the cast throw.
         */
        fun parseResultPorts(result: Bundle?) =
                Pair(
                        result?.getParcelable<PortContentUIModel>(KEY_FROM_PORT_UI) as PortContentUIModel,
                        result?.getParcelable<PortContentUIModel>(KEY_TO_PORT_UI) as PortContentUIModel)
    }
}
