// Stands in for com.bumptech.glide.load.engine.GlideException, renamed x7.q_2 by the original build.
package x7

typealias q_2 = com.bumptech.glide.load.engine.GlideException
