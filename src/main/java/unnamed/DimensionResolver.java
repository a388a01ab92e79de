/*
 * Looks up a system dimension in pixels through a resource id read by reflection and caches it in
 * a static field.
 */
package unnamed;

import android.content.res.Resources;

import com.quavafen.callshow.StringDecoder;

public class DimensionResolver {
    private static int cachedDimension;

    public static int getSystemDimension(Resources resources) {
        // Any cached value of 0 or less counts as not yet resolved, so a failed lookup is tried
        // again on the next call.
        if (cachedDimension <= 0) {
            if (resources != null) {
                try {
                    // 通过反射读取系统尺寸资源 id
                    Class<?> classDimen = Class.forName(StringDecoder.decode(""));
                    Object objDimen = classDimen.newInstance();
                    int id = Integer.parseInt(classDimen.getField(StringDecoder.decode("")).get(objDimen).toString());
                    cachedDimension = resources.getDimensionPixelSize(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedDimension;
    }
}
