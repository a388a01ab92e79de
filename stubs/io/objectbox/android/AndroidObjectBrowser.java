/*
 * Stand-in for ObjectBox (io.objectbox), whose native store library is served for Linux x86_64 only
 * and can not load on Arm. A plain Java store with the members the app and its generated model classes call.
 */
package io.objectbox.android;

import android.content.Context;

import io.objectbox.BoxStore;

/** The store's debug web browser; it needs ObjectBox's native server, so it does not start here. */
public class AndroidObjectBrowser {
    public AndroidObjectBrowser(BoxStore store) {
    }

    public boolean start(Context context) {
        return false;
    }
}
