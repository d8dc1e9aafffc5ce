/*
 * Handles push notifications about job status and drives the customer's side of a dispatch job:
 * picking a quoted transporter, paying, confirming, resubmitting or cancelling. The normal path
 * runs through several steps. showQuotations opens the quote dialog, and onConfirmTransporter
 * opens the payment options. didSelectPaymentOption calls preparePaymentTransaction, which asks
 * the payment endpoint for transaction data. The on-credit path then confirms straight away;
 * otherwise performPayment starts the Paytm SDK, and onTransactionResponse confirms the job. The
 * fields mSelectedDispatch and mQuotedPrice carry state between these asynchronous callbacks, so
 * showQuotations must run before any dialog or payment callback arrives. Results are shown in
 * Alert dialogs, and failures are logged to Crashlytics together with the request body.
 */
package com.od.dg.customer.journey;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.gson.reflect.TypeToken;
import com.od.dg.customer.R;
import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.CUDResponse;
import com.od.dg.customer.api.DispatchResponse;
import com.od.dg.customer.api.JogetJSONObject;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.fcm.MessageEvent;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.Transporter;
import com.od.dg.customer.model.TransporterDispatch;
import com.od.dg.customer.operations.adapters.FCMActivity;
import com.od.dg.customer.operations.adapters.PaymentOptionsDialog;
import com.od.dg.customer.operations.adapters.PriceQuotesAdapter;
import com.od.dg.customer.operations.adapters.PriceQuotesDialogFragment;
import com.od.dg.customer.utils.Alert;
import com.od.dg.customer.utils.Utils;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the quote-list listener, the payment-options listener and the Paytm
 * transaction callback, so every step of the selection and payment flow returns here.
 */
public class JobInteractionActivity extends FCMActivity implements PriceQuotesAdapter.OnQuoteItemInteractionListener, PaymentOptionsDialog.OnPaymentOptionsFragmentListener, PaytmPaymentTransactionCallback
{
    private PriceQuotesDialogFragment mQuotationsDialog;
    /**
     * The dispatch chosen in showQuotations; every later callback reads and mutates it, including
     * its selected transporter, payment type, order id and payment payload.
     */
    private Dispatch mSelectedDispatch;
    private PaymentOptionsDialog mPaymentOptionsDialog;
    /**
     * The quote price as text; confirmJob sends this field as "amount" rather than taking the
     * price as a parameter.
     */
    private String mQuotedPrice;
    /**
     * Holds the most recent notification so it can be rebroadcast the next time the activity
     * resumes.
     */
    private MessageEvent pendingEvent=null;

    @Override
    protected void onResume() {
        super.onResume();
        // The event is broadcast once and then cleared, so a single notification is resent at most
        // once.
        if(pendingEvent!=null){
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("com.od.dg.customer.JOB_NOTIFICATION");
            broadcastIntent.putExtra("notification", pendingEvent);
            sendBroadcast(broadcastIntent);
            pendingEvent = null;
        }
    }

