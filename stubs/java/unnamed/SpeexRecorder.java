// Stand-in for the native speex voice codec the app's recorder wraps (outside code): frames are
// kept as they come (no compression), so decode gives back what encode was given.
package unnamed;

import java.util.Arrays;

/**
 * The speex encoder/decoder of one recording: init, start, then encode/decode blocks; release
 * frees it.
 */
public class SpeexRecorder {
    private boolean mStarted;

    public void init() {
        mStarted = false;
    }

    public void start() {
        mStarted = true;
    }

    public void release() {
        mStarted = false;
    }

    public byte[] encode(byte[] data, int offset, int length) {
        return code(data, offset, length);
    }

    public byte[] decode(byte[] data, int offset, int length) {
        return code(data, offset, length);
    }

    private byte[] code(byte[] data, int offset, int length) {
        if (!mStarted) {
            throw new IllegalStateException("speex codec not started");
        }
        return Arrays.copyOfRange(data, offset, offset + length);
    }
}
