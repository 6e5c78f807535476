/*
 * hasConstraint checks whether the spec's constraints include this controller's kind; report turns
 * a met flag into ValueFlow.MET or that kind.
 */
package controllers

import flows.ValueFlow
import spec.WorkSpec

/** Watches one constraint kind; its flow reports ValueFlow.MET or the kind while unmet. */
abstract class ConstraintController(private val kind: Int) {
    fun hasConstraint(spec: WorkSpec): Boolean = kind in spec.constraints

    abstract fun track(constraints: Set<Int>): ValueFlow

    protected fun report(met: Boolean): Int = if (met) ValueFlow.MET else kind
}
