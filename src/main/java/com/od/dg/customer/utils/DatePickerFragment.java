/*
 * Shows a date picker that starts on today. When a date is chosen, it builds a Date for that day,
 * formats it with the pattern stored at creation and hands both, with the stored view id, to the
 * parent fragment. The fragment must be made with newInstance and shown from a fragment that
 * implements DatePickerInteractionListener. Otherwise the arguments are missing or the cast fails.
 */
package com.od.dg.customer.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date picker that starts on today and reports the chosen date, formatted with the given pattern,
 * to its parent fragment together with the id of the field that opened it.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final String ARG_VIEW_ID = "VIEW_ID";
    private static final String ARG_DATE_PATTERN = "DATE_PATTERN";

    public interface DatePickerInteractionListener {
        void onDateSet(Date date, String parsedString, int viewId);
    }

    public static DatePickerFragment newInstance(int viewId, String datePattern) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_VIEW_ID, viewId);
        args.putString(ARG_DATE_PATTERN, datePattern);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so the Date is midnight at the start of the
        // chosen day in the default time zone.
        c.clear();
        c.set(year, month, dayOfMonth);
        Date date = c.getTime();
        // month is zero-based as in Calendar. For example, 2030, 0, 15 with pattern MM/dd/yyyy
        // gives 01/15/2030.
        String parsedString = new SimpleDateFormat(getArguments().getString(ARG_DATE_PATTERN)).format(date);
        ((DatePickerInteractionListener) getParentFragment()).onDateSet(date, parsedString, getArguments().getInt(ARG_VIEW_ID));
    }
}
