/*
 * Persists one attempt record, then passes the history list and scope to refreshHistory.
 */
package art.dinkel.unjudge

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

// Saves the attempt, then reloads the history list.
internal suspend fun saveAttemptAndRefresh(
    repository: TrainingRepository,
    record: AttemptRecord,
    scope: CoroutineScope,
    history: SnapshotStateList<AttemptRecord>,
) {
    repository.saveAttempt(record)
    // Runs only after saveAttempt returns, so if saving throws, the history is not refreshed.
    refreshHistory(scope, history, repository)
}