    @Override
    public void onNotificationEvent(final MessageEvent event)
    {
        // Stored before the switch, so a status that matches no case is still rebroadcast on
        // resume.
        pendingEvent = event;
        switch (event.jobStatus){
            case "ProvisionalAccepted":{
                showJobAlert(R.string.transporter_available, R.string.transporter_available_message, null, event.jobId);
                break;
            }
            case "OnTheWay":{
                Transporter transporter = Dispatch.transporterForDispatchId(event.jobId);
                // If no transporter is found locally for the job, the literal "Transporter" fills
                // the message.
                showJobAlert(R.string.transporter_ontheway, R.string.transporter_ontheway_message, transporter!=null?transporter.getName():"Transporter", event.jobId);
                break;
            }
            case "PickedUp":{
                // The job id, upper-cased, is the message parameter here and for "Delivered".
                showJobAlert(R.string.delivery_pickedup, R.string.delivery_pickedup_message, event.jobId.toUpperCase(), event.jobId);
                break;
            }
            case "Delivered":{
                showJobAlert(R.string.delivery_delivered, R.string.delivery_delivered_message, event.jobId.toUpperCase(), event.jobId);
                break;
            }
            // A cancellation by the transporter and a decline are handled identically.
            case "Job cancelled by transporter":
            case "Declined":{
                Dispatch dispatch = Dispatch.jobForId(APIManager.INSTANCE.realm, event.jobId);
                String message = "";
                boolean canResend = false;
                // A job that was already ACCEPTED has no other transporter to fall back on, so
                // resubmission is offered.
                if(Dispatch.DispatchStatus.fromString(dispatch.getStatus())==Dispatch.DispatchStatus.ACCEPTED)
                {
                    message = getString(R.string.transporter_cancelled_none_available, event.transporterId, event.jobId);
                    canResend = true;
                }
                else if(Dispatch.DispatchStatus.fromString(dispatch.getStatus())==Dispatch.DispatchStatus.PROVISIONAL){
                    // The count from TransporterDispatch is reduced by one to exclude the
                    // transporter who cancelled; a count of 3 leaves 2 and shows "2", while a
                    // count of 1 leaves 0 and offers resubmission.
                    int availableTransporters = TransporterDispatch.systemSelectedAndProvisionalTransporter(dispatch)-1;
                    if(availableTransporters>0)
                    {
                        message = getString(R.string.transporter_cancelled_others_available, event.transporterId, event.jobId, availableTransporters+"");
                    }
                    else{
                        message = getString(R.string.transporter_cancelled_none_available, event.transporterId, event.jobId);
                        canResend = true;
                    }
                }
                // For any status other than ACCEPTED or PROVISIONAL, message stays empty and
                // canResend stays false, so a plain OK alert is shown.
                if(canResend)
                {
                    // "Re-Submit Job" searches for transporters again; "Cancel Job" cancels the
                    // job on the server.
                    Alert.showAlert(this, R.string.cancel_title, message, "Re-Submit Job", "Cancel Job", ()-> resubmitJob(dispatch), ()-> performCancellation(dispatch));
                }else{
                    Alert.showAlert(this, R.string.cancel_title, message, "OK");
                }
                break;
            }
        }
    }

    private void showJobAlert(int title, int message, String messageParam, String jobId)
    {
        String messageBody = getResources().getString(message, messageParam);
        // "View Job" opens FullJourneyActivity with the job id under "JOB_ID"; no action is passed
        // for "Cancel".
        Alert.showAlert(this, title, messageBody, "View Job", "Cancel",
                ()->{
                    Intent intent = new Intent(this, FullJourneyActivity.class);
                    intent.putExtra("JOB_ID", jobId);
                    startActivity(intent);
                }, null);
    }

    private void resubmitJob(final Dispatch dispatch)
    {
        final JogetJSONObject object = new JogetJSONObject();
        // Resubmission asks the server to search for nearby transporters again, reusing the job id
        // and vehicle body and type.
        String url = API.urlDispatchOperation("SearchTransportersNearby");

        try {
            object.put("jobId", dispatch.getJobId());
            object.put("vehicleBody", dispatch.getVehicleBody());
            object.put("vehicleType", dispatch.getVehicleType());

            APIManager.INSTANCE.performJogetCURDOperation(url, object, DispatchResponse.class, new JogetResponse.Listener<CUDResponse>() {
                @Override
                public void onResponse(CUDResponse response)
                {
                    if(response.isSuccess()){
                        // On success the local copy is replaced by a fresh sync before the success
                        // alert is shown.
                        postResubmission(dispatch);
                        Alert.showAlert(JobInteractionActivity.this, R.string.new_dispatch_success_title, R.string.new_re_dispatch_success, "OK");
                    }
                    else{
                        Alert.showAlert(JobInteractionActivity.this, R.string.error_title, response.getError(), "OK");
                    }
                }
            }, (error)-> {
                // Keys ending in _POST mark failures reported after the request was sent; _PRE
                // marks failures while building it.
                Crashlytics.setString("RESUBMIT_JOB_POST", object.toString());
                Crashlytics.logException(error);
                Alert.showAlert(this, R.string.error_title, Utils.getMessage(error), "OK");
            });
        } catch (Exception e){
            Crashlytics.setString("RESUBMIT_JOB_PRE", object.toString());
            Crashlytics.logException(e);
            Alert.showAlert(this, getString(R.string.error_title), e.getLocalizedMessage(), "OK");
        }
    }

