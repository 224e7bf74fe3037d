/*
 * The launcher activity is found through the package manager's launch intent rather than by a
 * named class, then driven to resumed. MainLooper.idleUntil runs posted results until the wait
 * condition holds. The report reads each attached menu card's title, the slider's page count and
 * the visible text of every added dialog, found by walking its view tree. Finally the decor view
 * is drawn into a bitmap. The NATIVE graphics mode is what makes that drawing produce real pixels.
 */
package com.obrerio.melamchikrishi;

import static com.obrerio.melamchikrishi.MainLooper.idleUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start on this machine, not a test (start.sh runs it): launches the launcher activity
 * under Robolectric against the API at cds.base_url, waits up to 20 s for the menu and the slider
 * or the error dialog, prints what the screen shows and writes it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is the intent a tap on the launcher icon would send. It is null when the manifest
        // declares no launcher activity, and then the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the layout is inflated and
        // measured before the views are looked up. The cast fails unless the launcher is an
        // AppCompatActivity, which getSupportFragmentManager below needs.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView menu = activity.findViewById(R.id.rvMenu);
        ViewPager2 slider = activity.findViewById(R.id.pv2Slider);
        // && binds tighter than ||, so the wait ends when both adapters are set or the ServerError
        // dialog is added. The boolean result is ignored: after 20 s the report still runs on
        // whatever has arrived.
        idleUntil(() -> menu.getAdapter() != null && slider.getAdapter() != null
                || activity.getSupportFragmentManager().findFragmentByTag("ServerError") != null, 20_000);

        List<String> titles = new ArrayList<>();
        // Only attached children are read. A RecyclerView lays out just the cards on screen, so a
        // long menu prints only its visible titles.
        for (int i = 0; i < menu.getChildCount(); i++)
            titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        System.out.println("Menu: " + String.join(" | ", titles));
        // A null adapter, after a timeout or an error, prints 0 pages.
        System.out.println("Slider pages: " + (slider.getAdapter() == null ? 0 : slider.getAdapter().getItemCount()));
        for (String dialog : dialogTexts(activity))
            System.out.println("Dialog: " + dialog);

        View screen = activity.getWindow().getDecorView();
        // The decor view has its size from the layout done in setup. A width or height of 0 would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream does not create the
        // target folder, so it must already exist.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /**
     * Returns one joined string per added DialogFragment that has a view. Other fragments are
     * skipped.
     */
    private static List<String> dialogTexts(AppCompatActivity activity) {
        List<String> dialogs = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                List<String> texts = new ArrayList<>();
                collectTexts(fragment.getView(), texts);
                dialogs.add(String.join(" | ", texts));
            }
        return dialogs;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view is skipped together with everything under it, so a dialog's hidden
        // Retry button is not printed. Buttons are TextViews, so visible button labels are
        // collected too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
