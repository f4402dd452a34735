package com.brineto.material.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PaintingRecordEntity {
    /**
     * Left at 0 before insert, so Room assigns the next id, which breaks createTime ties in
     * queryByType.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public long createTime;
    public String path;
    public String type;

    public String getPath() {
        return path;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }
}
