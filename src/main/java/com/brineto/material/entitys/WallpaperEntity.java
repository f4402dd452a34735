/*
 * Room row for a wallpaper: image URL, type, category and a painter count. It is Serializable so
 * that WallpaperDetailsActivity.start can put it in an Intent extra.
 */
package com.brineto.material.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class WallpaperEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String url;
    public String type;
    public String classes;
    /**
     * The number shown in Wallpaper02Adapter's label. It is the only field with a setter.
     */
    public int count;

    public String getUrl() {
        return url;
    }

    public String getClasses() {
        return classes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
