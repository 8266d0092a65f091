package com.sytevo.sytevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the stand-in API server, launches the app the way Android does
 * (the manifest's application and content providers, then its launcher activity, or -Dstart.activity
 * with -Dstart.extras), follows the activities it starts, and runs the services it starts, until it settles, then prints that screen's activity and visible
 * texts and saves a PNG of it in target/start/, and the same of a dialog open over it. Not run by `mvn test` (its name matches no test
 * pattern): `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * After the test this rule waits for every API call still in flight and runs its reply, so no
     * reply lands once the test is over.
     */
    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    @Test
    public void start() throws Exception {
        TestServer.start();
        startProviders();
        Activity activity = launch(firstIntent());
        long quietSince = System.currentTimeMillis();
        // The limit defaults to 20 s; -Dstart.seconds=60 makes it 60000 ms after the first launch.
        long deadline = quietSince + Long.getLong("start.seconds", 20) * 1000;
        // Each launched activity or service restarts the 3 s quiet window. An activity opened at 5
        // s therefore keeps the loop going to at least 8 s, unless the limit comes first.
        while (System.currentTimeMillis() - quietSince < 3000 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component names no class of this app, so it is printed and not
            // launched.
            if (next != null && next.getComponent() == null) {
                System.out.println("Asks another app: " + next); // not this app's screen
            } else if (next != null) {
                activity = launch(next);
                quietSince = System.currentTimeMillis();
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                System.out.println("Runs " + service.getComponent().getClassName());
                // Each started service is built fresh and given one start command, with flags 0
                // and start id 1.
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
                quietSince = System.currentTimeMillis();
            }
            // The pause lets replies from network threads reach the main looper before the next
            // idle.
            Thread.sleep(100);
        }
        // One last idle runs the replies posted during the final pause, so the screen is printed
        // as it settled.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        writePng(root, activity.getClass().getSimpleName());
        // Robolectric keeps the most recently created dialog, which may already be dismissed;
        // hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            printTexts(dialog.getWindow().getDecorView());
            writePng(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
        }
    }

    /** As Android does when the app starts: the content providers that the manifest declares are created (Robolectric doesn't, robolectric#8461). */
    public static void startProviders() throws Exception {
        // Reads the providers the manifest declares from the package info, and creates each one
        // with its ProviderInfo, as at app start.
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * The bitmap takes the view's laid-out size, and native graphics mode makes the drawing real
     * pixels.
     */
    private static void writePng(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it lands under target/start in the directory the build runs
        // from; mkdirs creates that folder if needed.
        File png = new File("target/start/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Android ignores the quality argument for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    /** The launcher's MAIN intent, or -Dstart.activity=class with -Dstart.extras=name=value,name:int=1,name:boolean=true */
    private static Intent firstIntent() throws ClassNotFoundException {
        // With no start.activity property the name is empty, and the launcher intent is used.
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher starts the app in a new task, so the same flag is added here.
            return launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        // Each comma-separated entry needs an '='. For example id=5,count:int=3,push:boolean=true
        // gives a string "5", an int 3 and a boolean true. A value can't hold a comma.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.isEmpty()) {
                continue;
            }
            String key = extra.substring(0, extra.indexOf('='));
            String value = extra.substring(extra.indexOf('=') + 1);
            if (key.endsWith(":int")) {
                // 4 and 8 are the lengths of ":int" and ":boolean", which are cut off to leave the
                // extra's name.
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":boolean")) {
                intent.putExtra(key.substring(0, key.length() - 8), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component. setup() takes the activity through create, start, resume
        // and onto the screen, as Android would.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Opens " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown also checks the ancestors, so a hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, so only visible words get printed.
            if (text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            // Walks the children depth first in layout order, so texts print top to bottom as the
            // tree is laid out.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
