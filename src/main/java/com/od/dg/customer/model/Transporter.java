/*
 * Holds one transporter record that is stored in Realm, shown through Android data binding, sent
 * to and read from a Joget form store, and drawn on a Google map. Setters write each field inside
 * a transaction on the shared APIManager realm, and the getters marked @Bindable expose the fields
 * to layouts. Outgoing data is built by toJSON, jogetDataProperties and jogetImageProperties.
 * store parses a fetched JSON array and upserts it by emailID, keeping the local sync flags and
 * location. The map and contact methods choose between the transporter's own details and its
 * company's, based on companyId and the status of a given Dispatch.
 */
package com.od.dg.customer.model;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.od.dg.customer.BR;
import com.od.dg.customer.DispatchGoApplication;
import com.od.dg.customer.R;
import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.utils.RealmDataBinding;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.TransporterRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"unchecked", "SameParameterValue"})
public class Transporter extends RealmObject implements Observable, RealmDataBinding, JogetFormObject, StoreBinderFactory.JogetStoreBinder, Mappable {

    // Primary key: store upserts on it, getUpdateKey sends it as the update key, and both location
    // fetches filter on it. Two records with the same emailID are the same Realm row.
    @PrimaryKey
    public String emailID;

    // Set to true by the constructor. store carries over the value already saved for the same
    // emailID instead of taking whatever the parsed server copy holds.
    public Boolean isTemp;
    // Set to false by the constructor and, like isTemp, kept from the local row when store merges
    // server data.
    public Boolean isSynced;

    private String name;
    private String phoneNumber;
    private String nicNumber;
    private String icImage;
    private String photo;
    private String licenseNumber;
    private String licenseImage;
    private String mailingAddress;
    private String city;
    private String postalCode;
    private String capacity;
    private String dimensions;

    private String compLogo;
    private String compName;
    private String compEmail;
    private String compPhoneNumber;
    // A non-empty value makes isDriver true. That switches the contact methods to the company
    // details whenever the dispatch is not on the way.
    public String companyId;
    // Kept from the local row by store and replaced by both fetch methods. getMapLocation returns
    // null while this is null.
    public JLocation location;

    private String status;

    // Not stored in Realm. When non-null, photo is sent as an image name by jogetDataProperties,
    // and the pair photo and encPhoto goes into jogetImageProperties. The other five enc fields
    // follow the same rule for their own image field.
    @Ignore
    public String encPhoto;

    @Ignore
    public String encIcImage;

    @Ignore
    public String encLicenseImage;

    @Ignore
    public String encVehiclePhotoFront;

    @Ignore
    public String encVehiclePhotoBack;

    @Ignore
    public String encVehiclePhotoSide;

    private String vehicleRegNumber;
    private String vehicleBody;
    private String vehiclePhotoFront;
    private String vehiclePhotoBack;
    private String vehiclePhotoSide;
    private String dimenL;
    private String dimenW;
    private String vehicleType;
    private String dimenH;

    // Each getter reads the field directly. For a managed instance, Realm's proxy reads the stored
    // value, so these must be called on the thread that owns the realm.
    @Bindable
    public String getEmailID() {
        return emailID;
    }

