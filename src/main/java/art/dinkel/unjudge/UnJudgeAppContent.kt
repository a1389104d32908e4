/*
 * Routes a training app between onboarding, home, exercise, review, history and settings screens,
 * driven by one shared screen state. The constructor receives Compose state holders, a repository,
 * a settings store and an OpenRouter client. invoke renders whichever screen is current and wires
 * its callbacks to write back into those states. Home and Review start an exercise through
 * startExercise, which resets the answers and question index. ExerciseScreen then collects answers
 * until the last question, builds an attempt record, saves it in a coroutine and switches to
 * Review, with starts capped at DAILY_BLOCK a day unless forced.
 */
package art.dinkel.unjudge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every state holder arrives through the constructor, so each write made here is seen by any other
 * code holding the same objects. This class only reads and updates them.
 */
internal class UnJudgeAppContent(
    private val copy: Copy,
    private val history: SnapshotStateList<AttemptRecord>,
    private val scope: CoroutineScope,
    private val repo: TrainingRepository,
    private val answers: SnapshotStateList<AnswerOption>,
    private val settingsStore: SecureSettingsStore,
    private val screen: MutableState<Screen>,
    private val language: MutableState<AppLanguage>,
    private val onboardingStep: MutableIntState,
    private val trainingLength: MutableState<TrainingLength>,
    private val feedbackStyle: MutableState<FeedbackStyle>,
    private val openRouterSettings: MutableState<OpenRouterSettings>,
    private val topicKeywords: MutableState<String>,
    private val completedToday: MutableIntState,
    private val currentExercise: MutableState<Exercise>,
    private val questionIndex: MutableIntState,
    private val appTheme: MutableState<AppTheme>,
    private val openRouterModels: MutableState<List<OpenRouterModel>>,
    private val modelSort: MutableState<ModelSort>,
    private val openRouter: OpenRouterClient,
) {
    /**
     * As an operator, an instance is called like a function inside a composition. Reading the
     * .value and .intValue properties below makes it recompose when they change.
     */
    @Composable
    operator fun invoke() {
        // Each branch passes plain snapshots of state downward and receives lambdas that mutate
        // the shared states, so a screen change happens only by assigning screen.value.
        when (screen.value) {
            Screen.ONBOARDING ->
                OnboardingScreen(
                    language = language.value,
                    copy = copy,
                    step = onboardingStep.intValue,
                    onLanguageChange = { language.value = it },
                    onNext = {
                        // Steps 0..2 are shown before moving on to the home screen.
                        if (onboardingStep.intValue < 2) {
                            onboardingStep.intValue += 1
                        } else {
                            // Reached when the step is already 2, for example on the third press
                            // of next, so the counter stays at 2 afterwards.
                            screen.value = Screen.HOME
                        }
                    },
                )

            Screen.HOME ->
                HomeScreen(
                    language = language.value,
                    copy = copy,
                    trainingLength = trainingLength.value,
                    feedbackStyle = feedbackStyle.value,
                    openRouterSettings = openRouterSettings.value,
                    topic = topicKeywords.value,
                    completedToday = completedToday.intValue,
                    stats = statsFrom(history),
                    onTopicChange = { topicKeywords.value = it },
                    onStart = {
                        startExercise(
                            history = history,
                            answers = answers,
                            topicKeywords = topicKeywords,
                            currentExercise = currentExercise,
                            completedToday = completedToday,
                            questionIndex = questionIndex,
                            screen = screen,
                        )
                    },
                    onHistory = { screen.value = Screen.HISTORY },
                    onSettings = { screen.value = Screen.SETTINGS },
                )

            // The exercise advances one question per answer. Screen stays EXERCISE until the
            // answer count reaches the size of the question list selected for the current training
            // length.
            Screen.EXERCISE ->
                ExerciseScreen(
                    language = language.value,
                    copy = copy,
                    exercise = currentExercise.value,
                    trainingLength = trainingLength.value,
                    questionIndex = questionIndex.intValue,
                    onAnswer = { answer ->
                        if (answers.size <= questionIndex.intValue) {
                            // Used when no answer exists yet at this index, so the list grows by
                            // one as the index moves forward.
                            answers.add(answer)
                        } else {
                            // An answer already stored at this index is overwritten in place, so
                            // the list never holds two entries for one question.
                            answers[questionIndex.intValue] = answer
                        }
                        // After the last question the attempt is stored and the review is shown.
                        if (questionIndex.intValue + 1 >=
                            currentExercise.value.selectedQuestions(trainingLength.value).size
                        ) {
                            // This counter is what startExercise compares with DAILY_BLOCK. For
                            // example, finishing the third exercise sets it to 3, and a later
                            // plain start goes to Home instead.
                            completedToday.intValue += 1
                            // answers.toList() copies the list, so the record keeps these answers
                            // even after the next exercise clears the shared answers.
                            val record =
                                buildAttemptRecord(
                                    currentExercise.value,
                                    language.value,
                                    trainingLength.value,
                                    currentExercise.value.selectedQuestions(trainingLength.value),
                                    answers.toList(),
                                )
                            // Saving runs off the composition in a coroutine. The screen switch on
                            // the next line does not wait for it, so history may update after
                            // Review appears.
                            scope.launch { saveAttemptAndRefresh(repo, record, scope, history) }
                            screen.value = Screen.REVIEW
                        } else {
                            // Advancing the index makes ExerciseScreen show the next question and
                            // sets where the next answer goes.
                            questionIndex.intValue += 1
                        }
                    },
                )

            // Answers and questions come from the same exercise and training length, so their
            // positions line up. onNext respects the daily cap, while onRegenerateNext passes
            // force to bypass it.
            Screen.REVIEW ->
                ReviewScreen(
                    language = language.value,
                    copy = copy,
                    exercise = currentExercise.value,
                    answers = answers.toList(),
                    questions = currentExercise.value.selectedQuestions(trainingLength.value),
                    trainingLength = trainingLength.value,
                    completedToday = completedToday.intValue,
                    onHome = { screen.value = Screen.HOME },
                    onNext = {
                        startExercise(
                            history = history,
                            answers = answers,
                            topicKeywords = topicKeywords,
                            currentExercise = currentExercise,
                            completedToday = completedToday,
                            questionIndex = questionIndex,
                            screen = screen,
                        )
                    },
                    onRegenerateNext = {
                        startExercise(
                            history = history,
                            answers = answers,
                            topicKeywords = topicKeywords,
                            currentExercise = currentExercise,
                            completedToday = completedToday,
                            questionIndex = questionIndex,
                            screen = screen,
                            force = true,
                        )
                    },
                    onHistory = { screen.value = Screen.HISTORY },
                )

            // A copy is handed over, so the screen sees a fixed list even if a refresh later
            // changes history.
            Screen.HISTORY ->
                HistoryScreen(
                    language = language.value,
                    copy = copy,
                    history = history.toList(),
                    onHome = { screen.value = Screen.HOME },
                )

            // Each key or model change writes to settingsStore first and then reloads
            // openRouterSettings from it, so the state always mirrors what the store reports.
            // Deleting the key also clears the fetched model list.
            Screen.SETTINGS ->
                SettingsScreen(
                    language = language.value,
                    copy = copy,
                    trainingLength = trainingLength.value,
                    feedbackStyle = feedbackStyle.value,
                    appTheme = appTheme.value,
                    openRouterSettings = openRouterSettings.value,
                    models = openRouterModels.value,
                    modelSort = modelSort.value,
                    onLanguageChange = { language.value = it },
                    onTrainingLengthChange = { trainingLength.value = it },
                    onFeedbackStyleChange = { feedbackStyle.value = it },
                    onThemeChange = { appTheme.value = it },
                    onModelSortChange = { modelSort.value = it },
                    onSaveOpenRouterKey = { key ->
                        settingsStore.saveOpenRouterKey(key)
                        openRouterSettings.value = settingsStore.openRouterSettings()
                    },
                    onDeleteOpenRouterKey = {
                        settingsStore.deleteOpenRouterKey()
                        openRouterModels.value = emptyList()
                        openRouterSettings.value = settingsStore.openRouterSettings()
                    },
                    onFetchModels =
                        fetchModels(
                            openRouter,
                            settingsStore,
                            openRouterModels,
                            openRouterSettings,
                        ),
                    onTestModel =
                        modelTestAction(
                            openRouter,
                            language,
                        ),
                    onSelectModel = { id ->
                        settingsStore.saveSelectedModel(id)
                        openRouterSettings.value = settingsStore.openRouterSettings()
                    },
                    repo = { repo },
                    refreshHistory = { refreshHistory(scope, history, repo) },
                    onHome = { screen.value = Screen.HOME },
                )
        }
    }

    /**
     * Opens the next exercise: with AI enabled one generated by OpenRouter, else (and on any
     * failure) the local choice. Once the day's block is done only force (a similar exercise) starts
     * one; otherwise Home shows the session boundary.
     */
    private fun startExercise(
        history: SnapshotStateList<AttemptRecord>,
        answers: SnapshotStateList<AnswerOption>,
        topicKeywords: MutableState<String>,
        currentExercise: MutableState<Exercise>,
        completedToday: MutableIntState,
        questionIndex: MutableIntState,
        screen: MutableState<Screen>,
        force: Boolean = false,
    ) {
        // With DAILY_BLOCK at 3 and completedToday at 3, a normal start returns to Home. A forced
        // start skips this check.
        if (!force && completedToday.intValue >= DAILY_BLOCK) {
            screen.value = Screen.HOME
            return
        }
        // Kept as a lambda, so the local choice is computed only when AI is off or generation
        // fails. It uses the history and count at that moment.
        val local = { chooseNextExercise(history.toList(), completedToday.intValue, topicKeywords.value) }
        // Clears the previous answers and zeroes the index before the exercise is set, so the
        // first answer lands at index 0.
        val open = { exercise: Exercise ->
            answers.clear()
            questionIndex.intValue = 0
            currentExercise.value = exercise
            screen.value = Screen.EXERCISE
        }
        // Settings are read once here, so the coroutine uses the model selected at the time of the
        // click even if settings change meanwhile.
        val settings = openRouterSettings.value
        // open returns Unit, so this returns from startExercise with the local exercise already
        // shown.
        if (!settings.enabled) return open(local())
        // While generation runs, the current screen stays visible. open is called only when the
        // request finishes.
        scope.launch {
            // open runs on both paths, so some exercise is always shown: the generated one on
            // success, the local choice if anything in the block throws.
            open(
                runCatching {
                    // Uses the current language and topic keywords at launch time. These are
                    // passed along with the model id saved in settings.
                    openRouter.generateExercise(settings.selectedModel, language.value, topicKeywords.value)
                        // Too few questions for the training length throw here, so the local choice opens.
                        .also { it.selectedQuestions(trainingLength.value) }
                }.getOrElse { local() },
            )
        }
    }
}

// Exercises a day before Home and the review show the session boundary.
internal const val DAILY_BLOCK = 3
