/*
 * Decides whether a chosen video needs compressing before it is sent, and compresses it toward a
 * 720 by 1280 frame, 1,600,000 bit/s and 25 fps. needCompress and shouldCompressSize both record
 * the size, then accept only 5 MiB to 1000 MiB on devices outside the exception list; needCompress
 * also reads the file's metadata through shouldCompressFile. compressWithSdk and compressVideo
 * derive the same capped targets from calcScaledSize and getFrameRate, and compressWithSdk falls
 * back to compressVideo when it throws. buildOutputPath names the output file inside the
 * compression directory.
 */
package unnamed;

import android.graphics.Point;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.tencent.mm.plugin.sight.base.SightConstants;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.io.IOException;

public class VideoCompressHelper {

    /**
     * A null item gives false before any statistic is recorded; sizes of exactly 5 MiB (5,242,880
     * bytes) and exactly 1000 MiB pass both bounds.
     */
    public static boolean needCompress(AlbumMediaItem paramAlbumMediaItem) {
        if (paramAlbumMediaItem == null) {
            Logger.w("CompressVideoHepler", "needCompress data is null");
            return false;
        }
        SS.addCommonRecordByVid(80000118, "send_video", String.valueOf(paramAlbumMediaItem.mSize));
        if (paramAlbumMediaItem.mSize < 5L * 1024 * 1024) {
            Logger.w("CompressVideoHepler", "needCompress data.mSize < 5 * 1024*1024 ", paramAlbumMediaItem.mSize);
            return false;
        }
        if (paramAlbumMediaItem.mSize > 1000L * 1024 * 1024) {
            Logger.w("CompressVideoHepler", "needCompress data.mSize > 1000*1024*1024 ", paramAlbumMediaItem.mSize);
            return false;
        }
        if (isInNoCompressWhiteList()) {
            return false;
        }
        // Only now is the file opened, so small, huge or excepted videos never pay for reading
        // metadata.
        return shouldCompressFile(paramAlbumMediaItem.mVideoPath);
    }

    /**
     * Picks an output size near the spec. A video within specWidth by specHeight is returned as
     * is, and 0x0 returns 0x0. Otherwise both sides are scaled by one factor so that each fits its
     * spec side: 1920x1080 gives scale 1.5 and so 1280x720, and 1080x1920 gives 720x1280.
     */
    private static Point calcScaledSize(int decoderOutputWidth, int decoderOutputHeight, int specWidth, int specHeight) {
        Logger.d("CompressVideoHepler", "scale() called with: decoderOutputWidth = [" + decoderOutputWidth + "], decoderOutputHeight = [" + decoderOutputHeight + "], specWidth = [" + specWidth + "], specHeight = [" + specHeight + "]");

        if (decoderOutputWidth <= specWidth && decoderOutputHeight <= specHeight) {
            Logger.i("CompressVideoHepler", "calc scale, small or equal to spec size");
            return new Point(decoderOutputWidth, decoderOutputHeight);
        }

        // minLen holds the longer side and maxLen the shorter, and the spec pair likewise, so
        // sides are matched by length rather than as width and height.
        int minLen = Math.max(decoderOutputWidth, decoderOutputHeight);
        int maxLen = Math.min(decoderOutputWidth, decoderOutputHeight);

        int minSpecLen = Math.max(specWidth, specHeight);
        int maxSpecLen = Math.min(specWidth, specHeight);
        // Because lengths are compared regardless of orientation, a landscape 1280x720, which
        // fails the first test against 720 by 1280, is kept here unchanged.
        if (minLen % 16 == 0 && Math.abs(minLen - minSpecLen) < 16
                && maxLen % 16 == 0 && Math.abs(maxLen - maxSpecLen) < 16) {
            Logger.i("CompressVideoHepler", "calc scale, same len divide by 16, no need scale");
            return new Point(decoderOutputWidth, decoderOutputHeight);
        }

        // Integer halving lets odd sides match too: 2561x1441 halves to 1280x720, as 2560x1440
        // does, and any odd half is then raised to even.
        if (minLen / 2 == minSpecLen && maxLen / 2 == maxSpecLen) {
            Logger.i("CompressVideoHepler", "calc scale, double ratio");
            int scaledWidth = decoderOutputWidth / 2;
            int scaledHeight = decoderOutputHeight / 2;
            if (scaledWidth % 2 != 0) {
                scaledWidth += 1;
            }
            if (scaledHeight % 2 != 0) {
                scaledHeight += 1;
            }
            return new Point(scaledWidth, scaledHeight);
        } else if (minLen / 2 % 16 == 0
                && Math.abs(minLen / 2 - minSpecLen) < 16
                && maxLen / 2 % 16 == 0
                && Math.abs(maxLen / 2 - maxSpecLen) < 16) {
            Logger.i("CompressVideoHepler", "calc scale, double ratio divide by 16");
            int scaledWidth = decoderOutputWidth / 2;
            int scaledHeight = decoderOutputHeight / 2;
            if (scaledWidth % 2 != 0) {
                scaledWidth += 1;
            }
            if (scaledHeight % 2 != 0) {
                scaledHeight += 1;
            }
            return new Point(scaledWidth, scaledHeight);
        }
        double scale = 1.0;
        Point outputSize = new Point();
        // Both sides are scaled by the larger of the short-side and long-side ratios, so neither
        // exceeds its spec side, and truncated.
        if (decoderOutputWidth < decoderOutputHeight) {
            scale = Math.max(decoderOutputWidth * 1.0 / (Math.min(specWidth, specHeight)), decoderOutputHeight * 1.0 / (Math.max(specWidth, specHeight)));
            outputSize.x = (int) (decoderOutputWidth / scale);
            outputSize.y = (int) (decoderOutputHeight / scale);
        } else {
            scale = Math.max(decoderOutputHeight * 1.0 / (Math.min(specWidth, specHeight)), decoderOutputWidth * 1.0 / (Math.max(specWidth, specHeight)));
            outputSize.y = (int) (decoderOutputHeight / scale);
            outputSize.x = (int) (decoderOutputWidth / scale);
        }
        // Odd sides are raised by one to stay even: 1402x900 gives scale 1.25, then 1121x720, then
        // 1122x720.
        if (outputSize.y % 2 != 0) {
            outputSize.y += 1;
        }
        if (outputSize.x % 2 != 0) {
            outputSize.x += 1;
        }
        Logger.i("CompressVideoHepler", "calc scale, outputsize: %s %s", outputSize.x, outputSize.y);
        return outputSize;
    }

