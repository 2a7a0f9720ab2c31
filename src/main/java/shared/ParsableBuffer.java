/*
 * Big-endian cursor over a byte array: every read takes bytes at position and moves position past
 * them, and limit starts at the array length.
 */
package shared;

// 字节数组上的大端读取器
public final class ParsableBuffer {

    public final byte[] data;
    public int position;
    public int limit;

    public ParsableBuffer(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int readUnsignedByte() {
        // Masking with 0xFF turns a signed byte such as -1 into 255.
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Java evaluates left to right, so the first byte is the high one: 01 02 gives 258.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readInt() {
        // Two shorts combine the same way, so a first byte of 0x80 or more gives a negative int.
        return (readUnsignedShort() << 16) | readUnsignedShort();
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
