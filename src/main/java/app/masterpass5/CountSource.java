/*
 * Exposes a single count through size() for callers needing only a number.
 */
package app.masterpass5;

public interface CountSource {
    int size();
}
