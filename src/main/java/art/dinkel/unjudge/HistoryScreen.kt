/*
 * Lists the saved attempts as panels with their title and clear count, and shows a fallback
 * message when there are none.
 */
package art.dinkel.unjudge

import androidx.compose.runtime.Composable

// Saved attempts in the order given, which is newest first.
@Composable
internal fun HistoryScreen(
    language: AppLanguage,
    copy: Copy,
    history: List<AttemptRecord>,
    onHome: () -> Unit,
) {
    ScreenColumn {
        Heading(copy.history)
        // On an empty list only the two empty-state texts appear, and the forEach below then draws
        // nothing.
        if (history.isEmpty()) {
            Line(copy.noHistory)
            Muted(copy.emptyFallback)
        } else {
            Muted("${history.size} ${copy.trainedExercises}")
        }
        history.forEach { record ->
            Panel {
                /**
                 * The record keeps one title per language, so any language other than DE shows
                 * titleEn.
                 */
                Line(if (language == AppLanguage.DE) record.titleDe else record.titleEn)
                Muted("${record.clearCount} / ${record.totalCount} ${copy.clear}")
            }
        }
        Action(copy.back, onClick = onHome)
    }
}
