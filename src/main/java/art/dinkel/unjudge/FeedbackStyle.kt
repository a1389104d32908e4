/*
 * Tone choices for feedback; labelFor maps each one to its localized name from Copy.
 */
package art.dinkel.unjudge

enum class FeedbackStyle {
    TECHNICAL,
    WARM,
    PRAGMATIC,
}
