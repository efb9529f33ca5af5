/*
 * Declares an empty public class with no fields or methods.
 */
package app.masterpass5;

public class Placeholder {
}
