/*
 * Marker view type for HomeRedirectPresenter, declaring nothing beyond BackNavigationWarningHost.
 */
package app.masterpass4

import mvp2.BackNavigationWarningHost

interface HomeRedirectView : BackNavigationWarningHost
