/*
 * ContentObserver that forwards change notifications with a non-null URI to one listener set
 * through setListener. ContentObserver delivers calls through the Handler given to the
 * constructor; a change with no listener or no URI is dropped.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

public class UriChangeObserver extends ContentObserver {

    private ChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if(listener != null){
            if(uri !=null){
                listener.onUriChanged(selfChange, uri);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    interface ChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(ChangeListener listener) {
        this.listener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println
                    ("i will go to cinema but not a kfc");
        }
    }
}
