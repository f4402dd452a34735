/*
 * End-to-end tests of painting a material. A tap opens a confirm dialog, then the storage
 * permission check runs, then BoardActivity opens with the image path and the "Copying" flag.
 * Drawing and saving stores a painting record of type "1" for copied wallpapers or type "2" for
 * illustrations painted on directly. The helpers confirmAndAwaitBoard and drawAndSave come from
 * AppTest.
 */
package com.brineto.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.brineto.material.dao.DatabaseManager;
import com.brineto.material.ui.mime.main.MainActivity;
import com.brineto.material.ui.mime.more.MaterialMoreActivity;
import com.brineto.material.ui.mime.record.PaintingRecordActivity;
import com.razpaper.yidwdx.R;
import com.viterbi.board.ui.draw01.BoardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PaintingTest extends AppTest {
    /**
     * These two permissions are the pair that the denial result below answers, in the same order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static void grant() {
        // Granting at application level makes the app's permission check pass, so no request is
        // made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    private static int records(String type) {
        // The rows are read fresh from the database on each call.
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getPaintingRecordDao().queryByType(type).size();
    }

    // The colour of the saved painting left of its middle stroke (untouched) and on it.
    private static int[] saved(BoardActivity board) {
        Bitmap painting = BitmapFactory.decodeFile(shadowOf(board).getResultIntent().getStringExtra("savePath"));
        return new int[]{painting.getPixel(2, 2), painting.getPixel(painting.getWidth() / 2, painting.getHeight() / 2)};
    }

    /**
     * Sums the red, green and blue differences and ignores alpha. This tolerates the JPEG
     * re-encoding of the saved file: rgb(210,25,40) against rgb(200,30,30) gives 10+5+10=25, which
     * is under 40 and so counts as near.
     */
    private static boolean near(int colour, int expected) {
        return Math.abs(Color.red(colour) - Color.red(expected)) + Math.abs(Color.green(colour) - Color.green(expected))
                + Math.abs(Color.blue(colour) - Color.blue(expected)) < 40;
    }

    @Test
    public void aHomeWallpaperIsCopiedOnACleanCanvasAndListedUnderMyPaintings() {
        grant();
        MainActivity main = startHome();
        tap(page(main, 0), R.id.recycler01, 0);
        Intent board = confirmAndAwaitBoard(main);
        assertTrue(board.getBooleanExtra("Copying", false));
        // The corner of the served wallpaper image is close to rgb(220,60,60).
        assertTrue(near(BitmapFactory.decodeFile(board.getStringExtra("extra_image_path")).getPixel(2, 2), Color.rgb(220, 60, 60)));
        int[] painting = saved(drawAndSave(main, board));
        // When copying, the board saves only the strokes on white, so the untouched corner is
        // white and the middle carries the pen colour rgb(200,30,30).
        assertTrue(near(painting[0], Color.WHITE));
        assertTrue(near(painting[1], Color.rgb(200, 30, 30)));
        assertEquals(1, records("1"));

        // The records link opens the list of type-"1" paintings, which must show the one saved
        // item and hide its empty label.
        page(main, 0).findViewById(R.id.tv_01).performClick();
        Activity list = Robolectric.buildActivity(PaintingRecordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(1, count(page(list), R.id.recycler));
        assertFalse(page(list).findViewById(R.id.tv_empty).isShown());
    }

    @Test
    public void anIllustrationMaterialIsPaintedOnDirectlyAndStoredAsTypeTwo() {
        grant();
        MainActivity main = startHome();
        main.findViewById(R.id.rb_two).performClick();
        await(() -> count(page(main, 1), R.id.recycler03) == 8);
        tap(page(main, 1), R.id.recycler03, 0);
        Intent board = confirmAndAwaitBoard(main);
        // Illustrations are opened without copying, so the strokes go on the image itself and the
        // saved corner keeps the image's own colour.
        assertFalse(board.getBooleanExtra("Copying", true));
        int image = BitmapFactory.decodeFile(board.getStringExtra("extra_image_path")).getPixel(2, 2);
        int[] painting = saved(drawAndSave(main, board));
        assertTrue(near(painting[0], image));
        assertTrue(near(painting[1], Color.rgb(200, 30, 30)));
        assertEquals(1, records("2"));
        assertEquals(0, records("1"));
    }

    @Test
    public void theMorePageTakesCopyingAndRecordTypeFromItsTitle() {
        grant();
        startHome();
        String[] titles = {"今日上线", "热门推荐"};
        for (int i = 0; i < titles.length; i++) {
            Activity more = Robolectric.buildActivity(MaterialMoreActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MaterialMoreActivity.class).putExtra("type", titles[i])).setup().get();
            tap(page(more), R.id.recycler, 0);
            Intent board = confirmAndAwaitBoard(more);
            // The title "今日上线" opens the board with copying and "热门推荐" opens it without. Each
            // saves one painting, so there is one record of each type.
            assertEquals(i == 0, board.getBooleanExtra("Copying", false));
            drawAndSave(more, board);
        }
        assertEquals(1, records("1"));
        assertEquals(1, records("2"));
    }

    @Test
    public void cancelDenialAndBackStoreNothing() {
        MainActivity main = startHome();
        tap(page(main, 0), R.id.recycler01, 0);
        // The negative button closes the dialog without asking for any permission.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(main).getLastRequestedPermission());

        tap(page(main, 0), R.id.recycler01, 0);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The fake result reuses the request code of the real request, so the activity treats it
        // as the answer to its own request.
        int request = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(request, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The test takes off the request intent that was started for a result, then idles the main
        // looper. After that, nothing else may be started for a result, so a denial neither opens
        // the board nor asks again.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).peekNextStartedActivityForResult());

        grant();
        tap(page(main, 0), R.id.recycler01, 0);
        Intent intent = confirmAndAwaitBoard(main);
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class, intent).setup().get();
        board.onBackPressed();
        assertTrue(board.isFinishing());
        // This hands the board's cancelled result back to MainActivity as if the board had
        // returned it. No record may be stored.
        shadowOf(main).receiveResult(intent, shadowOf(board).getResultCode(), shadowOf(board).getResultIntent());
        assertEquals(0, records("1"));
    }
}
