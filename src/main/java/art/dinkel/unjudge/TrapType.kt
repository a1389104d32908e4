/*
 * Lists ten trap categories, BALANCED among them, and is the type of TrainingStats.frequentTrap.
 */
package art.dinkel.unjudge

enum class TrapType { MIND_READING, CERTAINTY_JUMP, CATASTROPHIZING, PERSONALIZATION, SELF_DEVALUATION, CONTROL_IMPULSE, BLACK_WHITE, AVOIDANCE, REACTIVE_RESPONSE, BALANCED }
