/*
 * Maps DirEntity objects to rows of the dir_entity table through the Room database passed to the
 * constructor. The constructor builds three statement adapters once, for insert, delete and
 * update, and each write method runs one of them inside a blocking write transaction. The two
 * query methods run in a blocking read-only call and rebuild DirEntity objects column by column.
 * Each statement is prepared, bound and closed within one call, so the only state shared between
 * calls is the database and the adapters.
 */
package com.raldanex.wenjiansaomiaowang.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DirDao_Impl implements DirDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<DirEntity> __insertAdapterOfDirEntity;

  private final EntityDeleteOrUpdateAdapter<DirEntity> __deleteAdapterOfDirEntity;

  private final EntityDeleteOrUpdateAdapter<DirEntity> __updateAdapterOfDirEntity;

  public DirDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDirEntity = new EntityInsertAdapter<DirEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 gets a fresh
        // AUTOINCREMENT key. A nonzero id that already exists has its row replaced instead of
        // raising a conflict.
        return "INSERT OR REPLACE INTO `dir_entity` (`id`,`dir_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DirEntity entity) {
        statement.bindLong(1, entity.getId());
        // The table declares dir_name NOT NULL, so a null name binds NULL and the statement fails
        // with a constraint error rather than storing the row.
        if (entity.getDirName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDirName());
        }
      }
    };
    this.__deleteAdapterOfDirEntity = new EntityDeleteOrUpdateAdapter<DirEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // Only the id locates the row, so a DirEntity whose id matches no row deletes nothing and
        // the name is never compared.
        return "DELETE FROM `dir_entity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DirEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDirEntity = new EntityDeleteOrUpdateAdapter<DirEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // The id is bound twice, as the new value and in the WHERE clause, so the key never
        // changes. OR ABORT aborts this statement if the new name breaks a constraint.
        return "UPDATE OR ABORT `dir_entity` SET `id` = ?,`dir_name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DirEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDirName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDirName());
        }
        statement.bindLong(3, entity.getId());
      }
    };
  }

  @Override
  public void addDir(final DirEntity dirEntity) {
    if (dirEntity == null) throw new NullPointerException();
    // The arguments are read-only false and in-transaction true, so the insert runs on a writable
    // connection inside a transaction and blocks the calling thread until it finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDirEntity.insert(_connection, dirEntity);
      return null;
    });
  }

  @Override
  public void deleteDir(final DirEntity dirEntity) {
    if (dirEntity == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The affected-row count from handle is discarded, so a caller cannot tell whether any row
      // was deleted.
      __deleteAdapterOfDirEntity.handle(_connection, dirEntity);
      return null;
    });
  }

  @Override
  public void updateDir(final DirEntity dirEntity) {
    if (dirEntity == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfDirEntity.handle(_connection, dirEntity);
      return null;
    });
  }

  @Override
  public List<DirEntity> getAllDir() {
    final String _sql = "select * from dir_entity";
    // This call is read-only and opens no explicit transaction. The statement is closed in finally
    // even if a column lookup throws.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are resolved by name once before stepping, and the lookup throws if
        // select * no longer yields that column.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDirName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dir_name");
        // Rows arrive in whatever order SQLite returns them, since the query has no ORDER BY. An
        // empty table gives an empty list, never null.
        final List<DirEntity> _result = new ArrayList<DirEntity>();
        while (_stmt.step()) {
          final DirEntity _item;
          final int _tmpId;
          // The stored 64-bit id is narrowed to int, so a value above Integer.MAX_VALUE would
          // wrap.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpDirName;
          if (_stmt.isNull(_columnIndexOfDirName)) {
            _tmpDirName = null;
          } else {
            _tmpDirName = _stmt.getText(_columnIndexOfDirName);
          }
          _item = new DirEntity(_tmpId,_tmpDirName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DirEntity getDirByName(final String dirName) {
    final String _sql = "select * from dir_entity where dir_name=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding NULL makes the condition dir_name = NULL, which matches no row in SQL, so a null
        // name always yields null.
        if (dirName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dirName);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDirName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dir_name");
        final DirEntity _result;
        // Only the first matching row is read. If two rows share a name, the query does not fix
        // which one comes back.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpDirName;
          if (_stmt.isNull(_columnIndexOfDirName)) {
            _tmpDirName = null;
          } else {
            _tmpDirName = _stmt.getText(_columnIndexOfDirName);
          }
          _result = new DirEntity(_tmpId,_tmpDirName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The list is empty because no column of this DAO needs a type converter. ScanDatabase_Impl
  // collects this list for each DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
