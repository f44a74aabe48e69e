/*
 * Plain config object with one public, mutable log file path field.
 */
package com.telmeno.core.base.common.config;

/**
 * 日志持久化配置：写入的日志文件路径。
 */
public class LogFileConfig {

    public String logFilePath;
}
