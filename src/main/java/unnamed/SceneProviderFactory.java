/*
 * Maps an app id to its Xiaoman provider and JuXiangWan launcher.
 */
package unnamed;

public interface SceneProviderFactory {
    XiaomanProvider getXiaoman(String appId);
    JuXiangWanLauncher getJuXiangWan(String appId);
}
