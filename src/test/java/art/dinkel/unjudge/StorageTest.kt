/*
 * Checks the key store's settings rules and the repository's JSON export and import against the
 * real application context. Both objects are shared instances obtained through get, so the @Before
 * step deletes the key and all training data to keep each test independent of the others.
 */
package art.dinkel.unjudge

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The key store's rules and the repository's export and import. */
@RunWith(AndroidJUnit4::class)
class StorageTest {
    private val store = SecureSettingsStore.get(ApplicationProvider.getApplicationContext())
    private val repo = TrainingRepository.get(ApplicationProvider.getApplicationContext())

    @Before
    fun clean() {
        store.deleteOpenRouterKey()
        runBlocking { repo.deleteTrainingData() }
    }

    @Test
    fun aiNeedsKeyAndModelAndDeletingTheKeyClearsBoth() {
        // A short, padded key counts as present, but the expected settings hold nothing beyond
        // hasKey.
        store.saveOpenRouterKey("  short ")
        assertEquals(OpenRouterSettings(hasKey = true), store.openRouterSettings())
        store.saveOpenRouterKey("sk-or-abcdefgh")
        store.saveSelectedModel("m/1")
        // The key is masked down to its last four characters, and with a model chosen AI is
        // enabled.
        assertEquals(OpenRouterSettings(true, "••••efgh", "m/1", true), store.openRouterSettings())
        store.setAiEnabled(false)
        assertEquals(false, store.openRouterSettings().enabled)
        store.saveSelectedModel("")
        store.setAiEnabled(true)
        // With the model cleared, AI stays disabled even after it is switched on.
        assertEquals(false, store.openRouterSettings().enabled)
        store.saveSelectedModel("m/1")
        // Deleting the key also clears the model, so every setting returns to its default.
        store.deleteOpenRouterKey()
        assertEquals(OpenRouterSettings(), store.openRouterSettings())
    }

    @Test
    fun importSkipsBrokenEntriesAndRejectsBrokenJson() = runBlocking {
        val exercise = basisExercises().first()
        val questions = exercise.selectedQuestions(TrainingLength.SHORT)
        repo.saveAttempt(buildAttemptRecord(exercise, AppLanguage.EN, TrainingLength.SHORT, questions, questions.map { it.answers[0] }).copy(createdAt = 5))
        val exported = JSONObject(repo.exportJson())
        assertEquals(1, exported.getJSONArray("attempts").length())
        repo.deleteTrainingData()
        // The exported attempt, one that is no object, and a new one with defaults.
        exported.getJSONArray("attempts").put("broken").put(JSONObject().put("titleEn", "New"))
        // Two attempts come back; the string entry is skipped, not fatal.
        assertEquals(2, repo.importJson(exported.toString()))
        assertEquals(setOf(exercise.title.en, "New"), repo.allAttempts().map { it.titleEn }.toSet())
        assertEquals(0, repo.importJson("{}"))
        // Text that is not JSON at all throws instead of importing nothing.
        assertThrows(JSONException::class.java) { runBlocking { repo.importJson("not json") } }
        // Makes runBlocking return Unit, as a JUnit method must.
        Unit
    }
}