    @Bindable
    public String getCompanyId() {
        return companyId;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Bindable
    public String getNicNumber() {
        return nicNumber;
    }

    @Bindable
    public String getIcImage() {
        return icImage;
    }

    @Bindable
    public String getPhoto() {
        return photo;
    }

    @Bindable
    public String getLicenseNumber() {
        return licenseNumber;
    }

    @Bindable
    public String getLicenseImage() {
        return licenseImage;
    }

    @Bindable
    public String getMailingAddress() {
        return mailingAddress;
    }

    @Bindable
    public String getCity() {
        return city;
    }

    @Bindable
    public String getPostalCode() {
        return postalCode;
    }

    @Bindable
    public String getCapacity() {
        return capacity;
    }

    @Bindable
    public String getDimensions() {
        return dimensions;
    }

    @Bindable
    public String getVehicleRegNumber() {
        return vehicleRegNumber;
    }

    @Bindable
    public String getVehicleBody() {
        return vehicleBody;
    }

    @Bindable
    public String getVehicleType() {return vehicleType; }

    @Bindable
    public String getVehiclePhotoBack() {
        return vehiclePhotoBack;
    }

    @Bindable
    public String getVehiclePhotoFront() {
        return vehiclePhotoFront;
    }

    @Bindable
    public String getVehiclePhotoSide() {
        return vehiclePhotoSide;
    }

    @Bindable
    public String getDimenL() {
        return dimenL;
    }

    @Bindable
    public String getDimenW() {
        return dimenW;
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    @Bindable
    public String getDimenH() {
        return dimenH;
    }

    @Bindable
    public JLocation getLocation() { return location; }

    @Bindable
    public String getCompLogo() {
        return compLogo;
    }

    @Bindable
    public String getCompName() {
        return compName;
    }

    @Bindable
    public String getCompEmail() {
        return compEmail;
    }

    @Bindable
    public String getCompPhoneNumber() {
        return compPhoneNumber;
    }

    // the ids passed to notifyPropertyChanged are the generated data binding field ids
    public void setEmailID(String emailID) {
        // executeTransaction runs the lambda synchronously on the shared realm and commits before
        // returning, because Realm rejects writes to a managed object's fields outside a write
        // transaction. Realm does not let a managed object's primary key change, so this setter is
        // meant for instances not yet in Realm.
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.emailID = emailID;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.emailID);
        }
    }

