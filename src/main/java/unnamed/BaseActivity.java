package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens that want to know when a phone call ends while they are on top:
 * the phone-state path ({@code CallReceiver}) hands them the call through {@link #onCallEnd}.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * A call ended while this screen was on top: its number, whether it was missed, when it began
     * to ring. Screens that show something after a call override it; the base does nothing.
     */
    public void onCallEnd(String number, boolean missed, long ringStartTime) {
    }
}
