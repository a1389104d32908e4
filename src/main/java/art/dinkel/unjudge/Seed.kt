package art.dinkel.unjudge

/**
 * Private to this file, so only code in Seed.kt can construct or read it.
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
    val reactive: LocalizedText
)