    private void postResubmission(Dispatch dispatch){
        // The id is read before delete so the sync below can still fetch the job by id.
        String jobId = dispatch.getJobId();
        dispatch.delete(APIManager.INSTANCE.realm);
        super.syncJob(jobId, null, null);
    }

    public void showQuotations(View target, Dispatch selectedDispatch)
    {
        mSelectedDispatch = selectedDispatch;
        // An unpaid job goes through quote selection; a job already marked paid skips straight to
        // confirmation with its stored payment payload, so it is never paid for twice.
        if(!mSelectedDispatch.isPaymentMade())
        {
            mQuotationsDialog = PriceQuotesDialogFragment.newInstance(selectedDispatch.getJobId());
            mQuotationsDialog.show(getSupportFragmentManager(), "Quotations");
        }else{
            try {
                // The price must be set here because confirmJob reads mQuotedPrice rather than a
                // parameter.
                mQuotedPrice = TransporterDispatch.getQuotedPrice(mSelectedDispatch.getJobId(), selectedDispatch.getSelectedTransporter().getEmailID());
                JSONObject paymentPayload = new JSONObject(mSelectedDispatch.getPaymentPayload());
                confirmJob(mSelectedDispatch.getSelectedTransporter(), mSelectedDispatch, paymentPayload);
            }catch (Exception e){
                Crashlytics.logException(e);
                Alert.showAlert(this, "Payment Error", Utils.getMessage(e), "OK");
            }
        }
    }

    @Override
    public void onConfirmTransporter(View target, Transporter transporter)
    {
        // The quote dialog is closed before payment options open, so only one dialog is on screen.
        if(mQuotationsDialog!=null)
        {
            mQuotationsDialog.dismiss();
            mQuotationsDialog = null;
        }
        // The transporter is stored on the dispatch itself, and every later step reads it from
        // there.
        mSelectedDispatch.setSelectedTransporter(transporter);

        mPaymentOptionsDialog = new PaymentOptionsDialog();
        mPaymentOptionsDialog.show(getSupportFragmentManager(), "PaymentOptions");
    }

    @Override
    public void didSelectPaymentOption(Dispatch.PaymentOptions option)
    {
        if(mPaymentOptionsDialog!=null)
        {
            mPaymentOptionsDialog.dismiss();
            mPaymentOptionsDialog = null;
        }

        // The payment type chosen here is what confirmJob later sends as "paymentType".
        mSelectedDispatch.setPaymentType(option.toString());
        mQuotedPrice = TransporterDispatch.getQuotedPrice(mSelectedDispatch.getJobId(), mSelectedDispatch.getSelectedTransporter().getEmailID());
        try{
            // Only a JSONException raised while building the request is caught here; other
            // outcomes arrive through the async callbacks.
            preparePaymentTransaction(mSelectedDispatch, mSelectedDispatch.getSelectedTransporter().getEmailID(), option,  mQuotedPrice);
        }catch (JSONException je)
        {
            Crashlytics.logException(je);
            Alert.showAlert(this, "Payment Error", je.getLocalizedMessage(), "OK");
        }
    }

    /**
     * Used on the credit path: it stores an empty JSON object as the payment payload and sends an
     * empty paymentStatus.
     */
    public void confirmJob(final Transporter transporter, final Dispatch dispatch)
    {
        mSelectedDispatch.setPaymentPayload((new JSONObject()).toString());

        confirmJob(transporter, dispatch, new JSONObject());
    }

