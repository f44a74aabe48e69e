package unnamed;

/**
 * 内容事件监听器
 */
public interface ContentListener {

    /**
     * 消息回调
     */
    void onMessage(String message);

    /**
     * 内容被选中
     */
    void onContentSelected(ContentCard card);
}
