/*
 * Holds attribute resource ids as int constants. Fields with initializers are compile-time
 * constants, which javac copies into every class that reads them. The three blank finals set in
 * the static block are read at run time, and reading them initializes this class on first access.
 */
package app.ui.resources;

/** Attribute resource ids. */
public final class AttrRes {
	public static final int font=0x7f0101f0;
	public static final int fontProviderAuthority=0x7f0101f3;
	public static final int fontProviderCerts=0x7f0101f4;
	public static final int fontProviderFallbackQuery=0x7f0101f5;
	public static final int fontProviderFetchStrategy=0x7f0101f6;
	public static final int fontProviderFetchTimeout=0x7f0101f7;
	public static final int fontProviderPackage=0x7f0101f8;
	public static final int fontProviderQuery=0x7f0101f9;
	public static final int fontProviderSystemFontFamily=0x7f0101fa;
	public static final int fontStyle=0x7f0101fb;
	public static final int fontVariationSettings=0x7f0101fc;
	public static final int fontWeight=0x7f0101fd;
	public static final int queryPatterns=0x7f0103f7;
	public static final int shortcutMatchRequired=0x7f010450;
	public static final int ttcIndex=0x7f01053d;
	/**
	 * As blank finals these cannot serve as switch case labels or annotation values.
	 */
	public static final int alpha;
	public static final int lStar;
	public static final int nestedScrollViewStyle;

	// Assigned at class initialization, so these are not compile-time constants.
	static {
		alpha=0x7f01002f;
		lStar=0x7f010260;
		nestedScrollViewStyle=0x7f01038f;
	}
}
