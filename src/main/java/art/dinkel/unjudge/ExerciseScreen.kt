/*
 * Renders the current question of an exercise with its situation and area, and turns each answer
 * option into a button that reports the chosen option through onAnswer.
 */
package art.dinkel.unjudge

import androidx.compose.runtime.Composable

// One question at a time; the options look alike, so nothing tells right from wrong here.
@Composable
internal fun ExerciseScreen(
    language: AppLanguage,
    copy: Copy,
    exercise: Exercise,
    trainingLength: TrainingLength,
    questionIndex: Int,
    onAnswer: (AnswerOption) -> Unit,
) {
    val questions = exercise.selectedQuestions(trainingLength)
    // questionIndex must lie in 0 until questions.size, otherwise this lookup throws.
    val question = questions[questionIndex]
    ScreenColumn {
        // The counter is one-based: index 0 of six questions reads as 1 / 6.
        Muted("${copy.question} ${questionIndex + 1} / ${questions.size}")
        Heading(exercise.title.of(language))
        Line(exercise.situation.of(language))
        Panel {
            Muted(labelFor(question.area, language))
            Line(question.prompt.of(language))
        }
        question.answers.forEach { answer -> Action(answer.text.of(language)) { onAnswer(answer) } }
        Muted(copy.feedbackTitle)
    }
}
