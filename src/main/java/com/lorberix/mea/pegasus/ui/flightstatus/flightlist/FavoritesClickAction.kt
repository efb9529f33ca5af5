/*
 * A function object handed to the toolbar as its action. Invoking it, or calling
 * onFavoritesClicked directly, asks the presenter to open favorites.
 */
package com.lorberix.mea.pegasus.ui.flightstatus.flightlist

import flightstatus3.FlightStatusListPresenter

class FavoritesClickAction(private val presenter: FlightStatusListPresenter) :
    () -> Unit {
    override fun invoke() {
        onFavoritesClicked()
    }

    fun onFavoritesClicked() {
        presenter.openFavorites()
    }
}
