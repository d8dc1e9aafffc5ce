/*
 * Declares the accessor pairs through which Realm reads and writes each stored field of a customer
 * record: profile and contact text, login credentials and status flags. Each field has one
 * realmGet$ and one realmSet$ method of matching type. Realm's proxy classes implement them so
 * that, on a managed object, values come from and go to the database rather than plain Java
 * fields.
 */
package io.realm;

public interface CustomerRealmProxyInterface {
    public String realmGet$rePassword();
    public void realmSet$rePassword(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$photo();
    public void realmSet$photo(String value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public String realmGet$fcmId();
    public void realmSet$fcmId(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * These flags use boxed Boolean, which Realm stores as nullable columns, so a getter can
     * return null and unboxing it straight into boolean throws a NullPointerException.
     */
    public Boolean realmGet$isLastLoggedIn();
    public void realmSet$isLastLoggedIn(Boolean value);
    public Boolean realmGet$isTemp();
    public void realmSet$isTemp(Boolean value);
    public String realmGet$registrationType();
    public void realmSet$registrationType(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$mailingAddress();
    public void realmSet$mailingAddress(String value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    public String realmGet$emailID();
    public void realmSet$emailID(String value);
    public String realmGet$nicNumber();
    public void realmSet$nicNumber(String value);
    public String realmGet$nicImage();
    public void realmSet$nicImage(String value);
    public Boolean realmGet$isLoggedIn();
    public void realmSet$isLoggedIn(Boolean value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public Boolean realmGet$isSynced();
    public void realmSet$isSynced(Boolean value);
}
