/*
 * Wraps native video remuxing behind a builder. The static initializer loads the native libraries
 * once, chooses the sight library variant from a CPU flag and records the choice in soLoaded,
 * which later checks and reloads follow. Builder gathers settings into a RemuxParams that build
 * hands to a new remuxer. remux and shouldRemux pass those fields to native calls that first make
 * sure delayed libraries are loaded and retry once after a reload if the call throws.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.tencent.luggage.util.deviceinfo.CpuChecker;
import com.tencent.mm.plugin.sight.base.SightVideoJNI;

public final class SightVideoRemuxer {
    // true when the v7a build of the sight library is used
    private static boolean soLoaded;
    @NonNull
    private final RemuxParams params;

    static class RemuxParams{//由Builder 构建, Remuxer构建后Builder自动重置
        //输入文件的路径。
        String inputPath;
        //输出文件的路径。
        String outputPath;
        //输出的width
        int outWidth;
        //输出的height
        int outHeight;
        // 输出的bitrate.
        int bitrate;
        //输出的帧率
        int frameRate;
        //输出视频的旋转角度。
        int rotation;
        /**
         * mode, ratio and quality are read only by shouldRemux. No Builder method sets them, so
         * through the Builder they stay 0.
         */
        int mode;
        double ratio;
        int quality;
        boolean enabled ;
        //音频码率
        int audioBitrate;
        //视频码率
        int videoBitrate;
        /**
         * data, preset and enabled go only to remux. No Builder method sets them, so they reach
         * the native call as null, 0 and false.
         */
        byte[] data;
        int preset;
        float startTime;
        float duration;
        int flags;

        /**
         * The constructor is private, so instances come only from this file's code.
         */
        private RemuxParams() {
        }
    }

    /**
     * Returns 1 when a library is still pending or when both native attempts throw; otherwise it
     * returns the native result. The first throwable triggers reloadSo and one retry.
     */
    private static int shouldRemuxJava(String videoPath, int width, int height, int mode, double ratio, int quality) {
        int ret;
        if (!checkLibrariesLoaded()) {
            Logger.w("SightVideoJava", "shouldRemuxingJava isLoadedSo false");
            return 1;
        }

        try {
            ret = SightVideoJNI.shouldRemuxingVFS(videoPath, width, height, mode, ratio, quality);
            Logger.d("SightVideoJava", "shouldRemuxingJava shouldRemuxing"+"1"+" ret: ", Integer.valueOf(ret));
            return ret;
        } catch (Throwable th) {
            reloadSo();
            try {
                ret = SightVideoJNI.shouldRemuxingVFS(videoPath, width, height, mode, ratio, quality);
                Logger.d("SightVideoJava", "shouldRemuxingJava shouldRemuxing"+"2"+" ret: ", Integer.valueOf(ret));
                return ret;
            } catch (Throwable th2) {
                Logger.d("SightVideoJava", "SoLoadDelayUtil shouldRemuxingJava ", th2);
                return 1;
            }
        }
    }

    /**
     * Follows the same retry pattern as shouldRemuxJava but with distinct failure codes: -1000
     * when a library is still pending and -2000 when the retry also throws, so callers can tell
     * the two apart.
     */
    private static int remuxJava(String inputFile, String outputFile, int outWidth, int outHeight,
                            int bitrate, int frameRate, int rotation, int flags, float startTime, float duration, byte[] data, int preset, boolean enabled,  int audioBitrate, int videoBitrate) {
        int ret;
        if (!checkLibrariesLoaded()) {
            Logger.w("SightVideoJava", "remuxingJava isLoadedSo is false");
            return -1000;
        }

        try {
            ret = SightVideoJNI.remuxingVFS(inputFile, outputFile, outWidth, outHeight, bitrate, frameRate, rotation, flags, startTime, duration, data, preset, enabled, audioBitrate, videoBitrate);
            Logger.d("SightVideoJava", "remuxingJava remuxing"+"1"+" ret: ", Integer.valueOf(ret));
            return ret;
        } catch (Throwable th) {
            reloadSo();
            try {
                ret = SightVideoJNI.remuxingVFS(inputFile, outputFile, outWidth, outHeight, bitrate, frameRate, rotation, flags, startTime,duration, data, preset, enabled, audioBitrate, videoBitrate);
                Logger.d("SightVideoJava", "remuxingJava remuxing"+"2"+" ret: ", Integer.valueOf(ret));
                return ret;
            } catch (Throwable th2) {
                Logger.d("SightVideoJava", "SoLoadDelayUtil remuxingJava ", th2);
                return -2000;
            }
        }
    }

    /**
     * Passes every stored setting to remuxJava by position, so the argument order here has to
     * match that method's parameter list.
     */
    public int remux() {
        return remuxJava(params.inputPath, params.outputPath, params.outWidth, params.outHeight,
                params.bitrate, params.frameRate, params.rotation, params.flags, params.startTime, params.duration,params.data, params.preset, params.enabled, params.audioBitrate, params.videoBitrate);
    }

    public int shouldRemux() {
        return shouldRemuxJava(params.inputPath, params.outWidth, params.outHeight, params.mode, params.ratio, params.quality);
    }

    private SightVideoRemuxer(@NonNull RemuxParams params) {
        this.params = params;
    }

    /**
     * Checks FFmpeg, then the pack library, then the sight variant chosen by soLoaded, and starts
     * loading at most one delayed library per call. It returns false right after triggering a
     * load, so the caller gives up on this attempt. For example, with FFmpeg delayed and not yet
     * loaded, a call loads it and returns false without looking at the other libraries.
     */
    public static boolean checkLibrariesLoaded() {
        if (DelayedSoLoader.isDelayed("FFmpeg") && !DelayedSoLoader.isLoaded("FFmpeg")) {
            DelayedSoLoader.load("FFmpeg");
            return false;
        } else if (DelayedSoLoader.isDelayed("wechatpack") && !DelayedSoLoader.isLoaded("wechatpack")) {
            DelayedSoLoader.load("wechatpack");
            return false;
        } else if (soLoaded) {
            if (DelayedSoLoader.isDelayed("wechatsight_v7a") && !DelayedSoLoader.isLoaded("wechatsight_v7a")) {
                DelayedSoLoader.load("wechatsight_v7a");
                return false;
            }
        } else if (DelayedSoLoader.isDelayed("wechatsight") && !DelayedSoLoader.isLoaded("wechatsight")) {
            DelayedSoLoader.load("wechatsight");
            return false;
        }
        return true;
    }

    /**
     * Reloads the same libraries as the static initializer except the log library, picking the
     * sight variant from soLoaded.
     */
    private static void reloadSo() {
        Logger.d("SightVideoJava", "SoLoadDelayUtil reLoadSo");
        LibraryLoader.loadLibrary("FFmpeg", AppContext.context);
        LibraryLoader.loadLibrary("wechatpack", AppContext.context);
        if (soLoaded) {
            LibraryLoader.loadLibrary("wechatsight_v7a", AppContext.context);
        } else {
            LibraryLoader.loadLibrary("wechatsight", AppContext.context);
        }
    }

    static{
        // Starts true, so if a link error occurs before the CPU check, later checks and reloads
        // use the v7a variant.
        soLoaded = true;
        String str = "TAG ";
        try {
            // The base libraries load before the sight variant. Only UnsatisfiedLinkError is
            // caught, so any other throwable escapes the class initializer.
            LibraryLoader.loadLibrary("wechatxlog", AppContext.context);
            LibraryLoader.loadLibrary("FFmpeg", AppContext.context);
            LibraryLoader.loadLibrary("wechatpack", AppContext.context);
            int cpuFlag = CpuChecker.getCpuFlag();
            // When flag bit 1024 is set the v7a variant is loaded, otherwise the plain sight
            // library is loaded, and soLoaded records which one.
            if ((cpuFlag & 1024) != 0) {
                soLoaded = true;
                Logger.i("SightVideoJava", "load wechatsight_v7a, core number: %d", Integer.valueOf(cpuFlag >> 12));
                LibraryLoader.loadLibrary("wechatsight_v7a", AppContext.context);
            } else {
                soLoaded = false;
                Logger.i("SightVideoJava", "load wechatsight");
                LibraryLoader.loadLibrary("wechatsight", AppContext.context);
            }
        } catch (UnsatisfiedLinkError e) {
            Logger.w(str, "load library SoLoadDelayUtil failed!", e);
        }
    }

    /**
     * Each setter stores one field and returns this for chaining; a field that no setter covers
     * keeps the default of a new RemuxParams.
     */
    public static class Builder {
        @NonNull
        private RemuxParams params = new RemuxParams();

        public Builder setInputPath(String inputPath) {
            params.inputPath = inputPath;
            return this;
        }

        public Builder setOutputPath(String outputPath) {
            params.outputPath = outputPath;
            return this;
        }

        public Builder setOutWidth(int outWidth) {
            params.outWidth = outWidth;
            return this;
        }

        public Builder setOutHeight(int outHeight) {
            params.outHeight = outHeight;
            return this;
        }

        public Builder setBitrate(int bitrate) {
            params.bitrate = bitrate;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            params.frameRate = frameRate;
            return this;
        }

        public Builder setRotation(int rotation) {
            params.rotation = rotation;
            return this;
        }

        public Builder setFlags(int flags) {
            params.flags = flags;
            return this;
        }

        public Builder setStartTime(float startTime) {
            params.startTime = startTime;
            return this;
        }

        public Builder setDuration(float duration) {
            params.duration = duration;
            return this;
        }

        public Builder setAudioBitrate(int audioBitrate) {
            params.audioBitrate = audioBitrate;
            return this;
        }

        public Builder setVideoBitrate(int videoBitrate) {
            params.videoBitrate = videoBitrate;
            return this;
        }

        /**
         * The remuxer keeps the filled instance and the builder switches to a fresh one, so later
         * setter calls never reach a remuxer that is already built.
         */
        public SightVideoRemuxer build() {
            SightVideoRemuxer r = new SightVideoRemuxer(params);
            params = new RemuxParams();
            return r;
        }
    }
}
