/*
 * Declares the Realm accessor pairs for one package within a dispatch: barcode, size and weight,
 * image, recipient contact, drop-off place and time, status, sign-off signature, and a link to the
 * owning Dispatch. Getters and setters come in matching pairs, and Realm's proxies serve each one
 * from the stored record. The dispatch link holds a single object, while the Dispatch side keeps
 * its own separate list of packages.
 */
package io.realm;

import com.od.dg.customer.model.Dispatch;

import java.util.Date;

public interface DispatchItemRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * Flags here are primitive boolean, unlike the boxed flags on customer records, so Realm
     * treats them as required and they read false until set, never null.
     */
    public boolean realmGet$isTemp();
    public void realmSet$isTemp(boolean value);
    public String realmGet$barcodeId();
    public void realmSet$barcodeId(String value);
    public int realmGet$barcodeFormat();
    public void realmSet$barcodeFormat(int value);
    public String realmGet$jobItemId();
    public void realmSet$jobItemId(String value);
    public String realmGet$dimensions();
    public void realmSet$dimensions(String value);
    /**
     * Weight and the three dimn values are text, so any arithmetic or comparison on them needs
     * parsing first.
     */
    public String realmGet$approximateWeight();
    public void realmSet$approximateWeight(String value);
    public String realmGet$dimnL();
    public void realmSet$dimnL(String value);
    public String realmGet$dimnW();
    public void realmSet$dimnW(String value);
    public String realmGet$dimnH();
    public void realmSet$dimnH(String value);
    public String realmGet$packageImage();
    public void realmSet$packageImage(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$contactNumber();
    public void realmSet$contactNumber(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$dropOffFullAddress();
    public void realmSet$dropOffFullAddress(String value);
    public String realmGet$dropOffAddress();
    public void realmSet$dropOffAddress(String value);
    public double realmGet$dropOffLatitude();
    public void realmSet$dropOffLatitude(double value);
    public double realmGet$dropOffLongitude();
    public void realmSet$dropOffLongitude(double value);
    public String realmGet$dropOffName();
    public void realmSet$dropOffName(String value);
    public Date realmGet$dropOffDate();
    public void realmSet$dropOffDate(Date value);
    public String realmGet$dropOffTime();
    public void realmSet$dropOffTime(String value);
    /**
     * Setting this link does not add the item to that Dispatch's packages list, so keeping both
     * directions consistent is left to the caller.
     */
    public Dispatch realmGet$dispatch();
    public void realmSet$dispatch(Dispatch value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$signoffSignature();
    public void realmSet$signoffSignature(String value);
    public String realmGet$job_id_fk();
    public void realmSet$job_id_fk(String value);
    public boolean realmGet$isSynced();
    public void realmSet$isSynced(boolean value);
}
