/*
 * Models one package in a dispatch job as a record that is stored in Realm, observed by data
 * binding, sent to a Joget form backend and drawn on a Google map. Each bindable setter writes its
 * field in a transaction on the shared APIManager realm, then may notify bound views through a
 * callback registry that is created when first needed. Server results enter through store, which
 * parses a JSON array, carries over local flags and the parent Dispatch from rows already stored,
 * then upserts each item and links it into its dispatch's package list. For uploads, the caller
 * sets jogetCUDMode to CREATE and can run encodePackageImage first so the image payload exists,
 * then reads the Joget property arrays or toJSON. The remaining methods format addresses, titles
 * and remarks for display and decide which parts of the UI to show.
 */
package com.od.dg.customer.model;

import android.app.Activity;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.od.dg.customer.BR;
import com.od.dg.customer.DispatchGoApplication;
import com.od.dg.customer.R;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.utils.ImagePicker;
import com.od.dg.customer.utils.JogetDateDeserializer;
import com.od.dg.customer.utils.RealmDataBinding;

import io.realm.DispatchItemRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Combines Realm persistence with Android data binding; the rest of the class reads and writes the
 * persisted fields through the realmGet$ and realmSet$ pairs near the bottom.
 */
public class DispatchItem extends RealmObject implements Observable, RealmDataBinding, StoreBinderFactory.JogetStoreBinder, JogetFormObject, Mappable, DispatchItemRealmProxyInterface {

    /**
     * Local primary key; copyToRealmOrUpdate in store uses it to choose between insert and update,
     * and getTempInstance fills it with a random UUID, while server rows are matched by jobItemId
     * instead.
     */
    @PrimaryKey
    public String id;

    /**
     * Server-side identifier: store matches incoming rows to stored ones by this value,
     * getUpdateKey sends it, and getTitle shows it without its first eight characters.
     */
    public String jobItemId;
    /**
     * Id of the parent job; store uses it to find the Dispatch when none is carried over, and
     * deleteItemsForJob deletes by it.
     */
    public String job_id_fk;

    public String barcodeId;
    /**
     * Holds the ordinal of a zxing BarcodeFormat constant, so its meaning follows that enum's
     * declaration order.
     */
    public int barcodeFormat;

    /**
     * Combined dimension text; while it is null, getPackageDimensions builds the text from the
     * three separate parts below.
     */
    public String dimensions;
    public String dimnL;
    public String dimnW;

    public String dimnH;
    public String approximateWeight;

    public String description;

    /**
     * Image reference that encodePackageImage passes to ImagePicker.fetchDiskImage; it is also
     * returned as the profile image and sent as the image name on create.
     */
    public String packageImage;

    /**
     * Filled only by encodePackageImage and not persisted, so it is empty again on an object read
     * back from Realm; both Joget property methods include the image only when it is set.
     */
    @Ignore
    public String encPackageImage;

    public String name;
    public String contactNumber;
    public String email;

    public String signoffSignature;

    /**
     * Degrees; dropOffLocation and getMapLocation both pair these as latitude first, then
     * longitude.
     */
    public double dropOffLongitude;
    public double dropOffLatitude;
    public String dropOffAddress;
    public String dropOffFullAddress;
    public String dropOffName;

    public Date dropOffDate;
    public String dropOffTime;

    /**
     * Holds Status.toString text such as Pending or Delivered; isComplete parses it without regard
     * to case.
     */
    public String status;

    /**
     * Parent dispatch; jogetDataProperties reads its customerId, so it must be set before CREATE
     * properties are built.
     */
    public Dispatch dispatch;

    /**
     * Transient and ignored, so neither Realm nor Gson stores listener state; it stays null until
     * the first listener is added.
     */
    @Ignore
    private transient PropertyChangeRegistry mCallbacks;

    // Defaults: EAN-13 barcode, a fixed initial drop-off location and pending status
    public DispatchItem() {
        // Values go through realmSet$ directly, without the transaction the public setters open.
        realmSet$barcodeFormat(BarcodeFormat.EAN_13.ordinal());
        realmSet$dropOffLatitude(28.62852);
        realmSet$dropOffLongitude(77.206915);
        realmSet$status(Status.PENDING.toString());
    }

