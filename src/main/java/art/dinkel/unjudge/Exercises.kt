/*
 * Builds the fixed set of thirty training exercises from compact seed records, picks which
 * exercise to show next, and condenses the attempt history into training statistics. Each Seed is
 * expanded by toExercise into an Exercise with eight fixed three-option questions whose answer
 * texts come from the seed's fields. chooseNextExercise first narrows the exercises by free-text
 * topic keywords through sanitizeTopicKeywords, keywordMatches, topicScore and semanticTopicScore.
 * It then prefers an exercise that targets the most frequent recorded trap and is not among the
 * first eight history records. statsFrom and chooseNextExercise parse the same comma-separated
 * trap names from AttemptRecord.trapCsv, and nothing here keeps state between calls.
 */
package art.dinkel.unjudge

/**
 * Raw material for one exercise, passed positionally in exactly this field order. The ten text
 * fields all have type LocalizedText, so swapping two arguments still compiles and silently moves
 * a text into the wrong answer slots. In toExercise, story, overcertain, openInterpretation and
 * openResponse each fill three answer options, reactive and fact fill two each, and emotion and
 * value each fill a single correct answer. trap becomes the exercise's primaryTrap and is also the
 * trap tag on every option built from story.
 */
private data class Seed(
    val id: String,
    val context: ExerciseContext,
    val trigger: TriggerType,
    val trap: TrapType,
    val title: LocalizedText,
    val situation: LocalizedText,
    val fact: LocalizedText,
    val story: LocalizedText,
    val emotion: LocalizedText,
    val openInterpretation: LocalizedText,
    val overcertain: LocalizedText,
    val openResponse: LocalizedText,
    val value: LocalizedText,
    val reactive: LocalizedText,
)

/**
 * Expands every seed anew on each call, so callers get freshly built Exercise objects in seed
 * order; that order decides keyword ties and which exercise comes first when nothing else narrows
 * the choice.
 */
fun basisExercises(): List<Exercise> = seeds.map(Seed::toExercise)

/**
 * Candidates are never empty, because a failed keyword filter falls back to all exercises and the
 * seed list is not empty. Selection runs in three tiers: first an exercise whose primaryTrap
 * matches the most frequent recorded trap and is not recent, then any non-recent candidate, then a
 * rotation indexed by completedToday. topicKeywords is free text and is cleaned before use, so an
 * empty or all-stop-word value leaves every exercise in play.
 */
fun chooseNextExercise(
    history: List<AttemptRecord>,
    completedToday: Int,
    topicKeywords: String = "",
): Exercise {
    val all = basisExercises()
    /**
     * For example, "Kritik oder Meeting-Stress!" becomes ["kritik", "meeting-stress"]: the stop
     * word is dropped and the exclamation mark is stripped.
     */
    val safeTopic = sanitizeTopicKeywords(topicKeywords)
    /**
     * Matches come back sorted by descending topic score. When no exercise scores above zero, the
     * empty result is replaced by the full list, so a topic that matches nothing behaves like no
     * topic instead of leaving nothing to choose from.
     */
    val candidates = all.keywordMatches(safeTopic).ifEmpty { all }
    /**
     * With no history there is no weak trap and nothing counts as recent, so the best topic match
     * wins. With no topic, or with one that matches nothing, this is the first seed,
     * friendship-short-reply-001.
     */
    if (history.isEmpty()) return candidates.first()
    // The trap the user fell for most often across all recorded attempts
    val weakTrap = history.flatMap { it.trapCsv.split(',').filter(String::isNotBlank) }
        .groupingBy { it }.eachCount()
        .maxByOrNull { it.value }?.key
    /**
     * Recency looks only at the first eight records of history, in whatever order the caller
     * passes them, and compares exercise ids, so seed ids must stay distinct. For the weak trap
     * above, maxByOrNull keeps the first of several equally frequent names. weakTrap is null when
     * every trapCsv in the history is blank.
     */
    val recent = history.take(8).map { it.exerciseId }.toSet()
    /**
     * A null weakTrap never equals an enum name, so this first pass then finds nothing and the
     * next tier applies. The comparison uses the plain enum name, so stored trap names only count
     * when they are exact TrapType constant names. No seed has BALANCED, AVOIDANCE or
     * REACTIVE_RESPONSE as its trap, so a weak trap of one of those always skips this tier.
     */
    return candidates.firstOrNull {
        // Among several hits, list order and therefore the higher topic score wins. The rotation
        // after the second elvis is reached only when every candidate is recent, which needs
        // keyword filtering to leave eight or fewer. For example, three candidates that are all
        // recent and a completedToday of 4 give 4 % 3 = 1, the second candidate.
        it.primaryTrap.name == weakTrap && it.id !in recent
    } ?: candidates.firstOrNull { it.id !in recent } ?: candidates[completedToday % candidates.size]
}

/**
 * Produces the cleaned form of a topic string: the same tokens chooseNextExercise searches with,
 * joined by a comma and a space. For example, "Kritik oder Meeting-Stress!" gives "kritik,
 * meeting-stress", and input without any usable token gives an empty string.
 */
fun normalizeTopicKeywords(raw: String): String =
    sanitizeTopicKeywords(raw).joinToString(", ")

/**
 * Turns free text into at most six distinct lowercase search tokens, kept in first-appearance
 * order. The order of steps matters. The text is split on commas, spaces, tabs and newlines, then
 * every character that is not a letter, digit or hyphen is removed. Tokens under three characters
 * and stop words are then dropped, and only after that are duplicates removed and the list capped.
 * Because the length check follows the stripping, "(ja)" is dropped as "ja", empty pieces from
 * doubled separators vanish, and repeated words do not use up the six slots.
 */
private fun sanitizeTopicKeywords(raw: String): List<String> {
    // Compared with whole cleaned tokens, so "oder" is removed while "oder-so" is kept.
    val stopWords = setOf(
        "", "oder", "the", "and", "with", "eine", "einer", "einem", "kein", "keine",
    )
    // lowercase() without an argument uses invariant-locale rules, so the tokens do not depend on
    // the device language. topicScore lowercases its haystack the same way, which is what makes
    // the substring test case-insensitive. isLetterOrDigit accepts non-ASCII letters, so umlauts
    // survive and "spät" can match a semanticTopicScore word exactly.
    return raw.lowercase()
        .split(',', ' ', '\t', '\n')
        .map { token -> token.filter { it.isLetterOrDigit() || it == '-' } }
        .filter { it.length >= 3 && it !in stopWords }
        .distinct()
        .take(6)
}

/**
 * Keeps only exercises whose summed score over all keywords is positive, highest first.
 * sortedByDescending is stable, so equal scores keep seed order. For ["kritik", "meeting"],
 * work-public-correction-011 and work-manager-short-ok-012 each score 2 + 2 = 4 and stay in that
 * order ahead of exercises that score 2. An empty keyword list returns the receiver unchanged,
 * while a non-empty list that matches nothing returns an empty list, which the caller has to
 * handle.
 */
private fun List<Exercise>.keywordMatches(keywords: List<String>): List<Exercise> {
    if (keywords.isEmpty()) return this
    // Each exercise is paired with its score so that the sort can use it; the final map then
    // discards the scores.
    return mapNotNull { exercise ->
        val score = keywords.sumOf { keyword -> topicScore(exercise, keyword) }
        // Zero-score exercises drop out here, so a keyword that matches nothing neither helps nor
        // removes exercises that other keywords matched.
        if (score > 0) exercise to score else null
    }.sortedByDescending { it.second }.map { it.first }
}

/**
 * Scores one keyword against one exercise: 2 for a plain substring hit anywhere in the haystack,
 * otherwise whatever semanticTopicScore gives (0, 2 or 3). A literal hit takes precedence and
 * skips the semantic lookup, so a keyword that occurs in the text can score less than one that
 * only matches semantically. For example, "bahn" scores 2 on everyday-stranger-look-027, whose
 * situation mentions the train, but 3 on everyday-no-like-026 through the EVERYDAY rule.
 */
private fun topicScore(exercise: Exercise, keyword: String): Int {
    // The haystack holds the id, both titles, both situations, the three enum names and their
    // German alias strings, joined by spaces. Answer texts are not searched. Keywords never
    // contain spaces, so a match cannot span two fields. A match can still fall inside a longer
    // word or an underscored name, as "late" does in "late_reply".
    val haystack = listOf(
        exercise.id,
        exercise.title.de,
        exercise.title.en,
        exercise.situation.de,
        exercise.situation.en,
        exercise.context.name,
        exercise.trigger.name,
        exercise.primaryTrap.name,
        exercise.context.germanAliases(),
        exercise.trigger.germanAliases(),
        exercise.primaryTrap.germanAliases(),
    ).joinToString(" ").lowercase()
    return when {
        // The in operator on two strings is a substring test, so "plan" hits "plan_change" and
        // "planänderung" as well as any title or situation containing it.
        keyword in haystack -> 2
        else -> semanticTopicScore(exercise, keyword)
    }
}

