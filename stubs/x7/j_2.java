// Stands in for com.bumptech.glide.load.engine.DiskCacheStrategy's constants, renamed x7.j_2 by the
// original build.
package x7;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class j_2 {
    /** AUTOMATIC */
    public static final DiskCacheStrategy b = DiskCacheStrategy.AUTOMATIC;

    private j_2() {}
}
