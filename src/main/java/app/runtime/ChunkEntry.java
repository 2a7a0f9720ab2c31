/*
 * Carries one parsed zip chunk: either a local file header with its name, compressed size and
 * compression method, or the trailer that starts the central directory, with the raw header bytes
 * kept alongside.
 */
package app.runtime;

import java.util.zip.ZipEntry;

// zip 流中的一块：本地文件头及其条目，或标记尾部的中央目录开头
public final class ChunkEntry {

    public final byte[] header;
    /**
     * Empty for the trailer.
     */
    public final String name;
    /**
     * The compressed size from the header; 0 for the trailer.
     */
    public final long size;
    public final boolean isTrailer;
    public final int compressionMethod;

    public ChunkEntry(byte[] header, String name, long size, boolean isTrailer, int compressionMethod) {
        this.header = header;
        this.name = name;
        this.size = size;
        this.isTrailer = isTrailer;
        this.compressionMethod = compressionMethod;
    }

    public boolean isStored() {
        // The trailer's method is -1, so it never counts as stored.
        return compressionMethod == ZipEntry.STORED;
    }

    public boolean isDirectory() {
        // Zip marks directory entries with a trailing slash; the trailer's empty name gives false.
        return name.endsWith("/");
    }
}
