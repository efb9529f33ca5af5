/*
 * Turns a Lottie Font into a Typeface through two caches. getTypeface first looks up family plus
 * style. On a miss, loadTypeface supplies the family's base typeface from the family cache, from
 * the font itself or from an asset file. applyStyle then derives bold or italic from the style
 * string, and the result is stored under a fresh key.
 */
package app.lottie.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.MutablePair;

/**
 * Loads font assets from the "fonts/" asset directory and caches the resulting typefaces.
 */
public class FontAssetManager {

    public static final String DEFAULT_ROOT_DIR = "fonts/";
    public final AssetManager assetManager;
    /**
     * Reused as the lookup key so that cache hits allocate nothing; it is never put into the map,
     * because mutating a stored key would break HashMap lookups.
     */
    public final MutablePair<String> tempFontKey = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();
    public final Map<String, Typeface> typefaceByName = new HashMap<>();
    public String fileExtension = ".ttf";

    public FontAssetManager(Drawable.Callback callback, FontAssetDelegate delegate) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
            return;
        }
        assetManager = ((View) callback).getContext().getAssets();
    }

    public void setDelegate(FontAssetDelegate delegate) {
    }

    public final Typeface loadTypeface(Font font) {
        String name = font.getFamily();

        Typeface typeface = typefaceByName.get(name);
        if (typeface != null) {
            return typeface;
        }

        font.getStyle();
        font.getName();
        // A non-null typeface from font.getTypeface() is returned as is and never cached.
        if (font.getTypeface() != null) {
            return font.getTypeface();
        }
        // With the default extension, family Sans loads fonts/Sans.ttf; the result is cached by
        // family alone, so every style of that family starts from it.
        typeface = Typeface.createFromAsset(assetManager, DEFAULT_ROOT_DIR + name + fileExtension);
        typefaceByName.put(name, typeface);
        return typeface;
    }

    public Typeface getTypeface(Font font) {
        tempFontKey.set(font.getFamily(), font.getStyle());
        Typeface typeface = typefaceByKey.get(tempFontKey);
        if (typeface != null) {
            return typeface;
        }

        Typeface familyTypeface = loadTypeface(font);
        typeface = applyStyle(familyTypeface, font.getStyle());
        // A new pair is stored because tempFontKey is overwritten on the next lookup.
        MutablePair<String> fontKey = new MutablePair<>();
        fontKey.set(font.getFamily(), font.getStyle());
        typefaceByKey.put(fontKey, typeface);

        return typeface;
    }

    /**
     * Set the extension that this font asset manager will assume the font files have.
     * This is ".ttf" by default.
     */
    public void setFileExtension(String extension) {
        // Only affects families not yet in typefaceByName; typefaces already cached keep the file
        // they were loaded from.
        this.fileExtension = extension;
    }

    public final Typeface applyStyle(Typeface typeface, String style) {
        // Case-sensitive substring checks: Bold Italic gives BOLD_ITALIC, SemiBold gives BOLD, and
        // lower-case bold gives NORMAL.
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

        if (typeface.getStyle() == typefaceStyle) {
            return typeface;
        }
        return Typeface.create(typeface, typefaceStyle);
    }
}
