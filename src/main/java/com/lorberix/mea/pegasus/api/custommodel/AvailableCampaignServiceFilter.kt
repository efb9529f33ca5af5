package com.lorberix.mea.pegasus.api.custommodel

/**
 * The service filter the campaign list is asked for, sent by name; NONE asks for no campaigns.
 */
enum class AvailableCampaignServiceFilter {
    NONE,
    BOOKING,
    SSR,
    CHECKIN,
}
