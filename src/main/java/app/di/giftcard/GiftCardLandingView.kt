/*
 * View contract for the gift card landing screen; adds no members.
 */
package app.di.giftcard

import mvp2.BackNavigationWarningHost

interface GiftCardLandingView : BackNavigationWarningHost
