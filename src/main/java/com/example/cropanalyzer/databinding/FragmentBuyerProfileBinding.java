/*
 * Holds typed references to the views of the fragment_buyer_profile layout, so a fragment can
 * reach the buyer's avatar, contact, address, business and interest views without repeated
 * lookups. Either inflate overload builds the view tree from that layout and hands its root to
 * bind. bind finds every required child by id and throws if any one is absent, so an instance that
 * exists has all of its fields filled. The root must be a CoordinatorLayout; it is returned by
 * getRoot and also stored as profileCoordinator.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once there.
 */
public final class FragmentBuyerProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBuyerLogout;

  @NonNull
  public final MaterialButton btnEditProfile;

  @NonNull
  public final MaterialButton btnPreviewBusinessDoc;

  @NonNull
  public final MaterialCardView cardAddress;

  @NonNull
  public final MaterialCardView cardBusiness;

  @NonNull
  public final MaterialCardView cardInterests;

  @NonNull
  public final MaterialCardView cardPersonal;

  @NonNull
  public final MaterialCardView cardTop;

  @NonNull
  public final CircleImageView ivBuyerAvatar;

  @NonNull
  public final CoordinatorLayout profileCoordinator;

  /**
   * Nothing in this class sets an adapter or layout manager on this list; whoever holds the
   * binding must attach them before items appear.
   */
  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final NestedScrollView scrollProfile;

  @NonNull
  public final MaterialToolbar toolbarProfile;

  @NonNull
  public final TextView tvAddressComplete;

  @NonNull
  public final TextView tvBusinessCompany;

  @NonNull
  public final TextView tvBusinessType;

  @NonNull
  public final TextView tvBuyerName;

  @NonNull
  public final TextView tvBuyerPhone;

  @NonNull
  public final TextView tvPersonalEmail;

  @NonNull
  public final TextView tvPersonalName;

  @NonNull
  public final TextView tvPersonalPhone;

  private FragmentBuyerProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBuyerLogout, @NonNull MaterialButton btnEditProfile,
      @NonNull MaterialButton btnPreviewBusinessDoc, @NonNull MaterialCardView cardAddress,
      @NonNull MaterialCardView cardBusiness, @NonNull MaterialCardView cardInterests,
      @NonNull MaterialCardView cardPersonal, @NonNull MaterialCardView cardTop,
      @NonNull CircleImageView ivBuyerAvatar, @NonNull CoordinatorLayout profileCoordinator,
      @NonNull RecyclerView rvInterests, @NonNull NestedScrollView scrollProfile,
      @NonNull MaterialToolbar toolbarProfile, @NonNull TextView tvAddressComplete,
      @NonNull TextView tvBusinessCompany, @NonNull TextView tvBusinessType,
      @NonNull TextView tvBuyerName, @NonNull TextView tvBuyerPhone,
      @NonNull TextView tvPersonalEmail, @NonNull TextView tvPersonalName,
      @NonNull TextView tvPersonalPhone) {
    this.rootView = rootView;
    this.btnBuyerLogout = btnBuyerLogout;
    this.btnEditProfile = btnEditProfile;
    this.btnPreviewBusinessDoc = btnPreviewBusinessDoc;
    this.cardAddress = cardAddress;
    this.cardBusiness = cardBusiness;
    this.cardInterests = cardInterests;
    this.cardPersonal = cardPersonal;
    this.cardTop = cardTop;
    this.ivBuyerAvatar = ivBuyerAvatar;
    this.profileCoordinator = profileCoordinator;
    this.rvInterests = rvInterests;
    this.scrollProfile = scrollProfile;
    this.toolbarProfile = toolbarProfile;
    this.tvAddressComplete = tvAddressComplete;
    this.tvBusinessCompany = tvBusinessCompany;
    this.tvBusinessType = tvBusinessType;
    this.tvBuyerName = tvBuyerName;
    this.tvBuyerPhone = tvBuyerPhone;
    this.tvPersonalEmail = tvPersonalEmail;
    this.tvPersonalName = tvPersonalName;
    this.tvPersonalPhone = tvPersonalPhone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not the parent it would
    // return when attaching. The parent still supplies layout params, and adding the view happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_buyer_profile, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyerProfileBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id of
    // the lookup that failed, which the code after the block turns into a name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first missing
      // one is reported.
      id = R.id.btnBuyerLogout;
      MaterialButton btnBuyerLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyerLogout == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      MaterialButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnPreviewBusinessDoc;
      MaterialButton btnPreviewBusinessDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewBusinessDoc == null) {
        break missingId;
      }

      id = R.id.cardAddress;
      MaterialCardView cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.cardBusiness;
      MaterialCardView cardBusiness = ViewBindings.findChildViewById(rootView, id);
      if (cardBusiness == null) {
        break missingId;
      }

      id = R.id.cardInterests;
      MaterialCardView cardInterests = ViewBindings.findChildViewById(rootView, id);
      if (cardInterests == null) {
        break missingId;
      }

      id = R.id.cardPersonal;
      MaterialCardView cardPersonal = ViewBindings.findChildViewById(rootView, id);
      if (cardPersonal == null) {
        break missingId;
      }

      // The id resource is card_top while the field is cardTop, so search the layout by the id
      // name when tracing this view.
      id = R.id.card_top;
      MaterialCardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.ivBuyerAvatar;
      CircleImageView ivBuyerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyerAvatar == null) {
        break missingId;
      }

      // The root itself fills this field without a lookup, so no missing-id check applies. A root
      // of another type throws ClassCastException here instead of the missing-view error.
      CoordinatorLayout profileCoordinator = (CoordinatorLayout) rootView;

      id = R.id.rvInterests;
      RecyclerView rvInterests = ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      id = R.id.scrollProfile;
      NestedScrollView scrollProfile = ViewBindings.findChildViewById(rootView, id);
      if (scrollProfile == null) {
        break missingId;
      }

      id = R.id.toolbarProfile;
      MaterialToolbar toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }

      id = R.id.tvAddressComplete;
      TextView tvAddressComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressComplete == null) {
        break missingId;
      }

      id = R.id.tvBusinessCompany;
      TextView tvBusinessCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessCompany == null) {
        break missingId;
      }

      id = R.id.tvBusinessType;
      TextView tvBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessType == null) {
        break missingId;
      }

      id = R.id.tvBuyerName;
      TextView tvBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerName == null) {
        break missingId;
      }

      id = R.id.tvBuyerPhone;
      TextView tvBuyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerPhone == null) {
        break missingId;
      }

      id = R.id.tvPersonalEmail;
      TextView tvPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalEmail == null) {
        break missingId;
      }

      id = R.id.tvPersonalName;
      TextView tvPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalName == null) {
        break missingId;
      }

      id = R.id.tvPersonalPhone;
      TextView tvPersonalPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPhone == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is cast again to the
      // constructor's CoordinatorLayout parameter type.
      return new FragmentBuyerProfileBinding((CoordinatorLayout) rootView, btnBuyerLogout,
          btnEditProfile, btnPreviewBusinessDoc, cardAddress, cardBusiness, cardInterests,
          cardPersonal, cardTop, ivBuyerAvatar, profileCoordinator, rvInterests, scrollProfile,
          toolbarProfile, tvAddressComplete, tvBusinessCompany, tvBusinessType, tvBuyerName,
          tvBuyerPhone, tvPersonalEmail, tvPersonalName, tvPersonalPhone);
    }
    // Reached only through a break. For example, if tvBuyerPhone is absent, id is still
    // R.id.tvBuyerPhone, getResourceName gives its full package:type/name form, and the thrown
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
