/*
 * Rebuilds one zip record header at a time from a stream that may arrive in pieces. Bytes gather
 * in pending until headerLength reports the header whole, then toEntry decodes it into the
 * ChunkEntry that getEntry returns. A caller passes each buffer to parse and skips the returned
 * count. A -1 means the whole buffer went into the unfinished header, so the next buffer must
 * follow; any other count means getEntry now holds a fresh entry.
 */
package app.runtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

// 逐段读取 zip 本地文件头（或中央目录开头），可跨多次调用拼出一个头
public final class ChunkParser {

    private static final int LOCAL_FILE_HEADER = 0x04034b50;
    private static final int CENTRAL_DIRECTORY = 0x02014b50;
    private static final int FIXED_LENGTH = 30;

    /**
     * Header bytes gathered so far across calls; it is reset once a header completes, so every
     * header starts from empty.
     */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private ChunkEntry entry;

    /**
     * Takes bytes until one header is whole: a local file header (30 fixed bytes, then name and
     * extra field) or the 4-byte signature that starts the central directory. Returns -1 when all
     * len bytes were kept and the header is still partial, otherwise the count taken from this
     * call; bytes after the header are left. An unknown signature throws IOException.
     */
    public int parse(byte[] buf, int off, int len) throws IOException {
        int taken = 0;
        while (true) {
            // The needed length is checked again after every write because it grows as more is
            // known: 4 for the signature, then 30, then 30 plus the name and extra lengths.
            byte[] header = pending.toByteArray();
            int need = headerLength(header);
            if (header.length == need) {
                entry = toEntry(header);
                pending.reset();
                return taken;
            }
            // Example with an 8-byte name and no extra field: a first call with 10 bytes takes 4,
            // then 6 toward 30, and returns -1; a second call takes 20 to reach 30, then 8 to
            // reach 38, and returns 28.
            int n = Math.min(need - header.length, len - taken);
            // Needed bytes are always above zero here, so n is 0 only when this call has nothing
            // left, which includes a call with len 0.
            if (n == 0) {
                return -1;
            }
            pending.write(buf, off + taken, n);
            taken += n;
        }
    }

    public ChunkEntry getEntry() {
        return entry;
    }

    /**
     * The header length known from the bytes so far.
     */
    private static int headerLength(byte[] h) throws IOException {
        // Below 4 bytes the signature is still unknown, so 4 is asked for first; a central
        // directory signature ends the header at those 4 bytes.
        if (h.length < 4 || readInt(h, 0) == CENTRAL_DIRECTORY) {
            return 4;
        }
        if (readInt(h, 0) != LOCAL_FILE_HEADER) {
            throw new IOException("Not a zip local file header");
        }
        if (h.length < FIXED_LENGTH) {
            return FIXED_LENGTH;
        }
        // Offsets 26 and 28 hold the name and extra-field lengths, each at most 65535, so a header
        // is at most 30 + 2 × 65535 = 131100 bytes.
        return FIXED_LENGTH + readShort(h, 26) + readShort(h, 28);
    }

    private static ChunkEntry toEntry(byte[] h) {
        if (readInt(h, 0) == CENTRAL_DIRECTORY) {
            return new ChunkEntry(h, "", 0, true, -1);
        }
        String name = new String(h, FIXED_LENGTH, readShort(h, 26), StandardCharsets.UTF_8);
        // Offset 18 holds the compressed size; the mask reads it unsigned, so all ones gives
        // 4294967295, not -1. Offset 8 holds the compression method.
        return new ChunkEntry(h, name, readInt(h, 18) & 0xFFFFFFFFL, false, readShort(h, 8));
    }

    private static int readShort(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    private static int readInt(byte[] b, int at) {
        // Little-endian: the low 16 bits come from at and the high 16 from at + 2; a set top bit
        // makes the int negative, which the signature comparisons above still match bit for bit.
        return readShort(b, at) | readShort(b, at + 2) << 16;
    }
}
