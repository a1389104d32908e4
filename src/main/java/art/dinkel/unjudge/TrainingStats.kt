/*
 * Bundles summary figures over saved attempts; the trap, context, trigger and skill-area fields
 * may be null.
 */
package art.dinkel.unjudge

data class TrainingStats(
    val attempts: Int,
    val averageClearRatio: Double,
    val frequentTrap: TrapType?,
    val frequentContext: ExerciseContext?,
    val frequentTrigger: TriggerType?,
    val weakArea: SkillArea?
)