    /**
     * Sends AcceptJobByCustomer with the transporter, job, logged-in customer, payment type, order
     * id and payment status; amount comes from mQuotedPrice.
     */
    public void confirmJob(final Transporter transporter, final Dispatch dispatch, JSONObject paymentStatus)
    {
        final JogetJSONObject object = new JogetJSONObject();
        String url = API.urlDispatchOperation("AcceptJobByCustomer");
        try{
            object.put("transporterId", transporter.getEmailID());
            object.put("jobId", dispatch.getJobId());
            object.put("customerId", Customer.getLoggedInCustomer(APIManager.INSTANCE.realm).getEmailID());
            object.put("paymentType", dispatch.getPaymentType());
            object.put("amount", mQuotedPrice);
            object.put("orderId", dispatch.getOrderId());
            object.put("paymentStatus", paymentStatus);

            APIManager.INSTANCE.performJogetCURDOperation(url, object, DispatchResponse.class, new JogetResponse.Listener<CUDResponse>() {
                @Override
                public void onResponse(CUDResponse response)
                {
                    // The local job is updated only after the server reports success.
                    if(response.isSuccess())
                        postJobConfirmation(transporter, dispatch);
                    else{
                        showAlert(R.string.error_title, R.string.error_update_job, response.getErrorAsException());
                    }
                }
            }, (error)-> {
                Crashlytics.setString("JOB_CONFIRMATION_POST", object.toString());
                Crashlytics.logException(error);
                showAlert(R.string.error_title, R.string.error_update_job, error);
            });
        } catch (JSONException e){
            Crashlytics.setString("JOB_CONFIRMATION_PRE", object.toString());
            Crashlytics.logException(e);
            showAlert(R.string.error_title, R.string.error_update_job, e);
        }
    }

    private void showAlert(int title, int message, Exception error)
    {
        // With an exception, the message resource is formatted with the exception's message; with
        // null, the resource text is used unchanged.
        Alert.showAlert(this, title, (error!=null)?getResources().getString(message, error.getMessage()):getResources().getString(message), "OK");
    }

    private void postJobConfirmation(Transporter transporter, Dispatch dispatch)
    {
        // The status is written inside a Realm transaction, then the transporter's selection
        // record is marked "Confirmed Selection" and an update notification is sent for the job.
        realm.executeTransaction(realm1 -> dispatch.setStatus(Dispatch.DispatchStatus.ACCEPTED.toString()));
        TransporterDispatch.updateStatus(dispatch.getJobId(), transporter.getEmailID(), "Confirmed Selection");
        sendJobUpdateNotification(dispatch.getJobId());
        showAlert(R.string.success_title, R.string.job_acceptance_message, null);
    }

    public void cancelJob(View target, final Dispatch dispatch)
    {
        // "NO" has no action; only "YES" sends the cancellation request.
        Alert.showAlert(this, R.string.cancel_confirmation_title, getString(R.string.cancel_confirmation_message, dispatch.getJobId()), "NO", "YES", null, ()->{
            performCancellation(dispatch);
        });
    }

    private void performCancellation(final Dispatch dispatch)
    {
        final JogetJSONObject object = new JogetJSONObject();
        String url = API.urlDispatchOperation("CancelJobByCustomer");

        try {
            object.put("jobId", dispatch.getJobId());

            APIManager.INSTANCE.performJogetCURDOperation(url, object, DispatchResponse.class, new JogetResponse.Listener<CUDResponse>() {
                @Override
                public void onResponse(CUDResponse response)
                {
                    if(response.isSuccess())
                    {
                        // The local status becomes "CancelledByCustomer" only after the server
                        // accepts the cancellation.
                        dispatch.setStatus("CancelledByCustomer");
                        sendJobUpdateNotification(dispatch.getJobId());
                        Alert.showAlert(JobInteractionActivity.this, R.string.cancel_title, getString(R.string.cancel_success_message, dispatch.getJobId()), "OK");
                    }
                    else{
                        Alert.showAlert(JobInteractionActivity.this, R.string.error_title, response.getError(), "OK");
                    }
                }
            }, (error)-> {
                Crashlytics.setString("CANCEL_JOB_POST", object.toString());
                Crashlytics.logException(error);
                Alert.showAlert(this, R.string.error_title, Utils.getMessage(error), "OK");
            });
        } catch (Exception e){
            Crashlytics.setString("CANCEL_JOB_PRE", object.toString());
            Crashlytics.logException(e);
            Alert.showAlert(this, getString(R.string.error_title), e.getLocalizedMessage(), "OK");
        }
    }

