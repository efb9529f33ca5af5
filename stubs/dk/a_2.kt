// Stands in for com.google.zxing.BarcodeFormat, renamed dk.a_2 by the original build.
package dk

typealias a_2 = com.google.zxing.BarcodeFormat
