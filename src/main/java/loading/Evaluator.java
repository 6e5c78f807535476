/*
 * Computes a weighted sum over the input's part array starting at from, and keeps result and
 * parameters for callers.
 */
package loading;

import java.util.concurrent.atomic.AtomicReference;
import shared.Composite;

/** Evaluates an input's parts (Composite.first, a double[]) weighted by its parameters; keeps the last result. */
public final class Evaluator {
    public final AtomicReference<Double> result = new AtomicReference<>();
    public final double[] parameters;

    public Evaluator(double[] parameters) {
        this.parameters = parameters;
    }

    /** The sum of parts[from + i] * parameters[i]. */
    public double evaluate(Composite input, double[] parameters, int from) {
        double[] parts = (double[]) input.first;
        double sum = 0;
        // Example: parts [9, 2, 3], from 1 and parameters [10, 100] give 2*10 + 3*100 = 320;
        // parameters needs at least parts.length - from entries.
        for (int i = from; i < parts.length; i++) {
            sum += parts[i] * parameters[i - from];
        }
        return sum;
    }
}
