/*
 * Callback that requests a booking search by PNR and surname.
 */
package app.cards

interface PnrSearchListener {
  fun searchByPnr(pnr: String, surname: String)
}
