/*
 * Carries customer identity, contact fields and custom attributes for Gson, with each property
 * bound by @SerializedName to a snake_case JSON key.
 */
package app.widget2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so partial JSON still builds an instance.
 */
data class Customer(
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("external_id")
    val externalId: String? = null,
    @Expose
    @SerializedName("node_id")
    val nodeId: String? = null,
    @Expose
    @SerializedName("email")
    val email: String? = null,
    @Expose
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @Expose
    @SerializedName("custom_attrs")
    val customAttrs: HashMap<String, Any>? = null,
)
