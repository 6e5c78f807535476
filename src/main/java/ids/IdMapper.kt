/*
 * generationalIdOf copies the spec's id and generation, so two equal ids with different
 * generations compare unequal.
 */
package ids

import spec.WorkSpec

/** A work id with the generation it was scheduled in. */
data class GenerationalId(val workId: String, val generation: Int)

object IdMapper {
    fun generationalIdOf(spec: WorkSpec) = GenerationalId(spec.id, spec.generation)
}
