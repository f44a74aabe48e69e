package com.telmeno.core.contentsdk.base.module;

/**
 * 内容 SDK 的基础模块，提供应用上下文。
 */
public interface LegacyModule extends ContentModule {
}
