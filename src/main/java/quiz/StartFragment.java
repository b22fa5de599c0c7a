package quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import mz.co.dlg.kidsquiz.ActivityMain;
import mz.co.dlg.kidsquiz.MainActivityApps;
import mz.co.dlg.kidsquiz.R;

/**
 * The home screen shown inside ActivityMain: a button to the Apps hub, share (the layout's
 * android:onClick="appShare" runs on ActivityMain), the info dialog and the premium-info dialog.
 */
public class StartFragment extends Fragment {

    public StartFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.start_apps_button).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), MainActivityApps.class)));
        view.findViewById(R.id.start_info_button).setOnClickListener(v ->
                ((ActivityMain) requireActivity()).showInfoDialog());
        view.findViewById(R.id.start_premium_button).setOnClickListener(v ->
                ((ActivityMain) requireActivity()).showConfirmDialog());
    }
}
