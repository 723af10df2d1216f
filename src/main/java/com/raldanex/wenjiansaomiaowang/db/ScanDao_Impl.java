/*
 * Maps rows of the scan_entity table to ScanEntity objects and back, as the Room implementation of
 * ScanDao. Three statement adapters, built once in the constructor and kept in final fields,
 * handle insert, delete-by-id and full-row update. Each query method prepares its own statement,
 * binds its arguments, resolves column positions once, reads rows with null checks on text columns
 * and closes the statement in a finally block. Every call goes through DBUtil.performBlocking on
 * the shared RoomDatabase: writes run inside a transaction, reads run read-only without one.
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

/**
 * Silences unchecked, deprecation and removal warnings for the whole class, so warnings from the
 * Room APIs used below do not surface where the class is compiled.
 */
@SuppressWarnings(value = {"unchecked", "deprecation", "removal"})
public final class ScanDao_Impl implements ScanDao {
  // Database handle shared by every method; each public method passes it to
  // DBUtil.performBlocking, which supplies the connection its lambda runs on.
  private final RoomDatabase __db;

  // Holds the insert SQL and the binding of all twenty columns; created once and reused by every
  // insert call.
  private final EntityInsertAdapter<ScanEntity> __insertAdapterOfScanEntity;

  // Holds the delete-by-id SQL; only the entity's id is read from each entity handed to it.
  private final EntityDeleteOrUpdateAdapter<ScanEntity> __deleteAdapterOfScanEntity;

  // Holds the full-row update SQL, whose WHERE clause matches on the entity's current id.
  private final EntityDeleteOrUpdateAdapter<ScanEntity> __updateAdapterOfScanEntity;

