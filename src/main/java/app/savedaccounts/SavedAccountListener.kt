/*
 * Callbacks fired when a saved account item is selected or deleted.
 */
package app.savedaccounts

interface SavedAccountListener {

    fun onSavedAccountSelected(model: SavedAccountItemModel)

    fun onSavedAccountDeleted(model: SavedAccountItemModel)

}
