/*
 * Persists transporter offers for dispatch jobs in Realm and answers questions about them. store()
 * parses a JSON array of offers, first flags every record matched by the given query as dirty,
 * then upserts the parsed records as clean, so a later query filtered on isDirty false sees only
 * the latest payload. fetchAllTransporterDispatchRecords hands such a clean-records query to
 * APIManager.syncedFetchAll and maps its results to transporter ids. Static helpers count clean
 * records per selection status, pick the confirmed or cheapest offer, change a status, or delete a
 * job's records, all through the shared APIManager.INSTANCE.realm.
 */
package com.od.dg.customer.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.utils.JogetDateDeserializer;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.TransporterDispatchRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Each instance is one transporter's offer on one job, keyed by id; its selectionStatus is
 * compared against the literals "System Selection", "Provisional Selection" and "Confirmed
 * Selection" throughout the class.
 */
public class TransporterDispatch extends RealmObject implements StoreBinderFactory.JogetStoreBinder,
        TransporterDispatchRealmProxyInterface {

    /**
     * copyToRealmOrUpdate in store matches existing rows on this key, so a re-sent offer
     * overwrites the old row instead of adding a duplicate.
     */
    @PrimaryKey
    public String id;
    public String jobId;
    public String job_fk;
    public String transporterId;
    public String offeredPrice;
    public String selectionStatus;

    /**
     * True means the record was not in the most recent payload for its query; most read helpers
     * filter on false.
     */
    public boolean isDirty;

    public TransporterDispatch()
    {
        realmSet$isDirty(false);
    }

    // Flags every record matched by the query as stale before fresh data is stored.
    private void markDirty(RealmQuery query)
    {
        final RealmResults<TransporterDispatch> records = query.findAll();
        APIManager.INSTANCE.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realmTransaction) {
                for(TransporterDispatch record: records){
                    record.realmSet$isDirty(true);
                }
            }
        });
    }

    @Override
    public void store(String results, RealmQuery query)
    {
        Realm realm = APIManager.INSTANCE.realm;
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new JogetDateDeserializer());
        Gson gson = builder.create();
        List<TransporterDispatch> transporterDispatches = Arrays.asList(gson.fromJson(results, TransporterDispatch[].class));
        // Order matters: stale rows are flagged first and only re-sent ones are cleared. Example:
        // local A and B, server returns B and C, so A stays dirty while B and C end up clean.
        markDirty(query);
        for (final TransporterDispatch record: transporterDispatches)
        {
            // Cleared before the copy so the stored row replaces the dirty flag that markDirty
            // just set on a row with the same id.
            record.realmSet$isDirty(false);
            // One transaction per record, so records written before a failure stay written.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(record);
                }
            });

        }
    }

    public static void fetchAllTransporterDispatchRecords(String jobId, final JogetResponse.Listener<ArrayList<String>> listener, JogetResponse.ErrorListener errorListener)
    {
        String urlForFetch = API.urlFetchAssociatedTransporters (jobId);
        // Filters on jobId and isDirty false, so only the rows refreshed by the fetch are reported
        // back.
        RealmQuery<TransporterDispatch> query = APIManager.INSTANCE.realm.where(TransporterDispatch.class).equalTo("jobId", jobId).equalTo("isDirty",false);
        APIManager.syncedFetchAll(TransporterDispatch.class, urlForFetch, query,new JogetResponse.Listener<RealmResults<TransporterDispatch>>() {
            @Override
            public void onResponse(RealmResults<TransporterDispatch> response) {
                if(response.size()>0){
                    ArrayList<String> transportersList = new ArrayList<>();
                    for(TransporterDispatch transporterDispatch: response){
                        transportersList.add(transporterDispatch.realmGet$transporterId());
                    }
                    listener.onResponse(transportersList);
                 }
                else {
                    // An empty result gives the listener null, not an empty list, so callers must
                    // check for null.
                    listener.onResponse(null);
                }
            }
        },errorListener);
    }
    public static int systemSelectedAndProvisionalTransporter(Dispatch dispatch)
    {
            long systemSelectedTransporters = getTransportersCount(dispatch,"System Selection");
            long provisionalSelectedTransporters = getTransportersCount(dispatch,"Provisional Selection");
            // Example: 1 system and 2 provisional records give 3; confirmed ones are not counted
            // here.
            return (int) (systemSelectedTransporters +provisionalSelectedTransporters);
    }
    public static int selectedTransporters(Dispatch dispatch)
    {
            long systemSelectedTransporters = getTransportersCount(dispatch,"System Selection");
            long provisionalSelectedTransporters = getTransportersCount(dispatch,"Provisional Selection");
            long confirmedTransporters = getTransportersCount(dispatch,"Confirmed Selection");
            // Example: 1 system, 2 provisional and 1 confirmed give 4. The long sum is narrowed to
            // int.
            return (int) (systemSelectedTransporters + provisionalSelectedTransporters + confirmedTransporters);
    }

    public static int tentativeTransporters(Dispatch dispatch)
    {
            long provisionalSelectedTransporters = getTransportersCount(dispatch,"Provisional Selection");
            long confirmedTransporters = getTransportersCount(dispatch,"Confirmed Selection");
            return (int) (provisionalSelectedTransporters + confirmedTransporters);
    }

    public static int availableTransporters(Dispatch dispatch)
    {
            return (int) getTransportersCount(dispatch,"Provisional Selection");
    }
    /**
     * Counts only clean rows of the dispatch's job with exactly the given status string.
     */
    private static long getTransportersCount(Dispatch dispatch, String selectionStatus){
        return APIManager.INSTANCE.realm.where(TransporterDispatch.class).equalTo("jobId",dispatch.getJobId()).equalTo("selectionStatus",selectionStatus).equalTo("isDirty",false).count();
            }
    private static String joinTransporters(String[] transporters)
    {
            // Example: {"a","b"} becomes "a;b".
            return TextUtils.join(";",Arrays.asList(transporters));
    }

    // Returns the confirmed transporter's price, otherwise the lowest offered price.
    public static String getQuotedPrice(String jobId)
    {

        // isNotNull still lets empty strings through, which the loop below skips.
        RealmResults<TransporterDispatch> records =  APIManager.INSTANCE.realm.where(TransporterDispatch.class).equalTo("jobId", jobId).equalTo("isDirty",false).isNotNull("offeredPrice").findAll();
        // -1 marks that no usable price has been seen yet.
        float price = -1;
        for(TransporterDispatch transporter: records){
            if(transporter.realmGet$selectionStatus().equals("Confirmed Selection")){
                // A confirmed offer ends the search at once and is returned as stored, without the
                // two-decimal formatting applied below.
                return transporter.realmGet$offeredPrice();
            }
            if(transporter.realmGet$offeredPrice() != null && !transporter.realmGet$offeredPrice().isEmpty()){
                // A non-numeric price makes Float.parseFloat throw NumberFormatException out of
                // this method.
                float receivedOfferedPriceFloat = Float.parseFloat(transporter.realmGet$offeredPrice());
                if(price == -1)
                {
                    price = receivedOfferedPriceFloat;
                }
                else if(receivedOfferedPriceFloat < price)
                {
                    price = receivedOfferedPriceFloat;
                }
            }
        }
        if(price != -1) {
            // Example: offers "12.5" and "9" with none confirmed give "9.00".
            return String.format("%.02f",price);
        }
        // Null when no clean record for the job has a non-empty price.
        return null;
    }

    // Returns the confirmed transporter, otherwise the one with the lowest offered price.
    public static String getMostSuitableTransporterId(Dispatch dispatch)
    {

        RealmResults<TransporterDispatch> records =  APIManager.INSTANCE.realm.where(TransporterDispatch.class).equalTo("jobId", dispatch.getJobId()).equalTo("isDirty",false).isNotNull("offeredPrice").findAll();
        float transporterOffer = -1;
        String offeredTransporterId = null;
        for(TransporterDispatch transporter: records){
            // A confirmed record overrides any cheaper offer already chosen, because break leaves
            // the id it sets as the result.
            if(transporter.realmGet$selectionStatus().equals("Confirmed Selection")){
                offeredTransporterId = transporter.realmGet$transporterId();
                break;
            }
            // Uses the same cheapest-offer rule as getQuotedPrice, tracking the transporter id
            // beside the price.
            if(transporter.realmGet$offeredPrice() != null && !transporter.realmGet$offeredPrice().isEmpty()){
                float receivedOfferedPriceFloat = Float.parseFloat(transporter.realmGet$offeredPrice());
                if(transporterOffer == -1)
                {
                    transporterOffer = receivedOfferedPriceFloat;
                    offeredTransporterId = transporter.realmGet$transporterId();
                }
                else if(receivedOfferedPriceFloat < transporterOffer)
                {
                    transporterOffer = receivedOfferedPriceFloat;
                    offeredTransporterId = transporter.realmGet$transporterId();
                }
            }
        }
        // Null when nothing is confirmed and no clean record has a non-empty price.
        return offeredTransporterId;
    }

    public static void updateStatus(String jobId, String transporterId, final String status)
    {
        // No isDirty filter, so the first row for the pair is changed even if it is stale.
        final TransporterDispatch record =  APIManager.INSTANCE.realm.where(TransporterDispatch.class).equalTo("jobId", jobId).equalTo("transporterId", transporterId).findFirst();
        // Writes to a managed Realm object must run inside a transaction, hence the wrapper.
        APIManager.INSTANCE.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realmTransaction) {
                record.realmSet$selectionStatus(status);
            }
        });

    }

    /**
     * Takes the Realm from the caller, who must already be in a write transaction for
     * deleteAllFromRealm; dirty and clean rows are both removed.
     */
    public static void deleteRecordsForJob(String jobId,Realm realm)
    {
        RealmResults<TransporterDispatch> records =  realm.where(TransporterDispatch.class).equalTo("jobId", jobId).findAll();
        records.deleteAllFromRealm();
    }

    public static String getQuotedPrice(String jobId, String transporterId)
    {
        final TransporterDispatch record =  APIManager.INSTANCE.realm.where(TransporterDispatch.class).equalTo("jobId", jobId).equalTo("transporterId", transporterId).findFirst();
        // Returns the raw stored string for this one transporter, unformatted, unlike the
        // single-argument getQuotedPrice.
        return record.realmGet$offeredPrice();
    }


    public static String getSelectedTransporterId(String jobId)
    {
        // Unlike the counters, this does not filter on isDirty, so a confirmed row from an older
        // payload can still match.
        final TransporterDispatch record =  APIManager.INSTANCE.realm.where(TransporterDispatch.class).equalTo("jobId", jobId).equalTo("selectionStatus","Confirmed Selection").findFirst();
        if(record != null){
            return record.realmGet$transporterId();
        }
        return null;
    }

    /**
     * These accessors implement TransporterDispatchRealmProxyInterface by reading and writing the
     * public fields directly.
     */
    @Override
    public String realmGet$id()
    {
        return id;
    }

    @Override
    public boolean realmGet$isDirty()
    {
        return isDirty;
    }

    @Override
    public String realmGet$jobId()
    {
        return jobId;
    }

    @Override
    public String realmGet$job_fk()
    {
        return job_fk;
    }

    @Override
    public String realmGet$offeredPrice()
    {
        return offeredPrice;
    }

    @Override
    public String realmGet$selectionStatus()
    {
        return selectionStatus;
    }

    @Override
    public String realmGet$transporterId()
    {
        return transporterId;
    }

    @Override
    public void realmSet$id(String id)
    {
        this.id = id;
    }

    @Override
    public void realmSet$isDirty(boolean isDirty)
    {
        this.isDirty = isDirty;
    }

    @Override
    public void realmSet$jobId(String jobId)
    {
        this.jobId = jobId;
    }

    @Override
    public void realmSet$job_fk(String job_fk)
    {
        this.job_fk = job_fk;
    }

    @Override
    public void realmSet$offeredPrice(String offeredPrice)
    {
        this.offeredPrice = offeredPrice;
    }

    @Override
    public void realmSet$selectionStatus(String selectionStatus)
    {
        this.selectionStatus = selectionStatus;
    }

    @Override
    public void realmSet$transporterId(String transporterId)
    {
        this.transporterId = transporterId;
    }
}
