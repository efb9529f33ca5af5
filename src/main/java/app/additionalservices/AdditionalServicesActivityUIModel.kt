/*
 * Wraps the ordered list of items the additional services screen displays; the list is empty by
 * default.
 */
package app.additionalservices

data class AdditionalServicesActivityUIModel(val serviceUIModels: List<AdditionalServicesUiModel> = emptyList())
