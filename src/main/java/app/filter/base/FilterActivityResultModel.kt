/*
 * Groups a sorting type, the selected flight tag types, a screen navigation model and a currency
 * code into one value.
 */
package app.filter.base

import com.lorberix.mea.pegasus.api.model.FlightTagType

data class FilterActivityResultModel(val sortingType: String,
                                     val tagList: ArrayList<FlightTagType>,
                                     val screenNavigation: FilterScreenNavigationModel,
                                     val currencyCode: String
)
