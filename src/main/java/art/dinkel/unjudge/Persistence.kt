/*
 * Turns a finished exercise attempt into a flat AttemptRecord and converts records to and from
 * org.json objects. buildAttemptRecord pairs each answer with the question at the same index to
 * find skill areas. It stores per-answer details as a JSON array string inside the record. toJson
 * writes every field that toAttemptRecord reads back, and missing keys fall back to defaults on
 * reading.
 */
package art.dinkel.unjudge

import org.json.JSONArray
import org.json.JSONObject

fun buildAttemptRecord(
    exercise: Exercise,
    language: AppLanguage,
    length: TrainingLength,
    questionSubset: List<ExerciseQuestion>,
    answers: List<AnswerOption>,
): AttemptRecord {
    // Answers not marked trained count as misses; their trap names, deduplicated in first-seen
    // order, become trapCsv.
    val misses = answers.filterNot { it.trained }
    // Pairs answers with questions by index, so an answer beyond the end of questionSubset adds no
    // area. For example, answers trained, untrained, untrained over areas A, B, B give weakAreaCsv
    // "B".
    val weakAreas = answers
        .mapIndexedNotNull { index, answer -> if (!answer.trained) questionSubset.getOrNull(index)?.area?.name else null }
        .distinct()
    val json = JSONArray().apply {
        answers.forEachIndexed { index, answer ->
            put(JSONObject().apply {
                put("questionIndex", index)
                // An empty string stands in when no question exists at this index.
                put("skillArea", questionSubset.getOrNull(index)?.area?.name ?: "")
                put("answerId", answer.id)
                put("trained", answer.trained)
                put("trap", answer.trap.name)
                put("textDe", answer.text.de)
                put("textEn", answer.text.en)
                put("explanationDe", answer.explanation.de)
                put("explanationEn", answer.explanation.en)
            })
        }
    }.toString()
    // clearCount counts trained answers and totalCount all answers. For example, 3 trained of 5
    // gives 3 and 5.
    return AttemptRecord(
        exerciseId = exercise.id,
        titleDe = exercise.title.de,
        titleEn = exercise.title.en,
        language = language.name,
        context = exercise.context.name,
        trigger = exercise.trigger.name,
        primaryTrap = exercise.primaryTrap.name,
        source = exercise.source.name,
        length = length.name,
        clearCount = answers.count { it.trained },
        totalCount = answers.size,
        trapCsv = misses.map { it.trap.name }.distinct().joinToString(","),
        weakAreaCsv = weakAreas.joinToString(","),
        answerJson = json,
    )
}

fun AttemptRecord.toJson(): JSONObject = JSONObject().apply {
    put("id", id)
    put("exerciseId", exerciseId)
    put("titleDe", titleDe)
    put("titleEn", titleEn)
    put("language", language)
    put("context", context)
    put("trigger", trigger)
    put("primaryTrap", primaryTrap)
    put("source", source)
    put("length", length)
    put("clearCount", clearCount)
    put("totalCount", totalCount)
    put("trapCsv", trapCsv)
    put("weakAreaCsv", weakAreaCsv)
    put("answerJson", answerJson)
    put("createdAt", createdAt)
}

/**
 * Absent keys get defaults: id 0, empty text, fixed enum names for the category fields, "[]" for
 * answerJson, and the current time for createdAt, so a record without a timestamp takes the load
 * time.
 */
fun JSONObject.toAttemptRecord(): AttemptRecord = AttemptRecord(
    id = optLong("id", 0L),
    exerciseId = optString("exerciseId"),
    titleDe = optString("titleDe"),
    titleEn = optString("titleEn"),
    language = optString("language", "DE"),
    context = optString("context", "EVERYDAY"),
    trigger = optString("trigger", "UNCLEAR_MESSAGE"),
    primaryTrap = optString("primaryTrap", "MIND_READING"),
    source = optString("source", "LOCAL"),
    length = optString("length", "STANDARD"),
    clearCount = optInt("clearCount"),
    totalCount = optInt("totalCount"),
    trapCsv = optString("trapCsv"),
    weakAreaCsv = optString("weakAreaCsv"),
    answerJson = optString("answerJson", "[]"),
    createdAt = optLong("createdAt", System.currentTimeMillis()),
)
