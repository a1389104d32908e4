/*
 * Checks the pure rules over the built-in exercises: which questions each training length selects,
 * how an attempt record is built and survives JSON, how stats are gathered, which exercise is
 * chosen next, how keywords are normalized and how models are ordered. Records come from the
 * record helper, which always answers the STANDARD selection, so a pick lambda only decides which
 * answer is taken at each index.
 */
package art.dinkel.unjudge

import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules that the jobs rest on: question sets, records, stats, the local choice and model order. */
class RulesTest {
    private val exercises = basisExercises()
    private val first = exercises.first()

    /**
     * Answers are mapped by index from the selected questions, so answer i always belongs to
     * question i.
     */
    private fun record(exercise: Exercise, pick: (Int, ExerciseQuestion) -> AnswerOption): AttemptRecord {
        val questions = exercise.selectedQuestions(TrainingLength.STANDARD)
        return buildAttemptRecord(exercise, AppLanguage.DE, TrainingLength.STANDARD, questions, questions.mapIndexed(pick))
    }

    @Test
    fun selectedQuestionsFollowTheLength() {
        assertEquals(
            listOf(SkillArea.FACT, SkillArea.JUDGMENT, SkillArea.OPEN_INTERPRETATION, SkillArea.OPEN_RESPONSE),
            first.selectedQuestions(TrainingLength.SHORT).map { it.area },
        )
        // STANDARD is simply the first six stored questions, in stored order.
        assertEquals(first.questions.take(6), first.selectedQuestions(TrainingLength.STANDARD))
        // INTENSIVE asks every area once, in SkillArea order.
        assertEquals(SkillArea.entries, first.selectedQuestions(TrainingLength.INTENSIVE).map { it.area })
    }

    @Test
    fun localExercisesAreCompleteInBothLanguages() {
        for (exercise in exercises) {
            // The exercise id is the assertion message, so a failure names the broken exercise.
            assertEquals(exercise.id, 8, exercise.questions.size)
            // Gathers every localized text: title, situation, each prompt and each answer's text
            // and explanation.
            val texts = listOf(exercise.title, exercise.situation) + exercise.questions.flatMap { q ->
                assertEquals(exercise.id, 1, q.answers.count { it.trained })
                listOf(q.prompt) + q.answers.flatMap { listOf(it.text, it.explanation) }
            }
            texts.forEach { assertTrue("${exercise.id}: $it", it.de.isNotBlank() && it.en.isNotBlank()) }
        }
    }

    @Test
    fun attemptRecordCountsClearAnswersAndNamesMisses() {
        // Misses on FACT (the primary trap) and CERTAINTY (options a: balanced, not trained).
        val record = record(first) { i, q -> q.answers.first { it.trained == (i != 0 && i != 4) } }
        // The pick takes the trained answer everywhere except indexes 0 and 4, so 4 of 6 are
        // clear; the trap and area lists keep the order of the missed questions.
        assertEquals(4 to 6, record.clearCount to record.totalCount)
        assertEquals("MIND_READING,BALANCED", record.trapCsv)
        assertEquals("FACT,CERTAINTY", record.weakAreaCsv)
        // One JSON entry per answer, six in all.
        assertEquals(6, org.json.JSONArray(record.answerJson).length())
        // An answer without a question has no area and adds no weak area.
        val extra = buildAttemptRecord(first, AppLanguage.EN, TrainingLength.SHORT, emptyList(), listOf(first.questions[0].answers[0]))
        // With an empty question list the single answer has no area, so both the weak areas and
        // its stored skillArea are empty strings.
        assertEquals("" to "", extra.weakAreaCsv to JSONObject(org.json.JSONArray(extra.answerJson)[0].toString()).getString("skillArea"))
    }

    @Test
    fun recordsSurviveTheirJsonAndMissingFieldsGetDefaults() {
        // Setting id and createdAt makes the round trip cover those fields too.
        val record = record(first) { _, q -> q.answers[0] }.copy(id = 7, createdAt = 42)
        assertEquals(record, record.toJson().toAttemptRecord())
        val bare = JSONObject("{}").toAttemptRecord()
        // An empty object falls back to DE, EVERYDAY, LOCAL, STANDARD and an empty JSON array.
        assertEquals(listOf("DE", "EVERYDAY", "LOCAL", "STANDARD", "[]"), listOf(bare.language, bare.context, bare.source, bare.length, bare.answerJson))
    }

    @Test
    fun statsCountEveryTrapAndAreaOfEachAttempt() {
        // No attempts give a zero count, a 0.0 ratio and null for every most-frequent field.
        assertEquals(TrainingStats(0, 0.0, null, null, null, null), statsFrom(emptyList()))
        val a = record(first) { i, q -> q.answers.first { it.trained == (i != 0 && i != 4) } }
        // Record a misses indexes 0 and 4, record b only index 4, so CERTAINTY is a weak area in
        // both.
        val b = record(exercises[1]) { i, q -> q.answers.first { it.trained == (i != 4) } }
        val stats = statsFrom(listOf(a, b))
        assertEquals(2, stats.attempts)
        // The mean of each attempt's ratio: (0.667 + 0.833) / 2 = 0.75.
        assertEquals((4.0 / 6 + 5.0 / 6) / 2, stats.averageClearRatio, 1e-9)
        assertEquals(TrapType.BALANCED, stats.frequentTrap)
        assertEquals(SkillArea.CERTAINTY, stats.weakArea)
        assertEquals(ExerciseContext.FRIENDSHIP, stats.frequentContext)
        assertEquals(TriggerType.SHORT_MESSAGE, stats.frequentTrigger)
        // Names that are no enum value give null rather than a crash.
        assertNull(statsFrom(listOf(a.copy(trapCsv = "NOPE", context = "NOPE"))).frequentTrap)
    }

