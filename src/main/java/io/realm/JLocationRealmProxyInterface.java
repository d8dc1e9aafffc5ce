/*
 * Declares Realm accessors for a coordinate pair stored as doubles, tagged with a transporter
 * identifier as text.
 */
package io.realm;

public interface JLocationRealmProxyInterface {
    public double realmGet$lon();
    public void realmSet$lon(double value);
    public String realmGet$transporterID();
    public void realmSet$transporterID(String value);
    public double realmGet$lat();
    public void realmSet$lat(double value);
}
