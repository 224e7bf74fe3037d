/*
 * Shows a non-cancelable, title-less dialog with a single text label used as a progress message.
 * newInstance stores the label in the arguments under the key "user_name". onCreateView binds the
 * layout and shows that label, and changeText replaces it afterwards.
 */
package com.obrerio.melamchikrishi.dilougeFragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.melamchikrishi.R;

public class ProgressDFragment extends DialogFragment {

    @BindView(R.id.tvLabel1)
    TextView tvLabel;

    public static ProgressDFragment newInstance(String label) {

        ProgressDFragment dialog = new ProgressDFragment();
        Bundle args = new Bundle();
        args.putString("user_name", label);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_progress, container);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        tvLabel.setText(getArguments().getString("user_name"));


        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view returned from onCreateView later becomes the dialog's content, and that is the
        // view whose label is bound.
        dialog.setContentView(R.layout.dialog_fragment_progress);

        return dialog;
    }

    /**
     * This works only while the view is bound, because tvLabel is still null before onCreateView
     * runs.
     */
    public void changeText(String text) {
        tvLabel.setText(text);
    }

}
