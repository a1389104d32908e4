/*
 * End-to-end tests that launch MainActivity under Robolectric and drive it only through visible
 * texts and clickable nodes. They cover onboarding, home statistics, exercises, review, history,
 * settings, OpenRouter handling, and data export and import. The repository and settings store are
 * cleared before every test and seeded directly where a test needs earlier attempts or a key.
 * OpenRouter calls go to a StubServer whose address is passed in through a system property, which
 * is cleared after each test.
 */
package art.dinkel.unjudge

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The jobs, driven through MainActivity by its own buttons and fields. */
@RunWith(AndroidJUnit4::class)
class AppTest {
    /**
     * An empty rule: each test launches the activity itself through ActivityScenario, and the rule
     * finds its Compose content.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * These getters fetch the context, repository and store anew on each use.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val repo get() = TrainingRepository.get(context)
    private val store get() = SecureSettingsStore.get(context)
    private val en = copy(AppLanguage.EN)
    private val de = copy(AppLanguage.DE)
    private val first = basisExercises().first()

    @Before
    fun clean() {
        // Each test starts with no saved attempts and no stored key.
        runBlocking { repo.deleteTrainingData() }
        store.deleteOpenRouterKey()
    }

    @After
    fun unsetBase() {
        // Removes the stub address so a later test does not inherit it.
        System.clearProperty("unjudge.openrouter.base")
    }

    private fun start(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    private fun home() {
        start()
        // Three Next clicks step through onboarding steps 0, 1 and 2 to the home screen.
        repeat(3) { click(en.next) }
    }

    private fun click(text: String) {
        // The screens scroll, so the first match is scrolled into view before the click.
        rule.onAllNodesWithText(text).onFirst().performScrollTo().performClick()
    }

    private fun shows(text: String) {
        rule.onAllNodesWithText(text).onFirst().assertExists()
    }

    private fun absent(text: String) {
        // Uses a substring match, so not even a text that merely contains this one may exist.
        assertEquals(0, rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size)
    }

    private fun await(text: String) {
        // Polls for up to 15 s for text that appears after coroutine work, such as loads and
        // saves.
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun answerFirstOptions(count: Int) = repeat(count) {
        // On the exercise screen the first clickable node is the first answer, so each pass
        // answers one question with its first option.
        rule.onAllNodes(hasClickAction()).onFirst().performScrollTo().performClick()
    }

    private fun record(exercise: Exercise, createdAt: Long): AttemptRecord {
        val questions = exercise.selectedQuestions(TrainingLength.SHORT)
        // The first answer misses (the story instead of the fact); the others are clear.
        val answers = questions.mapIndexed { i, q -> q.answers.first { it.trained == (i != 0) } }
        // SHORT picks four questions, so each record scores 3 / 4. The fixed createdAt lets a test
        // decide which record is newest.
        return buildAttemptRecord(exercise, AppLanguage.EN, TrainingLength.SHORT, questions, answers).copy(createdAt = createdAt)
    }

    // Top-to-bottom, left-to-right order of the given texts on screen.
    private fun order(vararg texts: String): List<String> = texts.sortedWith(
        compareBy(
            { rule.onAllNodesWithText(it).onFirst().fetchSemanticsNode().positionInRoot.y },
            { rule.onAllNodesWithText(it).onFirst().fetchSemanticsNode().positionInRoot.x },
        ),
    )

    private fun withStub(test: (StubServer) -> Unit) = StubServer().use { stub ->
        System.setProperty("unjudge.openrouter.base", stub.baseUrl)
        test(stub)
    }

    @Test
    @Config(qualifiers = "de")
    fun startShowsOnboardingInDeviceLanguage() {
        // The de qualifier makes the device language German, so onboarding opens in DE.
        start()
        shows(de.tagline)
        shows(de.next)
        shows("1 / 3")
    }

    @Test
    fun onboardingSwitchesLanguageAndLeadsHome() {
        start()
        shows(en.tagline)
        // Switching language keeps the current step: the pitch of step 0 now shows in German.
        click("DE")
        shows(de.pitch)
        click(de.next)
        shows(de.localTitle)
        click("EN")
        shows(en.localBody)
        click(en.next)
        shows(en.reviewBody)
        click(en.next)
        shows(en.today)
        shows(en.startTraining)
    }

    @Test
    fun homeShowsStatsFromHistory() {
        // Two identical records score 3 / 4 each, so the average shows 75 %, and the missed first
        // question makes fact recognition the focus.
        runBlocking { listOf(record(first, 1), record(first, 2)).forEach { repo.saveAttempt(it) } }
        home()
        await("2 ${en.trainedExercises}")
        shows("Ø 75 % ${en.clear}")
        shows("${en.focus}: fact recognition")
        shows("Frequent trap: mind reading")
        shows("Frequent context: Friendship")
        shows("Frequent trigger: brief message")
        shows("${en.trainingLength}: ${en.standard}")
        shows("${en.feedbackStyle}: ${en.technical}")
        shows(en.localMode)
        shows(en.keywordsTitle)
        shows(en.keywordsHint)
        shows(en.privacyFooter)
        // Seeded attempts don't count toward completedToday, which starts at zero, so no limit
        // notice appears.
        absent(en.limitReached)
    }

    @Test
    fun exerciseAsksTheSelectedQuestionsAndStoresTheAttempt() {
        home()
        click(en.startTraining)
        val questions = first.selectedQuestions(TrainingLength.STANDARD)
        shows(first.title.en)
        shows(en.feedbackTitle)
        questions.forEachIndexed { i, question ->
            shows("${en.question} ${i + 1} / 6")
            shows(question.prompt.en)
            click(question.answers[0].text.en)
        }
        // The expected score is derived from the data: it is the number of first options that are
        // trained.
        val clear = questions.count { it.answers[0].trained }
        shows("$clear / 6 ${en.clear}")
        // Saving runs in a coroutine, so the test polls the repository before reading from it.
        rule.waitUntil(15_000) { runBlocking { repo.allAttempts() }.isNotEmpty() }
        val saved = runBlocking { repo.allAttempts() }.single()
        assertEquals(first.id, saved.exerciseId)
        assertEquals(clear to 6, saved.clearCount to saved.totalCount)
    }

    @Test
    fun reviewMirrorsTheAnswersAndLeadsOn() {
        home()
        click(en.startTraining)
        val questions = first.selectedQuestions(TrainingLength.STANDARD)
        // Only the second question gets an untrained answer, which gives 5 / 6 and judgment
        // recognition as the area to practise.
        val chosen = questions.mapIndexed { i, q -> q.answers.first { it.trained == (i != 1) } }
        chosen.forEach { click(it.text.en) }
        shows(en.trainingMirror)
        shows("5 / 6 ${en.clear}")
        chosen.forEach { shows(it.explanation.en) }
        shows("${en.practiceAgain}: judgment recognition")
        await("${en.strong}: fact recognition, emotion recognition")
        // Both similar and another lead to a new six-question exercise.
        click(en.similar)
        shows("${en.question} 1 / 6")
        answerFirstOptions(6)
        click(en.another)
        shows("${en.question} 1 / 6")
        answerFirstOptions(6)
        click(en.history)
        await(first.title.en)
        click(en.back)
        shows(en.today)
    }

    @Test
    fun sessionBoundaryHoldsStartUntilSimilarForcesIt() {
        home()
        click(en.settings)
        // SHORT makes every exercise four questions long.
        click(en.short)
        click(en.back)
        click(en.startTraining)
        answerFirstOptions(4)
        repeat(2) {
            click(en.another)
            answerFirstOptions(4)
        }
        // After three completed exercises, the limit notice shows on the review.
        shows(en.limitReached)
        // Similar still starts an exercise past the limit, while another afterwards returns home,
        // and start no longer opens a question.
        click(en.similar)
        shows("${en.question} 1 / 4")
        answerFirstOptions(4)
        click(en.another)
        shows(en.today)
        shows(en.limitReached)
        click(en.startTraining)
        absent(en.question)
    }

    @Test
    fun historyListsAttemptsNewestFirstInTheCurrentLanguage() {
        // The first activity checks the empty history and is closed before the records are seeded,
        // so the second launch reads them.
        val empty = start()
        repeat(3) { click(en.next) }
        click(en.history)
        shows(en.noHistory)
        shows(en.emptyFallback)
        empty.close()
        val second = basisExercises()[1]
        // createdAt 2000 makes the second exercise the newer one, so it must be listed first.
        runBlocking { listOf(record(first, 1_000), record(second, 2_000)).forEach { repo.saveAttempt(it) } }
        home()
        click(en.settings)
        // The language is switched in settings so that history titles come from titleDe.
        click("DE")
        click(de.back)
        click(de.history)
        await(first.title.de)
        assertEquals(listOf(second.title.de, first.title.de), order(first.title.de, second.title.de))
        shows("2 ${de.trainedExercises}")
        shows("3 / 4 ${de.clear}")
        click(de.back)
        shows(de.today)
    }

    @Test
    fun settingsChangeLanguageLengthStyleAndTheme() {
        home()
        click(en.settings)
        // INTENSIVE gives eight questions, which the exercise counter checks at the end.
        click(en.intensive)
        click(en.warm)
        click("Calm blue")
        rule.onNodeWithText("Calm blue").assertIsSelected()
        click("DE")
        shows(de.settings)
        // The selection survives the language switch under its German label.
        rule.onNodeWithText("Ruhiges Blau").assertIsSelected()
        click(de.back)
        shows("${de.trainingLength}: ${de.intensive}")
        shows("${de.feedbackStyle}: ${de.warm}")
        click(de.startTraining)
        shows("${de.question} 1 / 8")
    }

    @Test
    fun openRouterKeyModelsSortSelectTestAndDelete() = withStub {
        home()
        click(en.settings)
        // The spaces around the key are deliberate; the mask still reads ••••1234, so they don't
        // end up in the stored key.
        rule.onNodeWithText("API key").performScrollTo().performTextInput("  sk-test-abcd1234 ")
        click("Save key")
        shows("Stored key: ••••1234")
        click("Load models")
        await("Recommended: Stub Free LARGE")
        val names = arrayOf("Stub Free LARGE", "Stub Free Small", "stub Paid Fast", "Stub paid SMART")
        click("Name")
        // This order holds only if names compare without regard to case; plain string order would
        // put stub Paid Fast last.
        assertEquals(names.toList(), order(*names))
        click("Largest context")
        // The expected order here follows the stub models' context sizes, largest first.
        assertEquals(listOf("Stub paid SMART", "Stub Free LARGE", "stub Paid Fast", "Stub Free Small"), order(*names))
        click("Use recommendation")
        shows("${en.aiActive}: stub/free-large")
        click("Test model")
        // Any reply to the model test ends in ms.
        await(" ms")
        // Deleting the key also clears the models and the selection, which leaves the store at
        // default settings.
        click("Delete key")
        absent("Stub Free Small")
        absent(en.aiActive)
        assertEquals(OpenRouterSettings(), store.openRouterSettings())
        click(en.back)
        shows(en.localMode)
    }

    @Test
    fun exportDeleteAndImportTrainingData() {
        runBlocking { listOf(record(first, 1), record(basisExercises()[1], 2)).forEach { repo.saveAttempt(it) } }
        store.saveOpenRouterKey("sk-secret-9999")
        home()
        await("2 ${en.trainedExercises}")
        click(en.settings)
        click(en.exportJson)
        await(en.exportDone)
        // Reads the exported JSON back from the clipboard.
        val json = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertEquals(2, JSONObject(json).getJSONArray("attempts").length())
        // The export holds attempts only, not the stored key.
        assertFalse(json.contains("sk-secret"))
        click(en.deleteData)
        await(en.deleteDone)
        click(en.back)
        await("0 ${en.trainedExercises}")
        click(en.settings)
        // The exported JSON is imported again after the deletion.
        rule.onNodeWithText(en.importPlaceholder).performScrollTo().performTextInput(json)
        click(en.importJson)
        await("${en.importSuccess}: 2")
        click(en.back)
        await("2 ${en.trainedExercises}")
    }

    @Test
    fun malformedImportShowsAMessage() {
        home()
        click(en.settings)
        rule.onNodeWithText(en.importPlaceholder).performScrollTo().performTextInput("not json")
        click(en.importJson)
        // A failed import shows the error text and leaves the user on the settings screen.
        await("Error: ")
        shows(en.settings)
    }

    @Test
    fun aiExerciseIsGeneratedFromTheKeywordsInTheCurrentLanguage() = withStub {
        store.saveOpenRouterKey("sk-test-1234")
        store.saveSelectedModel("stub/free-small")
        home()
        shows(en.aiActive)
        click(en.settings)
        click("DE")
        click(de.back)
        // The keywords are typed while the language is DE, so the generated exercise comes back in
        // German.
        rule.onNodeWithText(de.keywordsTitle).performTextInput("Arbeit, Familie")
        click(de.startTraining)
        // The stub's exercise carries the keywords in its title.
        await("Übung: arbeit, familie")
        shows("${de.question} 1 / 6")
        shows("Welche Aussage beschreibt nur, was sicher beobachtbar ist?")
    }

    @Test
    fun aiFailureFallsBackToTheLocalExercises() {
        // The stub is closed at once, so the base URL points at a server that no longer answers.
        // Generation fails, and the first local exercise appears instead.
        StubServer().use { System.setProperty("unjudge.openrouter.base", it.baseUrl) }
        store.saveOpenRouterKey("sk-test-1234")
        store.saveSelectedModel("stub/free-small")
        home()
        shows(en.aiActive)
        click(en.startTraining)
        await("${en.question} 1 / 6")
        shows(first.title.en)
    }

    @Test
    fun attemptsStayAfterARestart() {
        // Completes one exercise, waits for it to be saved, then closes the activity; the new
        // launch must show the attempt from storage.
        val firstRun = start()
        repeat(3) { click(en.next) }
        click(en.startTraining)
        answerFirstOptions(6)
        rule.waitUntil(15_000) { runBlocking { repo.allAttempts() }.isNotEmpty() }
        firstRun.close()
        home()
        await("1 ${en.trainedExercises}")
        click(en.history)
        shows(first.title.en)
    }
}
