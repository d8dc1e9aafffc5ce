/*
 * Declares the Realm accessor pairs for a vehicle record tied to a company by a text companyId:
 * registration number, three photo references, dimensions, capacity and sync flags.
 */
package io.realm;

public interface VehicleRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$companyId();
    public void realmSet$companyId(String value);
    public String realmGet$vehicleRegNumber();
    public void realmSet$vehicleRegNumber(String value);
    public String realmGet$vehiclePhotoFront();
    public void realmSet$vehiclePhotoFront(String value);
    public String realmGet$vehiclePhotoBack();
    public void realmSet$vehiclePhotoBack(String value);
    public String realmGet$vehiclePhotoSide();
    public void realmSet$vehiclePhotoSide(String value);
    public String realmGet$dimensions();
    public void realmSet$dimensions(String value);
    public String realmGet$capacity();
    public void realmSet$capacity(String value);
    /**
     * Both flags here are boxed Boolean, so Realm stores them as nullable and either getter can
     * return null.
     */
    public Boolean realmGet$isSynced();
    public void realmSet$isSynced(Boolean value);
    public Boolean realmGet$isTemp();
    public void realmSet$isTemp(Boolean value);
    /**
     * dimenL, dimenW and dimenH are text, with the same names and type used on transporter
     * records.
     */
    public String realmGet$dimenL();
    public void realmSet$dimenL(String value);
    public String realmGet$dimenW();
    public void realmSet$dimenW(String value);
    public String realmGet$dimenH();
    public void realmSet$dimenH(String value);
}
