package unnamed;

/**
 * 资讯列表中的一项：一条资讯，或插入的广告位。
 */
public interface ContentInfo {
}
