/*
 * Runs a two-page registration in a pager, an info page and then an address page, both bound to
 * one temporary Customer that is created from the default Realm and shared through getCurCustomer.
 * The pages' buttons call gotoNextPage and gotoPreviousPage, and each checks the current page
 * before it moves. A valid address page starts a chain: the chosen photo is read from disk and
 * encoded, attached to the customer, and sent as a new registration. On success the customer is
 * marked non-temporary and synced, and a confirmation alert closes the activity. Progress and
 * failures are shown on the address page's button.
 */
package com.od.dg.customer.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dd.CircularProgressButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.od.dg.customer.R;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.CUDResponse;
import com.od.dg.customer.api.JogetCURDResponse;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.fcm.MessageEvent;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.operations.adapters.FCMActivity;
import com.od.dg.customer.utils.Alert;
import com.od.dg.customer.utils.ImagePicker;
import com.od.dg.customer.utils.RealmDataBinding;

import io.realm.Realm;

/**
 * Activity for the user registration to take place
 *
 */
public class RegistrationActivity extends FCMActivity
        implements OnRegistrationNavigationListener, ImagePicker.ImageResponse {

    /*
        Page view objects
     */
    private ViewPager viewPager;
    /**
     * The position order is relied on elsewhere: gotoNextPage casts position 0 to the info page
     * and position 1 to the address page, and any other position yields no fragment.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new CustomerInfoFragment();
                    break;
                case 1:
                    fragment = new CustomerAddressFragment();
                    break;
                default:
                    fragment = null;
            }
            return fragment;
        }
    }

    /*
        Data objects
     */
    private Customer curCustomer;

    /*
        Views
     */
    private static final int PICK_IMAGE_ID = 4;
    private static final String IMAGE_VIEW_ID = "IMAGE_VIEW_ID";
    private SimpleDraweeView mImageView;
    /**
     * Kept so that the instance opened in onCreate can be closed in onDestroy.
     */
    private Realm defaultRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // set the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initialize the data
        defaultRealm = Realm.getDefaultInstance();
        curCustomer = Customer.getTempInstance(defaultRealm);
        // This listener stays attached until onDestroy removes it.
        curCustomer.addChangeListener(RealmDataBinding.FACTORY.create());

        // initialize the pages
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void gotoNextPage(View view) {
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (((CustomerInfoFragment) getCurrentFragment()).validate())
                    viewPager.setCurrentItem(1, true);
                break;
            case 1:
                if (((CustomerAddressFragment) getCurrentFragment()).validate()) {
                    // The button is reset to idle first, which clears a previous error state
                    // before loadImages moves it into progress.
                    showProgress(CircularProgressButton.IDLE_STATE_PROGRESS);
                    loadImages();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void gotoPreviousPage(View view) {
        // Going back from the first page ends registration altogether.
        switch (viewPager.getCurrentItem()) {
            case 0:
                finish();
                break;
            case 1:
                viewPager.setCurrentItem(0, true);
                break;
            default:
                break;
        }
    }

    private Fragment getCurrentFragment() {
        // Builds the tag FragmentPagerAdapter gives its fragments (pager id plus position), so the
        // lookup returns null if that page's fragment has not been created.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + viewPager.getCurrentItem());
    }

    private void showProgress(int progress) {
        // Casts whatever fragment is on the current page, so it only fits the submission path,
        // which starts on page 1.
        CustomerAddressFragment addressFragment = (CustomerAddressFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + viewPager.getCurrentItem());
        addressFragment.setProgress(progress);
    }

    /**
     * Return the current instance of the Customer in creation
     *
     */
    @Override
    public Customer getCurCustomer() {
        return curCustomer;
    }

    /**
     * To launch an intent for image selection
     */
    @Override
    public void loadImage(View view) {
        // Remembers which image view opened the picker, so onActivityResult can tell which
        // customer field the chosen path belongs to.
        mImageView = (SimpleDraweeView) view;
        Intent chooseImageIntent = ImagePicker.getPickImageIntent(this, "Choose Image");
        startActivityForResult(chooseImageIntent, PICK_IMAGE_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume rather than once in onCreate, so the request repeats whenever the
        // activity returns to the front.
        requestForExternalStorageAndCameraPermissions();
    }

    /**
     * The picker may return to a new instance of this activity, which finds the view it was opened
     * for again by its id.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored only once the picker has been opened; restoring looks the view up again by this
        // id.
        if (mImageView != null) outState.putInt(IMAGE_VIEW_ID, mImageView.getId());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey(IMAGE_VIEW_ID))
            mImageView = (SimpleDraweeView) findViewById(savedInstanceState.getInt(IMAGE_VIEW_ID));
    }

    /***************************************************/

    /**
     * Post activity result of an Activity returning an result to this Activity
     * For Picture taking or Picture choosing
     *
     * @param requestCode               Request for which activity was started
     * @param resultCode                If activity returned with a proper result
     * @param data                      The Intent of the result returned
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result except a cancellation is passed to the picker helper, which may still return
        // a null path.
        if (resultCode != RESULT_CANCELED) {
            // pick an image on the device
            if (requestCode == PICK_IMAGE_ID) {
                String path = ImagePicker.getImagePathFromResult(this, resultCode, data);

                if (path != null) {
                    // Only the profile image view is handled; a path picked for any other view is
                    // ignored.
                    switch (mImageView.getId()) {
                        case R.id.profileImage:
                            curCustomer.setPhoto(path);
                            break;
                    }
                }
            }
        }
    }

    /***************************************************/

    /**
     * Remove the change listeners of the Customer instance
     * when this activity is destroyed
     *
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The check skips removal when the Realm object is no longer valid.
        if (curCustomer != null && curCustomer.isValid()) {
            curCustomer.removeChangeListeners();
        }
        // Closes the default-Realm instance opened in onCreate.
        defaultRealm.close();
    }

    private void loadImages() {
        // The value 1 lies between idle and the success value 100, so the indeterminate-mode
        // button shows its in-progress spinner.
        showProgress(1);
        // The resource id passed here comes back as resId in onResponse, which uses it to route
        // the encoded image.
        ImagePicker.fetchDiskImage(curCustomer.getPhoto(), this, R.id.profileImage, this);
    }

    @Override
    public void onResponse(final String encodedBitmap, final int resId) {
        // Posted to the main thread so the customer update and submission happen there, whatever
        // thread delivers the encoded image.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (resId) {
                    case R.id.profileImage:
                        curCustomer.encPhoto = encodedBitmap;
                        submit();
                        break;
                }
            }
        });
    }

    private void submit() {
        // The mode tells the CUD operation to create a new registration. Both outcome callbacks
        // set it back to NONE.
        curCustomer.jogetCUDMode = Customer.CUDMode.NEW_REGISTRATION;
        APIManager.INSTANCE.performJogetCURDOperation(curCustomer, JogetCURDResponse.class,
                new JogetResponse.Listener<CUDResponse>() {
            @Override
            public void onResponse(CUDResponse response) {
                curCustomer.jogetCUDMode = Customer.CUDMode.NONE;
                if (response.isSuccess()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(CircularProgressButton.SUCCESS_STATE_PROGRESS);
                            postSubmission();
                        }
                    });
                } else {
                    // A failed response and an error callback both end in the same error display.
                    showErrorMessage(response.getError());
                }
            }
        }, new JogetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                curCustomer.jogetCUDMode = Customer.CUDMode.NONE;
                showErrorMessage(error.getLocalizedMessage());
            }
        });
    }

    private void postSubmission() {
        // Drops the encoded images so they are not kept on the stored customer once they have been
        // sent.
        curCustomer.encPhoto = null;
        curCustomer.encIcImage = null;
        APIManager.INSTANCE.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // With isTemp false, the info page's duplicate query will now find this customer
                // by mobile number.
                curCustomer.realmSet$isTemp(false);
                curCustomer.realmSet$isSynced(true);
            }
        });

        Alert.showAlert(this, "Registration Successful", "Thank you for joining BLUEPATH CARGO. Please login to start using our services.", "OK",
                null, new Alert.AlertResponse.Positive() {
            @Override
            public void didSelectPositiveButton() {
                // Closing the alert's positive button ends the activity; the user logs in
                // separately.
                finish();
            }
        }, null);
    }

    private void showErrorMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error state marks the failure on the button, which the user can press to
                // submit again.
                showProgress(CircularProgressButton.ERROR_STATE_PROGRESS);
                Alert.showAlert(RegistrationActivity.this, null, message, "OK",
                        null, null, null);
            }
        });
    }

    /***************************************************/

    @Override
    public void onNotificationEvent(MessageEvent event) {

    }
}
