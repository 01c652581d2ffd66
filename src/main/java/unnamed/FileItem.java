package unnamed;

import java.io.File;

/**
 * A row of FileListAdapter: a file or a folder.
 */
public class FileItem extends ListItem<File> {
    public FileItem(File file, Object tag) {
        super(file, tag);
    }
}
