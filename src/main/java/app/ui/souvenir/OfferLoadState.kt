package offer

/**
 * Where a CMS-driven offer image or content stands: still loading, loaded, or not found in the CMS.
 */
enum class OfferLoadState {
    LOADING,
    SUCCESS,
    CMS_NOT_FOUND
}
