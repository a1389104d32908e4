package art.dinkel.unjudge

import androidx.compose.runtime.MutableState

// Runs a test request against the given model in the currently selected language.
fun modelTestAction(
    client: OpenRouterClient,
    language: MutableState<AppLanguage>,
): suspend (String) -> Long = { modelId -> client.testModel(modelId, language.value) }
