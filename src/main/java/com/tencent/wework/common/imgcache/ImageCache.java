package com.tencent.wework.common.imgcache;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

/** Where the pictures made from files are kept. */
public class ImageCache {
    /** The path of the preview picture of the video at videoPath (in the picture folder). */
    public static String getPreviewImagePath(String videoPath) {
        return FileUtil.getImageDir() + new File(videoPath).getName() + ".jpg";
    }
}
