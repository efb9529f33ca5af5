/*
 * Contract for a flow step; the selection presenter asks isComplete before any forward page move.
 */
package app.giftcard.di

interface GiftCardStepListener {
	fun isComplete(): Boolean
	fun onComplete()
}
