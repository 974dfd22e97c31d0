/*
 * Covers the first start of MainActivity while the privacy flag is still unset, so Hawk.get falls
 * back to its default of true. The privacy dialog appears before any module. Agreeing stores false
 * and lets the modules load; disagreeing finishes the activity. The agreeing test also draws the
 * window into target/screen.png, and native graphics mode lets that drawing produce real pixels.
 */
package com.dorronor.waimai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.dorronor.common.dialog.PrivacyProtocolDialog;
import com.dorronor.waimai.R;
import com.dorronor.waimai.TestBackend;
import com.dorronor.waimai.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job: the start. MainActivity (the launcher) shows the home page; on first run the privacy
 * dialog comes first: agreeing loads the modules, disagreeing closes the app (HomePageTest covers
 * later starts). Also the README's start command: it writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStartTest {

    @Test
    public void firstStartAsksPrivacyThenShowsTheHomeModules() throws Exception {
        TestBackend.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyProtocolDialog);
        Dialog privacy = ShadowDialog.getLatestDialog();
        ViewGroup modules = activity.findViewById(R.id.llModule);
        // No module is built while the dialog waits for an answer.
        assertEquals(0, modules.getChildCount());

        privacy.findViewById(R.id.tv_agree).performClick();
        // Agreeing stores false, which is what later starts read to skip the dialog.
        assertFalse(Hawk.get("showPrivacyProtocol", true));
        TestBackend.waitFor(() -> modules.getChildCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        assertNotNull(activity.findViewById(R.id.rl_search_box));

        // Draws the whole decor view, which is sized by the earlier setup, into an ARGB bitmap of
        // the same size.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so the file lands in target under the working directory of the
        // test run.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
        // A file with content shows that the drawing and the compression both produced output.
        assertTrue(png.length() > 0);
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        TestBackend.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyProtocolDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        // Disagreeing finishes the launcher activity, which closes the app.
        assertTrue(activity.isFinishing());
    }
}
