/*
 * Supplies the app's display text and cuts exercises down to a chosen length. A caller gets an
 * AppLanguage, for instance from deviceDefaultLanguage, and passes it to copy to get a Copy of UI
 * strings. The length and feedback-style labelFor overloads read from that Copy. The context,
 * trap, trigger and skill-area overloads choose inline German or English strings straight from the
 * language. selectedQuestions does not depend on language: it only filters and reorders an
 * Exercise's question list by position.
 */
package art.dinkel.unjudge

import java.util.Locale

/**
 * Builds every UI string in one Copy: German when the language is DE and English for any other
 * value, so a new AppLanguage constant falls back to English here. A new Copy field needs a value
 * in both branches to stay translated. The counts written in short, standard and intensive (4, 6
 * and 8 questions) match the index lists in selectedQuestions and must change together with them.
 */
fun copy(language: AppLanguage): Copy = if (language == AppLanguage.DE) Copy(
    tagline = "Trainiere den Moment vor dem Urteil",
    pitch = "Fakten erkennen. Bewertungen bremsen. Klarer reagieren.",
    localTitle = "Deine Trainingsdaten bleiben lokal",
    localBody = "Übungen, Antworten und Fortschritt werden auf deinem Gerät gespeichert. OpenRouter ist optional und nur aktiv, wenn du einen API-Key hinterlegst.",
    reviewTitle = "Antworten erst, Auswertung danach",
    reviewBody = "Während der Übung bekommst du kein richtig/falsch. Am Ende zeigt dir UnJudge, welche Muster du erkannt hast und was du weiter trainieren kannst.",
    next = "Weiter",
    startTraining = "Training starten",
    today = "Heute trainieren",
    focus = "Fokus",
    trainingLength = "Trainingslänge",
    feedbackStyle = "Feedback-Stil",
    localMode = "Lokalmodus",
    aiActive = "KI aktiv",
    settings = "Einstellungen",
    history = "Historie",
    question = "Frage",
    trainingMirror = "Trainingsspiegel",
    reflect = "Training abschließen",
    another = "Noch eine passende Übung",
    similar = "Ähnliche Übung",
    strong = "Stark",
    practiceAgain = "Übungsfeld",
    openRouterStep = "OpenRouter-Key testen, Modelle laden, Vorschlag bestätigen.",
    modelsStep = "Modelle: kostenlos, neueste, günstigste, größter Kontext sortierbar.",
    dataStep = "Export / Import / Daten löschen — ohne API-Key im Export.",
    bringYourOwnKey = "Free V1: alle Kernfunktionen inklusive BYOK und Export.",
    short = "Kurz · 4 Fragen",
    standard = "Standard · 6 Fragen",
    intensive = "Intensiv · 8 Fragen",
    technical = "Neutral-technisch",
    warm = "Coachend-warm",
    pragmatic = "Knapp-pragmatisch",
    feedbackTitle = "Keine Bewertung während der Übung. Review am Ende.",
    privacyFooter = "Lokal gespeichert · ohne Tracking · ohne Account",
    limitReached = "Du hast heute schon einen vollen Trainingsblock gemacht. Regelmäßigkeit wirkt stärker als Durchklicken.",
    trainedExercises = "trainierte Übungen",
    exportJson = "JSON exportieren",
    importJson = "JSON importieren",
    deleteData = "Trainingsdaten löschen",
    exportDone = "Export erzeugt. API-Key ist nicht enthalten.",
    importPlaceholder = "Export-JSON hier einfügen",
    importSuccess = "Import abgeschlossen",
    deleteDone = "Trainingsdaten gelöscht",
    noHistory = "Noch keine gespeicherten Übungen.",
    back = "Zurück",
    clear = "klar erkannt",
    emptyFallback = "Gespeicherte Übungen dienen später als Fallback, wenn keine KI verfügbar ist.",
    keywordsTitle = "Optionale Stichworte",
    keywordsPlaceholder = "z. B. Arbeit, kurze Antwort, Dating — keine Namen, kein Tagebuch",
    keywordsHint = "Stichworte steuern nur die nächste Übung und werden nicht in der Historie gespeichert.",
) else Copy(
    tagline = "Train the moment before judgment",
    pitch = "Separate facts from judgments and respond more clearly.",
    localTitle = "Your training data stays local",
    localBody = "Exercises, answers, and progress are stored on your device. OpenRouter is optional and only active after you add an API key.",
    reviewTitle = "Answer first, review after",
    reviewBody = "During an exercise you will not get right/wrong feedback. At the end, UnJudge shows what patterns you recognized and what to practice next.",
    next = "Next",
    startTraining = "Start training",
    today = "Train today",
    focus = "Focus",
    trainingLength = "Training length",
    feedbackStyle = "Feedback style",
    localMode = "Local mode",
    aiActive = "AI active",
    settings = "Settings",
    history = "History",
    question = "Question",
    trainingMirror = "Training mirror",
    reflect = "Finish training",
    another = "Another suitable exercise",
    similar = "Similar exercise",
    strong = "Strong",
    practiceAgain = "Practice field",
    openRouterStep = "Test OpenRouter key, load models, confirm recommendation.",
    modelsStep = "Models sortable by free, newest, cheapest, largest context.",
    dataStep = "Export / import / delete data — API key is never exported.",
    bringYourOwnKey = "Free V1: all core features including BYOK and export.",
    short = "Short · 4 questions",
    standard = "Standard · 6 questions",
    intensive = "Intensive · 8 questions",
    technical = "Neutral-technical",
    warm = "Coach-warm",
    pragmatic = "Concise-pragmatic",
    feedbackTitle = "No grading during the exercise. Review at the end.",
    privacyFooter = "Stored locally · no tracking · no account",
    limitReached = "You already completed a full training block today. Regular practice works better than clicking through.",
    trainedExercises = "exercises trained",
    exportJson = "Export JSON",
    importJson = "Import JSON",
    deleteData = "Delete training data",
    exportDone = "Export created. API key is not included.",
    importPlaceholder = "Paste export JSON here",
    importSuccess = "Import complete",
    deleteDone = "Training data deleted",
    noHistory = "No saved exercises yet.",
    back = "Back",
    clear = "recognized clearly",
    emptyFallback = "Saved exercises can later be used as fallback when AI is unavailable.",
    keywordsTitle = "Optional keywords",
    keywordsPlaceholder = "e.g. work, brief reply, dating — no names, no diary",
    keywordsHint = "Keywords guide only the next exercise and are not saved in history.",
)

