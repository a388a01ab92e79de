package unnamed;

/**
 * 小米推送初始化
 */
final class MiPushInitializer {
}
