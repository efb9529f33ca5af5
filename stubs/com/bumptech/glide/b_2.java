// Stands in for com.bumptech.glide.Glide, renamed b_2 by the original build: t = with(Context).
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {

    private b_2() {
    }

    public static RequestManager t(Context context) {
        return Glide.with(context);
    }
}
