/*
 * Holds one model's id, name, context size and prices; free means both prices are zero.
 */
package art.dinkel.unjudge

data class OpenRouterModel(val id: String, val name: String, val contextLength: Int, val promptPrice: Double, val completionPrice: Double, val created: Long) { val isFree: Boolean get() = promptPrice == 0.0 && completionPrice == 0.0 }
