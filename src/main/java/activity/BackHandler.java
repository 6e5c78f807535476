package activity;

/** Handles back presses for a host. */
public final class BackHandler {
}
