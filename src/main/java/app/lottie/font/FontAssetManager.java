package app.lottie.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import e7.d_2;

import java.util.HashMap;
import java.util.Map;

import r6.a_2;
import x6.c_2;
import x6.i_2;

/**
 * Loads font assets from the "fonts/" asset directory and caches the resulting typefaces.
 */
public class FontAssetManager {

    public static final String DEFAULT_ROOT_DIR = "fonts/";
    public final AssetManager assetManager;
    public final i_2<String> tempFontKey = new i_2<>();
    public final Map<i_2<String>, Typeface> typefaceByKey = new HashMap<>();
    public final Map<String, Typeface> typefaceByName = new HashMap<>();
    /**
     * Must include the leading dot: "otf" would turn "fonts/Roboto" into "fonts/Robotootf".
     */
    public String fileExtension = ".ttf";

    public FontAssetManager(Drawable.Callback callback, a_2 delegate) {
        // Without a View there is no context, so assetManager stays null.
        if (!(callback instanceof View)) {
            d_2.c("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
            return;
        }
        assetManager = ((View) callback).getContext().getAssets();
    }

    public void setDelegate(a_2 delegate) {
    }

    public final Typeface loadTypeface(c_2 font) {
        String name = font.a();

        // Family typefaces are cached by name alone, so the first load for a name serves every
        // style.
        Typeface typeface = typefaceByName.get(name);
        if (typeface != null) {
            return typeface;
        }

        font.c();
        font.b();
        // A non-null typeface from font.d() is returned as is and never cached.
        if (font.d() != null) {
            return font.d();
        }
        // For name "Roboto" with the default extension this reads "fonts/Roboto.ttf".
        typeface = Typeface.createFromAsset(assetManager, DEFAULT_ROOT_DIR + name + fileExtension);
        typefaceByName.put(name, typeface);
        return typeface;
    }

    public Typeface getTypeface(c_2 font) {
        // Styled typefaces are cached by the pair of name and style.
        tempFontKey.b(font.a(), font.c());
        Typeface typeface = typefaceByKey.get(tempFontKey);
        if (typeface != null) {
            return typeface;
        }

        Typeface familyTypeface = loadTypeface(font);
        typeface = applyStyle(familyTypeface, font.c());
        i_2<String> fontKey = new i_2<>();
        fontKey.b(font.a(), font.c());
        typefaceByKey.put(fontKey, typeface);

        return typeface;
    }

    /**
     * Set the extension that this font asset manager will assume the font files have.
     * This is ".ttf" by default.
     */
    public void setFileExtension(String extension) {
        this.fileExtension = extension;
    }

    public final Typeface applyStyle(Typeface typeface, String style) {
        // Case-sensitive substring checks: "Bold Italic" gives BOLD_ITALIC, "SemiBold" gives BOLD,
        // and "bold" gives NORMAL.
        boolean isItalic = style.contains("Italic");
        boolean isBold = style.contains("Bold");
        int typefaceStyle;
        if (isItalic && isBold) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (isItalic) {
            typefaceStyle = Typeface.ITALIC;
        } else if (isBold) {
            typefaceStyle = Typeface.BOLD;
        } else {
            typefaceStyle = Typeface.NORMAL;
        }

        // Returning the input avoids building a new Typeface when the style already matches.
        if (typeface.getStyle() == typefaceStyle) {
            return typeface;
        }
        return Typeface.create(typeface, typefaceStyle);
    }
}
