/*
 * Lists ten trigger categories and is the type of TrainingStats.frequentTrigger.
 */
package art.dinkel.unjudge

enum class TriggerType { LATE_REPLY, SHORT_MESSAGE, CRITICISM, TONE, PLAN_CHANGE, SILENCE, EXCLUSION, UNCLEAR_MESSAGE, BOUNDARY_COMMENT, SOCIAL_SIGNAL }
