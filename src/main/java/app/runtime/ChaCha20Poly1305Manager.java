/*
 * Groups three unrelated jobs behind one class: scanning SEI messages for caption payloads and
 * copying them to sample outputs, computing a Poly1305 tag, and parsing serialized
 * ChaCha20-Poly1305 keys. parseSeiMessages walks the buffer one message at a time and hands each
 * matching payload to handleSeiPayload. poly1305Mac relies on readUnsignedInt32 and
 * writeUnsignedInt32 to convert between bytes and 32-bit words in little-endian order. The
 * remaining overrides supply a fresh single-thread executor, an empty reset and a release
 * callback.
 */
package app.runtime;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import shared.ChaChaKey;
import shared.ChaChaKeyProto;
import shared.ChaChaSerialization;
import shared.ExecutorFactory;
import shared.ExtensionRegistry;
import shared.InvalidProtoException;
import shared.KeyBytes;
import shared.KeyParser;
import shared.Logs;
import shared.ObjectHandler;
import shared.ParsableBuffer;
import shared.Serialization;
import shared.SerializedKey;

// 工具类：SEI字幕解析、Poly1305 MAC计算、ChaCha20-Poly1305密钥解析及若干回调
public class ChaCha20Poly1305Manager implements inject.InstanceProvider, ObjectHandler, events.ListenerInvoker, KeyParser {

    public static final ExecutorFactory executorFactory;
    public static final ChaCha20Poly1305Manager parserInstance;
    public static final ChaCha20Poly1305Manager sharedInstance;
    public static final ChaCha20Poly1305Manager instance;

    static {
        parserInstance = new ChaCha20Poly1305Manager();
        sharedInstance = new ChaCha20Poly1305Manager();
        executorFactory = new ExecutorFactory(3);
        instance = new ChaCha20Poly1305Manager();
    }

    // ========== 解析SEI中的CEA-608/708字幕消息 ==========

    public static void parseSeiMessages(long timeUs, ParsableBuffer buffer, shared.SampleOutput[] outputs) {
        // Each pass reads one SEI message header and always ends by jumping to that message's end,
        // so the position after a handled payload does not depend on how much handleSeiPayload
        // consumed.
        while (true) {
            int remaining = buffer.limit - buffer.position;
            // One byte or less left is treated as trailing data rather than a message, and the
            // scan ends.
            if (remaining <= 1) return;
            int payloadType = 0;
            int b;
            // The type is coded as a run of 255 bytes followed by one smaller byte, all summed:
            // bytes 255, 255, 4 give 514.
            do {
                if (buffer.limit - buffer.position == 0) {
                    // Running out of bytes marks the value as -1, which the size check below turns
                    // into a skip of the malformed remainder.
                    payloadType = -1;
                    break;
                }
                b = buffer.readUnsignedByte();
                payloadType += b;
            } while (b == 255);
            int payloadSize = 0;
            // The size uses the same 255-continued sum as the type.
            do {
                if (buffer.limit - buffer.position == 0) {
                    payloadSize = -1;
                    break;
                }
                b = buffer.readUnsignedByte();
                payloadSize += b;
            } while (b == 255);
            // This is computed before any payload bytes are read, so it marks where the next
            // message starts.
            int nextPos = buffer.position + payloadSize;
            // A truncated size, or one larger than the bytes left, discards the rest of the buffer
            // by jumping to limit, which ends the loop on the next pass.
            if (payloadSize == -1 || payloadSize > buffer.limit - buffer.position) {
                Logs.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPos = buffer.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = buffer.readUnsignedByte();
                int providerCode = buffer.readUnsignedShort();
                // The 32-bit identifier is present only for provider 49, so it is read only then;
                // for other providers it stays 0.
                int providerOrientation = providerCode == 49 ? buffer.readInt() : 0;
                int userDataTypeCode = buffer.readUnsignedByte();
                if (providerCode == 47) {
                    buffer.skipBytes(1);
                }
                // The payload is forwarded only when the country, provider and type code all match
                // fixed values, and for provider 49 the identifier must match as well.
                boolean check = countryCode == 181
                        && (providerCode == 49 || providerCode == 47)
                        && userDataTypeCode == 3;
                if (providerCode == 49) {
                    check &= providerOrientation == 1195456820;
                }
                if (check) {
                    handleSeiPayload(timeUs, buffer, outputs);
                }
            }
            buffer.setPosition(nextPos);
        }
    }

