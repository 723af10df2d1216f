/*
 * Stores and reads SignEntity rows in the sign_entity table through the Room database given to the
 * constructor. The constructor builds an insert adapter and a delete adapter once. addSign and
 * deleteSign run them in blocking write transactions, and getAllSign reads every row in a blocking
 * read-only call, preparing and closing its own statement.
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
public final class SignDao_Impl implements SignDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SignEntity> __insertAdapterOfSignEntity;

  private final EntityDeleteOrUpdateAdapter<SignEntity> __deleteAdapterOfSignEntity;

  public SignDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSignEntity = new EntityInsertAdapter<SignEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite assigns a new key, while an existing
        // nonzero id has its row replaced.
        return "INSERT OR REPLACE INTO `sign_entity` (`id`,`sign_file_path`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SignEntity entity) {
        statement.bindLong(1, entity.getId());
        // sign_file_path is NOT NULL in the table, so a null path leads to a constraint failure
        // when the statement runs.
        if (entity.getSignFilePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSignFilePath());
        }
      }
    };
    this.__deleteAdapterOfSignEntity = new EntityDeleteOrUpdateAdapter<SignEntity>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `sign_entity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SignEntity entity) {
        // Deletion matches on id alone; the stored path is never compared.
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public void addSign(final SignEntity signEntity) {
    if (signEntity == null) throw new NullPointerException();
    // Writable and transactional, this blocks the caller until the insert commits or throws.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSignEntity.insert(_connection, signEntity);
      return null;
    });
  }

  @Override
  public void deleteSign(final SignEntity signEntity) {
    if (signEntity == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The count of deleted rows is dropped, so deleting an id that does not exist fails
      // silently.
      __deleteAdapterOfSignEntity.handle(_connection, signEntity);
      return null;
    });
  }

  @Override
  public List<SignEntity> getAllSign() {
    final String _sql = "select * from sign_entity";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSignFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sign_file_path");
        final List<SignEntity> _result = new ArrayList<SignEntity>();
        // Builds one SignEntity per row, in no fixed order; a table with no rows gives an empty
        // list.
        while (_stmt.step()) {
          final SignEntity _item;
          final int _tmpId;
          // Narrowed from long to int to match the int id that the SignEntity constructor takes.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpSignFilePath;
          if (_stmt.isNull(_columnIndexOfSignFilePath)) {
            _tmpSignFilePath = null;
          } else {
            _tmpSignFilePath = _stmt.getText(_columnIndexOfSignFilePath);
          }
          _item = new SignEntity(_tmpId,_tmpSignFilePath);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because neither the id nor the path column needs a type converter.
    return Collections.emptyList();
  }
}
