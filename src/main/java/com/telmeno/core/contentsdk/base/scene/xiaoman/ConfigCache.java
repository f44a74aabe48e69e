package com.telmeno.core.contentsdk.base.scene.xiaoman;

/**
 * 小满场景的一个素材（入口展示的内容），交给展示、点击统计。
 */
public class ConfigCache {
}
