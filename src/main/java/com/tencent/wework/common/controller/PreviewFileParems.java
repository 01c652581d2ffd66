package com.tencent.wework.common.controller;

/**
 * What a file preview is opened with (FileDownloadEngine.previewFile): the file, where it came
 * from, and how the preview may treat it.
 */
public class PreviewFileParems {

    private PreviewFileParems() {
    }

    public static class Param {
        /** The local file to show. */
        public String filePath;
        /** The path the file was sent from or first kept at; "" when it is the same file. */
        public String originalPath;
        /** The message the file belongs to (0: none) and its conversation. */
        public long messageId;
        public long messageRemoteId;
        public long messageSubId;
        public long conversationId;
        /** Draw the viewer's water mark over the file. */
        public boolean openWaterMask;
        /** A secret file: deleted after the preview, never saved elsewhere. */
        public boolean isSecretFile;
        /** Where the preview was opened from (the preview screen's from type). */
        public int fromType;
        /** A file of the corp cloud disk. */
        public boolean isQyCloudDiskFile;
        /** The file's id. */
        public String imageId;
        /** The preview menu's entries to hide, and to show. */
        public String[] hidePreviewMenuList = new String[0];
        public String[] showPreviewMenuList = new String[0];
    }
}
