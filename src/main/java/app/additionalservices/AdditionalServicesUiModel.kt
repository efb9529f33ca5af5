package app.additionalservices

/**
 * A row of the additional services list: an internal service or the strip of external services.
 */
interface AdditionalServicesUiModel
