/*
 * Shows a rating dialog with a star bar, an exit text and a rate button. showRateDialog creates
 * the fragment and shows it through the activity's support fragment manager, onCreateView inflates
 * the layout, and bindViews wires the three views. A rating of four or more launches an intent
 * whose URI ends with the host package name, and a lower one shows a thank-you message. Every path
 * out of the rate button, and the exit text, dismisses the dialog with state loss allowed.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.BaseRatingBar;

import multispace.multiapp.clone.R;
import multispace.multiapp.clone.util.Logger2;

import app.config.StringFogHelper;

import app.ui.BaseDialogFragment;

public class RateDialogFragment extends BaseDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View v = inflater.inflate(R.layout.rate_layout, container, false);
        bindViews(v);
        return v;
    }

    public final void bindViews(View v) {
        var ratingBar = (BaseRatingBar) v.findViewById(R.id.rating_bar);
        var exitText = (TextView) v.findViewById(R.id.btn_exit);
        var rateButton = (MaterialButton) v.findViewById(R.id.btn_rate);

        // The rate button stays disabled until a rating is chosen
        ratingBar.setOnRatingChangeListener((bar, rating, fromUser) -> {
            // The cast truncates, so a half-star rating of 0.5 still counts as zero and leaves the
            // button disabled.
            rateButton.setEnabled((int) rating != 0);
        });

        exitText.setOnClickListener(p1 -> {
            // Allowing state loss avoids the exception a plain dismiss throws once the host
            // activity has saved its state.
            dismissAllowingStateLoss();
        });

        var listener = new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // The same truncation applies here: 3.5 becomes 3 and takes the thank-you branch.
                int rating = (int) ratingBar.getRating();
                // High ratings go to the store page, others only get a thank-you message
                if (rating >= 4) {
                    try {
                        // The URI is a decrypted prefix followed by the host package name, and
                        // setPackage restricts which app may handle the intent.
                        var intent = new Intent(StringFogHelper.decrypt(new byte[]{}, new byte[]{}),
                                Uri.parse(StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + getHostContext().getPackageName()));
                        intent.setPackage(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                        getHostContext().startActivity(intent);
                    } catch (Throwable e) {
                        try {
                            // If the restricted launch throws, for example because that app is not
                            // installed, the same kind of intent is retried without a package, so
                            // any matching app can open it.
                            getHostContext().startActivity(new Intent(StringFogHelper.decrypt(new byte[]{}, new byte[]{}),
                                    Uri.parse(StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + getHostContext().getPackageName())));
                        } catch (Throwable e2) {
                            // A failure of the fallback is only logged, so the dialog still closes
                            // below.
                            Logger2.logError(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                } else {
                    Logger2.showMessage(R.string.thanks_feedback);
                }
                // Runs after both branches, so the dialog closes whatever the rating or launch
                // outcome.
                dismissAllowingStateLoss();
            }
        };

        rateButton.setOnClickListener(listener);
    }


    public static void showRateDialog(AppCompatActivity activity) {
        var fragment = new RateDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

}
