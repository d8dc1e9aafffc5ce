/*
 * Keeps a customer profile as a Realm row, exposes its fields to Android data binding, and builds
 * Joget form data from it. The bound setters write each field inside a transaction on the
 * application Realm and then notify binding callbacks only when isValid() is false, as for a
 * standalone object. The static finders and markLoggedIn tell apart the registration draft, the
 * logged-in row and the last logged-in row by their Boolean flags. jogetCUDMode decides the
 * operation name, the data properties and the image properties that the Joget methods return.
 * store parses a server reply back into rows and keeps each stored row's local flags.
 */
package com.od.dg.customer.model;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.od.dg.customer.BR;
import com.od.dg.customer.DispatchGoApplication;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.utils.ImagePicker;
import com.od.dg.customer.utils.RealmDataBinding;
import com.od.dg.customer.utils.Utils;

import io.realm.CustomerRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Customer
        extends RealmObject
        implements Observable, RealmDataBinding, JogetFormObject, StoreBinderFactory.JogetStoreBinder, Profileable, CustomerRealmProxyInterface {

    /**
     * Holds the value that the Joget methods and getCustomer use as the customer's key;
     * getFormattedMobileNumber derives the national number from it.
     */
    public String  emailID;
    private String rePassword;
    private String password;
    public String  name;
    public String  mailingAddress;
    public String  city;
    public String  postalCode;
    public String  phoneNumber;
    public String  fcmId;
    private String photo;
    public String  nicNumber;
    public String  nicImage;
    public String  registrationType;
    public String  status;
    /**
     * The four flags mark rows: isTemp for the registration draft, isLoggedIn for the current
     * session, and isLastLoggedIn for the most recent login.
     */
    public Boolean isTemp;
    public Boolean isSynced;
    public Boolean isLoggedIn;
    public Boolean isLastLoggedIn;
    /**
     * Encoded image data kept only in memory; when it is non-null, the photo name and its image
     * payload are added to a new registration request.
     */
    @Ignore
    public String  encPhoto;
    @Ignore
    public String  encIcImage;
    @Ignore
    private transient PropertyChangeRegistry mCallbacks;

    /**
     * A new instance starts as an unsynced, logged-out registration draft that sends no Joget
     * operation.
     */
    public Customer() {
        isTemp = true;
        isSynced = false;
        isLoggedIn = false;
        isLastLoggedIn = false;
        jogetCUDMode = CUDMode.NONE;
    }

    @Bindable public String getEmailID() {
        return emailID;
    }

    public void setEmailID(final String emailID) {
        // Uses DispatchGoApplication.realm, while the finders and store use
        // APIManager.INSTANCE.realm; the write only persists if this object belongs to the Realm
        // that runs the transaction.
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Customer.this.emailID = emailID;
            }
        });
        // For a Realm-managed, valid row nothing is notified here; only a standalone or invalid
        // object pushes the change to bound views.
        if (!isValid()) {
            this.notifyPropertyChanged(BR.emailID);
        }
    }

    @Bindable public String getName() {
        return name;
    }

    public void setName(final String name) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Customer.this.name = name;
            }
        });
        if (!isValid()) {
            this.notifyPropertyChanged(BR.name);
        }
    }

    @Bindable public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(final String phoneNumber) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Customer.this.phoneNumber = phoneNumber;
            }
        });
        if (!isValid()) {
            this.notifyPropertyChanged(BR.phoneNumber);
        }
    }

    @Bindable public String getNicNumber() {
        return nicNumber;
    }

    public void setNicNumber(final String nicNumber) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Customer.this.nicNumber = nicNumber;
            }
        });
        if (!isValid()) {
            this.notifyPropertyChanged(BR.nicNumber);
        }
    }

    @Bindable
    public String getNicImage() {
        return nicImage;
    }

    public void setNicImage(final String nicImage) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Customer.this.nicImage = nicImage;
            }
        });
        if (!isValid()) {
            this.notifyPropertyChanged(BR.nicImage);
        }
    }

    @Bindable
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(final String photo) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Customer.this.photo = photo;
            }
        });
        if (!isValid()) {
            this.notifyPropertyChanged(BR.photo);
        }
    }

    @Bindable public String getMailingAddress() {
        return mailingAddress;
    }

    public void setMailingAddress(final String mailingAddress) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Customer.this.mailingAddress = mailingAddress;
            }
        });
        if (!isValid()) {
            this.notifyPropertyChanged(BR.mailingAddress);
        }
    }

    @Bindable public String getCity() {
        return city;
    }

    public void setCity(final String city) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Customer.this.city = city;
            }
        });
        if (!isValid()) {
            this.notifyPropertyChanged(BR.city);
        }
    }

    @Bindable public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(final String postalCode) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Customer.this.postalCode = postalCode;
            }
        });
        if (!isValid()) {
            this.notifyPropertyChanged(BR.postalCode);
        }
    }

    @Bindable public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Customer.this.password = password;
            }
        });
        if (!isValid()) {
            this.notifyPropertyChanged(BR.password);
        }
    }

    @Bindable public String getRePassword() {
        return rePassword;
    }

    public void setRePassword(final String rePassword) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Customer.this.rePassword = rePassword;
            }
        });
        if (!isValid()) {
            this.notifyPropertyChanged(BR.rePassword);
        }
    }

    @Bindable public String getStatus() {
        return status;
    }

    /**
     * Sets the field directly: no transaction is opened and no change event is sent, unlike the
     * other setters.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Binding adapter for the imageUrl attribute; a null url leaves the view untouched, otherwise
     * the image is loaded at 72 by 72.
     */
    @BindingAdapter(value = "imageUrl")
    public static void setImageUrl(SimpleDraweeView imageView, String url) {
        if (url != null) {
            ImagePicker.loadResizedImage(url, imageView, 72, 72);
        }
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(
            Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(
            Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, BR._all, null);
        }
    }

    /**
     * Not synchronized, unlike the other callback methods; with no registered listener it does
     * nothing.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    /**
     * Returns the first stored draft row; when there is none, it persists a new default instance
     * and returns the managed copy, so callers always get a Realm row.
     */
    public static Customer getTempInstance(Realm realm) {
        Customer customer = realm.where(Customer.class).equalTo("isTemp", true).findFirst();
        if (customer == null) {
            customer = new Customer();
            customer.isTemp = true;
            realm.beginTransaction();
            customer = realm.copyToRealm(customer);
            realm.commitTransaction();
        }
        return customer;
    }

    /**
     * Returns null when no row has isLoggedIn set.
     */
    public static Customer getLoggedInCustomer(Realm realm) {
        return realm.where(Customer.class).equalTo("isLoggedIn", true).findFirst();
    }

    /**
     * Matches the given number against emailID and returns the first hit or null.
     */
    public static Customer getCustomer(String mobileNumber) {
        return APIManager.INSTANCE.realm.where(Customer.class)
                .equalTo("emailID", mobileNumber)
                .findFirst();
    }

    public enum CUDMode {
        NONE,
        NEW_REGISTRATION,
        UPDATE_FCM_ID
    }

    /**
     * Not persisted, so it must be set on each instance before its Joget methods are used; the
     * constructor sets it to NONE.
     */
    @Ignore
    public CUDMode jogetCUDMode;

    //JogetFormObject methods
    @Override
    public String toJSON() throws ClassNotFoundException {
        // Fields declared by RealmObject are skipped, and the JogetSerializer registered for this
        // class decides the shape of the output.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return (f.getDeclaringClass().equals(RealmObject.class));
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).registerTypeAdapter(getClass(), new JogetSerializer()).create();
        return gson.toJson(this);
    }

    @Override
    public String jogetTableName() {
        return "app_fd_dg_reg_customer";
    }

    @Override
    public String curdOperation() {
        // NEW_REGISTRATION gives "Create", UPDATE_FCM_ID gives "Update", and NONE gives null.
        return (jogetCUDMode == CUDMode.NEW_REGISTRATION
                ? "Create"
                : (jogetCUDMode == CUDMode.UPDATE_FCM_ID ? "Update" : null));
    }

    @Override
    public JsonArray jogetDataProperties() {
        JsonArray jogetProperties = new JsonArray();
        // A registration sends the full profile, with emailID reduced to its national form; photo
        // and nicImage names go only when encoded data for them is present, so a customer with
        // only encPhoto set sends photo but not nicImage.
        if (jogetCUDMode == CUDMode.NEW_REGISTRATION) {
            jogetProperties.add(JogetSerializer.jogetProperty("emailID", getFormattedMobileNumber()));
            jogetProperties.add(JogetSerializer.jogetProperty("name", name));
            jogetProperties.add(JogetSerializer.jogetProperty("phoneNumber", phoneNumber));
            jogetProperties.add(JogetSerializer.jogetProperty("nicNumber", nicNumber));
            jogetProperties.add(JogetSerializer.jogetProperty("password", password));
            jogetProperties.add(JogetSerializer.jogetProperty("mailingAddress", mailingAddress));
            jogetProperties.add(JogetSerializer.jogetProperty("city", city));
            jogetProperties.add(JogetSerializer.jogetProperty("postalCode", postalCode));
            jogetProperties.add(JogetSerializer.jogetProperty("status", status));
            if (encPhoto != null) {
                jogetProperties.add(JogetSerializer.imageNameProperty("photo", photo));
            }
            if (encIcImage != null) {
                jogetProperties.add(JogetSerializer.imageNameProperty("nicImage", nicImage));
            }
        } else if (jogetCUDMode == CUDMode.UPDATE_FCM_ID) {
            // The FCM update sends fcmId under the key "gcmId"; in NONE mode the array stays
            // empty.
            jogetProperties.add(JogetSerializer.jogetProperty("gcmId", fcmId));
        }

        return jogetProperties;
    }

    @Override
    public JsonArray jogetImageProperties() {
        // Null unless in NEW_REGISTRATION mode; in that mode each image is sent as its stored name
        // paired with its encoded data, giving zero, one or two entries.
        JsonArray jogetImageProperties = null;
        if (jogetCUDMode == CUDMode.NEW_REGISTRATION) {
            jogetImageProperties = new JsonArray();
            if (encPhoto != null) {
                jogetImageProperties.add(JogetSerializer.jogetImageProperty(photo, encPhoto));
            }
            if (encIcImage != null) {
                jogetImageProperties.add(JogetSerializer.jogetImageProperty(nicImage, encIcImage));
            }
        }
        return jogetImageProperties;
    }

    @Override
    public JsonObject getUpdateKey() {
        // Uses the raw emailID, not the national form sent in registration data.
        return JogetSerializer.jogetProperty("emailID", emailID);
    }

    //JogetStoreBinder methods
    @Override
    public void store(String results, RealmQuery query) {
        Realm realm = APIManager.INSTANCE.realm;
        Gson gson = new GsonBuilder().create();
        // The reply must be a JSON array of customers; Gson fills each element as a standalone
        // object.
        final List<Customer> customers = Arrays.asList(gson.fromJson(results, Customer[].class));
        // Customer has no primary key, so the stored row of a fetched customer is replaced: the new
        // row keeps its local flags and the old one is deleted below. The registration draft stays.
        final List<Customer> replaced = new ArrayList<>();
        for (Customer customer : customers) {
            // Only non-draft rows count as existing, so a fetched customer never replaces the
            // registration draft.
            Customer existing = realm.where(Customer.class)
                    .equalTo("emailID", customer.emailID)
                    .equalTo("isTemp", false)
                    .findFirst();
            if (existing != null) {
                customer.isTemp = existing.isTemp;
                customer.isSynced = existing.isSynced;
                customer.isLoggedIn = existing.isLoggedIn;
                customer.isLastLoggedIn = existing.isLastLoggedIn;
                replaced.add(existing);
            } else {
                // A row from the server is a registered customer, not the registration draft.
                customer.isTemp = false;
            }
        }
        // Old rows are deleted before the copies are inserted, in one transaction, so two rows for
        // the same emailID never coexist. For example, if a fetched customer matches a stored row
        // with isLoggedIn true, the new row is inserted with isLoggedIn true and the old one is
        // gone.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Customer old : replaced) {
                    old.deleteFromRealm();
                }
                realm.copyToRealm(customers);
            }
        });
    }

    /**
     * Two transactions: the first clears isLoggedIn on every row and sets it on the given
     * customer, the second does the same for isLastLoggedIn, so the given customer is left as the
     * only row with either flag. The customer must be a row of this Realm for the flags to be
     * stored.
     */
    public void markLoggedIn(final Customer customer) {
        final Realm realm = APIManager.INSTANCE.realm;
        // Matching rows are queried before each transaction opens, and the loops inside the
        // transactions reset them.
        final RealmResults<Customer> results = realm.where(Customer.class)
                .equalTo("isLoggedIn", true)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Customer t : results) {
                    t.isLoggedIn = false;
                }
                customer.isLoggedIn = true;
            }
        });
        final RealmResults<Customer> lastLoggedInResults = realm.where(Customer.class)
                .equalTo("isLastLoggedIn", true)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Customer t : lastLoggedInResults) {
                    t.isLastLoggedIn = false;
                }
                customer.isLastLoggedIn = true;
            }
        });
    }

    @Override
    public String getEmail(Object context) {
        return emailID;
    }

    @Override
    public String getContactNumber(Object context) {
        return phoneNumber;
    }

    @Override
    public String getContactPerson(Object context) {
        return name;
    }

    @Override
    public String getProfileImage(Object context) {
        return photo;
    }

    public String getFormattedMobileNumber(){
        // Passes emailID and the country code from Utils to Utils.getNationalNumber.
        return Utils.getNationalNumber(emailID, Utils.getCountryCode());
    }

    /**
     * The proxy-interface accessors read and write the plain fields directly, with no transaction
     * or change event.
     */
    @Override
    public String realmGet$rePassword() {
        return rePassword;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public String realmGet$fcmId() {
        return fcmId;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Boolean realmGet$isLastLoggedIn() {
        return isLastLoggedIn;
    }

    @Override
    public Boolean realmGet$isTemp() {
        return isTemp;
    }

    @Override
    public String realmGet$registrationType() {
        return registrationType;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$mailingAddress() {
        return mailingAddress;
    }

    @Override
    public String realmGet$postalCode() {
        return postalCode;
    }

    @Override
    public String realmGet$emailID() {
        return emailID;
    }

    @Override
    public String realmGet$nicNumber() {
        return nicNumber;
    }

    @Override
    public String realmGet$nicImage() {
        return nicImage;
    }

    @Override
    public Boolean realmGet$isLoggedIn() {
        return isLoggedIn;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public Boolean realmGet$isSynced() {
        return isSynced;
    }

    @Override
    public void realmSet$rePassword(String rePassword) {
        this.rePassword = rePassword;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$photo(String photo) {
        this.photo = photo;
    }

    @Override
    public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void realmSet$fcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$isLastLoggedIn(Boolean isLastLoggedIn) {
        this.isLastLoggedIn = isLastLoggedIn;
    }

    @Override
    public void realmSet$isTemp(Boolean isTemp) {
        this.isTemp = isTemp;
    }

    @Override
    public void realmSet$registrationType(String registrationType) {
        this.registrationType = registrationType;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$mailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    @Override
    public void realmSet$postalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public void realmSet$emailID(String emailID) {
        this.emailID = emailID;
    }

    @Override
    public void realmSet$nicNumber(String nicNumber) {
        this.nicNumber = nicNumber;
    }

    @Override
    public void realmSet$nicImage(String nicImage) {
        this.nicImage = nicImage;
    }

    @Override
    public void realmSet$isLoggedIn(Boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$isSynced(Boolean isSynced) {
        this.isSynced = isSynced;
    }
}
