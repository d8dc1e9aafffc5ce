/*
 * Declares the Realm accessor pairs for a driver profile: identity and contact details, image
 * references, license data, the owning company, a password and sync state flags. Its personal
 * fields mirror those on transporter records, but the two are separate types with no link between
 * them.
 */
package io.realm;

public interface DriverRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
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
     * isSynced is boxed and may read null, while isDirty below is primitive and always reads a
     * value, so the two flags need different null handling.
     */
    public Boolean realmGet$isSynced();
    public void realmSet$isSynced(Boolean value);
    public String realmGet$companyId();
    public void realmSet$companyId(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public boolean realmGet$isDirty();
    public void realmSet$isDirty(boolean value);
}
