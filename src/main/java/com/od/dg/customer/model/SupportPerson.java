/*
 * Stores support staff in Realm and keeps the stored list in step with the server.
 * fetchSupportPersonnels builds a query over the rows not flagged dirty and passes it to
 * APIManager.syncedFetchAll. APIManager then calls store on a fresh instance, which flags the old
 * rows dirty and writes the returned people as clean. Re-running the same query then yields the
 * current list. The Profileable getters ignore their context argument and read the stored fields.
 */
package com.od.dg.customer.model;

import com.google.gson.Gson;
import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.JogetResponse;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.SupportPersonRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.Arrays;
import java.util.List;

/**
 * A member of customer support, listed on the support screen.
 */
public class SupportPerson extends RealmObject implements Profileable, SupportPersonRealmProxyInterface, StoreBinderFactory.JogetStoreBinder {

    /**
     * copyToRealmOrUpdate matches incoming people to stored rows by this key, so a person sent
     * again overwrites the old row instead of adding a new one.
     */
    @PrimaryKey
    public String id;
    public String fullName;
    public String profilePicture;
    public String designation;
    public String contactNumber;
    public String emailAddress;
    /**
     * A true value marks a row the last fetch did not return. The row stays in Realm but is hidden
     * from the query in fetchSupportPersonnels.
     */
    public boolean isDirty;

    /**
     * Passes the support personnel the server lists; people it no longer lists are left out.
     */
    public static void fetchSupportPersonnels(JogetResponse.Listener<RealmResults<SupportPerson>> listener, JogetResponse.ErrorListener errorListener) {
        // Only clean rows match. Because the query is re-run after store, it then sees exactly the
        // people in the latest reply.
        RealmQuery<SupportPerson> query = APIManager.INSTANCE.realm.where(SupportPerson.class).equalTo("isDirty", false);
        APIManager.syncedFetchAll(SupportPerson.class, API.urlFetchSupportPersonnel(), query, listener, errorListener);
    }

    /**
     * Everything the query matches is flagged dirty first, so a person missing from results stays
     * dirty and drops out of the query.
     */
    @Override
    public void store(String results, RealmQuery query) {
        Realm realm = APIManager.INSTANCE.realm;
        // Gson reads the JSON array into unmanaged objects. An empty array leaves every old row
        // dirty, so the re-run query finds nothing.
        List<SupportPerson> people = Arrays.asList(new Gson().fromJson(results, SupportPerson[].class));
        // Found before the transaction opens, so it holds the rows that the reply replaces.
        RealmResults<SupportPerson> old = query.findAll();
        realm.executeTransaction(transactionRealm -> {
            for (SupportPerson person : old) {
                person.realmSet$isDirty(true);
            }
            for (SupportPerson person : people) {
                // Set on the unmanaged copies, so the write below stores each returned person as
                // clean, including one that was flagged dirty just above.
                person.realmSet$isDirty(false);
            }
            transactionRealm.copyToRealmOrUpdate(people);
        });
    }

    /**
     * The context is not consulted, because support staff have a single set of contact details.
     */
    @Override
    public String getEmail(Object context) {
        return realmGet$emailAddress();
    }

    @Override
    public String getContactNumber(Object context) {
        return realmGet$contactNumber();
    }

    @Override
    public String getContactPerson(Object context) {
        return realmGet$fullName();
    }

    @Override
    public String getProfileImage(Object context) {
        return realmGet$profilePicture();
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$fullName() {
        return fullName;
    }

    @Override
    public void realmSet$fullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public String realmGet$profilePicture() {
        return profilePicture;
    }

    @Override
    public void realmSet$profilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    @Override
    public String realmGet$designation() {
        return designation;
    }

    @Override
    public void realmSet$designation(String designation) {
        this.designation = designation;
    }

    @Override
    public String realmGet$contactNumber() {
        return contactNumber;
    }

    @Override
    public void realmSet$contactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    @Override
    public String realmGet$emailAddress() {
        return emailAddress;
    }

    @Override
    public void realmSet$emailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public boolean realmGet$isDirty() {
        return isDirty;
    }

    @Override
    public void realmSet$isDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }
}
