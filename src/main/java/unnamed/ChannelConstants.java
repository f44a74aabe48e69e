package unnamed;

/**
 * 渠道常量。
 */
public class ChannelConstants {

    /** 打包渠道，同 {@link RemoteConfig#CHANNEL} */
    public static final String CHANNEL = RemoteConfig.CHANNEL;
}
