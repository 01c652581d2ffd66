package com.tencent.wework.common.cache;

/**
 * The settings of a cache of downloaded files (unnamed.FileCacheBase).
 */
public class FileCache {

    private FileCache() {
    }

    /** Where a cache keeps its files: the folder under the app's files root. */
    public static class Options {
        public String dirName;
    }
}
