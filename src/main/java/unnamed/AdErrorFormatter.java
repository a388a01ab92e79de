/*
 * Static helpers that grow a StringBuilder or join strings into error texts, cache keys, the ad
 * request URL and debug log lines. Many methods are thin aliases that forward to one shared
 * implementation. Label and separator arguments pass through StringDecoder.decode before use,
 * while values and codes are appended as given through their string form. So callers pass encoded
 * labels but plain values. A typical chain starts a builder with newBuilder, adds each value
 * followed by the next label with the append calls, and ends with appendAndBuild or join.
 */
package unnamed;

import android.util.Log;

import com.obraren.tool.router.ToolSettings;
import com.quavafen.callshow.StringDecoder;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The string-building helpers the code calls out to: a value and the label that follows it
 * appended to a builder, error texts joined from a code and a message, cache keys and URLs
 * put together, and debug log lines. The labels it is handed are hidden strings and go
 * through {@link StringDecoder}.
 */
public class AdErrorFormatter {

    /**
     * Every log method below writes under this one tag, so all their lines can be filtered
     * together.
     */
    private static final String TAG = "AdErrorFormatter";

    /**
     * Every member is static, so no instance is needed; subclasses and same-package code can still
     * create one.
     */
    protected AdErrorFormatter() {
    }

    // ---- builders ----

    public static StringBuilder newBuilder(String text) {
        // The starting label is decoded before it goes in; builder, builderOf and createBuilder
        // below forward here unchanged.
        return new StringBuilder().append(StringDecoder.decode(text));
    }