/**
 * Exact-word fallback for keywords that do not occur literally in the haystack. Context and
 * trigger groups give 3, and trap groups give 2. The when stops at the first branch whose list
 * contains the keyword, and the score only applies if the exercise has that context, trigger or
 * trap. Eight trigger values and three trap values have a group here. The BOUNDARY_COMMENT and
 * SOCIAL_SIGNAL triggers and the remaining traps are found only through literal matches. Every
 * listed word has at least three characters and is not a stop word, so each one can arrive from
 * sanitizeTopicKeywords.
 */
private fun semanticTopicScore(exercise: Exercise, keyword: String): Int =
    when (keyword) {
        "freundschaft", "freund", "freundin", "friend", "friendship" ->
            if (exercise.context == ExerciseContext.FRIENDSHIP) 3 else 0
        "dating", "date", "beziehung", "relationship" ->
            if (exercise.context == ExerciseContext.DATING) 3 else 0
        "arbeit", "job", "work", "kollege", "kollegin", "meeting" ->
            if (exercise.context == ExerciseContext.WORK) 3 else 0
        "familie", "family", "mutter", "vater", "bruder" ->
            if (exercise.context == ExerciseContext.FAMILY) 3 else 0
        "grenze", "grenzen", "nein", "boundary", "boundaries" ->
            if (exercise.context == ExerciseContext.BOUNDARIES) 3 else 0
        "alltag", "online", "social", "media", "bahn" ->
            if (exercise.context == ExerciseContext.EVERYDAY) 3 else 0
        "kritik", "criticism", "korrektur", "correction" ->
            if (exercise.trigger == TriggerType.CRITICISM) 3 else 0
        "schweigen", "gelesen", "silence" ->
            if (exercise.trigger == TriggerType.SILENCE) 3 else 0
        "ton", "tone", "kalt", "cold" ->
            if (exercise.trigger == TriggerType.TONE) 3 else 0
        "plan", "absage", "cancel", "änderung", "aenderung" ->
            if (exercise.trigger == TriggerType.PLAN_CHANGE) 3 else 0
        "ausschluss", "exclusion", "ausgeschlossen", "invite" ->
            if (exercise.trigger == TriggerType.EXCLUSION) 3 else 0
        "unklar", "unclear", "emoji", "punkt" ->
            if (exercise.trigger == TriggerType.UNCLEAR_MESSAGE) 3 else 0
        "kurz", "short", "knapp", "brief" ->
            if (exercise.trigger == TriggerType.SHORT_MESSAGE) 3 else 0
        "warten", "late", "spät", "spaet" ->
            if (exercise.trigger == TriggerType.LATE_REPLY) 3 else 0
        "gedankenlesen", "mindreading" ->
            if (exercise.primaryTrap == TrapType.MIND_READING) 2 else 0
        "katastrophe", "catastrophizing", "catastrophe" ->
            if (exercise.primaryTrap == TrapType.CATASTROPHIZING) 2 else 0
        "gewissheit", "certainty", "sicher" ->
            if (exercise.primaryTrap == TrapType.CERTAINTY_JUMP) 2 else 0
        else -> 0
    }

/**
 * Extra German search words for each context, added to the haystack so that German topic words
 * find exercises whose enum names are English. The when has no else branch, so adding an
 * ExerciseContext constant stops compilation until it gets aliases here. Words listed both here
 * and in semanticTopicScore score the literal 2, not the semantic 3: "freundin" on a friendship
 * exercise gives 2.
 */
private fun ExerciseContext.germanAliases(): String =
    when (this) {
        ExerciseContext.FRIENDSHIP -> "freundschaft freund freundin"
        ExerciseContext.DATING -> "dating beziehung"
        ExerciseContext.WORK -> "arbeit job kollege kollegin meeting"
        ExerciseContext.FAMILY -> "familie mutter vater bruder"
        ExerciseContext.BOUNDARIES -> "grenze grenzen nein"
        // "bahn" and "online" are absent here, so for EVERYDAY exercises they reach the 3-point
        // branch in semanticTopicScore unless the exercise's own title or situation contains them.
        ExerciseContext.EVERYDAY -> "alltag social media"
    }

/**
 * Same role for triggers, again exhaustive without else. A multi-word alias is plain text, so any
 * substring counts: "antwort" matches both LATE_REPLY and SILENCE exercises.
 */
private fun TriggerType.germanAliases(): String =
    when (this) {
        // "späte" needs the umlaut to match literally. The spelling "spaet" does not occur here,
        // so it reaches semanticTopicScore's LATE_REPLY group and scores 3.
        TriggerType.LATE_REPLY -> "späte antwort warten"
        TriggerType.SHORT_MESSAGE -> "kurze knappe nachricht"
        TriggerType.CRITICISM -> "kritik korrektur"
        TriggerType.TONE -> "ton tonfall kalt"
        // "planänderung" contains "änderung", so that keyword matches literally for 2, while
        // "aenderung" only scores through semanticTopicScore, which gives 3 to a PLAN_CHANGE
        // exercise whose text lacks the word.
        TriggerType.PLAN_CHANGE -> "planänderung absage verschoben"
        TriggerType.SILENCE -> "schweigen gelesen keine antwort"
        TriggerType.EXCLUSION -> "ausschluss nicht eingeladen"
        // Substring matching makes the keyword "klar" hit here through "unklare", as well as in
        // any situation text that contains the word.
        TriggerType.UNCLEAR_MESSAGE -> "unklare nachricht emoji punkt"
        TriggerType.BOUNDARY_COMMENT -> "grenze kommentar nein"
        // SOCIAL_SIGNAL has no group in semanticTopicScore, so words such as "blick" or "like"
        // find these exercises only through this string or through the exercise text.
        TriggerType.SOCIAL_SIGNAL -> "blick like soziales signal"
    }

/**
 * Trap aliases, exhaustive over TrapType in the same way. Only the primaryTrap's aliases go into
 * an exercise's haystack, so these words find exercises by their main trap and not by the traps
 * tagged on individual answers.
 */
private fun TrapType.germanAliases(): String =
    when (this) {
        // "gedankenlesen" is also in semanticTopicScore. The literal hit here returns 2 first,
        // which equals what the semantic branch would give.
        TrapType.MIND_READING -> "gedankenlesen"
        TrapType.CERTAINTY_JUMP -> "sicherheitssprung gewissheit"
        TrapType.CATASTROPHIZING -> "katastrophisieren"
        TrapType.PERSONALIZATION -> "personalisieren persönlich"
        TrapType.SELF_DEVALUATION -> "selbstabwertung scham"
        TrapType.CONTROL_IMPULSE -> "kontrollimpuls kontrolle"
        // "oder" can never arrive as a keyword because it is a stop word, so only "schwarz",
        // "weiß" and "entweder" can match through this string.
        TrapType.BLACK_WHITE -> "schwarz weiß entweder oder"
        TrapType.AVOIDANCE -> "vermeidung ausweichen"
        TrapType.REACTIVE_RESPONSE -> "reaktive antwort"
        TrapType.BALANCED -> "klar"
    }

/**
 * Summarises all records, with each attempt weighted equally. averageClearRatio averages the
 * per-attempt ratios instead of pooling the counts: attempts with 1 of 2 and 8 of 8 clear give
 * (0.5 + 1.0) / 2 = 0.75, not 9 / 10. A totalCount of zero or below is treated as 1, so such an
 * attempt contributes its clearCount as its ratio instead of dividing by zero.
 */
fun statsFrom(history: List<AttemptRecord>): TrainingStats =
    if (history.isEmpty()) {
        // An empty history gives zero attempts, a 0.0 ratio and no frequent or weak values.
        // Without this branch, average() of an empty list would yield NaN.
        TrainingStats(0, 0.0, null, null, null, null)
    } else {
        // Each frequent or weak field counts the raw strings first and converts them afterwards.
        // The most common name wins even if it is not a valid constant, and the field is then
        // null; it does not fall back to the next most common valid name. On a tie, maxByOrNull
        // keeps the first tied entry it meets. trapCsv and weakAreaCsv are split on commas with
        // blank pieces dropped, as in chooseNextExercise, so one record can add several names.
        // context and trigger add one name per record.
        TrainingStats(
            attempts = history.size,
            averageClearRatio = history.map { it.clearCount.toDouble() / it.totalCount.coerceAtLeast(1) }.average(),
            frequentTrap = history.flatMap { it.trapCsv.split(',').filter(String::isNotBlank) }
                .groupingBy { it }.eachCount()
                .maxByOrNull { it.value }?.key?.let {
                    // valueOf is case-sensitive and throws IllegalArgumentException for an unknown
                    // name, so "mind_reading" or a removed constant would throw. runCatching turns
                    // that into null instead of letting the exception leave statsFrom.
                    runCatching { TrapType.valueOf(it) }.getOrNull()
                },
            frequentContext = history.map { it.context }.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key?.let {
                // Here each record counts once, because context holds a single name, unlike the
                // CSV-based fields.
                runCatching { ExerciseContext.valueOf(it) }.getOrNull()
            },
            frequentTrigger = history.map { it.trigger }.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key?.let {
                // Same conversion as for the context, using TriggerType.
                runCatching { TriggerType.valueOf(it) }.getOrNull()
            },
            weakArea = history.flatMap { it.weakAreaCsv.split(',').filter(String::isNotBlank) }
                .groupingBy { it }.eachCount()
                .maxByOrNull { it.value }?.key?.let {
                    // Converted with SkillArea, the enum whose values label the eight questions
                    // built in toExercise.
                    runCatching { SkillArea.valueOf(it) }.getOrNull()
                },
        )
    }

