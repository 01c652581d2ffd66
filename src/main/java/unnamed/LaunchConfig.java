package unnamed;

/**
 * How an identity recognition runs: its type, whether the face and the ID card (OCR) are read,
 * and whether a doubtful result fails (strict).
 */
public class LaunchConfig {
    public int type;
    public boolean enableFace;
    public boolean enableOcr;
    public boolean strict;
}
