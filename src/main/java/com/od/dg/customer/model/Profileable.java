package com.od.dg.customer.model;

/**
 * Someone who can be called, messaged or mailed. The argument is the context object (a Dispatch
 * lets a Transporter choose between driver and company details); it may be null.
 */
public interface Profileable {
    String getEmail(Object context);
    String getContactNumber(Object context);
    String getContactPerson(Object context);
    String getProfileImage(Object context);
}
