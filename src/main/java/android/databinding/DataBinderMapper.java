/*
 * Maps Android data-binding layout resources to their generated binding classes, and ids back to
 * names. Layout inflation code first turns a view's tag string into a layout resource id through
 * getLayoutId, where 0 means unknown. It then passes that id to getDataBinder, which calls the
 * matching binding class's static bind method and returns null for ids it does not list.
 * convertBrIdToString turns a numeric binding-property id into its name by indexing the static key
 * table in InnerBrLookup. The class keeps no per-instance state, so one instance can serve every
 * lookup.
 */
package android.databinding;

import android.view.View;

import com.od.dg.customer.R;
import com.od.dg.customer.databinding.ActivityFullJourneyBinding;
import com.od.dg.customer.databinding.ActivityLandingBinding;
import com.od.dg.customer.databinding.ActivityMobileAuthenticationBinding;
import com.od.dg.customer.databinding.ContentFullJourneyBinding;
import com.od.dg.customer.databinding.DispatchBottomSheetBinding;
import com.od.dg.customer.databinding.DispatchItemBottomSheetBinding;
import com.od.dg.customer.databinding.FragmentCustomerAddressBinding;
import com.od.dg.customer.databinding.FragmentCustomerInfoBinding;
import com.od.dg.customer.databinding.FragmentDispatchListBinding;
import com.od.dg.customer.databinding.FragmentDropoffPointBinding;
import com.od.dg.customer.databinding.FragmentGoodsInfoBinding;
import com.od.dg.customer.databinding.FragmentJobDetailsBinding;
import com.od.dg.customer.databinding.FragmentPackageListBinding;
import com.od.dg.customer.databinding.FragmentPickupPointBinding;
import com.od.dg.customer.databinding.FragmentReceipientInfoBinding;
import com.od.dg.customer.databinding.JobdetailsTransporterInfoBinding;
import com.od.dg.customer.databinding.JourneyArrowItemBinding;
import com.od.dg.customer.databinding.JourneyMilestoneItemBinding;
import com.od.dg.customer.databinding.NewDispatchListItemBinding;
import com.od.dg.customer.databinding.NewPackageListItemBinding;
import com.od.dg.customer.databinding.QuoteItemBinding;
import com.od.dg.customer.databinding.QuotesDialogFragmentBinding;
import com.od.dg.customer.databinding.SupportPersonListItemBinding;
import com.od.dg.customer.databinding.TransporterBottomSheetBinding;

/**
 * Each layout appears in the same set in getDataBinder and getLayoutId. A layout added to one
 * switch but not the other is either never recognised from its tag or recognised but never bound.
 */
class DataBinderMapper {
  static final int TARGET_MIN_SDK = 19;
  public DataBinderMapper() {
  }