    @Bindable
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        // Runs its own transaction on the shared realm, so it must not be called while that realm
        // already has one open, because executeTransaction does not nest; the same holds for every
        // public setter in this class.
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$id(id));
        // Bound views are told of the change only when isValid() reports false; every other setter
        // here makes this same check.
        if (!isValid()){
            notifyPropertyChanged(BR.id);
        }
    }

    @Bindable
    public String getJobItemId() {
        return realmGet$jobItemId();
    }

    public void setJobItemId(String id) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$jobItemId(id));
        if (!isValid()){
            notifyPropertyChanged(BR.jobItemId);
        }
    }

    @Bindable
    public String getJob_id_fk() {
        return realmGet$job_id_fk();
    }

    public void setJob_id_fk(String id) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$job_id_fk(id));
        if (!isValid()){
            notifyPropertyChanged(BR.job_id_fk);
        }
    }

    @Bindable
    public String getBarcodeId() {
        return realmGet$barcodeId();
    }

    public void setBarcodeId(String id) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$barcodeId(id));
        if (!isValid()){
            notifyPropertyChanged(BR.barcodeId);
        }
    }

    @Bindable
    public int getBarcodeFormat() {
        return realmGet$barcodeFormat();
    }

    /**
     * Expects an ordinal, for example BarcodeFormat.EAN_13.ordinal() as the constructor stores.
     */
    public void setBarcodeFormat(int format) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$barcodeFormat(format));
        if (!isValid()){
            notifyPropertyChanged(BR.barcodeFormat);
        }
    }

    @Bindable
    public String getDimensions() {
        return realmGet$dimensions();
    }

    /**
     * A non-null value here makes getPackageDimensions ignore dimnL, dimnW and dimnH.
     */
    public void setDimensions(String dimensions) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dimensions(dimensions));
        if (!isValid()){
            notifyPropertyChanged(BR.dimensions);
        }
    }

    @Bindable
    public String getApproximateWeight() {
        return realmGet$approximateWeight();
    }

    public void setApproximateWeight(String approximateWeight) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$approximateWeight(approximateWeight));
        if (!isValid()){
            notifyPropertyChanged(BR.approximateWeight);
        }
    }

    @Bindable
    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$description(description));
        if (!isValid()){
            notifyPropertyChanged(BR.description);
        }
    }

    @Bindable
    public String getPackageImage() {
        return realmGet$packageImage();
    }

    /**
     * Leaves encPackageImage as it is, so an encoding taken earlier stays until encodePackageImage
     * runs again.
     */
    public void setPackageImage(String packageImage) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$packageImage(packageImage));
        if (!isValid()){
            notifyPropertyChanged(BR.packageImage);
        }
    }

    @Bindable
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$name(name));
        if (!isValid()){
            notifyPropertyChanged(BR.name);
        }
    }

    @Bindable
    public String getContactNumber() {
        return  realmGet$contactNumber();
    }

    public void setContactNumber(String  contactNumber) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$contactNumber(contactNumber));
        if (!isValid()){
            notifyPropertyChanged(BR.contactNumber);
        }
    }

    @Bindable
    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$email(email));
        if (!isValid()){
            notifyPropertyChanged(BR.email);
        }
    }

    @Bindable
    public String getSignoffSignature() {
        return realmGet$signoffSignature();
    }

    public void setSignoffSignature(String signoffSignature) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$signoffSignature(signoffSignature));
        if (!isValid()){
            notifyPropertyChanged(BR.signoffSignature);
        }
    }

    @Bindable
    public double getDropOffLongitude() {
        return realmGet$dropOffLongitude();
    }

    public void setDropOffLongitude(double dropOffLongitude) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dropOffLongitude(dropOffLongitude));
        if (!isValid()){
            notifyPropertyChanged(BR.dropOffLongitude);
        }
    }

    @Bindable
    public double getDropOffLatitude() {
        return realmGet$dropOffLatitude();
    }

    public void setDropOffLatitude(double dropOffLatitude) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dropOffLatitude(dropOffLatitude));
        if (!isValid()){
            notifyPropertyChanged(BR.dropOffLatitude);
        }
    }

    @Bindable
    public String getDropOffAddress() {
        return realmGet$dropOffAddress();
    }

    public void setDropOffAddress(String dropOffAddress) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dropOffAddress(dropOffAddress));
        if (!isValid()){
            notifyPropertyChanged(BR.dropOffAddress);
        }
    }

    @Bindable
    public String getDropOffFullAddress() {
        return realmGet$dropOffFullAddress();
    }

    public void setDropOffFullAddress(String dropOffFullAddress) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dropOffFullAddress(dropOffFullAddress));
        if (!isValid()){
            notifyPropertyChanged(BR.dropOffFullAddress);
        }
    }

    @Bindable
    public String getDropOffName() {
        return realmGet$dropOffName();
    }

    public void setDropOffName(String dropOffName) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dropOffName(dropOffName));
        if (!isValid()){
            notifyPropertyChanged(BR.dropOffName);
        }
    }

    @Bindable
    public Date getDropOffDate() {
        return realmGet$dropOffDate();
    }

    public void setDropOffDate(Date dropOffDate) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dropOffDate(dropOffDate));
        if (!isValid()){
            notifyPropertyChanged(BR.dropOffDate);
        }
    }

    @Bindable
    public String getDropOffTime() {
        return realmGet$dropOffTime();
    }

    public void setDropOffTime(String dropOffTime) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dropOffTime(dropOffTime));
        if (!isValid()){
            notifyPropertyChanged(BR.dropOffTime);
        }
    }

    @Bindable
    public String getStatus() {
        return realmGet$status();
    }

    /**
     * Takes Status.toString() text; any other value makes Status.fromString return null and
     * isComplete return false.
     */
    public void setStatus(String status) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$status(status));
        if (!isValid()){
            notifyPropertyChanged(BR.status);
        }
    }

    @Bindable
    public Dispatch getDispatch() {
        return realmGet$dispatch();
    }

    public void setDispatch(Dispatch dispatch) {
        // Sets only this side of the link; adding the item to the dispatch's packages list is done
        // in store.
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dispatch(dispatch));
        if (!isValid()){
            notifyPropertyChanged(BR.dispatch);
        }
    }

    /**
     * Marks the draft item that getTempInstance finds and returns; store copies the stored flag
     * onto a refreshed row with the same jobItemId.
     */
    public boolean isTemp;

    /**
     * Local flag that store copies from the stored row, so a server refresh does not reset it.
     */
    public boolean isSynced;

    @Bindable
    public String getDimnL() {
        return realmGet$dimnL();
    }

    public void setDimnL(String dimnL) {
        // The three parts are joined as LxWxH on upload and as L x W x H for display.
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dimnL(dimnL));
        if (!isValid()){
            notifyPropertyChanged(BR.dimnL);
        }
    }

    @Bindable
    public String getDimnW() {
        return realmGet$dimnW();
    }

    public void setDimnW(String dimnW) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dimnW(dimnW));
        if (!isValid()){
            notifyPropertyChanged(BR.dimnW);
        }
    }

    @Bindable
    public String getDimnH() {
        return realmGet$dimnH();
    }

    public void setDimnH(String dimnH) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> realmSet$dimnH(dimnH));
        if (!isValid()){
            notifyPropertyChanged(BR.dimnH);
        }
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Created on first registration, so an object with no listeners holds no registry.
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Removing before any listener was added does nothing.
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            // BR._all tells listeners that every bindable property may have changed.
            mCallbacks.notifyCallbacks(this, BR._all, null);
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        // While no listener has ever been added the registry is null and nothing is sent.
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    @Override
    public void store(String results, RealmQuery query) {
        Realm realm = APIManager.INSTANCE.realm;
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates in the payload go through JogetDateDeserializer; every other field is filled by
        // name into the public fields.
        gsonBuilder.registerTypeAdapter(Date.class, new JogetDateDeserializer());
        Gson gson = gsonBuilder.create();
        // Expects a JSON array of item objects; a parse error leaves the method before anything is
        // written, and an empty array writes nothing.
        List<DispatchItem> jobItems = Arrays.asList(gson.fromJson(results, DispatchItem[].class));
        for (DispatchItem item : jobItems) {
            // Matches on jobItemId, not the primary key, so the parsed item takes its local flags
            // and dispatch from whichever stored row has the same server id.
            DispatchItem storedItem = realm.where(DispatchItem.class).equalTo("jobItemId", item.realmGet$jobItemId()).findFirst();
            if (storedItem != null) {
                item.realmSet$isTemp(storedItem.realmGet$isTemp());
                item.realmSet$isSynced(storedItem.realmGet$isSynced());
                item.realmSet$dispatch(storedItem.realmGet$dispatch());
                item.marker = storedItem.marker;
            }
            // Falls back to the Dispatch whose id equals job_id_fk; if none exists, the item is
            // stored without a parent and added to no package list.
            if (item.realmGet$dispatch() == null){
                item.realmSet$dispatch(realm.where(Dispatch.class).equalTo("id", item.realmGet$job_id_fk()).findFirst());
            }
        }
        realm.executeTransaction(transactionRealm -> {
            // Upserts by primary key id, then, in the same transaction, appends each item to its
            // dispatch's packages; the contains check skips items already in the list.
            transactionRealm.copyToRealmOrUpdate(jobItems);
            for (DispatchItem item : jobItems) {
                if (item.realmGet$dispatch() != null && !item.realmGet$dispatch().realmGet$packages().contains(item)) {
                    item.realmGet$dispatch().realmGet$packages().add(item);
                }
            }
        });
    }

    public static DispatchItem getTempInstance(Realm realm) {
        // The first row with isTemp set is reused, so the same draft is returned on every call
        // while one exists.
        DispatchItem instance = realm.where(DispatchItem.class).equalTo("isTemp", true).findFirst();
        if (instance == null){
            instance = new DispatchItem();
            // A random UUID gives the draft a primary key before it is copied in; jobItemId stays
            // null.
            instance.realmSet$id(UUID.randomUUID().toString());
            instance.realmSet$isTemp(true);
            instance.realmSet$isSynced(false);
            // Opens its own transaction, so the caller must not already be inside one; the managed
            // copy from copyToRealm replaces the local instance, so the caller gets the stored
            // object.
            realm.beginTransaction();
            instance = realm.copyToRealm(instance);
            realm.commitTransaction();
        }
        return instance;
    }

    public static void deleteItemsForJob(String jobID, Realm realm) {
        // Opens no transaction, and deleteAllFromRealm needs one, so the caller must run this
        // inside one; a job with no items deletes nothing.
        RealmResults<DispatchItem> jobItems = realm.where(DispatchItem.class).equalTo("job_id_fk", jobID).findAll();
        jobItems.deleteAllFromRealm();
    }
