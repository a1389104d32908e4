/*
 * Room database for AttemptRecord rows at version 1, built once per process and then shared.
 */
package art.dinkel.unjudge

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AttemptRecord::class], version = 1, exportSchema = false)
abstract class UnJudgeDatabase : RoomDatabase() {
    abstract fun attempts(): AttemptDao

    companion object {
        @Volatile private var instance: UnJudgeDatabase? = null
        fun get(context: Context): UnJudgeDatabase =
            instance ?: synchronized(this) {
                // The application context keeps the cached instance from holding an activity, and
                // the second null check inside the lock stops racing threads from each building a
                // database.
                instance ?: Room.databaseBuilder(context.applicationContext, UnJudgeDatabase::class.java, "unjudge.db")
                    .build().also { instance = it }
            }
    }
}
