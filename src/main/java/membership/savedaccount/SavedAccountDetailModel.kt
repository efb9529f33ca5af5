/*
 * Describes which saved-account form to show, adult or child, and whether it adds or edits: a null
 * itemModel means add, otherwise edit. Each getter picks the add or edit value from AccountType on
 * that basis.
 */
package membership.savedaccount

import android.os.Parcelable
import app.membership.savedaccounts.AccountType
import app.savedaccounts.SavedAccountItemModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavedAccountDetailModel constructor(
    val type: AccountType,
    var itemModel: SavedAccountItemModel? = null,
) : Parcelable {

    fun getTitleResId(): Int {
        return if (itemModel == null) type.addTitleResId() else type.editTitleResId()
    }

    /**
     * Example: ADULT with an itemModel gives "SAVED_ACCOUNT_TYPE_ADULT_EDIT"; a new AccountType
     * constant needs its own branch for this when to compile.
     */
    fun getTypeKey(): String {
        return when (type) {
            AccountType.CHILD -> {
                when (itemModel) {
                    null -> "SAVED_ACCOUNT_TYPE_CHILD_ADD"
                    else -> "SAVED_ACCOUNT_TYPE_CHILD_EDIT"
                }
            }

            AccountType.ADULT -> {
                when (itemModel) {
                    null -> "SAVED_ACCOUNT_TYPE_ADULT_ADD"
                    else -> "SAVED_ACCOUNT_TYPE_ADULT_EDIT"
                }
            }
        }
    }

    fun getLabelResId(): Int {
        return if (itemModel == null) type.addLabelResId() else type.editLabelResId()
    }

    fun getDescriptionResId(): Int {
        return if (itemModel == null) type.addDescriptionResId() else type.editDescriptionResId()
    }
}
