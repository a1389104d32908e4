/*
 * Runs the OpenRouter client against a local server process that each test starts through
 * StubServer, and checks the model list, one generated exercise and how refused requests fail.
 * Each test opens the server with use, so the process is stopped even when an assertion throws.
 * Suspending client calls are wrapped in runBlocking, and the key comes from a lambda, so a test
 * can pass an empty one.
 */
package art.dinkel.unjudge

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The client against the stand-in, which the test starts (in the Android sandbox, like the app). */
@RunWith(AndroidJUnit4::class)
class OpenRouterClientTest {
    @Test
    fun modelsCarryPricesContextAndDates() = StubServer().use { stub ->
        val models = runBlocking { OpenRouterClient({ "sk-test" }, stub.baseUrl).models() }
        // single fails on no match and on two models sharing the id.
        val fast = models.single { it.id == "stub/paid-fast" }
        // Data class equality checks every field at once: id, name, context length, both prices
        // and the last number exactly as served.
        assertEquals(OpenRouterModel("stub/paid-fast", "stub Paid Fast", 32768, 0.000001, 0.000002, 1711929600), fast)
        assertEquals(2, models.count { it.isFree })
    }

    @Test
    fun exerciseIsBuiltFromTheLanguageAndKeywords() = StubServer().use { stub ->
        val client = OpenRouterClient({ "sk-test" }, stub.baseUrl)
        // The title assertion below shows the keywords come back lower-cased after "Übung: ".
        val exercise = runBlocking { client.generateExercise("stub/free-small", AppLanguage.DE, "Arbeit, Familie") }
        assertEquals(ExerciseSource.OPENROUTER, exercise.source)
        assertEquals(ExerciseContext.WORK, exercise.context)
        assertEquals("Übung: arbeit, familie", exercise.title.de)
        // An intensive selection yields every SkillArea once, in enum order.
        assertEquals(SkillArea.entries, exercise.selectedQuestions(TrainingLength.INTENSIVE).map { it.area })
        assertEquals("Welche Aussage beschreibt nur, was sicher beobachtbar ist?", exercise.questions[0].prompt.de)
        exercise.questions.forEach { assertEquals(1, it.answers.count { answer -> answer.trained }) }
        // testModel returns a number that must not be negative.
        assertTrue(runBlocking { client.testModel("stub/free-small", AppLanguage.EN) } >= 0)
    }

    @Test
    fun refusedRequestsThrow() = StubServer().use { stub ->
        assertThrows(IOException::class.java) {
            // An empty key must end in IOException, not in a value.
            runBlocking { OpenRouterClient({ "" }, stub.baseUrl).testModel("stub/free-small", AppLanguage.EN) }
        }
        assertThrows(IOException::class.java) {
            runBlocking { OpenRouterClient({ "sk-test" }, stub.baseUrl).testModel("no/such-model", AppLanguage.EN) }
        }
        // A JUnit method must return void; without this the block would end with the exception
        // that assertThrows returns.
        Unit
    }
}
