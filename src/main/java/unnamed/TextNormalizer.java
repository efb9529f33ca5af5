package unnamed;

/**
 * Turns the Turkish letters into their plain Latin forms (ı to i, ğ to g, ş to s, ...), so that
 * names typed on different keyboards compare equal.
 */
public final class TextNormalizer {

    private static final String TURKISH = "ıİğĞüÜşŞöÖçÇ";
    private static final String LATIN = "iIgGuUsSoOcC";

    private TextNormalizer() {
    }

    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int index = TURKISH.indexOf(c);
            result.append(index >= 0 ? LATIN.charAt(index) : c);
        }
        return result.toString();
    }
}