    public void setCompanyId(String companyId) {
        // Setters cannot be called from inside another write transaction on the same realm.
        // executeTransaction opens its own transaction, and Realm refuses to begin a second one
        // while one is open.
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.companyId = companyId;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.companyId);
        }
    }

    public void setName(String name) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.name = name;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.name);
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.phoneNumber = phoneNumber;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.phoneNumber);
        }
    }

    public void setNicNumber(String nicNumber) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.nicNumber = nicNumber;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.nicNumber);
        }
    }

    public void setIcImage(String icImage) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.icImage = icImage;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.icImage);
        }
    }

    public void setPhoto(String photo) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.photo = photo;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.photo);
        }
    }

    public void setLicenseNumber(String licenseNumber) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.licenseNumber = licenseNumber;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.licenseNumber);
        }
    }

    public void setLicenseImage(String licenseImage) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.licenseImage = licenseImage;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.licenseImage);
        }
    }

    public void setMailingAddress(String mailingAddress) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.mailingAddress = mailingAddress;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.mailingAddress);
        }
    }

    public void setCity(String city) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.city = city;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.city);
        }
    }

    public void setPostalCode(String postalCode) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.postalCode = postalCode;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.postalCode);
        }
    }

    public void setCapacity(String capacity) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.capacity = capacity;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.capacity);
        }
    }

    public void setDimensions(String dimensions) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.dimensions = dimensions;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.dimensions);
        }
    }

    public void setVehicleRegNumber(String vehicleRegNumber) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.vehicleRegNumber = vehicleRegNumber;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.vehicleRegNumber);
        }
    }

    public void setVehicleBody(String body) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.vehicleBody = body;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.vehicleBody);
        }
    }

    public void setVehicleType(String type) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.vehicleType = type;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.vehicleType);
        }
    }

    public void setVehiclePhotoBack(String vehiclePhotoBack) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.vehiclePhotoBack = vehiclePhotoBack;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.vehiclePhotoBack);
        }
    }

    public void setVehiclePhotoFront(String vehiclePhotoFront) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.vehiclePhotoFront = vehiclePhotoFront;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.vehiclePhotoFront);
        }
    }

    public void setVehiclePhotoSide(String vehiclePhotoSide) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.vehiclePhotoSide = vehiclePhotoSide;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.vehiclePhotoSide);
        }
    }

    public void setDimenL(String dimenL) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.dimenL = dimenL;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.dimenL);
        }
    }

    public void setDimenW(String dimenW) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.dimenW = dimenW;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.dimenW);
        }
    }

    public void setDimenH(String dimenH) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.dimenH = dimenH;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.dimenH);
        }
    }

    public void setCompLogo(String compLogo) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.compLogo = compLogo;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.compLogo);
        }
    }

    // Writes compName and signals BR.compName, even though the method name differs from the getter
    // getCompName.
    public void setCompanyName(String companyName) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.compName = companyName;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.compName);
        }
    }

    public void setCompEmail(String compEmail) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.compEmail = compEmail;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.compEmail);
        }
    }

    public void setCompPhoneNumber(String compPhoneNumber) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.compPhoneNumber = compPhoneNumber;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.compPhoneNumber);
        }
    }

    // Unlike the other setters, this writes the field directly, with no transaction and no change
    // signal. For a managed instance, the caller must already hold a write transaction.
    public void setStatus(String status) {
        this.status = status;
    }

    // location links to another Realm object, which store and both fetch methods also replace.
    public void setLocation(JLocation location) {
        APIManager.INSTANCE.realm.executeTransaction(realm -> {
            this.location = location;
        });
        if (!isValid()) {
            notifyPropertyChanged(BR.location);
        }
    }

    /*******************************
     * DataBinding Stuff
     ********************************/
    @Ignore
    private transient PropertyChangeRegistry mCallbacks;

    @Ignore
    public JogetResponse.ErrorListener mErrorListener = null;

    // The registry is created lazily on the first added callback, so notifyChange and
    // notifyPropertyChanged do nothing until a listener exists. The field is transient and
    // @Ignore, which keeps it out of Realm and out of Gson's default field serialization.
    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // Removing a callback before any was added is a no-op, since the registry is still null.
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            // BR._all tells observers that every bound property may have changed.
            mCallbacks.notifyCallbacks(this, BR._all, null);
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }


    // Gson also calls this no-argument constructor when store parses server JSON. Parsed records
    // therefore start as temp and unsynced unless the JSON sets those fields or a local row
    // overrides them.
    public Transporter() {
        this.isTemp = true;
        this.isSynced = false;
    }

    // The listener runs inside the write transaction that saves the response, so it must not open
    // another transaction on the shared realm. fetchCurrentLocationOnce, by contrast, calls its
    // listener after the commit.
    public void fetchCurrentLocation(JogetResponse.Listener<JLocation> listener) {
        String url = API.urlTransporterLocation(emailID);
        // Returns without fetching and without calling the listener when the built URL contains
        // the literal text filter1Value=null.
        if (url.indexOf("filter1Value=null") != -1) {
            return;
        }
        // A raw RealmQuery for the JLocation whose transporterID equals this emailID, passed to
        // APIManager together with the URL.
        RealmQuery query = APIManager.INSTANCE.realm.where(JLocation.class).equalTo("transporterID", emailID);
        APIManager.syncedFetchFirst(JLocation.class, url, query, new JogetResponse.Listener<JLocation>() {
            @Override
            public void onResponse(JLocation response) {
                APIManager.INSTANCE.realm.executeTransaction(realm -> {
                    // Assigning the Realm field needs this open transaction when this Transporter
                    // is managed.
                    location = response;
                    listener.onResponse(response);
                });
            }
        }, null);
    }

    // Uses APIManager.fetchIfNotFound instead of syncedFetchFirst, with the same URL guard. The
    // location is saved in its own transaction, and postListener is called only after that
    // transaction commits.
    public void fetchCurrentLocationOnce(JogetResponse.Listener<JLocation> postListener) {
        String url = API.urlTransporterLocation(emailID);
        if (url.indexOf("filter1Value=null") != -1) {
            return;
        }
        RealmQuery query = APIManager.INSTANCE.realm.where(JLocation.class).equalTo("transporterID", emailID);
        APIManager.fetchIfNotFound(JLocation.class, url, query, new JogetResponse.Listener<JLocation>() {
            @Override
            public void onResponse(JLocation response) {
                APIManager.INSTANCE.realm.executeTransaction(realm -> {
                    location = response;
                });
                postListener.onResponse(response);
            }
        }, null);
    }

    /*******************************
     * JogetFormObject stuff
     ********************************/
    @Override
    public String toJSON() throws ClassNotFoundException {
        // Fields declared on RealmObject itself are skipped, so Realm's internal state is not
        // serialized. The adapter is registered for this.getClass() because gson.toJson(this)
        // looks up the runtime class. For a managed instance, that class is Realm's generated
        // proxy subclass, not Transporter.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {

                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .registerTypeAdapter(this.getClass(), new JogetSerializer())
                .create();
        return gson.toJson(this);
    }

    @Override
    public String jogetTableName() {
        return "app_fd_dg_reg_transporter";
    }

    @Override
    public String curdOperation() {
        // Always reports Create, whatever the record's isTemp or isSynced state.
        return "Create";
    }

    @Override
    public JsonArray jogetDataProperties() {
        // The twelve text fields below are always added, null or not. vehicleType, vehicleBody,
        // dimenL, dimenW, dimenH, companyId, location and the comp fields are not sent here.
        JsonArray properties = new JsonArray();

        properties.add(JogetSerializer.jogetProperty("emailID", emailID));
        properties.add(JogetSerializer.jogetProperty("name", name));
        properties.add(JogetSerializer.jogetProperty("phoneNumber", phoneNumber));
        properties.add(JogetSerializer.jogetProperty("nicNumber", nicNumber));
        properties.add(JogetSerializer.jogetProperty("licenseNumber", licenseNumber));
        properties.add(JogetSerializer.jogetProperty("mailingAddress", mailingAddress));
        properties.add(JogetSerializer.jogetProperty("city", city));
        properties.add(JogetSerializer.jogetProperty("postalCode", postalCode));
        properties.add(JogetSerializer.jogetProperty("capacity", capacity));
        properties.add(JogetSerializer.jogetProperty("vehicleRegNumber", vehicleRegNumber));
        properties.add(JogetSerializer.jogetProperty("dimensions", dimensions));
        properties.add(JogetSerializer.jogetProperty("status", status));

        // An image field's name is listed only when its enc payload is set. These six conditions
        // match jogetImageProperties and run in the same order, so each listed name has a matching
        // image entry.
        if (encPhoto != null) {properties.add(JogetSerializer.imageNameProperty("photo", photo));}
        if (encIcImage != null) {properties.add(JogetSerializer.imageNameProperty("icImage", icImage));}
        if (encLicenseImage != null) {properties.add(JogetSerializer.imageNameProperty("licenseImage", licenseImage));}
        if (encVehiclePhotoFront != null) {properties.add(JogetSerializer.imageNameProperty("vehiclePhotoFront", vehiclePhotoFront));}
        if (encVehiclePhotoSide != null) {properties.add(JogetSerializer.imageNameProperty("vehiclePhotoSide", vehiclePhotoSide));}
        if (encVehiclePhotoBack != null) {properties.add(JogetSerializer.imageNameProperty("vehiclePhotoBack", vehiclePhotoBack));}

        return properties;
    }

    @Override
    public JsonArray jogetImageProperties() {
        // Each entry pairs an image field value with its enc payload, and with no enc field set
        // the array is empty. Example: if only encPhoto is set, the result holds one entry built
        // from photo and encPhoto.
        JsonArray images = new JsonArray();
        if (encPhoto != null) {images.add(JogetSerializer.jogetImageProperty(photo, encPhoto));}
        if (encIcImage != null) {images.add(JogetSerializer.jogetImageProperty(icImage, encIcImage));}
        if (encLicenseImage != null) {images.add(JogetSerializer.jogetImageProperty(licenseImage, encLicenseImage));}
        if (encVehiclePhotoFront != null) {images.add(JogetSerializer.jogetImageProperty(vehiclePhotoFront, encVehiclePhotoFront));}
        if (encVehiclePhotoSide != null) {images.add(JogetSerializer.jogetImageProperty(vehiclePhotoSide, encVehiclePhotoSide));}
        if (encVehiclePhotoBack != null) {images.add(JogetSerializer.jogetImageProperty(vehiclePhotoBack, encVehiclePhotoBack));}

        return images;
    }

    @Override
    public JsonObject getUpdateKey() {
        // The emailID property identifies the row to update, matching the Realm primary key.
        return JogetSerializer.jogetProperty(
                "emailID",
                emailID
        );
    }

    /*******************************
     * JogetStoreBinder stuff
     ********************************/

    @Override
    public void store(String results, RealmQuery query) {
        Realm realm = APIManager.INSTANCE.realm;
        Gson gson = new GsonBuilder().create();
        // Gson builds unmanaged objects from the JSON array, so they can be edited freely before
        // being copied into the realm.
        final List<Transporter> transporters = Arrays.asList(gson.fromJson(results, Transporter[].class));

        // ensure the remote data doesn't corrupt the local data
        for (Transporter transporter : transporters) {
            // This lookup runs on the shared realm outside any transaction. A match keeps the
            // local isTemp, isSynced and location, so a server record cannot reset the sync flags
            // or drop the stored location. Example: a local row with isSynced true stays true,
            // even though the parsed copy starts false.
            Transporter localTransporter = realm.where(Transporter.class).equalTo("emailID", transporter.emailID).findFirst();
            if (localTransporter != null) {
                transporter.isTemp = localTransporter.isTemp;
                transporter.isSynced = localTransporter.isSynced;
                transporter.location = localTransporter.location;
            }
        }

        // copyToRealmOrUpdate inserts rows with a new emailID and, for existing rows, overwrites
        // every other persisted field with the server values.
        realm.executeTransaction(transactionRealm -> realm.copyToRealmOrUpdate(transporters));
    }

    public boolean isDriver() {
        // Example: a companyId of null or an empty string gives false, and C1 gives true.
        return ! (companyId == null || companyId.isEmpty());
    }

    /*******************************
     * Mappable Stuff
     ********************************/

    @Ignore
    private static Marker marker;

    // Returns null, as do getTitleBackground, getStreetAddress and getBlockAddress.
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Drawable getTitleBackground() {
        return null;
    }

    @Override
    public LatLng getMapLocation() {
        // Null when no location is linked.
        return location != null ? location.getLatLng() : null;
    }

    // marker is static, so every Transporter shares one map marker. Once it exists, later calls
    // from any instance only move it to that instance's location and keep the first title and
    // icon; googleMap is used only when the marker is created.
    @Override
    public void updateMarker(GoogleMap googleMap) {
        if (marker != null) {
            marker.setPosition(getMapLocation());
        } else {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(getMapLocation())
                    .title(getName());
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_origin));
            marker = googleMap.addMarker(markerOptions);
        }
    }

    @Override
    public void deleteMarker() {
        if (marker != null) {
            marker.remove();
            // Clearing the static reference makes the next updateMarker build a new marker instead
            // of moving the removed one.
            marker = null;
        }
    }

    @Override public String getStreetAddress() { return null; }
    @Override public String getBlockAddress() { return null; }

    // For a driver, the answer depends on the dispatch: while its status is on the way, the
    // transporter's own name is returned, otherwise compName. If object is not a Dispatch, the
    // result is null. A transporter without a companyId always gets its own name.
    @Override
    public String getContactPerson(Object object) {
        String contactPerson = null;
        if (isDriver()) {
            if (object instanceof Dispatch) {
                Dispatch dispatch = (Dispatch) object;
                // DispatchStatus.fromString converts the dispatch's status string before
                // isOnTheWay is checked.
                boolean isOnTheWay = Dispatch.DispatchStatus.fromString(dispatch.status).isOnTheWay();
                contactPerson = isOnTheWay ? name : compName;
            }
        } else {
            contactPerson = name;
        }
        return contactPerson;
    }

    // Same choice as getContactPerson, picking between photo and compLogo.
    @Override
    public String getProfileImage(Object object) {
        String profileImage = null;
        if (isDriver()) {
            if (object instanceof Dispatch) {
                Dispatch dispatch = (Dispatch) object;
                boolean isOnTheWay = Dispatch.DispatchStatus.fromString(dispatch.status).isOnTheWay();
                profileImage = isOnTheWay ? photo : compLogo;
            }
        } else {
            profileImage = photo;
        }
        return profileImage;
    }

    @Override
    public String getContactNumber(Object object) {
        String contactNumber = null;
        if (isDriver()) {
            if (object instanceof Dispatch) {
                Dispatch dispatch = (Dispatch) object;
                boolean isOnTheWay = Dispatch.DispatchStatus.fromString(dispatch.status).isOnTheWay();
                // Adding the char '0' to emailID is string concatenation, so an emailID of 123456
                // gives 0123456, and a null emailID gives 0null.
                contactNumber = isOnTheWay ? '0' + emailID : compPhoneNumber;
            }
        } else {
            contactNumber = '0' + emailID;
        }
        return contactNumber;
    }

    // Same driver and on-the-way choice as getContactPerson, returning either phoneNumber or
    // compEmail.
    @Override
    public String getEmail(Object object) {
        String email = null;
        if (isDriver()) {
            if (object instanceof Dispatch) {
                Dispatch dispatch = (Dispatch) object;
                boolean isOnTheWay = Dispatch.DispatchStatus.fromString(dispatch.status).isOnTheWay();
                email = isOnTheWay ? phoneNumber : compEmail;
            }
        } else {
            email = phoneNumber;
        }
        return email;
    }

    @Override
    public Drawable getImage() {
        // Loads the truck drawable through the application context held by DispatchGoApplication
        // on every call.
        return DispatchGoApplication.appContext.getResources().getDrawable(R.drawable.journey_truck);
    }

    @Override
    public boolean shouldDisplayName() {
        // False when name is null or empty.
        return name != null && ! name.isEmpty();
    }

    @Override
    public boolean shouldDisplayAddress() {
        return false;
    }

    @Override
    public boolean shouldDisplayAddressParticulars() {
        return false;
    }

    @Override
    public boolean isComplete(Dispatch dispatch) {
        // Depends only on the dispatch status, not on this transporter, and dispatch must be
        // non-null.
        return Dispatch.DispatchStatus.fromString(dispatch.getStatus()).isOnTheWay();
    }

    public Spannable getFormattedID() {
        // Colors "ID:" (indices 0 up to 3, end exclusive) with colorAccent, and everything from
        // index 4, the value after the space, with charcoalGrey. The space itself gets no color
        // span. A null nicNumber shows as ID: null.
        Spannable spanDescription = new SpannableString("ID: " + getNicNumber());
        spanDescription.setSpan(new ForegroundColorSpan(DispatchGoApplication.appContext.getResources().getColor(R.color.colorAccent)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanDescription.setSpan(new ForegroundColorSpan(DispatchGoApplication.appContext.getResources().getColor(R.color.charcoalGrey)), 4, spanDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanDescription;
    }

    public Spannable getFormattedLicense() {
        // The "Lic:" label covers indices 0 to 4, and the value starts at 5. Example: license AB12
        // gives Lic: AB12, with Lic: in colorAccent and AB12 in charcoalGrey.
        Spannable spanDescription = new SpannableString("Lic: " + getLicenseNumber());
        spanDescription.setSpan(new ForegroundColorSpan(DispatchGoApplication.appContext.getResources().getColor(R.color.colorAccent)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanDescription.setSpan(new ForegroundColorSpan(DispatchGoApplication.appContext.getResources().getColor(R.color.charcoalGrey)), 5, spanDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanDescription;
    }

    public Spannable getFormattedType() {
        // "Type:" is five characters, so the label span ends at 5 and the value span starts at 6,
        // after the space.
        Spannable spanDescription = new SpannableString("Type: " + getVehicleType());
        spanDescription.setSpan(new ForegroundColorSpan(DispatchGoApplication.appContext.getResources().getColor(R.color.colorAccent)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanDescription.setSpan(new ForegroundColorSpan(DispatchGoApplication.appContext.getResources().getColor(R.color.charcoalGrey)), 6, spanDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanDescription;
    }

    public Spannable getFormattedBody() {
        // "Body:" is also five characters, so it uses the same offsets as getFormattedType. A null
        // vehicleBody shows as Body: null.
        Spannable spanDescription = new SpannableString("Body: " + getVehicleBody());
        spanDescription.setSpan(new ForegroundColorSpan(DispatchGoApplication.appContext.getResources().getColor(R.color.colorAccent)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanDescription.setSpan(new ForegroundColorSpan(DispatchGoApplication.appContext.getResources().getColor(R.color.charcoalGrey)), 6, spanDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanDescription;
    }
}
