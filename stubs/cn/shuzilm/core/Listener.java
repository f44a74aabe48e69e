// Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core, not served): receives the answer of Main.getQueryID.
package cn.shuzilm.core;

public interface Listener {
    void handler(String result);
}
