/*
 * Pairs each training length with a fixed question count from four to eight.
 */
package art.dinkel.unjudge

enum class TrainingLength(val questionCount: Int) {
    SHORT(4),
    STANDARD(6),
    INTENSIVE(8)
}