    @Override
    public void didCancel()
    {
        mPaymentOptionsDialog.dismiss();
        mPaymentOptionsDialog = null;
    }

    private void preparePaymentTransaction(Dispatch dispatch, String transporterEmail, Dispatch.PaymentOptions optionSelected, String quotedPrice) throws JSONException
    {
        Customer customer = Customer.getLoggedInCustomer(realm);
        // Half-upfront pays half the quote and every other option pays it all: a quote of "1000"
        // gives 500.0, sent as "500.0".
        Float floatQuotedPrice = Float.parseFloat(quotedPrice);
        floatQuotedPrice = (optionSelected==Dispatch.PaymentOptions.HALF_UPFRONT)?(floatQuotedPrice/2):floatQuotedPrice;

        final Map<String, String> jobInfo = new HashMap<>();
        jobInfo.put("job_id", dispatch.getJobId());
        jobInfo.put("payment_type", optionSelected.toString());
        jobInfo.put("transporter_id", transporterEmail);
        // Each transaction prepared here is sent as installment "1".
        jobInfo.put("installment", "1");
        jobInfo.put("amount", String.valueOf(floatQuotedPrice));

        JSONObject requestPayload = new JSONObject();
        // The job details go under "other_params"; "checksum_params" is added only for online
        // payment.
        requestPayload.put("other_params", new JSONObject(jobInfo));

        // Paytm parameters are only needed when the job is paid online
        TreeMap<String, String> paytmParams = new TreeMap<>();
        if(optionSelected != Dispatch.PaymentOptions.ON_CREDIT) {
            paytmParams.put("REQUEST_TYPE", "DEFAULT");
            paytmParams.put("MID", "YOUR_PAYTM_MID");
            paytmParams.put("CUST_ID", customer.getEmailID());
            paytmParams.put("INDUSTRY_TYPE_ID", "Retail");
            paytmParams.put("CHANNEL_ID", "WAP");
            paytmParams.put("TXN_AMOUNT", String.valueOf(floatQuotedPrice));
            paytmParams.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
            paytmParams.put("EMAIL", customer.getEmailID());
            paytmParams.put("MOBILE_NO", customer.getPhoneNumber());

            requestPayload.put("checksum_params", new JSONObject(paytmParams));
        }
        Type type =  new TypeToken<HashMap<String, String>>() {}.getType();
        // The endpoint's response is parsed into a String-to-String map, which holds either credit
        // availability or the order id and checksum.
        APIManager.loadData(API.urlPaymentTransaction(), requestPayload, type, response ->
        {
            final HashMap<String, String> txnInfo = (HashMap)response;
            if(txnInfo!=null)
            {
                if(optionSelected == Dispatch.PaymentOptions.ON_CREDIT)
                {
                    // Credit is accepted only when CREDIT_AVAILABLE equals "true", ignoring case;
                    // the server's ORDER_ID is then stored and the job is confirmed without a
                    // gateway payment.
                    if(txnInfo.get("CREDIT_AVAILABLE").equalsIgnoreCase("true")) {
                        mSelectedDispatch.setOrderId(txnInfo.get("ORDER_ID"));
                        confirmJob(mSelectedDispatch.getSelectedTransporter(), mSelectedDispatch);
                    }
                    else{
                        Alert.showAlert(this, "Insufficient Credit", "Sorry, you do not have sufficient credit for this job", "OK");
                    }
                }else{
                    // Online options carry the server-issued ORDER_ID and CHECKSUMHASH into the
                    // gateway request.
                    performPayment(paytmParams, txnInfo);
                }
            }
            else
            {
                Alert.showAlert(this, "Payment Error", "Invalid transaction info", "OK");
            }
        }, error -> {
            Crashlytics.setString("PREPARE_PAYMENT_TRANSACTION", requestPayload.toString());
            Crashlytics.logException(error);
            Alert.showAlert(this, "Payment Error", error.getLocalizedMessage(), "OK");
        });
    }

