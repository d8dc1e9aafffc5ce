/*
 * Integration tests of APIManager against the server of ServerTestBase. They cover synced fetches
 * that store rows in the singleton's Realm, and create or update posts built from the models'
 * request objects, each answered through a callback. Every asynchronous reply lands in an
 * AtomicReference, and the test blocks in await until it is non-null, so a callback that never
 * runs leaves the test waiting in waitUntil. Jobs are created the way the app's request screen
 * sends them, then checked in Realm and in the server's rows.
 */
package com.od.dg.customer.api;

import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.od.dg.customer.ServerTestBase;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.model.DispatchJogetExt;
import com.od.dg.customer.model.Driver;
import com.od.dg.customer.model.JogetFormObject;
import com.od.dg.customer.model.TransporterDispatch;
import com.od.dg.customer.model.Vehicle;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The data layer against the Joget stand-in: APIManager's fetches stored through the models' binders and its CUD
 * posts built by the app's request objects.
 */
public class APIManagerTest extends ServerTestBase {

    /**
     * The same Realm that APIManager's fetches write to, so queries here see what they stored.
     */
    private final Realm realm = APIManager.INSTANCE.realm;

    /**
     * Returns only on a non-null value, so a callback that may pass null must wrap it first, as
     * the unknown-customer check does with a one-element array.
     */
    private <T> T await(AtomicReference<T> reply) {
        waitUntil(() -> reply.get() != null);
        return reply.get();
    }

    private DispatchResponse post(String url, JogetFormObject request) {
        AtomicReference<CUDResponse> reply = new AtomicReference<>();
        // DispatchResponse is the reply type asked for, which is why the CUDResponse handed back
        // can be cast below.
        APIManager.INSTANCE.performJogetCURDOperation(url, request, DispatchResponse.class, reply::set, null);
        return (DispatchResponse) await(reply);
    }

    /** Sends a job of the given dispatch as NewRequestParentFragment does and answers the server's reply. */
    private DispatchResponse createJob(Dispatch dispatch) {
        // The dispatch is wrapped in its envelope and marked NEW_DISPATCH before posting; callers
        // read the server-assigned jobId from the reply.
        DispatchJogetExt request = dispatch.toJogetEnvelope();
        request.jogetCUDMode = DispatchJogetExt.CUDMode.NEW_DISPATCH;
        return post(API.urlDispatchRequest(), request);
    }

    @Test
    public void aCustomerIsFoundByMobileNumberAndAnUnknownNumberGivesNull() {
        assertEquals("Asha Verma", fetchCustomer(SEEDED_MOBILE).getName());

        AtomicReference<Object[]> missing = new AtomicReference<>();
        // Wrapping the result in a one-element array makes the reference non-null even when no
        // customer is found, so await returns and the null inside can be asserted; the Realm query
        // matches emailID, the field that holds the mobile number.
        APIManager.syncedFetchFirst(Customer.class, API.urlFetchCustomer("9000000000"),
                realm.where(Customer.class).equalTo("emailID", "9000000000"), c -> missing.set(new Object[]{c}), null);
        assertNull(await(missing)[0]);
    }

    @Test
    public void aRegistrationSentThroughCudIsListedByTheServer() {
        Customer customer = new Customer();
        customer.emailID = "9812345678";
        customer.name = "Vikram Rao";
        customer.city = "Pune";
        customer.jogetCUDMode = Customer.CUDMode.NEW_REGISTRATION;
        AtomicReference<CUDResponse> reply = new AtomicReference<>();
        // This overload takes the model itself instead of a URL and a request object.
        APIManager.INSTANCE.performJogetCURDOperation(customer, JogetCURDResponse.class, reply::set, null);
        assertTrue(await(reply).isSuccess());

        Customer found = fetchCustomer("9812345678");
        assertEquals("Vikram Rao", found.getName());
        assertEquals("Pune", found.getCity());
    }

