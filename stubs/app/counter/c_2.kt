// Stands in for kotlinx.collections.immutable.internal.EndOfChain, relocated by the original build
// as app.counter.c_2: the marker for a missing neighbour in a persistent ordered set.
package app.counter

object c_2
