/*
 * Declares Realm accessors for one transporter's offer on a job, joining job and transporter by
 * text identifiers rather than by object links.
 */
package io.realm;

public interface TransporterDispatchRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$jobId();
    public void realmSet$jobId(String value);
    public String realmGet$transporterId();
    public void realmSet$transporterId(String value);
    /**
     * The offered price is text, so callers must parse it before comparing offers.
     */
    public String realmGet$offeredPrice();
    public void realmSet$offeredPrice(String value);
    public String realmGet$selectionStatus();
    public void realmSet$selectionStatus(String value);
    public boolean realmGet$isDirty();
    public void realmSet$isDirty(boolean value);
    public String realmGet$job_fk();
    public void realmSet$job_fk(String value);
}
