/*
 * Single-method test that decides whether one given char is accepted.
 */
package app.text2;

public interface CharPredicate {

    boolean accepts(char c);
}
