/*
 * Exercise record whose questions list selectedQuestions indexes by position; the intensive length
 * needs eight entries.
 */
package art.dinkel.unjudge

data class Exercise(
    val id: String,
    val title: LocalizedText,
    val situation: LocalizedText,
    val context: ExerciseContext,
    val trigger: TriggerType,
    val source: ExerciseSource,
    val primaryTrap: TrapType,
    val questions: List<ExerciseQuestion>,
)