  // Builds the three adapters eagerly, so the SQL text and binding code exist before any DAO
  // method can run; the database reference must be set first because every method uses it.
  public ScanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery and bind must agree: the nth placeholder in the SQL is
    // filled by the bind call with index n.
    this.__insertAdapterOfScanEntity = new EntityInsertAdapter<ScanEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique key and writes the
        // new one. nullif(?, 0) turns a bound id of 0 into NULL, so an entity built with id 0 is
        // stored without an explicit key and the database chooses one; any other id is stored as
        // given.
        return "INSERT OR REPLACE INTO `scan_entity` (`id`,`file_path`,`type`,`file_name`,`create_time`,`update_time`,`content`,`transaction_content`,`filter_index`,`source_language_index`,`target_language_index`,`pdf_share_path`,`picture_share_path`,`excel_share_path`,`excel_url`,`excel_request_id`,`dir`,`filter_light`,`filter_contrast`,`result_file_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the twenty placeholders in the same order as the column list in createQuery;
      // inserting a column in the middle means renumbering every later index here and in the
      // update adapter.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ScanEntity entity) {
        // Bound as a plain long; for id 0 the SQL's nullif, not this line, turns it into NULL.
        statement.bindLong(1, entity.getId());
        // Text columns are null-checked one by one and bound as SQL NULL when the getter returns
        // null; primitive getters are bound directly with no check.
        if (entity.getFilePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFilePath());
        }
        // The int type is widened to long for binding, so its value is stored unchanged.
        statement.bindLong(3, entity.getType());
        if (entity.getFileName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFileName());
        }
        // Creation and update times are longs and go into columns 5 and 6 without conversion.
        statement.bindLong(5, entity.getCreateTime());
        statement.bindLong(6, entity.getUpdateTime());
        if (entity.getContent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getContent());
        }
        if (entity.getTransactionContent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTransactionContent());
        }
        // Filter index, light and contrast are held as strings on the entity and stored as text,
        // not as numbers.
        if (entity.getFilterIndex() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getFilterIndex());
        }
        // Source and target language indexes are ints bound as longs in positions 10 and 11.
        statement.bindLong(10, entity.getSourceLanguageIndex());
        statement.bindLong(11, entity.getTargetLanguageIndex());
        if (entity.getPdfSharePath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getPdfSharePath());
        }
        if (entity.getPictureSharePath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getPictureSharePath());
        }
        if (entity.getExcelSharePath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getExcelSharePath());
        }
        if (entity.getExcelUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getExcelUrl());
        }
        if (entity.getExcelRequestId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getExcelRequestId());
        }
        if (entity.getDir() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getDir());
        }
        if (entity.getFilterLight() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getFilterLight());
        }
        if (entity.getFilterContrast() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getFilterContrast());
        }
        // Position 20 is the last placeholder; the SQL has exactly twenty, one per listed column.
        if (entity.getResultFilePath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getResultFilePath());
        }
      }
    };
    // Delete adapter: one statement run per entity, keyed only on the primary key.
    this.__deleteAdapterOfScanEntity = new EntityDeleteOrUpdateAdapter<ScanEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // A row is removed only when its id equals the entity's id; the other fields of the entity
        // play no part.
        return "DELETE FROM `scan_entity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ScanEntity entity) {
        // Example: an entity with id 12 removes the row whose id is 12, or nothing if no such row
        // exists.
        statement.bindLong(1, entity.getId());
      }
    };
    // Update adapter that rewrites every column of the row selected by the entity's id.
    this.__updateAdapterOfScanEntity = new EntityDeleteOrUpdateAdapter<ScanEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement and rolls back its own change if a constraint fails.
        // There are twenty-one placeholders: twenty in SET, in the same order as the insert, and
        // one in WHERE.
        return "UPDATE OR ABORT `scan_entity` SET `id` = ?,`file_path` = ?,`type` = ?,`file_name` = ?,`create_time` = ?,`update_time` = ?,`content` = ?,`transaction_content` = ?,`filter_index` = ?,`source_language_index` = ?,`target_language_index` = ?,`pdf_share_path` = ?,`picture_share_path` = ?,`excel_share_path` = ?,`excel_url` = ?,`excel_request_id` = ?,`dir` = ?,`filter_light` = ?,`filter_contrast` = ?,`result_file_path` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ScanEntity entity) {
        // Positions 1 to 20 repeat the insert binding, but id is bound raw here with no nullif, so
        // the SET clause writes back the entity's own id.
        statement.bindLong(1, entity.getId());
        if (entity.getFilePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFilePath());
        }
        statement.bindLong(3, entity.getType());
        if (entity.getFileName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFileName());
        }
        statement.bindLong(5, entity.getCreateTime());
        statement.bindLong(6, entity.getUpdateTime());
        if (entity.getContent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getContent());
        }
        if (entity.getTransactionContent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTransactionContent());
        }
        if (entity.getFilterIndex() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getFilterIndex());
        }
        statement.bindLong(10, entity.getSourceLanguageIndex());
        statement.bindLong(11, entity.getTargetLanguageIndex());
        if (entity.getPdfSharePath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getPdfSharePath());
        }
        if (entity.getPictureSharePath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getPictureSharePath());
        }
        if (entity.getExcelSharePath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getExcelSharePath());
        }
        if (entity.getExcelUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getExcelUrl());
        }
        if (entity.getExcelRequestId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getExcelRequestId());
        }
        if (entity.getDir() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getDir());
        }
        if (entity.getFilterLight() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getFilterLight());
        }
        if (entity.getFilterContrast() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getFilterContrast());
        }
        if (entity.getResultFilePath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getResultFilePath());
        }
        // Position 21 feeds the WHERE clause. Example: an entity with id 7 sets id = 7 and every
        // other column on the row whose id is 7; an id with no row changes nothing.
        statement.bindLong(21, entity.getId());
      }
    };
  }

  // Inserts or replaces one entity and returns the row id the database reports for it.
  @Override
  public long insert(final ScanEntity scanEntity) {
    // The flags say read-only false and in-transaction true, so the insert runs as a write inside
    // a transaction and the calling thread waits for it.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // insertAndReturnId prepares the insert, binds the entity, executes it and returns the id of
      // the row just written, which is the key the database chose when the entity's id was 0.
      return __insertAdapterOfScanEntity.insertAndReturnId(_connection, scanEntity);
    });
  }

  // Deletes each entity in the list by id inside one write transaction.
  @Override
  public void delete(final List<ScanEntity> scanEntityList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the delete once per list element; an empty list executes nothing, and
      // the count of removed rows it returns is dropped.
      __deleteAdapterOfScanEntity.handleMultiple(_connection, scanEntityList);
      // The lambda must return a value for performBlocking, so void operations return null.
      return null;
    });
  }

  // Writes every field of the entity onto the row with the same id, inside a write transaction.
  @Override
  public void update(final ScanEntity scanEntity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle binds and runs the update once; when no row has that id nothing changes and no
      // error is raised, and the affected-row count is dropped.
      __updateAdapterOfScanEntity.handle(_connection, scanEntity);
      return null;
    });
  }

  // Lists rows that match both a type and a dir, newest first by create_time.
  @Override
  public List<ScanEntity> getByType(final int type, final String dir) {
    // Read-only and outside a transaction; the list is built inside the lambda and handed back
    // once the statement is done.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Both filters use equality, and create_time DESC puts the largest timestamp first.
      final String _sql = "select * from scan_entity WHERE type=? and dir=? ORDER BY create_time DESC";
      // The prepared statement belongs to this call alone and is closed in the finally block
      // below.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // The try covers binding, column lookup and row reading, so the statement is released even
      // if one of them throws.
      try {
        int _argIndex = 1;
        // Placeholder 1 takes the type and placeholder 2 the dir, matching their order in the
        // WHERE clause.
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        // A null dir is bound as SQL NULL; since dir = NULL is never true in SQL, that call
        // returns an empty list, not rows whose dir is NULL.
        if (dir == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dir);
        }
        // Column positions are looked up by name once, before the loop, and reused for every row;
        // getColumnIndexOrThrow throws if a named column is not in the select * result.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfTransactionContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transaction_content");
        final int _columnIndexOfFilterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_index");
        final int _columnIndexOfSourceLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_language_index");
        final int _columnIndexOfTargetLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_language_index");
        final int _columnIndexOfPdfSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pdf_share_path");
        final int _columnIndexOfPictureSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "picture_share_path");
        final int _columnIndexOfExcelSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_share_path");
        final int _columnIndexOfExcelUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_url");
        final int _columnIndexOfExcelRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_request_id");
        final int _columnIndexOfDir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dir");
        final int _columnIndexOfFilterLight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_light");
        final int _columnIndexOfFilterContrast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_contrast");
        final int _columnIndexOfResultFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_file_path");
        // Starts empty, so a query with no matching rows yields an empty list, never null.
        final List<ScanEntity> _result = new ArrayList<ScanEntity>();
        // step() moves to the next row and returns false once rows run out, ending the loop.
        while (_stmt.step()) {
          final ScanEntity _item;
          final int _tmpId;
          // The stored id is read as a long and narrowed to int; values within int range come back
          // unchanged.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpFilePath;
          // Text columns are tested for NULL before reading, so a NULL cell becomes a null field
          // on the entity.
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final int _tmpType;
          // Integer columns are read without a null check; under SQLite's conversion rules a NULL
          // in such a column reads as 0.
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final long _tmpCreateTime;
          // Timestamps are read as full longs with no narrowing, unlike id, type and the language
          // indexes.
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final String _tmpContent;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          final String _tmpTransactionContent;
          if (_stmt.isNull(_columnIndexOfTransactionContent)) {
            _tmpTransactionContent = null;
          } else {
            _tmpTransactionContent = _stmt.getText(_columnIndexOfTransactionContent);
          }
          final String _tmpFilterIndex;
          if (_stmt.isNull(_columnIndexOfFilterIndex)) {
            _tmpFilterIndex = null;
          } else {
            _tmpFilterIndex = _stmt.getText(_columnIndexOfFilterIndex);
          }
          final int _tmpSourceLanguageIndex;
          // Both language indexes are narrowed from long to int like the id.
          _tmpSourceLanguageIndex = (int) (_stmt.getLong(_columnIndexOfSourceLanguageIndex));
          final int _tmpTargetLanguageIndex;
          _tmpTargetLanguageIndex = (int) (_stmt.getLong(_columnIndexOfTargetLanguageIndex));
          final String _tmpPdfSharePath;
          if (_stmt.isNull(_columnIndexOfPdfSharePath)) {
            _tmpPdfSharePath = null;
          } else {
            _tmpPdfSharePath = _stmt.getText(_columnIndexOfPdfSharePath);
          }
          final String _tmpPictureSharePath;
          if (_stmt.isNull(_columnIndexOfPictureSharePath)) {
            _tmpPictureSharePath = null;
          } else {
            _tmpPictureSharePath = _stmt.getText(_columnIndexOfPictureSharePath);
          }
          final String _tmpExcelSharePath;
          if (_stmt.isNull(_columnIndexOfExcelSharePath)) {
            _tmpExcelSharePath = null;
          } else {
            _tmpExcelSharePath = _stmt.getText(_columnIndexOfExcelSharePath);
          }
          final String _tmpExcelUrl;
          if (_stmt.isNull(_columnIndexOfExcelUrl)) {
            _tmpExcelUrl = null;
          } else {
            _tmpExcelUrl = _stmt.getText(_columnIndexOfExcelUrl);
          }
          final String _tmpExcelRequestId;
          if (_stmt.isNull(_columnIndexOfExcelRequestId)) {
            _tmpExcelRequestId = null;
          } else {
            _tmpExcelRequestId = _stmt.getText(_columnIndexOfExcelRequestId);
          }
          // dir is read back from the row even though the query already filtered on it.
          final String _tmpDir;
          if (_stmt.isNull(_columnIndexOfDir)) {
            _tmpDir = null;
          } else {
            _tmpDir = _stmt.getText(_columnIndexOfDir);
          }
          final String _tmpFilterLight;
          if (_stmt.isNull(_columnIndexOfFilterLight)) {
            _tmpFilterLight = null;
          } else {
            _tmpFilterLight = _stmt.getText(_columnIndexOfFilterLight);
          }
          final String _tmpFilterContrast;
          if (_stmt.isNull(_columnIndexOfFilterContrast)) {
            _tmpFilterContrast = null;
          } else {
            _tmpFilterContrast = _stmt.getText(_columnIndexOfFilterContrast);
          }
          final String _tmpResultFilePath;
          if (_stmt.isNull(_columnIndexOfResultFilePath)) {
            _tmpResultFilePath = null;
          } else {
            _tmpResultFilePath = _stmt.getText(_columnIndexOfResultFilePath);
          }
          // The constructor takes the twenty values positionally in table column order; swapping
          // two of the same type would compile but mix up fields.
          _item = new ScanEntity(_tmpId,_tmpFilePath,_tmpType,_tmpFileName,_tmpCreateTime,_tmpUpdateTime,_tmpContent,_tmpTransactionContent,_tmpFilterIndex,_tmpSourceLanguageIndex,_tmpTargetLanguageIndex,_tmpPdfSharePath,_tmpPictureSharePath,_tmpExcelSharePath,_tmpExcelUrl,_tmpExcelRequestId,_tmpDir,_tmpFilterLight,_tmpFilterContrast,_tmpResultFilePath);
          _result.add(_item);
        }
        // The list holds one new entity per row, in the query's create_time order.
        return _result;
      } finally {
        // Runs on both normal return and exception, after the list has been fully built.
        _stmt.close();
      }
    });
  }

  // Returns every row with the given dir, newest first, with no type filter.
  @Override
  public List<ScanEntity> getAllScanEntity(final String dir) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Filters and orders exactly as getDataByDir; only the spacing and letter case of the SQL
      // text differ.
      final String _sql = "select * from scan_entity where dir=?  ORDER BY create_time DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Same null rule as getByType: a null dir matches no rows, so the result is empty.
        if (dir == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dir);
        }
        // Column positions are resolved once for this statement, as in getByType.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfTransactionContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transaction_content");
        final int _columnIndexOfFilterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_index");
        final int _columnIndexOfSourceLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_language_index");
        final int _columnIndexOfTargetLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_language_index");
        final int _columnIndexOfPdfSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pdf_share_path");
        final int _columnIndexOfPictureSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "picture_share_path");
        final int _columnIndexOfExcelSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_share_path");
        final int _columnIndexOfExcelUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_url");
        final int _columnIndexOfExcelRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_request_id");
        final int _columnIndexOfDir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dir");
        final int _columnIndexOfFilterLight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_light");
        final int _columnIndexOfFilterContrast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_contrast");
        final int _columnIndexOfResultFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_file_path");
        final List<ScanEntity> _result = new ArrayList<ScanEntity>();
        // Every matching row is read in order and appended; there is no limit on how many.
        while (_stmt.step()) {
          final ScanEntity _item;
          final int _tmpId;
          // Narrowing from long to int, as in the other readers.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final String _tmpContent;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          final String _tmpTransactionContent;
          if (_stmt.isNull(_columnIndexOfTransactionContent)) {
            _tmpTransactionContent = null;
          } else {
            _tmpTransactionContent = _stmt.getText(_columnIndexOfTransactionContent);
          }
          final String _tmpFilterIndex;
          if (_stmt.isNull(_columnIndexOfFilterIndex)) {
            _tmpFilterIndex = null;
          } else {
            _tmpFilterIndex = _stmt.getText(_columnIndexOfFilterIndex);
          }
          final int _tmpSourceLanguageIndex;
          _tmpSourceLanguageIndex = (int) (_stmt.getLong(_columnIndexOfSourceLanguageIndex));
          final int _tmpTargetLanguageIndex;
          _tmpTargetLanguageIndex = (int) (_stmt.getLong(_columnIndexOfTargetLanguageIndex));
          final String _tmpPdfSharePath;
          if (_stmt.isNull(_columnIndexOfPdfSharePath)) {
            _tmpPdfSharePath = null;
          } else {
            _tmpPdfSharePath = _stmt.getText(_columnIndexOfPdfSharePath);
          }
          final String _tmpPictureSharePath;
          if (_stmt.isNull(_columnIndexOfPictureSharePath)) {
            _tmpPictureSharePath = null;
          } else {
            _tmpPictureSharePath = _stmt.getText(_columnIndexOfPictureSharePath);
          }
          final String _tmpExcelSharePath;
          if (_stmt.isNull(_columnIndexOfExcelSharePath)) {
            _tmpExcelSharePath = null;
          } else {
            _tmpExcelSharePath = _stmt.getText(_columnIndexOfExcelSharePath);
          }
          final String _tmpExcelUrl;
          if (_stmt.isNull(_columnIndexOfExcelUrl)) {
            _tmpExcelUrl = null;
          } else {
            _tmpExcelUrl = _stmt.getText(_columnIndexOfExcelUrl);
          }
          final String _tmpExcelRequestId;
          if (_stmt.isNull(_columnIndexOfExcelRequestId)) {
            _tmpExcelRequestId = null;
          } else {
            _tmpExcelRequestId = _stmt.getText(_columnIndexOfExcelRequestId);
          }
          final String _tmpDir;
          if (_stmt.isNull(_columnIndexOfDir)) {
            _tmpDir = null;
          } else {
            _tmpDir = _stmt.getText(_columnIndexOfDir);
          }
          final String _tmpFilterLight;
          if (_stmt.isNull(_columnIndexOfFilterLight)) {
            _tmpFilterLight = null;
          } else {
            _tmpFilterLight = _stmt.getText(_columnIndexOfFilterLight);
          }
          final String _tmpFilterContrast;
          if (_stmt.isNull(_columnIndexOfFilterContrast)) {
            _tmpFilterContrast = null;
          } else {
            _tmpFilterContrast = _stmt.getText(_columnIndexOfFilterContrast);
          }
          final String _tmpResultFilePath;
          if (_stmt.isNull(_columnIndexOfResultFilePath)) {
            _tmpResultFilePath = null;
          } else {
            _tmpResultFilePath = _stmt.getText(_columnIndexOfResultFilePath);
          }
          // Positional constructor call in table column order, shared with the other readers.
          _item = new ScanEntity(_tmpId,_tmpFilePath,_tmpType,_tmpFileName,_tmpCreateTime,_tmpUpdateTime,_tmpContent,_tmpTransactionContent,_tmpFilterIndex,_tmpSourceLanguageIndex,_tmpTargetLanguageIndex,_tmpPdfSharePath,_tmpPictureSharePath,_tmpExcelSharePath,_tmpExcelUrl,_tmpExcelRequestId,_tmpDir,_tmpFilterLight,_tmpFilterContrast,_tmpResultFilePath);
          _result.add(_item);
        }
        // Empty when no row has the given dir.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one entity by id and returns null when no row matches.
  @Override
  public ScanEntity getById(final int id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // ORDER BY only matters if several rows share the id; then the one with the largest
      // create_time comes first and is the one returned.
      final String _sql = "select * from scan_entity WHERE id=? ORDER BY create_time DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int id is widened to long for binding.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfTransactionContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transaction_content");
        final int _columnIndexOfFilterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_index");
        final int _columnIndexOfSourceLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_language_index");
        final int _columnIndexOfTargetLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_language_index");
        final int _columnIndexOfPdfSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pdf_share_path");
        final int _columnIndexOfPictureSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "picture_share_path");
        final int _columnIndexOfExcelSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_share_path");
        final int _columnIndexOfExcelUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_url");
        final int _columnIndexOfExcelRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_request_id");
        final int _columnIndexOfDir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dir");
        final int _columnIndexOfFilterLight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_light");
        final int _columnIndexOfFilterContrast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_contrast");
        final int _columnIndexOfResultFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_file_path");
        final ScanEntity _result;
        // Only the first row is read, using if instead of while; any further rows are ignored.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final String _tmpContent;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          final String _tmpTransactionContent;
          if (_stmt.isNull(_columnIndexOfTransactionContent)) {
            _tmpTransactionContent = null;
          } else {
            _tmpTransactionContent = _stmt.getText(_columnIndexOfTransactionContent);
          }
          final String _tmpFilterIndex;
          if (_stmt.isNull(_columnIndexOfFilterIndex)) {
            _tmpFilterIndex = null;
          } else {
            _tmpFilterIndex = _stmt.getText(_columnIndexOfFilterIndex);
          }
          final int _tmpSourceLanguageIndex;
          _tmpSourceLanguageIndex = (int) (_stmt.getLong(_columnIndexOfSourceLanguageIndex));
          final int _tmpTargetLanguageIndex;
          _tmpTargetLanguageIndex = (int) (_stmt.getLong(_columnIndexOfTargetLanguageIndex));
          final String _tmpPdfSharePath;
          if (_stmt.isNull(_columnIndexOfPdfSharePath)) {
            _tmpPdfSharePath = null;
          } else {
            _tmpPdfSharePath = _stmt.getText(_columnIndexOfPdfSharePath);
          }
          final String _tmpPictureSharePath;
          if (_stmt.isNull(_columnIndexOfPictureSharePath)) {
            _tmpPictureSharePath = null;
          } else {
            _tmpPictureSharePath = _stmt.getText(_columnIndexOfPictureSharePath);
          }
          final String _tmpExcelSharePath;
          if (_stmt.isNull(_columnIndexOfExcelSharePath)) {
            _tmpExcelSharePath = null;
          } else {
            _tmpExcelSharePath = _stmt.getText(_columnIndexOfExcelSharePath);
          }
          final String _tmpExcelUrl;
          if (_stmt.isNull(_columnIndexOfExcelUrl)) {
            _tmpExcelUrl = null;
          } else {
            _tmpExcelUrl = _stmt.getText(_columnIndexOfExcelUrl);
          }
          final String _tmpExcelRequestId;
          if (_stmt.isNull(_columnIndexOfExcelRequestId)) {
            _tmpExcelRequestId = null;
          } else {
            _tmpExcelRequestId = _stmt.getText(_columnIndexOfExcelRequestId);
          }
          final String _tmpDir;
          if (_stmt.isNull(_columnIndexOfDir)) {
            _tmpDir = null;
          } else {
            _tmpDir = _stmt.getText(_columnIndexOfDir);
          }
          final String _tmpFilterLight;
          if (_stmt.isNull(_columnIndexOfFilterLight)) {
            _tmpFilterLight = null;
          } else {
            _tmpFilterLight = _stmt.getText(_columnIndexOfFilterLight);
          }
          final String _tmpFilterContrast;
          if (_stmt.isNull(_columnIndexOfFilterContrast)) {
            _tmpFilterContrast = null;
          } else {
            _tmpFilterContrast = _stmt.getText(_columnIndexOfFilterContrast);
          }
          final String _tmpResultFilePath;
          if (_stmt.isNull(_columnIndexOfResultFilePath)) {
            _tmpResultFilePath = null;
          } else {
            _tmpResultFilePath = _stmt.getText(_columnIndexOfResultFilePath);
          }
          _result = new ScanEntity(_tmpId,_tmpFilePath,_tmpType,_tmpFileName,_tmpCreateTime,_tmpUpdateTime,_tmpContent,_tmpTransactionContent,_tmpFilterIndex,_tmpSourceLanguageIndex,_tmpTargetLanguageIndex,_tmpPdfSharePath,_tmpPictureSharePath,_tmpExcelSharePath,_tmpExcelUrl,_tmpExcelRequestId,_tmpDir,_tmpFilterLight,_tmpFilterContrast,_tmpResultFilePath);
        } else {
          // No matching row gives null, so callers must check before using the result.
          _result = null;
        }
        return _result;
      } finally {
        // Closes the statement whether a row was found, none was found, or reading threw.
        _stmt.close();
      }
    });
  }

  // Finds the newest entity stored under a given file path, or null.
  @Override
  public ScanEntity getByFilePath(final String filePath) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Equality on file_path; when several rows share a path, create_time DESC puts the newest
      // first.
      final String _sql = "select * from scan_entity WHERE file_path=? ORDER BY create_time DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null path is bound as SQL NULL, which file_path = NULL never matches, so the method
        // then returns null.
        if (filePath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filePath);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfTransactionContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transaction_content");
        final int _columnIndexOfFilterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_index");
        final int _columnIndexOfSourceLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_language_index");
        final int _columnIndexOfTargetLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_language_index");
        final int _columnIndexOfPdfSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pdf_share_path");
        final int _columnIndexOfPictureSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "picture_share_path");
        final int _columnIndexOfExcelSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_share_path");
        final int _columnIndexOfExcelUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_url");
        final int _columnIndexOfExcelRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_request_id");
        final int _columnIndexOfDir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dir");
        final int _columnIndexOfFilterLight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_light");
        final int _columnIndexOfFilterContrast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_contrast");
        final int _columnIndexOfResultFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_file_path");
        final ScanEntity _result;
        // A single step keeps only the newest match; older rows with the same path are not read.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final String _tmpContent;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          final String _tmpTransactionContent;
          if (_stmt.isNull(_columnIndexOfTransactionContent)) {
            _tmpTransactionContent = null;
          } else {
            _tmpTransactionContent = _stmt.getText(_columnIndexOfTransactionContent);
          }
          final String _tmpFilterIndex;
          if (_stmt.isNull(_columnIndexOfFilterIndex)) {
            _tmpFilterIndex = null;
          } else {
            _tmpFilterIndex = _stmt.getText(_columnIndexOfFilterIndex);
          }
          final int _tmpSourceLanguageIndex;
          _tmpSourceLanguageIndex = (int) (_stmt.getLong(_columnIndexOfSourceLanguageIndex));
          final int _tmpTargetLanguageIndex;
          _tmpTargetLanguageIndex = (int) (_stmt.getLong(_columnIndexOfTargetLanguageIndex));
          final String _tmpPdfSharePath;
          if (_stmt.isNull(_columnIndexOfPdfSharePath)) {
            _tmpPdfSharePath = null;
          } else {
            _tmpPdfSharePath = _stmt.getText(_columnIndexOfPdfSharePath);
          }
          final String _tmpPictureSharePath;
          if (_stmt.isNull(_columnIndexOfPictureSharePath)) {
            _tmpPictureSharePath = null;
          } else {
            _tmpPictureSharePath = _stmt.getText(_columnIndexOfPictureSharePath);
          }
          final String _tmpExcelSharePath;
          if (_stmt.isNull(_columnIndexOfExcelSharePath)) {
            _tmpExcelSharePath = null;
          } else {
            _tmpExcelSharePath = _stmt.getText(_columnIndexOfExcelSharePath);
          }
          final String _tmpExcelUrl;
          if (_stmt.isNull(_columnIndexOfExcelUrl)) {
            _tmpExcelUrl = null;
          } else {
            _tmpExcelUrl = _stmt.getText(_columnIndexOfExcelUrl);
          }
          final String _tmpExcelRequestId;
          if (_stmt.isNull(_columnIndexOfExcelRequestId)) {
            _tmpExcelRequestId = null;
          } else {
            _tmpExcelRequestId = _stmt.getText(_columnIndexOfExcelRequestId);
          }
          final String _tmpDir;
          if (_stmt.isNull(_columnIndexOfDir)) {
            _tmpDir = null;
          } else {
            _tmpDir = _stmt.getText(_columnIndexOfDir);
          }
          final String _tmpFilterLight;
          if (_stmt.isNull(_columnIndexOfFilterLight)) {
            _tmpFilterLight = null;
          } else {
            _tmpFilterLight = _stmt.getText(_columnIndexOfFilterLight);
          }
          final String _tmpFilterContrast;
          if (_stmt.isNull(_columnIndexOfFilterContrast)) {
            _tmpFilterContrast = null;
          } else {
            _tmpFilterContrast = _stmt.getText(_columnIndexOfFilterContrast);
          }
          final String _tmpResultFilePath;
          if (_stmt.isNull(_columnIndexOfResultFilePath)) {
            _tmpResultFilePath = null;
          } else {
            _tmpResultFilePath = _stmt.getText(_columnIndexOfResultFilePath);
          }
          _result = new ScanEntity(_tmpId,_tmpFilePath,_tmpType,_tmpFileName,_tmpCreateTime,_tmpUpdateTime,_tmpContent,_tmpTransactionContent,_tmpFilterIndex,_tmpSourceLanguageIndex,_tmpTargetLanguageIndex,_tmpPdfSharePath,_tmpPictureSharePath,_tmpExcelSharePath,_tmpExcelUrl,_tmpExcelRequestId,_tmpDir,_tmpFilterLight,_tmpFilterContrast,_tmpResultFilePath);
        } else {
          // Reached when no row has that file path, or when filePath was null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns all rows in a dir, newest first; it gives the same result as getAllScanEntity for the
  // same argument.
  @Override
  public List<ScanEntity> getDataByDir(final String dir) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Same filter and ordering as getAllScanEntity, with lower-case keywords.
      final String _sql = "select * from scan_entity WHERE dir=? order by create_time DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Null dir matches nothing, so the returned list is empty.
        if (dir == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dir);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfTransactionContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transaction_content");
        final int _columnIndexOfFilterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_index");
        final int _columnIndexOfSourceLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_language_index");
        final int _columnIndexOfTargetLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_language_index");
        final int _columnIndexOfPdfSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pdf_share_path");
        final int _columnIndexOfPictureSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "picture_share_path");
        final int _columnIndexOfExcelSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_share_path");
        final int _columnIndexOfExcelUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_url");
        final int _columnIndexOfExcelRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_request_id");
        final int _columnIndexOfDir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dir");
        final int _columnIndexOfFilterLight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_light");
        final int _columnIndexOfFilterContrast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_contrast");
        final int _columnIndexOfResultFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_file_path");
        final List<ScanEntity> _result = new ArrayList<ScanEntity>();
        // One entity is built per row, with no cap on how many rows are read.
        while (_stmt.step()) {
          final ScanEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final String _tmpContent;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          final String _tmpTransactionContent;
          if (_stmt.isNull(_columnIndexOfTransactionContent)) {
            _tmpTransactionContent = null;
          } else {
            _tmpTransactionContent = _stmt.getText(_columnIndexOfTransactionContent);
          }
          final String _tmpFilterIndex;
          if (_stmt.isNull(_columnIndexOfFilterIndex)) {
            _tmpFilterIndex = null;
          } else {
            _tmpFilterIndex = _stmt.getText(_columnIndexOfFilterIndex);
          }
          final int _tmpSourceLanguageIndex;
          _tmpSourceLanguageIndex = (int) (_stmt.getLong(_columnIndexOfSourceLanguageIndex));
          final int _tmpTargetLanguageIndex;
          _tmpTargetLanguageIndex = (int) (_stmt.getLong(_columnIndexOfTargetLanguageIndex));
          final String _tmpPdfSharePath;
          if (_stmt.isNull(_columnIndexOfPdfSharePath)) {
            _tmpPdfSharePath = null;
          } else {
            _tmpPdfSharePath = _stmt.getText(_columnIndexOfPdfSharePath);
          }
          final String _tmpPictureSharePath;
          if (_stmt.isNull(_columnIndexOfPictureSharePath)) {
            _tmpPictureSharePath = null;
          } else {
            _tmpPictureSharePath = _stmt.getText(_columnIndexOfPictureSharePath);
          }
          final String _tmpExcelSharePath;
          if (_stmt.isNull(_columnIndexOfExcelSharePath)) {
            _tmpExcelSharePath = null;
          } else {
            _tmpExcelSharePath = _stmt.getText(_columnIndexOfExcelSharePath);
          }
          final String _tmpExcelUrl;
          if (_stmt.isNull(_columnIndexOfExcelUrl)) {
            _tmpExcelUrl = null;
          } else {
            _tmpExcelUrl = _stmt.getText(_columnIndexOfExcelUrl);
          }
          final String _tmpExcelRequestId;
          if (_stmt.isNull(_columnIndexOfExcelRequestId)) {
            _tmpExcelRequestId = null;
          } else {
            _tmpExcelRequestId = _stmt.getText(_columnIndexOfExcelRequestId);
          }
          final String _tmpDir;
          if (_stmt.isNull(_columnIndexOfDir)) {
            _tmpDir = null;
          } else {
            _tmpDir = _stmt.getText(_columnIndexOfDir);
          }
          final String _tmpFilterLight;
          if (_stmt.isNull(_columnIndexOfFilterLight)) {
            _tmpFilterLight = null;
          } else {
            _tmpFilterLight = _stmt.getText(_columnIndexOfFilterLight);
          }
          final String _tmpFilterContrast;
          if (_stmt.isNull(_columnIndexOfFilterContrast)) {
            _tmpFilterContrast = null;
          } else {
            _tmpFilterContrast = _stmt.getText(_columnIndexOfFilterContrast);
          }
          final String _tmpResultFilePath;
          if (_stmt.isNull(_columnIndexOfResultFilePath)) {
            _tmpResultFilePath = null;
          } else {
            _tmpResultFilePath = _stmt.getText(_columnIndexOfResultFilePath);
          }
          _item = new ScanEntity(_tmpId,_tmpFilePath,_tmpType,_tmpFileName,_tmpCreateTime,_tmpUpdateTime,_tmpContent,_tmpTransactionContent,_tmpFilterIndex,_tmpSourceLanguageIndex,_tmpTargetLanguageIndex,_tmpPdfSharePath,_tmpPictureSharePath,_tmpExcelSharePath,_tmpExcelUrl,_tmpExcelRequestId,_tmpDir,_tmpFilterLight,_tmpFilterContrast,_tmpResultFilePath);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists rows of one type across every dir, newest first.
  @Override
  public List<ScanEntity> getByCameraType(final int type) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Only type filters here; dir is not part of the WHERE clause.
      final String _sql = "select * from scan_entity WHERE type=? ORDER BY create_time DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A type with no rows gives an empty list.
        _stmt.bindLong(_argIndex, type);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfTransactionContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transaction_content");
        final int _columnIndexOfFilterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_index");
        final int _columnIndexOfSourceLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_language_index");
        final int _columnIndexOfTargetLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_language_index");
        final int _columnIndexOfPdfSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pdf_share_path");
        final int _columnIndexOfPictureSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "picture_share_path");
        final int _columnIndexOfExcelSharePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_share_path");
        final int _columnIndexOfExcelUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_url");
        final int _columnIndexOfExcelRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excel_request_id");
        final int _columnIndexOfDir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dir");
        final int _columnIndexOfFilterLight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_light");
        final int _columnIndexOfFilterContrast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filter_contrast");
        final int _columnIndexOfResultFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_file_path");
        final List<ScanEntity> _result = new ArrayList<ScanEntity>();
        // Reads all matching rows in create_time order into the list.
        while (_stmt.step()) {
          final ScanEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final String _tmpContent;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          final String _tmpTransactionContent;
          if (_stmt.isNull(_columnIndexOfTransactionContent)) {
            _tmpTransactionContent = null;
          } else {
            _tmpTransactionContent = _stmt.getText(_columnIndexOfTransactionContent);
          }
          final String _tmpFilterIndex;
          if (_stmt.isNull(_columnIndexOfFilterIndex)) {
            _tmpFilterIndex = null;
          } else {
            _tmpFilterIndex = _stmt.getText(_columnIndexOfFilterIndex);
          }
          final int _tmpSourceLanguageIndex;
          _tmpSourceLanguageIndex = (int) (_stmt.getLong(_columnIndexOfSourceLanguageIndex));
          final int _tmpTargetLanguageIndex;
          _tmpTargetLanguageIndex = (int) (_stmt.getLong(_columnIndexOfTargetLanguageIndex));
          final String _tmpPdfSharePath;
          if (_stmt.isNull(_columnIndexOfPdfSharePath)) {
            _tmpPdfSharePath = null;
          } else {
            _tmpPdfSharePath = _stmt.getText(_columnIndexOfPdfSharePath);
          }
          final String _tmpPictureSharePath;
          if (_stmt.isNull(_columnIndexOfPictureSharePath)) {
            _tmpPictureSharePath = null;
          } else {
            _tmpPictureSharePath = _stmt.getText(_columnIndexOfPictureSharePath);
          }
          final String _tmpExcelSharePath;
          if (_stmt.isNull(_columnIndexOfExcelSharePath)) {
            _tmpExcelSharePath = null;
          } else {
            _tmpExcelSharePath = _stmt.getText(_columnIndexOfExcelSharePath);
          }
          final String _tmpExcelUrl;
          if (_stmt.isNull(_columnIndexOfExcelUrl)) {
            _tmpExcelUrl = null;
          } else {
            _tmpExcelUrl = _stmt.getText(_columnIndexOfExcelUrl);
          }
          final String _tmpExcelRequestId;
          if (_stmt.isNull(_columnIndexOfExcelRequestId)) {
            _tmpExcelRequestId = null;
          } else {
            _tmpExcelRequestId = _stmt.getText(_columnIndexOfExcelRequestId);
          }
          final String _tmpDir;
          if (_stmt.isNull(_columnIndexOfDir)) {
            _tmpDir = null;
          } else {
            _tmpDir = _stmt.getText(_columnIndexOfDir);
          }
          final String _tmpFilterLight;
          if (_stmt.isNull(_columnIndexOfFilterLight)) {
            _tmpFilterLight = null;
          } else {
            _tmpFilterLight = _stmt.getText(_columnIndexOfFilterLight);
          }
          final String _tmpFilterContrast;
          if (_stmt.isNull(_columnIndexOfFilterContrast)) {
            _tmpFilterContrast = null;
          } else {
            _tmpFilterContrast = _stmt.getText(_columnIndexOfFilterContrast);
          }
          final String _tmpResultFilePath;
          if (_stmt.isNull(_columnIndexOfResultFilePath)) {
            _tmpResultFilePath = null;
          } else {
            _tmpResultFilePath = _stmt.getText(_columnIndexOfResultFilePath);
          }
          _item = new ScanEntity(_tmpId,_tmpFilePath,_tmpType,_tmpFileName,_tmpCreateTime,_tmpUpdateTime,_tmpContent,_tmpTransactionContent,_tmpFilterIndex,_tmpSourceLanguageIndex,_tmpTargetLanguageIndex,_tmpPdfSharePath,_tmpPictureSharePath,_tmpExcelSharePath,_tmpExcelUrl,_tmpExcelRequestId,_tmpDir,_tmpFilterLight,_tmpFilterContrast,_tmpResultFilePath);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row whose dir equals the argument, inside a write transaction.
  @Override
  public void deleteByDirName(final String dir) {
    // Read-only false and in-transaction true, as for the other writes, so the delete either
    // completes fully or not at all.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "delete from scan_entity WHERE dir=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null dir binds NULL, which dir = NULL never matches, so nothing is deleted.
        if (dir == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dir);
        }
        // One step executes the DELETE; it produces no result rows, so the return value is not
        // needed and the deleted count is not reported.
        _stmt.step();
        // Returns null only to satisfy performBlocking's return type.
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports the type converters this DAO needs; an empty list means none, since every column maps
  // to a long, int or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // A fixed, shared empty list; callers cannot add to it.
    return Collections.emptyList();
  }
}
