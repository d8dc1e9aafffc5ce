/*
 * Assigns each of 82 names a fixed int id: 0 for _all, then 1 to 81 for the other names in the
 * ASCII order of their spelling, so an uppercase letter sorts before the underscore and the
 * underscore before any lowercase letter. The values depend only on position, so inserting a new
 * name would shift the id of every name after it.
 */
package com.od.dg.customer;

/**
 * Only static int constants, with no state or methods.
 */
public class BR {
  /**
   * The leading underscore sorts below every lowercase letter, and every other name starts in
   * lowercase, so _all takes 0 ahead of all of them.
   */
  public static final int _all = 0;

  public static final int approximateWeight = 1;

  public static final int barcodeFormat = 2;

  public static final int barcodeId = 3;

  public static final int capacity = 4;

  public static final int city = 5;

  public static final int compEmail = 6;

  public static final int compLogo = 7;

  public static final int compName = 8;

  public static final int compPhoneNumber = 9;

  public static final int companyId = 10;

  public static final int contactNumber = 11;

  public static final int customer = 12;

  public static final int customerId = 13;

  public static final int dateCreated = 14;

  public static final int description = 15;

  /**
   * dimenH, dimenL and dimenW (16 to 18) and dimnH, dimnL and dimnW (20 to 22) are separate
   * entries with their own ids. dimensions falls between them at 19 because 's' sorts after 'W'
   * and "dime" sorts before "dimn".
   */
  public static final int dimenH = 16;

  public static final int dimenL = 17;

  public static final int dimenW = 18;

  public static final int dimensions = 19;

  public static final int dimnH = 20;

  public static final int dimnL = 21;

  public static final int dimnW = 22;

  public static final int dispatch = 23;

  public static final int dispatchItem = 24;

  public static final int dropOffAddress = 25;

  public static final int dropOffDate = 26;

  public static final int dropOffFullAddress = 27;

  public static final int dropOffLatitude = 28;

  public static final int dropOffLongitude = 29;

  public static final int dropOffName = 30;

  public static final int dropOffTime = 31;

  public static final int email = 32;

  /**
   * emailID follows email because a name always sorts after any name that is its prefix, as
   * customerId follows customer.
   */
  public static final int emailID = 33;

  public static final int handler = 34;

  public static final int icImage = 35;

  public static final int id = 36;

  public static final int isPaymentMade = 37;

  public static final int item = 38;

  public static final int jobId = 39;

  public static final int jobItemId = 40;

  /**
   * job_id_fk comes after jobItemId because 'I' (73) sorts below '_' (95) at the first point where
   * the two names differ.
   */
  public static final int job_id_fk = 41;

  public static final int licenseImage = 42;

  public static final int licenseNumber = 43;

  public static final int listener = 44;

  public static final int location = 45;

  /**
   * loginhandler follows location because the third letters compare 'g' above 'c'.
   */
  public static final int loginhandler = 46;

  public static final int mailingAddress = 47;

  public static final int milestone = 48;

  public static final int name = 49;

  public static final int nicImage = 50;

  public static final int nicNumber = 51;

  public static final int orderId = 52;

  public static final int packageImage = 53;

  public static final int password = 54;

  public static final int paymentPayload = 55;

  public static final int paymentStatus = 56;

  public static final int paymentType = 57;

  public static final int phoneNumber = 58;

  public static final int photo = 59;

  public static final int pickUpAddress = 60;

  public static final int pickUpDate = 61;

  public static final int pickUpFullAddress = 62;

  public static final int pickUpLatitude = 63;

  public static final int pickUpLongitude = 64;

  public static final int pickUpName = 65;

  public static final int pickUpTime = 66;

  public static final int placesHandler = 67;

  public static final int postalCode = 68;

  public static final int rePassword = 69;

  public static final int selectedTransporter = 70;

  public static final int signoffSignature = 71;

  public static final int status = 72;

  public static final int support = 73;

  public static final int transporter = 74;

  public static final int transporterDispatch = 75;

  public static final int vehicleBody = 76;

  public static final int vehiclePhotoBack = 77;

  public static final int vehiclePhotoFront = 78;

  public static final int vehiclePhotoSide = 79;

  public static final int vehicleRegNumber = 80;

  /**
   * vehicleType holds the highest id, 81, so the ids cover 0 to 81 with no gaps.
   */
  public static final int vehicleType = 81;
}