    @Test
    fun localChoiceFollowsKeywordsTrapsAndRecentExercises() {
        // Without history or keywords and with 0 as the second argument, the first exercise is
        // chosen.
        assertEquals(first, chooseNextExercise(emptyList(), 0))
        val topical = chooseNextExercise(emptyList(), 0, "Arbeit, Familie")
        assertTrue(topical.context in setOf(ExerciseContext.WORK, ExerciseContext.FAMILY))
        // "the" is dropped as in normalization, leaving "work", which matches only WORK.
        assertEquals(ExerciseContext.WORK, chooseNextExercise(emptyList(), 0, "the work").context)
        // The most frequent missed trap is preferred, among exercises not done recently.
        val catastrophizing = record(first) { _, q -> q.answers.first { it.trap == TrapType.CATASTROPHIZING || !it.trained } }
            .copy(trapCsv = "CATASTROPHIZING,MIND_READING", exerciseId = first.id)
        // Across this history CATASTROPHIZING is missed twice and MIND_READING once.
        val history = listOf(catastrophizing, catastrophizing.copy(trapCsv = "CATASTROPHIZING"))
        val next = chooseNextExercise(history, 0)
        assertEquals(TrapType.CATASTROPHIZING, next.primaryTrap)
        val firstCatastrophizing = exercises.first { it.primaryTrap == TrapType.CATASTROPHIZING }
        // Two records now point at the first CATASTROPHIZING exercise, so it counts as recent and
        // another exercise with the same primary trap must be chosen.
        val skipping = history.map { it.copy(exerciseId = firstCatastrophizing.id) } + catastrophizing
        val other = chooseNextExercise(skipping, 0)
        assertEquals(TrapType.CATASTROPHIZING, other.primaryTrap)
        assertNotEquals(firstCatastrophizing, other)
        // Unmatched keywords fall back to all exercises.
        assertEquals(first, chooseNextExercise(emptyList(), 0, "zzzz"))
    }

    @Test
    fun keywordsAreNormalized() {
        // Lower-cased, split on commas and spaces, duplicates dropped, joined with ", ".
        assertEquals("arbeit, kurze, antwort", normalizeTopicKeywords("Arbeit, kurze Antwort, Arbeit"))
        // Articles are dropped, a tab splits words and the "!" is stripped.
        assertEquals("dating, work", normalizeTopicKeywords("a the dating\twork!"))
        // Seven words are cut to six.
        assertEquals(6, normalizeTopicKeywords("eins zwei drei vier fuenf sechs sieben").split(", ").size)
    }

    @Test
    fun deviceLanguageIsGermanOnlyForGerman() {
        // The default locale is global to the JVM, so it is restored in finally to keep other
        // tests unaffected.
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            assertEquals(AppLanguage.DE, deviceDefaultLanguage())
            Locale.setDefault(Locale.FRANCE)
            // Any non-German locale, here French, gives EN.
            assertEquals(AppLanguage.EN, deviceDefaultLanguage())
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun modelsSortInSixOrders() {
        // Arguments are id, name, context length, two prices and a last number that NEWEST sorts
        // on.
        val free = OpenRouterModel("f", "beta", 8_000, 0.0, 0.0, 3)
        val halfFree = OpenRouterModel("h", "Alpha", 32_000, 0.0, 1.0, 1)
        val cheap = OpenRouterModel("c", "gamma", 128_000, 0.5, 1.5, 2)
        val dear = OpenRouterModel("d", "Delta", 64_000, 0.1, 2.5, 4)
        val models = listOf(dear, cheap, halfFree, free)
        fun ids(sort: ModelSort) = sortedModels(models, sort).joinToString("") { it.id }
        assertEquals("fhcd", ids(ModelSort.RECOMMENDED))
        // NEWEST orders the last number from high to low: 4, 3, 2, 1.
        assertEquals("dfch", ids(ModelSort.NEWEST))
        // FREE_FIRST follows the first price: 0.0, 0.0, 0.1, 0.5.
        assertEquals("fhdc", ids(ModelSort.FREE_FIRST))
        assertEquals("fhcd", ids(ModelSort.CHEAPEST))
        // CONTEXT runs from the largest window down: 128000, 64000, 32000, 8000.
        assertEquals("cdhf", ids(ModelSort.CONTEXT))
        // NAME ignores case: Alpha, beta, Delta, gamma.
        assertEquals("hfdc", ids(ModelSort.NAME))
        assertEquals(free, recommendedModel(models))
        // An empty list gives no recommendation rather than an exception.
        assertNull(recommendedModel(emptyList()))
    }
}
