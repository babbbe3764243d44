/*
 * Keeps a pool of free okio Segment objects spread over buckets: method a returns a detached
 * segment to the pool, and method b takes one out or creates a new one. A thread's id masked with
 * the bucket count minus one picks its bucket, and each bucket's AtomicReference is locked by
 * swapping in the empty marker segment held in field a.
 */
package d8;

import java.util.concurrent.atomic.AtomicReference;

import okio.Segment;

public abstract class y_2 {
    public static final int b;
    public static final AtomicReference<Segment>[] c;
    public static final Segment a = new Segment(new byte[0], 0, 0, false, false);

    static {
        // The result is always a power of two and at least 1, so masking works: with 4 processors,
        // 4*2-1 = 7 and highestOneBit gives 4 buckets.
        int highestOneBit = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
        b = highestOneBit;
        AtomicReference<Segment>[] references = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            references[i] = new AtomicReference<>();
        }
        c = references;
    }

    public static final void a(Segment segment) {
        // Only a segment linked to nothing may be pooled; anything else throws. Segments with shared
        // set are never pooled.
        if (segment.next == null && segment.prev == null) {
            if (segment.shared) {
                return;
            }
            // each thread uses the bucket picked by its id
            long threadId = Thread.currentThread().getId();
            int bucketCount = b;
            // Worked: with 4 buckets, a thread of id 6 uses bucket 6 & 3 = 2.
            AtomicReference<Segment> reference = c[(int) ((bucketCount - 1) & threadId)];
            Segment lockMarker = a;
            // Swapping in the marker locks the bucket; finding the marker already there means
            // another thread holds it, and the segment is dropped instead of waiting.
            Segment head = reference.getAndSet(lockMarker);
            if (head == lockMarker) {
                return;
            }
            // The head's limit holds the byte total of the whole chain. The cap of 65536 allows 8
            // segments of 8192.
            int pooledBytes = head != null ? head.limit : 0;
            // At the cap the old head is put back, which also unlocks, and the segment is dropped.
            // Worked: a head limit of 57344 accepts one more segment and becomes 65536, and the
            // return after that is refused.
            if (pooledBytes >= 65536) {
                reference.set(head);
                return;
            }
            int newPooledBytes = pooledBytes + 8192;
            segment.next = head;
            segment.pos = 0;
            segment.limit = newPooledBytes;
            // Writing the new head also releases the lock.
            reference.set(segment);
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    public static final Segment b() {
        long threadId = Thread.currentThread().getId();
        int bucketCount = b;
        AtomicReference<Segment> reference = c[(int) ((bucketCount - 1) & threadId)];
        // Same lock as in method a: while another thread holds the bucket, a fresh segment is
        // created.
        Segment head = reference.getAndSet(a);
        if (head == a) {
            return new Segment();
        }
        if (head == null) {
            reference.set(null);
            return new Segment();
        }
        // Storing the rest of the chain unlocks the bucket; limit is reset to 0 because on a
        // pooled segment it held the chain's byte total, not a data length.
        reference.set(head.next);
        head.next = null;
        head.limit = 0;
        return head;
    }
}
