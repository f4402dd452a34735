/*
 * Drives the tabs one after another. After each click, about a second of sleeps and main-looper
 * idles lets network and image loading finish. Then it renders the window into a bitmap and walks
 * the page's view tree with describe, which appends one indented line for each visible banner,
 * list or text it finds. The text is collected in a shared StringBuilder that is both written to a
 * file and printed.
 */
package com.brineto.material;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brineto.material.ui.mime.main.MainActivity;
import com.razpaper.yidwdx.R;
import com.youth.banner.Banner;

import org.junit.Test;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

// The start command (README): the app against the content server stand-in, each tab tapped in
// turn and left as target/start/tab_N.png, with what it lists in target/start/tabs.txt.
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Path dir = Files.createDirectories(Paths.get("target/start"));
        StringBuilder out = new StringBuilder();
        MainActivity main = startHome();
        int[] tabs = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_my};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The loop makes 100 rounds of 10 ms of real time, so background threads can post
            // their results, and each idle delivers what has been posted so far.
            for (int wait = 0; wait < 100; wait++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View decor = main.getWindow().getDecorView();
            // Skipping drawable state animations makes the shot show each view's final state.
            decor.jumpDrawablesToCurrentState();
            // Bitmap.createBitmap throws IllegalArgumentException if the window has not been laid
            // out to a nonzero size.
            Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(shot));
            // The files are numbered from 1, tab_1.png to tab_4.png.
            try (FileOutputStream png = new FileOutputStream(dir.resolve("tab_" + (i + 1) + ".png").toFile())) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            out.append("Tab ").append(((TextView) main.findViewById(tabs[i])).getText()).append(":\n");
            describe(page(main, i), "  ", out);
        }
        Files.write(dir.resolve("tabs.txt"), out.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(out);
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Banner) {
            // A banner is reported only by its count of real pages, and its children are not
            // walked.
            out.append(indent).append("banner: ").append(((Banner) view).getRealCount()).append(" wallpapers\n");
            return;
        } else if (view instanceof RecyclerView) {
            // A list is named by its id's resource entry name, which assumes the view has an id.
            // Its child item views are then walked two spaces deeper, so recycler01 at "  " prints
            // "  recycler01: 8 items" and its item texts at four spaces.
            out.append(indent).append(view.getResources().getResourceEntryName(view.getId())).append(": ")
                    .append(((RecyclerView) view).getAdapter().getItemCount()).append(" items\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Only non-empty text is listed, and switches and radio buttons also get [on] or
            // [off].
            out.append(indent).append(((TextView) view).getText())
                    .append(view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : "").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + (view instanceof RecyclerView ? "  " : ""), out);
            }
        }
    }
}
