package decoder;

/** A decoder's counters; readers and writers hold its lock. */
public final class DecoderCounters {
}
