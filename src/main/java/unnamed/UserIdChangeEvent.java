package unnamed;

/**
 * EventBus 事件：登录用户变了
 */
public class UserIdChangeEvent {
}
