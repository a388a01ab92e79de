/*
 * Classifies an ad loader into an AdSourceType category with a two-level lookup. The loader's
 * source type string selects an inner table, and the loader's ad type id selects the category in
 * that table. All tables are built once, in the static initializer, when the class loads. Each
 * block creates a new HashMap, registers it in the outer map, then fills it, so the entries put
 * after registration are seen through the outer map. resolveSourceType only reads the tables and
 * returns OTHER whenever no specific category is found.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.AlwaysReadyAdSource;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is static, so every caller shares one set of tables. The outer map is public and
 * mutable, so code elsewhere can add or replace a table, and that changes the results of later
 * resolutions.
 */
public class AdSourceTypeResolver {

    // source type -> (ad type id -> AdSourceType)
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMaps = new HashMap<>();

    static {
        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            // If this decoded key equals a key registered by an earlier block, HashMap.put
            // replaces the earlier table. Only the last table registered under a given key is used
            // in lookups.
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            // Several ids can share a category: 3, 5 and 7 all resolve to FEED here. Id 4 has no
            // entry, so a loader of this source with ad type 4 falls back to OTHER.
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(5, AdSourceType.FEED);
            typeMap.put(6, AdSourceType.REWARD_VIDEO);
            typeMap.put(7, AdSourceType.FEED);
            typeMap.put(8, AdSourceType.SPLASH);
            typeMap.put(9, AdSourceType.INTERACTION);
            typeMap.put(10, AdSourceType.BANNER);
            typeMap.put(11, AdSourceType.INTERACTION);
            typeMap.put(12, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            // Ids need not be contiguous. This table runs 1 to 8 without 3, then has 12, 15 to 17,
            // 20, 21 and 23. An id in a gap, such as 3 or 22, has no entry and resolves to OTHER.
            typeMap.put(1, AdSourceType.INTERACTION);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(4, AdSourceType.FEED);
            typeMap.put(5, AdSourceType.FULL_VIDEO);
            typeMap.put(6, AdSourceType.INTERACTION);
            typeMap.put(7, AdSourceType.SPLASH);
            typeMap.put(8, AdSourceType.FEED);
            typeMap.put(12, AdSourceType.INTERACTION);
            typeMap.put(15, AdSourceType.INTERACTION);
            typeMap.put(16, AdSourceType.FEED);
            typeMap.put(17, AdSourceType.FEED);
            typeMap.put(20, AdSourceType.BANNER);
            typeMap.put(21, AdSourceType.BANNER);
            typeMap.put(23, AdSourceType.BANNER);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            // The order of the puts has no effect on what get returns, so 9 being added before 4
            // changes nothing in resolution.
            typeMap.put(2, AdSourceType.SPLASH);
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(9, AdSourceType.FEED);
            typeMap.put(4, AdSourceType.FEED);
            typeMap.put(5, AdSourceType.FEED);
            typeMap.put(6, AdSourceType.REWARD_VIDEO);
            typeMap.put(7, AdSourceType.BANNER);
            typeMap.put(8, AdSourceType.INTERACTION);
            typeMap.put(10, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(2, AdSourceType.FEED);
            typeMap.put(3, AdSourceType.INTERACTION);
            typeMap.put(4, AdSourceType.BANNER);
            typeMap.put(5, AdSourceType.FULL_VIDEO);
            typeMap.put(6, AdSourceType.SPLASH);
            typeMap.put(7, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            // This table has a single entry: only ad type 1 gets a specific category (FEED), and
            // every other id for this source resolves to OTHER.
            typeMap.put(1, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.SPLASH);
            typeMap.put(2, AdSourceType.FEED);
            typeMap.put(3, AdSourceType.INTERACTION);
            typeMap.put(4, AdSourceType.REWARD_VIDEO);
            typeMap.put(5, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.BANNER);
            typeMap.put(2, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            // OTHER can be stored explicitly. resolveSourceType returns it like any non-null hit,
            // which gives the same result as a missing entry.
            typeMap.put(2, AdSourceType.OTHER);
            typeMap.put(3, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(2, AdSourceType.OTHER);
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(5, AdSourceType.OTHER);
            typeMap.put(6, AdSourceType.REWARD_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.FEED);
            typeMap.put(2, AdSourceType.INTERACTION);
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(4, AdSourceType.SPLASH);
            typeMap.put(5, AdSourceType.REWARD_VIDEO);
            typeMap.put(6, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            // Ids 1 and 4 both yield REWARD_VIDEO, and 2 and 5 both yield FEED. Putting 7 before 6
            // does not affect lookups.
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(2, AdSourceType.FEED);
            typeMap.put(3, AdSourceType.INTERACTION);
            typeMap.put(4, AdSourceType.REWARD_VIDEO);
            typeMap.put(5, AdSourceType.FEED);
            typeMap.put(7, AdSourceType.BANNER);
            typeMap.put(6, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            // Ids 3, 4 and 5 all resolve to FEED. Id 6 is stored as OTHER, so only 1, 2, 3, 4, 5
            // and 7 get a specific category.
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(2, AdSourceType.FULL_VIDEO);
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(4, AdSourceType.FEED);
            typeMap.put(5, AdSourceType.FEED);
            typeMap.put(6, AdSourceType.OTHER);
            typeMap.put(7, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(2, AdSourceType.INTERACTION);
            typeMap.put(3, AdSourceType.FEED);
            typeMap.put(4, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.BANNER);
            typeMap.put(2, AdSourceType.SPLASH);
            typeMap.put(3, AdSourceType.INTERACTION);
            typeMap.put(4, AdSourceType.FEED);
            typeMap.put(5, AdSourceType.REWARD_VIDEO);
            typeMap.put(6, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.SPLASH);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(3, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.SPLASH);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(3, AdSourceType.FULL_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.FEED);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(3, AdSourceType.INTERACTION);
            typeMap.put(4, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            // Only ad type 1 is mapped (REWARD_VIDEO); every other id for this source resolves to
            // OTHER.
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            // Only ad type 1 is mapped (SPLASH); every other id for this source resolves to OTHER.
            typeMap.put(1, AdSourceType.SPLASH);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.SPLASH);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(3, AdSourceType.FULL_VIDEO);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(5, AdSourceType.BANNER);
            typeMap.put(6, AdSourceType.FEED);
            typeMap.put(7, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            // This table is sparse: only 1, 6 and 8 are defined, so ad types 2 to 5 and 7 resolve
            // to OTHER.
            typeMap.put(1, AdSourceType.REWARD_VIDEO);
            typeMap.put(8, AdSourceType.FEED);
            typeMap.put(6, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.SPLASH);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(5, AdSourceType.BANNER);
            typeMap.put(8, AdSourceType.FEED);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(1, AdSourceType.SPLASH);
            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(8, AdSourceType.FEED);
            typeMap.put(9, AdSourceType.FEED);
            typeMap.put(12, AdSourceType.INTERACTION);
        }

        {
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);

            typeMap.put(2, AdSourceType.REWARD_VIDEO);
            typeMap.put(4, AdSourceType.INTERACTION);
            typeMap.put(1, AdSourceType.SPLASH);
        }

        {
            // This block registers an empty table. A lookup that reaches it finds a non-null map,
            // but get returns null for every ad type, so the result is OTHER.
            Map<Integer, AdSourceType> typeMap = new HashMap<>();
            sourceTypeMaps.put(StringDecoder.decode(""), typeMap);
        }
    }

    /**
     * Resolves the category in two steps: getSource().getSourceType() picks the inner table, then
     * getAdType() picks the entry. adLoader itself is dereferenced at once and must not be null. A
     * missing source, a missing table or a missing entry is not an error; each one leads to OTHER.
     */
    public static AdSourceType resolveSourceType(AdLoader adLoader) {
        AdSourceType result = null;

        AdSource source = adLoader.getSource();
        // AlwaysReadyAdSource is excluded explicitly, so such a loader is always reported as
        // OTHER, even if a table exists for its source type.
        if (source != null && !(source instanceof AlwaysReadyAdSource)) {
            Map<Integer, AdSourceType> typeMap = sourceTypeMaps.get(adLoader.getSource().getSourceType());
            if (typeMap != null) {
                // The ad type is used directly as the key, so an id absent from the table gives
                // null here rather than throwing.
                result = typeMap.get(adLoader.getAdType());
            }
        }
        // Null from any earlier step (no source, excluded source, no table, no entry) becomes
        // OTHER, so this method never returns null.
        if (result == null) {
            result = AdSourceType.OTHER;
        }
        for (int i = 0; i < 10; i++) {}
        return result;
    }
}
