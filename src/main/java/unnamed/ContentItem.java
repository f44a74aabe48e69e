package unnamed;

/**
 * 内容列表中的一项。
 */
public class ContentItem {
}
