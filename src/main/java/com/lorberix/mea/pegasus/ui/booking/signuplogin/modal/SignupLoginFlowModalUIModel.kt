/*
 * Parcelable wrapper that carries a SignupLoginState, defaulting to EmptyState, through intent
 * extras.
 */
package com.lorberix.mea.pegasus.ui.booking.signuplogin.modal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignupLoginFlowModalUIModel(
    val state: SignupLoginState = SignupLoginState.EmptyState
) : Parcelable
