/*
 * One question: the skill area it trains, a localized prompt and its answer options.
 */
package art.dinkel.unjudge

data class ExerciseQuestion(
    val area: SkillArea,
    val prompt: LocalizedText,
    val answers: List<AnswerOption>,
)
