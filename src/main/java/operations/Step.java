/*
 * The id is fixed at construction and may be null; state starts null and is set later, with its
 * StepState held in first.
 */
package operations;

import values.MultiValue;

/** One step of an operation; state.first holds its StepState. */
public final class Step {
    private final Integer id;
    public final Runnable action;
    public MultiValue state;

    public Step(Integer id, Runnable action) {
        this.id = id;
        this.action = action;
    }

    public Integer id() {
        return id;
    }
}
