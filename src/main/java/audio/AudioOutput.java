/*
 * Holds the CapabilitiesReceiver for this output in a final field set at construction.
 */
package audio;

/** An audio output and the receiver of its capabilities. */
public final class AudioOutput {
    public final CapabilitiesReceiver capabilitiesReceiver;

    public AudioOutput(CapabilitiesReceiver capabilitiesReceiver) {
        this.capabilitiesReceiver = capabilitiesReceiver;
    }
}
