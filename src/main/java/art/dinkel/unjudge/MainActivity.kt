/*
 * Sets up the single activity. It fetches the repository and settings store, builds the OpenRouter
 * client, and creates every piece of UI state inside setContent. That state lives in remember
 * blocks and is handed to UnJudgeAppSurface. The theme wrapper reads appTheme, so a theme change
 * redraws everything beneath it.
 */
package art.dinkel.unjudge

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repo = TrainingRepository.get(this)
        val settingsStore = SecureSettingsStore.get(this)
        // The client gets the store's key reader as a function rather than a key value, so it can
        // read whatever key is stored at the moment it calls it.
        val openRouter = OpenRouterClient(settingsStore::readOpenRouterKey)
        setContent {
            val scope = rememberCoroutineScope()
            // remember keeps these values across recompositions but not across a recreated
            // activity, so they start fresh each time onCreate runs.
            val history = remember { mutableStateListOf<AttemptRecord>() }
            val language = remember { mutableStateOf(deviceDefaultLanguage()) }
            val appTheme = remember { mutableStateOf(AppTheme.PRECISION_DARK) }
            // Runs once when the content first composes and fills history from the repository.
            LaunchedEffect(Unit) { refreshHistory(scope, history, repo) }
            UnJudgeTheme(appTheme.value) {
                // The app starts on onboarding step 0 with standard length, technical feedback and
                // the first basis exercise. The key settings are read from the store once at
                // startup.
                UnJudgeAppSurface(
                    copy = copy(language.value),
                    history = history,
                    scope = scope,
                    repo = repo,
                    answers = remember { mutableStateListOf() },
                    settingsStore = settingsStore,
                    screen = remember { mutableStateOf(Screen.ONBOARDING) },
                    language = language,
                    onboardingStep = remember { mutableIntStateOf(0) },
                    trainingLength = remember { mutableStateOf(TrainingLength.STANDARD) },
                    feedbackStyle = remember { mutableStateOf(FeedbackStyle.TECHNICAL) },
                    openRouterSettings = remember { mutableStateOf(settingsStore.openRouterSettings()) },
                    topicKeywords = remember { mutableStateOf("") },
                    completedToday = remember { mutableIntStateOf(0) },
                    currentExercise = remember { mutableStateOf(basisExercises().first()) },
                    questionIndex = remember { mutableIntStateOf(0) },
                    appTheme = appTheme,
                    openRouterModels = remember { mutableStateOf(emptyList()) },
                    modelSort = remember { mutableStateOf(ModelSort.RECOMMENDED) },
                    openRouter = openRouter,
                )
            }
        }
    }
}
