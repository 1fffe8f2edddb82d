package com.valbevan.valbevan;

import android.support.v7.widget.RecyclerView;

import com.valbevan.valbevan.ui.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: the replacement server on the sample data, then the app as Android runs it (its
 * Application, then the launcher activity), under Robolectric, which has no entry point outside
 * JUnit. Prints what the screen shows and exits.
 * Run: mvn -B -q test-compile exec:java@start
 */
public class AppMain {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves non-daemon threads behind
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Nested, so Surefire's default excludes keep it out of the tests. */
    public static class Start extends AppTestBase {
        @Test
        public void start() throws Exception {
            serve(new File(System.getProperty("app.data", "stubs/data/menorca.json")));
            MainActivity activity = launch();
            waitFor("the guides", () -> {
                RecyclerView list = activity.findViewById(R.id.rv);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            });
            System.out.println("Servidor: " + server.goazUrl());
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
    }
}
