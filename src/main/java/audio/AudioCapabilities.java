/*
 * Takes a capability snapshot from an AudioDeviceInfo. The encodings go into a sorted TreeSet, so
 * duplicates collapse and equality does not depend on the device's order. The channel count is the
 * largest one the device lists.
 */
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import java.util.Set;
import java.util.TreeSet;

/** The encodings and the largest channel count that an audio device supports. */
public record AudioCapabilities(Set<Integer> encodings, int maxChannelCount) {
    public static AudioCapabilities from(Context context, AudioAttributes attributes, AudioDeviceInfo device) {
        Set<Integer> encodings = new TreeSet<>();
        for (int encoding : device.getEncodings()) {
            encodings.add(encoding);
        }
        // Stays 0 when the device reports no channel counts.
        int maxChannelCount = 0;
        for (int count : device.getChannelCounts()) {
            maxChannelCount = Math.max(maxChannelCount, count);
        }
        return new AudioCapabilities(encodings, maxChannelCount);
    }
}
