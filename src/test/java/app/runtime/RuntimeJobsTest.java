/*
 * Robolectric tests of the runtime pieces: the Poly1305 MAC and SEI parsing exposed by
 * ChaCha20Poly1305Manager, proto key parsing in both key managers, the worker executor and
 * listener callbacks, ChunkedFileOutputStream's streamed zip splitting, stale cache cleanup,
 * ExtractorLooper error handling, lazy providers and ModuleManager retries. Helpers build inputs
 * from hex strings and record what sinks receive as text, so most expectations are plain string
 * comparisons. Log counts read ShadowLog by tag, so they assume nothing else in the same test logs
 * under that tag.
 */
package app.runtime;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import app.provider.Provider;
import app.wrap.WrappingProvider;
import callbacks.StateListener;
import modulestore.UnreachableModuleService;
import shared.*;

import java.io.*;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RuntimeJobsTest {
    /**
     * A fresh folder for each test, removed afterwards; the zip and cache tests write into it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static final String CHACHA = "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
    /**
     * A 32-byte key as 64 hex digits: the byte 09 followed by 31 zero bytes.
     */
    static final String KEY = "09" + "00".repeat(31);

    /**
     * Drops spaces, then parses each pair of digits, so "0a02 0810" gives four bytes; with an odd
     * digit count the last digit is ignored, and a non-hex digit throws NumberFormatException.
     */
    static byte[] hex(String s) {
        s = s.replace(" ", "");
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /**
     * Returns the tag as lowercase two-digit hex, so it can be compared with the expected strings.
     */
    static String mac(String key, byte[] data) {
        byte[] m = ChaCha20Poly1305Manager.poly1305Mac(hex(key), data);
        StringBuilder s = new StringBuilder();
        for (byte b : m) s.append(String.format("%02x", b));
        return s.toString();
    }

    @Test
    public void poly1305Job() {
        // RFC 8439 section 2.5.2
        assertEquals("a8061dc1305136c6c22b8baf0c0127a9", mac("85d6be7857556d337f4452fe42d506a80103808afb0db2fd4abff6af4149f51b",
                "Cryptographic Forum Research Group".getBytes(UTF_8)));
    }

    @Test
    public void poly1305Reductions() {
        // RFC 8439 A.3 #5 (h not fully reduced), #6 (h + s past 2^128), #9 (h = p - 5); empty data gives s.
        String r2 = "02" + "00".repeat(15);
        String ff = "ff".repeat(16);
        // Key bytes are r followed by s, both little-endian, with p = 2^130 − 5. Here r = 2 and s
        // = 0; sixteen ff bytes plus the appended 1 make the block 2^129 − 1, so h = 2^130 − 2 = p
        // + 3, which must reduce to 3.
        assertEquals("03" + "00".repeat(15), mac(r2 + "00".repeat(16), hex(ff)));
        // r = 2, s = 2^128 − 1: the block is 2^128 + 2, so h = 2^129 + 4, and adding s and keeping
        // the low 128 bits leaves 3.
        assertEquals("03" + "00".repeat(15), mac(r2 + ff, hex("02" + "00".repeat(15))));
        // The block 2^129 − 3 gives h = 2^130 − 6, one below p, whose low 128 bits are fa followed
        // by fifteen ff bytes.
        assertEquals("fa" + "ff".repeat(15), mac(r2 + "00".repeat(16), hex("fd" + "ff".repeat(15))));
        // With no blocks, h stays 0 and the tag is s itself.
        assertEquals(ff, mac(r2 + ff, new byte[0]));
    }

    static final class Out implements SampleOutput {
        final StringBuilder log = new StringBuilder();

        public void sampleData(ParsableBuffer data, int length) {
            for (int i = 0; i < length; i++) log.append(data.readUnsignedByte()).append(',');
        }

        public void sampleMetadata(long timeUs, int flags, int size, int offset, Object crypto) {
            log.append('@').append(timeUs).append('/').append(size);
        }
    }

    /**
     * Runs the parser on one hex payload and passes the results to every output given.
     */
    static void sei(long timeUs, String bytes, Out... outs) {
        ChaCha20Poly1305Manager.parseSeiMessages(timeUs, new ParsableBuffer(hex(bytes)), outs);
    }

    @Test
    public void seiJob() {
        // A GA94 message with two triplets, then one whose size runs past the end.
        Out a = new Out(), b = new Out();
        sei(9, "04 10 b5 0031 47413934 03 42 ff 010203 040506 04 32 01 02", a, b);
        // Two triplets of three bytes each give six data bytes and one metadata record of size 6
        // at time 9; the message that overruns the end adds nothing.
        assertEquals("1,2,3,4,5,6,@9/6", a.log.toString());
        // Out's reads move the shared buffer's position, so equal logs mean the second output was
        // handed the same bytes again.
        assertEquals(a.log.toString(), b.log.toString());
        // The overrun is logged once under CeaUtil and does not throw.
        assertEquals(1, ShadowLog.getLogsForTag("CeaUtil").size());
    }

    @Test
    public void seiBranches() {
        Out o = new Out();
        // Type 255 + 5 skipped; provider 47 with its extra byte; unknown time gives no metadata.
        sei(-9223372036854775807L, "ff 05 01 00 04 0a b5 002f 03 ff 41 ff 070809", o);
        // A wrong user identifier, then a header without 0x40: nothing.
        sei(1, "04 10 b5 0031 47413935 03 42 ff 010203 040506 04 10 b5 0031 47413934 03 02 ff 010203 040506", o);
        // Both calls share one Out, so this is everything either call produced: only the bytes 7,
        // 8 and 9, and no metadata at all.
        assertEquals("7,8,9,", o.log.toString());
    }

    /**
     * Parses a serialized ChaCha20Poly1305 key, given as proto hex, through the manager's shared
     * instance.
     */
    static Key chacha(String url, String proto, int prefix, Integer id) throws GeneralSecurityException {
        return ChaCha20Poly1305Manager.instance.parseKey(new SerializedKey(url, hex(proto), prefix, id));
    }

    @Test
    public void chachaKeyJob() throws Exception {
        // Prefix 1 with id 7 must give TINK, keep the id, and keyBytes must hold exactly the 32
        // key bytes.
        ChaChaKey key = (ChaChaKey) chacha(CHACHA, "1220" + KEY, 1, 7);
        assertArrayEquals(hex(KEY), key.keyBytes.toByteArray());
        assertEquals(Variant.TINK, key.variant);
        assertEquals(7, (int) key.idRequirement);
        // A wrong type URL fails with IllegalArgumentException rather than
        // GeneralSecurityException, so callers must handle both.
        assertThrows(IllegalArgumentException.class, () -> chacha(CHACHA + "x", "1220" + KEY, 1, 7));
        // Putting another field in front of the same key bytes must fail with
        // GeneralSecurityException.
        assertThrows(GeneralSecurityException.class, () -> chacha(CHACHA, "0801 1220" + KEY, 1, 7));
    }

    /**
     * Parses AES-EAX parameters through defaultInstance from a template holding the given proto
     * hex and prefix type.
     */
    static Parameters aesEax(String proto, int prefix) throws GeneralSecurityException {
        return AesEaxKeyManager.defaultInstance.parseKey(new SerializedParameters(
                "type.googleapis.com/google.crypto.tink.AesEaxKey", hex(proto), prefix));
    }

    @Test
    public void aesEaxJob() throws Exception {
        // Prefix 3, RAW in the enum, gives NO_PREFIX; the expected sizes 32, 16 and 16 all come
        // from the proto bytes.
        Parameters p = aesEax("0a02 0810 1020", 3);
        assertEquals(32, p.keySize);
        assertEquals(16, p.ivSize);
        assertEquals(16, p.tagSize);
        assertEquals(Variant.NO_PREFIX, p.variant);
        // nextIndex wraps: 13 gives 14, but 14 gives 0.
        assertEquals(14, AesEaxKeyManager.nextIndex(13));
        assertEquals(0, AesEaxKeyManager.nextIndex(14));
    }

    @Test
    public void keyParsingBranches() throws Exception {
        // Unknown fields skipped, repeated params merged, LEGACY gives CRUNCHY.
        Parameters p = aesEax("1a0100 0a020810 1010 0a00", 2);
        assertEquals(16, p.ivSize);
        assertEquals(Variant.CRUNCHY, p.variant);
        assertEquals(Variant.NO_PREFIX, ((ChaChaKey) chacha(CHACHA, "1801 1220" + KEY, 3, null)).variant);
        // Truncated bytes, a stray end-group tag, an unknown prefix.
        Exception e = assertThrows(GeneralSecurityException.class, () -> aesEax("0a05 0810", 1));
        // The proto error is kept as the cause, so callers can tell malformed bytes from other
        // failures.
        assertTrue(e.getCause() instanceof InvalidProtoException);
        assertThrows(GeneralSecurityException.class, () -> chacha(CHACHA, "0c", 1, 7));
        // Prefix 0 is the enum's unknown value and is rejected.
        assertThrows(GeneralSecurityException.class, () -> aesEax("0a020810 1020", 0));
    }

    @Test
    public void workerAndCallbacksJob() throws Exception {
        // Each get builds a new executor, so the test shuts down the one it made; its thread must
        // be named ExtractorWorker.
        ExecutorService worker = (ExecutorService) ChaCha20Poly1305Manager.instance.get();
        assertNotSame(worker, ChaCha20Poly1305Manager.instance.get());
        assertEquals("ExtractorWorker", worker.submit(() -> Thread.currentThread().getName()).get());
        worker.shutdown();
        StringBuilder calls = new StringBuilder();
        StateListener listener = new StateListener() {
            public void onStateReset() { calls.append("reset "); }
            public void onStateChanged() { calls.append("changed "); }
        };
        // release on the ChaCha manager must call onStateChanged, and release on the AES-EAX
        // manager onStateReset, giving "changed reset " in call order.
        ChaCha20Poly1305Manager.instance.release(listener);
        AesEaxKeyManager.defaultInstance.release(listener);
        assertEquals("changed reset ", calls.toString());
    }

    static void put(ZipOutputStream zip, String name, int method, String text) throws IOException {
        byte[] data = text.getBytes(UTF_8);
        ZipEntry e = new ZipEntry(name);
        e.setMethod(method);
        CRC32 crc = new CRC32();
        crc.update(data);
        e.setCrc(crc.getValue());
        e.setSize(data.length);
        // Deflater with nowrap true writes raw deflate, the form a zip entry holds; a single
        // deflate call into 999 bytes has room for these short texts, so its return value is the
        // compressed size.
        Deflater d = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        d.setInput(data);
        d.finish();
        // Sizes in the local header, as the stream needs them: no data descriptor.
        e.setCompressedSize(method == ZipEntry.STORED ? data.length : d.deflate(new byte[999]));
        d.end();
        zip.putNextEntry(e);
        zip.write(data);
        zip.closeEntry();
    }

    /**
     * Appends whatever it gets to one stream in arrival order and ignores writeAt's offset, so the
     * stream reads as the zip minus whatever went to disk.
     */
    static ChunkSink sinkTo(ByteArrayOutputStream s) {
        return new ChunkSink() {
            public void writeHeader(byte[] h, int n) { s.write(h, 0, n); }
            public void writeLocalHeader(byte[] h) { s.write(h, 0, h.length); }
            public void writeAt(long at, byte[] b, int off, int n) { s.write(b, off, n); }
        };
    }

    /**
     * A directory entry, one stored file under storedName and one deflated file, in that order.
     */
    byte[] zip(String storedName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            put(zip, "d/", ZipEntry.STORED, "");
            put(zip, storedName, ZipEntry.STORED, "stored-data");
            put(zip, "b.txt", ZipEntry.DEFLATED, "deflated deflated deflated");
        }
        return bytes.toByteArray();
    }

    /** Writes the stream in pieces of step bytes; the sink must get all but the stored data. */
    void stream(int step) throws IOException {
        byte[] zip = zip("d/a.txt");
        File base = tmp.newFolder();
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        ChunkedFileOutputStream out = new ChunkedFileOutputStream(base, sinkTo(sink));
        // Fixed-size pieces split headers and data across write calls; with a step of 1, every
        // field is split.
        for (int i = 0; i < zip.length; i += step) out.write(zip, i, Math.min(step, zip.length - i));
        // The stored entry must be extracted to disk under base.
        assertEquals("stored-data", new String(Files.readAllBytes(new File(base, "d/a.txt").toPath()), UTF_8));
        // ISO-8859-1 maps each byte to one char, so removing the stored text checks that every
        // other byte, headers and deflated data included, reached the sink in order.
        assertEquals(new String(zip, ISO_8859_1).replace("stored-data", ""), sink.toString("ISO-8859-1"));
    }

    @Test
    public void chunkedStreamJob() throws Exception {
        // The whole zip arrives in a single write.
        stream(Integer.MAX_VALUE);
        File base = tmp.newFolder("base");
        ChunkedFileOutputStream out = new ChunkedFileOutputStream(base, sinkTo(new ByteArrayOutputStream()));
        // An entry name that climbs out of base with .. must throw IOException and must create
        // nothing beside base.
        assertThrows(IOException.class, () -> out.write(zip("../base2/x")));
        assertFalse(new File(tmp.getRoot(), "base2").exists());
    }

    @Test
    public void chunkedStreamBranches() throws Exception {
        // Headers split over many writes; then a signature that is not zip.
        stream(1);
        stream(7);
        ChunkedFileOutputStream out = new ChunkedFileOutputStream(tmp.newFolder(), sinkTo(new ByteArrayOutputStream()));
        // Bytes that start with a signature the stream does not accept must throw IOException.
        assertThrows(IOException.class, () -> out.write(hex("504b0506 0000")));
    }

    /**
     * Sets the application's long version code in its package info, so CacheManager sees that
     * version.
     */
    static Context app(int versionCode) {
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).setLongVersionCode(versionCode);
        return ctx;
    }

    @Test
    public void staleCacheJob() throws Exception {
        File cache = tmp.newFolder("root", "pack");
        // Version folders 5 and 7 around app version 6, plus a non-numeric folder; the single &
        // makes every mkdirs run even when one fails.
        assertTrue(new File(cache, "5/old").mkdirs() & new File(cache, "7").mkdirs() & new File(cache, "notes").mkdir());
        // A plain file beside the pack folder must not stop the scan.
        new File(cache.getParentFile(), "plain.txt").createNewFile();
        new StaleCacheCleaner(new CacheManager(app(6), cache.getParentFile())).run();
        String[] left = cache.list();
        Arrays.sort(left);
        // Folder 5, below the app's version 6, is deleted with its contents, while 7 and notes
        // stay.
        assertArrayEquals(new String[] {"7", "notes"}, left);
        // 7 is kept but gets a stale.tmp marker.
        assertTrue(new File(cache, "7/stale.tmp").exists());
        // After marking, getLatestVersion(cache, true) must report -1.
        assertEquals(-1, CacheManager.getLatestVersion(cache, true));
    }

    @Test
    public void staleCacheBranches() throws Exception {
        // The current version gets no marker; an empty cache's marker fails and is only logged.
        File current = tmp.newFolder("root", "a", "6");
        tmp.newFolder("root", "b");
        new StaleCacheCleaner(new CacheManager(app(6), current.getParentFile().getParentFile())).run();
        // Folder 6 matches the app version, so it stays empty and gets no marker.
        assertArrayEquals(new String[0], current.list());
        assertEquals("Could not write staleness marker.", ShadowLog.getLogsForTag("CacheManager").get(0).msg);
    }

    @Test
    public void handleErrorJob() {
        // Runnable::run executes work on the calling thread, so its effects are visible as soon as
        // handleError returns.
        ExtractorState state = new ExtractorState(Runnable::run);
        ExtractorState.Session session = new ExtractorState.Session(3);
        state.sessions.put(3, session);
        // handleError must cope with every collaborator except state being null.
        ExtractorLooper looper = new ExtractorLooper(state, null, null, null, null, null, null, null, null);
        looper.handleError(3, new Exception("io"));
        // A known session is set to status 5 and removed from sessions.
        assertEquals(5, session.state.status);
        assertTrue(state.sessions.isEmpty());
        // An unknown id is logged rather than thrown, and the lock must not stay held on that
        // path.
        looper.handleError(4, new Exception("lost"));
        assertFalse(state.lock.isLocked());
        assertEquals("Error during error handling: Could not find session 4", ShadowLog.getLogsForTag("ExtractorLooper").get(0).msg);
    }

    @Test
    public void providers() throws Exception {
        int[] asked = new int[2];
        ExtractorLooper looper = (ExtractorLooper) new ExtractorLooperProvider(() -> null,
                () -> { asked[0]++; java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L); return new FallbackExtractors(); },
                SampleQueue::new, TrackOutput::new, SampleBuffer::new, ErrorSink::new,
                ExtractorLock::new, ExtractorClock::new, EventHandler::new).get();
        // Building the looper must not call the extractors supplier yet.
        assertEquals(0, asked[0]);
        // Extractors is asked once, however many threads get it at once.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        Set<Object> got = new HashSet<>();
        // Four threads fetch at the same moment and the supplier parks for 50 ms to widen the
        // race, yet all four must get one instance and the supplier must run once.
        for (Future<Object> f : pool.invokeAll(Collections.nCopies(4, (Callable<Object>) looper.extractorsProvider::get))) got.add(f.get());
        pool.shutdown();
        assertEquals(1, got.size());
        assertEquals(1, asked[0]);
        // No fallback config in the manifest: ModuleManager; with one: FallbackExtractors.
        ContextHolder holder = new ContextHolder();
        ContextProvider context = new ContextProvider(holder);
        // The context is read from the holder when get is called, so get throws until a context is
        // set.
        assertThrows(NullPointerException.class, context::get);
        holder.context = app(1);
        ExecutorProvider extractors = new ExecutorProvider(context, () -> new ModuleManager(null),
                () -> { asked[1]++; return new FallbackExtractors(); });
        // Without the manifest fallback key, the ModuleManager supplier is used and the fallback
        // supplier is never called.
        assertTrue(extractors.get() instanceof ModuleManager);
        assertEquals(0, asked[1]);
        Bundle meta = new Bundle();
        meta.putString(ContextHolder.FALLBACK_CONFIG_KEY, "on");
        shadowOf(holder.context.getPackageManager()).getInternalMutablePackageInfo(holder.context.getPackageName()).applicationInfo.metaData = meta;
        // The manifest is read on every get, so adding the meta-data changes the result without a
        // new provider.
        assertTrue(extractors.get() instanceof FallbackExtractors);
        Element element = new Element();
        // WrappingProvider puts the inner provider's result into an ElementWrapper that holds the
        // same element.
        assertSame(element, ((ElementWrapper) new WrappingProvider((Provider) () -> element).get()).element);
    }

    @Test
    public void moduleRetryJob() {
        int[] calls = {0};
        UnreachableModuleService store = new UnreachableModuleService();
        ModuleManager modules = new ModuleManager((id, name, callback) -> {
            calls[0]++;
            store.notifyModuleCompleted(id, name, callback);
        });
        modules.notifyModuleCompleted(1, "pack", 2);
        // Every attempt goes through the unreachable store; the test expects three attempts, one
        // log line for each, and pendingTasks empty afterwards.
        assertEquals(3, calls[0]);
        assertTrue(modules.pendingTasks.isEmpty());
        assertEquals(3, ShadowLog.getLogsForTag("ModuleManager").size());
    }
}
