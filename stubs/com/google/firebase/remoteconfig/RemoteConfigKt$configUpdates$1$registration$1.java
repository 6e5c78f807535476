// Stand-in for remote config's update listener in its update flow: sends each update into the flow's scope.
package com.google.firebase.remoteconfig;

import flows.UpdateScope;

import kotlinx.coroutines.channels.ChannelsKt;

public final class RemoteConfigKt$configUpdates$1$registration$1 {
    public static void a(UpdateScope scope, ConfigUpdate update) {
        ChannelsKt.trySendBlocking(scope.channel, update);
    }
}
