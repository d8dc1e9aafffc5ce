/*
 * Data-binding adapters for layout attributes. Two of them load an image URL into a Fresco
 * SimpleDraweeView, resized to a square dp size converted to pixels. The third sets an image
 * resource id on an ImageView.
 */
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
        if (imageUrl != null)
        {
            // 72 dp in pixels: at a density of 2.75 a 198px image is requested.
            float dens = DispatchGoApplication.appContext.getResources().getDisplayMetrics().density;
            ImagePicker.loadResizedImage(imageUrl, view, (int) (dens * 72), (int) (dens * 72));
        }
    }

    @BindingAdapter("profile_image")
    public static void setProfileImage(SimpleDraweeView imgView, String imgUrl)
    {
        // A null URL does nothing, so the view keeps whatever image it already showed.
        if (imgUrl != null)
        {
            float dens = DispatchGoApplication.appContext.getResources().getDisplayMetrics().density;
            // 96 dp: at a density of 2.0 this requests 192 by 192 pixels, and the cast drops any
            // fraction.
            ImagePicker.loadResizedImage(imgUrl, imgView, (int) (dens * 96), (int) (dens * 96));
        }
    }

    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }
}
