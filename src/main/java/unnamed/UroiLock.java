package unnamed;

/**
 * UROI 广告事件发送时持有的锁
 */
public final class UroiLock {

    private UroiLock() {
    }
}
