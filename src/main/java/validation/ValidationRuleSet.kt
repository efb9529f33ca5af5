/*
 * isValid needs every rule to pass, and an empty list is valid. firstErrorResId returns the
 * message of the first failing rule in list order, or null.
 */
package validation

class ValidationRuleSet<in T>(val rules: List<ValidationRule<T>>) {

    fun isValid(value: T): Boolean {
        return rules.all { it.validate(value) }
    }

    fun firstErrorResId(value: T): Int? {
        // Every rule is evaluated before the first failure is picked.
        return rules
            .filterNot { it.validate(value) }
            .map { it.errorMessageResId }
            .firstOrNull()
    }
}
