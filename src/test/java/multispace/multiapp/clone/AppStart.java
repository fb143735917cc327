package multispace.multiapp.clone;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): launches the app as the launcher does, lets it settle, prints what the screen
 * shows and writes target/start-screen.png. With -Dagree=true it then taps "agree" on the agreement dialog
 * and shows the next screen (target/start-agreed.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ScreenDriver driver = ScreenDriver.launch();
        System.out.println(driver.describe());
        driver.writePng(new File("target/start-screen.png"));
        System.out.println("picture: target/start-screen.png");

        Dialog dialog = driver.dialog();
        if (Boolean.getBoolean("agree") && dialog != null) {
            View agree = dialog.findViewById(R.id.dialog_btn_agree);
            agree.performClick();
            driver.settle();
            System.out.println(driver.describe());
            driver.writePng(new File("target/start-agreed.png"));
            System.out.println("picture: target/start-agreed.png");
        }
    }
}
