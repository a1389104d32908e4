/*
 * Declares the six Screen constants used as app screen states.
 */
package art.dinkel.unjudge

enum class Screen { ONBOARDING, HOME, EXERCISE, REVIEW, HISTORY, SETTINGS }