// <editor-fold desc="JogetFormObject">

    @Ignore
    public CUDMode jogetCUDMode= CUDMode.NONE;

    /**
     * Only CREATE changes what the Joget methods return; NONE and UPDATE both give a null
     * operation, an empty data array and a null image array.
     */
    public enum CUDMode {
        NONE,
        CREATE,
        UPDATE
    }

    /**
     * Map pin for this item, held only in memory; updateMarker creates or moves it and
     * deleteMarker removes and clears it.
     */
    @Ignore
    private Marker marker;

    @Override
    public String jogetTableName() {
        return "app_fd_dg_job_items";
    }

    @Override
    public String curdOperation() {
        return jogetCUDMode == CUDMode.CREATE ? "Create" : null;
    }

    @Override
    public JsonArray jogetDataProperties() {
        JsonArray array = new JsonArray();
        if (jogetCUDMode == CUDMode.CREATE) {
            // customerId is read from the parent dispatch, so in CREATE mode a null dispatch
            // throws here.
            array.add(JogetSerializer.jogetProperty("jobId", realmGet$job_id_fk()));
            array.add(JogetSerializer.jogetProperty("customerId", realmGet$dispatch().realmGet$customerId()));
            array.add(JogetSerializer.jogetProperty("name", realmGet$name()));
            array.add(JogetSerializer.jogetProperty("contactNumber", realmGet$contactNumber()));
            array.add(JogetSerializer.jogetProperty("email", realmGet$email()));
            array.add(JogetSerializer.jogetProperty("dropOffName", realmGet$dropOffName()));
            // Coordinates are sent as Double.toString text, so 1.5 becomes "1.5".
            array.add(JogetSerializer.jogetProperty("dropOffLongitude", Double.toString(realmGet$dropOffLongitude())));
            array.add(JogetSerializer.jogetProperty("dropOffLatitude", Double.toString(realmGet$dropOffLatitude())));
            array.add(JogetSerializer.jogetProperty("dropOffAddress", realmGet$dropOffAddress()));
            array.add(JogetSerializer.jogetProperty("dropOffFullAddress", realmGet$dropOffFullAddress()));
            array.add(JogetSerializer.jogetProperty("barcodeId", realmGet$barcodeId()));
            // Joined without spaces: dimnL 10, dimnW 20 and dimnH 5 give 10x20x5, and a missing
            // part appears as the text null.
            array.add(JogetSerializer.jogetProperty("dimensions", realmGet$dimnL() + "x" + realmGet$dimnW() + "x" + realmGet$dimnH()));
            array.add(JogetSerializer.jogetProperty("approximateWeight", realmGet$approximateWeight()));
            array.add(JogetSerializer.jogetProperty("description", realmGet$description()));
            array.add(JogetSerializer.jogetProperty("status", realmGet$status()));
        // Sends the image name only after encodePackageImage has filled encPackageImage, which
        // keeps this list in step with jogetImageProperties.
        if (encPackageImage != null){
                array.add(JogetSerializer.imageNameProperty("packageImage", realmGet$packageImage()));
            }
        }
        return array;
    }

    @Override
    public JsonArray jogetImageProperties() {
        // Outside CREATE mode this returns null rather than an empty array; in CREATE mode the
        // array stays empty until the image has been encoded.
        JsonArray array = null;
        if (jogetCUDMode == CUDMode.CREATE) {
            array = new JsonArray();
            if (encPackageImage != null) {
                array.add(JogetSerializer.jogetImageProperty(realmGet$packageImage(), encPackageImage));
            }
        }
        return array;
    }

    @Override
    public JsonObject getUpdateKey() {
        // Pairs the name jobItemId with this item's value, naming the row that an update targets.
        return JogetSerializer.jogetProperty("jobItemId", realmGet$jobItemId());
    }

    @Override
    public String toJSON() throws ClassNotFoundException {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Skips only fields declared on RealmObject itself, so just this class's own data
                // reaches the serializer; no class is skipped as a whole.
                return f.getDeclaringClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });
        // Registered for the object's runtime class, so JogetSerializer handles whatever subclass
        // this instance is.
        gsonBuilder.registerTypeAdapter(this.getClass(), new JogetSerializer());
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }
// </editor-fold>

