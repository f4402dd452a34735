/*
 * Holds one wallpaper image url per row of a Room table, keyed by a generated id.
 */
package com.brineto.material.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PaintingWallpaperEntity {
    /**
     * Room treats an id of 0 as unset on insert and assigns the next key itself.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
