package com.telmeno.core.contentsdk.base.model;

/**
 * 内容链接的参数（由链接 JSON 解析）：标题、内容 id、会话 id，以及关闭后是否回到应用。
 */
public class ContentLinkParams {
    public String a;
    public String b;
    public String c;
    public boolean d;
}
