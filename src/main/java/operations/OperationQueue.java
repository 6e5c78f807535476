/*
 * Keeps three public collections, and only update locks them, under the queue's monitor. update
 * records a step only when the step, its id and its state are all non-null and the state's
 * StepState is RUNNING. A later running step with the same id replaces the earlier one.
 */
package operations;

import java.util.HashMap;
import java.util.HashSet;

/** Waiting and running operations, and the running steps by id. */
public final class OperationQueue {
    public final HashSet<Operation> running = new HashSet<>();
    public final HashSet<Operation> waiting = new HashSet<>();
    public final HashMap<Integer, Step> stepsById = new HashMap<>();

    /** Lists the operation's current step under its id while that step is running. */
    public synchronized void update(Operation operation) {
        Step step = operation.currentStep;
        if (step != null && step.id() != null && step.state != null && ((StepState) step.state.first).isRunning()) {
            stepsById.put(step.id(), step);
        }
    }
}
