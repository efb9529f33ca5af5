package utils;

/**
 * A check of an input view's content, handed to the widgets' setValidator (MTSEditText,
 * MtsCheckBox), which keep none yet.
 */
public interface Validator {
}
