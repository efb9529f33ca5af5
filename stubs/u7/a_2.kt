// Stands in for com.bumptech.glide.load.DataSource, renamed u7.a_2 by the original build.
package u7

typealias a_2 = com.bumptech.glide.load.DataSource
