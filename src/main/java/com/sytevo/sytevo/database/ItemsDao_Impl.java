/*
 * Runs the DAO's reads and writes on the items (cart products) and aisles tables against the
 * RoomDatabase it is given. Insert, delete and update statements are built once in the
 * constructor. Each write method binds its arguments, with null as SQL NULL, and runs in its own
 * transaction that commits only if the statement returns normally. Each read binds its parameters
 * into a pooled RoomSQLiteQuery, copies the rows into new objects by column name, then closes the
 * cursor and returns the query to the pool. Every method runs on the calling thread.
 */
package com.sytevo.sytevo.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * What Room's annotation processor would generate for ItemsDao (no processor runs in this build):
 * the SQL of its annotations with the arguments bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemsDao_Impl implements ItemsDao {
  // The database all statements run on; its transactions wrap each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductItem> __insertionAdapterOfProductItem;

  private final EntityInsertionAdapter<AisleItem> __insertionAdapterOfAisleItem;

  private final EntityDeletionOrUpdateAdapter<ProductItem> __deletionAdapterOfProductItem;

  // A SharedSQLiteStatement compiles its SQL once and lends that statement to one caller at a time
  // between acquire and release; a concurrent second caller gets a fresh one.
  private final SharedSQLiteStatement __preparedStmtOfNukeAisles;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProduct;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProductQuantityWeight;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductCarts;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductItem = new EntityInsertionAdapter<ProductItem>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row with the same productId is deleted and the new one written, so
        // inserting an existing product overwrites all seven columns and sets missing fields to
        // NULL.
        return "INSERT OR REPLACE INTO `items` (`productId`,`weightId`,`itemId`,`noteFromCustomer`,`replacementPreference`,`count`,`areaId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductItem value) {
        // Bind indexes are 1-based and follow the column order of the query above. productId is
        // NOT NULL with no default, so a null productId makes the insert fail even with OR
        // REPLACE.
        if (value.productId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.productId);
        }
        if (value.weightId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.weightId);
        }
        if (value.itemId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.itemId);
        }
        if (value.noteFromCustomer == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.noteFromCustomer);
        }
        if (value.replacementPreference == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.replacementPreference);
        }
        // count is an Integer: null stays NULL, otherwise it is widened to long for bindLong.
        if (value.count == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.count);
        }
        if (value.areaId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.areaId);
        }
      }
    };
    this.__insertionAdapterOfAisleItem = new EntityInsertionAdapter<AisleItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0, the default of a new AisleItem, into NULL so SQLite
        // assigns the next autoincrement key; a nonzero id such as 7 replaces the row with key 7.
        return "INSERT OR REPLACE INTO `aisles` (`id`,`aisleId`,`aisleName`,`departmentId`,`campaignId`,`shopId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AisleItem value) {
        // No null check because id is a primitive int; 0 stands for a row not yet stored.
        stmt.bindLong(1, value.id);
        if (value.aisleId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.aisleId);
        }
        if (value.aisleName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.aisleName);
        }
        if (value.departmentId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.departmentId);
        }
        if (value.campaignId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.campaignId);
        }
        if (value.shopId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.shopId);
        }
      }
    };
    this.__deletionAdapterOfProductItem = new EntityDeletionOrUpdateAdapter<ProductItem>(__db) {
      @Override
      public String createQuery() {
        // Only productId is matched, so any ProductItem with the same productId deletes the stored
        // row, whatever its other fields hold.
        return "DELETE FROM `items` WHERE `productId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductItem value) {
        if (value.productId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.productId);
        }
      }
    };
    this.__preparedStmtOfNukeAisles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: removes every aisle of every shop and listing.
        return "DELETE FROM aisles";
      }
    };
    this.__preparedStmtOfUpdateProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the product's itemId changes; its count, weight and note stay as they were.
        return "UPDATE items SET itemId = ? WHERE productId = ?";
      }
    };
    this.__preparedStmtOfUpdateProductQuantityWeight = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE items SET count = ?, weightId = ? WHERE productId = ?";
      }
    };
    this.__preparedStmtOfDeleteProductCarts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets rows rather than deleting them: rows of that area with a count above 0 get count
        // 0 and areaId NULL, keeping their other fields. A row with count 2 and areaId A becomes
        // count 0 and areaId NULL; a row with count 0 or NULL is left alone.
        return "UPDATE items SET count = 0, areaId = NULL WHERE count > 0 AND areaId = ?";
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: clears every cached product, unlike deleteProductCarts, which keeps the
        // rows.
        return "DELETE FROM items";
      }
    };
  }

  @Override
  public void insertAll(final List<ProductItem> articles) {
    // Throws if this thread is inside a suspending transaction; every method here runs this check
    // before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the list one row at a time with the one compiled statement. The surrounding
      // transaction makes the whole list commit or roll back together, so an exception part way
      // leaves none of its rows.
      __insertionAdapterOfProductItem.insert(articles);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; after an exception it
      // rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ProductItem note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row; items has a text key, so this is the internal
      // rowid, not productId.
      long _result = __insertionAdapterOfProductItem.insertAndReturnId(note);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final AisleItem note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For aisles the returned rowid is the autoincrement id, for example the key SQLite chose
      // when id was 0.
      long _result = __insertionAdapterOfAisleItem.insertAndReturnId(note);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllAisles(final List<AisleItem> aisleItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each AisleItem built by AisleCaching has id 0, so every one becomes a new row; adding the
      // same aisles again stores them a second time rather than replacing them.
      __insertionAdapterOfAisleItem.insert(aisleItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProductItem note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for the item's productId; a productId that is not in the table changes
      // nothing and raises no error.
      __deletionAdapterOfProductItem.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeAisles() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeAisles.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeAisles.release(_stmt);
    }
  }

  // Returns the number of rows changed: 1 if the productId exists, else 0, since productId is the
  // key.
  @Override
  public int updateProduct(final String itemId_, final String productId_) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProduct.acquire();
    // Parameters follow the SQL's order: the new itemId first, then the productId that selects the
    // row.
    if (itemId_ == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, itemId_);
    }
    if (productId_ == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, productId_);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProduct.release(_stmt);
    }
  }

  @Override
  public int updateProductQuantityWeight(final Integer count_, final String weightId_, final String productId_) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductQuantityWeight.acquire();
    if (count_ == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, count_);
    }
    if (weightId_ == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, weightId_);
    }
    if (productId_ == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, productId_);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProductQuantityWeight.release(_stmt);
    }
  }

  @Override
  public int deleteProductCarts(final String areaId_) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductCarts.acquire();
    // A null areaId binds NULL, and areaId = NULL is never true in SQL, so nothing is updated and
    // 0 is returned.
    if (areaId_ == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, areaId_);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows were reset, for example 3 if three products of that area had a
      // positive count.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProductCarts.release(_stmt);
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<ProductItem> getAllItems() {
    // Reads every row, whatever its count, so products reset to 0 by deleteProductCarts are
    // included.
    final String _sql = "SELECT * FROM items";
    // Takes a pooled query with 0 arguments; the release in finally hands it back for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // maybeCopy false returns the cursor as SQLite gives it, not an in-memory copy, and null
    // passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfWeightId = CursorUtil.getColumnIndexOrThrow(_cursor, "weightId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfNoteFromCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "noteFromCustomer");
      final int _cursorIndexOfReplacementPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "replacementPreference");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
      // Capacity is the row count, so the list does not grow while it fills; an empty table gives
      // an empty list, never null.
      final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductItem _item = new ProductItem();
        _item.productId = _cursor.getString(_cursorIndexOfProductId);
        _item.weightId = _cursor.getString(_cursorIndexOfWeightId);
        _item.itemId = _cursor.getString(_cursorIndexOfItemId);
        _item.noteFromCustomer = _cursor.getString(_cursorIndexOfNoteFromCustomer);
        _item.replacementPreference = _cursor.getString(_cursorIndexOfReplacementPreference);
        // getInt may return 0 for NULL, so NULL is checked first to keep count null.
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _item.count = null;
        } else {
          _item.count = _cursor.getInt(_cursorIndexOfCount);
        }
        _item.areaId = _cursor.getString(_cursorIndexOfAreaId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AisleItem> getAisles(final String departmentId_, final String shopId_) {
    // Matches the department listing only; = with a NULL argument matches no row, so a null
    // departmentId or shopId gives an empty list.
    final String _sql = "SELECT * FROM aisles WHERE departmentId = ? and shopId = ?";
    // 2 is the number of ? placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (departmentId_ == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, departmentId_);
    }
    if (shopId_ == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, shopId_);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAisleId = CursorUtil.getColumnIndexOrThrow(_cursor, "aisleId");
      final int _cursorIndexOfAisleName = CursorUtil.getColumnIndexOrThrow(_cursor, "aisleName");
      final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final List<AisleItem> _result = new ArrayList<AisleItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AisleItem _item = new AisleItem();
        // id is declared NOT NULL, so getInt needs no null check here.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.aisleId = _cursor.getString(_cursorIndexOfAisleId);
        _item.aisleName = _cursor.getString(_cursorIndexOfAisleName);
        _item.departmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.campaignId = _cursor.getString(_cursorIndexOfCampaignId);
        _item.shopId = _cursor.getString(_cursorIndexOfShopId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AisleItem> getAislesFromCampaign(final String campaignId_, final String shopId_) {
    // Campaign-listing counterpart of getAisles, used by AisleCaching.refresh when isCampaign; the
    // same NULL rule gives an empty list for a null campaignId.
    final String _sql = "SELECT * FROM aisles WHERE campaignId = ? and shopId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (campaignId_ == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, campaignId_);
    }
    if (shopId_ == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, shopId_);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAisleId = CursorUtil.getColumnIndexOrThrow(_cursor, "aisleId");
      final int _cursorIndexOfAisleName = CursorUtil.getColumnIndexOrThrow(_cursor, "aisleName");
      final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final List<AisleItem> _result = new ArrayList<AisleItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AisleItem _item = new AisleItem();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.aisleId = _cursor.getString(_cursorIndexOfAisleId);
        _item.aisleName = _cursor.getString(_cursorIndexOfAisleName);
        _item.departmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.campaignId = _cursor.getString(_cursorIndexOfCampaignId);
        _item.shopId = _cursor.getString(_cursorIndexOfShopId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductItem> getItem(final String itemId_) {
    // itemId is not a key, so several products may share one itemId and the list may hold more
    // than one row.
    final String _sql = "SELECT * FROM items WHERE itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (itemId_ == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, itemId_);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfWeightId = CursorUtil.getColumnIndexOrThrow(_cursor, "weightId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfNoteFromCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "noteFromCustomer");
      final int _cursorIndexOfReplacementPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "replacementPreference");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
      final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductItem _item = new ProductItem();
        _item.productId = _cursor.getString(_cursorIndexOfProductId);
        _item.weightId = _cursor.getString(_cursorIndexOfWeightId);
        _item.itemId = _cursor.getString(_cursorIndexOfItemId);
        _item.noteFromCustomer = _cursor.getString(_cursorIndexOfNoteFromCustomer);
        _item.replacementPreference = _cursor.getString(_cursorIndexOfReplacementPreference);
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _item.count = null;
        } else {
          _item.count = _cursor.getInt(_cursorIndexOfCount);
        }
        _item.areaId = _cursor.getString(_cursorIndexOfAreaId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductItem> getItemFromProduct(final String productId_) {
    // productId is the key, so the list holds at most one row; an empty list means the product is
    // not cached.
    final String _sql = "SELECT * FROM items WHERE productId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (productId_ == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productId_);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfWeightId = CursorUtil.getColumnIndexOrThrow(_cursor, "weightId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfNoteFromCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "noteFromCustomer");
      final int _cursorIndexOfReplacementPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "replacementPreference");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
      final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductItem _item = new ProductItem();
        _item.productId = _cursor.getString(_cursorIndexOfProductId);
        _item.weightId = _cursor.getString(_cursorIndexOfWeightId);
        _item.itemId = _cursor.getString(_cursorIndexOfItemId);
        _item.noteFromCustomer = _cursor.getString(_cursorIndexOfNoteFromCustomer);
        _item.replacementPreference = _cursor.getString(_cursorIndexOfReplacementPreference);
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _item.count = null;
        } else {
          _item.count = _cursor.getInt(_cursorIndexOfCount);
        }
        _item.areaId = _cursor.getString(_cursorIndexOfAreaId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
