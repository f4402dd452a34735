/*
 * Robolectric tests of MainActivity's home page, run through the AppTest helpers and the content
 * server held in `server`. They check that a first start fills the lists and the database and that
 * a start with the server stopped shows the same list without any toast. They also check that
 * tapping a material changes the cover, and that the section labels start their activities with
 * the expected "type" extras. The last two tests cover failed responses and failed downloads, and
 * leaving MainActivity while its requests are still pending.
 */
package com.brineto.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brineto.material.dao.DatabaseManager;
import com.brineto.material.ui.mime.main.MainActivity;
import com.brineto.material.ui.mime.more.MaterialMoreActivity;
import com.brineto.material.ui.mime.record.PaintingRecordActivity;
import com.razpaper.yidwdx.R;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTest {

    @Test
    public void firstStartStoresTheServersListsLaterStartsReadTheDatabase() {
        MainActivity main = startHome();
        assertEquals(8, count(page(main, 0), R.id.recycler01));
        DatabaseManager db = DatabaseManager.getInstance(main);
        // Both counts come from the first start, which stores 32 wallpapers under this type and 10
        // painting wallpapers.
        assertEquals(32, db.getWallpaperDao().countByType("最新静态壁纸"));
        assertEquals(10, db.getPaintingWallpaperDao().count());

        // With the server stopped, any new fetch would fail, so the second start can only show 8
        // items if it reads what the first start stored. The unchanged count of 10 shows that the
        // second start adds no duplicate rows.
        server.stop();
        MainActivity again = startHome();
        assertEquals(8, count(page(again, 0), R.id.recycler01));
        assertEquals(10, db.getPaintingWallpaperDao().count());
        // Null means no toast was shown at any point, so neither start reported an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMaterialTapPutsItOnTheCoverAndTheSectionsOpenTheirPages() {
        MainActivity main = startHome();
        View home = page(main, 0);
        ImageView cover = home.findViewById(R.id.iv_cover);
        await(() -> cover.getDrawable() != null);
        // The pixel at (1,1) serves as a fingerprint of the image that is showing, and it reads 0
        // while the view has no drawable.
        int first = colour(cover);
        RecyclerView materials = home.findViewById(R.id.recycler02);
        // The scan starts at child 1 and stops at the first material whose fingerprint differs
        // from the cover, so that the wait below can only pass if the click really changed the
        // cover.
        int other = 1;
        for (; colour((ImageView) materials.getChildAt(other)) == first; other++) {
        }
        int chosen = colour((ImageView) materials.getChildAt(other));
        materials.getChildAt(other).performClick();
        await(() -> colour(cover) == chosen);

        home.findViewById(R.id.tv_01).performClick();
        Intent records = shadowOf(main).getNextStartedActivity();
        assertEquals(PaintingRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("1", records.getStringExtra("type"));
        int[] sections = {R.id.tv_02, R.id.tv_03, R.id.tv_04};
        String[] titles = {"大家都在画", "今日上线", "更多素材"};
        // Each getNextStartedActivity call takes the intent off the queue, so each pass sees only
        // the intent started by its own click.
        for (int i = 0; i < sections.length; i++) {
            home.findViewById(sections[i]).performClick();
            Intent more = shadowOf(main).getNextStartedActivity();
            assertEquals(MaterialMoreActivity.class.getName(), more.getComponent().getClassName());
            assertEquals(titles[i], more.getStringExtra("type"));
        }
    }

    private static int colour(ImageView view) {
        // The cast expects a BitmapDrawable, and any other kind of drawable throws
        // ClassCastException.
        return view.getDrawable() == null ? 0 : ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void anUnknownIdShowsTheServersMessageAndAFailedDownloadItsError() throws Exception {
        // The new server serves only a temporary folder that holds moban/new_wallpaper_data.json.
        // Every other request, including the painting list and the image downloads, therefore
        // finds no file.
        server.stop();
        Path data = Files.createTempDirectory("data");
        Files.createDirectories(data.resolve("moban"));
        Files.copy(new File("stubs/data/moban/new_wallpaper_data.json").toPath(), data.resolve("moban/new_wallpaper_data.json"));
        server = serve(data.toFile());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for this exact toast text. Right after it, the painting wallpaper table
        // must still be empty.
        await(() -> "没有找到数据 MKMYDCEQ982651324405657600".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, DatabaseManager.getInstance(main).getPaintingWallpaperDao().count());

        // The home list still fills with its 8 items from the one JSON file that is served.
        await(() -> count(page(main, 0), R.id.recycler01) == 8);
        // Granting both storage permissions up front lets the tap go straight to the download,
        // with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(page(main, 0), R.id.recycler01, 0);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("404"));
        // A failed download must not open the drawing board.
        assertTrue(shadowOf(main).peekNextStartedActivityForResult() == null);
    }

    @Test
    public void leavingBeforeTheMaterialsLoadDropsThem() {
        startHome();
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver to a disposed observer would reach this handler, so
        // the list ends up holding any that occur.
        RxJavaPlugins.setErrorHandler(errors::add);
        List<Runnable> held = new ArrayList<>();
        // The io scheduler is swapped for one that only queues its tasks, so the activity's
        // requests can run only after it has been destroyed.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.pause().stop().destroy();
        // The loop uses an index because running a task may queue more tasks, and an index loop
        // also runs the ones appended during the loop.
        for (int i = 0; i < held.size(); i++) {
            held.get(i).run();
        }
        // Idling the main looper delivers results that were posted to the main thread, which now
        // target the destroyed activity.
        shadowOf(Looper.getMainLooper()).idle();
        // The hooks are reset before the assertion, so a failing test still restores the default
        // schedulers for the tests that follow.
        RxJavaPlugins.reset();
        assertEquals(List.of(), errors);
    }
}
