// Stand-in for the TBS file reader engine's entry (com.tencent.tbs.reader, outside code, not
// served by any registry): the reader engine is not in this build, so it opens no file type.
package com.tencent.tbs.reader;

/**
 * The document reader engine's static entry. Without the engine no extension can be opened by it.
 */
public class TbsFileInterfaceImpl {

    private TbsFileInterfaceImpl() {
    }

    /** Whether the reader engine can open files of this extension; never, without the engine. */
    public static boolean canOpenFileExt(String ext) {
        return false;
    }
}
