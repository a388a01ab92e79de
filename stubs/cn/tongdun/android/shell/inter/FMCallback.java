// Stand-in for Tongdun's device-fingerprint callback (cn.tongdun; not served).
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
