package com.dalvonex.livescoreline;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.dalvonex.livescoreline.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: opens the launcher against the running database server, prints what the
 * screen shows once the data has loaded, then after each step of -Dsteps (';' between steps: a
 * text to tap, "#name" to tap the view with that id, "name=text" to type into the field with that id, or
 * "back"), and saves the last
 * screen as target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        // The app prints its caught errors; they go to target/app-errors.log, not between the screens.
        System.setErr(new PrintStream(new FileOutputStream("target/app-errors.log"), true));
        Screen screen = new Screen();
        screen.start(MainActivity.class, null);
        show(screen, "launcher");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.equals("back")) {
                screen.back();
            } else if (step.contains("=")) {
                ((TextView) view(screen, step.substring(0, step.indexOf('=')))).setText(step.substring(step.indexOf('=') + 1));
            } else if (step.startsWith("#")) {
                view(screen, step.substring(1)).performClick();
                screen.follow();
            } else if (!step.isEmpty()) {
                screen.tap(step);
            } else {
                continue;
            }
            show(screen, step);
        }
        View root = screen.top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * The view with that id name on the open dialog, else on the top activity.
     */
    private static View view(Screen screen, String idName) {
        Activity activity = screen.top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    private static void show(Screen screen, String step) {
        Screen.waitFor(() -> false, Double.parseDouble(System.getProperty("wait", "4")));
        System.out.println("== " + step + ": " + screen.top().getClass().getSimpleName());
        System.out.print(screen.text());
    }
}