/**
 * Every exercise gets the same eight questions in a fixed order, one per SkillArea, each with
 * three options. Option ids such as "fact-a" or "response-c" repeat in every exercise, so an id
 * identifies an option only within its exercise. In each question exactly one option has the
 * Boolean set to true, and it always sits at position a or b. An option's trap tag names the
 * pattern its text shows, not whether choosing it is right. In JUDGMENT, CERTAINTY and
 * REACTIVE_RESPONSE the correct option carries the seed trap, CERTAINTY_JUMP or REACTIVE_RESPONSE,
 * while several wrong options are tagged BALANCED.
 */
private fun Seed.toExercise(): Exercise =
    Exercise(
        id = id,
        title = title,
        situation = situation,
        context = context,
        trigger = trigger,
        source = ExerciseSource.LOCAL,
        primaryTrap = trap,
        questions = listOf(
            ExerciseQuestion(
                area = SkillArea.FACT,
                prompt = LocalizedText(
                    "Welche Aussage beschreibt nur, was sicher beobachtbar ist?",
                    "Which statement describes only what can be clearly observed?",
                ),
                answers = listOf(
                    AnswerOption("fact-a", story, false, trap, LocalizedText("Das ist bereits eine Interpretation, keine beobachtbare Tatsache.", "This is already an interpretation, not an observable fact.")),
                    AnswerOption("fact-b", fact, true, TrapType.BALANCED, LocalizedText("Das bleibt bei dem, was tatsächlich beobachtbar ist.", "This stays with what can actually be observed.")),
                    AnswerOption("fact-c", overcertain, false, TrapType.CERTAINTY_JUMP, LocalizedText("Das macht aus wenigen Informationen eine Gewissheit.", "This turns limited information into certainty.")),
                ),
            ),
            ExerciseQuestion(
                area = SkillArea.JUDGMENT,
                prompt = LocalizedText(
                    "Welche Aussage ist bereits eine Bewertung oder Kopfgeschichte?",
                    "Which statement is already a judgment or a story the mind is adding?",
                ),
                answers = listOf(
                    AnswerOption("judgment-a", openInterpretation, false, TrapType.BALANCED, LocalizedText("Das formuliert nur eine Möglichkeit und lässt andere Erklärungen offen.", "This names one possibility while leaving other explanations open.")),
                    AnswerOption("judgment-b", story, true, trap, LocalizedText("Diese Aussage behauptet mehr, als aus der Situation sicher hervorgeht.", "This statement claims more than the situation actually shows.")),
                    AnswerOption("judgment-c", fact, false, TrapType.BALANCED, LocalizedText("Das beschreibt die Datenlage, ohne eine Absicht zu unterstellen.", "This describes the available facts without assuming intent.")),
                ),
            ),
            ExerciseQuestion(
                area = SkillArea.EMOTION,
                prompt = LocalizedText("Welche Emotion passt am ehesten zur inneren Reaktion?", "Which emotion best fits the inner reaction?"),
                answers = listOf(
                    AnswerOption("emotion-a", emotion, true, TrapType.BALANCED, LocalizedText("Das benennt die innere Reaktion, ohne andere zu bewerten.", "This names the inner reaction without judging other people.")),
                    AnswerOption("emotion-b", overcertain, false, TrapType.CERTAINTY_JUMP, LocalizedText("Das ist eine Schlussfolgerung, keine Emotion.", "This is a conclusion, not an emotion.")),
                    AnswerOption("emotion-c", LocalizedText("Kontrolle", "Control"), false, TrapType.CONTROL_IMPULSE, LocalizedText("Das kann ein Impuls sein, ist aber nicht der verletzliche Kern.", "This can be an impulse, but not the vulnerable core.")),
                ),
            ),
            ExerciseQuestion(
                area = SkillArea.OPEN_INTERPRETATION,
                prompt = LocalizedText("Welche Deutung lässt mehrere plausible Erklärungen offen?", "Which interpretation leaves several plausible explanations open?"),
                answers = listOf(
                    AnswerOption("open-a", openInterpretation, true, TrapType.BALANCED, LocalizedText("Das bietet eine mögliche Erklärung, ohne sie zur Wahrheit zu machen.", "This offers a possible explanation without treating it as the truth.")),
                    AnswerOption("open-b", story, false, trap, LocalizedText("Das kann sich plausibel anfühlen, ist aber bereits festgelegt.", "It may feel plausible, but it is already fixed.")),
                    AnswerOption("open-c", LocalizedText("Am besten gar nicht mehr reagieren.", "It would be best not to respond at all anymore."), false, TrapType.AVOIDANCE, LocalizedText("Das vermeidet Klärung, statt mehrere Deutungen offen zu halten.", "This avoids clarification instead of keeping several interpretations open.")),
                ),
            ),
            ExerciseQuestion(
                area = SkillArea.CERTAINTY,
                prompt = LocalizedText("Welche Schlussfolgerung legt sich zu früh fest?", "Which conclusion settles too early on one explanation?"),
                answers = listOf(
                    AnswerOption("certainty-a", LocalizedText("Es gibt noch mehrere mögliche Erklärungen.", "There are still several possible explanations."), false, TrapType.BALANCED, LocalizedText("Das hält Unsicherheit aus, ohne sie vorschnell aufzulösen.", "This tolerates uncertainty without resolving it too quickly.")),
                    AnswerOption("certainty-b", overcertain, true, TrapType.CERTAINTY_JUMP, LocalizedText("Das macht aus einem einzelnen Hinweis ein festes Urteil.", "This turns one single cue into a fixed judgment.")),
                    AnswerOption("certainty-c", openResponse, false, TrapType.BALANCED, LocalizedText("Das ist eine handlungsfähige Reaktion, aber keine voreilige Schlussfolgerung.", "This is a workable response, not a premature conclusion.")),
                ),
            ),
            ExerciseQuestion(
                area = SkillArea.OPEN_RESPONSE,
                prompt = LocalizedText("Welche Reaktion hält Handlungsspielraum, ohne sofort zu urteilen?", "Which response preserves room to act without judging too soon?"),
                answers = listOf(
                    AnswerOption("response-a", openResponse, true, TrapType.BALANCED, LocalizedText("Das trennt Beobachtung, Deutung und Handlung.", "This separates observation, interpretation, and action.")),
                    AnswerOption("response-b", reactive, false, TrapType.REACTIVE_RESPONSE, LocalizedText("Diese Reaktion handelt bereits aus der Bewertung heraus.", "This response is already acting from the judgment.")),
                    AnswerOption("response-c", LocalizedText("Innerlich komplett auf Abstand gehen.", "Withdraw completely on the inside."), false, TrapType.AVOIDANCE, LocalizedText("Das schützt kurzfristig, klärt aber nichts.", "This protects briefly, but clarifies nothing.")),
                ),
            ),
            ExerciseQuestion(
                area = SkillArea.VALUE,
                prompt = LocalizedText("Welcher Wert oder welches Bedürfnis könnte berührt sein?", "Which value or need might be touched here?"),
                answers = listOf(
                    AnswerOption("value-a", value, true, TrapType.BALANCED, LocalizedText("Das erklärt, warum die Situation innerlich Gewicht bekommt.", "This explains why the situation carries emotional weight.")),
                    AnswerOption("value-b", LocalizedText("Recht behalten müssen", "Needing to be right"), false, TrapType.CONTROL_IMPULSE, LocalizedText("Das verteidigt eher die Kopfgeschichte als den eigentlichen Wert.", "This defends the mind story more than the underlying value.")),
                    AnswerOption("value-c", LocalizedText("Nichts mehr brauchen müssen", "Not needing anything anymore"), false, TrapType.AVOIDANCE, LocalizedText("Das entfernt vom echten Bedürfnis.", "This moves away from the real need.")),
                ),
            ),
            ExerciseQuestion(
                area = SkillArea.REACTIVE_RESPONSE,
                prompt = LocalizedText("Welche Reaktion wäre eher reaktiv oder ausweichend?", "Which response would be more reactive or avoidant?"),
                answers = listOf(
                    AnswerOption("reactive-a", openResponse, false, TrapType.BALANCED, LocalizedText("Das bleibt offen und lässt sich später prüfen.", "This stays open and can be checked later.")),
                    AnswerOption("reactive-b", reactive, true, TrapType.REACTIVE_RESPONSE, LocalizedText("Die Antwort enthält schon das Urteil oder den Schutzimpuls.", "The response already contains the judgment or protection impulse.")),
                    AnswerOption("reactive-c", openInterpretation, false, TrapType.BALANCED, LocalizedText("Das ist eine ruhige Alternative, keine Reaktion aus Druck.", "This is a calm alternative, not a reaction driven by pressure.")),
                ),
            ),
        ),
    )

/**
 * Thirty seeds, five per context in the order FRIENDSHIP, DATING, WORK, FAMILY, BOUNDARIES,
 * EVERYDAY, with ids ending 001 to 030. List order matters: it decides the first pick and keyword
 * ties, and the rotation indexes into the candidates in this order. Each LocalizedText takes the
 * German text first and the English one second. When adding a seed, keep its id unique. Write
 * story as an interpretation, since it is the correct JUDGMENT answer but a wrong FACT answer.
 * Write overcertain as a conclusion, since it is also offered as an EMOTION option.
 */
