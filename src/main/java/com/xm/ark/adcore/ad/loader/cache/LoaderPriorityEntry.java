/*
 * Wraps an AdLoader so it can sit in a sorted set ordered by eCPM, highest first, while toString
 * gives a one-line summary of the loader's priority, weight, position id, source type and eCPM.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告池节点
 */
public class LoaderPriorityEntry implements Comparable {
    public final AdLoader loader;

    public LoaderPriorityEntry(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        // Casts without a type check, so comparing with any other kind of object throws
        // ClassCastException.
        return compareEcpm((LoaderPriorityEntry) o);
    }

    public int compareEcpm(LoaderPriorityEntry o) {
        AdLoader loaderT = loader;
        AdLoader loaderTO = o.loader;
        int diffValue;
        // A higher getEcpmByProperty sorts first: loaders at 5.0 and 3.0 give -1 from the 5.0 side
        // and 1 from the 3.0 side.
        if (loaderT.getEcpmByProperty() > loaderTO.getEcpmByProperty()) {
            diffValue = -1;
        } else {
            diffValue = loaderT.getEcpmByProperty() < loaderTO.getEcpmByProperty() ? 1 : 0;
        }
        // Zero is returned only for the very same loader instance; distinct loaders with equal
        // eCPM get 1, so a sorted set never sees them as duplicates and keeps both.
        if (diffValue == 0) {
            if (loaderT == loaderTO) {
                return 0;
            }
            // ecpm 相同的不同加载器不视为相等
            diffValue = 1;
        }

        return diffValue;
    }

    @Override
    public String toString() {
        // Decoded labels alternate with the loader's values, and a literal closing brace ends the
        // text.
        String id = StringDecoder.decode("") + loader.getPriorityS()
                + StringDecoder.decode("")
                + loader.getWeightL()
                + StringDecoder.decode("")
                + loader.getPositionId()
                + StringDecoder.decode("")
                + loader.getSource().getSourceType()
                + StringDecoder.decode("")
                + loader.getEcpm() + "}";

        return id;
    }
}
