package com.od.dg.customer.utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 24-hour time picker that starts on the current time and reports the chosen time to its parent
 * fragment together with the id of the field that opened it.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private static final String ARG_VIEW_ID = "VIEW_ID";

    public interface TimePickerInteractionListener {
        void onTimeSet(int hourOfDay, int minute, int viewId);
    }

    public static TimePickerFragment newInstance(int viewId) {
        TimePickerFragment fragment = new TimePickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_VIEW_ID, viewId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        ((TimePickerInteractionListener) getParentFragment()).onTimeSet(hourOfDay, minute, getArguments().getInt(ARG_VIEW_ID));
    }
}
