/*
 * Tests the customer's actions on a ProvisionalAccepted job from the jobs list in
 * OperationsActivity: viewing the two quotes, confirming one on credit or by Paytm payment, and
 * cancelling. Each test books the job on the server, opens the list and waits for the synced row.
 * It then clicks through the quotes dialog and the payment-options dialog, and checks both the
 * alert shown and the job's row on the server. The rows helper lays out RealmRecyclerView lists by
 * hand so their children can be read.
 */
package com.od.dg.customer.journey;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.od.dg.customer.R;
import com.od.dg.customer.ServerTestBase;
import com.od.dg.customer.databinding.NewDispatchListItemBinding;
import com.od.dg.customer.databinding.QuoteItemBinding;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.navigation.OperationsActivity;
import com.paytm.pgsdk.PayingPaytmService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class JobInteractionActivityTest extends ServerTestBase {

    /**
     * Drop-off points for the booked job; the JAIPUR job is the one whose confirmation on credit
     * is expected to be refused.
     */
    private static final double[] NOIDA = {28.5355, 77.3910}, JAIPUR = {26.9124, 75.7873};

    private OperationsActivity activity;

    @After
    public void restorePaytm() {
        // Undoes PayingPaytmService.install after every test, including tests that never installed
        // it.
        PayingPaytmService.uninstall();
    }

    @Test
    public void confirmingOnCreditAcceptsTheJob() throws IOException {
        String jobId = provisionalJob(NOIDA);
        NewDispatchListItemBinding row = openJobsList(jobId);

        row.btnAction.performClick();
        // Kumar Logistics' 361.62 is the quote that the paid-job test later halves.
        assertEquals(List.of("Kumar Logistics, Price Offered: \u20B9 361.62", "Yadav Movers, Price Offered: \u20B9 401.80"),
                quotes().stream().map(quote -> quote.tvTitle.getText() + ", " + quote.tvPrice.getText()).collect(Collectors.toList()));
        confirmQuoteOf("Kumar Logistics", R.id.on_credit);

        waitUntil(() -> latestAlert().equals("Success: Job confirmed. The transporter has been notified."));
        assertEquals("Accepted", job(jobId).get("status"));
        assertEquals("CREDIT", job(jobId).get("paymentStatus"));
        // The leading space is part of the expected button text.
        assertEquals(" Job Confirmed", rowOf(jobId).btnAction.getText().toString());
    }

    @Test
    public void onCreditBeyondTheCreditLimitIsRefused() throws IOException {
        // The same flow as the credit confirmation above; only the JAIPUR drop-off differs.
        String jobId = provisionalJob(JAIPUR);
        openJobsList(jobId).btnAction.performClick();
        confirmQuoteOf("Kumar Logistics", R.id.on_credit);

        waitUntil(() -> latestAlert().equals("Insufficient Credit: Sorry, you do not have sufficient credit for this job"));
        assertEquals("ProvisionalAccepted", job(jobId).get("status"));
    }

    @Test
    public void anUnpaidCardPaymentLeavesTheJobUnconfirmed() throws IOException {
        String jobId = provisionalJob(NOIDA);
        openJobsList(jobId).btnAction.performClick();
        // PayingPaytmService is not installed here, unlike in the paid-job test, so the payment
        // fails and the job must stay unconfirmed on the server and unpaid in the app.
        confirmQuoteOf("Yadav Movers", R.id.full_payment);

        waitUntil(() -> latestAlert().equals("Payment Error: Transaction failed: no payment was taken."));
        assertEquals("ProvisionalAccepted", job(jobId).get("status"));
        assertFalse(appJob(jobId).isPaymentMade());
    }

    /** A paid job whose confirmation failed is confirmed later with the stored payment, without paying again. */
    @Test
    public void aPaidJobIsConfirmedWithItsPayment() throws IOException {
        PayingPaytmService paytm = PayingPaytmService.install();
        String jobId = provisionalJob(NOIDA);
        NewDispatchListItemBinding row = openJobsList(jobId);
        // Reverting the server job to New after the row has loaded makes the first confirmation
        // fail after the payment is taken.
        updateJobOnServer(jobId, "status", "New");

        row.btnAction.performClick();
        confirmQuoteOf("Kumar Logistics", R.id.half_payment);
        waitUntil(() -> latestAlert().equals("Error: Could not update the job: Job " + jobId + " is New, not ProvisionalAccepted"));

        updateJobOnServer(jobId, "status", "ProvisionalAccepted");
        // The second click is expected to reuse the stored payment; payments staying at 1 shows
        // that no second charge was made.
        row.btnAction.performClick();
        waitUntil(() -> latestAlert().startsWith("Success"));
        assertEquals(1, paytm.payments);
        Map<String, Object> job = job(jobId);
        assertEquals("Accepted", job.get("status"));
        assertEquals("HALF", job.get("paymentStatus"));
        JsonObject payment = JsonParser.parseString((String) job.get("paymentPayload")).getAsJsonObject();
        assertEquals("TXN_SUCCESS", payment.get("STATUS").getAsString());
        // HALF of the 361.62 quote: 361.62 / 2 = 180.81.
        assertEquals("180.81", payment.get("TXN_AMOUNT").getAsString());
    }

    @Test
    public void cancellingMovesTheJobToTheCancelledFilter() throws IOException {
        String jobId = provisionalJob(NOIDA);
        openJobsList(jobId).menu.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener with the cancel_job item, the same path that a tap on
        // that menu entry takes.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.cancel_job));
        assertEquals("Cancel job?: Are you sure you want to cancel job " + jobId + "?", latestAlert());
        // BUTTON_NEGATIVE is what confirms the cancellation here.
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);

        waitUntil(() -> latestAlert().equals("Job cancellation: Job " + jobId + " has been cancelled."));
        assertEquals("CancelledByCustomer", job(jobId).get("status"));
        // The default filter no longer lists a cancelled job.
        assertEquals(0, rows(activity.findViewById(R.id.rrvDispatch)).length);
        ((Spinner) activity.findViewById(R.id.job_filter)).setSelection(2);
        // Selecting position 2 of the filter spinner and idling lets the list rebuild before the
        // row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cancelled", rowOf(jobId).btnAction.getText().toString());
    }

    /** Logs in, books a Closed Tempo job from central Delhi on the server and makes it ProvisionalAccepted. */
    private String provisionalJob(double[] dropOff) throws IOException {
        logInSeededCustomer();
        String jobId = bookJobOnServer(dropOff[0], dropOff[1]);
        searchTransportersOnServer(jobId);
        return jobId;
    }

    private Map<String, Object> job(String jobId) {
        // get throws NoSuchElementException when the server has no row for the id.
        return server.rows("allJobsDL").stream().filter(row -> jobId.equals(row.get("jobId"))).findFirst().get();
    }

    /** Starts OperationsActivity, lets its sync bring in the job with its quotes' transporters and returns the job's row. */
    private NewDispatchListItemBinding openJobsList(String jobId) {
        activity = Robolectric.buildActivity(OperationsActivity.class).setup().get();
        waitUntil(() -> {
            Dispatch job = appJob(jobId);
            // Waits for the job in Realm with both transporters and for exactly one row, since
            // rowOf reads the first row.
            return job != null && job.transporters.size() == 2 && rows(activity.findViewById(R.id.rrvDispatch)).length == 1;
        });
        return rowOf(jobId);
    }

    private NewDispatchListItemBinding rowOf(String jobId) {
        // Only the first laid-out row is read, and its bound dispatch must be this job.
        NewDispatchListItemBinding row = DataBindingUtil.getBinding(rows(activity.findViewById(R.id.rrvDispatch))[0]);
        assertEquals(jobId, row.getDispatch().getJobId());
        return row;
    }

    /** The laid-out rows of a RealmRecyclerView. */
    private static View[] rows(View realmRecyclerView) {
        RecyclerView list = recyclerOf(realmRecyclerView);
        // Measuring and laying out at a fixed 1000 by 2000 pixels makes the RecyclerView create
        // its rows inside the test, so getChildCount counts the rows that fit in that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View[] rows = new View[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.getChildAt(i);
        }
        return rows;
    }

    /** The rows of the open quotes dialog. */
    private List<QuoteItemBinding> quotes() {
        // Idling lets the Quotations dialog fragment be shown before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment quotes = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Quotations");
        return Arrays.stream(rows(quotes.getView())).map(view -> (QuoteItemBinding) DataBindingUtil.getBinding(view))
                .collect(Collectors.toList());
    }

    /** In the open quotes dialog, accepts the quote of the named transporter and confirms the payment option. */
    private void confirmQuoteOf(String transporter, int paymentOption) {
        quotes().stream().filter(quote -> quote.tvTitle.getText().toString().equals(transporter)).findFirst().get()
                .btnAccept.performClick();
        // The accept click opens the PaymentOptions dialog fragment, which exists only after the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog options = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PaymentOptions")).getDialog();
        options.findViewById(paymentOption).performClick();
        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
