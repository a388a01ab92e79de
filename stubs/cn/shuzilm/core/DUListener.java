// Stand-in for Shumeng's query listener (cn.shuzilm; not served).
package cn.shuzilm.core;

public interface DUListener {
    void handler(String result);
}
