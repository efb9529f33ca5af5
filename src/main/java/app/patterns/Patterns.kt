package app.patterns

/** Matches every character that is not a letter, a digit or white space. */
val textFilterRegex = Regex("[^\\p{L}\\p{N}\\s]")

/** Matches every character that is not a letter. */
val charFilterRegex = Regex("[^\\p{L}]")

/** Matches every character that is neither a letter nor white space. */
val charAndWhitespaceFilterRegex = Regex("[^\\p{L}\\s]")
