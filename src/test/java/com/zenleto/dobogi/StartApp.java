/*
 * Boots the app the way a launcher would, under Robolectric with native graphics. It starts the
 * test backend, resolves the package's launch intent to an activity class and sets it up, then
 * waits until the gv_renqi grid has an adapter. Finally it prints every visible text and draws the
 * decor view into a PNG.
 */
package com.zenleto.dobogi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the program (README): Robolectric launches the manifest's launcher activity against the
 * backend stand-in, prints the text the screen shows and saves it as target/screen.png. Not part
 * of the test run: mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on 127.0.0.1:" + TestBackend.start().getPort());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is attached and laid out before it is read.
        ActivityController<?> controller = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup();
        final View screen = controller.get().getWindow().getDecorView();
        // The grid is filled by background work. Reading the screen before the adapter exists
        // would capture it half loaded, and waitFor fails after ten seconds if it never fills.
        TestBackend.waitFor(() -> ((GridView) screen.findViewById(R.id.gv_renqi)).getAdapter() != null);
        StringBuilder text = new StringBuilder();
        collectText(screen, text);
        System.out.println("--- the screen shows ---\n" + text);
        // The bitmap takes the decor view's laid-out size. A view that was never laid out would
        // have zero width or height, and createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- screenshot: target/screen.png ---");
    }

    private static void collectText(View view, StringBuilder text) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields extend TextView and are collected too. Empty texts are skipped,
        // and each text goes on its own line in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
