// Stands in for com.bumptech.glide.request.RequestListener, renamed n8.g_2 by the original build (a =
// onLoadFailed, h = onResourceReady).
package n8;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface g_2<R> extends RequestListener<R> {
    boolean a(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean h(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return a(e, model, target, isFirstResource);
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return h(resource, model, target, dataSource, isFirstResource);
    }
}
