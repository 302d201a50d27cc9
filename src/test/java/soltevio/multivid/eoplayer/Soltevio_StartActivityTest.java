package soltevio.multivid.eoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Soltevio_StartActivityTest {

    /** The app's start: the manifest's launcher shows Start, and Start opens the main screen. */
    @Test
    public void launcherStartOpensMainScreen() throws Exception {
        Activity start = TestApp.launch();
        assertEquals(Soltevio_StartActivity.class, start.getClass());
        assertNotNull(start.findViewById(R.id.adViewContainer));
        assertNotNull(start.findViewById(R.id.native_ad_container));

        // Laid out at a phone's size, the empty banner leaves Start inside the window at its full size.
        TestApp.settle();
        ImageView button = start.findViewById(R.id.start);
        View window = start.getWindow().getDecorView();
        int[] at = new int[2];
        button.getLocationInWindow(at);
        assertEquals(button.getDrawable().getIntrinsicHeight(), button.getHeight());
        assertTrue(at[1] >= 0 && at[1] + button.getHeight() <= window.getHeight());

        button.performClick();

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Soltevio_MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = TestApp.open(next);
        assertNotNull(main.findViewById(R.id.videoView1));
    }
}
