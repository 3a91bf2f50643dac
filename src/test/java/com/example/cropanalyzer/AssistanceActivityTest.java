/*
 * Drives AssistanceActivity against the backend replacement, with a newly signed-in farmer in each
 * test. It checks that stored history is per user, that answers are spoken and kept across
 * reopening, and that an empty message is refused while a failed call stores only the question.
 * Waits end when the progress bar hides rather than after a fixed time, because replies arrive on
 * another thread.
 */
package com.example.cropanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;


/** The assistant screen against the backend replacement, with a signed-in farmer. */
@RunWith(RobolectricTestRunner.class)
public class AssistanceActivityTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private String uid;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        // The sign-in creates a new user each time, so histories from other tests never show. The
        // activity reads its history under this uid.
        uid = AppTestSupport.signIn(ctx);
    }

    // ── Helpers ──
    private static ActivityController<AssistanceActivity> open() {
        // setup runs create, start and resume, so the stored conversation is already shown.
        return Robolectric.buildActivity(AssistanceActivity.class).setup();
    }

    private static String conversation(AssistanceActivity a) {
        return ((TextView) a.findViewById(R.id.tvConversation)).getText().toString();
    }

    /** Types and sends a message, then waits until the call has finished. */
    private static void ask(AssistanceActivity a, String message) throws Exception {
        ((TextView) a.findViewById(R.id.etMessage)).setText(message);
        a.findViewById(R.id.btnSend).performClick();
        ProgressBar progress = a.findViewById(R.id.progressBar);
        // The bar is hidden on both success and error, so this wait ends either way. If no call
        // was started, the bar was never shown and the wait ends at once.
        AppTestSupport.waitFor("the answer", () -> progress.getVisibility() == View.GONE);
    }

    // ── Tests ──
    @Test
    public void savedHistoryIsShownOnOpen() {
        DBHelper db = new DBHelper(ctx);
        db.insertMessage(uid, "You", "When do I harvest wheat?");
        db.insertMessage(uid, "Assistant", "About 120 days after planting.");
        // This row sits under another uid and must not appear, which shows the history is read per
        // user.
        db.insertMessage("someone-else", "You", "not mine");

        String shown = conversation(open().get());
        // These checks rely on getMessages returning each line as sender, colon, text.
        assertTrue(shown, shown.contains("You: When do I harvest wheat?"));
        assertTrue(shown, shown.contains("Assistant: About 120 days after planting."));
        assertFalse(shown.contains("not mine"));
    }

    @Test
    public void questionsAreAnsweredReadAloudAndKeptAcrossReopen() throws Exception {
        // Stored before opening so the spinner starts from the app language, Hindi.
        LocaleManager.setLanguage(ctx, "hi");
        ActivityController<AssistanceActivity> c = open();
        AssistanceActivity a = c.get();
        assertEquals("Hindi", ((android.widget.Spinner) a.findViewById(R.id.spinnerLanguage)).getSelectedItem());

        ask(a, "wheat stages");
        String first = conversation(a);
        assertTrue(first, first.contains("You: wheat stages"));
        // The expected text is the backend replacement's answer to this question.
        assertTrue(first, first.contains("Assistant: Wheat: about 120 days"));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The spoken text is the full reply, so only its start is compared.
        assertTrue(tts.getLastSpokenText().startsWith("Wheat: about 120 days"));

        ask(a, "How do I treat late blight?");
        String second = conversation(a);
        assertTrue(second, second.contains("You: How do I treat late blight?"));
        // Only the text from the last assistant line is checked, so the earlier wheat reply cannot
        // satisfy the check.
        String reply = second.substring(second.lastIndexOf("Assistant: "));
        assertTrue(reply, reply.toLowerCase().contains("late blight"));
        assertTrue(tts.getLastSpokenText().toLowerCase().contains("late blight"));
        AppTestSupport.settle();
        // settle lets the posted fullScroll run, and a scroll offset above zero shows the view
        // moved down.
        assertTrue(a.findViewById(R.id.scrollView).getScrollY() > 0);

        a.findViewById(R.id.fabMicStop).performClick();
        assertTrue(tts.isStopped());
        // Destroying the screen shuts down the speech engine. The reopened screen can then only
        // get the same text back from DBHelper.
        c.pause().stop().destroy();

        String reopened = conversation(open().get());
        assertEquals(second, reopened);
        // Four rows: two questions and two replies.
        assertEquals(4, new DBHelper(ctx).getMessages(uid).size());
    }

    @Test
    public void emptyMessageIsRefusedAndAFailedCallStoresNoReply() throws Exception {
        AssistanceActivity a = open().get();
        a.findViewById(R.id.btnSend).performClick();
        assertNotNull(((TextView) a.findViewById(R.id.etMessage)).getError());
        // A refused message is not stored.
        assertTrue(new DBHelper(ctx).getMessages(uid).isEmpty());

        SessionManager.clearSession(ctx);   // the backend answers 401
        ask(a, "wheat stages");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Not authenticated"));
        // One row: the question is saved before the call, and the error path stores nothing more.
        assertEquals(1, new DBHelper(ctx).getMessages(uid).size());
    }
}
