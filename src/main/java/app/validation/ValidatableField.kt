/*
 * Mutable flags inherited by fields; each subclass decides which ones it checks.
 */
package app.validation

abstract class ValidatableField : Validatable {
    var required: Boolean = false
    var validateWhenEmpty: Boolean = true
    var enabled: Boolean = true
    var listening: Boolean = true
}
