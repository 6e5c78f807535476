/*
 * The channel is unlimited, so a send never suspends, and every ConfigUpdate is buffered until the
 * flow's collector receives it.
 */
package flows;

import com.google.firebase.remoteconfig.ConfigUpdate;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/** Scope of a config-update flow: updates are sent into its channel. */
public final class UpdateScope {
    public final Channel<ConfigUpdate> channel = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
}
