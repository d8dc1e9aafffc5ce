/*
 * Lets the user pick a payment option from a radio group inside an alert dialog and reports the
 * choice to its parent fragment, or to the activity when there is no parent fragment. onAttach
 * resolves that listener and onDetach clears it. onCheckedChanged records the selection. onResume
 * replaces the button handlers so neither button closes the dialog by itself, and the listener
 * decides when to dismiss it.
 */
package com.od.dg.customer.operations.adapters;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import com.od.dg.customer.R;
import com.od.dg.customer.model.Dispatch;

public class PaymentOptionsDialog extends DialogFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * This stays null until a radio button is checked; while null, Confirm is ignored.
     */
    private Dispatch.PaymentOptions mPaymentOption;
    private OnPaymentOptionsFragmentListener mListener;

    public PaymentOptionsDialog() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // No root is passed because the AlertDialog supplies the container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_payment_options_dialog, null);
        RadioGroup rbPaymentOptions = (RadioGroup) view.findViewById(R.id.payment_options);
        rbPaymentOptions.setOnCheckedChangeListener(this);

        // Null click listeners are placeholders; onResume installs the real handlers once the
        // buttons exist.
        builder.setView(view)
                .setPositiveButton("Confirm", null)
                .setNegativeButton("Cancel", null);

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();

        // buttons are wired here so that clicking them does not dismiss the dialog automatically
        AlertDialog dialog = (AlertDialog) getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With no option chosen the click does nothing and the dialog stays open.
                if(mPaymentOption != null)
                    mListener.didSelectPaymentOption(mPaymentOption);
            }
        });

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.didCancel();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Object parent;
        // A parent fragment takes precedence, so a dialog shown from a child fragment manager
        // reports to that fragment.
        if(getParentFragment() != null)
            parent = getParentFragment();
        else
            parent = getActivity();
        try{
            mListener = (OnPaymentOptionsFragmentListener) parent;
        }catch (ClassCastException e) {
            // This is rethrown with the parent's description so the failing host is named.
            throw new ClassCastException(parent.toString() + " must implement OnPaymentOptionsFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This is cleared so the dialog holds no reference to its host after detaching.
        mListener = null;
    }

    public interface OnPaymentOptionsFragmentListener {
        void didSelectPaymentOption(Dispatch.PaymentOptions paymentOption);
        void didCancel();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A checked id not listed here leaves the previous choice unchanged.
        switch (checkedId) {
            case R.id.full_payment:
                mPaymentOption = Dispatch.PaymentOptions.FULL_PAYMENT;
                break;
            case R.id.half_payment:
                mPaymentOption = Dispatch.PaymentOptions.HALF_UPFRONT;
                break;
            case R.id.on_credit:
                mPaymentOption = Dispatch.PaymentOptions.ON_CREDIT;
                break;
        }
    }
}
