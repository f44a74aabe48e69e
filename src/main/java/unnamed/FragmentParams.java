/*
 * Immutable pair of scene and source strings passed along when loading a content Fragment.
 */
package unnamed;

/**
 * 加载内容 Fragment 时附带的参数：场景与来源。
 */
public class FragmentParams {
    public final String scene;
    public final String source;

    public FragmentParams(String scene, String source) {
        this.scene = scene;
        this.source = source;
    }
}
