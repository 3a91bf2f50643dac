/*
 * Stores crop-tracking records in a local SQLite table and maps them to and from CropTrackModel
 * objects. SQLiteOpenHelper creates the table on first open and rebuilds it on a version change.
 * Each public method opens its own database handle, does one statement or query, and closes the
 * handle before returning. Callers therefore need no open or close order of their own. Reads copy
 * every column into a new model, and writes take every field from the model.
 */
package com.example.cropanalyzer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CropDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "farmico.db";
    /**
     * Any change to this number makes onUpgrade run and drop the stored rows.
     */
    private static final int DATABASE_VERSION = 2;

    private static final String TABLE_TRACKS = "tracks";

    private static final String COL_ID = "id";
    private static final String COL_CROP_NAME = "crop_name";
    private static final String COL_FIELD_NAME = "field_name";
    private static final String COL_PLANTING_DATE = "planting_date";
    private static final String COL_AREA_ACRES = "area_acres";
    private static final String COL_DAYS_SINCE = "days_since_planting";
    private static final String COL_GROWTH_STAGE = "current_growth_stage";
    private static final String COL_LAST_DISEASE = "last_scan_disease";
    private static final String COL_LAST_RISK = "last_risk_level";
    private static final String COL_TOTAL_SCANS = "total_scans";

    /**
     * The id column is TEXT PRIMARY KEY, so ids come from the caller rather than from SQLite.
     * Numeric columns default to 0 when an insert leaves them out.
     */
    private static final String CREATE_TRACKS_TABLE =
            "CREATE TABLE " + TABLE_TRACKS + " (" +
            COL_ID + " TEXT PRIMARY KEY, " +
            COL_CROP_NAME + " TEXT, " +
            COL_FIELD_NAME + " TEXT, " +
            COL_PLANTING_DATE + " TEXT, " +
            COL_AREA_ACRES + " REAL DEFAULT 0, " +
            COL_DAYS_SINCE + " INTEGER DEFAULT 0, " +
            COL_GROWTH_STAGE + " TEXT, " +
            COL_LAST_DISEASE + " TEXT, " +
            COL_LAST_RISK + " TEXT, " +
            COL_TOTAL_SCANS + " INTEGER DEFAULT 0)";

    public CropDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TRACKS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped with no data migration, so an upgrade loses every saved track.
        // IF EXISTS keeps this from failing on a database where either table is missing.
        db.execSQL("DROP TABLE IF EXISTS crops");
        db.execSQL("DROP TABLE IF EXISTS tracks");
        onCreate(db);
    }

    /**
     * Works as an upsert: because of CONFLICT_REPLACE, a track whose id already exists replaces
     * the old row instead of failing. A second insert with the same id leaves one row holding the
     * newer values.
     */
    public void insertTrack(CropTrackModel track) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put(COL_ID, track.getId());
        v.put(COL_CROP_NAME, track.getCropName());
        v.put(COL_FIELD_NAME, track.getFieldName());
        v.put(COL_PLANTING_DATE, track.getPlantingDate());
        v.put(COL_AREA_ACRES, track.getAreaAcres());
        v.put(COL_DAYS_SINCE, track.getDaysSincePlanting());
        v.put(COL_GROWTH_STAGE, track.getCurrentGrowthStage());
        v.put(COL_LAST_DISEASE, track.getLastScanDisease());
        v.put(COL_LAST_RISK, track.getLastRiskLevel());
        v.put(COL_TOTAL_SCANS, track.getTotalScans());
        // The returned row id, or -1 on failure, is discarded, so a failed write gives the caller
        // no sign.
        db.insertWithOnConflict(TABLE_TRACKS, null, v,
                SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * Returns every row in the table order SQLite produces, with no sorting. An empty table yields
     * an empty list rather than null.
     */
    public List<CropTrackModel> getAllTracks() {
        List<CropTrackModel> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TRACKS, null);
        // moveToFirst is false for an empty result, which skips the do/while. Otherwise the loop
        // would read from a cursor that has no row.
        if (cursor.moveToFirst()) {
            do {
                CropTrackModel t = new CropTrackModel();
                // getColumnIndexOrThrow makes a renamed or missing column fail loudly instead of
                // reading index -1.
                t.setId(cursor.getString(cursor.getColumnIndexOrThrow(COL_ID)));
                t.setCropName(cursor
                        .getString(cursor.getColumnIndexOrThrow(COL_CROP_NAME)));
                t.setFieldName(cursor
                        .getString(cursor.getColumnIndexOrThrow(COL_FIELD_NAME)));
                t.setPlantingDate(cursor
                        .getString(cursor.getColumnIndexOrThrow(COL_PLANTING_DATE)));
                t.setAreaAcres(cursor
                        .getDouble(cursor.getColumnIndexOrThrow(COL_AREA_ACRES)));
                t.setDaysSincePlanting(cursor
                        .getInt(cursor.getColumnIndexOrThrow(COL_DAYS_SINCE)));
                t.setCurrentGrowthStage(cursor
                        .getString(cursor.getColumnIndexOrThrow(COL_GROWTH_STAGE)));
                t.setLastScanDisease(cursor
                        .getString(cursor.getColumnIndexOrThrow(COL_LAST_DISEASE)));
                t.setLastRiskLevel(cursor
                        .getString(cursor.getColumnIndexOrThrow(COL_LAST_RISK)));
                t.setTotalScans(cursor
                        .getInt(cursor.getColumnIndexOrThrow(COL_TOTAL_SCANS)));
                list.add(t);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Deletes by bound parameter, so the id is never spliced into SQL. An id that matches no row
     * simply deletes nothing.
     */
    public void deleteTrack(String trackId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_TRACKS, COL_ID + "=?", new String[]{trackId});
        db.close();
    }

    public void clearTracks() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause removes all rows but keeps the table and its schema.
        db.delete(TABLE_TRACKS, null, null);
        db.close();
    }

    /**
     * Reads the row whose id matches, and returns null when none exists. Callers must check for
     * null before using the result.
     */
    public CropTrackModel getTrack(String trackId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_TRACKS, null,
                COL_ID + "=?",
                new String[]{trackId},
                null, null, null);
        CropTrackModel track = null;
        // The id is the primary key, so there is at most one row and only the first is read.
        if (cursor.moveToFirst()) {
            track = new CropTrackModel();
            track.setId(cursor.getString(cursor.getColumnIndexOrThrow(COL_ID)));
            track.setCropName(cursor
                    .getString(cursor.getColumnIndexOrThrow(COL_CROP_NAME)));
            track.setFieldName(cursor
                    .getString(cursor.getColumnIndexOrThrow(COL_FIELD_NAME)));
            track.setPlantingDate(cursor
                    .getString(cursor.getColumnIndexOrThrow(COL_PLANTING_DATE)));
            track.setAreaAcres(cursor
                    .getDouble(cursor.getColumnIndexOrThrow(COL_AREA_ACRES)));
            track.setDaysSincePlanting(cursor
                    .getInt(cursor.getColumnIndexOrThrow(COL_DAYS_SINCE)));
            track.setCurrentGrowthStage(cursor
                    .getString(cursor.getColumnIndexOrThrow(COL_GROWTH_STAGE)));
            track.setLastScanDisease(cursor
                    .getString(cursor.getColumnIndexOrThrow(COL_LAST_DISEASE)));
            track.setLastRiskLevel(cursor
                    .getString(cursor.getColumnIndexOrThrow(COL_LAST_RISK)));
            track.setTotalScans(cursor
                    .getInt(cursor.getColumnIndexOrThrow(COL_TOTAL_SCANS)));
        }
        cursor.close();
        db.close();
        return track;
    }
}
