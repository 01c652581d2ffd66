package unnamed;

/**
 * How a face recognition record runs: its mode, whether tips are shown, whether the video is kept
 * and whether it is uploaded.
 */
public class RecognitionConfig {
    public int mode;
    public boolean showTips;
    public boolean recordEnabled;
    public boolean uploadEnabled;
}
