package common;

/** Handles an owner's configuration. */
public final class ConfigHandler {
}
