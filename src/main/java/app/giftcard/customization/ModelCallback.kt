package app.giftcard.customization

import app.giftcard3.GiftCard

interface ModelCallback {
    /**
     * Receives a GiftCard model through a single callback.
     */
    fun onModel(model: GiftCard)
}
