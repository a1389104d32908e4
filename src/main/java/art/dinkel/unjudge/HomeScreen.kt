/*
 * Builds the home screen from the values it is given: a summary panel of training settings and
 * stats, the daily-limit notice, the topic field and the navigation buttons. It keeps no state of
 * its own. The topic text and every button press go back to the caller through the callbacks.
 */
package art.dinkel.unjudge

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.math.roundToInt

@Composable
internal fun HomeScreen(
    language: AppLanguage,
    copy: Copy,
    trainingLength: TrainingLength,
    feedbackStyle: FeedbackStyle,
    openRouterSettings: OpenRouterSettings,
    topic: String,
    completedToday: Int,
    stats: TrainingStats,
    onTopicChange: (String) -> Unit,
    onStart: () -> Unit,
    onHistory: () -> Unit,
    onSettings: () -> Unit,
) {
    val palette = LocalPalette.current
    val de = language == AppLanguage.DE
    ScreenColumn {
        Heading(copy.today)
        Muted(copy.pitch)
        Panel {
            // With no weak area yet, the focus line is left out.
            stats.weakArea?.let { Line("${copy.focus}: ${labelFor(it, language)}") }
            Line("${copy.trainingLength}: ${labelFor(trainingLength, copy)}")
            Line("${copy.feedbackStyle}: ${labelFor(feedbackStyle, copy)}")
            Line(if (openRouterSettings.enabled) copy.aiActive else copy.localMode, palette.secondary)
            Line("${stats.attempts} ${copy.trainedExercises}")
            // The average stays hidden until there is at least one attempt; a ratio of 0.75 shows
            // as Ø 75 %.
            if (stats.attempts > 0) Line("Ø ${(stats.averageClearRatio * 100).roundToInt()} % ${copy.clear}")
            // These three labels are spelled out here in both languages instead of coming from
            // copy.
            stats.frequentTrap?.let { Muted("${if (de) "Häufigste Falle" else "Frequent trap"}: ${labelFor(it, language)}") }
            stats.frequentContext?.let { Muted("${if (de) "Häufigster Kontext" else "Frequent context"}: ${labelFor(it, language)}") }
            stats.frequentTrigger?.let { Muted("${if (de) "Häufigster Auslöser" else "Frequent trigger"}: ${labelFor(it, language)}") }
        }
        // This is only a notice: the start button below stays in place once completedToday reaches
        // DAILY_BLOCK.
        if (completedToday >= DAILY_BLOCK) Line(copy.limitReached, palette.notice)
        // The field shows topic and reports each edit through onTopicChange, so typed text only
        // appears once the caller writes it back.
        OutlinedTextField(
            value = topic,
            onValueChange = onTopicChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(copy.keywordsTitle) },
            placeholder = { Text(copy.keywordsPlaceholder) },
        )
        Muted(copy.keywordsHint)
        Action(copy.startTraining, primary = true, onClick = onStart)
        Action(copy.history, onClick = onHistory)
        Action(copy.settings, onClick = onSettings)
        Muted(copy.privacyFooter)
    }
}
