/*
 * Values for Exercise.source, the field that tags each exercise's origin.
 */
package art.dinkel.unjudge

enum class ExerciseSource {
    LOCAL,
    OPENROUTER,
    STORED_FALLBACK,
}
