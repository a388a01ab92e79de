package unnamed;

/**
 * 启动检查任务读取的配置值
 */
final class ConfigHolder {

    static int mode;
    static int configValue;

    private ConfigHolder() {
    }
}