    @Test
    public void aJobSyncStoresTheServersJobsAndMarksOnesItNoLongerListsDirty() {
        // JOB-0999 exists only in local Realm for the seeded customer, so the server's list will
        // not contain it.
        Dispatch stale = new Dispatch();
        stale.id = stale.jobId = "JOB-0999";
        stale.customerId = SEEDED_MOBILE;
        realm.executeTransaction(r -> r.copyToRealm(stale));
        Dispatch sent = new Dispatch();
        sent.customerId = SEEDED_MOBILE;
        sent.vehicleType = "Tempo";
        String jobId = createJob(sent).jobId;

        // as FCMActivity.syncJobs asks for them
        AtomicReference<RealmResults<Dispatch>> jobs = new AtomicReference<>();
        APIManager.syncedFetchAll(Dispatch.class, API.urlFetchDispatches(SEEDED_MOBILE),
                realm.where(Dispatch.class).equalTo("customerId", SEEDED_MOBILE), jobs::set, null);
        await(jobs);

        Dispatch synced = Dispatch.jobForId(realm, jobId);
        assertFalse(synced.isDirty);
        assertEquals("Tempo", synced.vehicleType);
        assertNotNull(synced.dateCreated);
        // The local-only job is kept but flagged dirty rather than deleted, while the job the
        // server returned is stored clean, with its fields and creation date.
        assertTrue(Dispatch.jobForId(realm, "JOB-0999").isDirty);
    }

    @Test
    public void aCreatedJobWithAPackageSearchedGetsQuotesFromTheMatchingTransporters() throws Exception {
        logInSeededCustomer();
        Dispatch dispatch = Dispatch.getTempInstance(realm);
        DispatchItem item = DispatchItem.getTempInstance(realm);
        realm.executeTransaction(r -> {
            dispatch.vehicleType = "Tempo";
            dispatch.vehicleBody = "Closed";
            dispatch.pickUpLatitude = 28.6;
            dispatch.pickUpLongitude = 77.2;
            item.dropOffLatitude = 28.7;   // 0.1 degree north: 11.12 km
            item.dropOffLongitude = 77.2;
            dispatch.packages.add(item);
        });

        String jobId = createJob(dispatch).jobId;
        realm.executeTransaction(r -> {  // as postSubmission and submitDispatchItem
            dispatch.jobId = jobId;
            item.dispatch = dispatch;
            item.job_id_fk = jobId;
        });
        item.jogetCUDMode = DispatchItem.CUDMode.CREATE;
        assertTrue(post(API.urlSubmitDispatchItem(), item).isSuccess());
        // The search names the job and the same vehicle type and body that the dispatch was given.
        JogetJSONObject search = new JogetJSONObject();
        search.put("jobId", jobId);
        search.put("vehicleType", "Tempo");
        search.put("vehicleBody", "Closed");
        assertTrue(post(API.urlDispatchOperation("SearchTransportersNearby"), search).isSuccess());

        AtomicReference<ArrayList<String>> interested = new AtomicReference<>();
        // TransporterDispatch records for the job exist only after the search; this fetch answers
        // with the interested transporters' ids.
        TransporterDispatch.fetchAllTransporterDispatchRecords(jobId, interested::set, null);
        // the seed's closed Tempos, at 18 and 20 a km
        assertEquals(Arrays.asList("9810000001", "9810000004"), await(interested));
        assertEquals("200.15", TransporterDispatch.getQuotedPrice(jobId));
        assertEquals("9810000001", TransporterDispatch.getMostSuitableTransporterId(dispatch));
    }

    /** Driver and Vehicle are Volley retry policies: five retries, then the error ends the request. */
    @Test
    public void theModelsRetryPoliciesGiveUpAfterFiveRetries() {
        // A fresh instance of each policy is checked, so retry counts do not carry over between
        // Driver and Vehicle.
        for (RetryPolicy policy : new RetryPolicy[]{new Driver(), new Vehicle()}) {
            try {
                for (int attempt = 1; attempt <= 6; attempt++) {
                    // Retries one to five return normally and the sixth must throw; the catch then
                    // requires the thrown error to be the TimeoutError passed in. An
                    // AssertionError from the check below is not a VolleyError, so it escapes the
                    // catch and fails the test.
                    policy.retry(new TimeoutError());
                    assertTrue("retried " + attempt + " times", attempt <= 5);
                }
                fail("never gave up");
            } catch (VolleyError gaveUp) {
                assertTrue(gaveUp instanceof TimeoutError);
            }
        }
    }

    @Test
    public void aJobOfAnUnknownCustomerIsRefusedWithTheServersReason() {
        Dispatch dispatch = new Dispatch();
        dispatch.customerId = "9000000000";

        // 9000000000 is not a seeded customer, which the lookup test above also relies on.
        DispatchResponse reply = createJob(dispatch);

        assertFalse(reply.isSuccess());
        assertEquals("Unknown customer 9000000000", reply.getErrorAsException().getLocalizedMessage());
        // A refused job must leave no job row on the server at all.
        assertTrue(server.rows("allJobsDL").isEmpty());
    }
}
