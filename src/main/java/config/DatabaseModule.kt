package config

import android.app.Application
import android.database.sqlite.SQLiteException
import androidx.room.Room
import com.google.firebase.perf.trace
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import logging.Logger
import org.jalmeza.android.data.BrDatabase

/**
 * The app's Room database, built as app.di.AppComponent builds it: "brilliant.db" with destructive
 * fallback migration, opened at once; a file that can't be opened is deleted and built again.
 */
@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Provides
    @Singleton
    fun brDatabase(context: Application): BrDatabase = trace("initDatabase") {
        // The trace's "destructive" metric: 0 on a normal open, 1 after a rebuild (AppComponent case 10).
        putMetric("destructive", 0L)
        try {
            open(context)
        } catch (e: SQLiteException) {
            incrementMetric("destructive", 1L)
            Logger.e("BrDatabase", e)
            context.deleteDatabase("brilliant.db")
            open(context)
        }
    }

    private fun open(context: Application): BrDatabase {
        val database = Room.databaseBuilder(context, BrDatabase::class.java, "brilliant.db")
            .fallbackToDestructiveMigration(true)
            .build()
        database.openHelper.writableDatabase
        return database
    }
}