// <editor-fold desc="Mappable">

    public void encodePackageImage(Activity context, JogetResponse.Listener listener) {
        // Loads the image named by packageImage from disk and hands it back encoded through the
        // callback; the resId it passes back is not used here.
        ImagePicker.fetchDiskImage(realmGet$packageImage(), context, R.id.packageImage, new ImagePicker.ImageResponse() {
            @Override
            public void onResponse(String encodedBitmap, int resId) {
                // Stores the string and calls the listener on the UI thread; once the listener
                // fires, the Joget property methods include the image. This path only ever passes
                // true.
                context.runOnUiThread(() -> {
                    encPackageImage = encodedBitmap;
                    listener.onResponse(true);
                });
            }
        });

    }

    public String getPackageDimensions(){
        // Uses the combined text when present; otherwise it joins the parts with spaced
        // separators, so 10, 20 and 5 give 10 x 20 x 5.
        return  (realmGet$dimensions() != null) ? realmGet$dimensions() :
                realmGet$dimnL() + " x " + realmGet$dimnW() + " x " + realmGet$dimnH();
    }

    public LatLng dropOffLocation(){
        return new LatLng(realmGet$dropOffLatitude(), realmGet$dropOffLongitude());
    }

    private String formattedDate(Date date) {
        // Pattern of month, day and four-digit year, in the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        return format.format(date);
    }

    @Override
    public String getTitle() {
        // Drops the first eight characters, so ABCDEFGH123 gives Package: 123; an id of exactly
        // eight characters gives an empty suffix, and a shorter or null id throws.
        String id = realmGet$jobItemId().substring(8);
        return "Package: " + id;
    }

    @Override
    public Drawable getTitleBackground() {
        // Looked up through the application context on every call.
        return DispatchGoApplication.appContext.getResources().getDrawable(R.drawable.package_id_background);
    }

    @Override
    public LatLng getMapLocation() {
        return new LatLng(realmGet$dropOffLatitude(), realmGet$dropOffLongitude());
    }

    @Override
    public void updateMarker(GoogleMap map) {
        // Reuses the existing pin, so repeated calls move one marker rather than add more; the
        // title is set only when the pin is created, so a later drop-off name change does not
        // reach it.
        if (marker != null){
            marker.setPosition(getMapLocation());
        } else {
            MarkerOptions options = new MarkerOptions().position(getMapLocation()).title(getDropOffName());
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_dropoff));
            marker = map.addMarker(options);
        }
    }

    @Override
    public void deleteMarker() {
        if (marker != null) {
            marker.remove();
            // Cleared after removal so the next updateMarker call adds a new pin to the map it is
            // given.
            marker = null;
        }
    }

    @Override
    public String getStreetAddress() {
        // Uses dropOffName when the full address is null or empty; shouldDisplayAddress makes the
        // same choice.
        return realmGet$dropOffFullAddress() != null && !realmGet$dropOffFullAddress().isEmpty() ? realmGet$dropOffFullAddress() : realmGet$dropOffName();
    }

    @Override
    public String getBlockAddress() {
        // The short drop-off address is used as the block line.
        return realmGet$dropOffAddress();
    }

    @Override
    public String getEmail(Object context) {
        // The context argument is not used by these getters; they return the same values as the
        // matching field getters.
        return getEmail();
    }

    @Override
    public String getContactNumber(Object context) {
        return getContactNumber();
    }

    @Override
    public String getContactPerson(Object context) {
        return realmGet$name();
    }

    @Override
    public String getProfileImage(Object context) {
        return realmGet$packageImage();
    }

    @Override
    public Drawable getImage() {
        return DispatchGoApplication.appContext.getResources().getDrawable(R.drawable.ic_dropoff);
    }

    public Spannable getFormattedDescription() {
        // The prefix "Remarks: " is nine characters long, and a null description shows as the text
        // null.
        Spannable spanDescription = new SpannableString("Remarks: " + realmGet$description());
        // The range 0 to 8, end excluded, colours "Remarks:" with the accent; the space at index 8
        // keeps the default colour, and index 9 to the end colours the description.
        spanDescription.setSpan(new ForegroundColorSpan(DispatchGoApplication.appContext.getResources().getColor(R.color.colorAccent)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanDescription.setSpan(new ForegroundColorSpan(DispatchGoApplication.appContext.getResources().getColor(R.color.charcoalGrey)), 9, spanDescription.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanDescription;
    }

    @Override
    public boolean shouldDisplayName() {
        // Hidden when the name is null or empty.
        return realmGet$name() != null && !realmGet$name().isEmpty();
    }

    @Override
    public boolean shouldDisplayAddress() {
        // Same address choice as getStreetAddress; hidden only when both the full address and the
        // drop-off name are null or empty.
        String address = (realmGet$dropOffFullAddress() != null && !realmGet$dropOffFullAddress().isEmpty()) ? realmGet$dropOffFullAddress() : realmGet$dropOffName();
        return address != null && !address.isEmpty();
    }

    @Override
    public boolean shouldDisplayAddressParticulars() {
        // Shown only when the short drop-off address has text.
        return realmGet$dropOffAddress() != null && !realmGet$dropOffAddress().isEmpty();
    }

    @Override
    public boolean isComplete(Dispatch dispatch) {
        // Ignores the dispatch argument; true only for a status that matches Delivered in any
        // case, and false for null or unknown text, because fromString then returns null.
        return Status.fromString(realmGet$status()) == Status.DELIVERED;
    }

// </editor-fold>    

    @Override
    public String realmGet$approximateWeight() {
        // These plain accessor pairs read and write the fields directly; the getters, setters,
        // store and the Joget and map methods above all go through them.
        return approximateWeight;
    }

    @Override
    public int realmGet$barcodeFormat() {
        return barcodeFormat;
    }

    @Override
    public String realmGet$barcodeId() {
        return barcodeId;
    }

    @Override
    public String realmGet$contactNumber() {
        return contactNumber;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$dimensions() {
        return dimensions;
    }

    @Override
    public String realmGet$dimnH() {
        return dimnH;
    }

    @Override
    public String realmGet$dimnL() {
        return dimnL;
    }

    @Override
    public String realmGet$dimnW() {
        return dimnW;
    }

    @Override
    public Dispatch realmGet$dispatch() {
        return dispatch;
    }

    @Override
    public String realmGet$dropOffAddress() {
        return dropOffAddress;
    }

    @Override
    public Date realmGet$dropOffDate() {
        return dropOffDate;
    }

    @Override
    public String realmGet$dropOffFullAddress() {
        return dropOffFullAddress;
    }

    @Override
    public double realmGet$dropOffLatitude() {
        return dropOffLatitude;
    }

    @Override
    public double realmGet$dropOffLongitude() {
        return dropOffLongitude;
    }

    @Override
    public String realmGet$dropOffName() {
        return dropOffName;
    }

    @Override
    public String realmGet$dropOffTime() {
        return dropOffTime;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isSynced() {
        return isSynced;
    }

    @Override
    public boolean realmGet$isTemp() {
        return isTemp;
    }

    @Override
    public String realmGet$jobItemId() {
        return jobItemId;
    }

    @Override
    public String realmGet$job_id_fk() {
        return job_id_fk;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$packageImage() {
        return packageImage;
    }

    @Override
    public String realmGet$signoffSignature() {
        return signoffSignature;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$approximateWeight(String approximateWeight) {
        this.approximateWeight = approximateWeight;
    }

    @Override
    public void realmSet$barcodeFormat(int barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    @Override
    public void realmSet$barcodeId(String barcodeId) {
        this.barcodeId = barcodeId;
    }

    @Override
    public void realmSet$contactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$dimensions(String dimensions) {
        this.dimensions = dimensions;
    }

    @Override
    public void realmSet$dimnH(String dimnH) {
        this.dimnH = dimnH;
    }

    @Override
    public void realmSet$dimnL(String dimnL) {
        this.dimnL = dimnL;
    }

    @Override
    public void realmSet$dimnW(String dimnW) {
        this.dimnW = dimnW;
    }

    @Override
    public void realmSet$dispatch(Dispatch dispatch) {
        this.dispatch = dispatch;
    }

    @Override
    public void realmSet$dropOffAddress(String dropOffAddress) {
        this.dropOffAddress = dropOffAddress;
    }

    @Override
    public void realmSet$dropOffDate(Date dropOffDate) {
        this.dropOffDate = dropOffDate;
    }

    @Override
    public void realmSet$dropOffFullAddress(String dropOffFullAddress) {
        this.dropOffFullAddress = dropOffFullAddress;
    }

    @Override
    public void realmSet$dropOffLatitude(double dropOffLatitude) {
        this.dropOffLatitude = dropOffLatitude;
    }

    @Override
    public void realmSet$dropOffLongitude(double dropOffLongitude) {
        this.dropOffLongitude = dropOffLongitude;
    }

    @Override
    public void realmSet$dropOffName(String dropOffName) {
        this.dropOffName = dropOffName;
    }

    @Override
    public void realmSet$dropOffTime(String dropOffTime) {
        this.dropOffTime = dropOffTime;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    @Override
    public void realmSet$isTemp(boolean isTemp) {
        // Set directly, with no transaction; getTempInstance and store call it only on objects not
        // yet copied into Realm.
        this.isTemp = isTemp;
    }

    @Override
    public void realmSet$jobItemId(String jobItemId) {
        this.jobItemId = jobItemId;
    }

    @Override
    public void realmSet$job_id_fk(String job_id_fk) {
        this.job_id_fk = job_id_fk;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$packageImage(String packageImage) {
        this.packageImage = packageImage;
    }

    @Override
    public void realmSet$signoffSignature(String signoffSignature) {
        this.signoffSignature = signoffSignature;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    /**
     * Each constant carries the text stored in the status field; toString returns that text and
     * fromString maps it back.
     */
    public enum Status {
        PENDING("Pending"),
        DELIVERED("Delivered");

        private final String status;

        Status(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return status;
        }

        public static Status fromString(String statusString) {
            for (Status status : Status.values()) {
                // Matching ignores case, and equalsIgnoreCase is false for a null argument, so
                // null or unknown text falls through to the null result.
                if (status.status.equalsIgnoreCase(statusString)) {
                    return status;
                }
            }
            return null;
        }
    }

}
