/*
 * Browses the illustration and wallpaper tabs and the more page against the served data. It checks
 * list sizes and that each tap starts the expected screen with the expected extra. Each test
 * starts home through AppTest.startHome and then clicks tabs, entries or cells. next takes the
 * activity that a click started and checks its class, and the details and category screens are
 * then built from those intents to check what they show.
 */
package com.brineto.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brineto.material.dao.DatabaseManager;
import com.brineto.material.entitys.WallpaperEntity;
import com.brineto.material.ui.mime.main.MainActivity;
import com.brineto.material.ui.mime.more.MaterialMoreActivity;
import com.brineto.material.ui.mime.more.WallpaperClassesActivity;
import com.brineto.material.ui.mime.record.PaintingRecordActivity;
import com.brineto.material.ui.mime.wallpaperDetails.WallpaperDetailsActivity;
import com.razpaper.yidwdx.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class BrowsingTest extends AppTest {

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check starts in
     * order. If nothing was started, the null makes intent.getComponent throw and the test fails.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theIllustrationTabShowsCountedWallpapersAndMaterials() {
        MainActivity main = startHome();
        main.findViewById(R.id.rb_two).performClick();
        View tab = page(main, 1);
        // Both illustration lists must fill to 8 before the counts are read.
        await(() -> count(tab, R.id.recycler01) == 8 && count(tab, R.id.recycler03) == 8);
        RecyclerView wallpapers = tab.findViewById(R.id.recycler01);
        // Reads the first cell's label, strips 人在画 and parses the rest, e.g. 5230人在画 gives 5230.
        int shown = Integer.parseInt(((TextView) wallpapers.getChildAt(0).findViewById(R.id.tv_count)).getText().toString().replace("人在画", ""));
        // Accepts any shown count from 1300 up to 11299.
        assertTrue(shown >= 1300 && shown < 11300);

        tab.findViewById(R.id.tv_01).performClick();
        // tv_01 must open the painting records with type "2". The next two clicks assert the type
        // extra that tv_02 and tv_04 give the more page.
        assertEquals("2", next(main, PaintingRecordActivity.class).getStringExtra("type"));
        tab.findViewById(R.id.tv_02).performClick();
        assertEquals("热门推荐", next(main, MaterialMoreActivity.class).getStringExtra("type"));
        tab.findViewById(R.id.tv_04).performClick();
        assertEquals("线稿模板", next(main, MaterialMoreActivity.class).getStringExtra("type"));
    }

    @Test
    public void theWallpaperTabOpensDetailsCategoriesAndMore() {
        MainActivity main = startHome();
        main.findViewById(R.id.rb_three).performClick();
        View tab = page(main, 2);
        // Waits for all 24 wallpapers to arrive; the categories and banner slides are checked
        // after that.
        await(() -> count(tab, R.id.recycler03) == 24);
        assertEquals(4, count(tab, R.id.recycler01));
        Banner banner = tab.findViewById(R.id.banner);
        // getRealCount leaves out the extra pages the banner adds for looping and gives the 6 data
        // slides.
        assertEquals(6, banner.getRealCount());

        // The banner's ViewPager2 keeps its pages in an inner RecyclerView at child 0, and
        // getCurrentItem gives the slide now shown.
        RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
        slides.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        // The first 最新静态壁纸 row in the database must be the one the shown slide opens, matched by
        // id.
        WallpaperEntity first = DatabaseManager.getInstance(main).getWallpaperDao().queryByType("最新静态壁纸", 1).get(0);
        Intent details = next(main, WallpaperDetailsActivity.class);
        assertEquals(first.id, ((WallpaperEntity) details.getSerializableExtra("wallpaper")).id);
        ImageView large = Robolectric.buildActivity(WallpaperDetailsActivity.class, details).setup().get().findViewById(R.id.iv);
        // Waits until Glide has delivered a bitmap into the large image.
        await(() -> large.getDrawable() instanceof BitmapDrawable);

        // Taps the second category cell and reads the category it passes on.
        tap(tab, R.id.recycler01, 1);
        Intent category = next(main, WallpaperClassesActivity.class);
        String classes = category.getStringExtra("classes");
        Activity list = Robolectric.buildActivity(WallpaperClassesActivity.class, category).setup().get();
        // The map gives each category's expected grid size, e.g. 风景系列 must list 6 cells. A
        // category not in the map makes get return null, and the int cast then throws.
        assertEquals((int) Map.of("插画系列", 20, "风景系列", 6, "动漫系列", 4, "简约系列", 2).get(classes), count(page(list), R.id.recycler));
        tap(page(list), R.id.recycler, 0);
        // The details opened from the category grid must belong to that same category.
        assertEquals(classes, ((WallpaperEntity) next(list, WallpaperDetailsActivity.class).getSerializableExtra("wallpaper")).getClasses());

        // A cell in the wallpaper list opens details, and tv_04 opens the more page with type
        // 更多壁纸.
        tap(tab, R.id.recycler03, 0);
        next(main, WallpaperDetailsActivity.class);
        tab.findViewById(R.id.tv_04).performClick();
        assertEquals("更多壁纸", next(main, MaterialMoreActivity.class).getStringExtra("type"));
    }

    @Test
    public void theMorePageListsWhatItsTitleChooses() {
        startHome();
        // titles[i] pairs with sizes[i]: 更多壁纸 lists 32, 今日上线 lists 10 and 热门推荐 lists 35.
        String[] titles = {"更多壁纸", "今日上线", "热门推荐"};
        int[] sizes = {32, 10, 35};
        for (int i = 0; i < titles.length; i++) {
            // Each more page is built directly from an intent carrying only the type extra.
            Activity more = Robolectric.buildActivity(MaterialMoreActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MaterialMoreActivity.class).putExtra("type", titles[i])).setup().get();
            // The title serves as the failure message, so a failure names the page that had the
            // wrong count.
            assertEquals(titles[i], sizes[i], count(page(more), R.id.recycler));
            // Only the 更多壁纸 page is tapped, to check that its cells open the details screen.
            if (i == 0) {
                tap(page(more), R.id.recycler, 0);
                next(more, WallpaperDetailsActivity.class);
            }
        }
    }
}
