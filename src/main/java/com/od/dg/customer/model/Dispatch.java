/*
 * Models one customer delivery job as a Realm-persisted record that Android data binding can
 * observe and a map screen can draw as a pickup point. Each setter writes its field inside a
 * transaction on the shared APIManager Realm, and sends a binding notification itself only when
 * isValid() reports false. Static helpers find or create the draft job, look jobs up by jobId and
 * delete them. store merges a server JSON array into local rows while keeping local flags and
 * child lists. Route helpers build Journey objects from the pickup point, the selected transporter
 * and the packages, and two nested enums supply the status and payment texts kept in the string
 * fields.
 */
package com.od.dg.customer.model;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.od.dg.customer.BR;
import com.od.dg.customer.DispatchGoApplication;
import com.od.dg.customer.R;
import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.utils.JogetDateDeserializer;
import com.od.dg.customer.utils.RealmDataBinding;

import io.realm.DispatchRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Implements the proxy interface by hand, so each persisted field has a realmGet$/realmSet$ pair
 * further down that reads or writes the plain field.
 */
public class Dispatch extends RealmObject implements Observable, RealmDataBinding, StoreBinderFactory.JogetStoreBinder, Mappable, DispatchRealmProxyInterface {

    /**
     * Primary key that copyToRealmOrUpdate in store matches on; a draft made by getTempInstance
     * gets a random UUID here.
     */
    @PrimaryKey
    public String id;
    /**
     * jobId is the key that jobForId, transporterForDispatchId, store and delete use to find
     * related rows; getTitle needs it to have at least four characters.
     */
    public String jobId, orderId;
    public String customerId;
    public double pickUpLatitude;
    public double pickUpLongitude;
    public String pickUpAddress; //line 1 + line 2
    public String pickUpFullAddress; // google maps pick up address
    public String pickUpName;
    public Date pickUpDate;
    public String pickUpTime;
    public String vehicleType;
    public String vehicleBody;
    public Date dateCreated;
    /**
     * markDirty sets this to true on every row the old query matches, and store clears it again on
     * each row in the incoming response.
     */
    public boolean isDirty;
    /**
     * Holds a DispatchStatus text such as Draft; getTempInstance queries on it and isComplete
     * parses it back.
     */
    public String status; // see DispatchStatus
    /**
     * Holds a PaymentOptions text such as FULL, not the constant name.
     */
    public String paymentStatus;
    public String paymentType;
    public String paymentPayload;
    public boolean isTemp;
    public boolean isPaymentMade;
    /**
     * Not persisted by Realm and skipped by Gson because it is transient; it is created lazily on
     * the first callback registration.
     */
    @Ignore
    private transient PropertyChangeRegistry mCallbacks;
    /**
     * Kept from the existing local row when store overwrites a job.
     */
    public boolean isSynced;
    /**
     * Static, so every Dispatch instance shares one marker: calling updateMarker on a second job
     * moves the first job's marker instead of adding a new one.
     */
    @Ignore
    private static Marker marker;

    /**
     * Order matters for routing: the last package is the journey destination and the earlier ones
     * become waypoints.
     */
    public RealmList<DispatchItem> packages;
    /**
     * getOrigin scans this list in order and uses the first transporter that has a location.
     */
    public RealmList<Transporter> transporters;
    public Transporter selectedTransporter;

    /**
     * Gson calls this no-arg constructor while parsing in store, so these defaults remain for any
     * field the JSON omits; for example, a response without status still ends up as Draft.
     */
    public Dispatch() {
        //default pick up location
        this.pickUpLatitude = 28.62852;
        this.pickUpLongitude = 77.206915;

        this.isDirty = false;
        this.isPaymentMade = false;
        this.status = DispatchStatus.DRAFT.toString();
        // Stores the enum's text form, FULL, rather than the constant name FULL_PAYMENT.
        this.paymentStatus = PaymentOptions.FULL_PAYMENT.toString();
    }

