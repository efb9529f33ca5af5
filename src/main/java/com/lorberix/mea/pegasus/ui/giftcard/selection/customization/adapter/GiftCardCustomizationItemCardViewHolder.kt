/*
 * Binds the card item: a theme pager with matching tabs, a title showing the current theme's
 * label, and a message field. Page selection writes model.selectedGiftCardTheme, updates the title
 * and records an analytics event; typed text is copied into model.giftMessage through an Rx
 * subscription handed to addTo.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.customization.adapter

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import analytics2.AnalyticsTracker
import butterknife.BindView
import app.cards.DisposingViewHolder
import com.dynatrace.android.callback.Callback
import com.google.android.material.tabs.TabLayout
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flow2.ScreenMetrics
import giftcard.customization.GiftCardCustomizationItemCardModel
import giftcard.customization.GiftCardThemePagerAdapter
import app.giftcard3.GiftTheme
import app.localization.LocalizedStrings
import com.jakewharton.rxbinding2.widget.textChanges
import sa0.b_2

class GiftCardCustomizationItemCardViewHolder(parentView: ViewGroup) : DisposingViewHolder(parentView, R.layout.list_item_giftcard_card), ViewPager.OnPageChangeListener {

    @BindView(R.id.list_item_giftcard_card_tab_layout)
    lateinit var tabLayout: TabLayout
    @BindView(R.id.list_item_giftcard_card_view_pager)
    lateinit var viewPager: ViewPager
    @BindView(R.id.list_item_giftcard_card_input_view_message)
    lateinit var inputViewMessage: PGSInputView
    @BindView(R.id.list_item_giftcard_card_text_view_title)
    lateinit var textViewTitle: PGSTextView

    /**
     * Nullable so onPageSelected before any bind does nothing.
     */
    var model: GiftCardCustomizationItemCardModel? = null

    fun bind(model: GiftCardCustomizationItemCardModel) {
        this.model = model
        viewPager.run {
            adapter = GiftCardThemePagerAdapter(model.giftCardThemes)
            // Removing first keeps a rebound holder from being registered twice, which would
            // double every page callback and analytics event.
            removeOnPageChangeListener(this@GiftCardCustomizationItemCardViewHolder)
            addOnPageChangeListener(this@GiftCardCustomizationItemCardViewHolder)
            offscreenPageLimit = 2
            // A negative margin pulls neighbouring pages together so they overlap; on a 1080 px
            // screen, 1080 × -0.18 = -194.4, truncated to -194 px.
            pageMargin = (ScreenMetrics.getScreenWidth(context) * -0.18f).toInt()
        }

        tabLayout.setupWithViewPager(viewPager)
        // Needs at least one theme. selectedGiftCardTheme is not written here; it changes only in
        // onPageSelected.
        textViewTitle.text = getThemeLabel(model.giftCardThemes[0])
        AnalyticsTracker.trackGiftCard("Customize GiftCard - Theme Message - Suggested", textViewTitle.text.toString())
        // Each bind subscribes again. RxBinding's textChanges emits the field's current text on
        // subscribe, so giftMessage takes the field's content at once.
        addTo(b_2.adapt(inputViewMessage.editText.textChanges().subscribe { model.giftMessage = it.toString() }))
    }

    private fun getThemeLabel(it: GiftTheme): String {
        // A null name falls back to the placeholder; otherwise the name is used as the lookup key.
        return if (it.name == null) LocalizedStrings.getString(R.string.giftCard_themeName_placeholder_label)
        else LocalizedStrings.getString(it.name)
    }

    /**
     * Required by the listener interface; scroll progress is not used.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The Dynatrace enter and exit calls bracket the handler, and finally guarantees the exit
        // even if the body throws.
        Callback.onPageSelected_enter(position)
        try {
            model?.giftCardThemes?.let {
                // position indexes the themes list directly, so the pager's pages must match
                // model.giftCardThemes one to one.
                model?.selectedGiftCardTheme = it[position]
                textViewTitle.text = getThemeLabel(it[position])
                AnalyticsTracker.trackGiftCard("Customize GiftCard - Theme Message - Suggested", getThemeLabel(it[position]))
            }
        } finally {
            Callback.onPageSelected_exit()
        }
    }

    /**
     * Required by the listener interface; scroll state is not used.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }
}
