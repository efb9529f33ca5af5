// Stands in for com.nostra13.universalimageloader.core.listener.ImageLoadingListener (Universal
// Image Loader), renamed y80.a_2 by the original build.
package y80;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface a_2 extends ImageLoadingListener {
}
