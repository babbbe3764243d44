package d8;

import java.util.concurrent.atomic.AtomicReference;

public abstract class y_2 {
    public static final int b;
    public static final AtomicReference<x_2>[] c;
    public static final x_2 a = new x_2(new byte[0], 0, 0, false);

    static {
        // Rounds cpus*2-1 down to a power of two (4 cpus: 7 becomes 4), so (b - 1) & threadId is
        // always a valid bucket index.
        int highestOneBit = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
        b = highestOneBit;
        AtomicReference<x_2>[] references = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            references[i] = new AtomicReference<>();
        }
        c = references;
    }

    public static final void a(x_2 segment) {
        // Only a segment linked to nothing may be pooled; anything else throws. Segments with d
        // set are never pooled.
        if (segment.f == null && segment.g == null) {
            if (segment.d) {
                return;
            }
            // each thread uses the bucket picked by its id
            long threadId = Thread.currentThread().getId();
            int bucketCount = b;
            AtomicReference<x_2> reference = c[(int) ((bucketCount - 1) & threadId)];
            x_2 lockMarker = a;
            // Swapping in the marker locks the bucket. If another thread already holds it, the
            // segment is dropped instead of waiting.
            x_2 head = reference.getAndSet(lockMarker);
            if (head == lockMarker) {
                return;
            }
            // The head's c holds the byte total of the whole chain. The cap of 65536 allows 8
            // segments of 8192.
            int pooledBytes = head != null ? head.c : 0;
            if (pooledBytes >= 65536) {
                reference.set(head);
                return;
            }
            int newPooledBytes = pooledBytes + 8192;
            segment.f = head;
            segment.b = 0;
            segment.c = newPooledBytes;
            reference.set(segment);
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    public static final x_2 b() {
        long threadId = Thread.currentThread().getId();
        int bucketCount = b;
        AtomicReference<x_2> reference = c[(int) ((bucketCount - 1) & threadId)];
        x_2 head = reference.getAndSet(a);
        // The bucket is locked by another thread, so a fresh segment is allocated instead of
        // blocking.
        if (head == a) {
            return new x_2();
        }
        if (head == null) {
            reference.set(null);
            return new x_2();
        }
        // Putting the rest of the chain back also releases the marker lock.
        reference.set(head.f);
        head.f = null;
        head.c = 0;
        return head;
    }
}
