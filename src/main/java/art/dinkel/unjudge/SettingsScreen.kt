/*
 * Lays out the settings page in three parts: the general choices, the OpenRouter key and model
 * controls, and the export, import and deletion of training data. Plain changes go straight to the
 * callbacks. The slower ones go through run, which launches them in this screen's coroutine scope
 * and writes their result or error message into status. The key, import and export texts are local
 * state that starts empty each time the screen enters composition.
 */
package art.dinkel.unjudge

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

// General settings, the OpenRouter key and models, and the training data.
@Composable
internal fun SettingsScreen(
    language: AppLanguage,
    copy: Copy,
    trainingLength: TrainingLength,
    feedbackStyle: FeedbackStyle,
    appTheme: AppTheme,
    openRouterSettings: OpenRouterSettings,
    models: List<OpenRouterModel>,
    modelSort: ModelSort,
    onLanguageChange: (AppLanguage) -> Unit,
    onTrainingLengthChange: (TrainingLength) -> Unit,
    onFeedbackStyleChange: (FeedbackStyle) -> Unit,
    onThemeChange: (AppTheme) -> Unit,
    onModelSortChange: (ModelSort) -> Unit,
    onSaveOpenRouterKey: (String) -> Unit,
    onDeleteOpenRouterKey: () -> Unit,
    onFetchModels: suspend () -> Unit,
    onTestModel: suspend (String) -> Long,
    onSelectModel: (String) -> Unit,
    repo: () -> TrainingRepository,
    refreshHistory: () -> Unit,
    onHome: () -> Unit,
) {
    val de = language == AppLanguage.DE
    val palette = LocalPalette.current
    val context = LocalContext.current
    // This scope is tied to the screen, so leaving it cancels any action still running.
    val scope = rememberCoroutineScope()
    var keyInput by remember { mutableStateOf("") }
    var importText by remember { mutableStateOf("") }
    var exportText by remember { mutableStateOf("") }
    var status by remember { mutableStateOf("") }
    // Runs an action off the click and shows its result, or its error, as text.
    val run = { action: suspend () -> String ->
        scope.launch {
            // The string the action returns replaces status. A thrown exception becomes Error:
            // plus its message, or the class name when the message is null.
            status = try {
                action()
            } catch (e: Exception) {
                "${if (de) "Fehler" else "Error"}: ${e.message ?: e.javaClass.simpleName}"
            }
        }
    }
    ScreenColumn {
        Heading(copy.settings)
        Choices(AppLanguage.entries, language, { it.name }, onLanguageChange)
        Muted(copy.trainingLength)
        Choices(TrainingLength.entries, trainingLength, { labelFor(it, copy) }, onTrainingLengthChange)
        Muted(copy.feedbackStyle)
        Choices(FeedbackStyle.entries, feedbackStyle, { labelFor(it, copy) }, onFeedbackStyleChange)
        Muted(if (de) "Farbschema" else "Theme")
        Choices(AppTheme.entries, appTheme, { labelFor(it, language) }, onThemeChange)

        Heading("OpenRouter")
        Muted(copy.openRouterStep)
        // Only a mask of the stored key is shown, such as ••••1234.
        if (openRouterSettings.hasKey) Line("${if (de) "Gespeicherter Key" else "Stored key"}: ${openRouterSettings.keyMask}")
        OutlinedTextField(
            value = keyInput,
            onValueChange = { keyInput = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(if (de) "API-Key" else "API key") },
        )
        // The raw input goes to the callback, and the field is emptied afterwards.
        Action(if (de) "Key speichern" else "Save key") {
            onSaveOpenRouterKey(keyInput)
            keyInput = ""
        }
        if (openRouterSettings.hasKey) Action(if (de) "Key löschen" else "Delete key", onClick = onDeleteOpenRouterKey)
        // The action returns an empty string, so a successful load leaves status blank and hidden;
        // only a failure shows a message.
        Action(if (de) "Modelle laden" else "Load models") { run { onFetchModels(); "" } }
        // The sort buttons and model choices appear only after a load has returned models.
        if (models.isNotEmpty()) {
            Muted(copy.modelsStep)
            Choices(ModelSort.entries, modelSort, { labelFor(it, language) }, onModelSortChange)
            // When there is no recommendation, both the line and its button are left out.
            recommendedModel(models)?.let { recommended ->
                Line("${if (de) "Vorschlag" else "Recommended"}: ${recommended.name}", palette.secondary)
                Action(if (de) "Vorschlag übernehmen" else "Use recommendation") { onSelectModel(recommended.id) }
            }
            // Choices works on ids, so the filled button is the one equal to selectedModel. names
            // turns each id back into its display name, and an unknown id gets an empty label.
            val names = models.associate { it.id to it.name }
            Choices(sortedModels(models, modelSort).map { it.id }, openRouterSettings.selectedModel, { names[it].orEmpty() }, onSelectModel)
        }
        if (openRouterSettings.enabled) {
            Line("${copy.aiActive}: ${openRouterSettings.selectedModel}", palette.secondary)
            // The test returns a duration that is shown with ms; 840 becomes 840 ms.
            Action(if (de) "Modell testen" else "Test model") {
                run { "${onTestModel(openRouterSettings.selectedModel)} ms" }
            }
        }
        if (status.isNotBlank()) Line(status, palette.notice)

        Heading(if (de) "Daten" else "Data")
        Muted(copy.dataStep)
        Action(copy.exportJson) {
            run {
                // The JSON is kept in exportText for display and also put on the clipboard.
                // Without a clipboard service the copy is skipped, but exportDone is still
                // reported.
                exportText = repo().exportJson()
                context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("UnJudge", exportText))
                copy.exportDone
            }
        }
        // The full export stays visible below the button.
        if (exportText.isNotEmpty()) Muted(exportText)
        OutlinedTextField(
            value = importText,
            onValueChange = { importText = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(copy.importPlaceholder) },
        )
        Action(copy.importJson) {
            run {
                // The number of imported attempts becomes the status text. If importJson throws,
                // run shows the error and history is not refreshed.
                val count = repo().importJson(importText)
                refreshHistory()
                "${copy.importSuccess}: $count"
            }
        }
        Action(copy.deleteData) {
            run {
                // refreshHistory runs only after the deletion has finished, so the reload sees the
                // emptied store.
                repo().deleteTrainingData()
                refreshHistory()
                copy.deleteDone
            }
        }
        Muted(copy.bringYourOwnKey)
        Action(copy.back, onClick = onHome)
    }
}
