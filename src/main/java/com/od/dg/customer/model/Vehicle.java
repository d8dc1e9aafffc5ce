/*
 * Holds one vehicle record that is stored in Realm, observed by Android data binding, sent to a
 * Joget form endpoint and used as its own Volley retry policy. Each setter writes its field inside
 * a transaction on the shared DispatchGoApplication.realm, then notifies binding callbacks only
 * when isValid() returns false. For sending, toJSON runs Gson with JogetSerializer, and
 * jogetCUDMode decides what jogetDataProperties and jogetImageProperties return. For receiving,
 * store parses a JSON array of vehicles, marks those already held locally as synced, and upserts
 * them all into APIManager's Realm.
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

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Vehicle extends RealmObject implements RetryPolicy, Observable, RealmDataBinding, JogetFormObject, StoreBinderFactory.JogetStoreBinder {

    @Ignore
    public JogetResponse.ErrorListener mErrorListener = null;

    /**
     * Counts calls to retry. The shown code never resets it, so the count carries over to every
     * request that uses this object as its policy. Being transient, Gson leaves it out by default.
     */
    @Ignore
    private transient int mRetryCount;

    /**
     * store upserts on this key, so incoming rows replace local rows only when their id values
     * match.
     */
    @PrimaryKey
    private String id;
    private String companyId;
    private String capacity;
    private String dimensions;
    /**
     * The three parts that getDimensions joins; the dimensions field is written only by
     * setDimensions.
     */
    private String dimenL;
    private String dimenW;
    private String dimenH;
    private String vehicleRegNumber;
    private String vehiclePhotoFront;
    private String vehiclePhotoSide;
    private String vehiclePhotoBack;

    /**
     * New objects start as temporary and unsynced. store sets both flags the other way for
     * vehicles whose registration number is already in Realm.
     */
    public Boolean isTemp;
    public Boolean isSynced;

    /**
     * When non-null, the matching photo's name goes into jogetDataProperties and this value goes
     * into jogetImageProperties; when null, that photo is left out of both.
     */
    @Ignore
    public String encVehiclePhotoFront;

    @Ignore
    public String encVehiclePhotoSide;

    @Ignore
    public String encVehiclePhotoBack;

    /**
     * With mode NONE, curdOperation returns null, jogetDataProperties returns an empty array and
     * jogetImageProperties returns null, so a Joget mode must be set before sending.
     */
    public Vehicle() {
        isTemp = true;
        isSynced = false;
        jogetCUDMode = CUDMode.NONE;
    }

    @Bindable
    public String getCompanyId() {
        return companyId;
    }
    /**
     * Every setter below follows this pattern: the write runs as its own synchronous transaction
     * on DispatchGoApplication.realm, so that Realm must be usable on the calling thread and must
     * not already be in a transaction.
     */
    public void setCompanyId(final String value) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                companyId = value;
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.companyId);
    }

    @Bindable
    public String getVehicleRegNumber() {
        return vehicleRegNumber;
    }
    public void setVehicleRegNumber(final String value) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                vehicleRegNumber = value;
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.vehicleRegNumber);
    }

    @Bindable
    public String getVehiclePhotoBack() {
        return vehiclePhotoBack;
    }
    public void setVehiclePhotoBack(final String value) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                vehiclePhotoBack = value;
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.vehiclePhotoBack);
    }

    @Bindable
    public String getVehiclePhotoFront() {
        return vehiclePhotoFront;
    }
    public void setVehiclePhotoFront(final String value) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                vehiclePhotoFront = value;
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.vehiclePhotoFront);
    }

    @Bindable
    public String getVehiclePhotoSide() {
        return vehiclePhotoSide;
    }
    public void setVehiclePhotoSide(final String value) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                vehiclePhotoSide = value;
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.vehiclePhotoSide);
    }

    @Bindable
    public String getDimenL() {
        return dimenL;
    }
    public void setDimenL(final String value) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                dimenL = value;
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.dimenL);
    }

    @Bindable
    public String getDimenW() {
        return dimenW;
    }
    public void setDimenW(final String value) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                dimenW = value;
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.dimenW);
    }

    @Bindable
    public String getDimenH() {
        return dimenH;
    }
    public void setDimenH(final String value) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                dimenH = value;
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.dimenH);
    }

    @Bindable
    public String getCapacity() {
        return capacity;
    }
    public void setCapacity(final String value) {
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                capacity = value;
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.capacity);
    }

    /**
     * Built from the parts rather than read from the stored dimensions field. Null parts print as
     * "null", e.g. L "2", W "1", H null gives "2x1xnull".
     */
    @Bindable
    public String getDimensions() {
        return getDimenL() + "x" + getDimenW() + "x" + getDimenH();
    }
    /**
     * Splits on "x" and needs at least three parts: "2x1x1.5" sets L "2", W "1", H "1.5", and
     * stores the whole string unchanged. Fewer parts throw ArrayIndexOutOfBoundsException after
     * earlier parts are already written, a null value throws NullPointerException, and parts after
     * the third are kept only in the combined string. This runs four separate transactions.
     */
    public void setDimensions(final String value) {
        String[] comps = value.split("x");
        setDimenL(comps[0]);
        setDimenW(comps[1]);
        setDimenH(comps[2]);
        DispatchGoApplication.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                dimensions = value;
            }
        });
        if (!isValid())
            notifyPropertyChanged(BR.dimensions);
    }

    // Property Change Listener
    @Ignore
    private transient PropertyChangeRegistry mCallbacks;

    /**
     * The registry is created lazily on the first callback, so the notify methods do nothing until
     * someone subscribes.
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
            mCallbacks.notifyCallbacks(this, BR._all, null);
        }
    }

    /**
     * Sends a single field id from BR, whereas notifyChange sends BR._all so observers refresh
     * every bound property.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    // Retry Policy
    @Override
    public int getCurrentTimeout() {
        // Each attempt gets a fixed timeout of 10000 ms, with no backoff between attempts.
        return 10000;
    }

    @Override
    public int getCurrentRetryCount() {
        // Fixed at 5 and used by retry as the limit.
        return 5;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Returning without throwing tells Volley to try again; the listener is told of each
        // failed attempt. Once getCurrentRetryCount() retries are spent the error is rethrown,
        // which ends the request.
        if (mErrorListener != null)
            mErrorListener.onErrorResponse(error);
        // Pre-increment means the sixth call raises the count to 6, which is greater than 5, so it
        // throws. The listener has already been told of that last error as well.
        if (++mRetryCount > getCurrentRetryCount())
            throw error;
    }

    @Override
    public String toJSON() throws ClassNotFoundException {

        // Skips fields declared on RealmObject itself. The adapter is registered for the runtime
        // class of this instance, so Gson serializes it through JogetSerializer.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).registerTypeAdapter(this.getClass(), new JogetSerializer()).create();

        return gson.toJson(this);
    }

    // Joget Form

    @Ignore
    public CUDMode jogetCUDMode;

    /**
     * NEW_REGISTRATION is the only mode for which the Joget methods produce any content.
     */
    public enum CUDMode {
        NONE, NEW_REGISTRATION;
    }

    @Override
    public String jogetTableName() {
        return "app_fd_dg_trucks";
    }

    /**
     * Any mode other than NEW_REGISTRATION leaves the operation null.
     */
    @Override
    public String curdOperation() {
        String operation = null;

        switch (jogetCUDMode) {

            case NEW_REGISTRATION:
                operation = "Create";
                break;

        }

        return operation;
    }

    /**
     * For a new registration the array holds the five text fields, plus a name entry for each
     * photo whose encoded value is set. In other modes it is an empty array, not null.
     */
    @Override
    public JsonArray jogetDataProperties() {
        JsonArray array = new JsonArray();

        if (jogetCUDMode == CUDMode.NEW_REGISTRATION) {
            array.add(JogetSerializer.jogetProperty("id", id));
            array.add(JogetSerializer.jogetProperty("companyId", companyId));
            array.add(JogetSerializer.jogetProperty("capacity", capacity));
            array.add(JogetSerializer.jogetProperty("vehicleRegNumber", vehicleRegNumber));
            array.add(JogetSerializer.jogetProperty("dimensions", dimensions));

            if (encVehiclePhotoFront != null)
                array.add(JogetSerializer.imageNameProperty("vehiclePhotoFront", vehiclePhotoFront));

            if (encVehiclePhotoSide != null)
                array.add(JogetSerializer.imageNameProperty("vehiclePhotoSide", vehiclePhotoSide));

            if (encVehiclePhotoBack != null)
                array.add(JogetSerializer.imageNameProperty("vehiclePhotoBack", vehiclePhotoBack));

        }

        return array;
    }

    /**
     * Unlike jogetDataProperties, this returns null outside NEW_REGISTRATION. In that mode it
     * returns an array, which is empty when no encoded photo is set.
     */
    @Override
    public JsonArray jogetImageProperties() {
        JsonArray array = null;

        if (jogetCUDMode == CUDMode.NEW_REGISTRATION) {
            array = new JsonArray();

            if (encVehiclePhotoFront != null)
                array.add(JogetSerializer.jogetImageProperty(vehiclePhotoFront, encVehiclePhotoFront));

            if (encVehiclePhotoSide != null)
                array.add(JogetSerializer.jogetImageProperty(vehiclePhotoSide, encVehiclePhotoSide));

            if (encVehiclePhotoBack != null)
                array.add(JogetSerializer.jogetImageProperty(vehiclePhotoBack, encVehiclePhotoBack));
        }

        return array;
    }

    /**
     * Rows are matched on the registration number, not on the id primary key.
     */
    @Override
    public JsonObject getUpdateKey() {
        return JogetSerializer.jogetProperty("vehicleRegNumber", vehicleRegNumber);
    }

    @Override
    public void store(String results, RealmQuery query) {
        // Writes go to APIManager's Realm, not to the DispatchGoApplication.realm used by the
        // setters.
        final Realm realm = APIManager.INSTANCE.realm;
        Gson gson = new GsonBuilder().create();

        // Gson builds each vehicle through the no-arg constructor, so the flags start as
        // true/false unless the JSON supplies them.
        final List<Vehicle> vehicles = Arrays.asList(gson.fromJson(results, Vehicle[].class));

        // Vehicles already stored locally are marked as synced
        for (Vehicle vehicle : vehicles) {
            // Matching is by registration number. Vehicles with no local match keep whatever flag
            // values Gson gave them.
            Vehicle vehicleRlm = realm.where(Vehicle.class).equalTo("vehicleRegNumber", vehicle.vehicleRegNumber).findFirst();
            if (vehicleRlm != null) {
                vehicle.isTemp = false;
                vehicle.isSynced = true;
            }
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The upsert matches on id, so an incoming vehicle whose registration number
                // exists locally under a different id is added as a new row.
                realm.copyToRealmOrUpdate(vehicles);
            }
        });
    }

    /**
     * Index 0 is a prompt label, so the real vehicle types start at index 1.
     */
    public static ArrayList<Spinnable> getVehicleTypes() {
        ArrayList<Spinnable> vehicleTypes = new ArrayList<>();
        vehicleTypes.add(new SpinnableString("Vehicle Type"));
        vehicleTypes.add(new SpinnableString("Tempo"));
        vehicleTypes.add(new SpinnableString("Mini Tempo"));
        vehicleTypes.add(new SpinnableString("Wagon"));
        vehicleTypes.add(new SpinnableString("Truck"));
        vehicleTypes.add(new SpinnableString("Fixed Container"));
        return vehicleTypes;
    }

    /**
     * As with vehicle types, index 0 is the prompt label and the body types start at index 1.
     */
    public static ArrayList<Spinnable> getBodyTypes() {
        ArrayList<Spinnable> bodyTypes = new ArrayList<>();
        bodyTypes.add(new SpinnableString("Body Type"));
        bodyTypes.add(new SpinnableString("Open"));
        bodyTypes.add(new SpinnableString("Closed"));
        return bodyTypes;
    }

}
