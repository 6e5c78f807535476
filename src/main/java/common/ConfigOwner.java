/*
 * The config field is set once at construction and may be null.
 */
package common;

/** Owns a configuration, which may be missing. */
public final class ConfigOwner {
    public final ConfigHandler config;

    public ConfigOwner(ConfigHandler config) {
        this.config = config;
    }
}
