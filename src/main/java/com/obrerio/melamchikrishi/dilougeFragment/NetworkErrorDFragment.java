/*
 * Shows a non-cancelable dialog whose text and icon depend on an integer error type, and whose
 * buttons report back to the screen that opened it. newInstance stores the type and a source name
 * in the arguments. onCreateView reads them back, fills the layout, and replaces the default texts
 * for types 1 and 3. Abort and Retry call HomeActivity's abort or retry only when the source
 * matches HomeActivity's simple class name, and then dismiss the dialog.
 */
package com.obrerio.melamchikrishi.dilougeFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrerio.melamchikrishi.R;
import com.obrerio.melamchikrishi.homeActivitiy.HomeActivity;

public class NetworkErrorDFragment extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLabel2)
    TextView tvLabel2;
    @BindView(R.id.btAbort)
    Button btAbort;
    @BindView(R.id.btRetry)
    Button btRetry;
    @BindView(R.id.ivNetwork)
    ImageView ivNetwork;


    private int errorType;
    private String errorSource;

    public static NetworkErrorDFragment newInstance(int errorType, String errorSource) {

        NetworkErrorDFragment dialog = new NetworkErrorDFragment();
        Bundle args = new Bundle();
        args.putInt("error_type", errorType);
        args.putString("error_source", errorSource);
        dialog.setArguments(args);
        // With back-press and outside-touch dismissal blocked, the dialog closes through the
        // buttons' dismiss calls.
        dialog.setCancelable(false);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_network_error, container);
        ButterKnife.bind(this, view);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        errorType = getArguments().getInt("error_type");
        errorSource = getArguments().getString("error_source");

        // Types other than 1 and 3 keep the layout's texts and image. Type 3 is a success message,
        // so Retry is hidden and Abort becomes an Okay button.
        if (errorType == 1) {
            tvTitle.setText("Unexpected error on Server");
            tvLabel2.setText("Please retry or report to administration if it continues");
            // The drawable is looked up by name at run time, and getIdentifier returns 0 when no
            // drawable has that name.
            ivNetwork.setImageResource(this.getResources().getIdentifier("ic_error_server", "drawable", getActivity().getPackageName()));
        }
        if (errorType == 3) {
            tvTitle.setText("Complained Successfully");
            tvLabel2.setText("Complain registered. One of our team member will review it soon as possible.");
            ivNetwork.setImageResource(this.getResources().getIdentifier("ic_baseline_cloud_done_24", "drawable", getActivity().getPackageName()));
            btRetry.setVisibility(View.GONE);
            btAbort.setText("Okay");
        }

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @OnClick(R.id.btAbort)
    public void btAbortClicked() {

        // The match ignores case, and for any other source the button only dismisses. The cast
        // assumes the hosting activity is a HomeActivity whenever the names match.
        if (errorSource.equalsIgnoreCase(HomeActivity.class.getSimpleName()))
            ((HomeActivity) getActivity()).abort();

        getDialog().dismiss();

    }

    @OnClick(R.id.btRetry)
    public void btRetryClicked() {

        if (errorSource.equalsIgnoreCase(HomeActivity.class.getSimpleName()))
            ((HomeActivity) getActivity()).retry();

        getDialog().dismiss();

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }
}
