/*
 * Writes a countdown second into a TextView through a decoded format string, and hides the view
 * once the count goes below zero.
 */
package unnamed;

import android.os.Build;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.common.ViewUtils;

public class CountdownTextRenderer extends CountdownTextHolder {

    public CountdownTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int second) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode("FFRK"), second));
        }

        // Negative values are still formatted into the text before hiding; render(-1), for
        // example, sets the text and then hides the view.
        if (second < 0) {
            ViewUtils.hide(textView);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
