/*
 * Adapts SchemaManager's static b method to the SchemaManager.Migration interface, exposing one
 * shared instance whose upgrade passes the database straight to b.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;

public final class CreateSchemaMigration implements SchemaManager.Migration {

  public static final CreateSchemaMigration INSTANCE = new CreateSchemaMigration();

  public static SchemaManager.Migration getInstance() {
    return INSTANCE;
  }

  @Override
  public void upgrade(SQLiteDatabase db) {
    SchemaManager.b(db);
  }
}
