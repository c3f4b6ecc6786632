// Stand-in for the Banner library's image loader interface (not served by any registry): the
// caller makes one view per page and loads the page's image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