    public static StringBuilder builder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return newBuilder(text);
    }

    public static StringBuilder createBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder toBuilder(String text) {
        // Unlike newBuilder, the text is appended as given without decoding.
        return new StringBuilder().append(text);
    }

    /**
     * The ad SDK's request URL: its host (chosen by the net mode), the function name and the path.
     * A host that is no absolute URL (the hidden hosts are "") is resolved against the app's one
     * server setting, {@link ToolSettings#SERVER_URL}.
     */
    public static StringBuilder createUrlBuilder(String base, String path, String token) {
        // A null base is treated as an empty host, so it takes the server-prefix branch below
        // instead of failing on startsWith.
        String host = base == null ? "" : base;
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = ToolSettings.get(ToolSettings.SERVER_URL) + host;
        }
        // Path and token are appended with no separator added, so any slashes must already be part
        // of them.
        return new StringBuilder().append(host).append(path).append(token);
    }

    // ---- a value, then the label that follows it ----

    public static StringBuilder append(StringBuilder builder, Object value, String next) {
        // The value goes through StringBuilder.append(Object), so null appears as the text null;
        // only the following label is decoded. The forwarders below keep exactly this behaviour.
        return builder.append(value).append(StringDecoder.decode(next));
    }

    public static StringBuilder appendString(StringBuilder builder, Object value, String next) {
        return append(builder, value, next);
    }

    public static StringBuilder appendText(StringBuilder builder, Object value, String next) {
        return append(builder, value, next);
    }

    public static StringBuilder appendField(StringBuilder builder, Object value, String next) {
        return append(builder, value, next);
    }

    public static StringBuilder appendValue(StringBuilder builder, Object value, String next) {
        return append(builder, value, next);
    }

    public static StringBuilder appendBoth(StringBuilder builder, Object value, String next) {
        return append(builder, value, next);
    }

    public static StringBuilder appendKeyPart(StringBuilder builder, Object value, String next) {
        return append(builder, value, next);
    }

    public static StringBuilder appendAdType(StringBuilder builder, int adType, String next) {
        // Takes an int so the number is written in plain decimal. For example adType 9 gives "9"
        // followed by the decoded label.
        return builder.append(adType).append(StringDecoder.decode(next));
    }

    public static StringBuilder appendSourceType(StringBuilder builder, Object sourceType, String next) {
        return append(builder, sourceType, next);
    }

    public static StringBuilder appendInt(StringBuilder builder, int value, String next) {
        // The int and boolean forms write primitives as decimal digits or true/false before the
        // decoded label.
        return builder.append(value).append(StringDecoder.decode(next));
    }

    public static StringBuilder appendIntField(StringBuilder builder, int value, String next) {
        return appendInt(builder, value, next);
    }

    public static StringBuilder appendBoolean(StringBuilder builder, boolean value, String next) {
        return builder.append(value).append(StringDecoder.decode(next));
    }

    public static StringBuilder appendBooleanField(StringBuilder builder, boolean value, String next) {
        return appendBoolean(builder, value, next);
    }

    /** The last value and the closing character: the finished text. */
    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        // The closing char is appended as is, not decoded. finishWithBoolean and closeWithIntField
        // end a builder the same way for primitives.
        return builder.append(value).append(end).toString();
    }

    public static String finishWithBoolean(StringBuilder builder, boolean value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String closeWithIntField(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** A thread name: the prefix in the builder and the next number of the counter. */
    public static String appendCounter(AtomicInteger counter, StringBuilder builder) {
        // getAndIncrement returns the old value, so the first name ends in the counter's starting
        // value and concurrent callers each get a distinct number.
        return builder.append(counter.getAndIncrement()).toString();
    }

    public static String appendCount(AtomicInteger counter, StringBuilder builder) {
        return appendCounter(counter, builder);
    }

    public static String appendAll(StringBuilder builder, Object... parts) {
        // Parts are appended raw, without decoding, unlike the String varargs joins that decode
        // each part.
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    // ---- joined texts ----

    /** A prefix, then the value: a cache key. */
    public static String concat(String prefix, StringBuilder builder, Object value) {
        // The prefix is decoded and appended to the builder first, then the value. For example an
        // empty builder, a prefix that decodes to p and value 5 give p5.
        return builder.append(StringDecoder.decode(prefix)).append(value).toString();
    }

    public static String format(String prefix, StringBuilder builder, Object value) {
        return concat(prefix, builder, value);
    }

    /** A code and a message with the separator between them: an error text. */
    public static String concat(String separator, String code, String message) {
        // Only the separator is decoded, and code and message are joined by string concatenation,
        // so a null one becomes the text null. For example code 40001 and message timeout give
        // 40001, the decoded separator, then timeout.
        return code + StringDecoder.decode(separator) + message;
    }

    public static String format(String separator, String code, String message) {
        return concat(separator, code, message);
    }

    public static String join(String separator, String code, String message) {
        return concat(separator, code, message);
    }

    /** The value and the text after it appended to the builder: the finished text. */
    public static String join(StringBuilder builder, Object value, String end) {
        // Unlike the three-String join, neither the value nor the end text is decoded here.
        return builder.append(value).append(end).toString();
    }

    public static String formatError(String separator, String code, String message) {
        return concat(separator, code, message);
    }

    public static String formatFailure(String separator, String code, String message) {
        return concat(separator, code, message);
    }

    /**
     * A call with exactly three String arguments picks the fixed-arity concat above, because Java
     * prefers it over varargs. Any other count of Strings lands here and is decoded part by part.
     */
    public static String concat(String... parts) {
        return joinAll(parts);
    }

    public static String concatMany(String... parts) {
        return joinAll(parts);
    }

    public static String format(String... parts) {
        return joinAll(parts);
    }

    public static String buildMessage(String... parts) {
        return joinAll(parts);
    }

    public static String buildMessage(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    public static String buildDetail(String... parts) {
        return joinAll(parts);
    }

    public static String formatDetail(String... parts) {
        return joinAll(parts);
    }

    /**
     * Decodes a single label, giving the first piece of a message that later joins extend.
     */
    public static String startMessage(String text) {
        return StringDecoder.decode(text);
    }

    /** The text that names a loader in a log line. */
    public static String formatLoaderError(String first, String second, Object loader, String last) {
        // The three labels are decoded, while the loader is added through string concatenation, so
        // a null loader shows as null.
        return StringDecoder.decode(first) + StringDecoder.decode(second) + loader + StringDecoder.decode(last);
    }

    /** Puts the value under the key into the event map and gives back the next key. */
    public static String fillEventMap(String key, Map map, String value, String nextKey) {
        // Only the key is decoded; the value is stored as given. Returning the decoded next key
        // lets the caller chain the following put into the same raw map.
        map.put(StringDecoder.decode(key), value);
        return StringDecoder.decode(nextKey);
    }

    /**
     * Each part is decoded separately and appended in order; an empty array yields an empty
     * string.
     */
    private static String joinAll(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(StringDecoder.decode(part));
        }
        return builder.toString();
    }

    // ---- codes ----

    public static String valueOf(Object code) {
        // String.valueOf(Object) turns null into the text null rather than throwing, and every
        // code helper below does the same.
        return String.valueOf(code);
    }

    public static String codeOf(Object code) {
        return String.valueOf(code);
    }

    public static String codeToString(Object code) {
        return String.valueOf(code);
    }

    public static String codeToText(Object code) {
        return String.valueOf(code);
    }

    public static String formatCode(Object code) {
        return String.valueOf(code);
    }

    public static String formatErrorCode(Object code) {
        return String.valueOf(code);
    }

    public static String intToString(Object code) {
        return String.valueOf(code);
    }

    public static String toText(Object code) {
        return String.valueOf(code);
    }

    public static String parseCode(Object code) {
        return String.valueOf(code);
    }

    public static String formatInfo(Object info) {
        return String.valueOf(info);
    }

    // ---- arithmetic ----

    /** Half-way point: (end - start) / divisor + offset. */
    public static int divideDifferenceAndAdd(int end, int start, int divisor, int offset) {
        // Integer division truncates toward zero before the offset is added. For example end 300,
        // start 100, divisor 2 and offset 10 give 110; a divisor of 0 throws ArithmeticException.
        return (end - start) / divisor + offset;
    }

    public static float scaleOffset(float center, float radius, float fraction, float x) {
        // For example center 50, radius 20, fraction 0.5 and x 5 give (30 × 0.5) + 5 = 20.
        return (center - radius) * fraction + x;
    }

    // ---- clocks (the time now) ----

    public static long compare(String a, String b) {
        // Both strings are ignored; like every method in this group, this returns the wall-clock
        // time in milliseconds.
        return System.currentTimeMillis();
    }

    public static long compareText(String a, String b) {
        return System.currentTimeMillis();
    }

    public static long compareValues(String a, String b) {
        return System.currentTimeMillis();
    }

    public static long checksum(String a, String b) {
        return System.currentTimeMillis();
    }

    public static long getErrorCode(String a, String b) {
        return System.currentTimeMillis();
    }

    public static long toLong(String a, String b) {
        return System.currentTimeMillis();
    }

    public static long measure(String a, String b) {
        return System.currentTimeMillis();
    }

    // ---- debug log lines ----

    public static void log(String... parts) {
        // The parts are decoded and joined before a single Log.d call. The other log methods
        // differ only in level: logInfo logs at info, logWarning and reportBiddingError at warn,
        // and logError at error.
        Log.d(TAG, joinAll(parts));
    }

    public static void logd(String... parts) {
        Log.d(TAG, joinAll(parts));
    }

    public static void logInfo(String... parts) {
        Log.i(TAG, joinAll(parts));
    }

    public static void logWarning(String... parts) {
        Log.w(TAG, joinAll(parts));
    }

    public static void logError(String... parts) {
        Log.e(TAG, joinAll(parts));
    }

    public static void logMessage(String... parts) {
        Log.d(TAG, joinAll(parts));
    }

    public static void logLine(String... parts) {
        Log.d(TAG, joinAll(parts));
    }

    public static void logTable(String... parts) {
        Log.d(TAG, joinAll(parts));
    }

    public static void logRequest(String... parts) {
        Log.d(TAG, joinAll(parts));
    }

    public static void record(String... parts) {
        Log.d(TAG, joinAll(parts));
    }

    public static void reportBiddingError(String... parts) {
        Log.w(TAG, joinAll(parts));
    }
}
