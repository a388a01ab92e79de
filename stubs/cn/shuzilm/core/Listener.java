// Stand-in for Shumeng's device-id listener (cn.shuzilm; not served).
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
