/*
 * Two small actions on shared Compose state. refreshHistory starts a coroutine that replaces the
 * history list with the repository's attempts. fetchModels returns a suspend lambda that loads the
 * OpenRouter model list and then re-reads the stored settings into the given states.
 */
package art.dinkel.unjudge

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Reloads the saved attempts, newest first, into history.
internal fun refreshHistory(scope: CoroutineScope, history: SnapshotStateList<AttemptRecord>, repo: TrainingRepository) {
    scope.launch {
        val attempts = repo.allAttempts()
        // Clearing before addAll makes the list mirror the store instead of growing; both steps
        // run only after the load has finished.
        history.clear()
        history.addAll(attempts)
    }
}

// Loads the model list with the stored key, then reads the settings back from the store.
internal fun fetchModels(
    openRouter: OpenRouterClient,
    settingsStore: SecureSettingsStore,
    openRouterModels: MutableState<List<OpenRouterModel>>,
    openRouterSettings: MutableState<OpenRouterSettings>,
): suspend () -> Unit = {
    openRouterModels.value = openRouter.models()
    openRouterSettings.value = settingsStore.openRouterSettings()
}
