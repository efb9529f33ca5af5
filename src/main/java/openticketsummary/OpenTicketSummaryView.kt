package openticketsummary

import mvp2.BackNavigationWarningHost

/**
 * The open ticket summary screen: the flights being opened, the passengers, and the button that
 * goes on to the amount.
 */
interface OpenTicketSummaryView : BackNavigationWarningHost
