package unnamed;

import org.apache.tools.ant.taskdefs.Expand;

/**
 * Ant's unzip task (Expand): unpacks a zip archive with a given file-name encoding, for platforms
 * whose ZipInputStream takes no charset.
 */
public class AntUnzipTask extends Expand {
}
