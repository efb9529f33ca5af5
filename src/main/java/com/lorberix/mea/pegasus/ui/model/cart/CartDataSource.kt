/*
 * Saves the cart, a list of SSRCartItem entries, as JSON under one key in its own preference
 * store. The store is opened only on first use. Each save replaces the whole list. A read returns
 * the caller's default when nothing is stored, and both clearCart and reset delete the key.
 */
package com.lorberix.mea.pegasus.ui.model.cart

import app.preferences.Resettable
import app.storage.JsonPreferenceStore
import app.context.AppContextProvider
import com.google.gson.reflect.TypeToken
import com.lorberix.mea.pegasus.ui.model.SSRCartItem

class CartDataSource : Resettable {
    private val preferences: Lazy<JsonPreferenceStore> = lazy { createPreferences() }

    private fun createPreferences(): JsonPreferenceStore {
        val appContext = AppContextProvider.getContext().applicationContext
        return JsonPreferenceStore(appContext, PREF_NAME_CART_INFO)
    }

    fun clearCart() {
        preferences.value.removeJsonValue(KEY_CART_INFO)
    }

    fun getSsrCart(defValue: ArrayList<SSRCartItem>): ArrayList<SSRCartItem> {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal would lose, so the JSON decodes back into SSRCartItem objects.
        val returnType = object : TypeToken<ArrayList<SSRCartItem>>() {}.type
        return preferences.value.getJsonValue(KEY_CART_INFO, defValue, returnType)
    }

    override fun reset() {
        preferences.value.removeJsonValue(KEY_CART_INFO)
    }

    fun saveSsrCart(ssrCart: ArrayList<SSRCartItem>) {
        preferences.value.putJsonValue(KEY_CART_INFO, ssrCart)
    }

    companion object {
        private const val PREF_NAME_CART_INFO = "PREF_NAME_CART_INFO"
        private const val KEY_CART_INFO = "KEY_CART_INFO"
    }
}
