package cn.garnera.lib.util;

/**
 * 下载监听: DiskCache.download把它记在LoadTask里, 目前不回调任何方法
 */
public interface DownloadListener2 {
}
