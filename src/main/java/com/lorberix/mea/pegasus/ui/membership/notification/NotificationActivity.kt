/*
 * Shows the user's notifications in a recycler view backed by a lazily created
 * NotificationAdapter, with an injected NotificationPresenter driving the screen through the
 * NotificationView callbacks. onCreate sets up the toolbar, attaches the adapter and layout
 * manager, and wires the error view's button. Only then does it ask the presenter to load, so the
 * list views exist before any data arrives. The presenter pushes rows in through updateList and
 * removals through removeNotificationView, and taps on a row's remove control come back through
 * onNotificationSelected. Leaving by back or up first calls NotificationRepository.openInsider.
 */
package com.lorberix.mea.pegasus.ui.membership.notification

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import animation.setVisible
import app.dialog.ActionButtonDetails
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.mvp3.BaseActivity
import app.notifications.NotificationAdapter
import app.notifications.NotificationListener
import app.notifications.NotificationPresenter
import app.notifications.NotificationView
import butterknife.BindView
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R
import insider.notification.NotificationInfo
import insider.notification.NotificationRepository
import javax.inject.Inject
import skeleton.SkeletonLoader
import skeleton.SkeletonLoaderBuilder

class NotificationActivity : NotificationBaseActivity(),
    NotificationView, NotificationListener {

    @Inject
    lateinit var injectedPresenter: NotificationPresenter

    /**
     * Returns the field-injected instance, so injection must happen before the base class asks for
     * a presenter; reading the lateinit field earlier throws UninitializedPropertyAccessException.
     */
    override fun createPresenter(): NotificationPresenter {
        return injectedPresenter
    }

    override fun getLayoutResId(): Int = R.layout.activiy_notification

    override fun createFragment(): Nothing? = null

    /**
     * Calls NotificationRepository on every back press, before the base class decides, whether or
     * not the press ends up intercepted.
     */
    override fun shouldInterceptBack(): Boolean {
        NotificationRepository.openInsider()
        return super.shouldInterceptBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setTitle(R.string.pushNotifications_notificationScreen_title)
            .setRightAction(R.drawable.ic_icon_delete_24) {
                presenter.onRetryClicked()
            }

        setupRecyclerView()
        setupActionButtonListener()

        // Loading starts last, so the adapter is already attached when the presenter calls
        // updateList.
        presenter.loadNotifications()
    }

    override fun updateList(
        notificationList: List<NotificationInfo>,
        drawableList: List<Drawable>?
    ) {
        adapter.updateNotifications(notificationList, drawableList)
    }

    /**
     * The empty state appears only when this removal leaves the adapter with no notifications;
     * otherwise the recycler view stays shown.
     */
    override fun removeNotificationView(model: NotificationInfo) {
        adapter.removeNotification(model)
        if (adapter.isNotificationListEmpty()) {
            showEmptyState()
        }
    }

    override fun showLoadingState() {
        toolbar.setLoading(false)
        // Overlays three placeholder rows built from the skeleton item layout on the recycler
        // view. The loader is kept so hideProgress can hide it, and a later call replaces the
        // stored reference.
        skeletonLoader =
            SkeletonLoaderBuilder.create(recyclerViewNotifications)
                .setAdapter(adapter)
                .setLayout(R.layout.skeleton_list_item_notification)
                .setCount(3)
                .build()
    }

    override fun hideProgress() {
        toolbar.setLoading(true)
        // The null check skips hiding when showLoadingState has not built a skeleton yet.
        skeletonLoader?.hide()
    }

    private fun setupRecyclerView() {
        recyclerViewNotifications.run {
            // The qualified this selects the activity's lazy adapter rather than the RecyclerView
            // property being assigned; this first read creates the adapter.
            adapter = this@NotificationActivity.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Hides the list and shows the error view, whose action button was wired in
     * setupActionButtonListener to open the home page.
     */
    override fun showEmptyState() {
        toolbar.setLoading(false)
        recyclerViewNotifications.setVisible(false)
        errorView.setVisible(true)
    }

    override fun showErrorState() {
        generalDialogBuilder.showGeneralInteractiveDialog {
            buildRemoveAllDialog(this)
        }
    }

    /**
     * Fills the builder handed in by showGeneralInteractiveDialog with a tag, message, image and
     * two buttons: a primary labelled delete all and a secondary labelled cancel, each with the
     * numeric id passed first to ActionButtonDetails. It returns the same builder.
     */
    @Suppress("MagicNumber")
    private fun buildRemoveAllDialog(dialogBuilder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        dialogBuilder.setDialogTag("TAG_NOTIFICATION_REMOVE_ALL")
        dialogBuilder.setMessage(LocalizedStrings.getString(R.string.pushNotifications_notificationScreen_popup_message))
        dialogBuilder.setMainImageResId(R.drawable.ic_icon_pop_up_info)
        dialogBuilder.setPrimaryActionButtonDetails(ActionButtonDetails(23, LocalizedStrings.getString(R.string.general_deleteAll_button)))
        return dialogBuilder.setSecondaryActionButtonDetails(
            ActionButtonDetails(
                -5,
                LocalizedStrings.getString(R.string.general_cancel_button)
            )
        )
    }

    override fun isViewActive(): Boolean {
        return recyclerViewNotifications.adapter !is NotificationAdapter
    }

    /**
     * Forwarded unchanged to the presenter, which owns the deletion.
     */
    override fun onNotificationSelected(model: NotificationInfo) {
        presenter.deleteNotification(model)
    }

    /**
     * Runs on every resume, including the first one after onCreate, so the presenter is told each
     * time the screen comes to the foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.openNotificationsScreen()
    }

    /**
     * Like shouldInterceptBack, informs NotificationRepository before the base handles up
     * navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        NotificationRepository.openInsider()
        return super.onSupportNavigateUp()
    }

    private fun setupActionButtonListener() {
        errorView.setActionButtonClickListener {
            presenter.openHomePage()
        }
    }

    @BindView(R.id.recyclerViewNotifications)
    lateinit var recyclerViewNotifications: PGSRecyclerView

    @BindView(R.id.errorView)
    lateinit var errorView: PGSErrorView

    /**
     * Created on first access with an empty list and this activity as its NotificationListener for
     * row actions.
     */
    val adapter: NotificationAdapter by lazy {
        NotificationAdapter(arrayListOf(), this)
    }

    /**
     * Null until showLoadingState builds it.
     */
    private var skeletonLoader: SkeletonLoader? = null

    companion object {

        /**
         * Navigation event that targets this activity class.
         */
        fun buildConfig(): ActivityNavigationEvent =
            ActivityNavigationEvent(NotificationActivity::class.java)
    }
}
