/*
 * Wraps the app body in a full-screen Material 3 Surface and hands every shared state, list, store
 * and client to UnJudgeAppContent. The caller owns all of these, and the same references are
 * passed on, so writes made inside the content change the caller's state. The only value read here
 * is the palette's background color.
 */
package art.dinkel.unjudge

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

// Full-size surface in the palette's background color that hosts the app body.
@Composable
internal fun UnJudgeAppSurface(
    copy: Copy,
    history: SnapshotStateList<AttemptRecord>,
    scope: CoroutineScope,
    repo: TrainingRepository,
    answers: SnapshotStateList<AnswerOption>,
    settingsStore: SecureSettingsStore,
    screen: MutableState<Screen>,
    language: MutableState<AppLanguage>,
    onboardingStep: MutableIntState,
    trainingLength: MutableState<TrainingLength>,
    feedbackStyle: MutableState<FeedbackStyle>,
    openRouterSettings: MutableState<OpenRouterSettings>,
    topicKeywords: MutableState<String>,
    completedToday: MutableIntState,
    currentExercise: MutableState<Exercise>,
    questionIndex: MutableIntState,
    appTheme: MutableState<AppTheme>,
    openRouterModels: MutableState<List<OpenRouterModel>>,
    modelSort: MutableState<ModelSort>,
    openRouter: OpenRouterClient,
) {
    // The color is read from LocalPalette during composition, so providing a different palette
    // recomposes the surface with the new background.
    Surface(modifier = Modifier.fillMaxSize(), color = LocalPalette.current.background) {
        // UnJudgeAppContent(...) returns a function that the trailing () calls at once inside the
        // surface. Without that call, the returned body would be built but never run.
        UnJudgeAppContent(
            copy = copy,
            history = history,
            scope = scope,
            repo = repo,
            answers = answers,
            settingsStore = settingsStore,
            screen = screen,
            language = language,
            onboardingStep = onboardingStep,
            trainingLength = trainingLength,
            feedbackStyle = feedbackStyle,
            openRouterSettings = openRouterSettings,
            topicKeywords = topicKeywords,
            completedToday = completedToday,
            currentExercise = currentExercise,
            questionIndex = questionIndex,
            appTheme = appTheme,
            openRouterModels = openRouterModels,
            modelSort = modelSort,
            openRouter = openRouter,
        )()
    }
}
