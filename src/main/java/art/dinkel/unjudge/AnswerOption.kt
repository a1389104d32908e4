/*
 * Holds one answer choice with localized text, trap type and explanation.
 */
package art.dinkel.unjudge

data class AnswerOption(
    val id: String,
    val text: LocalizedText,
    val trained: Boolean,
    val trap: TrapType,
    val explanation: LocalizedText
)
