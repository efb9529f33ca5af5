/*
 * Shows one passenger or contact entry as a collapsible card: the header carries an icon, title,
 * subtitle and arrow, and the body is the inner view held by PGSExpandableView. Most of the state
 * lives in the PassengerInfoItem model; expanded, enabled, shown, validity, title and icon are
 * written there and then mirrored in the header. The card registers itself for expand and collapse
 * callbacks, which update the model, arrow and subtitle and notify the RemovableItemListener.
 * Validation, contacts and scrolling are forwarded to the body whenever it is a PassengerView.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.expandableview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.cardview.widget.CardView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import animation.setTextKeepBounds
import app.contact.ExpandableContactView
import app.contact.ExpandablePassengerView
import app.contact.IconType
import app.contact.PassengerInfoItem
import app.contact.PassengerView
import app.contact.RemovableItemListener
import app.util4.isTrue
import obnolio.ObnoLioItemModel
import ui.animation.AnimationHelper2 as AnimationHelper

class PassengerInfoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, model: PassengerInfoItem
) : CardView(context, attrs, defStyleAttr), MTSExpandableView.ExpandableViewListener, ExpandablePassengerView {
    @BindView(R.id.layout_passenger_info_item_expandable_view)
    lateinit var expandableView: PGSExpandableView
    @BindView(R.id.layout_passenger_info_item_header_text_view_title)
    lateinit var textViewTitle: PGSTextView
    @BindView(R.id.layout_passenger_info_item_header_image_view_icon)
    lateinit var imageViewIcon: PGSImageView
    @BindView(R.id.layout_passenger_info_item_header_text_view_subtitle)
    lateinit var textViewSubtitle: PGSTextView
    @BindView(R.id.layout_passenger_info_item_header_image_view_arrow)
    lateinit var imageViewArrow: PGSImageView

    /**
     * Still null while init runs, because setListener can only be called after construction, so
     * the state changes made by bindModel reach no listener.
     */
    private var listener: RemovableItemListener? = null
    /**
     * Kept as one object and changed in place by the setters below.
     */
    var model: PassengerInfoItem = model

    init {
        // Inflating and binding come first because the lateinit header views and expandableView
        // are only assigned by ButterKnife.bind.
        View.inflate(context, R.layout.layout_passenger_info_item, this)
        ButterKnife.bind(this)
        useCompatPadding = true
        expandableView.addExpandListener(this)
        bindModel(model)
    }

    override fun getExpandableView(): PassengerView? {
        // If the body isn't a PassengerView, the delegating methods below do nothing; showResult
        // makes its own cast to ExpandableContactView.
        return expandableView.expandableView as? PassengerView
    }

    override fun validate(showError: Boolean): Boolean {
        return getExpandableView()?.validate(showError).isTrue()
    }

    override fun showResult(success: Boolean) {
        (expandableView.expandableView as? ExpandableContactView)?.showSaveResult(
            success
        )
    }

    override fun setAddVisible(visible: Boolean) {
        getExpandableView()?.setAddEnabled(visible)
    }

    override fun addContact(row: ObnoLioItemModel) {
        getExpandableView()?.addContact(row)
    }

    override fun clearContacts() {
        getExpandableView()?.clearContacts()
    }

    override fun getInfoItemModel(): PassengerInfoItem {
        return model
    }

    override fun getViewToScroll(): View {
        // Falls back to the whole card when the body offers no scroll target.
        return getExpandableView()?.getViewToScroll() ?: this
    }

    override fun setExpanded(expanded: Boolean, scrollToContent: Boolean) {
        AnimationHelper.animateExpandArrow(imageViewArrow, expanded)
        if (expanded) {
            // A true scrollToContent picks the immediate expand or collapse, and false picks the
            // regular expand() or collapse().
            expandOrCollapseContent(scrollToContent)
        } else {
            collapse(scrollToContent)
        }
    }

    /**
     * Overrides View.isShown, so callers get the model's shown flag, which onExpand sets, instead
     * of the view's on-screen visibility.
     */
    override fun isShown(): Boolean {
        return model.shown
    }

    override fun setSubtitle(subtitle: String?) {
        textViewSubtitle.setTextKeepBounds(subtitle)
    }

    override fun setValid(validity: Boolean) {
        model.valid = validity
        updateIcon()
    }

    override fun setItemEnabled(enabled: Boolean) {
        model.enabled = enabled
        updateIcon()
        // Besides swapping the icon, this enables or disables the header's child views and the
        // header view itself.
        AnimationHelper.setViewsEnabled(enabled, expandableView.headerView)
        expandableView.headerView.isEnabled = enabled
    }

    override fun onCollapse(view: View) {
        AnimationHelper.animateExpandArrow(imageViewArrow, false)
        model.expanded = false
        updateIcon()
        // The subtitle shows only while the card is expanded: it is cleared here and restored from
        // model.subtitle in onExpand.
        setSubtitle(null)
        getExpandableView()?.refresh()
    }

    override fun onExpand(view: View) {
        AnimationHelper.animateExpandArrow(imageViewArrow, true)
        model.expanded = true
        // Each expansion asks the listener to remove the item at the model's index, and only then
        // marks the card as shown.
        listener?.removeItemAt(model.index)
        model.shown = true
        setSubtitle(model.subtitle)
        updateIcon()
    }

    @OnClick(R.id.layout_passenger_info_item_header_layout_click_handler)
    fun onItemHeaderClick() {
        // A disabled card doesn't expand; the click goes to the listener's notifyChanged instead.
        // An enabled card passes it on as a click on the header view.
        if (!model.enabled) {
            listener?.notifyChanged()
        } else {
            expandableView.headerView.performClick()
        }
    }

    fun bindModel(model: PassengerInfoItem) {
        // The parameter shadows the property: values are read from the argument, while
        // setItemEnabled writes into the property, which is the same object when called from init.
        imageViewIcon.setImageResource(model.iconDrawable)
        textViewTitle.setText(model.title)
        // The initial expanded state and the enabling come from the model.
        setExpanded(model.expanded, true)
        setItemEnabled(model.enabled)
    }

    fun expandOrCollapseContent(scrollToContent: Boolean) {
        if (scrollToContent) {
            expandableView.expandImmediately()
        } else {
            expandableView.expand()
        }
    }

    override fun collapse(scrollToHeader: Boolean) {
        if (scrollToHeader) {
            expandableView.collapseImmediately()
        } else {
            expandableView.collapse()
        }
    }

    fun setIconResource(resId: Int) {
        // The resource is recorded in the model as well as displayed.
        model.iconDrawable = resId
        imageViewIcon.setImageResource(resId)
    }

    fun updateIcon() {
        // A passenger's and the contact's card each have an active and a disabled icon.
        val contact = model.iconType == IconType.CONTACT
        // The icon depends on two inputs, enabled and iconType. For example, a disabled card with
        // iconType CONTACT gets ic_contact_item_disabled, and any iconType other than CONTACT uses
        // the passenger drawables.
        setIconResource(if (model.enabled) {
            if (contact) R.drawable.ic_contact_item_active else R.drawable.ic_passenger_item_active
        } else {
            if (contact) R.drawable.ic_contact_item_disabled else R.drawable.ic_passenger_item_disabled
        })
    }

    fun setListener(listener: RemovableItemListener) {
        this.listener = listener
    }

    override fun setTitle(title: String) {
        // The title is stored in the model as well as shown in the header.
        model.title = title
        textViewTitle.text = title
    }
}
