/*
 * Gives typed, non-null handles to the views of the place-order screen layout, so an activity can
 * reach them without repeated id lookups. inflate builds the view tree from
 * R.layout.activity_place_order, can add it to a parent, and hands the root to bind. bind can also
 * be called directly on a tree inflated elsewhere. bind looks up every required id under the root
 * in a fixed order. It either returns a fully populated instance or throws, naming the first id it
 * could not find. Every field is final and set once, so a binding reflects exactly the tree it was
 * bound to, and inflating again yields a separate set of views.
 */
package com.example.cropanalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.cropanalyzer.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one public final field per view that bind resolves, plus the private root. Because the
 * constructor is private, instances only come from bind, so a caller always gets a binding whose
 * view fields were all checked non-null.
 */
public final class ActivityPlaceOrderBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed through getRoot; bind stores the same
   * CoordinatorLayout object here and in placeSellRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public view field found by id in bind, this is non-null at construction. The
   * declared type must match the view class in the layout, because bind's generic lookup casts to
   * it and a mismatch throws ClassCastException while bind runs.
   */
  @NonNull
  public final AutoCompleteTextView actvProduce;

  @NonNull
  public final LinearLayout advanceContainer;

  @NonNull
  public final MaterialCardView bottomSummary;

  @NonNull
  public final Button btnAddPhotos;

  @NonNull
  public final Button btnFillFromLocation;

  @NonNull
  public final Button btnPickOnMap;

  @NonNull
  public final Button btnPostSell;

  @NonNull
  public final Button btnUseMyLocation;

  @NonNull
  public final Button btnUseSavedAddress;

  @NonNull
  public final MaterialCardView cardContactAddress;

  @NonNull
  public final MaterialCardView cardLocation;

  @NonNull
  public final MaterialCardView cardPaymentPrefs;

  @NonNull
  public final MaterialCardView cardProduce;

  @NonNull
  public final CheckBox cbAgreeTerms;

  @NonNull
  public final Chip chipNegotiable;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etAdvanceAmount;

  @NonNull
  public final TextInputEditText etAdvancePercent;

  @NonNull
  public final TextInputEditText etContactNumber;

  @NonNull
  public final TextInputEditText etPricePerUnit;

  @NonNull
  public final TextInputEditText etQuantity;

  @NonNull
  public final TextInputEditText etReadyDate;

  @NonNull
  public final TextInputEditText etSellNotes;

  @NonNull
  public final TextInputEditText etVariety;

  @NonNull
  public final ImageView ivPreview1;

  @NonNull
  public final ImageView ivPreview2;

  @NonNull
  public final TextInputLayout layoutSellNotes;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the same object as
   * rootView and as the value of getRoot().
   */
  @NonNull
  public final CoordinatorLayout placeSellRoot;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final ProgressBar progressPlaceSell;

  /**
   * Both radio buttons are bound by their own ids, separately from rgPaymentPref; the binding does
   * not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton rbAdvanceRequired;

  @NonNull
  public final RadioButton rbFullAfterDelivery;

  @NonNull
  public final RadioGroup rgPaymentPref;

  @NonNull
  public final NestedScrollView scrollPlaceSell;

  @NonNull
  public final Spinner spinnerQuality;

  @NonNull
  public final Spinner spinnerUnit;

  @NonNull
  public final MaterialToolbar toolbarPlaceSell;

  @NonNull
  public final TextView tvContactLabel;

  @NonNull
  public final TextView tvImagesLabel;

  @NonNull
  public final TextView tvLocationLabel;

  @NonNull
  public final TextView tvPaymentPrefLabel;

  @NonNull
  public final TextView tvPlaceSellError;

  @NonNull
  public final TextView tvProduceLabel;

  @NonNull
  public final TextView tvSelectedLocation;

  @NonNull
  public final TextView tvSummaryQty;

  @NonNull
  public final TextView tvSummaryTotal;

  /**
   * Takes the views in the same alphabetical order as the fields, and bind's call must keep that
   * order. Many parameters share a declared type (nine TextViews, nine TextInputEditTexts, six
   * Buttons), so a swap would still compile but wire the wrong view to a field.
   */
  private ActivityPlaceOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView actvProduce, @NonNull LinearLayout advanceContainer,
      @NonNull MaterialCardView bottomSummary, @NonNull Button btnAddPhotos,
      @NonNull Button btnFillFromLocation, @NonNull Button btnPickOnMap,
      @NonNull Button btnPostSell, @NonNull Button btnUseMyLocation,
      @NonNull Button btnUseSavedAddress, @NonNull MaterialCardView cardContactAddress,
      @NonNull MaterialCardView cardLocation, @NonNull MaterialCardView cardPaymentPrefs,
      @NonNull MaterialCardView cardProduce, @NonNull CheckBox cbAgreeTerms,
      @NonNull Chip chipNegotiable, @NonNull LinearLayout contentContainer,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etAdvanceAmount,
      @NonNull TextInputEditText etAdvancePercent, @NonNull TextInputEditText etContactNumber,
      @NonNull TextInputEditText etPricePerUnit, @NonNull TextInputEditText etQuantity,
      @NonNull TextInputEditText etReadyDate, @NonNull TextInputEditText etSellNotes,
      @NonNull TextInputEditText etVariety, @NonNull ImageView ivPreview1,
      @NonNull ImageView ivPreview2, @NonNull TextInputLayout layoutSellNotes,
      @NonNull CoordinatorLayout placeSellRoot, @NonNull LinearLayout priceContainer,
      @NonNull ProgressBar progressPlaceSell, @NonNull RadioButton rbAdvanceRequired,
      @NonNull RadioButton rbFullAfterDelivery, @NonNull RadioGroup rgPaymentPref,
      @NonNull NestedScrollView scrollPlaceSell, @NonNull Spinner spinnerQuality,
      @NonNull Spinner spinnerUnit, @NonNull MaterialToolbar toolbarPlaceSell,
      @NonNull TextView tvContactLabel, @NonNull TextView tvImagesLabel,
      @NonNull TextView tvLocationLabel, @NonNull TextView tvPaymentPrefLabel,
      @NonNull TextView tvPlaceSellError, @NonNull TextView tvProduceLabel,
      @NonNull TextView tvSelectedLocation, @NonNull TextView tvSummaryQty,
      @NonNull TextView tvSummaryTotal) {
    // Plain assignments with no checks; the non-null guarantee comes from bind having already
    // tested each lookup before calling this constructor.
    this.rootView = rootView;
    this.actvProduce = actvProduce;
    this.advanceContainer = advanceContainer;
    this.bottomSummary = bottomSummary;
    this.btnAddPhotos = btnAddPhotos;
    this.btnFillFromLocation = btnFillFromLocation;
    this.btnPickOnMap = btnPickOnMap;
    this.btnPostSell = btnPostSell;
    this.btnUseMyLocation = btnUseMyLocation;
    this.btnUseSavedAddress = btnUseSavedAddress;
    this.cardContactAddress = cardContactAddress;
    this.cardLocation = cardLocation;
    this.cardPaymentPrefs = cardPaymentPrefs;
    this.cardProduce = cardProduce;
    this.cbAgreeTerms = cbAgreeTerms;
    this.chipNegotiable = chipNegotiable;
    this.contentContainer = contentContainer;
    this.etAddress = etAddress;
    this.etAdvanceAmount = etAdvanceAmount;
    this.etAdvancePercent = etAdvancePercent;
    this.etContactNumber = etContactNumber;
    this.etPricePerUnit = etPricePerUnit;
    this.etQuantity = etQuantity;
    this.etReadyDate = etReadyDate;
    this.etSellNotes = etSellNotes;
    this.etVariety = etVariety;
    this.ivPreview1 = ivPreview1;
    this.ivPreview2 = ivPreview2;
    this.layoutSellNotes = layoutSellNotes;
    this.placeSellRoot = placeSellRoot;
    this.priceContainer = priceContainer;
    this.progressPlaceSell = progressPlaceSell;
    this.rbAdvanceRequired = rbAdvanceRequired;
    this.rbFullAfterDelivery = rbFullAfterDelivery;
    this.rgPaymentPref = rgPaymentPref;
    this.scrollPlaceSell = scrollPlaceSell;
    this.spinnerQuality = spinnerQuality;
    this.spinnerUnit = spinnerUnit;
    this.toolbarPlaceSell = toolbarPlaceSell;
    this.tvContactLabel = tvContactLabel;
    this.tvImagesLabel = tvImagesLabel;
    this.tvLocationLabel = tvLocationLabel;
    this.tvPaymentPrefLabel = tvPaymentPrefLabel;
    this.tvPlaceSellError = tvPlaceSellError;
    this.tvProduceLabel = tvProduceLabel;
    this.tvSelectedLocation = tvSelectedLocation;
    this.tvSummaryQty = tvSummaryQty;
    this.tvSummaryTotal = tvSummaryTotal;
  }

  /**
   * Returns the CoordinatorLayout at the top of the tree, the view a host passes on, for an
   * activity typically to setContentView, to show the whole layout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * For a host with no container to attach to. It delegates with a null parent and no attaching,
   * so the root's own layout_ attributes are not turned into LayoutParams until something adds it
   * to a container.
   */
  @NonNull
  public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. parent may be null only when attachToParent is false, because
   * a true flag dereferences parent at once.
   */
  @NonNull
  public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below. Passing parent still lets the
    // inflater build LayoutParams of the parent's type for the root, so the root's layout_
    // attributes are kept whether or not it is attached.
    View root = inflater.inflate(R.layout.activity_place_order, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if a required view is missing, the exception is thrown
      // after the root has already been added to parent.
      parent.addView(root);
    }
    // The freshly inflated tree goes to bind, which either returns a binding with every field
    // filled or throws; a half-filled binding is never returned.
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids, not only one made by inflate. The root must
   * itself be a CoordinatorLayout, since it is cast without a check. Any other root type throws
   * ClassCastException, but only once the lookups before the placeSellRoot cast have passed.
   */
  @NonNull
  public static ActivityPlaceOrderBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means the view with the current id was not found.
    int id;
    // Each step writes id first and only then searches. When a null result breaks out, id still
    // names the view that failed, and the code after the block reports it.
    missingId: {
      id = R.id.actvProduce;
      // The search looks for the id among the views under rootView and returns null when none has
      // it, which is the only case the checks below act on.
      AutoCompleteTextView actvProduce = ViewBindings.findChildViewById(rootView, id);
      if (actvProduce == null) {
        break missingId;
      }

      id = R.id.advanceContainer;
      LinearLayout advanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (advanceContainer == null) {
        break missingId;
      }

      id = R.id.bottomSummary;
      MaterialCardView bottomSummary = ViewBindings.findChildViewById(rootView, id);
      if (bottomSummary == null) {
        break missingId;
      }

      id = R.id.btnAddPhotos;
      Button btnAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhotos == null) {
        break missingId;
      }

      id = R.id.btnFillFromLocation;
      Button btnFillFromLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnFillFromLocation == null) {
        break missingId;
      }

      id = R.id.btnPickOnMap;
      Button btnPickOnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnPickOnMap == null) {
        break missingId;
      }

      id = R.id.btnPostSell;
      Button btnPostSell = ViewBindings.findChildViewById(rootView, id);
      if (btnPostSell == null) {
        break missingId;
      }

      id = R.id.btnUseMyLocation;
      Button btnUseMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnUseMyLocation == null) {
        break missingId;
      }

      id = R.id.btnUseSavedAddress;
      Button btnUseSavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnUseSavedAddress == null) {
        break missingId;
      }

      id = R.id.cardContactAddress;
      MaterialCardView cardContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardContactAddress == null) {
        break missingId;
      }

      id = R.id.cardLocation;
      MaterialCardView cardLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardLocation == null) {
        break missingId;
      }

      id = R.id.cardPaymentPrefs;
      MaterialCardView cardPaymentPrefs = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentPrefs == null) {
        break missingId;
      }

      id = R.id.cardProduce;
      MaterialCardView cardProduce = ViewBindings.findChildViewById(rootView, id);
      if (cardProduce == null) {
        break missingId;
      }

      id = R.id.cbAgreeTerms;
      CheckBox cbAgreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeTerms == null) {
        break missingId;
      }

      id = R.id.chipNegotiable;
      Chip chipNegotiable = ViewBindings.findChildViewById(rootView, id);
      if (chipNegotiable == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etAdvanceAmount;
      TextInputEditText etAdvanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAdvanceAmount == null) {
        break missingId;
      }

      id = R.id.etAdvancePercent;
      TextInputEditText etAdvancePercent = ViewBindings.findChildViewById(rootView, id);
      if (etAdvancePercent == null) {
        break missingId;
      }

      id = R.id.etContactNumber;
      TextInputEditText etContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (etContactNumber == null) {
        break missingId;
      }

      id = R.id.etPricePerUnit;
      TextInputEditText etPricePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (etPricePerUnit == null) {
        break missingId;
      }

      // Example: if the layout lacked etQuantity, the 21 lookups before it succeed and id is left
      // as R.id.etQuantity. The break then skips every later lookup, and the thrown message ends
      // with that id's resource name.
      id = R.id.etQuantity;
      TextInputEditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.etReadyDate;
      TextInputEditText etReadyDate = ViewBindings.findChildViewById(rootView, id);
      if (etReadyDate == null) {
        break missingId;
      }

      id = R.id.etSellNotes;
      TextInputEditText etSellNotes = ViewBindings.findChildViewById(rootView, id);
      if (etSellNotes == null) {
        break missingId;
      }

      id = R.id.etVariety;
      TextInputEditText etVariety = ViewBindings.findChildViewById(rootView, id);
      if (etVariety == null) {
        break missingId;
      }

      id = R.id.ivPreview1;
      ImageView ivPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview1 == null) {
        break missingId;
      }

      id = R.id.ivPreview2;
      ImageView ivPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview2 == null) {
        break missingId;
      }

      id = R.id.layoutSellNotes;
      TextInputLayout layoutSellNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutSellNotes == null) {
        break missingId;
      }

      // The root needs no id lookup: it is cast straight to CoordinatorLayout and sits here,
      // keeping the locals in the same alphabetical order as the fields and constructor
      // parameters.
      CoordinatorLayout placeSellRoot = (CoordinatorLayout) rootView;

      id = R.id.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.progressPlaceSell;
      ProgressBar progressPlaceSell = ViewBindings.findChildViewById(rootView, id);
      if (progressPlaceSell == null) {
        break missingId;
      }

      id = R.id.rbAdvanceRequired;
      RadioButton rbAdvanceRequired = ViewBindings.findChildViewById(rootView, id);
      if (rbAdvanceRequired == null) {
        break missingId;
      }

      id = R.id.rbFullAfterDelivery;
      RadioButton rbFullAfterDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rbFullAfterDelivery == null) {
        break missingId;
      }

      id = R.id.rgPaymentPref;
      RadioGroup rgPaymentPref = ViewBindings.findChildViewById(rootView, id);
      if (rgPaymentPref == null) {
        break missingId;
      }

      id = R.id.scrollPlaceSell;
      NestedScrollView scrollPlaceSell = ViewBindings.findChildViewById(rootView, id);
      if (scrollPlaceSell == null) {
        break missingId;
      }

      id = R.id.spinnerQuality;
      Spinner spinnerQuality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQuality == null) {
        break missingId;
      }

      id = R.id.spinnerUnit;
      Spinner spinnerUnit = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnit == null) {
        break missingId;
      }

      id = R.id.toolbarPlaceSell;
      MaterialToolbar toolbarPlaceSell = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlaceSell == null) {
        break missingId;
      }

      id = R.id.tvContactLabel;
      TextView tvContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLabel == null) {
        break missingId;
      }

      id = R.id.tvImagesLabel;
      TextView tvImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImagesLabel == null) {
        break missingId;
      }

      id = R.id.tvLocationLabel;
      TextView tvLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLabel == null) {
        break missingId;
      }

      id = R.id.tvPaymentPrefLabel;
      TextView tvPaymentPrefLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPrefLabel == null) {
        break missingId;
      }

      id = R.id.tvPlaceSellError;
      TextView tvPlaceSellError = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceSellError == null) {
        break missingId;
      }

      id = R.id.tvProduceLabel;
      TextView tvProduceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectedLocation;
      TextView tvSelectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLocation == null) {
        break missingId;
      }

      id = R.id.tvSummaryQty;
      TextView tvSummaryQty = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryQty == null) {
        break missingId;
      }

      // Last of the checks; reaching the return below means every required view was found with a
      // non-null result.
      id = R.id.tvSummaryTotal;
      TextView tvSummaryTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotal == null) {
        break missingId;
      }

      // rootView is cast again here for the private root, after the earlier cast into
      // placeSellRoot, so both fields hold the same object. The argument order mirrors the
      // constructor's parameter list.
      return new ActivityPlaceOrderBinding((CoordinatorLayout) rootView, actvProduce,
          advanceContainer, bottomSummary, btnAddPhotos, btnFillFromLocation, btnPickOnMap,
          btnPostSell, btnUseMyLocation, btnUseSavedAddress, cardContactAddress, cardLocation,
          cardPaymentPrefs, cardProduce, cbAgreeTerms, chipNegotiable, contentContainer, etAddress,
          etAdvanceAmount, etAdvancePercent, etContactNumber, etPricePerUnit, etQuantity,
          etReadyDate, etSellNotes, etVariety, ivPreview1, ivPreview2, layoutSellNotes,
          placeSellRoot, priceContainer, progressPlaceSell, rbAdvanceRequired, rbFullAfterDelivery,
          rgPaymentPref, scrollPlaceSell, spinnerQuality, spinnerUnit, toolbarPlaceSell,
          tvContactLabel, tvImagesLabel, tvLocationLabel, tvPaymentPrefLabel, tvPlaceSellError,
          tvProduceLabel, tvSelectedLocation, tvSummaryQty, tvSummaryTotal);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName turns
    // the numeric id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. If several views are absent, fixing one and binding
    // again exposes the next in alphabetical order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
