/*
 * Maps VideoShelf objects to rows of VIDEO_SHELF for greenDAO. createTable and dropTable run the
 * DDL. bindValues writes an entity into an insert or update statement in column order, and readKey
 * and readEntity turn cursor columns back into an entity, starting at a given offset. Column
 * positions 0 to 5 are shared by Properties, the CREATE TABLE, the bind indexes and the cursor
 * reads. Bind indexes are one higher because SQLite binds from 1. A new field must therefore be
 * added at the same place in all of them.
 */
package com.bellatro.xgxk.rv.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellatro.xgxk.rv.android.entity.VideoShelf;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_SHELF".
 */
public class VideoShelfDao extends AbstractDao<VideoShelf, Long> {

    public static final String TABLENAME = "VIDEO_SHELF";

    /**
     * Properties of entity VideoShelf.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key "_id". Its type is the boxed Long so that a new entity can
         * have no id yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoId = new Property(1, long.class, "videoId", false, "VIDEO_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Size = new Property(4, long.class, "size", false, "SIZE");
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
    }

    public VideoShelfDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. The NOT NULL columns
        // match the primitive long fields, while NAME and PATH may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_SHELF\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: videoId
                "\"NAME\" TEXT," + // 2: name
                "\"PATH\" TEXT," + // 3: path
                "\"SIZE\" INTEGER NOT NULL ," + // 4: size
                "\"DURATION\" INTEGER NOT NULL );"); // 5: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_SHELF\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoShelf entity) {
        // Statements are reused, so old bindings are cleared first. A parameter left unbound then
        // goes in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next rowid, and
        // updateKeyAfterInsert then stores that value back in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoId());

        // Null strings are skipped and stored as NULL, which readEntity reads back as null.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        stmt.bindLong(5, entity.getSize());
        stmt.bindLong(6, entity.getDuration());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoShelf entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        stmt.bindLong(5, entity.getSize());
        stmt.bindLong(6, entity.getDuration());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a row, and _id is at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoShelf readEntity(Cursor cursor, int offset) {
        // Follows the constructor's parameter order. Nullable columns are checked with isNull,
        // while the long columns are NOT NULL and are read directly.
        VideoShelf entity = new VideoShelf( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // videoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.getLong(offset + 4), // size
            cursor.getLong(offset + 5) // duration
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoShelf entity, int offset) {
        // Fills an object the caller already holds, in place, in the same column order as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSize(cursor.getLong(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoShelf entity, long rowId) {
        // After an insert with a null id, the new rowid (for example 3) is written into the entity
        // so that later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoShelf entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoShelf entity) {
        // Unlike getKey, this does not accept a null entity. A VideoShelf with no id counts as not
        // yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh on this entity.
        return true;
    }
}
