/*
 * Finds the launcher activity through the package manager's launch intent and builds it with
 * Robolectric's setup, which runs create, start and resume. It then prints the shown sound name
 * and the three button labels to standard output. It has no assertions, so it fails only by an
 * exception, such as a null launch intent or a missing view.
 */
package com.zaldarel.alarmringtones;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would, with Robolectric as the host, and prints what the screen
 * shows. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so the run follows whichever
        // activity the manifest names.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println(((TextView) activity.findViewById(R.id.soundText)).getText());
        // Labels are printed in brackets to set them apart from the sound name.
        for (int id : new int[] {R.id.moreAppsBtn, R.id.loopBtn, R.id.ringtoneBtn}) {
            System.out.println("[" + ((Button) activity.findViewById(id)).getText() + "]");
        }
    }
}
