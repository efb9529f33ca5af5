/*
 * Shows a swipeable list of stored barcodes for one passenger, together with the passenger name,
 * an announcement, a wallet button, a share button and an auto-deletion notice. The activity reads
 * its ZenvaLorListUiModel from the launching intent and asks the injected presenter to load its
 * initial state in onCreateContent. The presenter then drives the screen through ZenvaLorListView
 * calls such as setTitle and setPassengerName. Page swipes are forwarded to the presenter. The
 * wallet button hands over the barcode on the current page, and the share button opens
 * ShareInfoActivity with the first entry's record locator. In offline mode sharing is hidden and
 * the deletion notice is shown instead.
 */
package com.lorberix.mea.pegasus.ui.zenvalor

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.viewpager.widget.ViewPager
import animation.setVisible
import app.mvp3.BaseBindingActivity
import zenvalor.ZenvaLorListPresenter
import zenvalor.ZenvaLorListUiModel
import zenvalor.ZenvaLorListView
import com.lorberix.mea.pegasus.ui.checkin.share.ShareInfoActivity
import com.renbefen.pegasus.R
import app.ui.binding.ZenvaLorListBinding
import extensions.setPageChangeListener
import animation.setTextKeepBounds
import app.extensions.setVisibility
import app.flow2.TextSpans
import app.flow2.TimeUtils
import javax.inject.Inject
import kotlin.math.roundToInt
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.model3.PgsPnrInfo
import nb0.e_2
import app.remoteconfig.RemoteConfig2
import app.util4.PriceUtils
import app.util4.orFalse

