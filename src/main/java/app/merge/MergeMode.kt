/*
 * Declares three distinct modes, with no behaviour attached to them here.
 */
package app.merge

enum class MergeMode {
  MergeIfPossible,

  ClearHistory,

  NeverMerge
}