/**
 * Reads only the language part of the JVM default locale. Regional variants such as de-AT or de-CH
 * therefore give DE, and every other language, for example fr-FR, gives EN.
 */
fun deviceDefaultLanguage(): AppLanguage {
    // Kotlin's lowercase() is locale-invariant, so the comparison does not depend on the locale
    // being tested.
    return if (Locale.getDefault().language.lowercase() == "de") AppLanguage.DE else AppLanguage.EN
}

/**
 * Picks questions by fixed position, so the exercise needs at least six questions for SHORT and
 * STANDARD and eight for INTENSIVE; a shorter list makes questions[it] throw
 * IndexOutOfBoundsException. The result follows the order of the index list, not the order of the
 * source list.
 */
fun Exercise.selectedQuestions(length: TrainingLength): List<ExerciseQuestion> {
    val indexes = when (length) {
        // SHORT keeps positions 0, 1, 3 and 5 and skips 2 and 4: with questions q0..q5 the result
        // is q0, q1, q3, q5.
        TrainingLength.SHORT -> listOf(0, 1, 3, 5)
        TrainingLength.STANDARD -> listOf(0, 1, 2, 3, 4, 5)
        // INTENSIVE puts position 6 before 3 and adds 7 at the end, so q0..q7 come back as q0, q1,
        // q2, q6, q3, q4, q5, q7.
        TrainingLength.INTENSIVE -> listOf(0, 1, 2, 6, 3, 4, 5, 7)
    }
    // map builds a new list, but its entries are the same ExerciseQuestion objects held by the
    // exercise.
    return indexes.map { questions[it] }
}

/**
 * Reads the length label from a Copy that is already localized, so the caller picks the language
 * when building that Copy. The when has no else, so a new TrainingLength constant fails
 * compilation until it gets a branch here and in selectedQuestions.
 */
fun labelFor(length: TrainingLength, c: Copy): String = when (length) {
    TrainingLength.SHORT -> c.short
    TrainingLength.STANDARD -> c.standard
    TrainingLength.INTENSIVE -> c.intensive
}

/**
 * Reads the feedback-style label from the given Copy, like the length overload. A new
 * FeedbackStyle constant also needs a Copy field and strings in both copy branches.
 */
fun labelFor(style: FeedbackStyle, c: Copy): String = when (style) {
    FeedbackStyle.TECHNICAL -> c.technical
    FeedbackStyle.WARM -> c.warm
    FeedbackStyle.PRAGMATIC -> c.pragmatic
}

/**
 * Unlike the Copy-based overloads, this and the following label functions hold their strings
 * inline. They test only for DE and return English for any other language value.
 */
