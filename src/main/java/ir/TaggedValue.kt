/*
 * Wraps a single nullable value of any type.
 */
package ir

class TaggedValue(val tag: Any?)
