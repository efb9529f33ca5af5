/*
 * Defines the callbacks a screen implements to show, reset, advance and report the contact-chip
 * selection.
 */
package obnolio

interface ObnoLioView {

    fun setVisible(visible: Boolean)

    fun onReset()

    fun onNext()

    fun showSmartContacts(smartContacts: ArrayList<ObnoLioItemModel>, title: String)

    fun setAddButtonVisible(add: Boolean)

    fun onContactSelected(model: ObnoLioItemModel)
}
