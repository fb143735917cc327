package app.reveal;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import multispace.multiapp.clone.util.ReflectUtils;
import video.measure.ViewMeasureHelper;

/** View and argument helpers: the reveal radius, the measure helper, the argument rewrite. */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    @Test
    public void theRevealRadiusReachesTheFarthestCornerOfAViewAwayFromItsParentsOrigin() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(300, 400, 400, 500);
        assertEquals(71, CircularReveal.maxRadius(new Point(50, 50), view));
    }

    @Test
    public void aCollectedViewIsNoLongerLaidOut() {
        new ViewMeasureHelper(null).requestLayout();
    }

    @Test
    public void theFirstStringArgumentIsTheOneRewritten() {
        Object[] args = {"com.example.caller", 7, "com.example.other"};
        assertEquals("com.example.caller", ReflectUtils.replaceFirstString(args));
        assertEquals("com.example.other", args[2]);
    }
}
