package decoder;

/** Decoder statistics published to the player's listeners. */
public final class DecoderStats {
}
