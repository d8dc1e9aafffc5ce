/*
 * Drives the registration screens through Robolectric and checks both the app's own customer
 * record and the rows the test server received. The first test walks the whole path: joining from
 * the landing screen, filling the info page, picking a photo across a recreated activity, filling
 * the address page, accepting the success dialog, and then signing in with the new number. The
 * second test types an already seeded number and expects the first page to refuse it. Both rely on
 * helpers inherited from ServerTestBase to look up page bindings, wait for asynchronous work and
 * read dialogs.
 */
package com.od.dg.customer.registration;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.od.dg.customer.LandingActivity;
import com.od.dg.customer.MobileAuthenticationActivity;
import com.od.dg.customer.R;
import com.od.dg.customer.ServerTestBase;
import com.od.dg.customer.databinding.ActivityLandingBinding;
import com.od.dg.customer.databinding.FragmentCustomerAddressBinding;
import com.od.dg.customer.databinding.FragmentCustomerInfoBinding;
import com.od.dg.customer.model.Customer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration (RegistrationActivity: CustomerInfoFragment, then CustomerAddressFragment) against the Joget stand-in.
 */
public class RegistrationActivityTest extends ServerTestBase {

    /** As a user who allowed them; otherwise RegistrationActivity asks again on every resume. */
    @Before
    public void grantPermissions() {
        // The grant is made on the application shadow before each test, so it is already in place
        // when setup() runs the activity through its lifecycle.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void aNewCustomerRegistersWithAPhotoAndCanThenSignIn() throws Exception {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ActivityLandingBinding landingBinding = DataBindingUtil.findBinding(landing.findViewById(R.id.container));
        // Under Robolectric the click only records the Intent, so the registration screen is built
        // from that Intent and gets the same extras.
        landingBinding.btnJoin.performClick();
        ActivityController<RegistrationActivity> screen = Robolectric.buildActivity(RegistrationActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup();

        FragmentCustomerInfoBinding first = pageBinding(screen.get().getSupportFragmentManager(), R.id.pager, 0);
        // Focus moves from the phone field to the name field as a user's would; the second test
        // shows that leaving the phone field is what starts the number check.
        first.metPhoneNo.requestFocus();
        first.metPhoneNo.setText("9123456789");
        first.ietFullName.requestFocus();
        first.ietFullName.setText("Ravi Kumar");
        first.profileImage.performClick();
        // The Intent is taken from the old instance, because the result has to answer the request
        // that this instance started.
        Intent picker = shadowOf(screen.get()).getNextStartedActivity();
        // the picker answers a new instance of the screen, as after a rotation
        RegistrationActivity activity = screen.recreate().get();
        // After recreate the old bindings belong to the destroyed instance, so the page is looked
        // up again.
        FragmentCustomerInfoBinding info = pageBinding(activity.getSupportFragmentManager(), R.id.pager, 0);
        File photo = new File(activity.getFilesDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // This is a real 8x8 PNG, so the picked Uri decodes, and the server row later names
            // this file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        info.btnSubmit.performClick();
        // Page 1 means the info page accepted the phone, the name and the photo.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());

        FragmentCustomerAddressBinding address = pageBinding(activity.getSupportFragmentManager(), R.id.pager, 1);
        address.etAddressDetails.setText("4 Park Street");
        address.ietCity.setText("Kolkata");
        address.ietPostcode.setText("700016");
        address.btnSubmit.performClick();
        // The submit goes to the server asynchronously, so the test waits for the dialog that ends
        // it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals("Registration Successful", latestDialogTitle());
        assertEquals(100, address.btnSubmit.getProgress());
        Customer local = activity.getCurCustomer();
        assertFalse(local.isTemp);
        assertTrue(local.isSynced);
        List<Map<String, Object>> customers = server.rows("customersList");
        Map<String, Object> row = customers.get(customers.size() - 1);
        // The mobile number is expected in the emailID column.
        assertEquals("9123456789", row.get("emailID"));
        assertEquals("Ravi Kumar", row.get("name"));
        assertEquals("4 Park Street", row.get("mailingAddress"));
        assertEquals("face.png", row.get("photo")); // sent only with the encoded image
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Accepting the dialog should finish the registration screen, which leaves the landing
        // activity in front.
        waitUntil(activity::isFinishing);

        landingBinding.metPhoneNo.setText("9123456789");
        landingBinding.cpbSignIn.performClick();
        // peek leaves the Intent in place, so the next line can still take it.
        waitUntil(() -> shadowOf(landing).peekNextStartedActivity() != null);
        Intent signIn = shadowOf(landing).getNextStartedActivity();
        assertEquals(MobileAuthenticationActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("9123456789", signIn.getStringExtra("LOGIN_ID"));
    }

    @Test
    public void anAlreadyRegisteredNumberIsRefusedOnTheFirstPage() {
        // Built without an Intent, the screen starts directly on page 0.
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        FragmentCustomerInfoBinding info = pageBinding(activity.getSupportFragmentManager(), R.id.pager, 0);
        info.metPhoneNo.requestFocus();
        info.metPhoneNo.setText(SEEDED_MOBILE);
        info.ietFullName.requestFocus();
        waitUntil(() -> info.tvError.getText().length() > 0);
        assertEquals("A customer with this mobile number already exists", info.tvError.getText().toString());

        info.btnSubmit.performClick();
        assertEquals("DUPLICATE ERROR", latestDialogTitle());
        // After the duplicate error the pager stays on the first page.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }
}
