// Stand-in for remote config's update notice: the keys that changed.
package com.google.firebase.remoteconfig;

import java.util.Set;

public final class ConfigUpdate {
    public final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = updatedKeys;
    }
}
