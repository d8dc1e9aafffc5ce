/*
 * Turns a Dispatch into display values for a job card: price text, hint, package and transporter
 * counts, job id label, badge, status colors and button title. No state is kept. Most methods
 * parse the status string with DispatchStatus.fromString on each call and decide from the result.
 * For PROVISIONAL, the result also depends on whether TransporterDispatch reports more than zero
 * available transporters. getStatusBackground and getTextColor use the same color for each status,
 * so a change to one should be copied to the other.
 */
package com.od.dg.customer.journey;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.model.TransporterDispatch;

public class DispatchHandler {

    /**
     * The price is shown for every status except NEW; shouldMaskTransporterImage is the exact
     * opposite.
     */
    public boolean showPrice(Dispatch dispatch) {
        Dispatch.DispatchStatus status = Dispatch.DispatchStatus.fromString(dispatch.getStatus());
        return (status != Dispatch.DispatchStatus.NEW);
    }

    public String getDispatchPrice(Dispatch dispatch) {
        // Prefixes the Indian rupee sign to the quoted price, which is looked up by job id rather
        // than read from the dispatch.
        return  "\u20B9 " + TransporterDispatch.getQuotedPrice(dispatch.getJobId());
    }

    public String getHint(Dispatch dispatch) {
        return String.format("Found %d transporters", TransporterDispatch.selectedTransporters(dispatch));
    }

    /**
     * Returns "0" when the package list is null and "delivered/total" otherwise. For example,
     * three items with one DELIVERED give "1/3", and an empty list gives "0/0".
     */
    public String getPackagesCount(Dispatch dispatch) {
        String count = "0";
        if(dispatch.getPackages() != null) {
            int total = 0;
            int delivered = 0;
            for (DispatchItem item : dispatch.getPackages()) {
                DispatchItem.Status status = DispatchItem.Status.fromString(item.getStatus());
                if(status == DispatchItem.Status.DELIVERED) delivered++;
                total++;
            }
            count = String.format("%d/%d", delivered, total);
        }
        return count;
    }

    public String selectedTransporters(Dispatch dispatch) {
        int selected = TransporterDispatch.selectedTransporters(dispatch);
        int tentative = TransporterDispatch.tentativeTransporters(dispatch);
        // Tentative comes first and selected second, so 2 tentative out of 5 selected reads "2/5".
        return String.format("%d/%d", tentative, selected);
    }

    public String getJobId(Dispatch dispatch) {
        // Drops the first four characters of the job id, so "ABCD123" becomes "#123". Ids shorter
        // than four characters throw StringIndexOutOfBoundsException.
        return "#" + dispatch.getJobId().substring(4, dispatch.getJobId().length());
    }

    public boolean shouldMaskTransporterImage(Dispatch dispatch) {
        Dispatch.DispatchStatus status = Dispatch.DispatchStatus.fromString(dispatch.getStatus());
        return status == Dispatch.DispatchStatus.NEW;
    }

    /**
     * The badge appears only for PROVISIONAL dispatches with at least one available transporter;
     * badgeValue supplies that same count as text.
     */
    public boolean showBadge(Dispatch dispatch) {
        Dispatch.DispatchStatus status = Dispatch.DispatchStatus.fromString(dispatch.getStatus());
        return status == Dispatch.DispatchStatus.PROVISIONAL &&
                TransporterDispatch.availableTransporters(dispatch) > 0;
    }

    public String badgeValue(Dispatch dispatch) {
        return "" + TransporterDispatch.availableTransporters(dispatch);
    }

    /**
     * Builds a rounded outline with a 3-pixel stroke whose color depends on the status.
     */
    public GradientDrawable getStatusBackground(Dispatch dispatch) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(32);
        Dispatch.DispatchStatus status = Dispatch.DispatchStatus.fromString(dispatch.getStatus());
        switch (status){
            case NEW:
                gd.setStroke(3, Color.parseColor("#FF999999"));
                break;
            // A PROVISIONAL dispatch with no available transporters gets the same stroke as NEW.
            case PROVISIONAL:
                if (TransporterDispatch.availableTransporters(dispatch) > 0) {
                    gd.setStroke(3, Color.parseColor("#FFFFCC66"));
                }
                else {
                    gd.setStroke(3, Color.parseColor("#FF999999"));
                }
                break;
            case ACCEPTED:
                gd.setStroke(3, Color.parseColor("#FF00FF00"));
                break;
            case ONTHEWAY:
                gd.setStroke(3, Color.parseColor("#FF0080FF"));
                break;
            case PICKEDUP:
                gd.setStroke(3, Color.parseColor("#FF0000FF"));
                break;
            case DELIVERED:
                gd.setStroke(3, Color.parseColor("#FF7F7F7F"));
                break;
            // Both cancelled statuses, and any status not listed, share the default stroke.
            case TRANSPORTER_CANCELLED:
            case CUSTOMER_CANCELLED:
            default:
                gd.setStroke(3, Color.parseColor("#FF000000"));
                break;
        }
        return gd;
    }

    /**
     * Uses the same status-to-color mapping as getStatusBackground, returned as an ARGB int for
     * text.
     */
    public int getTextColor(Dispatch dispatch) {
        int color;
        Dispatch.DispatchStatus status = Dispatch.DispatchStatus.fromString(dispatch.getStatus());
        switch (status){
            case NEW:
                color = Color.parseColor("#FF999999");
                break;
            case PROVISIONAL:
                if (TransporterDispatch.availableTransporters(dispatch) > 0) {
                    color = Color.parseColor("#FFFFCC66");
                }
                else {
                    color = Color.parseColor("#FF999999");
                }
                break;
            case ACCEPTED:
                color = Color.parseColor("#FF00FF00");
                break;
            case ONTHEWAY:
                color = Color.parseColor("#FF0080FF");
                break;
            case PICKEDUP:
                color = Color.parseColor("#FF0000FF");
                break;
            case DELIVERED:
                color = Color.parseColor("#FF7F7F7F");
                break;
            case TRANSPORTER_CANCELLED:
            case CUSTOMER_CANCELLED:
            default:
                color = Color.parseColor("#FF000000");
                break;
        }
        return color;
    }

    public String getButtonTitle(Dispatch dispatch) {
        String title;
        Dispatch.DispatchStatus status = Dispatch.DispatchStatus.fromString(dispatch.getStatus());
        switch (status){
            case NEW:
                title = "New Job";
                break;
            case PROVISIONAL:
                // With no available transporters, PROVISIONAL shows the NEW title, which matches
                // its NEW-style color.
                title = TransporterDispatch.availableTransporters(dispatch) > 0 ? "Confirm Transporter" : "New Job";
                break;
            case ACCEPTED:
                title = " Job Confirmed";
                break;
            case ONTHEWAY:
                title = "Transporter is on the way";
                break;
            case PICKEDUP:
                title = "Packages Picked Up";
                break;
            case DELIVERED:
                title = "Job Complete";
                break;
            case TRANSPORTER_CANCELLED:
                title = "Cancelled By Transporter";
                break;
            case CUSTOMER_CANCELLED:
                title = "Cancelled";
                break;
            // Unlike the colors, the two cancelled statuses get their own titles, so only unlisted
            // statuses reach "Unknown".
            default:
                title = "Unknown";
                break;
        }
        return title;
    }

    public void performAction(View view, Dispatch dispatch) {
    }

    /**
     * Whether a dispatch can be cancelled is left entirely to the status enum.
     */
    public boolean isCancellable(Dispatch dispatch) {
        Dispatch.DispatchStatus status = Dispatch.DispatchStatus.fromString(dispatch.getStatus());
        return status.isCancellable();
    }

}
