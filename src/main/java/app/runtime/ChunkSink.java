/*
 * Receives the parts of a zip stream that are not written as entry files: raw headers,
 * stored-entry local headers and bytes placed at an offset.
 */
package app.runtime;

import java.io.IOException;

// 接收 zip 流中不写成文件的部分
public interface ChunkSink {
    void writeHeader(byte[] header, int length) throws IOException;

    /**
     * The local file header of a stored entry whose data goes to a file.
     */
    void writeLocalHeader(byte[] header) throws IOException;

    void writeAt(long offset, byte[] buf, int off, int len) throws IOException;
}
