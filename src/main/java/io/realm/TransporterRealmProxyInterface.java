/*
 * Declares the Realm accessor pairs for a transporter: personal and license details like a
 * driver's, company details, current status, a linked JLocation, and a full set of vehicle fields
 * such as registration, photos, dimensions and capacity. Realm's proxies serve each pair from the
 * stored record, and the location pair reads and writes a link to a separate JLocation record.
 */
package io.realm;

import com.od.dg.customer.model.JLocation;

public interface TransporterRealmProxyInterface {
    /**
     * location is a single link to a JLocation record; setting it to null clears the link, and on
     * a managed object fields read through it come from that linked record.
     */
    public JLocation realmGet$location();
    public void realmSet$location(JLocation value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$nicNumber();
    public void realmSet$nicNumber(String value);
    public String realmGet$photo();
    public void realmSet$photo(String value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public Boolean realmGet$isTemp();
    public void realmSet$isTemp(Boolean value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$mailingAddress();
    public void realmSet$mailingAddress(String value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    public String realmGet$emailID();
    public void realmSet$emailID(String value);
    public String realmGet$icImage();
    public void realmSet$icImage(String value);
    public String realmGet$licenseNumber();
    public void realmSet$licenseNumber(String value);
    public String realmGet$licenseImage();
    public void realmSet$licenseImage(String value);
    /**
     * The vehicle fields repeat those on vehicle records as plain values, so a transporter's copy
     * does not change when a vehicle record does.
     */
    public String realmGet$vehicleType();
    public void realmSet$vehicleType(String value);
    public String realmGet$vehicleBody();
    public void realmSet$vehicleBody(String value);
    public String realmGet$companyId();
    public void realmSet$companyId(String value);
    public Boolean realmGet$isSynced();
    public void realmSet$isSynced(Boolean value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * Company name, email, logo and phone sit here alongside companyId, so they are stored per
     * transporter rather than reached through a company link.
     */
    public String realmGet$compName();
    public void realmSet$compName(String value);
    public String realmGet$compEmail();
    public void realmSet$compEmail(String value);
    public String realmGet$compLogo();
    public void realmSet$compLogo(String value);
    public String realmGet$compPhoneNumber();
    public void realmSet$compPhoneNumber(String value);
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
    /**
     * Capacity and the dimen values are text, not numbers, so they need parsing before any
     * calculation.
     */
    public String realmGet$capacity();
    public void realmSet$capacity(String value);
    public String realmGet$dimenL();
    public void realmSet$dimenL(String value);
    public String realmGet$dimenW();
    public void realmSet$dimenW(String value);
    public String realmGet$dimenH();
    public void realmSet$dimenH(String value);
}
