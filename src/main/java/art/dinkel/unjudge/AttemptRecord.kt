/*
 * Defines the Room entity for one stored attempt, kept as flat columns of strings and counts.
 */
package art.dinkel.unjudge

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "attempts")
data class AttemptRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val exerciseId: String,
    val titleDe: String,
    val titleEn: String,
    val language: String,
    val context: String,
    val trigger: String,
    val primaryTrap: String,
    val source: String,
    val length: String,
    val clearCount: Int,
    val totalCount: Int,
    val trapCsv: String,
    val weakAreaCsv: String,
    val answerJson: String,
    val createdAt: Long = System.currentTimeMillis()
)
