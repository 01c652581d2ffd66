package unnamed;

import com.github.junrar.Junrar;
import com.github.junrar.exception.RarException;

import java.io.File;
import java.io.IOException;

/**
 * Unpacks rar archives (through junrar).
 */
public class RarUtil {
    private RarUtil() {
    }

    /** Unpacks the archive into the folder; throws when the file is not a readable rar archive. */
    public static void extract(String rarPath, String outputDir) throws IOException, RarException {
        Junrar.extract(new File(rarPath), new File(outputDir));
    }
}
