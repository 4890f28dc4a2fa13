package com.brarevex.wg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does: Robolectric creates the manifest's application class, then
 * the launcher intent opens its activity. Every activity the app starts after that is opened in
 * turn while the main looper runs, until nothing new happens for a few simulated seconds. Prints
 * the screen then on top, with its texts and buttons, and saves it as target/start-screen.png.
 *
 * Run: mvn -B -q test -Dtest=StartApp
 * With -Dstart.account=enterprise -Dstart.password=123456 (a sample account of the backend
 * stand-in, stubs/server/data) it logs in on the login page and shows the home page instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Simulated quiet time after the last started activity that counts as settled. */
    private static final Duration SETTLE = Duration.ofSeconds(3);
    private static final Duration STEP = Duration.ofMillis(100);

    @Test
    public void start() throws Exception {
        // The backend stand-in on this machine, with the setting that points the app at it.
        AppDriver app = new AppDriver();
        String account = System.getProperty("start.account");
        Activity activity;
        if (account == null) {
            activity = launch();
        } else {
            app.logIn(account, System.getProperty("start.password", ""));
            app.idle(SETTLE);
            activity = app.top();
        }
        System.out.println();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("on screen: " + activity.getClass().getName());
        describe(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : showingDialogs()) {
            System.out.println("dialog on top: " + dialog.getClass().getName());
            describe(dialog.getWindow().getDecorView(), "  ");
        }
        File png = new File("target/start-screen.png");
        saveScreen(activity, png);
        System.out.println("screen saved: " + png.getAbsolutePath());
    }

    /**
     * Opens the launcher activity of the app's package and follows the activities it starts until
     * the screen settles; returns the activity left on top.
     */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        stack.add(open(intent));
        Duration quiet = Duration.ZERO;
        while (quiet.compareTo(SETTLE) < 0) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            quiet = quiet.plus(STEP);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                stack.add(open(next));
                quiet = Duration.ZERO;
            }
            // Finished activities leave the stack as Android would destroy them.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() && stack.size() > 1) {
                    c.pause().stop().destroy();
                    stack.remove(i);
                }
            }
        }
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    public static List<Dialog> showingDialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    /** Prints each text, field and button under view that shows on the screen. */
    private static void describe(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String kind = view instanceof EditText ? "field"
                    : view instanceof CompoundButton ? "checkbox" + (((CompoundButton) view).isChecked() ? " [x]" : " [ ]")
                    : view instanceof Button || view.isClickable() ? "button" : "text";
            String text = tv.getText().toString();
            String hint = !(view instanceof EditText) || tv.getHint() == null ? "" : tv.getHint().toString();
            if (!text.isEmpty() || !hint.isEmpty() || view.isClickable()) {
                System.out.println(indent + kind + " " + idName(view) + ": \"" + text + "\""
                        + (hint.isEmpty() ? "" : " hint \"" + hint + "\""));
            }
        } else if (view.isClickable() && view.getId() != View.NO_ID) {
            System.out.println(indent + "button " + idName(view) + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    /** Draws the activity's window and, dimmed behind them, the dialogs showing over it. */
    private static void saveScreen(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : showingDialogs()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            int save = canvas.save();
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
