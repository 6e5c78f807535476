// Stand-in for remote config's container of fetched values.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
