package unnamed;

/**
 * 配置提供者
 */
public interface ConfigProvider {
}
