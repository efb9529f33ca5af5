/*
 * Defines the home menu's entries as a sealed, parcelable set of two singleton objects. Each
 * object overrides equals so any instance of its own type matches, pairs that with a fixed hash
 * code, and gives toString a short label.
 */
package com.lorberix.mea.pegasus.ui.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class HomeMenuItem : Parcelable {

    @Parcelize
    object QuateTixItem : HomeMenuItem() {
        override fun equals(other: Any?): Boolean {
            return this === other || other is QuateTixItem
        }

        override fun hashCode(): Int {
            return 852976227
        }

        override fun toString(): String {
            return "QuateTix"
        }
    }

    @Parcelize
    object BestDealsItem : HomeMenuItem() {
        override fun equals(other: Any?): Boolean {
            return this === other || other is BestDealsItem
        }

        override fun hashCode(): Int {
            return 1674709396
        }

        override fun toString(): String {
            return "BestDeals"
        }
    }

}
