/*
 * Declares a single callback that receives the Application to perform setup.
 */
package unnamed;

import android.app.Application;

public interface AppInitializer2 {
    void init(Application application);
}
