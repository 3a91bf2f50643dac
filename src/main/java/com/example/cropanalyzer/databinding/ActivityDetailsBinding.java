/*
 * Gives typed access to the views of the activity_details layout, whose root must be a ScrollView.
 * inflate loads the layout unattached and passes the root to bind. bind looks up twelve child
 * views in a fixed order and throws a NullPointerException naming the first absent one. Only when
 * all twelve are present does it call the private constructor. rootView and scrollRoot both refer
 * to the same root object, one private behind getRoot and one public.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.chip.ChipGroup;

public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object later stored in scrollRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final TextView detailAddress;

  @NonNull
  public final ChipGroup detailChipGroupCrops;

  @NonNull
  public final TextView detailEmail;

  @NonNull
  public final TextView detailLand;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final TextView detailNotes;

  @NonNull
  public final TextView detailPhone;

  @NonNull
  public final ImageView detailProfileImg;

  @NonNull
  public final TextView detailsHeader;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Not found by id: bind takes it from the root view itself, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final ScrollView scrollRoot;

  /**
   * Private, so instances come only from bind, after each view argument has been found.
   */
  private ActivityDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnEdit,
      @NonNull Button btnRefresh, @NonNull TextView detailAddress,
      @NonNull ChipGroup detailChipGroupCrops, @NonNull TextView detailEmail,
      @NonNull TextView detailLand, @NonNull TextView detailName, @NonNull TextView detailNotes,
      @NonNull TextView detailPhone, @NonNull ImageView detailProfileImg,
      @NonNull TextView detailsHeader, @NonNull ProgressBar pbLoading,
      @NonNull ScrollView scrollRoot) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnRefresh = btnRefresh;
    this.detailAddress = detailAddress;
    this.detailChipGroupCrops = detailChipGroupCrops;
    this.detailEmail = detailEmail;
    this.detailLand = detailLand;
    this.detailName = detailName;
    this.detailNotes = detailNotes;
    this.detailPhone = detailPhone;
    this.detailProfileImg = detailProfileImg;
    this.detailsHeader = detailsHeader;
    this.pbLoading = pbLoading;
    this.scrollRoot = scrollRoot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout params and no attachment.
   */
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes root the layout's top view. A non-null parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it on the first missing view. Example: if
    // detail_chip_group_crops is absent, btnEdit, btnRefresh and detail_address are found, then
    // the break reports detail_chip_group_crops.
    missingId: {
      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.detail_address;
      TextView detailAddress = ViewBindings.findChildViewById(rootView, id);
      if (detailAddress == null) {
        break missingId;
      }

      id = R.id.detail_chip_group_crops;
      // The assignment casts the result to ChipGroup. A view with this id of another type throws
      // ClassCastException rather than taking the missing-id path.
      ChipGroup detailChipGroupCrops = ViewBindings.findChildViewById(rootView, id);
      if (detailChipGroupCrops == null) {
        break missingId;
      }

      id = R.id.detail_email;
      TextView detailEmail = ViewBindings.findChildViewById(rootView, id);
      if (detailEmail == null) {
        break missingId;
      }

      id = R.id.detail_land;
      TextView detailLand = ViewBindings.findChildViewById(rootView, id);
      if (detailLand == null) {
        break missingId;
      }

      id = R.id.detail_name;
      TextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.detail_notes;
      TextView detailNotes = ViewBindings.findChildViewById(rootView, id);
      if (detailNotes == null) {
        break missingId;
      }

      id = R.id.detail_phone;
      TextView detailPhone = ViewBindings.findChildViewById(rootView, id);
      if (detailPhone == null) {
        break missingId;
      }

      id = R.id.detail_profile_img;
      ImageView detailProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (detailProfileImg == null) {
        break missingId;
      }

      id = R.id.details_header;
      TextView detailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root needs no lookup or null check. The cast makes a non-ScrollView root fail here
      // with ClassCastException before the constructor runs.
      ScrollView scrollRoot = (ScrollView) rootView;

      // The root is passed twice, as rootView and as scrollRoot.
      return new ActivityDetailsBinding((ScrollView) rootView, btnEdit, btnRefresh, detailAddress,
          detailChipGroupCrops, detailEmail, detailLand, detailName, detailNotes, detailPhone,
          detailProfileImg, detailsHeader, pbLoading, scrollRoot);
    }
    // The message names only the first missing view, as its full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
