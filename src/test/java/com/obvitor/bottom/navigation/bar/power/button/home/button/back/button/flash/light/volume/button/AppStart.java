package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in Robolectric as Android does and prints the screen it arrives at:
 * mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Not named *Test, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void startAndShowMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== Quick Buttons in Robolectric, Android SDK " + Build.VERSION.SDK_INT + " ==");
        System.out.println("Application: " + app.getClass().getSimpleName());

        // The host's part: the user has switched the accessibility service on, and Android has
        // connected it.
        AndroidHost.enableNavigationService(app);
        NavigationService service = Robolectric.buildService(NavigationService.class).create().get();
        service.onServiceConnected();
        System.out.println("Host: accessibility service enabled in settings, NavigationService connected");
        AndroidHost.installPlayStore(app);
        System.out.println("Host: Play Store with its billing service installed");

        // The launcher activity from the manifest, then every screen it moves on to.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int step = 0; intent != null && step < 5; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Screen: " + type.getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The next screen of the app; a request to Android itself is only named.
            intent = null;
            for (Intent started : AndroidHost.takeStartedActivities(app)) {
                if (started.getComponent() != null) {
                    intent = started;
                } else {
                    System.out.println("  asks Android: " + started.getAction());
                }
            }
        }

        // Android hands the screen's commands to the running service.
        List<String> commands = new ArrayList<>();
        for (Intent command : AndroidHost.takeServiceIntents(app)) {
            commands.add(command.getStringExtra("QUICK_BUTTONS_REQUEST"));
            service.onStartCommand(command, 0, 1);
        }
        System.out.println("Commands to NavigationService: " + String.join(", ", commands));

        System.out.println(screen.getClass().getSimpleName() + " shows:");
        print(screen.findViewById(android.R.id.content), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = describe(view);
        if (line != null) {
            System.out.println(indent + line);
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    /** One line for a view a person sees or uses; null for a plain container without an id. */
    private static String describe(View view) {
        String id = view.getId() > 0 && view.getId() != android.R.id.content
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String kind = view.getClass().getSimpleName() + id;
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            return kind + " \"" + button.getText() + "\" " + (button.isChecked() ? "[on]" : "[off]");
        }
        if (view instanceof TextView) {
            return kind + " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof SeekBar) {
            SeekBar bar = (SeekBar) view;
            return kind + " " + bar.getProgress() + "/" + bar.getMax();
        }
        if (view instanceof ImageView) {
            CharSequence description = view.getContentDescription();
            return kind + (description != null ? " (" + description + ")" : "");
        }
        if (!id.isEmpty()) {
            return kind + (view.isSelected() ? " [selected]" : "");
        }
        return null;
    }
}
