/*
 * Callback reporting, per ad spot ID, whether a real ad finished loading.
 */
package app.cards

interface AdLoadCallback {
  fun onAdLoadResult(spotId: String, loaded: Boolean)
}
