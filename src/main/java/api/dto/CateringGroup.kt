/*
 * Gson-mapped catering group pairing a translatable group name with its catering list; any field
 * absent from the JSON stays null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CateringGroup(

    @SerializedName("groupName")
    var groupName: TranslatableString? = null,

    @SerializedName("cateringList")
    var cateringList: List<Catering>? = null,
)