    private void performPayment(TreeMap<String, String> paymentInfo, Map<String, String> transactionInfo)
    {
        // The order id is kept on the dispatch so that confirmJob can send it as "orderId".
        mSelectedDispatch.setOrderId(transactionInfo.get("ORDER_ID"));

        paymentInfo.put("ORDER_ID", mSelectedDispatch.getOrderId());
        paymentInfo.put("CHECKSUMHASH", transactionInfo.get("CHECKSUMHASH"));
        // The callback URL carries the same order id that is passed as ORDER_ID.
        paymentInfo.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + mSelectedDispatch.getOrderId());

        PaytmOrder Order = new PaytmOrder(paymentInfo);
        // The production gateway is used; this activity is both the launching context and the
        // callback receiver.
        PaytmPGService Service = PaytmPGService.getProductionService();
        Service.initialize(Order,null);
        Service.startPaymentTransaction(this, true, true, this);
    }

    // Called with the result of the transaction.
    @Override
    public void onTransactionResponse(Bundle inResponse) {
        JSONObject jbTxn = Utils.bundleToJSON(inResponse);

        // The raw gateway response is stored before the status check, so it is kept even when the
        // payment fails.
        mSelectedDispatch.setPaymentPayload(jbTxn.toString());

        String strTxnStatus = jbTxn.optString("STATUS");
        // Only a TXN_SUCCESS status, ignoring case, marks the dispatch paid and confirms it, with
        // the full response sent as paymentStatus; any other status shows the gateway's RESPMSG.
        if(strTxnStatus!=null && strTxnStatus.equalsIgnoreCase("TXN_SUCCESS"))
        {
            mSelectedDispatch.setIsPaymentMade(true);

            confirmJob(mSelectedDispatch.getSelectedTransporter(), mSelectedDispatch, jbTxn);
        }else {
            String errorMessage = jbTxn.optString("RESPMSG");
            Alert.showAlert(this, "Payment Error", errorMessage, "OK");
        }
    }

    //Called when network is not available for making a transaction
    @Override
    public void networkNotAvailable() {
        // No order or job state is changed here, so the user can start the payment again.
        Alert.showAlert(this, "Payment Error", "No internet connection", "OK");
    }

    //Something went wrong at Paytm server or SDK
    @Override
    public void clientAuthenticationFailed(String inErrorMessage) {
        // The SDK's error text is shown as given.
        Alert.showAlert(this, "Payment Error", inErrorMessage, "OK");
    }

    //Something went wrong at Paytm server or SDK
    @Override
    public void someUIErrorOccurred(String inErrorMessage) {
        // The SDK's error text is shown as given.
        Alert.showAlert(this, "Payment Error", inErrorMessage, "OK");
    }

    //Might get called when you are redirected to a webview for bank processing.
    @Override
    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
        // The error code and failing URL are ignored; only the message is shown.
        Alert.showAlert(this, "Payment Error", inErrorMessage, "OK");
    }

    // Called when the user backs out of the payment page
    @Override
    public void onBackPressedCancelTransaction() {
        // The dispatch is left unpaid and unconfirmed.
        Alert.showAlert(this, "Payment Error", "User cancelled transaction", "OK");

    }

    @Override
    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
        // The same message as a back-press cancellation; the SDK's message and response are
        // ignored.
        Alert.showAlert(this, "Payment Error", "User cancelled transaction", "OK");
    }
}
