package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PrefsManager;
import multispace.multiapp.clone.R;

@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {
    // The agreement flag and the time it was last asked are kept under hidden keys: both "".
    private static final String AGREEMENT_KEY = "";

    private final List<String> answers = new ArrayList<>();
    private final AppDialogs.Callback callback = new AppDialogs.Callback() {
        @Override
        public void onDisagree() {
            answers.add("disagree");
        }

        @Override
        public void onLater() {
            answers.add("later");
        }

        @Override
        public void onAgree() {
            answers.add("agree");
        }
    };
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private Dialog answer(int button) {
        assertTrue(AppDialogs.showAgreementDialog(activity, callback));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void agreeingKeepsTheAgreementAndGoesOn() {
        Dialog dialog = answer(R.id.dialog_btn_agree);

        assertEquals(List.of("agree"), answers);
        assertFalse(dialog.isShowing());
        assertTrue(PrefsManager.getInstance().getBoolean(AGREEMENT_KEY, false));
        // The time and the flag share that key, so the next start finds no time and asks again.
        assertTrue(AppDialogs.showAgreementDialog(activity, callback));
    }

    @Test
    public void disagreeingKeepsNothing() {
        answer(R.id.dialog_btn_not_agree);

        assertEquals(List.of("disagree"), answers);
        assertFalse(PrefsManager.getInstance().getBoolean(AGREEMENT_KEY, false));
    }
}
