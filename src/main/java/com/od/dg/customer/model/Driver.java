/*
 * Keeps a driver record in Realm, exposes its columns to Android data binding, and turns it into
 * the JSON that a Joget form request carries. Each setter writes through a Realm transaction and
 * then may notify bound views through a PropertyChangeRegistry that is created on first use. For
 * upload, jogetCUDMode and the enc image fields decide which columns and images JogetSerializer
 * emits through toJSON. For download, store parses a JSON array of drivers, flags the rows a query
 * matches as dirty, marks incoming drivers whose emailID is already stored as synced, and upserts
 * them by id. The same instance also serves as the Volley RetryPolicy for its request.
 */
package com.od.dg.customer.model;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.od.dg.customer.BR;
import com.od.dg.customer.DispatchGoApplication;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.utils.RealmDataBinding;

import io.realm.DriverRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Arrays;
import java.util.List;

/**
 * The realmGet$ and realmSet$ accessors of DriverRealmProxyInterface are written here to read and
 * assign the plain fields, and the getters, setters and Joget methods all go through them.
 */
public class Driver
        extends RealmObject
        implements RetryPolicy, Observable, RealmDataBinding, JogetFormObject, StoreBinderFactory.JogetStoreBinder, DriverRealmProxyInterface{

    /**
     * NONE makes curdOperation return null, jogetDataProperties return an empty array and
     * jogetImageProperties return null; NEW_REGISTRATION maps to the Joget operation "Create".
     */
    public enum CUDMode{
        NONE,
        NEW_REGISTRATION
    }

    /**
     * Called from retry() on every retry, before the limit check, so it also hears the failure
     * that ends the request.
     */
    @Ignore
    public JogetResponse.ErrorListener mErrorListener = null;

    @Ignore
    private transient int mRetryCount;

    /**
     * Null until the first callback is added; while it is null, notifyChange and
     * notifyPropertyChanged do nothing.
     */
    @Ignore
    transient private PropertyChangeRegistry mCallbacks;

    /**
     * Primary key that copyToRealmOrUpdate in store uses to decide between inserting a row and
     * overwriting one.
     */
    @PrimaryKey
    private String id;
    /**
     * store looks up existing rows by this value, and getUpdateKey sends it as the key column.
     */
    private String emailID;
    private String companyId;
    private String name;
    private String phoneNumber;
    private String nicNumber;
    private String licenseNumber;
    private String mailingAddress;
    private String city;
    private String postalCode;
    private String password;
    /**
     * The constructor starts these as a new, unsynced, clean record; store flips them on incoming
     * drivers whose emailID is already stored, and markDirty sets isDirty on the rows a query
     * matches.
     */
    public Boolean isTemp;
    public Boolean isSynced;
    public boolean isDirty;

    private String photo;
    @Ignore
    public String encPhoto;

    private String icImage;
    @Ignore
    public String encIcImage;

    private String licenseImage;
    @Ignore
    public String encLicenseImage;


    /**
     * Not persisted; it chooses what the Joget methods below emit and starts as NONE, so a record
     * uploads no columns until it is set to NEW_REGISTRATION.
     */
    @Ignore
    public CUDMode jogetCUDMode;


    /**
     * Realm and Gson both build instances through this no-argument constructor, so these defaults
     * apply to every Driver parsed in store unless the JSON supplies those fields.
     */
    public Driver(){
        isTemp = true;
        isSynced = false;
        isDirty = false;

        jogetCUDMode = CUDMode.NONE;
    }

    @Bindable
    public String getId() {
        return realmGet$id();
    }

    /**
     * Runs the write in a synchronous transaction on DispatchGoApplication.realm, so it must be
     * called on the thread that owns that Realm; views bound to BR.id are notified only when
     * isValid() returns false afterwards. The other setters follow the same steps.
     */
    public void setId(final String id) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$id(id);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.id);
    }

    @Bindable
    public String getEmailID() {
        return realmGet$emailID();
    }

    /**
     * Changing emailID changes which incoming driver store treats as already present for this row,
     * and it changes the key that getUpdateKey sends.
     */
    public void setEmailID(final String emailID) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$emailID(emailID);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.emailID);
    }

    @Bindable
    public String getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(final String companyId) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$companyId(companyId);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.companyId);
    }

    @Bindable
    public String getName() {
        return realmGet$name();
    }

    public void setName(final String name) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$name(name);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getPhoneNumber() {
        return realmGet$phoneNumber();
    }

    public void setPhoneNumber(final String phoneNumber) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$phoneNumber(phoneNumber);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.phoneNumber);
    }

    @Bindable
    public String getNicNumber() {
        return realmGet$nicNumber();
    }

    public void setNicNumber(final String nicNumber) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$nicNumber(nicNumber);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.nicNumber);
    }

    @Bindable
    public String getIcImage() {
        return realmGet$icImage();
    }

    /**
     * Takes a path, and only its last segment reaches Joget: as the icImage column value and as
     * the imageName of the upload entry, and only while encIcImage is non-null.
     */
    public void setIcImage(final String icImage) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$icImage(icImage);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.icImage);
    }

    @Bindable
    public String getPhoto() {
        return realmGet$photo();
    }

    public void setPhoto(final String photo) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$photo(photo);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.photo);
    }

    @Bindable
    public String getLicenseNumber() {
        return realmGet$licenseNumber();
    }

    public void setLicenseNumber(final String licenseNumber) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$licenseNumber(licenseNumber);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.licenseNumber);
    }

    @Bindable
    public String getLicenseImage() {
        return realmGet$licenseImage();
    }

    public void setLicenseImage(final String licenseImage) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$licenseImage(licenseImage);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.licenseImage);
    }

    @Bindable
    public String getMailingAddress() {
        return realmGet$mailingAddress();
    }

    public void setMailingAddress(final String mailingAddress) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$mailingAddress(mailingAddress);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.mailingAddress);
    }

    @Bindable
    public String getCity() {
        return realmGet$city();
    }

    public void setCity(final String city) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$city(city);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.city);
    }

    @Bindable
    public String getPostalCode() {
        return realmGet$postalCode();
    }

    public void setPostalCode(final String postalCode) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$postalCode(postalCode);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.postalCode);
    }

    @Bindable
    public String getPassword() {
        return realmGet$password();
    }

    /**
     * The password is stored locally but is not among the columns that jogetDataProperties sends.
     */
    public void setPassword(final String password) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$password(password);
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.password);
    }

    /**
     * Creates the registry on first use; synchronized so that two threads adding the first
     * callback cannot each create one.
     */
    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            // BR._all tells observers that every bindable property may have changed.
            mCallbacks.notifyCallbacks(this, BR._all, null);
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    /**
     * Volley reads this as a fixed 10,000 ms timeout for every attempt; it does not grow between
     * retries.
     */
    @Override
    public int getCurrentTimeout() {
        return 10_000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 5;
    }

    /**
     * Volley calls this after a failed attempt: returning lets it try again, and throwing ends the
     * request. With a limit of 5, calls one to five return and the sixth throws, so a request gets
     * at most six attempts.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        if (mErrorListener != null)
            mErrorListener.onErrorResponse(error);
        // Once getCurrentRetryCount() retries are spent the error is rethrown, which ends the request.
        if (++mRetryCount > getCurrentRetryCount())
            throw error;
    }

    // ---- Realm Joget Binding ---- //

    @Override
    public String toJSON() throws ClassNotFoundException {

        // Fields declared on the RealmObject base are skipped, so Realm's own state is kept out of
        // reflective output. The adapter registered for this runtime class sends toJson(this) to
        // JogetSerializer.serialize, which builds the table_name, operation, data and imageArray
        // object.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return (f.getDeclaringClass().equals(RealmObject.class));
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .registerTypeAdapter(getClass(), new JogetSerializer())
                .create();

        return gson.toJson(this);
    }

    @Override
    public String jogetTableName() {
        return "app_fd_dg_drivers";
    }

    /**
     * Returns "Create" for NEW_REGISTRATION and null for NONE, and JogetSerializer writes null as
     * a JSON null operation.
     */
    @Override
    public String curdOperation() {

        String operation = null;
        switch (jogetCUDMode){
            case NEW_REGISTRATION:{
                operation = "Create";
                break;
            }
        }

        return operation;
    }

    @Override
    public JsonArray jogetDataProperties() {

        JsonArray jArray = new JsonArray();

        // Sends nine text columns in a fixed order, each through jogetProperty so that nulls
        // become empty strings; id, password and the sync flags are not sent.
        if (jogetCUDMode == CUDMode.NEW_REGISTRATION) {

            jArray.add(JogetSerializer.jogetProperty("emailID", realmGet$emailID()));
            jArray.add(JogetSerializer.jogetProperty("companyId", realmGet$companyId()));
            jArray.add(JogetSerializer.jogetProperty("name", realmGet$name()));
            jArray.add(JogetSerializer.jogetProperty("phoneNumber", realmGet$phoneNumber()));
            jArray.add(JogetSerializer.jogetProperty("nicNumber", realmGet$nicNumber()));
            jArray.add(JogetSerializer.jogetProperty("licenseNumber", realmGet$licenseNumber()));
            jArray.add(JogetSerializer.jogetProperty("mailingAddress", realmGet$mailingAddress()));

            jArray.add(JogetSerializer.jogetProperty("city", realmGet$city()));
            jArray.add(JogetSerializer.jogetProperty("postalCode", realmGet$postalCode()));

            // An image column is added only when its encoded content is present, which keeps the
            // data columns in step with the entries that jogetImageProperties builds under the
            // same checks.
            if (encPhoto != null)
                jArray.add(JogetSerializer.imageNameProperty("photo", realmGet$photo()));

            if (encIcImage != null)
                jArray.add(JogetSerializer.imageNameProperty("icImage", realmGet$icImage()));

            if (encLicenseImage != null)
                jArray.add(JogetSerializer.imageNameProperty("licenseImage", realmGet$licenseImage()));

        }

        return jArray;
    }

    @Override
    public JsonArray jogetImageProperties() {

        // Null rather than empty for NONE, so JogetSerializer leaves out imageArray entirely; for
        // NEW_REGISTRATION the array may still be empty if no enc field is set.
        JsonArray jArray = null;
        if (jogetCUDMode == CUDMode.NEW_REGISTRATION) {

            jArray = new JsonArray();
            if (encPhoto != null)
                jArray.add(JogetSerializer.jogetImageProperty(realmGet$photo(), encPhoto));

            if (encIcImage != null)
                jArray.add(JogetSerializer.jogetImageProperty(realmGet$icImage(), encIcImage));

            if (encLicenseImage != null)
                jArray.add(JogetSerializer.jogetImageProperty(realmGet$licenseImage(), encLicenseImage));
        }

        return jArray;
    }

    /**
     * A single-column key, emailID with its quotes stripped, that JogetSerializer places in a key
     * array for the "Update" operation.
     */
    @Override
    public JsonObject getUpdateKey() {
        return JogetSerializer.jogetProperty("emailID", realmGet$emailID());
    }

    /**
     * Sets isDirty on every row the query currently matches, in one transaction on
     * APIManager.INSTANCE.realm.
     */
    private void markDirty(RealmQuery query){

        RealmResults<Driver> drivers = query.findAll();
        APIManager.INSTANCE.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Driver driver : drivers) {
                    driver.realmSet$isDirty(true);
                }
            }
        });

    }

    /**
     * Rows the query matched stay dirty unless the response overwrites them. Example: the query
     * matches stored drivers A and B, and the response holds only A with the same id and emailID;
     * A is rewritten with isDirty false, while B keeps isDirty true.
     */
    @Override
    public void store(String results, RealmQuery query) {
        Realm realm = APIManager.INSTANCE.realm;

        // Convert the response to POJO class
        Gson gson = new GsonBuilder().create();
        // Parsing comes before markDirty, so malformed JSON makes fromJson throw
        // JsonSyntaxException before any row is flagged.
        final List<Driver> drivers = Arrays.asList(gson.fromJson(results, Driver[].class));

        // Mark the current records as dirty before inserting any
        markDirty(query);

        // The flags are set on the parsed copies, not on the stored rows; they take effect when
        // copyToRealmOrUpdate writes the copies below.
        for (Driver driver : drivers) {
            // findFirst returns null when no stored row has this emailID, which leaves the parsed
            // copy with the constructor's or the JSON's flag values.
            Driver existingDriver = realm.where(Driver.class)
                    .equalTo("emailID", driver.realmGet$emailID()).findFirst();

            if (existingDriver != null) {
                driver.realmSet$isTemp(false);
                driver.realmSet$isSynced(true);
                driver.realmSet$isDirty(false);
            }
        }

        // Store it locally
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Matches on the primary key id, not on emailID: a copy whose id already exists
                // overwrites that row, including its isDirty, and any other copy is inserted as a
                // new row.
                realm.copyToRealmOrUpdate(drivers);
            }
        });

    }

    /**
     * Accessors for DriverRealmProxyInterface; they read the plain fields that the public getters
     * and the Joget methods go through.
     */
    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$companyId() {
        return companyId;
    }

    @Override
    public String realmGet$emailID() {
        return emailID;
    }

    @Override
    public String realmGet$icImage() {
        return icImage;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isDirty() {
        return isDirty;
    }

    @Override
    public Boolean realmGet$isSynced() {
        return isSynced;
    }

    @Override
    public Boolean realmGet$isTemp() {
        return isTemp;
    }

    @Override
    public String realmGet$licenseImage() {
        return licenseImage;
    }

    @Override
    public String realmGet$licenseNumber() {
        return licenseNumber;
    }

    @Override
    public String realmGet$mailingAddress() {
        return mailingAddress;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$nicNumber() {
        return nicNumber;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public String realmGet$postalCode() {
        return postalCode;
    }

    /**
     * Setters matching the getters above; they assign fields without a transaction, so the public
     * setters wrap them in one.
     */
    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$companyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public void realmSet$emailID(String emailID) {
        this.emailID = emailID;
    }

    @Override
    public void realmSet$icImage(String icImage) {
        this.icImage = icImage;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }

    @Override
    public void realmSet$isSynced(Boolean isSynced) {
        this.isSynced = isSynced;
    }

    @Override
    public void realmSet$isTemp(Boolean isTemp) {
        this.isTemp = isTemp;
    }

    @Override
    public void realmSet$licenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    @Override
    public void realmSet$licenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    @Override
    public void realmSet$mailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$nicNumber(String nicNumber) {
        this.nicNumber = nicNumber;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void realmSet$photo(String photo) {
        this.photo = photo;
    }

    @Override
    public void realmSet$postalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
