package utils;

import android.text.InputFilter;
import android.widget.EditText;

import app.text2.InputFilters;

/**
 * The character filters of MTSEditText: attach adds filters after the field's existing ones, and
 * the five bit filters of its mtsInputFilter attribute follow the order of the input flags the
 * legacy PGSEditText reads (upper case, Turkish letters to Latin, digits only, letters only,
 * letters and digits).
 */
public final class CharacterFilter {

    private CharacterFilter() {
    }

    public static void attach(EditText editText, InputFilter... filters) {
        InputFilter[] current = editText.getFilters();
        InputFilter[] all = new InputFilter[current.length + filters.length];
        System.arraycopy(current, 0, all, 0, current.length);
        System.arraycopy(filters, 0, all, current.length, filters.length);
        editText.setFilters(all);
    }

    public static InputFilter createFilterOne() {
        return new InputFilter.AllCaps();
    }

    public static InputFilter createFilterTwo() {
        return text.filter.CharacterFilter.create();
    }

    public static InputFilter createFilterThree() {
        return InputFilters.filterBy(Character::isDigit);
    }

    public static InputFilter createFilterFour() {
        return InputFilters.filterBy(Character::isLetter);
    }

    public static InputFilter createFilterFive() {
        return InputFilters.alphanumericOnly();
    }
}
