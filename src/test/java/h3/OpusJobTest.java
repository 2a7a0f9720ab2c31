/*
 * Plain JUnit checks of the values d_2 and c_2 must return for an Opus ID header and for single
 * TOC bytes. Returned byte arrays are read back as longs in the platform's byte order.
 */
package h3;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.junit.Test;

public class OpusJobTest {
    /**
     * Reads the first eight bytes of a returned array as a long in native byte order.
     */
    private static long nativeLong(Object bytes) {
        return ByteBuffer.wrap((byte[]) bytes).order(ByteOrder.nativeOrder()).getLong();
    }

    @Test
    public void opusJob() {
        byte[] header = new byte[19];
        header[10] = 0x38; // 312 = 0x0138, little-endian
        header[11] = 0x01;
        List list = d_2.a(header);
        assertEquals(3, list.size());
        assertSame(header, list.get(0));
        assertEquals(6_500_000L, nativeLong(list.get(1)));
        assertEquals(80_000_000L, nativeLong(list.get(2)));

        // The top five bits of a TOC byte are the config and the low two bits the frame code: 0xFC
        // is config 31, code 0, one frame expected to last 20 ms, and 0x18 is config 3, code 0, a
        // single 60 ms frame.
        assertEquals(20000, d_2.b((byte) 0xFC, (byte) 0));
        assertEquals(60000, d_2.b((byte) 0xFF, (byte) 0xC3)); // code 3, 3 frames of 20 ms
        assertEquals(60000, d_2.b((byte) 0x18, (byte) 0)); // config 3, sizeIndex 3

        assertFalse(new c_2().a());
        Object first = d_2.a.E_3();
        assertTrue(first instanceof c_2);
        // Each call to E_3 must return a new object.
        assertNotSame(first, d_2.a.E_3());
    }

    @Test
    public void tocBranches() {
        assertEquals(40000, d_2.b((byte) 0x79, (byte) 0)); // hybrid config 15, code 1: 2 x 20 ms
        assertEquals(20000, d_2.b((byte) 0x02, (byte) 0)); // config 0, code 2: 2 x 10 ms
        assertEquals(2500, d_2.b((byte) 0x80, (byte) 0)); // CELT config 16: 2.5 ms
    }
}
