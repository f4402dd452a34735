/*
 * Stores finished paintings one at a time and reads them back filtered by type.
 */
package com.brineto.material.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.brineto.material.entitys.PaintingRecordEntity;

import java.util.List;

@Dao
public interface PaintingRecordDao {
    @Insert
    void insert(PaintingRecordEntity entity);

    /**
     * Newest first. Rows with the same createTime put the larger id first, so the later insert
     * wins the tie.
     */
    @Query("SELECT * FROM PaintingRecordEntity WHERE type = :type ORDER BY createTime DESC, id DESC")
    List<PaintingRecordEntity> queryByType(String type);
}
