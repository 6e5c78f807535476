/*
 * Keeps the last known capabilities of the routed device and tells its listener through
 * onCapabilitiesChanged, but only when the new value differs by equals.
 */
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import java.util.function.Consumer;

/** Keeps the audio capabilities of the routed device and tells its listener when they change. */
public final class CapabilitiesReceiver {
    public final Context context;
    public final AudioAttributes attributes;
    private final Consumer<AudioCapabilities> listener;
    public AudioDeviceInfo routedDevice;
    public AudioCapabilities capabilities;

    public CapabilitiesReceiver(Context context, AudioAttributes attributes, Consumer<AudioCapabilities> listener) {
        this.context = context;
        this.attributes = attributes;
        this.listener = listener;
    }

    public void onCapabilitiesChanged(AudioCapabilities newCapabilities) {
        // Until the first change capabilities is null, so the first value always reaches the
        // listener; an equal record with the same encodings and channel count is dropped, and a
        // null argument throws NullPointerException.
        if (!newCapabilities.equals(capabilities)) {
            capabilities = newCapabilities;
            listener.accept(newCapabilities);
        }
    }
}
