/*
 * Shows a seat warning modal whose texts, list items and button actions come from a presenter
 * chosen by the warning type in the launching intent. The type is read twice from the intent under
 * the same key: once lazily to choose the presenter, and again in onCreateViewSetup to hand it to
 * that presenter. The presenter fills the list through setItems and the two buttons through
 * showTitle and showSubtitle. Button clicks, the close icon and back presses are reported to the
 * presenter. finishActivity returns an integer flow code to the caller, which decodes it with
 * getResultFlow.
 */
package com.lorberix.mea.pegasus.ui.meltedex.warning

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.renbefen.pegasus.R
import app.navigation5.ActivityNavigationEvent
import app.galrovex.MelteDexWarningBaseActivity
import app.galrovex.SeatSuggestion
import app.galrovex.SeatSuggestionWarningScreen
import app.galrovex.SeatWarningView
import app.galrovex.WarningListAdapter
import app.galrovex.WarningListItem
import app.galrovex.WarningType

class MelteDexWarningActivity : MelteDexWarningBaseActivity<SeatWarningView, SeatSuggestion>(), SeatWarningView {

    @BindView(R.id.pgs_button_primary)
    lateinit var buttonPrimary: PGSButton
    @BindView(R.id.pgs_button_secondary)
    lateinit var buttonSecondary: PGSButton
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    /**
     * This lateinit map must be assigned before createPresenter, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards SeatSuggestion>

    val adapter: WarningListAdapter by lazy {
        createAdapter()
    }

    /**
     * The type is null when the extra is absent; createPresenter then falls into its else branch.
     */
    private val warningType by lazy { readWarningType() }

    private fun createAdapter(): WarningListAdapter {
        return WarningListAdapter()
    }

    // Picks the presenter registered for the group of the given warning type
    override fun createPresenter(): SeatSuggestion {
        // For example, WITHOUT_SEAT_CHECK_IN maps to the warning key. A null type, or any type not
        // listed here, maps to the seat offer confirm key.
        val presenterKey
            = when (warningType) {
                    WarningType.WITHOUT_SEAT,
                    WarningType.WITHOUT_SEAT_CHECK_IN,
                    WarningType.WITH_LACK_OF_SEAT -> "EASY_SEAT_MODAL_TYPE_WARNING"
                    WarningType.SAME_SEAT_SUGGESTION -> "EASY_SEAT_MODAL_TYPE_SAME_SEAT_SUGGESTION"
                    else -> "EASY_SEAT_MODAL_TYPE_SEAT_OFFER_CONFIRM"
                }

        // When the map has no entry for the key, a new SeatSuggestionWarningScreen is used
        // instead.
        return presenterMap[presenterKey] ?: SeatSuggestionWarningScreen()
    }

    private fun readWarningType(): WarningType? {
        return intent.getParcelableExtra("flexSeatWarningType")
    }

    override fun getLayoutResId(): Int = R.layout.activity_flex_seat_warning_without_selection

    override fun getScreenData(): Void? = null

    @OnClick(R.id.pgs_button_secondary)
    fun onClickPrimaryButton() {
        presenter.onPrimaryAction()
    }

    @OnClick(R.id.pgs_button_primary)
    fun onClickSecondaryButton() {
        presenter.onSecondaryAction()
    }

    override fun setItems(itemList: List<WarningListItem>) {
        adapter.submitItems(itemList)
    }

    /**
     * Sets RESULT_OK with the flow code before finishing, so the caller can read the code through
     * getResultFlow.
     */
    override fun finishActivity(returnFlow: Int) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("KEY_FINISH_WARNING_POPUP_FLOW", returnFlow)
        )
        finish()
    }

    override fun showTitle(title: String) {
        buttonPrimary.text = title
    }

    override fun showSubtitle(title: String) {
        buttonSecondary.text = title
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        // The base setup runs first, before the toolbar and list are configured.
        super.onCreateViewSetup(savedInstanceState)
        toolbar.run {
            setTitle(R.string.general_warning_title)
            setToolbarVisibleState(false)
            // The close icon is tracked as the modal's exit and closes it.
            setImageAction(R.drawable.ic_close_24) {
                presenter.onExitClick()
                finish()
            }
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MelteDexWarningActivity)
            adapter = this@MelteDexWarningActivity.adapter
        }

        // The intent must carry the warning type: a null intent or a missing extra throws a
        // NullPointerException at the !! operator. createNavigationEvent always puts the type.
        presenter.setWarningType(
            intent?.getParcelableExtra<WarningType>("flexSeatWarningType")!!
        )
    }

    /**
     * Back press is tracked as the modal's exit before the base class decides whether it was handled.
     */
    override fun isBackHandledByFragment(): Boolean {
        presenter.onExitClick()

        return super.isBackHandledByFragment()
    }

    companion object {

        /**
         * Stores the type under "flexSeatWarningType", the key that both readWarningType and
         * onCreateViewSetup read.
         */
        fun createNavigationEvent(warningType: WarningType): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable("flexSeatWarningType", warningType)
            return ActivityNavigationEvent(MelteDexWarningActivity::class.java, bundle)
        }

        fun getResultFlow(data: Intent): Int {
            // Returns -1 when the extra is missing. That happens, for example, after the close
            // icon, which finishes the activity without setting a result.
            return data.getIntExtra("KEY_FINISH_WARNING_POPUP_FLOW", -1)
        }
    }
}
