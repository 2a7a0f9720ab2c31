/*
 * Receiver for a sample's bytes, read from a buffer, and for its time, flags, size, offset and
 * crypto data.
 */
package shared;

// 样本输出：接收样本数据及其元数据
public interface SampleOutput {
    /**
     * Reads length bytes from data at its position.
     */
    void sampleData(ParsableBuffer data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
