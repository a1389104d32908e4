/*
 * Defines eight fixed skill-area constants that carry no data or behavior of their own.
 */
package art.dinkel.unjudge

enum class SkillArea {
    FACT,
    JUDGMENT,
    EMOTION,
    VALUE,
    OPEN_INTERPRETATION,
    CERTAINTY,
    OPEN_RESPONSE,
    REACTIVE_RESPONSE
}
