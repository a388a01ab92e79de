package unnamed;

/**
 * 把值和结尾字符接到 StringBuilder 上并返回字符串
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    public static String appendAndBuild(StringBuilder builder, long value, char end) {
        return builder.append(value).append(end).toString();
    }
}
