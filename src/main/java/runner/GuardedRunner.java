/*
 * Pairs a Loader with a Gate; both are fixed at construction and shared with whoever holds this
 * runner.
 */
package runner;

import loading.Gate;
import loading.Loader;

/** Runs tasks once its loader is ready, under its gate. */
public final class GuardedRunner {
    public final Loader loader;
    public final Gate gate;

    public GuardedRunner(Loader loader, Gate gate) {
        this.loader = loader;
        this.gate = gate;
    }
}
