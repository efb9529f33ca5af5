/*
 * Describes one action button of a flow, holding its label, an optional activity class to open,
 * optional data to pass along and whether to clear the back stack. bind shows the label on a
 * PGSButton and installs a click handler. A click either finishes the hosting activity or builds
 * an ActivityNavigationEvent and hands it to the caller's callback. The model is Parcelable so it
 * can travel inside bundles, and writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package app.flow.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.flow2.findHost
import app.navigation5.ActivityNavigationEvent
import animation.setVisible
import com.dynatrace.android.callback.Callback
import com.lorberix.mea.pegasus.ui.common.PGSButton

data class FlowActionButtonUIModel(
    val navigationClass: Class<*>? = null,
    val text: String = "",
    val navigationData: Parcelable? = null,
    val clearBackStack: Boolean = false
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them: class, text, nested parcelable, then
     * the boolean stored as an int; text is asserted non-null, which holds for parcels written by
     * this class since text is never null.
     */
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readSerializable() as Class<*>?,
        parcel.readString()!!,
        parcel.readParcelable(FlowActionButtonUIModel::class.java.classLoader),
        parcel.readInt() != 0
    ) {
    }

    /**
     * Each call replaces any earlier click listener on the button, so the button always acts on
     * the model bound last.
     */
    fun bind(button: PGSButton, handleNavigation: (ActivityNavigationEvent) -> Unit) {
        button.setVisible(true)
        button.setText(text)
        button.setOnClickListener(View.OnClickListener { view ->
            Callback.onClick_enter(view)
            // The finally block makes onClick_exit run even when navigation throws, so every enter
            // call is paired with an exit.
            try {
                onButtonClick(button, handleNavigation)
            } finally {
                Callback.onClick_exit()
            }
        })
    }

    private fun onButtonClick(
        button: PGSButton,
        handleNavigation: (ActivityNavigationEvent) -> Unit
    ) {
        // Without a navigation target the button just closes the hosting activity
        if (navigationClass == null) {
            button.context.findHost()?.finish()
            return
        }
        val navigationInfo = Bundle()
        // With no navigationData the bundle is still passed, just empty.
        navigationData?.let { navigationInfo.putParcelable("KEY_UI_MODEL", it) }
        // clearBackStack true gives NEW_TASK or CLEAR_TASK, starting the target in a fresh task
        // with earlier activities removed; otherwise null leaves the choice of flags to the
        // handler.
        val flags: Int? = if (clearBackStack) {
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        } else {
            null
        }
        handleNavigation(
            ActivityNavigationEvent(
                clazz = navigationClass,
                bundle = navigationInfo,
                flags = flags
            )
        )
    }

    /**
     * Order must mirror the Parcel constructor exactly, or every later field is read from the
     * wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(navigationClass)
        parcel.writeString(text)
        parcel.writeParcelable(navigationData, flags)
        parcel.writeInt(if (clearBackStack) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlowActionButtonUIModel> {
        override fun createFromParcel(parcel: Parcel): FlowActionButtonUIModel {
            return FlowActionButtonUIModel(parcel)
        }

        override fun newArray(size: Int): Array<FlowActionButtonUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
