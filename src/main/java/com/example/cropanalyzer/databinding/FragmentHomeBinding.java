/*
 * Wraps the view tree inflated from the fragment_home layout and exposes twenty-seven of its
 * descendant views as final typed fields, alongside the root. Callers get an instance from either
 * inflate overload, or from bind when they already hold an inflated root, and both inflate paths
 * end in bind. bind looks up each required view by id in a fixed order and builds the object only
 * after every lookup has succeeded, so an existing binding never holds a null view. If any view is
 * absent, no binding is created and a NullPointerException names the first missing id.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;

/**
 * Instances are immutable. Every field is final and is set once by the private constructor, which
 * only bind calls. The views referenced here are therefore the ones found at bind time, even if
 * the tree changes later.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardRecentOrders;

  @NonNull
  public final TextView cropName;

  @NonNull
  public final TextView daysPassed;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView expectedHarvest;

  @NonNull
  public final TextView humidityValue;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView plantingDate;

  @NonNull
  public final TextView precipitationValue;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView progressCard;

  /**
   * This class does nothing to the RecyclerView beyond finding it, so the caller must give it its
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerRecentOrders;

  @NonNull
  public final TextView sloganText;

  /**
   * A second ConstraintLayout, found by its own id below the root. It is a different field from
   * rootView, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewAllOrders;

  @NonNull
  public final CardView weatherCard;

  @NonNull
  public final TextView weatherDescription;

  @NonNull
  public final LinearLayout weatherDetails;

  @NonNull
  public final TextView weatherFeelsLike;

  @NonNull
  public final ImageView weatherIconMain;

  @NonNull
  public final TextView weatherMinMax;

  @NonNull
  public final TextView weatherTemp;

  @NonNull
  public final TextView weatherTitle;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final TextView windValue;

  /**
   * Only stores the references and runs no checks of its own, because bind has already ensured
   * that each argument is non-null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardRecentOrders, @NonNull TextView cropName,
      @NonNull TextView daysPassed, @NonNull TextView duration, @NonNull TextView expectedHarvest,
      @NonNull TextView humidityValue, @NonNull ImageView notificationIcon,
      @NonNull TextView plantingDate, @NonNull TextView precipitationValue,
      @NonNull ImageView profileImage, @NonNull ProgressBar progressBar,
      @NonNull CardView progressCard, @NonNull RecyclerView recyclerRecentOrders,
      @NonNull TextView sloganText, @NonNull ConstraintLayout topBar, @NonNull TextView userName,
      @NonNull TextView viewAllOrders, @NonNull CardView weatherCard,
      @NonNull TextView weatherDescription, @NonNull LinearLayout weatherDetails,
      @NonNull TextView weatherFeelsLike, @NonNull ImageView weatherIconMain,
      @NonNull TextView weatherMinMax, @NonNull TextView weatherTemp, @NonNull TextView weatherTitle,
      @NonNull TextView welcomeText, @NonNull TextView windValue) {
    this.rootView = rootView;
    this.cardRecentOrders = cardRecentOrders;
    this.cropName = cropName;
    this.daysPassed = daysPassed;
    this.duration = duration;
    this.expectedHarvest = expectedHarvest;
    this.humidityValue = humidityValue;
    this.notificationIcon = notificationIcon;
    this.plantingDate = plantingDate;
    this.precipitationValue = precipitationValue;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.progressCard = progressCard;
    this.recyclerRecentOrders = recyclerRecentOrders;
    this.sloganText = sloganText;
    this.topBar = topBar;
    this.userName = userName;
    this.viewAllOrders = viewAllOrders;
    this.weatherCard = weatherCard;
    this.weatherDescription = weatherDescription;
    this.weatherDetails = weatherDetails;
    this.weatherFeelsLike = weatherFeelsLike;
    this.weatherIconMain = weatherIconMain;
    this.weatherMinMax = weatherMinMax;
    this.weatherTemp = weatherTemp;
    this.weatherTitle = weatherTitle;
    this.welcomeText = welcomeText;
    this.windValue = windValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same top-level view that bind received, so adding it to a hierarchy brings every
    // bound view along with it.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere. The caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, still supplies layout parameters
    // for the root, but attaching happens only on request below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. With a null parent, this call
      // throws NullPointerException before bind runs.
      parent.addView(root);
    }
    // Validates the freshly inflated tree. If the layout lacks a required id, the exception from
    // bind propagates out of inflate.
    return bind(root);
  }

  /**
   * Accepts any inflated view whose tree holds all the required ids. The cast to ConstraintLayout
   * happens only after every lookup succeeds, so a root of another type with all children present
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The block ends in a return and cannot complete normally. So reaching the code after it
    // always means a lookup failed, and id then holds the id of the view that failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so only the earliest missing
      // view in this sequence is reported. For example, if crop_name and wind_value were both
      // absent, the message would name crop_name.
      id = R.id.cardRecentOrders;
      // The declared type on the left fixes what the generic lookup returns. A view with this id
      // but of another class fails here with ClassCastException, not with the missing-view error.
      CardView cardRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (cardRecentOrders == null) {
        break missingId;
      }

      id = R.id.crop_name;
      TextView cropName = ViewBindings.findChildViewById(rootView, id);
      if (cropName == null) {
        break missingId;
      }

      id = R.id.days_passed;
      TextView daysPassed = ViewBindings.findChildViewById(rootView, id);
      if (daysPassed == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.expected_harvest;
      TextView expectedHarvest = ViewBindings.findChildViewById(rootView, id);
      if (expectedHarvest == null) {
        break missingId;
      }

      id = R.id.humidity_value;
      TextView humidityValue = ViewBindings.findChildViewById(rootView, id);
      if (humidityValue == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.planting_date;
      TextView plantingDate = ViewBindings.findChildViewById(rootView, id);
      if (plantingDate == null) {
        break missingId;
      }

      id = R.id.precipitation_value;
      TextView precipitationValue = ViewBindings.findChildViewById(rootView, id);
      if (precipitationValue == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_card;
      CardView progressCard = ViewBindings.findChildViewById(rootView, id);
      if (progressCard == null) {
        break missingId;
      }

      id = R.id.recyclerRecentOrders;
      RecyclerView recyclerRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentOrders == null) {
        break missingId;
      }

      id = R.id.slogan_text;
      TextView sloganText = ViewBindings.findChildViewById(rootView, id);
      if (sloganText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewAllOrders;
      TextView viewAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (viewAllOrders == null) {
        break missingId;
      }

      id = R.id.weather_card;
      CardView weatherCard = ViewBindings.findChildViewById(rootView, id);
      if (weatherCard == null) {
        break missingId;
      }

      id = R.id.weather_description;
      TextView weatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescription == null) {
        break missingId;
      }

      id = R.id.weather_details;
      LinearLayout weatherDetails = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetails == null) {
        break missingId;
      }

      id = R.id.weather_feels_like;
      TextView weatherFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (weatherFeelsLike == null) {
        break missingId;
      }

      id = R.id.weather_icon_main;
      ImageView weatherIconMain = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconMain == null) {
        break missingId;
      }

      id = R.id.weather_min_max;
      TextView weatherMinMax = ViewBindings.findChildViewById(rootView, id);
      if (weatherMinMax == null) {
        break missingId;
      }

      id = R.id.weather_temp;
      TextView weatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemp == null) {
        break missingId;
      }

      id = R.id.weather_title;
      TextView weatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherTitle == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.wind_value;
      TextView windValue = ViewBindings.findChildViewById(rootView, id);
      if (windValue == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-seven lookups have passed. The argument order
      // must match the constructor's parameters, and because many of them share the type TextView,
      // a swapped pair would still compile.
      return new FragmentHomeBinding((ConstraintLayout) rootView, cardRecentOrders, cropName,
          daysPassed, duration, expectedHarvest, humidityValue, notificationIcon, plantingDate,
          precipitationValue, profileImage, progressBar, progressCard, recyclerRecentOrders,
          sloganText, topBar, userName, viewAllOrders, weatherCard, weatherDescription,
          weatherDetails, weatherFeelsLike, weatherIconMain, weatherMinMax, weatherTemp,
          weatherTitle, welcomeText, windValue);
    }
    // Resolves the numeric id to its full resource name in the package:type/entry form, so the
    // message names the view instead of a bare integer. This local variable shares the label's
    // name, which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The message text, not the exception type, identifies which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
