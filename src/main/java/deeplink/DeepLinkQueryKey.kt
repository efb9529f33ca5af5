package deeplink

/**
 * The query parameters the app's links carry.
 */
enum class DeepLinkQueryKey(val key: String) {
    PNR("pnr"),
    SURNAME("surname"),
    COUPON_ID("couponId"),
    PORT_DEP("portDep"),
    PORT_ARR("portArr"),
    DATE_DEP("dateDep"),
    OFFSET_DEP("offsetDep"),
    DATE_RETURN("dateReturn"),
    OFFSET_RETURN("offsetReturn"),
    COUNT_ADULT("countAdult"),
    COUNT_CHILD("countChild"),
    COUNT_INFANT("countInfant"),
    COUNT_SOLDIER("countSoldier"),
    AFFILIATE_ID("affiliateId"),
    AFFILIATE_SUB_ID("affiliateSubId"),
    ACTIVATION_STRING("activationString"),
    NOT_ENROLLMENT("notEnrollment"),
    AUTO_SEARCH_ENABLED("autoSearchEnabled"),
    FLEXIBLE_SEARCH_SELECTED("flexibleSearchSelected"),
    SAS_SEGMENT_CODE("sasSegmentCode"),
    SIGN_UP_INVITATION_CODE("signUpInvitationCode"),
    CURRENCY("currency"),
    LANGUAGE("language")
}
