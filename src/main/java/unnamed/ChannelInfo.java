/*
 * Both fields are public final, set once in the constructor and never changed.
 */
package unnamed;

/**
 * 通知渠道：渠道 id 与展示名。
 */
public class ChannelInfo {

    public final String id;
    public final String name;

    public ChannelInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
