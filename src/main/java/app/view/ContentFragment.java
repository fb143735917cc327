/*
 * A dialog fragment whose onCreateView override returns null for any inflater and container.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.BaseDialogFragment;

public class ContentFragment extends BaseDialogFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, @NonNull ViewGroup container)
	{
		return null;
	}
}
