package com.od.dg.customer.navigation;

/**
 * The screens OperationsActivity can show: one per drawer entry plus the job screens.
 */
public enum MenuType {
    JOBS,
    NEW_REQUEST,
    CUSTOMER_SUPPORT,
    JOB_DETAILS,
    JOB_FULL_JOURNEY
}
