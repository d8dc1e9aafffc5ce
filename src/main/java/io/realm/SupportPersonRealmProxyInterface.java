/*
 * Declares Realm accessor pairs for a support contact's name, picture, job title, phone and email,
 * plus an identifier and a primitive dirty flag that reads false until set.
 */
package io.realm;

public interface SupportPersonRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public String realmGet$profilePicture();
    public void realmSet$profilePicture(String value);
    public String realmGet$designation();
    public void realmSet$designation(String value);
    public String realmGet$contactNumber();
    public void realmSet$contactNumber(String value);
    public String realmGet$emailAddress();
    public void realmSet$emailAddress(String value);
    public boolean realmGet$isDirty();
    public void realmSet$isDirty(boolean value);
}
