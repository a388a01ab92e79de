/*
 * Cannot be instantiated; its only method, prepare, has an empty body.
 */
package unnamed;

/**
 * 激活信号来源的日志辅助（日志内容已隐藏）
 */
final class ActivateSourceHelper {

    private ActivateSourceHelper() {
    }

    static void prepare() {
    }
}
