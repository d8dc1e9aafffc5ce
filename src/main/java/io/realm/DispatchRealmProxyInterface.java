/*
 * Declares the Realm accessor pairs for a dispatch request: who ordered it, payment details,
 * pick-up place and time, vehicle requirements, offered transporters, the chosen transporter,
 * carried packages and bookkeeping flags. Links to other Realm objects appear as a single
 * Transporter for the chosen one and as RealmList collections for the offers and packages. One
 * dispatch can therefore reference many transporters and many DispatchItem records.
 */
package io.realm;

import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.model.Transporter;

import java.util.Date;

public interface DispatchRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$customerId();
    public void realmSet$customerId(String value);
    public String realmGet$paymentStatus();
    public void realmSet$paymentStatus(String value);
    public String realmGet$paymentPayload();
    public void realmSet$paymentPayload(String value);
    public String realmGet$paymentType();
    public void realmSet$paymentType(String value);
    public String realmGet$pickUpFullAddress();
    public void realmSet$pickUpFullAddress(String value);
    public String realmGet$pickUpAddress();
    public void realmSet$pickUpAddress(String value);
    public double realmGet$pickUpLatitude();
    public void realmSet$pickUpLatitude(double value);
    public double realmGet$pickUpLongitude();
    public void realmSet$pickUpLongitude(double value);
    /**
     * Both lists are RealmList values, and on a managed object Realm keeps them live, so changes
     * to a returned list are written to the database and must happen inside a write transaction.
     */
    public RealmList<Transporter> realmGet$transporters();
    public void realmSet$transporters(RealmList<Transporter> value);
    public RealmList<DispatchItem> realmGet$packages();
    public void realmSet$packages(RealmList<DispatchItem> value);
    /**
     * The pick-up date is a Date while its time is separate text, so a full timestamp needs both.
     */
    public Date realmGet$pickUpDate();
    public void realmSet$pickUpDate(Date value);
    public String realmGet$pickUpTime();
    public void realmSet$pickUpTime(String value);
    /**
     * Nothing in these types requires the selected transporter to be one of the entries in
     * transporters.
     */
    public Transporter realmGet$selectedTransporter();
    public void realmSet$selectedTransporter(Transporter value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public Date realmGet$dateCreated();
    public void realmSet$dateCreated(Date value);
    public boolean realmGet$isDirty();
    public void realmSet$isDirty(boolean value);
    public boolean realmGet$isTemp();
    public void realmSet$isTemp(boolean value);
    public String realmGet$vehicleType();
    public void realmSet$vehicleType(String value);
    public String realmGet$vehicleBody();
    public void realmSet$vehicleBody(String value);
    public String realmGet$jobId();
    public void realmSet$jobId(String value);
    public String realmGet$pickUpName();
    public void realmSet$pickUpName(String value);
    public String realmGet$orderId();
    public void realmSet$orderId(String value);
    public boolean realmGet$isPaymentMade();
    public void realmSet$isPaymentMade(boolean value);
    public boolean realmGet$isSynced();
    public void realmSet$isSynced(boolean value);
}
