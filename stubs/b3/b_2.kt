// Stands in for androidx.core.graphics.BlendModeCompat (obfuscated as b3.b_2).
package b3

typealias b_2 = androidx.core.graphics.BlendModeCompat
