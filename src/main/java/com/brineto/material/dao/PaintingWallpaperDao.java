/*
 * Counts, reads up to a limit, and bulk-inserts the painting wallpaper rows.
 */
package com.brineto.material.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.brineto.material.entitys.PaintingWallpaperEntity;

import java.util.List;

@Dao
public interface PaintingWallpaperDao {
    @Query("SELECT COUNT(*) FROM PaintingWallpaperEntity")
    long count();

    /**
     * There is no ORDER BY, so which rows fall inside the limit follows SQLite's scan order.
     */
    @Query("SELECT * FROM PaintingWallpaperEntity LIMIT :limit")
    List<PaintingWallpaperEntity> queryList(int limit);

    @Insert
    void insertAll(List<PaintingWallpaperEntity> list);
}
