/*
 * Shared base for the app's Robolectric tests. Before each test it starts a ContentServer over
 * stubs/data, points the JVM's HTTP proxy at it, and clears DatabaseManager's singleton so a new
 * database is built. After each test it stops the server and tears down Glide. The static helpers
 * drive the UI: startHome builds MainActivity and runs the main looper until the home lists fill;
 * page, count and tap reach screens, lists and cells; and the dialog and board helpers step
 * through a draw-and-save flow.
 */
package com.brineto.material;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brineto.material.dao.DatabaseManager;
import com.brineto.material.ui.mime.main.MainActivity;
import com.razpaper.yidwdx.R;
import com.viterbi.board.ui.draw01.BoardActivity;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

// Each test gets a fresh database and the content server stand-in as the app's HTTP proxy.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set in startServer and stopped in stopServer. Subclasses may read it during a test.
     */
    protected ContentServer server;

    @Before
    public void startServer() throws Exception {
        // A relative path, so tests must run with the module directory as the working directory.
        server = serve(new File("stubs/data"));
        // Reflection reaches the private singleton. Setting it to null makes the next getInstance
        // build a new Room database rather than reuse one left over from an earlier test.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
        // Glide.tearDown drops Glide's singleton so that the next test starts with new request
        // state.
        Glide.tearDown();
    }

    protected static ContentServer serve(File data) throws Exception {
        ContentServer server = new ContentServer(data);
        // These system properties apply to the whole JVM, so HTTP requests that honor them go to
        // the server on the loopback address instead of the network.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    // Network, database and Glide results arrive on the main looper: run it until the condition holds.
    public static void await(BooleanSupplier condition) {
        // The condition is checked first, so a condition that already holds returns without
        // sleeping. Otherwise each round sleeps 10 ms and then idles the main looper. The assert
        // fails when i reaches 1000, that is, after about 10 seconds of sleep.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 1000);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep becomes a test failure rather than being ignored.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The view of a tab's page, or of an activity's content.
    public static View page(MainActivity main, int position) {
        // Relies on the pager's fragments being tagged f followed by the position. A page that has
        // not been created yet returns null, and getView then throws.
        return main.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }

    public static ViewGroup page(Activity activity) {
        // The content frame holds the inflated layout, so a search by id from here covers the
        // whole screen.
        return activity.findViewById(android.R.id.content);
    }

    public static int count(View root, int recyclerId) {
        RecyclerView recycler = root.findViewById(recyclerId);
        // Counts adapter items, not laid-out rows, so cells scrolled off screen still count.
        return recycler.getAdapter().getItemCount();
    }

    public static void tap(View root, int recyclerId, int position) {
        RecyclerView recycler = root.findViewById(recyclerId);
        // Waits until the cell is bound and laid out, because a holder exists only for a cell that
        // is currently shown.
        await(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // Starts the app and waits until the home tab has shown what the server gives.
    public static MainActivity startHome() {
        // setup takes the activity through create, start and resume. The wait expects 20 items in
        // recycler03 and 8 in recycler02 on the first tab, which is what stubs/data serves.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> count(page(main, 0), R.id.recycler03) == 20 && count(page(main, 0), R.id.recycler02) == 8);
        return main;
    }

    /**
     * Clicks a button of the most recent AlertDialog, e.g. DialogInterface.BUTTON_POSITIVE, then
     * idles the looper so that the click handler runs.
     */
    protected static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Confirms the latest dialog and waits for the board to be asked for.
    protected static Intent confirmAndAwaitBoard(Activity host) {
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // A one-element array lets the lambda record the intent, since it can only write through a
        // captured reference. peekNextStartedActivityForResult is checked first because
        // getNextStartedActivityForResult removes the entry, so removal happens only once an entry
        // is there.
        Intent[] board = new Intent[1];
        await(() -> (board[0] = shadowOf(host).peekNextStartedActivityForResult() == null ? null
                : shadowOf(host).getNextStartedActivityForResult().intent) != null);
        return board[0];
    }

    // Draws a stroke across the board, saves, and hands its result back to the host.
    protected static BoardActivity drawAndSave(Activity host, Intent boardIntent) {
        // Builds the board from the intent the host asked for, so the board receives the same
        // extras.
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class, boardIntent).setup().get();
        // The board's root group is expected to have the save control at child 0 and the drawing
        // view at child 1.
        ViewGroup page = (ViewGroup) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
        View canvas = page.getChildAt(1);
        // A press at the left edge, halfway down, then a move to the right edge at the same height
        // draws one horizontal stroke across the canvas.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, canvas.getHeight() / 2f, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, canvas.getWidth(), canvas.getHeight() / 2f, 0));
        // Clicking child 0 is taken as saving. The board's result code and intent are then read
        // back.
        page.getChildAt(0).performClick();
        // The two activities are built separately, so the board's result is handed to the host by
        // hand through receiveResult.
        shadowOf(host).receiveResult(boardIntent, shadowOf(board).getResultCode(), shadowOf(board).getResultIntent());
        return board;
    }
}