fun labelFor(context: ExerciseContext, language: AppLanguage): String = when (context) {
    ExerciseContext.FRIENDSHIP -> if (language == AppLanguage.DE) "Freundschaft" else "Friendship"
    ExerciseContext.DATING -> if (language == AppLanguage.DE) "Dating/Beziehung" else "Dating/relationship"
    ExerciseContext.WORK -> if (language == AppLanguage.DE) "Arbeit" else "Work"
    ExerciseContext.FAMILY -> if (language == AppLanguage.DE) "Familie" else "Family"
    ExerciseContext.BOUNDARIES -> if (language == AppLanguage.DE) "Grenzen" else "Boundaries"
    ExerciseContext.EVERYDAY -> if (language == AppLanguage.DE) "Alltag/Social Media" else "Everyday/social media"
}

/**
 * English trap labels are written in lowercase, unlike the capitalized context labels above; new
 * entries should match their neighbours.
 */
fun labelFor(trap: TrapType, language: AppLanguage): String = when (trap) {
    TrapType.MIND_READING -> if (language == AppLanguage.DE) "Gedankenlesen" else "mind reading"
    TrapType.CERTAINTY_JUMP -> if (language == AppLanguage.DE) "Sicherheitssprung" else "certainty jump"
    TrapType.CATASTROPHIZING -> if (language == AppLanguage.DE) "Katastrophisieren" else "catastrophizing"
    TrapType.PERSONALIZATION -> if (language == AppLanguage.DE) "Personalisieren" else "personalization"
    TrapType.SELF_DEVALUATION -> if (language == AppLanguage.DE) "Selbstabwertung" else "self-devaluation"
    TrapType.CONTROL_IMPULSE -> if (language == AppLanguage.DE) "Kontrollimpuls" else "control impulse"
    TrapType.BLACK_WHITE -> if (language == AppLanguage.DE) "Schwarz-Weiß" else "black-white thinking"
    TrapType.AVOIDANCE -> if (language == AppLanguage.DE) "Vermeidung" else "avoidance"
    TrapType.REACTIVE_RESPONSE -> if (language == AppLanguage.DE) "reaktive Antwort" else "reactive response"
    // BALANCED gets the short label "clear", which differs from the longer Copy.clear text
    // "recognized clearly".
    TrapType.BALANCED -> if (language == AppLanguage.DE) "klar" else "clear"
}

/**
 * Trigger labels follow the same DE-or-English rule. In German, EXCLUSION reads "nicht
 * eingeladen", which is narrower than the English "exclusion".
 */
fun labelFor(trigger: TriggerType, language: AppLanguage): String = when (trigger) {
    TriggerType.LATE_REPLY -> if (language == AppLanguage.DE) "späte Antwort" else "late reply"
    TriggerType.SHORT_MESSAGE -> if (language == AppLanguage.DE) "knappe Nachricht" else "brief message"
    TriggerType.CRITICISM -> if (language == AppLanguage.DE) "Kritik" else "criticism"
    TriggerType.TONE -> if (language == AppLanguage.DE) "Tonfall" else "tone"
    TriggerType.PLAN_CHANGE -> if (language == AppLanguage.DE) "Planänderung" else "plan change"
    TriggerType.SILENCE -> if (language == AppLanguage.DE) "Schweigen" else "silence"
    TriggerType.EXCLUSION -> if (language == AppLanguage.DE) "nicht eingeladen" else "exclusion"
    TriggerType.UNCLEAR_MESSAGE -> if (language == AppLanguage.DE) "unklare Nachricht" else "unclear message"
    TriggerType.BOUNDARY_COMMENT -> if (language == AppLanguage.DE) "Kommentar zu Grenze" else "boundary comment"
    TriggerType.SOCIAL_SIGNAL -> if (language == AppLanguage.DE) "soziales Signal" else "social signal"
}

/**
 * SkillArea.REACTIVE_RESPONSE uses the same text as TrapType.REACTIVE_RESPONSE, so the wording
 * alone cannot tell the two labels apart.
 */
fun labelFor(area: SkillArea, language: AppLanguage): String = when (area) {
    SkillArea.FACT -> if (language == AppLanguage.DE) "Fakten erkennen" else "fact recognition"
    SkillArea.JUDGMENT -> if (language == AppLanguage.DE) "Bewertung erkennen" else "judgment recognition"
    SkillArea.EMOTION -> if (language == AppLanguage.DE) "Emotion erkennen" else "emotion recognition"
    SkillArea.VALUE -> if (language == AppLanguage.DE) "Wert/Bedürfnis" else "value/need"
    SkillArea.OPEN_INTERPRETATION -> if (language == AppLanguage.DE) "offene Deutung" else "open interpretation"
    SkillArea.CERTAINTY -> if (language == AppLanguage.DE) "zu sichere Schlüsse" else "overcertainty"
    SkillArea.OPEN_RESPONSE -> if (language == AppLanguage.DE) "offene Reaktion" else "open response"
    SkillArea.REACTIVE_RESPONSE -> if (language == AppLanguage.DE) "reaktive Antwort" else "reactive response"
}
