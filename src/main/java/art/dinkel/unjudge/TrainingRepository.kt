/*
 * Gives one shared access point to stored attempts and converts them to and from a JSON export.
 * Export writes the records in the reverse of the DAO's order, and import inserts every entry that
 * converts in a single batch.
 */
package art.dinkel.unjudge

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

class TrainingRepository private constructor(private val dao: AttemptDao) {
    suspend fun allAttempts() = dao.all()
    suspend fun saveAttempt(record: AttemptRecord) = dao.insert(record)
    suspend fun deleteTrainingData() {
        dao.deleteAll()
    }

    suspend fun exportJson(): String {
        val root = JSONObject()
        root.put("schema", 1)
        root.put("app", "UnJudge")
        root.put("exportedAt", System.currentTimeMillis())
        val array = JSONArray()
        // The list from all() is reversed, so the exported array runs in the opposite order to the
        // DAO's.
        allAttempts().asReversed().forEach { array.put(it.toJson()) }
        root.put("attempts", array)
        root.put("note", "OpenRouter API keys are never exported.")
        return root.toString(2)
    }

    suspend fun importJson(raw: String): Int {
        val root = JSONObject(raw)
        // A missing attempts key imports zero records, while text that is not a JSON object throws
        // from the JSONObject constructor.
        val array = root.optJSONArray("attempts") ?: JSONArray()
        // Entries that cannot be parsed are skipped.
        val records = (0 until array.length()).mapNotNull { i ->
            runCatching { array.getJSONObject(i).toAttemptRecord() }.getOrNull()
        }
        dao.insertAll(records)
        return records.size
    }

    companion object {
        @Volatile private var instance: TrainingRepository? = null
        fun get(context: Context): TrainingRepository =
            instance ?: synchronized(this) {
                instance ?: TrainingRepository(UnJudgeDatabase.get(context).attempts()).also { instance = it }
            }
    }
}
