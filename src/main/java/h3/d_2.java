/*
 * Static helpers that turn a header into a list of byte arrays and total the frame time for a
 * one-byte code, packing results as 8-byte native-order longs; field a holds a shared e_2 factory.
 */
package h3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public static final e_2 a = new e_2();

    public static List a(byte[] header) {
        // Bytes 10 and 11 form a little-endian 16-bit count, scaled by 1e9/48000; e.g. 0x38 and
        // 0x01 give 312, and 312 * 1e9 / 48000 = 6,500,000.
        int highByte = header[11] & 255;
        int lowByte = header[10] & 255;
        ArrayList list = new ArrayList(3);
        list.add(header);
        list.add(c(((lowByte | (highByte << 8)) * 1000000000L) / 48000));
        list.add(c(80000000L));
        return list;
    }

    /**
     * Frame count: low two bits 0 give one frame, 1 or 2 give two, 3 takes the next byte's low six
     * bits.
     */
    public static long b(byte toc, byte nextByte) {
        long frameLength;
        int tocValue = toc & 255;
        int code = tocValue & 3;
        int frameCount = 2;
        if (code == 0) {
            frameCount = 1;
        } else if (code != 1 && code != 2) {
            frameCount = nextByte & 63;
        }
        int sizeIndex = (tocValue >> 3) & 3;
        int config = tocValue >> 3;
        // Time per frame comes from config (top five bits) and sizeIndex (its low two bits); e.g.
        // 0xFC has code 0, config 31 and sizeIndex 3, so one frame of 2500 << 3 = 20000.
        if (config >= 16) {
            frameLength = 2500 << sizeIndex;
        } else if (config >= 12) {
            frameLength = 10000 << (sizeIndex & 1);
        } else if (sizeIndex == 3) {
            frameLength = 60000;
        } else {
            frameLength = 10000 << sizeIndex;
        }
        return frameLength * frameCount;
    }

    public static byte[] c(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
    }
}