    private static boolean shouldCompressFile(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // values that could not be read stay 0 and are still evaluated below
        int videoBitRate = 0;
        int videoWidth = 0;
        int videoHeight = 0;
        try {
            mediaMetadataRetriever.setDataSource(path);
            // The retriever is released in finally even when setDataSource throws, and a failure
            // to release is ignored.
            videoBitRate = getInt(mediaMetadataRetriever.extractMetadata(20), 0);
            videoWidth = getInt(mediaMetadataRetriever.extractMetadata(18), 0);
            videoHeight = getInt(mediaMetadataRetriever.extractMetadata(19), 0);
        } catch (Throwable e) {
            Logger2.log(4, "CompressVideoHepler", "needCompress", e);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Throwable e2) {
            }
        }

        // Each flag is true when its value is within the limit, and any false flag means compress.
        // Unreadable metadata leaves 0x0, which calcScaledSize returns as 0x0, so such a file is
        // compressed only if its frame rate exceeds 25.
        boolean compressBitrate = videoBitRate <= 1600000;//比特率
        // Portrait 720x1280 and landscape 1280x720 both map to themselves, so the size flag holds
        // for them.
        Point point = calcScaledSize(videoWidth, videoHeight, 720, 1280);
        int videoOutWidth = point.x;
        int videoOutHeight = point.y;
        // Also true when the fallback scales up. For example, 1000x600 maps to 1200x720, so that
        // file is not compressed for its size.
        boolean compresswh = videoWidth <= videoOutWidth && videoHeight <= videoOutHeight;//宽和高
        // getFrameRate opens the file again on its own, so it runs even when the metadata read
        // above failed.
        int frameRate = getFrameRate(path);
        boolean compressframerate = frameRate <= 25;//帧率
        if (!compressBitrate || !compresswh || !compressframerate) {
            return true;
        } else {
            return false;
        }
    }

    public static void compressWithSdk(String inputFilePath, String outputFilePath) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(inputFilePath);
            int inputVideoBitRate = getInt(mediaMetadataRetriever.extractMetadata(20), 0);
            int inputVideoWidth = getInt(mediaMetadataRetriever.extractMetadata(18), 0);
            int inputVideoHeight = getInt(mediaMetadataRetriever.extractMetadata(19), 0);
            // When any of the three values is 0, because it is missing or could not be parsed,
            // nothing is written and no fallback runs.
            if (inputVideoBitRate > 0 && inputVideoWidth > 0 && inputVideoHeight > 0) {
                int compressBr = inputVideoBitRate;
                if (inputVideoBitRate > 1600000) {
                    compressBr = 1600000;
                }
                // Same spec as shouldCompressFile uses, so the target size agrees with that
                // decision.
                Point point = calcScaledSize(inputVideoWidth, inputVideoHeight, 720, 1280);
                int compresswidth = point.x;
                int compressheight = point.y;
                int framerate = getFrameRate(inputFilePath);
                // An unknown frame rate stays 0 and is passed on as is.
                if (framerate > 25) framerate = 25;
                long startTime = System.currentTimeMillis();
                Logger2.i("CompressVideoHepler", "startcompressing2 startTime: " + startTime);
                // Runs with AppContext.context, and progress is only logged, through
                // VideoCompressProgressListener.
                VideoCompressor.with(AppContext.context)
                        .inputPath(inputFilePath)
                        .outputPath(outputFilePath)
                        .width(compresswidth)
                        .height(compressheight)
                        .bitrate(compressBr)
                        .frameRate(framerate)
                        .setListener(new VideoCompressProgressListener())
                        .process();
                long cost = System.currentTimeMillis() - startTime;
                Logger2.i("CompressVideoHepler", "compressing2 cost time: " + (cost / 1000));


            }
        } catch (Exception e) {
            // Any Exception here, from metadata or the compressor, deletes the partial output and
            // retries with compressVideo, whose boolean result is not used.
            Logger2.e("CompressVideoHepler", "compressing2  失败，降级到原有方案兜底。并尝试删除compressing2的生成文件", e.toString());
            FileUtil.deleteFile(outputFilePath);
            compressVideo(inputFilePath, outputFilePath);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
            }
        }
    }

    private static int getFrameRate(String inputFilePath) {
        int framerate = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(inputFilePath);
                // Tried first on API 23 and above; a non-integer string such as "29.97" fails
                // Integer.decode, so getInt gives 0 and the extractor path below runs.
                framerate = getInt(mediaMetadataRetriever.extractMetadata(25), 0);
            } catch (Exception e) {
                Logger2.e("CompressVideoHepler", "MediaMetadataRetriever 获取帧率失败 ", e);
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                }
            }
        }
        if (framerate == 0) {
            MediaExtractor mediaexactor = new MediaExtractor();
            try {
                mediaexactor.setDataSource(inputFilePath);
                // Every track is checked without stopping, so with several video tracks the last
                // one that declares a frame rate wins; 0 is returned if none does.
                for (int i = 0; i < mediaexactor.getTrackCount(); i++) {
                    MediaFormat format = mediaexactor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("video/")) {
                        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                            framerate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                        }
                    }
                }
            } catch (IOException e) {
                Logger2.d("CompressVideoHepler", "获取帧率失败 ", e);
            } finally {
                try {
                    mediaexactor.release();
                } catch (Exception e) {
                }
            }
        }
        return framerate;
    }

    public static boolean compressVideo(String inputFilePath, String outputFilePath) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(inputFilePath);
            int inputVideoBitRate = getInt(mediaMetadataRetriever.extractMetadata(20), 0);
            int inputVideoWidth = getInt(mediaMetadataRetriever.extractMetadata(18), 0);
            int inputVideoHeight = getInt(mediaMetadataRetriever.extractMetadata(19), 0);
            if (inputVideoBitRate > 0 && inputVideoWidth > 0 && inputVideoHeight > 0) {
                int compressBr = inputVideoBitRate;
                if (inputVideoBitRate <= 0 || inputVideoBitRate >= 1600000) {
                    compressBr = 1600000;
                }
                Point point = calcScaledSize(inputVideoWidth, inputVideoHeight, 720, 1280);
                int compresswidth = point.x;
                int compressheight = point.y;
                int framerate = getFrameRate(inputFilePath);
                if (framerate >= 25) framerate = 25;
                long startTime = System.currentTimeMillis();
                Logger2.i("CompressVideoHepler", "compressing startTime: " + startTime);
                SightVideoRemuxer builder = new SightVideoRemuxer.Builder()
                        .setInputPath(inputFilePath)
                        .setOutputPath(outputFilePath)
                        .setOutWidth(compresswidth)
                        .setOutHeight(compressheight)
                        .setBitrate(compressBr)
                        .setFrameRate(SightConstants.REMUXING_PRESET_INDEX)
                        .setRotation(8)
                        .setPreset(2)
                        .setStartTime(18.0f)
                        .setDuration(framerate)
                        .setAudioBitrate(0)
                        .setVideoBitrate(51)
                        .build();
                // ret stays -1 when shouldRemux reports non-zero and remux is skipped; either way
                // ret is only logged and the method returns true.
                int ret = -1;
                if (builder.shouldRemux() != 0) {
                    Logger2.i("CompressVideoHepler", "SightVideoJava build failed! can not compress");
                } else {
                    ret = builder.remux();
                }
                long cost = System.currentTimeMillis() - startTime;
                Logger2.i("CompressVideoHepler", "compressing cost time: " + (cost / 1000));
                Logger.d("CompressVideoHepler", "compressing after ret: ", Integer.valueOf(ret), Integer.valueOf(compressBr), Integer.valueOf(compresswidth), Integer.valueOf(compressheight), Long.valueOf(FileUtil.getFileSize(inputFilePath)), Long.valueOf(FileUtil.getFileSize(outputFilePath)));
                return true;
            }
        } catch (Throwable e) {
            Logger.e("CompressVideoHepler", "retrieve video information failed. ", e.getMessage());
            return false;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Throwable absoluteEnd) {
            }
        }
        // Reached when bitrate, width or height reads as 0.
        return false;
    }

    /**
     * Integer.decode accepts sign and radix prefixes, so "0x10" gives 16 and "010" gives 8; null,
     * empty or unparsable input returns d, the last after logging.
     */
    public static int getInt(String s, int d) {
        try {
            if (s != null) {
                if (s.length() > 0) {
                    return Integer.decode(s);
                }
            }
            return d;
        } catch (NumberFormatException e) {
            Logger.e("CompressVideoHepler", e);
            return d;
        }
    }

    /**
     * Both values must equal one exact manufacturer and model pair, case-sensitively; a null for
     * either gives false.
     */
    public static boolean isInNoCompressWhiteList() {
        String manu = AppContext.getManufaturer();
        String model = AppContext.getModel();
        boolean res = manu != null && manu.equals("smartisan") && model != null && model.equals("OS105");
        Logger.i("CompressVideoHepler", "CompressVideoHepler.isDeviceInNoCompressWhiteList", res);
        return res;

    }

    public static final String getCompressDir() {

        return FileUtil.getDirectoryPath("cps_video");
    }

    public static String buildOutputPath(String inputPath) {
        // The suffix is the text after the last dot of the file name, and a path without a
        // separator is used whole: /sdcard/clip.mov yields clip_cps.mp4, and a name with no dot,
        // clip, yields clip_out.mp4.
        String[] arr = inputPath.substring(inputPath.lastIndexOf(File.separator) + 1).split("\\.");
        String suffix = "";
        if (arr != null && arr.length > 1) {
            suffix = arr[arr.length - 1];
        }
        String start = inputPath.substring(inputPath.lastIndexOf(File.separator) + 1, inputPath.length());
        String outfileName = "";
        if (suffix.length() > 0) {
            outfileName = start.replace("." + suffix, "_cps.mp4");
        } else {
            outfileName = start.concat("_out.mp4");
        }
        String outputDir = getCompressDir();
        // A null or empty directory gives an empty string, which callers must check before
        // writing.
        if (outputDir == null || outputDir.length() <= 0) {
            return "";
        }
        File dir = new File(outputDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Joined without adding a separator, so the directory path must already end with one for
        // the file to land inside it.
        return outputDir.concat(outfileName);
    }

    /**
     * The same size and device gates as needCompress for a caller holding only a byte count; no
     * metadata is read, so any in-range size on other devices gives true.
     */
    public static boolean shouldCompressSize(long size) {
        SS.addCommonRecordByVid(80000118, "send_video", String.valueOf(size));
        if (size < 5L * 1024 * 1024) {
            Logger.w("CompressVideoHepler", "needCompress data.mSize < 3 * 1024*1024 ", size);
            return false;
        }
        if (size > 1000L * 1024 * 1024) {
            Logger.w("CompressVideoHepler", "needCompress data.mSize > 1000*1024*1024 ", size);
            return false;
        }
        if (isInNoCompressWhiteList()) {
            return false;
        }
        return true;
    }
}
