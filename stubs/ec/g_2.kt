// Stands in for com.facebook.appevents.AppEventsLogger, renamed ec.g_2 by the original build.
package ec

typealias g_2 = com.facebook.appevents.AppEventsLogger