class ZenvaLorListActivity :
    BaseBindingActivity<ZenvaLorListView, ZenvaLorListPresenter, ZenvaLorListBinding>(),
    ZenvaLorListView {

    companion object {
        /**
         * Intent extra key under which the launcher must put the parcelable ZenvaLorListUiModel;
         * uiModel reads it back from here.
         */
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"
    }

    @Inject
    lateinit var injectedPresenter: ZenvaLorListPresenter

    override val activity: ZenvaLorListActivity
        get() = this

    override fun createPresenter(): ZenvaLorListPresenter = injectedPresenter

    private val textViewName
        get() = binding.activityZenvaLorTextviewName

    val carouselInfoTextView
        get() = binding.activityZenvaLorTextViewCarouselInfo

    val addToWalletButton
        get() = binding.activityZenvaLorListAddToGoogleWalletButton

    val shareButton
        get() = binding.activityZenvaLorListShareButton

    val pager: ViewPager
        get() = binding.activityZenvaLorListPager

    val indicator
        get() = binding.activityZenvaLorIndicator

    val announcementTextView
        get() = binding.activityZenvaLorTextviewAnnouncement

    val autoDeletionTextView
        get() = binding.activityZenvaLorListAutoDeletionTextView

    // Storage duration rounded to 1..3 decimals; whole numbers are shown without a fraction
    val deletionDurationText: String
        get() = PriceUtils.roundDecimals(
            num = TimeUtils.toMinutes(RemoteConfig2.barcodeStorageDuration),
            minDecimal = 1,
            maxDecimal = 3
        ).run {
            // For example, a rounded value of 2.0 becomes "2", while 1.5 stays "1.5".
            if (PriceUtils.isInteger(this)) roundToInt().toString() else toString()
        }

    override fun setTitle(title: String) {
        toolbarHelper().setTitle(title)
    }

    override fun setAnnouncement(announcementText: SpannableString?) {
        announcementTextView.setTextKeepBounds(announcementText)
    }

    override fun setPassengerName(name: String) {
        textViewName.text = name
    }

    /**
     * Read from the intent on every access rather than cached; it is null when the extra is
     * missing, and callers then fall back to an empty list and online behaviour.
     */
    override val uiModel: ZenvaLorListUiModel?
        get() = intent.getParcelableExtra(KEY_UI_MODEL)

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        presenter.loadInitialState()

        // The adapter is attached before the indicator is bound, so the indicator gets a pager
        // that already has its pages; a null uiModel gives zero pages, shows the share button and
        // hides the deletion notice.
        pager.setPageChangeListener { onPageSelected(index = it) }
        pager.adapter = pagerAdapter
        indicator.setViewPager(pager)
        bindAutoDeletionText(uiModel?.fromOfflineMode.orFalse())
        bindShareButton(uiModel?.fromOfflineMode.orFalse())
        addToWalletButton.setOnClickListener { onWalletClick(view = it) }
    }

    override fun inflateBinding(): ZenvaLorListBinding {
        return ZenvaLorListBinding.inflate(layoutInflater)
    }

    override fun setProgressVisible(visible: Boolean) {
        val iconId =
            if (LocalizationHelper.getCurrentLanguageTag() == "tr")
                R.drawable.add_to_google_wallet_wallet_button_tr
            else
                R.drawable.add_to_google_wallet_wallet_button_en

        addToWalletButton.setImageResource(iconId)
        addToWalletButton.setVisibility(visible)
    }

    override fun setSegmentSwitcherVisible(visible: Boolean) {
        carouselInfoTextView.setVisible(visible)
    }

    override fun showWalletPrompt() {
        e_2.a(
            this,
            e_2.b_2()
                .a(binding.tooltipAnchor, e_2.e_3.BOTTOM)
                .h(R.layout.tooltip_mobile_barcode_auto_save)
                .d("")
                .j(false)
                .b(e_2.d_2.h, 0L)
        ).a()
    }

    override fun setVoidResult(): Void? = null

    fun bindShareButton(isOffline: Boolean) {
        shareButton.setVisibility(isOffline.not())
        // The click listener is attached only when online, matching the visibility set just above.
        shareButton.takeIf { isOffline.not() }?.setOnClickListener {
            shareBarcode(view = it)
        }
    }

    fun bindAutoDeletionText(isOffline: Boolean) {
        // The duration phrase is built on its own so that the identical string can be found inside
        // the full sentence and set in bold, while the rest of the sentence keeps the regular
        // caption style.
        val deletionDuration = LocalizedStrings.getString(
            R.string.checkin_zenvaLor_deleteStoredBarcodes_deletionDuration_text,
            deletionDurationText
        )
        autoDeletionTextView.text = TextSpans.styleSubstrings(
            text = LocalizedStrings.getString(
                R.string.checkin_zenvaLor_storedBarcodes_autoDelete_text,
                deletionDuration
            ),
            regularStyle = R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
            stylesToApply =
                arrayOf(
                    Pair(
                        first = deletionDuration,
                        second = R.style.PGSTextAppearance_CaptionTitle_RobotoBold_GreyBase
                    )
                ),
            context = this
        )
        // The notice is shown only in offline mode.
        autoDeletionTextView.setVisibility(isOffline)
    }

    private fun onWalletClick(view: View?) {
        saveBarcode(view)
    }

    private fun onPageSelected(index: Int) {
        presenter.onSegmentSelected(index = index)
    }

    private fun shareBarcode(view: View?) {
        onNavigationEvent(
            event = ShareInfoActivity.createNavigationEvent(
                pgsPnrInfo = PgsPnrInfo(
                    recordLocator = uiModel?.uiModelList?.firstOrNull()?.pnrNo,
                    passengerName = uiModel?.uiModelList?.firstOrNull()?.passengerName
                )
            )
        )
    }

    private fun saveBarcode(view: View?) {
        presenter.addToGoogleWallet(
            zenvaLorListUiModel = uiModel?.uiModelList?.getOrNull(
                index = pager.currentItem
            )
        )
    }

    /**
     * Built on first access, which happens in onCreateContent, so the list is copied from uiModel
     * only once for the adapter.
     */
    val pagerAdapter: ZenvaLorPagerAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): ZenvaLorPagerAdapter {
        return ZenvaLorPagerAdapter(
            uiModelList = uiModel?.uiModelList.orEmpty().toCollection(java.util.ArrayList()),
            fragmentManager = supportFragmentManager
        )
    }
}
