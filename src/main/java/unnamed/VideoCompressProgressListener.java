/*
 * Compression listener that logs each progress fraction as a percentage, so 0.25 logs 25.0%.
 */
package unnamed;

final class VideoCompressProgressListener implements VideoCompressListener {
    VideoCompressProgressListener() {
    }

    @Override
    public void onProgress(float progress) {
        Logger2.d("CompressVideoHepler", "compress progress: " + progress * 100.0F + "%");
    }
}
