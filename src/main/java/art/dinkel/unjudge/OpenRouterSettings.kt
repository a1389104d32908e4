package art.dinkel.unjudge

/**
 * The defaults mean no stored key, no selected model and AI off.
 */
data class OpenRouterSettings(val hasKey: Boolean = false, val keyPreview: String = "", val selectedModel: String = "", val aiEnabled: Boolean = false)
