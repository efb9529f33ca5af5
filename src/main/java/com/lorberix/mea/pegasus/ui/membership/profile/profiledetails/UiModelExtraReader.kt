/*
 * Serves as a delegate getter that reads the ProfileDetailsUIModel from hostActivity's intent
 * extras under key and ignores thisRef. A missing extra throws NullPointerException. A parcelable
 * of another type fails the cast with ClassCastException.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.membership.profile.ProfileDetailsUIModel
import kotlin.reflect.KProperty

class UiModelExtraReader(
    private val hostActivity: FragmentActivity,
    private val key: String
) : (FragmentActivity, KProperty<*>) -> ProfileDetailsUIModel {

    override fun invoke(thisRef: FragmentActivity, property: KProperty<*>): ProfileDetailsUIModel {
        val parcelable = hostActivity.intent.extras?.getParcelable<Parcelable>(key)
            ?: throw NullPointerException("null cannot be cast to non-null type com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsUIModel")
        return parcelable as ProfileDetailsUIModel
    }
}