  /**
   * Dispatches on the layout resource id and delegates the whole binding to the generated class
   * for that layout. The view is the inflated root and bindingComponent is passed through
   * unchanged. Each case returns directly, so there is no fall-through between layouts.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Switching on R.layout constants requires them to be compile-time constants in this module.
    // For example, layoutId equal to R.layout.quote_item reaches QuoteItemBinding.bind(view,
    // bindingComponent).
    switch (layoutId) {
      case  R.layout.activity_full_journey: {
        return ActivityFullJourneyBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_landing: {
        return ActivityLandingBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_mobile_authentication: {
        return ActivityMobileAuthenticationBinding.bind(view, bindingComponent);
      }
      case  R.layout.content_full_journey: {
        return ContentFullJourneyBinding.bind(view, bindingComponent);
      }
      case  R.layout.dispatch_bottom_sheet: {
        return DispatchBottomSheetBinding.bind(view, bindingComponent);
      }
      case  R.layout.dispatch_item_bottom_sheet: {
        return DispatchItemBottomSheetBinding.bind(view, bindingComponent);
      }
      case  R.layout.fragment_customer_address: {
        return FragmentCustomerAddressBinding.bind(view, bindingComponent);
      }
      case  R.layout.fragment_customer_info: {
        return FragmentCustomerInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.fragment_dispatch_list: {
        return FragmentDispatchListBinding.bind(view, bindingComponent);
      }
      case  R.layout.fragment_dropoff_point: {
        return FragmentDropoffPointBinding.bind(view, bindingComponent);
      }
      case  R.layout.fragment_goods_info: {
        return FragmentGoodsInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.fragment_job_details: {
        return FragmentJobDetailsBinding.bind(view, bindingComponent);
      }
      case  R.layout.fragment_package_list: {
        return FragmentPackageListBinding.bind(view, bindingComponent);
      }
      case  R.layout.fragment_pickup_point: {
        return FragmentPickupPointBinding.bind(view, bindingComponent);
      }
      case  R.layout.fragment_receipient_info: {
        return FragmentReceipientInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.jobdetails_transporter_info: {
        return JobdetailsTransporterInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.journey_arrow_item: {
        return JourneyArrowItemBinding.bind(view, bindingComponent);
      }
      case  R.layout.journey_milestone_item: {
        return JourneyMilestoneItemBinding.bind(view, bindingComponent);
      }
      case  R.layout.new_dispatch_list_item: {
        return NewDispatchListItemBinding.bind(view, bindingComponent);
      }
      case  R.layout.new_package_list_item: {
        return NewPackageListItemBinding.bind(view, bindingComponent);
      }
      case  R.layout.quote_item: {
        return QuoteItemBinding.bind(view, bindingComponent);
      }
      case  R.layout.quotes_dialog_fragment: {
        return QuotesDialogFragmentBinding.bind(view, bindingComponent);
      }
      case  R.layout.support_person_list_item: {
        return SupportPersonListItemBinding.bind(view, bindingComponent);
      }
      case  R.layout.transporter_bottom_sheet: {
        return TransporterBottomSheetBinding.bind(view, bindingComponent);
      }
    }
    // Reached for any id not in the switch, so callers must treat null as "this mapper has no
    // binding for the layout" rather than as an error.
    return null;
  }

  /**
   * The overload for layouts inflated with several root views returns null for every layout id.
   * With the layouts listed here, only the single-view overload yields a binding.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Recognises tags of the form "layout/<layout name>_0" and returns the matching R.layout id.
   * Both a null tag and an unrecognised tag give 0, so 0 is the "not a bound layout" result
   * callers must check for.
   */
  int getLayoutId(String tag) {
    // Guards against views that carry no tag before hashCode is called on it.
    if (tag == null) {
      return 0;
    }
    // Switching on String.hashCode lets one int comparison narrow the tag to a single candidate.
    // The equals check inside each case then confirms the full text, because different strings can
    // share a hash.
    final int code = tag.hashCode();
    switch(code) {
      // Trace: for tag "layout/activity_full_journey_0", the hash selects this case label, equals
      // succeeds, and R.layout.activity_full_journey is returned. A different string with the same
      // hash fails equals and falls to the break.
      case -2074200820: {
        if(tag.equals("layout/activity_full_journey_0")) {
          return  R.layout.activity_full_journey;
        }
        // Breaking rather than returning sends a hash match with the wrong text to the shared
        // return 0 below, instead of giving a wrong layout.
        break;
      }
      case -1501035043: {
        if(tag.equals("layout/activity_landing_0")) {
          return  R.layout.activity_landing;
        }
        break;
      }
      case -1006064837: {
        if(tag.equals("layout/activity_mobile_authentication_0")) {
          return  R.layout.activity_mobile_authentication;
        }
        break;
      }
      case -518647092: {
        if(tag.equals("layout/content_full_journey_0")) {
          return  R.layout.content_full_journey;
        }
        break;
      }
      case -564416068: {
        if(tag.equals("layout/dispatch_bottom_sheet_0")) {
          return  R.layout.dispatch_bottom_sheet;
        }
        break;
      }
      case -2049224856: {
        if(tag.equals("layout/dispatch_item_bottom_sheet_0")) {
          return  R.layout.dispatch_item_bottom_sheet;
        }
        break;
      }
      // The case labels need not be in any order, and each must equal the hashCode of exactly the
      // string tested inside it. If a layout is renamed, both the literal and its label must
      // change together, or the tag silently maps to 0.
      case 1104063598: {
        if(tag.equals("layout/fragment_customer_address_0")) {
          return  R.layout.fragment_customer_address;
        }
        break;
      }
      case -1771944010: {
        if(tag.equals("layout/fragment_customer_info_0")) {
          return  R.layout.fragment_customer_info;
        }
        break;
      }
      case -1843696758: {
        if(tag.equals("layout/fragment_dispatch_list_0")) {
          return  R.layout.fragment_dispatch_list;
        }
        break;
      }
      case 799140728: {
        if(tag.equals("layout/fragment_dropoff_point_0")) {
          return  R.layout.fragment_dropoff_point;
        }
        break;
      }
      case 2131788370: {
        if(tag.equals("layout/fragment_goods_info_0")) {
          return  R.layout.fragment_goods_info;
        }
        break;
      }
      case -929045433: {
        if(tag.equals("layout/fragment_job_details_0")) {
          return  R.layout.fragment_job_details;
        }
        break;
      }
      case 1584534738: {
        if(tag.equals("layout/fragment_package_list_0")) {
          return  R.layout.fragment_package_list;
        }
        break;
      }
      case 936258664: {
        if(tag.equals("layout/fragment_pickup_point_0")) {
          return  R.layout.fragment_pickup_point;
        }
        break;
      }
      case -869185930: {
        if(tag.equals("layout/fragment_receipient_info_0")) {
          return  R.layout.fragment_receipient_info;
        }
        break;
      }
      case 597520925: {
        if(tag.equals("layout/jobdetails_transporter_info_0")) {
          return  R.layout.jobdetails_transporter_info;
        }
        break;
      }
      case 984519390: {
        if(tag.equals("layout/journey_arrow_item_0")) {
          return  R.layout.journey_arrow_item;
        }
        break;
      }
      case -1617049193: {
        if(tag.equals("layout/journey_milestone_item_0")) {
          return  R.layout.journey_milestone_item;
        }
        break;
      }
      case -692737788: {
        if(tag.equals("layout/new_dispatch_list_item_0")) {
          return  R.layout.new_dispatch_list_item;
        }
        break;
      }
      case 1053975880: {
        if(tag.equals("layout/new_package_list_item_0")) {
          return  R.layout.new_package_list_item;
        }
        break;
      }
      case 1163260908: {
        if(tag.equals("layout/quote_item_0")) {
          return  R.layout.quote_item;
        }
        break;
      }
      case 454437845: {
        if(tag.equals("layout/quotes_dialog_fragment_0")) {
          return  R.layout.quotes_dialog_fragment;
        }
        break;
      }
      case -2057577648: {
        if(tag.equals("layout/support_person_list_item_0")) {
          return  R.layout.support_person_list_item;
        }
        break;
      }
      case 113234698: {
        if(tag.equals("layout/transporter_bottom_sheet_0")) {
          return  R.layout.transporter_bottom_sheet;
        }
        break;
      }
    }
    // Covers tags whose hash matches no case, as well as hash collisions that failed the equals
    // check.
    return 0;
  }

