/*
 * Abstract renderer base that holds its countdown TextView only weakly, so the renderer never
 * keeps that view alive.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class CountdownTextHolder implements AdRenderer {

    private WeakReference<TextView> mCountdownTvRef;

    public CountdownTextHolder(TextView textView) {
       if (textView != null) {
           mCountdownTvRef = new WeakReference<>(textView);
       }
    }

    protected TextView getTextView() {
        // Null when no view was given or it has been collected, so callers must check.
        return mCountdownTvRef == null ? null : mCountdownTvRef.get();
    }
}
