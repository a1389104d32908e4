/*
 * Gives Room access to the attempts table: insert one or many rows, list them all, or wipe them.
 */
package art.dinkel.unjudge

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface AttemptDao {
    @Insert
    suspend fun insert(record: AttemptRecord): Long

    /**
     * Newest first, ordered by the createdAt timestamp.
     */
    @Query("SELECT * FROM attempts ORDER BY createdAt DESC")
    suspend fun all(): List<AttemptRecord>

    @Insert
    suspend fun insertAll(records: List<AttemptRecord>)

    @Query("DELETE FROM attempts")
    suspend fun deleteAll()
}
