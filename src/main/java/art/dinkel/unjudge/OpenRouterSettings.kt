/*
 * Settings snapshot: key presence and mask, chosen model, and an enabled flag.
 */
package art.dinkel.unjudge

data class OpenRouterSettings(val hasKey: Boolean = false, val keyMask: String = "", val selectedModel: String = "", val enabled: Boolean = false)
