/*
 * Fetches the model list from OpenRouter's REST API, runs chat completions against it, and turns a
 * generated JSON reply into an Exercise. generateExercise builds a user prompt. chat puts a
 * per-language system contract ahead of that prompt. request sends it over HttpURLConnection on
 * the IO dispatcher and returns the raw body. models and testModel go through the same request
 * path. sortedModels and recommendedModel order the parsed OpenRouterModel list for display and
 * for a default choice.
 */
package art.dinkel.unjudge

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

private const val OPENROUTER_BASE = "https://openrouter.ai/api/v1"

/**
 * Builds the system message sent ahead of every chat request: DE gets the German contract and any
 * other AppLanguage gets the English one. Both fix the question stem per SkillArea and demand bare
 * JSON, which generateExercise relies on when it parses the reply.
 */
private fun llmLanguageQualityContract(language: AppLanguage): String {
    return if (language == AppLanguage.DE) {
        """
        Du erzeugst UnJudge-Übungen in natürlichem, grammatisch korrektem Deutsch.
        UnJudge ist ein Prüftrainer gegen vorschnelles Bewerten, keine Therapie-App.

        Sprachregeln:
        - Nutze klare Alltagssprache. Keine holprigen Übersetzungen, keine falsche Satzstellung.
        - Jede Antwortoption muss allein verständlich sein.
        - Keine vagen Formulierungen wie "das Ding", "irgendwas damit", "es ist komisch".
        - Keine Therapie-, Diagnose- oder Heilversprechen.
        - Fragen werden NICHT frei formuliert. Verwende exakt diese kanonischen Frage-Stems je SkillArea:
          FACT: Welche Aussage beschreibt nur, was sicher beobachtbar ist?
          JUDGMENT: Welche Aussage ist bereits eine Bewertung oder Kopfgeschichte?
          EMOTION: Welche Emotion passt am ehesten zur inneren Reaktion?
          VALUE: Welcher Wert oder welches Bedürfnis könnte berührt sein?
          OPEN_INTERPRETATION: Welche Deutung lässt mehrere plausible Erklärungen offen?
          CERTAINTY: Welche Schlussfolgerung legt sich zu früh fest?
          OPEN_RESPONSE: Welche Reaktion hält Handlungsspielraum, ohne sofort zu urteilen?
          REACTIVE_RESPONSE: Welche Reaktion wäre eher reaktiv oder ausweichend?
        - Gib ausschließlich valides JSON zurück. Kein Markdown.
        """.trimIndent()
    } else {
        """
        Create UnJudge exercises in natural, grammatically correct English.
        UnJudge is a training app for slowing down premature judgments, not a therapy app.

        Language rules:
        - Use clear everyday English. No literal translation artifacts or awkward word order.
        - Every answer option must make sense on its own.
        - Avoid vague wording such as "the thing", "something with that", or "it is weird".
        - No therapy, diagnosis, or healing claims.
        - Do NOT invent question wording. Use exactly these canonical question stems by SkillArea:
          FACT: Which statement describes only what can be clearly observed?
          JUDGMENT: Which statement is already a judgment or a story the mind is adding?
          EMOTION: Which emotion best fits the inner reaction?
          VALUE: Which value or need might be touched here?
          OPEN_INTERPRETATION: Which interpretation leaves several plausible explanations open?
          CERTAINTY: Which conclusion settles too early on one explanation?
          OPEN_RESPONSE: Which response preserves room to act without judging too soon?
          REACTIVE_RESPONSE: Which response would be more reactive or avoidant?
        - Return only valid JSON. No markdown.
        """.trimIndent()
    }
}

/**
 * Returns a new sorted list and leaves the input untouched; Kotlin's sorts are stable, so ties
 * keep their incoming order. Example for RECOMMENDED: a free model with context 8000 comes before
 * any paid model, and of two free models the one with context 32000 comes first.
 */
fun sortedModels(models: List<OpenRouterModel>, sort: ModelSort): List<OpenRouterModel> = when (sort) {
    // Free models first, then cheapest total price, then largest context window.
    ModelSort.RECOMMENDED -> models.sortedWith(
        compareByDescending<OpenRouterModel> { it.isFree }
            .thenBy { it.promptPrice + it.completionPrice }
            .thenByDescending { it.contextLength },
    )
    // A model whose entry had no created value holds 0 and sinks to the end.
    ModelSort.NEWEST -> models.sortedByDescending { it.created }
    // Names compare lowercased, so "alpha" and "Beta" sort as alpha, Beta.
    ModelSort.FREE_FIRST -> models.sortedWith(compareByDescending<OpenRouterModel> { it.isFree }.thenBy { it.name.lowercase() })
    // Ascending sum of both prices, so models at 0.0, free or unpriced, lead.
    ModelSort.CHEAPEST -> models.sortedBy { it.promptPrice + it.completionPrice }
    ModelSort.CONTEXT -> models.sortedByDescending { it.contextLength }
    ModelSort.NAME -> models.sortedBy { it.name.lowercase() }
}

/**
 * Null for an empty list, otherwise the head of the RECOMMENDED order.
 */
fun recommendedModel(models: List<OpenRouterModel>): OpenRouterModel? = sortedModels(models, ModelSort.RECOMMENDED).firstOrNull()

/**
 * Talks to OpenRouter with the key that apiKey returns. The base URL is OPENROUTER_BASE unless the
 * system property unjudge.openrouter.base names another server (the stand-in in stubs/).
 */
