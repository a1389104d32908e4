/*
 * Life areas an exercise is set in, each named by a labelFor branch.
 */
package art.dinkel.unjudge

enum class ExerciseContext {
    FRIENDSHIP,
    DATING,
    WORK,
    FAMILY,
    BOUNDARIES,
    EVERYDAY,
}
