/*
 * Mutable entry keyed by key; value, count and timestamp start at Java defaults.
 */
package unnamed;

class CacheRecord {
    String key;
    String value;
    int count;
    long timestamp;

    CacheRecord(String key) {
        this.key = key;
    }
}
