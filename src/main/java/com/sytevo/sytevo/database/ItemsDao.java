/*
 * Room data access interface for the items table used by CartCaching and for an aisles table. All
 * inserts use REPLACE, so a new row whose key matches a stored one overwrites it; query methods
 * return every matching row as a list.
 */
package com.sytevo.sytevo.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ItemsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ProductItem> articles);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ProductItem note);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AisleItem note);

    @Query("SELECT * FROM items")
    List<ProductItem> getAllItems();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllAisles(List<AisleItem> aisleItems);

    @Query("DELETE FROM aisles")
    void nukeAisles();

    @Query("SELECT * FROM aisles WHERE departmentId = :departmentId_ and shopId = :shopId_")
    List<AisleItem> getAisles(String departmentId_, String shopId_);

    @Query("SELECT * FROM aisles WHERE campaignId = :campaignId_ and shopId = :shopId_")
    List<AisleItem> getAislesFromCampaign(String campaignId_, String shopId_);

    @Query("SELECT * FROM items WHERE itemId = :itemId_")
    List<ProductItem> getItem(String itemId_);

    /**
     * Can return several rows for one product; callers in CartCaching use the first.
     */
    @Query("SELECT * FROM items WHERE productId = :productId_")
    List<ProductItem> getItemFromProduct(String productId_);

    @Query("UPDATE items SET itemId = :itemId_ WHERE productId = :productId_")
    public int updateProduct(final String itemId_, final String productId_);

    @Query("UPDATE items SET count = :count_, weightId = :weightId_ WHERE productId = :productId_")
    public int updateProductQuantityWeight(final Integer count_, final String weightId_, final String productId_);

    @Delete
    void delete(ProductItem note);

    /**
     * Empties the cart for one area without deleting rows: positive-count rows in that area get
     * count 0 and a NULL area, and the number of changed rows is returned.
     */
    @Query("UPDATE items SET count = 0, areaId = NULL WHERE count > 0 AND areaId = :areaId_")
    public int deleteProductCarts(final String areaId_);

    /**
     * Deletes every row of items regardless of area.
     */
    @Query("DELETE FROM items")
    void nukeTable();
}