class OpenRouterClient(
    private val apiKey: () -> String,
    private val baseUrl: String = System.getProperty("unjudge.openrouter.base") ?: OPENROUTER_BASE,
) {
    suspend fun models(): List<OpenRouterModel> {
        // Throws JSONException if the body is not an object holding a data array.
        val data = JSONObject(request("GET", "models", null)).getJSONArray("data")
        return (0 until data.length()).map { i ->
            val model = data.getJSONObject(i)
            // A model without pricing gets an empty object, so both prices fall back to 0.0 and
            // isFree reports true for it.
            val pricing = model.optJSONObject("pricing") ?: JSONObject()
            // id is required; name falls back to id, and a missing context_length or created
            // becomes 0. Prices arrive as strings and are parsed, e.g. "0.0000015" gives 1.5E-6,
            // while non-numeric text gives 0.0.
            OpenRouterModel(
                id = model.getString("id"),
                name = model.optString("name", model.getString("id")),
                contextLength = model.optInt("context_length"),
                promptPrice = pricing.optString("prompt").toDoubleOrNull() ?: 0.0,
                completionPrice = pricing.optString("completion").toDoubleOrNull() ?: 0.0,
                created = model.optLong("created"),
            )
        }
    }

    // Milliseconds that one small chat request in the given language took.
    suspend fun testModel(modelId: String, language: AppLanguage): Long {
        // The time covers the whole round trip including connection setup; if chat throws, the
        // exception propagates and no time is returned.
        val started = System.currentTimeMillis()
        chat(modelId, language, if (language == AppLanguage.DE) "Antworte nur mit: OK" else "Reply only with: OK")
        return System.currentTimeMillis() - started
    }

    suspend fun generateExercise(modelId: String, language: AppLanguage, topicKeywords: String): Exercise {
        // The SkillArea order of the local exercises, so that selectedQuestions picks the same areas.
        val areas = basisExercises().first().questions.map { it.area }
        // Enum constants are rendered as pipe-separated names, the same names valueOf parses
        // below.
        val request = """
            Create one exercise in ${if (language == AppLanguage.DE) "German" else "English"}.
            Keywords: ${normalizeTopicKeywords(topicKeywords)}
            Order: ${areas.joinToString(", ")}
            Return one JSON object: {"title": text, "situation": text, "context": one of ${ExerciseContext.entries.joinToString("|")},
            "trigger": one of ${TriggerType.entries.joinToString("|")}, "primaryTrap": one of ${TrapType.entries.joinToString("|")},
            "questions": one object per area in the order above, each {"area": area, "prompt": canonical stem,
            "options": three of {"text": text, "trained": true only for the option that answers the prompt, "trap": trap, "explanation": text}}}
        """.trimIndent()
        // The reply must be a bare JSON object; surrounding text makes JSONObject throw, and
        // missing keys make the getters throw.
        val json = JSONObject(chat(modelId, language, request))
        val questions = json.getJSONArray("questions")
        // An unknown name in context, trigger, primaryTrap, area or trap makes valueOf throw
        // IllegalArgumentException. The id is distinct only down to the millisecond of creation.
        return Exercise(
            id = "openrouter-${System.currentTimeMillis()}",
            title = same(json.getString("title")),
            situation = same(json.getString("situation")),
            context = ExerciseContext.valueOf(json.getString("context")),
            trigger = TriggerType.valueOf(json.getString("trigger")),
            source = ExerciseSource.OPENROUTER,
            primaryTrap = TrapType.valueOf(json.getString("primaryTrap")),
            questions = (0 until questions.length()).map { i ->
                val question = questions.getJSONObject(i)
                val options = question.getJSONArray("options")
                ExerciseQuestion(
                    area = SkillArea.valueOf(question.getString("area")),
                    prompt = same(question.getString("prompt")),
                    answers = (0 until options.length()).map { j ->
                        val option = options.getJSONObject(j)
                        // Option ids combine question and option index, e.g. the third option of
                        // the second question becomes ai-1-2.
                        AnswerOption(
                            "ai-$i-$j",
                            same(option.getString("text")),
                            option.getBoolean("trained"),
                            TrapType.valueOf(option.getString("trap")),
                            same(option.getString("explanation")),
                        )
                    },
                )
            },
        )
    }

    // The generated text is in one language only, so both sides carry it.
    private fun same(text: String) = LocalizedText(text, text)

    // Sends the contract, then the user text, and returns only the first choice's message content;
    // a response without choices throws JSONException.
    private suspend fun chat(modelId: String, language: AppLanguage, user: String): String {
        val messages = JSONArray()
            .put(JSONObject().put("role", "system").put("content", llmLanguageQualityContract(language)))
            .put(JSONObject().put("role", "user").put("content", user))
        val body = JSONObject().put("model", modelId).put("messages", messages)
        return JSONObject(request("POST", "chat/completions", body.toString()))
            .getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content")
    }

    private suspend fun request(method: String, path: String, body: String?): String = withContext(Dispatchers.IO) {
        val connection = URL("$baseUrl/$path").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            // Connecting may take up to 15 s and any single read wait up to 90 s; when either runs
            // out, SocketTimeoutException is thrown.
            connection.connectTimeout = 15_000
            connection.readTimeout = 90_000
            // apiKey is invoked on every request, so a changed key applies to the next call
            // without rebuilding the client.
            connection.setRequestProperty("Authorization", "Bearer ${apiKey()}")
            if (body != null) {
                // doOutput must be set before the output stream is opened; GET calls pass null and
                // send no body.
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            // Checked before inputStream is read, since that stream throws for error codes; e.g. a
            // 401 becomes IOException "OpenRouter HTTP 401".
            if (connection.responseCode !in 200..299) throw IOException("OpenRouter HTTP ${connection.responseCode}")
            connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Runs on success and failure alike.
            connection.disconnect()
        }
    }
}
