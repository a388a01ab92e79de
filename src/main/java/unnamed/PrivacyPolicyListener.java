package unnamed;

/**
 * 宿主提供的隐私政策回调（随 SceneAdParams 传入，SDK 只保存它）
 */
public interface PrivacyPolicyListener {
}
