/*
 * Process-wide pool that creates one SharePrefenceUtils store per name and reuses it, naming each
 * store after the app package name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.HashMap;

public class SharedStorePool {
    private static final String keySeparator = StringDecoder.decode("");
    private static SharedStorePool instance;
    private Context appContext;
    private HashMap<String, SharePrefenceUtils> storeCache = new HashMap<>();

    private SharedStorePool(Context context){
        Context contextLocal = context.getApplicationContext();
        // Prefers the application context so the pool does not hold on to a shorter-lived context,
        // and falls back to the given one when that is null.
        this.appContext = contextLocal != null ? contextLocal : context;
    }

    public static SharedStorePool getInstance(Context context){
        // Created lazily without synchronization; the first caller's context is kept and later
        // contexts are ignored.
        if(instance == null){
            instance = new SharedStorePool(context);
        }
        return instance;
    }

    public SharePrefenceUtils getOrCreateStore(String name) {
        // A null or empty name returns null instead of a store.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // Locking the map stops two threads from creating separate stores for the same name.
        synchronized (storeCache) {
            SharePrefenceUtils sharedStore = storeCache.get(name);
            if (sharedStore == null) {
                // The store name is the package name, then the separator, then the given name.
                sharedStore = new SharePrefenceUtils(appContext, appContext.getPackageName() + keySeparator + name);
                storeCache.put(name, sharedStore);
            }
            return sharedStore;
        }
    }
}
