/*
 * currentStep starts null and is changed from outside; the Runnable is fixed at construction.
 */
package operations;

/** A queued operation: its current step and a signal run when that step changes. */
public final class Operation {
    public Step currentStep;
    public final Runnable onStepChanged;

    public Operation(Runnable onStepChanged) {
        this.onStepChanged = onStepChanged;
    }
}
