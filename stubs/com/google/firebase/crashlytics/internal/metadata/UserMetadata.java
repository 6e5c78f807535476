// Stand-in for the crash reporter's user metadata: keeps the rollouts list.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.List;

public final class UserMetadata {
    public List rollouts;

    public static void b(UserMetadata metadata, List rollouts) {
        metadata.rollouts = rollouts;
    }
}
