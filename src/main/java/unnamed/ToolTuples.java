package unnamed;

import kotlin.Pair;

/**
 * 解析统计开关值 "开关:渠道"
 */
public final class ToolTuples {

    private ToolTuples() {
    }

    /**
     * 拆成 (开关, 渠道)；没有分隔符时整个值是开关
     */
    public static Pair<Boolean, String> parsePair(String value) {
        if (value == null) {
            return new Pair<>(false, "");
        }
        int index = value.indexOf(':');
        if (index < 0) {
            return new Pair<>(Boolean.parseBoolean(value), "");
        }
        return new Pair<>(Boolean.parseBoolean(value.substring(0, index)), value.substring(index + 1));
    }
}