  /**
   * Converts a property id into its name by using the id as an index into InnerBrLookup.sKeys. For
   * example, 0 gives "_all", 1 gives "approximateWeight" and 81 gives "vehicleType".
   */
  String convertBrIdToString(int localId) {
    // Valid ids are 0 through sKeys.length - 1, which is 0 to 81 with the 82 names listed. A
    // negative id, or 82 and above, returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[localId];
  }

  /**
   * A nested holder class, so the key array is created when InnerBrLookup is first used rather
   * than when DataBinderMapper loads.
   */
  private static class InnerBrLookup {
    /**
     * The names are in ascending character-code order, with uppercase before lowercase and "_"
     * after uppercase, as in "compPhoneNumber" before "companyId". A name's position is its id, so
     * inserting a name shifts the index of every later name, and any ids stored elsewhere must
     * follow.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"approximateWeight"
      ,"barcodeFormat"
      ,"barcodeId"
      ,"capacity"
      ,"city"
      ,"compEmail"
      ,"compLogo"
      ,"compName"
      ,"compPhoneNumber"
      ,"companyId"
      ,"contactNumber"
      ,"customer"
      ,"customerId"
      ,"dateCreated"
      ,"description"
      ,"dimenH"
      ,"dimenL"
      ,"dimenW"
      ,"dimensions"
      ,"dimnH"
      ,"dimnL"
      ,"dimnW"
      ,"dispatch"
      ,"dispatchItem"
      ,"dropOffAddress"
      ,"dropOffDate"
      ,"dropOffFullAddress"
      ,"dropOffLatitude"
      ,"dropOffLongitude"
      ,"dropOffName"
      ,"dropOffTime"
      ,"email"
      ,"emailID"
      ,"handler"
      ,"icImage"
      ,"id"
      ,"isPaymentMade"
      ,"item"
      ,"jobId"
      ,"jobItemId"
      ,"job_id_fk"
      ,"licenseImage"
      ,"licenseNumber"
      ,"listener"
      ,"location"
      ,"loginhandler"
      ,"mailingAddress"
      ,"milestone"
      ,"name"
      ,"nicImage"
      ,"nicNumber"
      ,"orderId"
      ,"packageImage"
      ,"password"
      ,"paymentPayload"
      ,"paymentStatus"
      ,"paymentType"
      ,"phoneNumber"
      ,"photo"
      ,"pickUpAddress"
      ,"pickUpDate"
      ,"pickUpFullAddress"
      ,"pickUpLatitude"
      ,"pickUpLongitude"
      ,"pickUpName"
      ,"pickUpTime"
      ,"placesHandler"
      ,"postalCode"
      ,"rePassword"
      ,"selectedTransporter"
      ,"signoffSignature"
      ,"status"
      ,"support"
      ,"transporter"
      ,"transporterDispatch"
      ,"vehicleBody"
      ,"vehiclePhotoBack"
      ,"vehiclePhotoFront"
      ,"vehiclePhotoSide"
      ,"vehicleRegNumber"
      ,"vehicleType"
    };
  }
}
