/*
 * Shows a screen that lists partner entries and collaboration rules text. The partner list comes
 * from a model passed in when the screen is launched. createIntent stores that model in a bundle
 * under KEY_MODEL and wraps it in a navigation event for this activity, and the model property
 * reads it back from the intent extras. During view setup, the recycler view gets the adapter, a
 * linear layout and one divider decoration. The partner list is then submitted, and the presenter
 * fills the rules text. The adapter gets navigateToUrl as its callback, which passes the URL on to
 * openUrl.
 */
package com.lorberix.mea.pegasus.ui.membership.fendeto

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import animation.setVisible
import app.ui.binding.FendeToBinding
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import com.renbefen.pegasus.R
import app.flow2.ResourceUtils
import kotlin.reflect.KProperty
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import app.fendeto.PartnerInfo
import app.fendeto.PartnerInfoAdapter
import app.fendeto.FendeToBaseActivity
import app.fendeto.FendeToRulesPresenter
import app.fendeto.FendeToUiModel
import unnamed.ExtraDelegate

class FendeToActivity :
    FendeToBaseActivity<BackNavigationWarningHost, FendeToRulesPresenter, FendeToBinding>(),
    BackNavigationWarningHost {

    override fun createPresenter(): FendeToRulesPresenter = FendeToRulesPresenter()

    override fun createViewStateHolder(): Nothing? = null

    override fun createBinding(): FendeToBinding = FendeToBinding.inflate(layoutInflater)

    // Read from the launching intent's extras; fails if the model is missing.
    private val model: FendeToUiModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_MODEL) as FendeToUiModel
    }

    /**
     * The adapter is built with the activity, before any view exists. It is attached to the
     * recycler view only in setupRecyclerView.
     */
    private val adapter = PartnerInfoAdapter(::navigateToUrl)

    companion object FendeToLauncher {

        private const val KEY_MODEL = "KEY_MODEL"

        // Returns a navigation event rather than an Intent, so the caller has to dispatch it. The
        // bundle key must match the one the model property reads.
        fun createIntent(fendeToModel: FendeToUiModel): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable(KEY_MODEL, fendeToModel)
            return ActivityNavigationEvent(
                clazz = FendeToActivity::class.java,
                bundle = bundle
            )
        }
    }

    private fun setupRecyclerView() {
        binding.activityFendeToRecyclerView.apply {
            adapter = this@FendeToActivity.adapter
            layoutManager = LinearLayoutManager(context)
            // A single DividerConfig is spread into the vararg. Its padding is the space_medium
            // dimension converted to whole pixels.
            addItemDecoration(
                SectionDividerDecoration(
                    *arrayOf(
                        DividerConfig(
                            divider = ResourceUtils.instance.getDrawable(
                                R.drawable.divider_1dp_grey400_horizontal
                            ),
                            horizontalPadding = this.resources.getDimensionPixelSize(R.dimen.space_medium)
                        )
                    )
                )
            )
        }
        // Reading model here means a launch without the extra fails during view setup, not when
        // the activity is constructed.
        showPartners(model.partnerInfoList)
    }

    private fun navigateToUrl(url: String) = openUrl(url)

    private fun showPartners(partnerList: List<PartnerInfo>) {
        adapter.submitList(partnerList)
        // The whole card is hidden when the list is empty. For example, zero partners leaves the
        // card invisible, while one or more shows it.
        binding.activityFendeToCardViewFendeToList.setVisible(partnerList.isNotEmpty())
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        // The base setup runs first. The list and rules text are filled only after it returns.
        super.onCreateViewSetup(savedInstanceState)
        setupRecyclerView()
        presenter.showCollaborationRules(binding.activityFendeToTextViewCollaborationRules)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title comes from a fixed string resource and does not depend on the launch model.
        toolbar.setTitle(R.string.pegasusPlus_fendeToConversion_screen_title)
    }
}
