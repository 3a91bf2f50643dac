/*
 * Checks the two local stores against the Robolectric application context: the crop-track store,
 * keyed by track id, and the chat-message store, kept per user.
 */
package com.example.cropanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    private static CropTrackModel track(String id, String field, int scans) {
        return new CropTrackModel(id, "wheat", field, "2026-10-01", 2.5, 78,
                "Tillering", "Wheat__Yellow_rust", "medium", scans);
    }

    @Test
    public void cropDatabaseHelperStoresTracksById() {
        CropDatabaseHelper db = new CropDatabaseHelper(ctx);
        db.insertTrack(track("t1", "North", 1));
        db.insertTrack(track("t2", "South", 0));
        // A second insert with id t1 replaces the first instead of adding a row. The count
        // therefore stays 2, and t1 shows "North plot" and 3 scans.
        db.insertTrack(track("t1", "North plot", 3));

        assertEquals(2, db.getAllTracks().size());
        CropTrackModel t1 = db.getTrack("t1");
        assertEquals("North plot", t1.getFieldName());
        assertEquals(3, t1.getTotalScans());
        assertEquals(2.5, t1.getAreaAcres(), 0.001);
        assertNull(db.getTrack("missing"));

        db.deleteTrack("t1");
        assertNull(db.getTrack("t1"));
        db.clearTracks();
        assertTrue(db.getAllTracks().isEmpty());
    }

    @Test
    public void dbHelperKeepsTheNewestFiftyMessagesPerUser() {
        DBHelper db = new DBHelper(ctx);
        db.insertMessage("other", "user", "keep me");
        // The 55 messages for u1 alternate roles, with odd i as user and even i as bot. Keeping
        // the newest 50 drops m1 to m5, so the list runs oldest first from m6 (bot) to m55 (user)
        // as "role: text". The other user's single message is untouched.
        for (int i = 1; i <= 55; i++) db.insertMessage("u1", i % 2 == 0 ? "bot" : "user", "m" + i);

        List<String> messages = db.getMessages("u1");
        assertEquals(50, messages.size());
        assertEquals("bot: m6", messages.get(0));
        assertEquals("user: m55", messages.get(49));
        assertEquals(1, db.getMessages("other").size());
    }
}
