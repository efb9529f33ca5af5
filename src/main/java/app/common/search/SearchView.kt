/*
 * Lets a search screen show a list of items and close itself.
 */
package app.common.search

import mvp2.BackNavigationWarningHost

interface SearchView : BackNavigationWarningHost {
    fun showItems(itemList: List<SearchItem>, updateState: Boolean)
    fun close()
}
