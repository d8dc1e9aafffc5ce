/*
 * Shared constants: the DL_ values are the list ids that API passes to listId, one per kind of
 * record it fetches; the remaining strings and codes are not read by API.
 */
package com.od.dg.customer.api;

/**
 *
 * Contains the constants that are used for Joget related communication.
 */
public interface JConstants{
    public static final int TELEPHONE_CODE = 91;//for India
    public static final String APP_REGION = "IN";
    /**
     * API sends each DL_ value unchanged, so renaming one changes which server list is queried.
     */
    public static final String DL_TRANSPORTER = "dlTransporter";
    public static final String DL_DISPATCH_ITEM = "allJobItemDL";
    public static final String DL_CUSTOMER = "customersList";
    public static final String DL_DRIVER = "driversList";
    public static final String DL_TRANSPORTER_LOCATION = "dlTransporterCurrentLocation";
    public static final String DL_DISPATCH = "allJobsDL";
    public static final String DL_DISPATCH_TRANSPORTER = "interestedTransportersList";
    public static final String DL_VEHICLE = "trucksList";
    public static final String DL_SUPPORT_PERSONNEL = "dl_support_personnels";
    public static final String WHEN_ITEM_EMPTY = "WHEN_EMPTY_RESULT";
    public static final String WHEN_ITEM_REFRESH = "WHEN_ITEM_REFRESH";

    /**
     * These are fully qualified under the app package, unlike the short keys above and below.
     */
    public static final String JOB_NOTIFICATION = "com.od.dg.customer.JOB_NOTIFICATION";
    public static final String JOBS_SYNC_NOTIFICATION = "com.od.dg.customer.JOB_SYNC_NOTIFICATION";
    public static final String APP_WAS_IN_BACKGROUND_NOTIFICATION = "com.od.dg.customer.APP_WAS_IN_BACKGROUND_NOTIFICATION";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String BROADCAST_ACTION = "notify_custom_tab";
}
