package unnamed;

/**
 * 统计缓存队列的状态监听
 */
public interface StatListener {

    /**
     * 缓存中还有待上传的事件
     */
    int STATE_PENDING = 2;

    void notifyState(int state);
}
