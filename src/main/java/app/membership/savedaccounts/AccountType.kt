package app.membership.savedaccounts

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renbefen.pegasus.R

/**
 * The two kinds of saved accounts: the member's frequent adult passengers (member contacts) and
 * the child accounts linked to the member. The id travels in the saved-accounts screen's extras;
 * the profile details screen sends the position in values() instead.
 * Each kind names its own texts: the add and edit screens' titles, labels and descriptions, and
 * the remove dialog's title, message and success title, and the list screen's texts (with and
 * without accounts). presenterKey picks the list screen's presenter.
 */
enum class AccountType(
    val typeId: Int,
    @StringRes private val addTitle: Int,
    @StringRes private val editTitle: Int,
    @StringRes private val addLabel: Int,
    @StringRes private val addDescription: Int,
    @StringRes private val editDescription: Int,
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int,
    @StringRes val successTitleResId: Int,
    val presenterKey: String,
    @StringRes val screenTitleResId: Int,
    @StringRes val infoTextResId: Int,
    @StringRes val addTextResId: Int,
    @DrawableRes val emptyImageResId: Int,
    @StringRes val emptyInfoTextResId: Int,
    @StringRes val emptyAddTextResId: Int,
    @StringRes val emptyCheckInfoPrimaryTextResId: Int,
    @StringRes val emptyCheckInfoSecondaryTextResId: Int,
    @StringRes val checkInfoPrimaryTextResId: Int,
    @StringRes val checkInfoSecondaryTextResId: Int,
) {
    ADULT(
        0,
        R.string.pegasusPlus_membership_accountSettings_options_addAdultAccount_title,
        R.string.pegasusPlus_membership_accountSettings_options_editAdultAccount_title,
        R.string.pegasusPlus_membership_accountSettings_options_addAdultAccount_successMessage,
        R.string.pegasusPlus_membership_accountSettings_options_addAdultAccount_description,
        R.string.pegasusPlus_membership_accountSettings_options_editAdultAccount_description,
        R.string.pegasusPlus_membership_accountSettings_options_removeAdultAccount_title,
        R.string.pegasusPlus_membership_accountSettings_options_removeAdultAccount_message,
        R.string.pegasusPlus_membership_accountSettings_options_removeAdultAccount_successMessage,
        "SAVED_ACCOUNTS_TYPE_ADULT",
        R.string.pegasusPlus_membership_accountSettings_options_adultAccounts_title,
        R.string.pegasusPlus_membership_accountSettings_options_adultAccounts_info_text,
        R.string.pegasusPlus_membership_accountSettings_options_adultAccounts_add_button,
        R.drawable.ic_passenger,
        R.string.pegasusPlus_membership_accountSettings_options_adultAccounts_empty_info_text,
        R.string.pegasusPlus_membership_accountSettings_options_adultAccounts_empty_add_button,
        R.string.pegasusPlus_membership_accountSettings_options_adultAccounts_emptyCheckInfo_primary_text,
        R.string.pegasusPlus_membership_accountSettings_options_adultAccounts_emptyCheckInfo_secondary_text,
        R.string.pegasusPlus_membership_accountSettings_options_adultAccounts_checkInfo_primary_text,
        R.string.pegasusPlus_membership_accountSettings_options_adultAccounts_checkInfo_secondary_text,
    ),
    CHILD(
        1,
        R.string.pegasusPlus_membership_accountSettings_options_addChildAccount_title,
        R.string.pegasusPlus_membership_accountSettings_options_editChildAccount_title,
        R.string.pegasusPlus_membership_accountSettings_options_addChildAccount_successMessage,
        R.string.pegasusPlus_membership_accountSettings_options_addChildAccount_description,
        R.string.pegasusPlus_membership_accountSettings_options_editChildAccount_description,
        R.string.pegasusPlus_membership_accountSettings_options_removeChildAccount_title,
        R.string.pegasusPlus_membership_accountSettings_options_removeChildAccount_message,
        R.string.pegasusPlus_membership_accountSettings_options_removeChildAccount_successMessage,
        "SAVED_ACCOUNTS_TYPE_CHILD",
        R.string.pegasusPlus_membership_accountSettings_options_childAccounts_title,
        R.string.pegasusPlus_membership_accountSettings_options_childAccounts_info_text,
        R.string.pegasusPlus_membership_accountSettings_options_childAccounts_add_button,
        R.drawable.ic_passenger,
        R.string.pegasusPlus_membership_accountSettings_options_childAccounts_empty_info_text,
        R.string.pegasusPlus_membership_accountSettings_options_childAccounts_empty_add_button,
        R.string.pegasusPlus_membership_accountSettings_options_childAccounts_emptyCheckInfo_primary_text,
        R.string.pegasusPlus_membership_accountSettings_options_childAccounts_emptyCheckInfo_secondary_text,
        R.string.pegasusPlus_membership_accountSettings_options_childAccounts_checkInfo_primary_text,
        R.string.pegasusPlus_membership_accountSettings_options_childAccounts_checkInfo_secondary_text,
    );

    /** The id other screens pass when they open the saved-accounts list. */
    val value: Int
        get() = typeId

    fun addTitleResId(): Int = addTitle

    fun editTitleResId(): Int = editTitle

    fun addLabelResId(): Int = addLabel

    /** Both kinds share the edit success message. */
    fun editLabelResId(): Int = R.string.pegasusPlus_membership_accountSettings_options_edit_successMessage

    fun addDescriptionResId(): Int = addDescription

    fun editDescriptionResId(): Int = editDescription
}
