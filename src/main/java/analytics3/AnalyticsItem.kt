/*
 * Gives every analytics item a default conversion of its product data into a Bundle of item_* keys
 * plus a price, handing each text field to putStringIfNotNull.
 */
package analytics3

import android.os.Bundle
import app.util4.BundleUtils
import app.util4.PriceUtils

sealed interface AnalyticsItem {
    val productData: AnalyticsProductData

    fun toBundle(): Bundle {
        val productData = productData
        val bundle = Bundle()
        BundleUtils.putStringIfNotNull(bundle, "item_id", productData.id)
        BundleUtils.putStringIfNotNull(bundle, "item_name", productData.name)
        BundleUtils.putStringIfNotNull(bundle, "item_category", productData.category)
        BundleUtils.putStringIfNotNull(bundle, "item_variant", productData.formatPassengerCount())
        BundleUtils.putStringIfNotNull(bundle, "item_brand", productData.brand)
        // Price is always written after passing through PriceUtils.orZero, unlike the conditional
        // string keys above.
        bundle.putDouble("price", PriceUtils.orZero(productData.price))
        return bundle
    }
}
