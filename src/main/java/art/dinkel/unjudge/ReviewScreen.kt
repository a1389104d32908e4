/*
 * Pairs each question with the answer given to it and colours each answer by whether it was
 * trained. It then sums up the strong and weak areas before offering the next actions.
 */
package art.dinkel.unjudge

import androidx.compose.runtime.Composable

// The training mirror: every question with the chosen answer, its explanation and trap.
@Composable
internal fun ReviewScreen(
    language: AppLanguage,
    copy: Copy,
    exercise: Exercise,
    answers: List<AnswerOption>,
    questions: List<ExerciseQuestion>,
    trainingLength: TrainingLength,
    completedToday: Int,
    onHome: () -> Unit,
    onNext: () -> Unit,
    onRegenerateNext: () -> Unit,
    onHistory: () -> Unit,
) {
    val palette = LocalPalette.current
    // zip pairs by position and stops at the shorter list, so a question without an answer is left
    // out.
    val pairs = questions.zip(answers)
    val (strong, weak) = pairs.partition { it.second.trained }
    // Joins the distinct area labels with commas: questions in the fact, fact and emotion areas
    // give fact recognition, emotion recognition.
    val areas = { part: List<Pair<ExerciseQuestion, AnswerOption>> ->
        part.map { labelFor(it.first.area, language) }.distinct().joinToString(", ")
    }
    ScreenColumn {
        Heading(copy.trainingMirror)
        Line(exercise.title.of(language))
        Muted(labelFor(trainingLength, copy))
        // Counts over answers rather than pairs; five trained answers out of six give 5 / 6.
        Line("${answers.count { it.trained }} / ${answers.size} ${copy.clear}", palette.primary)
        pairs.forEach { (question, answer) ->
            Panel {
                Muted(labelFor(question.area, language))
                Line(question.prompt.of(language))
                Line("→ ${answer.text.of(language)}", if (answer.trained) palette.primary else palette.notice)
                Line(answer.explanation.of(language))
                Muted(labelFor(answer.trap, language))
            }
        }
        if (strong.isNotEmpty()) Line("${copy.strong}: ${areas(strong)}")
        if (weak.isNotEmpty()) Line("${copy.practiceAgain}: ${areas(weak)}")
        // Shows the same daily-limit notice as the home screen, and all buttons remain.
        if (completedToday >= DAILY_BLOCK) Line(copy.limitReached, palette.notice)
        Action(copy.another, primary = true, onClick = onNext)
        Action(copy.similar, onClick = onRegenerateNext)
        Action(copy.history, onClick = onHistory)
        Action(copy.reflect, onClick = onHome)
    }
}
