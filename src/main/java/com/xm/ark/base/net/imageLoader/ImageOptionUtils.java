/*
 * Sets up the shared Universal-Image-Loader instance once and lazily builds one reusable
 * display-options object with memory and disk caching. initImageLoaderConfig has to run before
 * images are displayed, since the library rejects use before it is initialized.
 */
package com.xm.ark.base.net.imageLoader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Universal-Image-Loader 的配置
 */
public class ImageOptionUtils {

    private static DisplayImageOptions sDefaultOption;

    public static void initImageLoaderConfig(Context context) {
        // The guard makes repeat calls no-ops; passing the application context keeps the
        // configuration from holding an Activity.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static DisplayImageOptions getDefaultOption() {
        if (sDefaultOption == null) {
            sDefaultOption = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return sDefaultOption;
    }
}
