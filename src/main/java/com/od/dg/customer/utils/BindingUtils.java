package com.od.dg.customer.utils;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.od.dg.customer.DispatchGoApplication;

public class BindingUtils
{
    @BindingAdapter("pickupImgUrl")
    public static void setImageUrl(SimpleDraweeView view, String imageUrl)
    {
        // A null URL leaves the view as it is.
        if (imageUrl != null)
        {
            // Density is truncated to an int. At 2.75 it becomes 2, so a 144px image is requested
            // instead of 198px. At 0.75 it becomes 0, so the size is 0.
            int dens = (int) DispatchGoApplication.appContext.getResources().getDisplayMetrics().density;
            ImagePicker.loadResizedImage(imageUrl, view, dens * 72, dens * 72);
        }
    }

    @BindingAdapter("profile_image")
    public static void setProfileImage(SimpleDraweeView imgView, String imgUrl)
    {
        if (imgUrl != null)
        {
            int dens = (int) DispatchGoApplication.appContext.getResources().getDisplayMetrics().density;
            ImagePicker.loadResizedImage(imgUrl, imgView, dens * 96, dens * 96);
        }
    }

    /**
     * Lets an int resource ID bound to android:src be set directly on the ImageView.
     */
    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }
}
