/*
 * Splits an incoming byte stream of header-prefixed entries. A ChunkParser reads each header;
 * stored entries that are not directories have their content written to files under baseDir, while
 * headers and all other content go to the ChunkSink at computed offsets. position and
 * remainingBytes track where write is inside the current entry, and a header is parsed only when
 * both are zero. Once a trailer entry is seen, position stays nonzero, so every later byte is
 * passed to the sink as is.
 */
package app.runtime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// 解析分块数据的输出流：存储型条目直接写入文件，其余数据交给 ChunkSink
public final class ChunkedFileOutputStream extends OutputStream {

    public final ChunkSink chunkSink;
    public final ChunkParser chunkParser;
    public final File baseDir;
    /**
     * Sink offset for trailer data; it stays 0 until a trailer header is parsed.
     */
    public long position;
    public ChunkEntry currentChunk;
    public FileOutputStream currentFile;
    /**
     * Content bytes of the current entry still expected; 0 means the next bytes begin a new
     * header.
     */
    public long remainingBytes;

    public ChunkedFileOutputStream(File baseDirectory, ChunkSink chunkSink) {
        this.chunkParser = new ChunkParser();
        this.baseDir = baseDirectory;
        this.chunkSink = chunkSink;
    }

    @Override
    public final void write(int b) throws IOException {
        // Single bytes go through the array path so that all state changes happen in one place.
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] buf, int off, int l) throws IOException {
        while (l > 0) {
            // 检测新块并解析
            if (remainingBytes == 0 && position == 0) {
                int consumed = chunkParser.parse(buf, off, l);
                if (consumed == -1) {
                    // Nothing is written and both counters stay zero, so the next write call tries
                    // the parser again.
                    return;
                }
                off += consumed;
                l -= consumed;
                currentChunk = chunkParser.getEntry();

                if (currentChunk.isTrailer) {
                    remainingBytes = 0L;
                    chunkSink.writeHeader(currentChunk.header, currentChunk.header.length);
                    // Trailer bytes are placed in the sink directly after the trailer's header.
                    position = currentChunk.header.length;
                } else if (currentChunk.isStored() && !currentChunk.isDirectory()) {
                    chunkSink.writeLocalHeader(currentChunk.header);
                    // The output file is created under baseDir, with any missing parent
                    // directories made first.
                    File file = resolveEntryFile(currentChunk.name);
                    file.getParentFile().mkdirs();
                    remainingBytes = currentChunk.size;
                    currentFile = new FileOutputStream(file);
                } else {
                    chunkSink.writeHeader(currentChunk.header, currentChunk.header.length);
                    remainingBytes = currentChunk.size;
                }
            }

            if (currentChunk.isDirectory()) {
                // Directory entries have no file content to write, so the loop goes back to the
                // header check.
                continue;
            }

            // 写入当前部分块
            if (currentChunk.isTrailer) {
                chunkSink.writeAt(position, buf, off, l);
                position += l;
                off += l;
                l = 0;
            } else if (currentChunk.isStored()) {
                int toWrite = (int) Math.min(l, remainingBytes);
                currentFile.write(buf, off, toWrite);
                off += toWrite;
                l -= toWrite;
                remainingBytes -= toWrite;
                // The file is closed as soon as its last byte is written, before the next header
                // is parsed.
                if (remainingBytes == 0) {
                    currentFile.close();
                }
            } else {
                int toWrite = (int) Math.min(l, remainingBytes);
                chunkSink.writeAt(
                        currentChunk.header.length + currentChunk.size - remainingBytes,
                        buf, off, toWrite);
                off += toWrite;
                l -= toWrite;
                remainingBytes -= toWrite;
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // Releases the entry's file when the stream ends before all its bytes arrived.
        if (currentFile != null) {
            currentFile.close();
        }
    }

    private File resolveEntryFile(String name) throws IOException {
        File file = new File(baseDir, name);
        // Canonical paths resolve ".." and links, so a name such as ../x that resolves outside
        // baseDir is refused.
        String basePath = new File(baseDir, "").getCanonicalPath();
        // The trailing separator stops a sibling such as /data/outside from matching a base of
        // /data/out by prefix.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Entry is outside of the target directory: " + name);
        }
        return file;
    }
}
