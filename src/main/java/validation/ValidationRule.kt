/*
 * One predicate paired with the string resource shown when it returns false.
 */
package validation

data class ValidationRule<in T>(
    val validate: (T) -> Boolean,
    var errorMessageResId: Int
)
