/*
 * Gives typed access to the views of the activity_profile layout. Callers either use one of the
 * inflate methods, both of which end in bind, or pass a root they already inflated straight to
 * bind. bind looks up each required child by id, wraps the five menu entries in
 * MenuItemLayoutBinding objects, and builds the instance through the private constructor, so every
 * public field is non-null once an instance exists. If any lookup fails, bind throws a
 * NullPointerException naming that view's resource id instead of returning a partly filled object.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fixed once built: every field is final and set once, and the constructor is private, so bind is
 * the only way to get an instance.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button changeLanguageButton;

  @NonNull
  public final ImageView changeProfileImage;

  @NonNull
  public final Button editProfileButton;

  @NonNull
  public final ScrollView mainScrollView;

  /**
   * A nested binding rather than a raw view: bind finds the view under menu_contacts and passes it
   * to MenuItemLayoutBinding.bind, and the four other menu fields are built the same way.
   */
  @NonNull
  public final MenuItemLayoutBinding menuContacts;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final MenuItemLayoutBinding menuDetails;

  @NonNull
  public final MenuItemLayoutBinding menuKyc;

  @NonNull
  public final MenuItemLayoutBinding menuLogout;

  @NonNull
  public final MenuItemLayoutBinding menuOrders;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button changeLanguageButton, @NonNull ImageView changeProfileImage,
      @NonNull Button editProfileButton, @NonNull ScrollView mainScrollView,
      @NonNull MenuItemLayoutBinding menuContacts, @NonNull LinearLayout menuContainer,
      @NonNull MenuItemLayoutBinding menuDetails, @NonNull MenuItemLayoutBinding menuKyc,
      @NonNull MenuItemLayoutBinding menuLogout, @NonNull MenuItemLayoutBinding menuOrders,
      @NonNull CircleImageView profileImage, @NonNull TextView userEmail,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.changeLanguageButton = changeLanguageButton;
    this.changeProfileImage = changeProfileImage;
    this.editProfileButton = editProfileButton;
    this.mainScrollView = mainScrollView;
    this.menuContacts = menuContacts;
    this.menuContainer = menuContainer;
    this.menuDetails = menuDetails;
    this.menuKyc = menuKyc;
    this.menuLogout = menuLogout;
    this.menuOrders = menuOrders;
    this.profileImage = profileImage;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the inflated root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given, so the parent only supplies
    // layout parameters and inflate returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one, so only the first
      // missing view is reported; with both user_email and user_name absent, the message names
      // user_email.
      id = R.id.change_language_button;
      Button changeLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageButton == null) {
        break missingId;
      }

      id = R.id.change_profile_image;
      ImageView changeProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileImage == null) {
        break missingId;
      }

      id = R.id.edit_profile_button;
      Button editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.main_scroll_view;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.menu_contacts;
      View menuContacts = ViewBindings.findChildViewById(rootView, id);
      if (menuContacts == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so if MenuItemLayoutBinding.bind
      // throws, that happens before later views such as menu_container are checked.
      MenuItemLayoutBinding binding_menuContacts = MenuItemLayoutBinding.bind(menuContacts);

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.menu_details;
      View menuDetails = ViewBindings.findChildViewById(rootView, id);
      if (menuDetails == null) {
        break missingId;
      }
      MenuItemLayoutBinding binding_menuDetails = MenuItemLayoutBinding.bind(menuDetails);

      id = R.id.menu_kyc;
      View menuKyc = ViewBindings.findChildViewById(rootView, id);
      if (menuKyc == null) {
        break missingId;
      }
      MenuItemLayoutBinding binding_menuKyc = MenuItemLayoutBinding.bind(menuKyc);

      id = R.id.menu_logout;
      View menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }
      MenuItemLayoutBinding binding_menuLogout = MenuItemLayoutBinding.bind(menuLogout);

      id = R.id.menu_orders;
      View menuOrders = ViewBindings.findChildViewById(rootView, id);
      if (menuOrders == null) {
        break missingId;
      }
      MenuItemLayoutBinding binding_menuOrders = MenuItemLayoutBinding.bind(menuOrders);

      id = R.id.profile_image;
      // findChildViewById is generic, so the result is cast to CircleImageView on assignment; a
      // view of another class under this id throws ClassCastException here rather than taking the
      // missing-view path.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a root of another type fails
      // here with ClassCastException, but only after every lookup has succeeded.
      return new ActivityProfileBinding((RelativeLayout) rootView, changeLanguageButton,
          changeProfileImage, editProfileButton, mainScrollView, binding_menuContacts,
          menuContainer, binding_menuDetails, binding_menuKyc, binding_menuLogout,
          binding_menuOrders, profileImage, userEmail, userName);
    }
    // Reached only through a break, so id holds the id of the view that was not found;
    // getResourceName turns it into the readable package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