private val seeds = listOf(
    Seed(
        "friendship-short-reply-001", ExerciseContext.FRIENDSHIP, TriggerType.SHORT_MESSAGE, TrapType.MIND_READING,
        LocalizedText("Die knappe Antwort", "The brief reply"),
        LocalizedText(
            "Mara schreibt einer guten Freundin eine längere Nachricht über einen anstrengenden Tag. Die Antwort kommt spät und besteht nur aus: „Oh je, klingt viel. Hoffe morgen wird ruhiger.“ Mara liest die Nachricht mehrfach und merkt, wie ihr Kopf daraus macht, dass sie zu viel war oder die Freundin genervt ist.",
            "Mara sends a close friend a longer message about a stressful day. The reply comes late and only says: “Oh wow, that sounds like a lot. Hope tomorrow is calmer.” Mara reads it several times and notices her mind turning it into a story that she was too much or that her friend is annoyed.",
        ),
        LocalizedText("Die Antwort kam spät und war kurz.", "The reply came late and was brief."),
        LocalizedText("Die Freundin ist bestimmt genervt.", "The friend is definitely annoyed."),
        LocalizedText("Unsicherheit", "Uncertainty"),
        LocalizedText("Die Freundin könnte müde oder knapp angebunden gewesen sein.", "The friend may have been tired or low on words."),
        LocalizedText("Die Freundschaft ist eindeutig kälter geworden.", "The friendship has clearly become colder."),
        LocalizedText("Erst warten, dann bei Bedarf neutral nachfragen.", "Wait first, then ask neutrally if needed."),
        LocalizedText("Verbindung", "Connection"), LocalizedText("„Wenn ich dir zu viel bin, sag es doch direkt.“", "“If I am too much for you, just say it directly.”"),
    ),
    Seed(
        "friendship-cancelled-walk-002", ExerciseContext.FRIENDSHIP, TriggerType.PLAN_CHANGE, TrapType.PERSONALIZATION,
        LocalizedText("Der verschobene Spaziergang", "The postponed walk"),
        LocalizedText(
            "Jonas freut sich auf einen Spaziergang mit einem Freund. Eine Stunde vorher schreibt der Freund, dass ihm der Tag zu voll geworden ist und er lieber morgen telefonieren würde. Jonas merkt, wie er aus der Absage macht, dass er nicht wichtig genug ist.",
            "Jonas is looking forward to a walk with a friend. One hour before, the friend writes that the day became too full and he would rather call tomorrow. Jonas notices himself turning the cancellation into a sign that he is not important enough.",
        ),
        LocalizedText("Der Spaziergang wurde abgesagt und ein Telefonat morgen vorgeschlagen.", "The walk was canceled and a call tomorrow was suggested."),
        LocalizedText("Jonas ist dem Freund nicht wichtig genug.", "Jonas is not important enough to the friend."),
        LocalizedText("Enttäuschung", "Disappointment"),
        LocalizedText("Der Freund könnte wirklich erschöpft sein und trotzdem Kontakt wollen.", "The friend may truly be exhausted and still want contact."),
        LocalizedText("Die Absage beweist, dass Jonas weniger zählt.", "The cancellation proves Jonas matters less."),
        LocalizedText("Die Enttäuschung wahrnehmen und den Ersatzvorschlag prüfen.", "Notice the disappointment and check the alternative suggestion."),
        LocalizedText("Zuverlässigkeit", "Reliability"), LocalizedText("„Schon klar, ich bin wohl wieder nicht wichtig.“", "“Sure, I guess I am not important again.”"),
    ),
    Seed(
        "friendship-group-photo-003", ExerciseContext.FRIENDSHIP, TriggerType.EXCLUSION, TrapType.CATASTROPHIZING,
        LocalizedText("Das Gruppenfoto", "The group photo"),
        LocalizedText(
            "Aylin sieht ein Foto von drei Freundinnen in einer Story. Sie wusste nichts von dem Treffen. Es kann spontan gewesen sein, trotzdem beginnt ihr Kopf sofort, aus dem Bild eine Geschichte über Ausschluss und verlorene Zugehörigkeit zu bauen.",
            "Aylin sees a story photo of three friends together. She did not know about the meetup. It may have been spontaneous, but her mind immediately starts building a story about exclusion and lost belonging.",
        ),
        LocalizedText("Drei Freundinnen waren zusammen auf einem Foto.", "Three friends were together in a photo."),
        LocalizedText("Die anderen schließen Aylin jetzt aus.", "They are excluding Aylin now."), LocalizedText("Traurigkeit", "Sadness"),
        LocalizedText("Das Treffen könnte spontan oder aus einem anderen Kontext entstanden sein.", "The meetup may have been spontaneous or from another context."),
        LocalizedText("Aylin gehört offensichtlich nicht mehr dazu.", "Aylin clearly no longer belongs."),
        LocalizedText("Nicht sofort schreiben, erst mehr Kontext abwarten.", "Do not message immediately; wait for more context first."),
        LocalizedText("Zugehörigkeit", "Belonging"), LocalizedText("„Danke für die Einladung, sehr nett von euch.“", "“Thanks for the invite, very kind of you.”"),
    ),
    Seed(
        "friendship-unanswered-voice-004", ExerciseContext.FRIENDSHIP, TriggerType.LATE_REPLY, TrapType.CERTAINTY_JUMP,
        LocalizedText("Die Sprachnachricht", "The voice message"),
        LocalizedText(
            "Ben schickt eine zweiminütige Sprachnachricht. Sie wird angehört, aber am Abend kommt keine Antwort. Ben merkt, wie aus dem Warten die Gewissheit wird, dass sein Thema zu schwer oder er selbst zu anstrengend war.",
            "Ben sends a two-minute voice message. It is played, but no answer arrives that evening. Ben notices waiting turning into certainty that his topic was too heavy or he himself was too much.",
        ),
        LocalizedText("Die Sprachnachricht wurde angehört und noch nicht beantwortet.", "The voice message was played and not answered yet."),
        LocalizedText("Ben war zu anstrengend.", "Ben was too much."), LocalizedText("Anspannung", "Tension"),
        LocalizedText("Die andere Person könnte später in Ruhe antworten wollen.", "The other person may want to answer calmly later."),
        LocalizedText("Keine Antwort heißt eindeutig Überforderung durch Ben.", "No answer clearly means Ben overwhelmed them."),
        LocalizedText("Bis morgen warten und dann sachlich einchecken.", "Wait until tomorrow and then check in plainly."),
        LocalizedText("Gesehen werden", "Being seen"), LocalizedText("„Vergiss es, war anscheinend ein Fehler.“", "“Forget it, apparently that was a mistake.”"),
    ),
    Seed(
        "friendship-different-tone-005", ExerciseContext.FRIENDSHIP, TriggerType.TONE, TrapType.BLACK_WHITE,
        LocalizedText("Der andere Ton", "The different tone"),
        LocalizedText(
            "Lea telefoniert kurz mit einer Freundin. Die Freundin klingt sachlich und etwas abwesend, sagt aber, dass sie später nochmal schreiben will. Lea bewertet den Ton sofort als Zeichen, dass zwischen ihnen etwas grundsätzlich nicht stimmt.",
            "Lea has a short call with a friend. The friend sounds matter-of-fact and a bit absent, but says she will text again later. Lea immediately judges the tone as a sign that something is fundamentally wrong between them.",
        ),
        LocalizedText("Die Freundin klang abwesend und wollte später schreiben.", "The friend sounded absent and wanted to text later."),
        LocalizedText("Wenn der Ton anders ist, stimmt die Beziehung nicht.", "If the tone is different, the relationship is not okay."),
        LocalizedText("Verunsicherung", "Unease"),
        LocalizedText("Der Ton könnte mit Stress, Müdigkeit oder der Umgebung zu tun haben.", "The tone could be due to stress, tiredness, or the surroundings."),
        LocalizedText("Ein anderer Ton bedeutet eindeutig Distanz.", "A different tone clearly means distance."),
        LocalizedText("Den Ton bemerken, aber nicht sofort zur Beziehungsaussage machen.", "Notice the tone without turning it into a relationship statement."),
        LocalizedText("Nähe", "Closeness"), LocalizedText("„Du klingst komisch. Was ist los mit uns?“", "“You sound weird. What is going on with us?”"),
    ),
    Seed(
        "dating-late-text-006", ExerciseContext.DATING, TriggerType.LATE_REPLY, TrapType.MIND_READING,
        LocalizedText("Die späte Dating-Antwort", "The late dating reply"),
        LocalizedText(
            "Nora hatte ein gutes Treffen. Am nächsten Tag antwortet die andere Person erst abends und schreibt freundlich, aber kurz. Nora liest die Nachricht mehrfach und macht daraus, dass das Interesse wohl weg ist.",
            "Nora had a good date. The next day the other person replies only in the evening and writes kindly, but briefly. Nora reads the message repeatedly and turns it into a sign that interest is probably gone.",
        ),
        LocalizedText("Die Antwort kam abends und war freundlich, aber kurz.", "The reply came in the evening and was friendly but brief."),
        LocalizedText("Das Interesse ist bestimmt weg.", "The interest is definitely gone."), LocalizedText("Angst", "Fear"),
        LocalizedText("Die Person könnte beschäftigt sein und trotzdem interessiert sein.", "The person may be busy and still interested."),
        LocalizedText("Späte Antwort heißt klar weniger Interesse.", "A late reply clearly means less interest."),
        LocalizedText("Locker antworten und den weiteren Verlauf beobachten.", "Reply lightly and observe what follows."),
        LocalizedText("Selbstachtung", "Self-respect"), LocalizedText("„Wenn du kein Interesse hast, sag es einfach.“", "“If you are not interested, just say so.”"),
    ),
    Seed(
        "dating-rescheduled-date-007", ExerciseContext.DATING, TriggerType.PLAN_CHANGE, TrapType.CATASTROPHIZING,
        LocalizedText("Der verschobene Termin", "The rescheduled date"),
        LocalizedText(
            "Sam freut sich auf Freitag. Am Nachmittag schreibt die andere Person, dass sie heute erschöpft ist und Sonntag vorschlägt. Sam merkt, wie aus einem Ersatztermin eine Geschichte von schwindendem Interesse wird.",
            "Sam is looking forward to Friday. In the afternoon the other person writes that they are exhausted today and suggests Sunday. Sam notices an alternative date becoming a story about fading interest.",
        ),
        LocalizedText("Das Treffen wurde verschoben und ein Ersatztermin genannt.", "The meetup was rescheduled and an alternative date was named."),
        LocalizedText("Die Person sucht nur einen höflichen Ausstieg.", "The person is just looking for a polite exit."),
        LocalizedText("Enttäuschung", "Disappointment"),
        LocalizedText("Der konkrete Ersatztermin kann auch für weiterhin bestehendes Interesse sprechen.", "The specific alternative date can also point to continued interest."),
        LocalizedText("Das Kennenlernen läuft jetzt sicher aus.", "This dating connection is surely fading out now."),
        LocalizedText("Den neuen Termin prüfen, ohne sofort eine Absicht zu unterstellen.", "Consider the new date without immediately assuming an intention."),
        LocalizedText("Klarheit", "Clarity"), LocalizedText("„Schon gut, dann lassen wir es vielleicht lieber.“", "“Fine, maybe we should just leave it then.”"),
    ),
    Seed(
        "dating-seen-not-replied-008", ExerciseContext.DATING, TriggerType.SILENCE, TrapType.SELF_DEVALUATION,
        LocalizedText("Gelesen, keine Antwort", "Seen, no reply"),
        LocalizedText(
            "Tessa sieht, dass ihre Nachricht gelesen wurde. Zwei Stunden passiert nichts. Obwohl der Inhalt keine klare Frage war, denkt sie schnell, sie sei langweilig gewesen oder habe etwas Falsches geschrieben.",
            "Tessa sees that her message was read. Nothing happens for two hours. Although the message did not contain a clear question, she quickly thinks she was boring or wrote something wrong.",
        ),
        LocalizedText("Die Nachricht wurde gelesen und bisher nicht beantwortet.", "The message was read and not answered yet."),
        LocalizedText("Tessa war langweilig.", "Tessa was boring."), LocalizedText("Scham", "Shame"),
        LocalizedText("Vielleicht war keine direkte Antwort nötig oder gerade keine Zeit.", "Maybe no direct answer was needed or there was no time."),
        LocalizedText("Keine Antwort beweist, dass Tessa unattraktiv wirkt.", "No answer proves Tessa seems unattractive."),
        LocalizedText("Nicht nachlegen; später aus der Ruhe heraus entscheiden.", "Do not send another message; decide later from a calmer state."),
        LocalizedText("Würde", "Dignity"), LocalizedText("Noch eine Nachricht schicken, um die Unsicherheit sofort loszuwerden.", "Send another message just to get rid of uncertainty immediately."),
    ),
    Seed(
        "dating-neutral-emoji-009", ExerciseContext.DATING, TriggerType.UNCLEAR_MESSAGE, TrapType.PERSONALIZATION,
        LocalizedText("Das fehlende Emoji", "The missing emoji"),
        LocalizedText(
            "Alex bekommt eine Antwort ohne Emoji, obwohl die andere Person sonst oft eins nutzt. Der Text ist neutral und beantwortet die Frage. Trotzdem nimmt Alex das fehlende Emoji persönlich und spürt sofort Abstand.",
            "Alex receives a reply without an emoji, although the other person often uses one. The text is neutral and answers the question. Still, Alex takes the missing emoji personally and immediately feels distance.",
        ),
        LocalizedText("Die Antwort hatte kein Emoji und beantwortete die Frage.", "The reply had no emoji and answered the question."),
        LocalizedText("Das fehlende Emoji richtet sich gegen Alex.", "The missing emoji is directed at Alex."), LocalizedText("Unsicherheit", "Uncertainty"),
        LocalizedText("Der Stil kann zufällig oder situationsbedingt anders sein.", "The style may be random or situation-dependent."),
        LocalizedText("Ohne Emoji ist die Stimmung eindeutig schlechter.", "Without an emoji, the mood is clearly worse."),
        LocalizedText("Den Inhalt stärker gewichten als ein einzelnes Zeichen.", "Give more weight to the message content than to a single sign."),
        LocalizedText("Sicherheit", "Security"), LocalizedText("„Du schreibst plötzlich so kalt.“", "“You are suddenly writing so coldly.”"),
    ),
    Seed(
        "dating-short-goodnight-010", ExerciseContext.DATING, TriggerType.SHORT_MESSAGE, TrapType.CONTROL_IMPULSE,
        LocalizedText("Das knappe Gute Nacht", "The brief good night"),
        LocalizedText("Nach einem intensiven Chat kommt nur noch „Gute Nacht :)“. Robin will sofort wissen, ob etwas gekippt ist. Der Impuls entsteht, die Stimmung durch Nachfragen und Analysieren wieder kontrollierbar zu machen.", "After an intense chat, only “Good night :)” arrives. Robin immediately wants to know whether something shifted. The impulse is to make the mood controllable again through questions and analysis."),
        LocalizedText("Die letzte Nachricht war kurz und freundlich.", "The last message was short and friendly."),
        LocalizedText("Robin muss jetzt klären, ob alles noch sicher ist.", "Robin must now clarify whether everything is still safe."), LocalizedText("Anspannung", "Tension"),
        LocalizedText("Die Person könnte einfach müde sein und den Chat beenden wollen.", "The person may simply be tired and want to end the chat."),
        LocalizedText("Wenn Robin nicht nachfragt, verliert er die Kontrolle.", "If Robin does not ask, he loses control."),
        LocalizedText("Die Unsicherheit bis morgen stehen lassen.", "Let the uncertainty stand until tomorrow."), LocalizedText("Gelassenheit", "Composure"),
        LocalizedText("„Ist irgendwas anders? Du bist plötzlich kurz.“", "“Is something different? You are suddenly brief.”"),
    ),
    Seed(
        "work-public-correction-011", ExerciseContext.WORK, TriggerType.CRITICISM, TrapType.SELF_DEVALUATION,
        LocalizedText("Die Korrektur im Teamchat", "The team chat correction"),
        LocalizedText("Jonas postet eine Übersicht. Eine Kollegin schreibt öffentlich, dass eine Zahl nicht stimmen kann. Sie formuliert sachlich. Jonas spürt Hitze im Gesicht und macht aus dem korrigierbaren Fehler eine Aussage über seine Kompetenz.", "Jonas posts an overview. A colleague writes publicly that one number cannot be right. She phrases it factually. Jonas feels heat in his face and turns the correctable mistake into a statement about his competence."),
        LocalizedText("Eine Zahl wurde öffentlich sachlich korrigiert.", "One number was publicly corrected factually."),
        LocalizedText("Alle halten Jonas jetzt für inkompetent.", "Everyone now thinks Jonas is incompetent."), LocalizedText("Scham", "Shame"),
        LocalizedText("Die Kollegin wollte möglicherweise nur die Übersicht verbessern.", "The colleague may only have wanted to improve the overview."),
        LocalizedText("Der Fehler beweist, dass Jonas ungenau arbeitet.", "The mistake proves Jonas works carelessly."),
        LocalizedText("Die Zahl prüfen, korrigieren und knapp danken.", "Check the number, correct it, and briefly thank her."), LocalizedText("Kompetenz", "Competence"),
        LocalizedText("Sich lange rechtfertigen oder gar nicht mehr schreiben.", "Justify at length or stop writing entirely."),
    ),
    Seed(
        "work-manager-short-ok-012", ExerciseContext.WORK, TriggerType.SHORT_MESSAGE, TrapType.MIND_READING,
        LocalizedText("Das knappe OK", "The brief OK"),
        LocalizedText("Mina schickt ihrer Führungskraft ein Update. Zurück kommt nur „ok“. Mina weiß, dass die Person oft knapp schreibt, aber ihr Kopf liest sofort Enttäuschung und versteckte Kritik hinein.", "Mina sends her manager an update. The reply is only “ok”. Mina knows the person often writes briefly, but her mind immediately reads disappointment and hidden criticism into it."),
        LocalizedText("Die Führungskraft schrieb „ok“.", "The manager wrote “ok”."),
        LocalizedText("Die Führungskraft ist enttäuscht.", "The manager is disappointed."), LocalizedText("Verunsicherung", "Unease"),
        LocalizedText("Das kurze OK kann einfach zum Arbeitsstil gehören.", "The brief OK may simply be part of the person’s work style."),
        LocalizedText("Das OK zeigt eindeutig negative Bewertung.", "The OK clearly shows negative judgment."),
        LocalizedText("Bei Bedarf konkret nach Feedback fragen, statt die Stimmung zu erraten.", "If needed, ask for concrete feedback instead of guessing the mood."),
        LocalizedText("Orientierung", "Orientation"), LocalizedText("„War das schlecht? Du klingst unzufrieden.“", "“Was that bad? You sound unhappy.”"),
    ),
    Seed(
        "work-meeting-face-013", ExerciseContext.WORK, TriggerType.SOCIAL_SIGNAL, TrapType.PERSONALIZATION,
        LocalizedText("Der Blick im Meeting", "The look in the meeting"),
        LocalizedText("Während Lina spricht, schaut ein Kollege ernst auf den Bildschirm. Er sagt nichts Negatives. Lina nimmt den Blick sofort persönlich und denkt, ihre Idee komme schlecht an.", "While Lina speaks, a colleague looks serious at the screen. He says nothing negative. Lina immediately takes the look personally and thinks her idea is landing badly."),
        LocalizedText("Ein Kollege schaute ernst auf den Bildschirm.", "A colleague looked serious at the screen."),
        LocalizedText("Der Blick galt Linas Idee.", "The look was directed at Lina's idea."), LocalizedText("Unsicherheit", "Uncertainty"),
        LocalizedText("Er könnte konzentriert, müde oder mit Notizen beschäftigt sein.", "He could be focused, tired, or busy with notes."),
        LocalizedText("Der ernste Blick bedeutet klare Ablehnung.", "The serious look means clear rejection."),
        LocalizedText("Weiter vortragen und später gezielt um Feedback bitten.", "Continue presenting and later ask for targeted feedback."),
        LocalizedText("Wirksamkeit", "Effectiveness"), LocalizedText("Die Idee sofort relativieren, um Kritik vorzubeugen.", "Immediately downplay the idea to prevent criticism."),
    ),
    Seed(
        "work-delayed-feedback-014", ExerciseContext.WORK, TriggerType.SILENCE, TrapType.CATASTROPHIZING,
        LocalizedText("Ausstehendes Feedback", "Pending feedback"),
        LocalizedText("Omar gibt eine Aufgabe ab. Am nächsten Tag gibt es noch keine Rückmeldung. Obwohl Deadlines im Team oft voll sind, malt er sich aus, dass die Arbeit schlecht war und bald ein unangenehmes Gespräch folgt.", "Omar submits a task. The next day there is still no feedback. Although deadlines in the team are often full, he imagines the work was poor and an uncomfortable conversation will follow."),
        LocalizedText("Es gibt nach einem Tag noch keine Rückmeldung.", "There is no feedback after one day."),
        LocalizedText("Die Arbeit war schlecht und es gibt Ärger.", "The work was bad and trouble is coming."), LocalizedText("Sorge", "Worry"),
        LocalizedText("Feedback kann wegen Auslastung später kommen.", "Feedback may come later because of workload."),
        LocalizedText("Ausbleibende Rückmeldung kündigt sicher Probleme an.", "Missing feedback surely announces problems."),
        LocalizedText("Den nächsten sinnvollen Zeitpunkt für Nachfrage festlegen.", "Set the next reasonable time to ask."),
        LocalizedText("Verlässlichkeit", "Reliability"), LocalizedText("Mehrfach nachhaken, um die Angst sofort zu senken.", "Follow up repeatedly to reduce anxiety immediately."),
    ),
    Seed(
        "work-colleague-tone-015", ExerciseContext.WORK, TriggerType.TONE, TrapType.BLACK_WHITE,
        LocalizedText("Der nüchterne Ton", "The dry tone"),
        LocalizedText("Eine Kollegin beantwortet eine Bitte nüchtern: „Schick es mir bis 15 Uhr.“ Der Inhalt ist klar. Trotzdem bewertet David den Ton als hart und schwankt zwischen Ärger und kompletter Anpassung.", "A colleague answers a request in a dry tone: “Send it to me by 3 p.m.” The content is clear. Still, David judges the tone as harsh and swings between anger and full compliance."),
        LocalizedText("Die Kollegin nannte eine Uhrzeit in knappem Ton.", "The colleague gave a time in a brief tone."),
        LocalizedText("Sie will Druck machen.", "She wants to pressure him."), LocalizedText("Ärger", "Irritation"),
        LocalizedText("Der Ton könnte nur effizient gemeint sein.", "The tone may simply be efficient."),
        LocalizedText("Knapp heißt eindeutig respektlos.", "Brief clearly means disrespectful."),
        LocalizedText("Die Sache klären und den Ton nicht sofort als Angriff nehmen.", "Clarify the task without treating the tone as an attack."),
        LocalizedText("Respekt", "Respect"), LocalizedText("„Wenn du so mit mir redest, kannst du es selbst machen.“", "“If you talk to me like that, do it yourself.”"),
    ),
    Seed(
        "family-passive-comment-016", ExerciseContext.FAMILY, TriggerType.BOUNDARY_COMMENT, TrapType.MIND_READING,
        LocalizedText("Der passive Kommentar", "The passive comment"),
        LocalizedText("Milan sagt beim Familienessen, dass er am Wochenende Ruhe braucht. Seine Mutter sagt: „Natürlich, du hast ja immer viel zu tun.“ Milan hört keinen offenen Vorwurf, liest aber sofort Enttäuschung und Schuldzuweisung hinein.", "Milan says at family dinner that he needs rest this weekend. His mother says: “Of course, you are always busy.” Milan hears no open accusation, but immediately reads disappointment and blame into it."),
        LocalizedText("Milan sagte ab und die Mutter machte einen Kommentar.", "Milan declined and his mother made a comment."),
        LocalizedText("Die Mutter will ihm Schuld machen.", "The mother wants to guilt him."), LocalizedText("Schuldgefühl", "Guilt"),
        LocalizedText("Sie könnte enttäuscht sein und es ungeschickt ausdrücken.", "She may be disappointed and expressing it clumsily."),
        LocalizedText("Der Kommentar beweist Manipulation.", "The comment proves manipulation."),
        LocalizedText("Bei der Grenze bleiben und nicht sofort rechtfertigen.", "Stay with the boundary without immediately justifying."),
        LocalizedText("Autonomie", "Autonomy"), LocalizedText("Eine lange Nachricht schreiben, warum er Ruhe verdient.", "Write a long message explaining why he deserves rest."),
    ),
    Seed(
        "family-unanswered-call-017", ExerciseContext.FAMILY, TriggerType.SILENCE, TrapType.CATASTROPHIZING,
        LocalizedText("Der verpasste Anruf", "The missed call"),
        LocalizedText("Sara ruft ihren Vater zurück, aber er geht nicht ran. Eine Stunde später ist noch keine Nachricht da. Sara denkt schnell, es sei bestimmt etwas Schlimmes oder er sei beleidigt.", "Sara calls her father back, but he does not pick up. An hour later there is still no message. Sara quickly thinks something bad happened or he is offended."),
        LocalizedText("Der Rückruf wurde nicht angenommen.", "The callback was not answered."),
        LocalizedText("Es ist bestimmt etwas Schlimmes oder Ärger.", "It is surely something bad or anger."), LocalizedText("Sorge", "Concern"),
        LocalizedText("Er könnte beschäftigt sein oder das Handy nicht gehört haben.", "He could be busy or not have heard the phone."),
        LocalizedText("Keine Antwort bedeutet sicher Krise.", "No answer surely means crisis."),
        LocalizedText("Einmal ruhig schreiben und dann abwarten.", "Send one calm message and then wait."),
        LocalizedText("Fürsorge", "Care"), LocalizedText("Mehrfach anrufen, bis die Anspannung nachlässt.", "Call repeatedly until the tension decreases."),
    ),
    Seed(
        "family-advice-018", ExerciseContext.FAMILY, TriggerType.CRITICISM, TrapType.SELF_DEVALUATION,
        LocalizedText("Der ungefragte Rat", "The unsolicited advice"),
        LocalizedText("Beim Besuch sagt ein Bruder: „Ich würde das beruflich anders angehen.“ Der Satz ist vage. Trotzdem fühlt sich Nele sofort klein und macht daraus, dass sie ihr Leben nicht im Griff hat.", "During a visit a brother says: “I would approach that career-wise differently.” The sentence is vague. Still, Nele immediately feels small and turns it into proof that she does not have her life under control."),
        LocalizedText("Der Bruder gab einen vagen beruflichen Rat.", "The brother gave vague career advice."),
        LocalizedText("Nele hat ihr Leben nicht im Griff.", "Nele does not have her life under control."), LocalizedText("Scham", "Shame"),
        LocalizedText("Es kann ein unbeholfener Rat sein, nicht ein Urteil über ihr Leben.", "It can be clumsy advice, not a judgment on her life."),
        LocalizedText("Der Satz zeigt eindeutig, dass Nele scheitert.", "The sentence clearly shows Nele is failing."),
        LocalizedText("Den Rat als Meinung einordnen und bei Bedarf Grenze setzen.", "Treat the advice as an opinion and set a boundary if needed."),
        LocalizedText("Kompetenz", "Competence"), LocalizedText("Sich sofort verteidigen oder innerlich zusammenfallen.", "Defend immediately or collapse inside."),
    ),
    Seed(
        "family-holiday-plan-019", ExerciseContext.FAMILY, TriggerType.PLAN_CHANGE, TrapType.CONTROL_IMPULSE,
        LocalizedText("Der geänderte Feiertagsplan", "The changed holiday plan"),
        LocalizedText("Die Familie ändert kurzfristig den Treffpunkt für einen Feiertag. Tom hat bereits geplant und spürt sofort den Impuls, alle zur alten Lösung zurückzudrängen, weil sich sonst alles unsicher anfühlt.", "The family changes the holiday meeting place at short notice. Tom already planned and immediately feels the impulse to push everyone back to the old solution because otherwise everything feels uncertain."),
        LocalizedText("Der Treffpunkt wurde kurzfristig geändert.", "The meeting place was changed at short notice."),
        LocalizedText("Ohne Kontrolle wird der Tag schlecht.", "Without control the day will be bad."), LocalizedText("Überforderung", "Overwhelm"),
        LocalizedText("Die Änderung kann unpraktisch sein, ohne gegen Tom gerichtet zu sein.", "The change can be inconvenient without being directed at Tom."),
        LocalizedText("Wenn Tom nicht steuert, läuft alles falsch.", "If Tom does not steer it, everything will go wrong."),
        LocalizedText("Eigene Grenze/Bedarf nennen und Spielraum prüfen.", "Name his own boundary/need and check room to maneuver."),
        LocalizedText("Planbarkeit", "Predictability"), LocalizedText("Allen erklären, warum ihre Änderung falsch ist.", "Explain to everyone why their change is wrong."),
    ),
    Seed(
        "family-neutral-silence-020", ExerciseContext.FAMILY, TriggerType.SILENCE, TrapType.PERSONALIZATION,
        LocalizedText("Das stille Abendessen", "The quiet dinner"),
        LocalizedText("Beim Essen ist eine Tante ungewöhnlich still. Sie beantwortet Fragen freundlich, erzählt aber wenig. Kim spürt, wie sie das Schweigen auf sich bezieht und überlegt, was sie falsch gemacht haben könnte.", "At dinner an aunt is unusually quiet. She answers questions kindly, but says little. Kim feels herself relating the silence to herself and wondering what she might have done wrong."),
        LocalizedText("Die Tante war still und freundlich.", "The aunt was quiet and friendly."),
        LocalizedText("Kim hat bestimmt etwas falsch gemacht.", "Kim surely did something wrong."), LocalizedText("Verunsicherung", "Unease"),
        LocalizedText("Die Tante könnte müde oder mit eigenen Themen beschäftigt sein.", "The aunt could be tired or busy with her own issues."),
        LocalizedText("Das Schweigen betrifft Kim eindeutig.", "The silence clearly concerns Kim."),
        LocalizedText("Freundlich bleiben und nicht automatisch Verantwortung übernehmen.", "Stay kind and do not automatically take responsibility."),
        LocalizedText("Harmonie", "Harmony"), LocalizedText("Sich übermäßig bemühen, damit die Stimmung besser wird.", "Try too hard to improve the mood."),
    ),
    Seed(
        "boundary-no-reaction-021", ExerciseContext.BOUNDARIES, TriggerType.BOUNDARY_COMMENT, TrapType.CATASTROPHIZING,
        LocalizedText("Das Nein ohne Applaus", "The no without applause"),
        LocalizedText("Eva sagt einer Bitte ab. Die andere Person antwortet nur: „Okay.“ Kein Vorwurf, keine Wärme. Eva merkt, wie ihr Kopf daraus macht, dass die Beziehung beschädigt ist.", "Eva declines a request. The other person only replies: “Okay.” No accusation, no warmth. Eva notices her mind turning it into a damaged relationship."),
        LocalizedText("Auf Evas Nein kam ein kurzes Okay.", "Eva's no received a brief okay."),
        LocalizedText("Die Beziehung ist beschädigt.", "The relationship is damaged."), LocalizedText("Schuld", "Guilt"),
        LocalizedText("Die andere Person kann das Nein akzeptieren und trotzdem kurz antworten.", "The other person can accept the no and still reply briefly."),
        LocalizedText("Ein kühles Okay heißt, das Nein war falsch.", "A cool okay means the no was wrong."),
        LocalizedText("Das Nein stehen lassen und keine Extra-Rechtfertigung schicken.", "Let the no stand and do not send extra justification."),
        LocalizedText("Grenze", "Boundary"), LocalizedText("„Sorry, ich kann doch schauen, ob es irgendwie geht.“", "“Sorry, I can see if I can make it work after all.”"),
    ),
    Seed(
        "boundary-pushback-022", ExerciseContext.BOUNDARIES, TriggerType.BOUNDARY_COMMENT, TrapType.CONTROL_IMPULSE,
        LocalizedText("Der Druck nach dem Nein", "The pressure after saying no"),
        LocalizedText("Nach einer Absage schreibt jemand: „Nur kurz, es dauert wirklich nicht lange.“ Malik spürt Druck und will entweder nachgeben oder die Person hart zurückweisen, um die Kontrolle wiederzubekommen.", "After a refusal someone writes: “Just briefly, it really won't take long.” Malik feels pressure and wants either to give in or push the person away harshly to regain control."),
        LocalizedText("Nach dem Nein kam die Bitte, doch kurz zu helfen.", "After the no, the person asked Malik to help briefly anyway."),
        LocalizedText("Malik muss hart werden, sonst wird er überrannt.", "Malik must become harsh or he will be overrun."), LocalizedText("Druck", "Pressure"),
        LocalizedText("Die Person versucht es nochmal; Malik kann trotzdem ruhig bei Nein bleiben.", "The person is trying again; Malik can still calmly stay with no."),
        LocalizedText("Nur Härte schützt die Grenze sicher.", "Only harshness safely protects the boundary."),
        LocalizedText("Kurz wiederholen: Heute geht es nicht.", "Briefly repeat: today it won't work."),
        LocalizedText("Autonomie", "Autonomy"), LocalizedText("„Akzeptier endlich mein Nein.“", "“Finally accept my no.”"),
    ),
    Seed(
        "boundary-disappointed-face-023", ExerciseContext.BOUNDARIES, TriggerType.SOCIAL_SIGNAL, TrapType.MIND_READING,
        LocalizedText("Das enttäuschte Gesicht", "The disappointed face"),
        LocalizedText("Nach einer Grenze schaut eine Kollegin kurz enttäuscht. Sie sagt aber: „Alles klar.“ Yara liest aus dem Gesicht sofort, dass die Kollegin sie jetzt egoistisch findet.", "After a boundary, a colleague briefly looks disappointed. But she says: “All good.” Yara immediately reads from her expression that the colleague now finds her selfish."),
        LocalizedText("Die Kollegin schaute enttäuscht und sagte „Alles klar“.", "The colleague looked disappointed and said “All good.”"),
        LocalizedText("Sie findet Yara egoistisch.", "She finds Yara selfish."), LocalizedText("Schuldgefühl", "Guilt"),
        LocalizedText("Enttäuschung kann da sein, ohne Yara abzuwerten.", "Disappointment can be present without devaluing Yara."),
        LocalizedText("Der Gesichtsausdruck beweist Ablehnung.", "The facial expression proves rejection."),
        LocalizedText("Die Grenze halten und die Reaktion der anderen Person nicht kontrollieren.", "Hold the boundary and do not control the other person's reaction."),
        LocalizedText("Respekt", "Respect"), LocalizedText("Die Grenze sofort abschwächen, damit niemand enttäuscht ist.", "Immediately soften the boundary so nobody is disappointed."),
    ),
    Seed(
        "boundary-late-request-024", ExerciseContext.BOUNDARIES, TriggerType.UNCLEAR_MESSAGE, TrapType.BLACK_WHITE,
        LocalizedText("Die späte Bitte", "The late request"),
        LocalizedText("Kurz vor Feierabend kommt eine Bitte, noch etwas zu prüfen. Die Nachricht ist freundlich, aber unklar dringend. Chris denkt sofort: Entweder ich helfe immer oder ich bin unkollegial.", "Shortly before closing time, a request comes in to check something. The message is friendly, but unclear in urgency. Chris immediately thinks: either I always help or I am uncollegial."),
        LocalizedText("Kurz vor Feierabend kam eine freundliche, unklare Bitte.", "Shortly before closing time a friendly, unclear request arrived."),
        LocalizedText("Entweder helfen oder unkollegial sein.", "Either help or be uncollegial."), LocalizedText("Anspannung", "Tension"),
        LocalizedText("Chris kann Priorität und Deadline klären, bevor er entscheidet.", "Chris can clarify priority and deadline before deciding."),
        LocalizedText("Ein Nein wäre eindeutig unkollegial.", "A no would clearly be uncollegial."),
        LocalizedText("Nach Dringlichkeit fragen und eigene Kapazität nennen.", "Ask about urgency and state own capacity."),
        LocalizedText("Fairness", "Fairness"), LocalizedText("Alles stehen lassen und sofort übernehmen.", "Drop everything and take it on immediately."),
    ),
    Seed(
        "boundary-favor-reminder-025", ExerciseContext.BOUNDARIES, TriggerType.BOUNDARY_COMMENT, TrapType.PERSONALIZATION,
        LocalizedText("Der Hinweis auf früher", "The reminder of before"),
        LocalizedText("Eine Bekannte erinnert daran, dass sie „damals auch geholfen“ hat. Die Bitte bleibt höflich. Trotzdem nimmt Nina den Hinweis sofort als Vorwurf und fühlt sich verpflichtet.", "An acquaintance reminds Nina that she “also helped back then.” The request remains polite. Still, Nina immediately takes the reminder as accusation and feels obligated."),
        LocalizedText("Die Bekannte erinnerte an frühere Hilfe.", "The acquaintance reminded her of earlier help."),
        LocalizedText("Der Hinweis ist ein Vorwurf an Nina.", "The reminder is an accusation toward Nina."), LocalizedText("Schuld", "Guilt"),
        LocalizedText("Der Hinweis kann Druck auslösen, ist aber noch kein Beweis für Vorwurf.", "The reminder can create pressure, but is not proof of accusation."),
        LocalizedText("Nina muss ausgleichen, sonst ist sie unfair.", "Nina must repay it or she is unfair."),
        LocalizedText("Dank anerkennen und trotzdem aktuelle Kapazität prüfen.", "Acknowledge gratitude and still check current capacity."),
        LocalizedText("Gegenseitigkeit", "Reciprocity"), LocalizedText("Zusage geben, obwohl es nicht passt.", "Agree even though it does not fit."),
    ),
    Seed(
        "everyday-no-like-026", ExerciseContext.EVERYDAY, TriggerType.SOCIAL_SIGNAL, TrapType.MIND_READING,
        LocalizedText("Der fehlende Like", "The missing like"),
        LocalizedText("Noah postet etwas Persönliches. Eine Person, deren Reaktion ihm wichtig ist, liked es nicht, obwohl sie online war. Noah liest daraus schnell Desinteresse oder Ablehnung.", "Noah posts something personal. Someone whose reaction matters to him does not like it, although they were online. Noah quickly reads disinterest or rejection from it."),
        LocalizedText("Eine Person war online und hat den Post nicht geliked.", "A person was online and did not like the post."),
        LocalizedText("Die Person lehnt Noahs Post ab.", "The person rejects Noah's post."), LocalizedText("Unsicherheit", "Uncertainty"),
        LocalizedText("Online-Sein heißt nicht, alles gesehen oder bewusst bewertet zu haben.", "Being online does not mean seeing or deliberately judging everything."),
        LocalizedText("Kein Like zeigt eindeutig Ablehnung.", "No like clearly shows rejection."),
        LocalizedText("Den Post nicht über eine einzelne Reaktion bewerten.", "Do not judge the post by one reaction."),
        LocalizedText("Gesehen werden", "Being seen"), LocalizedText("Den Post löschen, damit es nicht peinlich wird.", "Delete the post so it won't be embarrassing."),
    ),
    Seed(
        "everyday-stranger-look-027", ExerciseContext.EVERYDAY, TriggerType.SOCIAL_SIGNAL, TrapType.PERSONALIZATION,
        LocalizedText("Der Blick in der Bahn", "The look on the train"),
        LocalizedText("In der Bahn schaut jemand kurz in Amirs Richtung und dann weg. Amir fühlt sich plötzlich bewertet und fragt sich, ob an ihm etwas komisch wirkt.", "On the train someone briefly looks in Amir's direction and then away. Amir suddenly feels judged and wonders whether something about him seems weird."),
        LocalizedText("Eine Person schaute kurz in Amirs Richtung.", "A person looked briefly in Amir's direction."),
        LocalizedText("Die Person fand etwas an Amir komisch.", "The person found something about Amir weird."), LocalizedText("Scham", "Shame"),
        LocalizedText("Der Blick kann zufällig gewesen sein.", "The look may have been random."),
        LocalizedText("Der Blick war eindeutig eine Bewertung.", "The look was clearly a judgment."),
        LocalizedText("Den Blick bemerken und nicht zur Aussage über sich machen.", "Notice the look and not turn it into a statement about himself."),
        LocalizedText("Würde", "Dignity"), LocalizedText("Sich sofort kontrollieren, ob etwas falsch aussieht.", "Immediately check whether something looks wrong."),
    ),
    Seed(
        "everyday-message-dot-028", ExerciseContext.EVERYDAY, TriggerType.UNCLEAR_MESSAGE, TrapType.CATASTROPHIZING,
        LocalizedText("Der Punkt am Satzende", "The period at the end"),
        LocalizedText("Eine Nachbarin schreibt: „Danke.“ mit Punkt. Der Inhalt ist neutral. Trotzdem wirkt der Punkt auf Klara kalt und ihr Kopf baut daraus einen kleinen Konflikt.", "A neighbor writes: “Thanks.” with a period. The content is neutral. Still, the period feels cold to Klara and her mind builds a small conflict from it."),
        LocalizedText("Die Nachbarin schrieb „Danke.“", "The neighbor wrote “Thanks.”"),
        LocalizedText("Der Punkt zeigt Ärger.", "The period shows anger."), LocalizedText("Irritation", "Irritation"),
        LocalizedText("Der Punkt kann einfach Schreibstil sein.", "The period can simply be writing style."),
        LocalizedText("Der Punkt bedeutet sicher Ärger.", "The period surely means anger."),
        LocalizedText("Den Inhalt als Dank lesen, solange nichts anderes dazukommt.", "Read the content as thanks unless something else appears."),
        LocalizedText("Klarheit", "Clarity"), LocalizedText("„Ist irgendwas? Du klingst genervt.“", "“Is something wrong? You sound annoyed.”"),
    ),
    Seed(
        "everyday-invitation-missing-029", ExerciseContext.EVERYDAY, TriggerType.EXCLUSION, TrapType.BLACK_WHITE,
        LocalizedText("Die nicht erwähnte Einladung", "The unmentioned invite"),
        LocalizedText("Im Gespräch erwähnt jemand beiläufig eine Veranstaltung, von der Priya nichts wusste. Es ist unklar, wer eingeladen hat. Priya denkt sofort: Wenn ich nicht gefragt wurde, bin ich außen vor.", "In a conversation, someone casually mentions an event Priya did not know about. It is unclear who invited whom. Priya immediately thinks: if I was not asked, I am being left out."),
        LocalizedText("Eine Veranstaltung wurde erwähnt, von der Priya nichts wusste.", "An event was mentioned that Priya did not know about."),
        LocalizedText("Priya wird ausgeschlossen.", "Priya is being left out."), LocalizedText("Traurigkeit", "Sadness"),
        LocalizedText("Es kann viele Gründe geben, warum sie nichts davon wusste.", "There can be many reasons why she did not know about it."),
        LocalizedText("Nicht gefragt zu werden heißt eindeutig, nicht gewollt zu sein.", "Not being asked clearly means not being wanted."),
        LocalizedText("Nicht sofort Schlussfolgerungen ziehen und bei Bedarf ruhig fragen.", "Do not draw conclusions immediately and ask calmly if needed."),
        LocalizedText("Zugehörigkeit", "Belonging"), LocalizedText("Sich innerlich abmelden und niemanden mehr fragen.", "Withdraw internally and stop asking anyone."),
    ),
    Seed(
        "everyday-delivery-delay-030", ExerciseContext.EVERYDAY, TriggerType.LATE_REPLY, TrapType.CONTROL_IMPULSE,
        LocalizedText("Die verspätete Rückmeldung", "The delayed update"),
        LocalizedText("Ein Dienstleister meldet sich nicht zur vereinbarten Uhrzeit. Die Verzögerung ist ärgerlich. Trotzdem springt Leos Kopf sofort zu „man muss jetzt Druck machen“, obwohl noch andere Erklärungen möglich sind.", "A service provider does not report back at the agreed time. The delay is annoying. Still, Leo's mind immediately jumps to “I must pressure them now,” although other explanations are possible."),
        LocalizedText("Die Rückmeldung kam zur vereinbarten Uhrzeit nicht.", "The update did not arrive at the agreed time."),
        LocalizedText("Nur Druck bringt hier etwas.", "Only pressure will help here."), LocalizedText("Ärger", "Anger"),
        LocalizedText("Es kann eine Verzögerung, Vergessen oder ein organisatorisches Problem sein.", "It may be a delay, a forgotten task, or an organizational issue."),
        LocalizedText("Ohne sofortigen Druck wird Leo ausgenutzt.", "Without immediate pressure Leo will be taken advantage of."),
        LocalizedText("Eine klare, sachliche Nachfrage senden.", "Send a clear, factual follow-up."),
        LocalizedText("Verlässlichkeit", "Reliability"), LocalizedText("Eine scharfe Nachricht schreiben, damit es ernst genommen wird.", "Write a sharp message so it is taken seriously."),
    ),
)
