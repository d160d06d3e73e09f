/*
 * Runs the app from a main method instead of the test suite. main starts both loopback servers and
 * publishes their base URLs as system properties. It then runs App under JUnit with Robolectric,
 * prints any failure traces, stops the servers and exits. App.run launches StartActivity and
 * repeats a loop: it prints the current screen's visible texts, advances the main looper three
 * seconds, and builds the activity that screen started next from its intent. The loop ends when
 * nothing was started or after ten screens.
 */
package com.prilania.houserent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilania.houserent.modules.login.StartActivity;
import com.prilania.stubs.CollectServer;
import com.prilania.stubs.RentApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Starts the app as Android does, StartActivity in BaseApplication under Robolectric, against the
 * two server stand-ins on the loopback, follows the screens it opens by itself and prints each one
 * with its texts.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        RentApiServer api = new RentApiServer();
        CollectServer collect = new CollectServer();
        // These are the same property names TestApp sets. They are set before runClasses, so the
        // app run inside it gets these servers' URLs.
        System.setProperty("houserent.api.base", api.baseUrl());
        System.setProperty("cysdk.collect.url", collect.baseUrl());
        Result result = JUnitCore.runClasses(App.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        api.stop();
        collect.stop();
        // The exit status is 0 only when the run had no failures, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class App {
        @Test
        public void run() {
            Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            // The cap of ten screens ends the walk even if screens keep starting one another.
            for (int i = 0; activity != null && i < 10; i++) {
                print(activity);
                // Three seconds of looper time is longer than the 2000 ms StartFlowTest advances
                // before the start screen routes, so delayed starts happen within one step.
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                // Building the next activity from the recorded intent gives it the extras its
                // caller put there.
                activity = next == null ? null : Robolectric.buildActivity(activityClass(next), next).setup().get();
            }
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityClass(Intent intent) {
            try {
                // The class comes from the intent's component name; a name that cannot be loaded
                // ends the run with IllegalStateException.
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void print(Activity activity) {
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("Screen: " + activity.getClass().getSimpleName() + texts);
        }

        private static void collect(View view, StringBuilder texts) {
            // A view that is not VISIBLE is skipped together with its whole subtree, so hidden
            // texts are never printed.
            if (view.getVisibility() != View.VISIBLE) return;
            // Non-empty texts are appended depth first, so a screen prints as, for example,
            // "Screen: LoginActivity | first | second".
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.append(" | ").append(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
