/*
 * Reads wallpaper rows by type, by either of two types, or by type and category, each capped by a
 * limit. It also counts rows of a type and bulk-inserts rows.
 */
package com.brineto.material.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.brineto.material.entitys.WallpaperEntity;

import java.util.List;

@Dao
public interface WallpaperDao {
    @Query("SELECT COUNT(*) FROM WallpaperEntity WHERE type = :type")
    long countByType(String type);

    /**
     * With limit 1 this returns a single row of the type; BrowsingTest uses it to find the
     * wallpaper the banner's first slide should open.
     */
    @Query("SELECT * FROM WallpaperEntity WHERE type = :type LIMIT :limit")
    List<WallpaperEntity> queryByType(String type, int limit);

    /**
     * Matches rows of either type, and the limit caps the combined result, not each type.
     */
    @Query("SELECT * FROM WallpaperEntity WHERE type IN (:type, :otherType) LIMIT :limit")
    List<WallpaperEntity> queryByTypes(String type, String otherType, int limit);

    /**
     * A null classes binds as = NULL, which SQL never treats as true, so it returns an empty list.
     */
    @Query("SELECT * FROM WallpaperEntity WHERE type = :type AND classes = :classes LIMIT :limit")
    List<WallpaperEntity> queryByTypeAndClasses(String type, String classes, int limit);

    // One wallpaper of each category, standing for it.
    @Query("SELECT * FROM WallpaperEntity WHERE type = :type GROUP BY classes")
    List<WallpaperEntity> queryClasses(String type);

    @Insert
    void insertAll(List<WallpaperEntity> list);
}