    /**
     * Expects the position to be at the caption data header byte. Bit 64 of that byte gates
     * processing, and its low five bits give the entry count at 3 bytes per entry: header 0x43
     * yields 3 entries and 9 bytes. The byte after the header is skipped.
     */
    public static void handleSeiPayload(long timeUs, ParsableBuffer buffer, shared.SampleOutput[] outputs) {
        int ccDataHeader = buffer.readUnsignedByte();
        if ((ccDataHeader & 64) != 0) {
            int ccCount = ccDataHeader & 31;
            buffer.skipBytes(1);
            int dataStart = buffer.position;
            for (shared.SampleOutput out : outputs) {
                int sampleSize = 3 * ccCount;
                // Rewinding to the same start for each output gives every output an identical copy
                // of the bytes.
                buffer.setPosition(dataStart);
                out.sampleData(buffer, sampleSize);
                // Metadata is emitted only for a real timestamp; with the sentinel value only
                // sampleData is called.
                if (timeUs != -9223372036854775807L) {
                    out.sampleMetadata(timeUs, 1, sampleSize, 0, null);
                }
            }
        }
    }

    // ========== Poly1305 MAC计算 ==========

    public static byte[] poly1305Mac(byte[] key, byte[] data) {
        // 密钥前16字节作为 r，截位后拆为 5 个 26 位分量
        long r0 = readUnsignedInt32(key, 0) >> 0 & 0x3ffffffL;
        // The extra masks clear the bits that the Poly1305 clamp requires. Overlapping 4-byte
        // reads at offsets 0, 3, 6, 9 and 12, shifted by 0, 2, 4, 6 and 8, start the limbs at bits
        // 0, 26, 52, 78 and 104. key must hold at least 32 bytes, because s is read from bytes 16
        // to 31 later.
        long r1 = readUnsignedInt32(key, 3) >> 2 & 0x3ffffffL & 0x3ffff03L;
        long r2 = readUnsignedInt32(key, 6) >> 4 & 0x3ffffffL & 0x3ffc0ffL;
        long r3 = readUnsignedInt32(key, 9) >> 6 & 0x3ffffffL & 0x3f03fffL;
        long r4 = readUnsignedInt32(key, 12) >> 8 & 0x3ffffffL & 0xfffffL;

        // Holds one 16-byte block plus a 17th byte for the high bit appended to each block.
        byte[] chunk = new byte[17];
        // The accumulator h is kept as five 26-bit limbs with h0 lowest; it starts at zero, so an
        // empty data array leaves it zero.
        long h1 = 0;
        long h2 = 0;
        long h3 = 0;
        long h4 = 0;
        long h0 = 0;

        int offset = 0;
        while (offset < data.length) {
            int chunkLen = Math.min(16, data.length - offset);
            System.arraycopy(data, offset, chunk, 0, chunkLen);
            // The 1 after the block's data supplies the padding bit. For a full block it lands in
            // chunk[16] and becomes bit 128 through the shift by 24 in m4; for a short block it
            // sits right after the last data byte.
            chunk[chunkLen] = 1;
            if (chunkLen != 16) {
                // Zeroing the tail removes bytes left over from a previous, longer block.
                Arrays.fill(chunk, chunkLen + 1, 17, (byte) 0);
            }
            // Multiplying by 5 folds products that overflow 2^130 back in, because 2^130 is
            // congruent to 5 modulo 2^130 - 5.
            long r4x5 = r4 * 5L;
            long r3x5 = r3 * 5L;
            long r2x5 = r2 * 5L;
            long r1x5 = r1 * 5L;

            long m0 = h0 + (readUnsignedInt32(chunk, 0) >> 0 & 0x3ffffffL);
            long m1 = h1 + (readUnsignedInt32(chunk, 3) >> 2 & 0x3ffffffL);
            long m2 = h2 + (readUnsignedInt32(chunk, 6) >> 4 & 0x3ffffffL);
            long m3 = h3 + (readUnsignedInt32(chunk, 9) >> 6 & 0x3ffffffL);
            long m4 = h4 + (readUnsignedInt32(chunk, 12) >> 8 & 0x3ffffffL | chunk[16] << 24);

            // Schoolbook multiply of (h + block) by r, with each column already reduced through
            // the times-5 terms and the top bits of each column carried into the next.
            long numTmp0 = r1x5 * m4 + (m3 * r2x5 + (m2 * r3x5 + (m1 * r4x5 + m0 * r0)));
            long numTmp1 = r2x5 * m4 + (m3 * r3x5 + (m2 * r4x5 + (m0 * r1 + m1 * r0))) + (numTmp0 >> 26);
            long numTmp2 = r3x5 * m4 + (m3 * r4x5 + (m0 * r2 + m1 * r1 + m2 * r0)) + (numTmp1 >> 26);
            long numTmp3 = m4 * r4x5 + (m0 * r3 + m1 * r2 + m2 * r1 + m3 * r0) + (numTmp2 >> 26);
            long numTmp4 = m0 * r4 + m1 * r3 + m2 * r2 + m3 * r1 + m4 * r0 + (numTmp3 >> 26);

            // The carry out of the top limb is multiplied by 5 and added to the lowest limb. One
            // more carry from limb 0 into h1 keeps every limb small enough for the next round's
            // 64-bit products.
            long carry0 = (numTmp4 >> 26) * 5L + (numTmp0 & 0x3ffffffL);
            h1 = (numTmp1 & 0x3ffffffL) + (carry0 >> 26);
            offset += 16;
            h2 = numTmp2 & 0x3ffffffL;
            h3 = numTmp3 & 0x3ffffffL;
            h4 = numTmp4 & 0x3ffffffL;
            h0 = carry0 & 0x3ffffffL;
        }

        // A full carry pass brings each limb below 2^26, again wrapping the top carry into h0
        // times 5.
        long h2c = h2 + (h1 >> 26);
        long h2r = h2c & 0x3ffffffL;
        long h3c = h3 + (h2c >> 26);
        long h3r = h3c & 0x3ffffffL;
        long h4c = h4 + (h3c >> 26);
        long h4r = h4c & 0x3ffffffL;
        long h0c = (h4c >> 26) * 5L + h0;
        long h0r = h0c & 0x3ffffffL;

        // 计算 g = h + 5 - 2^130，用于判断 h 是否需要减去 p
        long g0 = h0r + 5L;
        long h1r = (h1 & 0x3ffffffL) + (h0c >> 26);
        long g1 = h1r + (g0 >> 26);
        long g2 = (g1 >> 26) + h2r;
        long g3 = h3r + (g2 >> 26);
        // Subtracting 2^26 from the top limb is the minus 2^130 part, so g4 goes negative exactly
        // when h is below p.
        long g4 = h4r + (g3 >> 26) + -67108864L;
        // g4 为负时全1掩码选 h，否则选 g
        long borrow = g4 >> 63;
        long mask = ~borrow;

        long finalH1 = h1r & borrow | g1 & 0x3ffffffL & mask;
        long finalH2 = h2r & borrow | g2 & 0x3ffffffL & mask;
        long finalH3 = h3r & borrow | g3 & 0x3ffffffL & mask;

        // The chosen 130-bit value is repacked into four 32-bit words, and each word is added to
        // the matching word of s from key bytes 16 to 31; bits above 128 are dropped. Example:
        // with empty data h is 0 and g4 is -2^26, so h is chosen and the tag equals key bytes 16
        // to 31.
        long sum0 = readUnsignedInt32(key, 16) + ((h0r & borrow | g0 & 0x3ffffffL & mask | finalH1 << 26) & 0xffffffffL);
        long sum1 = readUnsignedInt32(key, 20) + ((finalH2 << 20 | finalH1 >> 6) & 0xffffffffL);
        long sum2 = readUnsignedInt32(key, 24) + ((finalH3 << 14 | finalH2 >> 12) & 0xffffffffL);
        long sum3 = readUnsignedInt32(key, 28) + ((finalH3 >> 18 | (h4r & borrow | g4 & mask) << 8) & 0xffffffffL);

        byte[] mac = new byte[16];
        writeUnsignedInt32(mac, sum0 & 0xffffffffL, 0);
        // Each word's carry past 32 bits moves into the next word, and the final carry is
        // discarded, so the sum is taken modulo 2^128.
        long carry1 = sum1 + (sum0 >> 32);
        writeUnsignedInt32(mac, carry1 & 0xffffffffL, 4);
        long carry2 = sum2 + (carry1 >> 32);
        writeUnsignedInt32(mac, carry2 & 0xffffffffL, 8);
        writeUnsignedInt32(mac, sum3 + (carry2 >> 32) & 0xffffffffL, 12);
        return mac;
    }

