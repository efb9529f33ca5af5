// Stands in for com.google.zxing.common.BitMatrix, renamed gk.b_2 by the original build.
package gk

typealias b_2 = com.google.zxing.common.BitMatrix