    /* Getters */
    @Bindable
    public String getId() {
        return id;
    }

    @Bindable
    public String getJobId() {
        return jobId;
    }

    @Bindable
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Boxes the primitive double so the bindable getter pairs with the Double setter; the value it
     * returns is never null.
     */
    @Bindable
    public Double getPickUpLatitude() {
        return pickUpLatitude;
    }

    @Bindable
    public Double getPickUpLongitude() {
        return pickUpLongitude;
    }

    @Bindable
    public String getPickUpAddress() {
        return pickUpAddress;
    }

    @Bindable
    public String getPickUpFullAddress() {
        return pickUpFullAddress;
    }

    @Bindable
    public String getPickUpName() {
        return pickUpName;
    }

    @Bindable
    public Date getPickUpDate() {
        return pickUpDate;
    }

    @Bindable
    public String getPickUpTime() {
        return pickUpTime;
    }

    @Bindable
    public String getVehicleType() {
        return vehicleType;
    }

    @Bindable
    public String getVehicleBody() {
        return vehicleBody;
    }

    @Bindable
    public Date getDateCreated() {
        return dateCreated;
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    @Bindable
    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Two accessors read the same flag: this one is the bindable getter that matches
     * BR.isPaymentMade, while the plain isPaymentMade below is not bindable.
     */
    @Bindable
    public boolean getIsPaymentMade() {
        return isPaymentMade;
    }

    public boolean isPaymentMade() {
        return isPaymentMade;
    }

    @Bindable
    public Transporter getSelectedTransporter() {
        return selectedTransporter;
    }

    @Bindable
    public String getPaymentType() {
        return paymentType;
    }

    @Bindable
    public String getOrderId() {
        return orderId;
    }

    @Bindable
    public String getPaymentPayload() {
        return paymentPayload;
    }

    public RealmList<DispatchItem> getPackages() {
        return packages;
    }

    /* Setters: only objects not backed by Realm notify bindings directly */
    public void setId(String id) {
        // executeTransaction runs the lambda synchronously, so the field is already written by the
        // time isValid() is checked.
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.id = id);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.id);
        }
    }

    public void setJobId(String jobId) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.jobId = jobId);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.jobId);
        }
    }

    public void setCustomerId(String customerId) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.customerId = customerId);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.customerId);
        }
    }

    /**
     * The Double argument is unboxed into a primitive field, so passing null throws a
     * NullPointerException inside the transaction, which is then cancelled.
     */
    public void setPickUpLatitude(Double pickUpLatitude) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.pickUpLatitude = pickUpLatitude);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.pickUpLatitude);
        }
    }

    public void setPickUpLongitude(Double pickUpLongitude) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.pickUpLongitude = pickUpLongitude);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.pickUpLongitude);
        }
    }

    public void setPickUpAddress(String pickUpAddress) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.pickUpAddress = pickUpAddress);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.pickUpAddress);
        }
    }

    public void setPickUpFullAddress(String pickUpFullAddress) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.pickUpFullAddress = pickUpFullAddress);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.pickUpFullAddress);
        }
    }

    public void setPickUpName(String name) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.pickUpName = name);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.pickUpName);
        }
    }

    public void setPickUpDate(Date pickUpDate) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.pickUpDate = pickUpDate);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.pickUpDate);
        }
    }

    public void setPickUpTime(String pickUpTime) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.pickUpTime = pickUpTime);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.pickUpTime);
        }
    }

    public void setVehicleType(String vehicleType) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.vehicleType = vehicleType);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.vehicleType);
        }
    }

    public void setVehicleBody(String vehicleBody) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.vehicleBody = vehicleBody);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.vehicleBody);
        }
    }

    public void setDateCreated(Date dateCreated) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.dateCreated = dateCreated);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.dateCreated);
        }
    }

    public void setStatus(String status) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.status = status);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.status);
        }
    }

    public void setPaymentStatus(String paymentStatus) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.paymentStatus = paymentStatus);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.paymentStatus);
        }
    }

    public void setIsPaymentMade(boolean isPaymentMade) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.isPaymentMade = isPaymentMade);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.isPaymentMade);
        }
    }

    public void setSelectedTransporter(Transporter selectedTransporter) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.selectedTransporter = selectedTransporter);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.selectedTransporter);
        }
    }

    public void setPaymentType(String paymentType) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.paymentType = paymentType);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.paymentType);
        }
    }

    public void setOrderId(String orderId) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.orderId = orderId);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.orderId);
        }
    }

    public void setPaymentPayload(String paymentPayload) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> this.paymentPayload = paymentPayload);
        if (!this.isValid()) {
            notifyPropertyChanged(BR.paymentPayload);
        }
    }

    /**
     * The registry is created lazily and guarded by this object's monitor. Because the field is
     * ignored by Realm, callbacks added to an unmanaged object are not present on the managed copy
     * that copyToRealm returns.
     */
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * BR._all tells every binding on this object to refresh all of its properties at once.
     */
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, BR._all, null);
        }
    }

    /**
     * Does nothing when no callback has ever been added.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    /**
     * Returns the first job whose status is Draft, creating and persisting one when none exists,
     * so repeated calls keep returning the same draft until its status changes. A logged-in
     * Customer row must exist: otherwise findFirst returns null and getEmailID throws. A new
     * object gets the Draft status from the constructor, and that status is what lets the next
     * call find it.
     */
    public static Dispatch getTempInstance(Realm myRealm) {
        Dispatch dispatch = myRealm.where(Dispatch.class).equalTo("status", DispatchStatus.DRAFT.toString()).findFirst();
        if (dispatch == null) {
            dispatch = new Dispatch();
            dispatch.id = UUID.randomUUID().toString();
            dispatch.isTemp = true;
            dispatch.customerId = myRealm.where(Customer.class).equalTo("isLoggedIn", true).findFirst().getEmailID();

            myRealm.beginTransaction();
            // copyToRealm returns the managed copy; the unmanaged object built above is replaced,
            // so callers edit the stored row.
            dispatch = myRealm.copyToRealm(dispatch);
            myRealm.commitTransaction();
        } else {
            // Fills in the owner on an existing draft that was saved without one.
            if (dispatch.customerId == null) {
                myRealm.beginTransaction();
                dispatch.customerId = myRealm.where(Customer.class).equalTo("isLoggedIn", true).findFirst().getEmailID();
                myRealm.commitTransaction();
            }
        }
        return dispatch;
    }

    /**
     * Quick access to Dispatch object from Realm Instance against jobId
     *
     * @param id
     * @return {@link Dispatch}
     */
    public static Dispatch jobForId(Realm realmInstance, String id) {
        // Returns null when no local row has this jobId; when several rows share it, returns
        // whichever one findFirst meets first.
        return realmInstance.where(Dispatch.class).equalTo("jobId", id).findFirst();
    }

    /**
     * One point per package, in list order, and an empty list when there are no packages; packages
     * must not be null.
     */
    public ArrayList<LatLng> getDropOffPoints() {
        ArrayList<LatLng> dropOffPoints = new ArrayList<>();
        for (DispatchItem dispatchItem : packages) {
            dropOffPoints.add(new LatLng(dispatchItem.dropOffLatitude, dispatchItem.getDropOffLongitude()));
        }
        return dropOffPoints;
    }

    /**
     * For packages A, B, C the route runs from the pickup point to A as the destination, with B
     * and C as waypoints, because remove(0) takes the first drop-off out of the list. With no
     * packages the callback is never called, and no error listener is passed on.
     */
    public void calculateTotalDistance(JogetResponse.Listener<Long> callBack) {
        ArrayList<LatLng> dropoffPoints = getDropOffPoints();
        if (dropoffPoints.size() > 0) {
            LatLng origin = new LatLng(pickUpLatitude, pickUpLongitude);
            LatLng destination = dropoffPoints.remove(0);
            Journey.fetchJourneyTrack(origin, destination, dropoffPoints, trackInfo -> callBack.onResponse(trackInfo.getTrackDistance()), null);
        }
    }

    /**
     * Looks up the most suitable transporter for this dispatch, fetching it
     * if it is not stored locally, and passes it to the listener
     */
    public void getMostSuitableTransporter(JogetResponse.Listener<Transporter> callBack, JogetResponse.ErrorListener errorListener) {
        // When no transporter id is found, neither listener is called. The id is matched against
        // the emailID field of Transporter rows.
        String transporterId = TransporterDispatch.getMostSuitableTransporterId(this);
        if (transporterId != null) {
            String url = API.urlFetchTransporter(transporterId);
            RealmQuery<Transporter> query = APIManager.INSTANCE.realm.where(Transporter.class).equalTo("emailID", transporterId);
            APIManager.INSTANCE.fetchIfNotFound(Transporter.class, url, query, transporter -> callBack.onResponse(transporter), error -> errorListener.onErrorResponse(error));
        }
    }

    /**
     * Falls back to the fixed coordinate below when the list is empty or no transporter in it has
     * a location.
     */
    public LatLng getOrigin() {
        for (Transporter transporter : transporters) {
            if (transporter.location != null) {
                return transporter.location.getLatLng();
            }
        }
        return new LatLng(3.144902, 101.697318);
    }

    /**
     * Deletes the dispatch and its packages from the local Realm only.
     *
     * @param dispatch
     */
    public static void cleanup(Dispatch dispatch) {
        // Packages are deleted first because the dispatch's packages list can no longer be read
        // once the dispatch itself is deleted. Both deletions share one transaction, so either
        // both commit or neither does.
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            dispatch.packages.deleteAllFromRealm();
            dispatch.deleteFromRealm();
        });
    }

    public Transporter fetchSelectedTransporter() {
        // Looks the transporter up in the local Realm by emailID only. Returns null when no
        // selection is recorded or the transporter row is not stored; the selectedTransporter
        // field is not consulted.
        String transporterId = TransporterDispatch.getSelectedTransporterId(this.getJobId());
        return transporterId == null ? null : APIManager.INSTANCE.realm.where(Transporter.class).equalTo("emailID", transporterId).findFirst();
    }

    public static Transporter transporterForDispatchId(String id) {
        // Unlike fetchSelectedTransporter, this also returns null when no local Dispatch has this
        // jobId, even if a selection record exists.
        Dispatch dispatch = APIManager.INSTANCE.realm.where(Dispatch.class).equalTo("jobId", id).findFirst();
        String transporterId = TransporterDispatch.getSelectedTransporterId(id);
        return dispatch == null || transporterId == null ? null : APIManager.INSTANCE.realm.where(Transporter.class).equalTo("emailID", transporterId).findFirst();
    }

    public String formattedDate(Date date) {
        String readableDate = "";
        if (date != null) {
            // A new formatter is built on each call with the device's default locale, so month
            // abbreviations follow that locale; a null date gives an empty string instead of
            // throwing.
            SimpleDateFormat myDateFormat = new SimpleDateFormat("MMM dd, yyyy");
            readableDate = myDateFormat.format(date);
        }
        return readableDate;
    }

    /**
     * Flags every row the query matches. store later clears the flag on each job the server sent
     * back, so after store the only flagged rows are matched rows the response left out.
     */
    private void markDirty(RealmQuery query) {
        final RealmResults<Dispatch> jobs = query.findAll();
        APIManager.INSTANCE.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Dispatch job : jobs) {
                    job.isDirty = true;
                }
            }
        });
    }

    @Override
    public void store(String newDataReference, RealmQuery oldDataQuery) {
        Realm realm = APIManager.INSTANCE.realm;
        // JogetDateDeserializer parses the Date fields, such as pickUpDate and dateCreated, out of
        // the response text.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new JogetDateDeserializer()).create();
        Dispatch[] jobsArray = gson.fromJson(newDataReference, Dispatch[].class);
        List<Dispatch> incomingResponseObjects = Arrays.asList(jobsArray);
        // This must run before the loop, because marking afterwards would flag the rows the loop
        // has just cleared.
        this.markDirty(oldDataQuery);
        for (Dispatch jobObject : incomingResponseObjects) {
            // The existing row is found by jobId, while copyToRealmOrUpdate below matches on the
            // id primary key taken from the JSON.
            Dispatch job = realm.where(Dispatch.class).equalTo("jobId", jobObject.getJobId()).findFirst();
            if (job != null) {
                // isTemp and isSynced are local flags, so the stored values replace whatever the
                // parsed object holds.
                jobObject.isTemp = job.isTemp;
                jobObject.isSynced = job.isSynced;
                jobObject.isDirty = false;
                // Copies, as the live lists would show the row after copyToRealmOrUpdate overwrote it.
                List<Transporter> transporters = new ArrayList<>(job.transporters);
                List<DispatchItem> packages = new ArrayList<>(job.packages);
                realm.executeTransaction(transactionRealm -> {
                    Dispatch updatedJob = transactionRealm.copyToRealmOrUpdate(jobObject);
                    // Re-attaches the previously stored packages and transporters after any
                    // children the upsert set from the response.
                    updatedJob.packages.addAll(packages);
                    updatedJob.transporters.addAll(transporters);
                });
            } else {
                // A new job is inserted as parsed, with isTemp and isSynced taken from the JSON or
                // left false.
                jobObject.isDirty = false;
                realm.executeTransaction(transactionRealm -> {
                    transactionRealm.copyToRealmOrUpdate(jobObject);
                });
            }

        }
    }

    /**
     * getJobId is read before deleteFromRealm because the object can't be read after it is
     * deleted. Items, transporter records and the job itself are removed in one transaction.
     */
    public void delete(Realm realm) {
        realm.executeTransaction(transactionRealm -> {
            DispatchItem.deleteItemsForJob(getJobId(), realm);
            TransporterDispatch.deleteRecordsForJob(getJobId(), realm);
            deleteFromRealm();
        });
    }

    public DispatchJogetExt toJogetEnvelope() {
        return DispatchJogetExt.getInstance(this);
    }

    /**
     * Picks the route source. With no selected transporter, the pickup point starts the route;
     * with a transporter that has no location, a single location fetch decides; otherwise the
     * transporter starts it. The listener is called synchronously in the first and last cases and
     * from the fetch callback in the middle one.
     */
    public void getJourneyTrack(JogetResponse.Listener<Journey> onResponseListener) {
        Transporter transporter = fetchSelectedTransporter();
        if (transporter == null) {
            getJourneyTrackWithoutTransporter(onResponseListener);
        } else if (transporter.location == null) {
            // Checks the fetched location rather than transporter.location, and falls back to the
            // pickup-based route when the fetch returns null.
            transporter.fetchCurrentLocationOnce(location -> {
                if (location != null) {
                    getJourneyTrack(transporter, onResponseListener);
                } else {
                    getJourneyTrackWithoutTransporter(onResponseListener);
                }
            });
        } else {
            getJourneyTrack(transporter, onResponseListener);
        }
    }

    /**
     * For packages A, B, C the source is the pickup point, the waypoints are A and B, and the
     * destination is C. With one package there are no waypoints; with none, no destination is set
     * and the waypoints stay empty because the loop bound is -1.
     */
    public void getJourneyTrackWithoutTransporter(JogetResponse.Listener<Journey> onResponseListener) {
        Journey journey = new Journey();
        journey.setSource(this);
        if (this.packages.size() > 0) {
            journey.setDestination(this.packages.last());
        }
        ArrayList<Mappable> waypoints = new ArrayList<>();
        for (int i = 0; i < this.packages.size() - 1; i++) {
            waypoints.add(this.packages.get(i));
        }
        journey.setWaypoints(waypoints);
        onResponseListener.onResponse(journey);
    }

    /**
     * Like the pickup-only route, but the transporter is the source and the pickup point becomes
     * the first waypoint: for A, B, C the waypoints are pickup, A, B and the destination is C.
     */
    public void getJourneyTrack(Transporter transporter, JogetResponse.Listener<Journey> onResponseListener) {
        Journey journey = new Journey();
        journey.setSource(transporter);
        if (this.packages.size() > 0) {
            journey.setDestination(this.packages.last());
        }
        ArrayList<Mappable> waypoints = new ArrayList<>();
        waypoints.add(this);
        for (int i = 0; i < this.packages.size() - 1; i++) {
            waypoints.add(this.packages.get(i));
        }
        journey.setWaypoints(waypoints);
        onResponseListener.onResponse(journey);
    }

    @Override
    public String getTitle() {
        // Drops the first four characters, so jobId ABCD1234 gives Job: 1234. A null jobId, or one
        // shorter than four characters, throws.
        String jobId = this.getJobId();
        jobId = jobId.substring(4);
        return "Job: " + jobId;
    }

    @Override
    public Drawable getTitleBackground() {
        return DispatchGoApplication.appContext.getResources().getDrawable(R.drawable.job_id_background);
    }

    @Override
    public LatLng getMapLocation() {
        return new LatLng(this.pickUpLatitude, this.pickUpLongitude);
    }

    @Override
    public void updateMarker(GoogleMap map) {
        // Because marker is static, the map argument is used only when no marker exists yet. Later
        // calls from this or any other Dispatch just move the existing marker to this job's pickup
        // point, keeping the title and icon set when it was created.
        if (this.marker != null) {
            this.marker.setPosition(this.getMapLocation());
        } else {
            MarkerOptions markerOptions = new MarkerOptions().position(this.getMapLocation()).title(this.pickUpName);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_pickup));
            this.marker = map.addMarker(markerOptions);
        }
    }

    @Override
    public void deleteMarker() {
        // Clearing the static reference lets the next updateMarker call create a fresh marker.
        if (this.marker != null) {
            this.marker.remove();
            this.marker = null;
        }
    }

    @Override
    public String getStreetAddress() {
        // Prefers the full Google Maps address and falls back to pickUpName when it is null or
        // empty; shouldDisplayAddress repeats the same choice.
        return pickUpFullAddress != null && !pickUpFullAddress.isEmpty() ? pickUpFullAddress : pickUpName;
    }

    @Override
    public String getBlockAddress() {
        return pickUpAddress;
    }

    @Override
    public String getContactPerson(Object context) {
        // Ignores context and this job's customerId, and returns the name of whichever customer is
        // logged in.
        return Customer.getLoggedInCustomer(DispatchGoApplication.realm).getName();
    }

    @Override
    public String getProfileImage(Object context) {
        // A pickup point has no profile image, email or contact number, so these getters return
        // null.
        return null;
    }

    @Override
    public Drawable getImage() {
        return DispatchGoApplication.appContext.getResources().getDrawable(R.drawable.ic_pickup);
    }

    @Override
    public String getEmail(Object context) {
        return null;
    }

    @Override
    public String getContactNumber(Object context) {
        return null;
    }

    @Override
    public boolean shouldDisplayName() {
        // Uses the same logged-in customer as getContactPerson, so the name is shown only when
        // that customer has a non-empty name.
        String customerName = Customer.getLoggedInCustomer(DispatchGoApplication.realm).getName();
        return customerName != null && !customerName.isEmpty();
    }

    @Override
    public boolean shouldDisplayAddress() {
        String address = this.pickUpFullAddress != null && !this.pickUpFullAddress.isEmpty() ? this.pickUpFullAddress : this.pickUpName;
        return address != null && !address.isEmpty();
    }

    @Override
    public boolean shouldDisplayAddressParticulars() {
        return this.pickUpAddress != null && !this.pickUpAddress.isEmpty();
    }

    @Override
    public boolean isComplete(Dispatch dispatch) {
        // Ignores its argument and reads this job's own status, returning true for PickedUp and
        // Delivered. A status that matches no DispatchStatus text makes fromString return null,
        // and this call then throws.
        return DispatchStatus.fromString(getStatus()).isPickedUp();
    }

    /**
     * Each getter and setter here reads or writes the plain field directly, with no transaction
     * and no binding notification.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$customerId() {
        return customerId;
    }

    @Override
    public String realmGet$paymentStatus() {
        return paymentStatus;
    }

    @Override
    public String realmGet$paymentPayload() {
        return paymentPayload;
    }

    @Override
    public String realmGet$paymentType() {
        return paymentType;
    }

    @Override
    public String realmGet$pickUpFullAddress() {
        return pickUpFullAddress;
    }

    @Override
    public String realmGet$pickUpAddress() {
        return pickUpAddress;
    }

    @Override
    public double realmGet$pickUpLatitude() {
        return pickUpLatitude;
    }

    @Override
    public double realmGet$pickUpLongitude() {
        return pickUpLongitude;
    }

    @Override
    public RealmList<Transporter> realmGet$transporters() {
        return transporters;
    }

    @Override
    public RealmList<DispatchItem> realmGet$packages() {
        return packages;
    }

    @Override
    public Date realmGet$pickUpDate() {
        return pickUpDate;
    }

    @Override
    public String realmGet$pickUpTime() {
        return pickUpTime;
    }

    @Override
    public Transporter realmGet$selectedTransporter() {
        return selectedTransporter;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Date realmGet$dateCreated() {
        return dateCreated;
    }

    @Override
    public boolean realmGet$isDirty() {
        return isDirty;
    }

    @Override
    public boolean realmGet$isTemp() {
        return isTemp;
    }

    @Override
    public String realmGet$vehicleType() {
        return vehicleType;
    }

    @Override
    public String realmGet$vehicleBody() {
        return vehicleBody;
    }

    @Override
    public String realmGet$jobId() {
        return jobId;
    }

    @Override
    public String realmGet$pickUpName() {
        return pickUpName;
    }

    @Override
    public String realmGet$orderId() {
        return orderId;
    }

    @Override
    public boolean realmGet$isPaymentMade() {
        return isPaymentMade;
    }

    @Override
    public boolean realmGet$isSynced() {
        return isSynced;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$customerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public void realmSet$paymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    @Override
    public void realmSet$paymentPayload(String paymentPayload) {
        this.paymentPayload = paymentPayload;
    }

    @Override
    public void realmSet$paymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public void realmSet$pickUpFullAddress(String pickUpFullAddress) {
        this.pickUpFullAddress = pickUpFullAddress;
    }

    @Override
    public void realmSet$pickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    @Override
    public void realmSet$pickUpLatitude(double pickUpLatitude) {
        this.pickUpLatitude = pickUpLatitude;
    }

    @Override
    public void realmSet$pickUpLongitude(double pickUpLongitude) {
        this.pickUpLongitude = pickUpLongitude;
    }

    @Override
    public void realmSet$transporters(RealmList<Transporter> transporters) {
        this.transporters = transporters;
    }

    @Override
    public void realmSet$packages(RealmList<DispatchItem> packages) {
        this.packages = packages;
    }

    @Override
    public void realmSet$pickUpDate(Date pickUpDate) {
        this.pickUpDate = pickUpDate;
    }

    @Override
    public void realmSet$pickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    @Override
    public void realmSet$selectedTransporter(Transporter selectedTransporter) {
        this.selectedTransporter = selectedTransporter;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$dateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public void realmSet$isDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }

    @Override
    public void realmSet$isTemp(boolean isTemp) {
        this.isTemp = isTemp;
    }

    @Override
    public void realmSet$vehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public void realmSet$vehicleBody(String vehicleBody) {
        this.vehicleBody = vehicleBody;
    }

    @Override
    public void realmSet$jobId(String jobId) {
        this.jobId = jobId;
    }

    @Override
    public void realmSet$pickUpName(String pickUpName) {
        this.pickUpName = pickUpName;
    }

    @Override
    public void realmSet$orderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void realmSet$isPaymentMade(boolean isPaymentMade) {
        this.isPaymentMade = isPaymentMade;
    }

    @Override
    public void realmSet$isSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    /**
     * Pairs each status with the exact text stored in the status field; toString returns that text
     * rather than the constant name.
     */
    @SuppressWarnings("unused")
    public enum DispatchStatus {
        DRAFT("Draft"), NEW("New"), PROVISIONAL("ProvisionalAccepted"), ACCEPTED("Accepted"),
        ONTHEWAY("OnTheWay"), PICKEDUP("PickedUp"), DELIVERED("Delivered"), CUSTOMER_CANCELLED("CancelledByCustomer"),
        TRANSPORTER_CANCELLED("CancelledByTransporter"), ERROR("Error");

        private final String status;

        DispatchStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return this.status;
        }

        /**
         * Matches text case-insensitively, so accepted and Accepted both give ACCEPTED; unknown or
         * null text returns null.
         */
        public static DispatchStatus fromString(String text) {
            for (DispatchStatus b : DispatchStatus.values()) {
                if (b.status.equalsIgnoreCase(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Stages are cumulative: DELIVERED counts as picked up, and both PICKEDUP and DELIVERED
         * count as on the way.
         */
        public boolean isPickedUp() {
            return this == PICKEDUP || this == DELIVERED;
        }

        public boolean isOnTheWay() {
            return this == ONTHEWAY || this == PICKEDUP || this == DELIVERED;
        }

        /**
         * True only for the stages before the transporter is on the way; DRAFT is not included.
         */
        public boolean isCancellable() {
            return this == NEW || this == PROVISIONAL || this == ACCEPTED;
        }

        /**
         * Returns text values rather than constants, ready to compare against stored status
         * strings; PICKEDUP counts as in progress, while DELIVERED has a group of its own.
         */
        public static String[] newOrInProgress() {
            return new String[]{NEW.toString(), PROVISIONAL.toString(), ACCEPTED.toString(), ONTHEWAY.toString(), PICKEDUP.toString()};
        }

        public static String[] delivered() {
            return new String[]{DELIVERED.toString()};
        }

        public static String[] cancelled() {
            return new String[]{CUSTOMER_CANCELLED.toString(), TRANSPORTER_CANCELLED.toString()};
        }

    }

    /**
     * Stored payment texts differ from the constant names; for example, HALF_UPFRONT is stored as
     * HALF.
     */
    @SuppressWarnings("unused")
    public enum PaymentOptions {
        NOT_PAID, FULL_PAYMENT, HALF_UPFRONT, ON_CREDIT;

        @Override
        public String toString() {
            String enumValueString;
            switch (this) {
                case NOT_PAID:
                    enumValueString = "UNPAID";
                    break;
                case FULL_PAYMENT:
                    enumValueString = "FULL";
                    break;
                case HALF_UPFRONT:
                    enumValueString = "HALF";
                    break;
                case ON_CREDIT:
                    enumValueString = "CREDIT";
                    break;
                // No current constant reaches this branch, since each one has its own case.
                default:
                    enumValueString = "NONE";
            }
            return enumValueString;
        }

        public static boolean isPaymentPending(String paymentStatus) {
            // Only HALF counts as pending; a null paymentStatus throws because equals is called on
            // it.
            return paymentStatus.equals(PaymentOptions.HALF_UPFRONT.toString());
        }

        public static String[] fullPaymentOptions() {
            // Literal texts equal to the toString values of FULL_PAYMENT and ON_CREDIT.
            return new String[]{"FULL", "CREDIT"};
        }
    }

}