    /**
     * Reads four bytes little-endian, so bytes 01 00 00 80 give 0x80000001; the mask keeps the
     * long non-negative. offset + 3 must be inside arr.
     */
    public static long readUnsignedInt32(byte[] arr, int offset) {
        int val = (arr[offset] & 255)
                | ((arr[offset + 1] & 255) << 8)
                | ((arr[offset + 2] & 255) << 16)
                | ((arr[offset + 3] & 255) << 24);
        return val & 0xFFFFFFFFL;
    }

    /**
     * Writes the low 32 bits of value little-endian into out at offset through offset + 3; higher
     * bits are ignored.
     */
    public static void writeUnsignedInt32(byte[] out, long value, int offset) {
        for (int i = 0; i < 4; i++) {
            out[offset + i] = (byte) value;
            value >>= 8;
        }
    }

    // ========== 密钥解析及其他回调 ==========

    @Override
    public shared.Key parseKey(Serialization serializedKey) throws GeneralSecurityException {
        SerializedKey key = (SerializedKey) serializedKey;
        // The cast requires a SerializedKey, and a mismatched type URL raises
        // IllegalArgumentException.
        if (!key.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }

        try {
            ChaChaKeyProto chachaParams = ChaChaKeyProto.parseFrom(key.value, ExtensionRegistry.EMPTY);
            // This GeneralSecurityException passes straight out, since the catch below handles
            // only InvalidProtoException.
            if (chachaParams.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // The key bytes go through KeyBytes.copyOf, and the id requirement is passed on from
            // the serialization unchanged.
            return ChaChaKey.create(
                    ChaChaSerialization.toVariant(key.outputPrefixType),
                    KeyBytes.copyOf(chachaParams.getKeyValue().toByteArray()),
                    key.idRequirement
            );
        } catch (InvalidProtoException e) {
            // The proto error is not attached as a cause.
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }

    @Override
    public Object get() {
        // Every call builds a new executor, so each consumer gets its own single worker thread
        // rather than a shared one.
        ExecutorService executorService = Executors.newSingleThreadExecutor(WorkerThreadFactory.INSTANCE);
        checks.NullChecks.checkNotNull(executorService);
        return executorService;
    }

    @Override
    public void reset() {
    }

    @Override
    public void release(Object obj) {
        ((callbacks.StateListener) obj).onStateChanged();
    }
}
