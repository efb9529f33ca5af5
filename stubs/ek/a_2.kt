// Stands in for com.google.zxing.MultiFormatWriter, renamed ek.a_2 by the original build.
package ek

typealias a_2 = com.google.zxing.MultiFormatWriter
