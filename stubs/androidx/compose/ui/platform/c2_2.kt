// Stands in for androidx.compose.ui.platform.InspectorInfo, renamed c2_2 by the original build.
package androidx.compose.ui.platform

typealias c2_2 = InspectorInfo
