/*
 * Defines the Room database with one table per entity listed in @Database. All screens share one
 * lazily built instance and reach the three DAOs through it.
 */
package com.brineto.material.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brineto.material.entitys.PaintingRecordEntity;
import com.brineto.material.entitys.PaintingWallpaperEntity;
import com.brineto.material.entitys.WallpaperEntity;

@Database(entities = {WallpaperEntity.class, PaintingWallpaperEntity.class, PaintingRecordEntity.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {
    // Built by the first getInstance call. AppTest sets it back to null by reflection so that each
    // test gets a new database.
    private static DatabaseManager instance;

    // The screens query on the main thread, so the database allows it.
    public static synchronized DatabaseManager getInstance(Context context) {
        // Being synchronized stops two threads from each building a database. The application
        // context keeps the instance from holding on to an activity.
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "material.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public abstract WallpaperDao getWallpaperDao();

    public abstract PaintingWallpaperDao getPaintingWallpaperDao();

    public abstract PaintingRecordDao getPaintingRecordDao();
}
