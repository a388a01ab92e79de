package unnamed;

/**
 * 应用整体前后台切换的监听登记
 */
public interface ProcessObserverRegistry {

    void addListener(StateListener listener);

    void removeListener(StateListener listener);
}
