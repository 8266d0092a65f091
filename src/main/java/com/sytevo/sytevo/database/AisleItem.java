package com.sytevo.sytevo.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room stores each instance as a row of the "aisles" table: one aisle tab of a department or
 * campaign listing of a shop. The same aisle may stand in several listings, so rows have their
 * own generated key.
 */
@Entity(tableName = "aisles")
public class AisleItem {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public String aisleId;
    public String aisleName;
    public String departmentId;
    public String campaignId;
    public String shopId;

    public String getAisleId() {
        return aisleId;
    }

    public String getAisleName() {
        return aisleName;
    }
}
