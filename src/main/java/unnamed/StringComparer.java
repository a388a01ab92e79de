package unnamed;

/**
 * 内联辅助：给出当前时间（调试日志里的时间比较用）
 */
public final class StringComparer {

    private StringComparer() {
    }

    public static long compare(String a, String b) {
        return System.currentTimeMillis();
    }
}
