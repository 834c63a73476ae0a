/*
 * Builds a rider profile screen entirely in code: a top band, a circular avatar with a white ring
 * behind it, a toolbar, the name and email, a two-column list of labelled details, and a version
 * line at the bottom. The constructor creates each child through the private factory methods and
 * adds it with its size and margins. It then positions every child in one ConstraintSet pass, so
 * no child has a place on screen until that pass ends. After construction, callers fill the
 * content through setRiderData, which covers the name, IDs, phone, license and avatar, and through
 * setUserData, which covers only the registration date. The two touch different views, so they can
 * be called in either order.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.lanrevan.superdelivery.core.entity.Rider;
import com.lanrevan.superdelivery.data.network.model.dao.User;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ncs.ExtraProvider;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryActionBar;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextViewKt;
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography;
import com.lanrevan.superdelivery.presentation.util.ImageLoaderUtils;

import kotlin.Unit;

import java.io.File;

import kotlin.jvm.functions.Function0;

import density.DensityUtils;

import textcolor.TextColorBinder;

import widget.CircularImageView;
import layoutparams.ConstraintParams;
import layoutparams.LayoutMargins;

import drawable.DrawableBuilder;

/**
 * Lint's ViewConstructor check is silenced because the only constructor takes two click callbacks
 * besides the context, so the view is built in code and never inflated from XML.
 */
@SuppressLint("ViewConstructor")
public final class ProfileView extends ConstraintLayout {
  /**
   * Field initializers run after super(context) returns and before the constructor body, so
   * createShapeTop can already call getContext. The band is the first child added, so every later
   * child draws over it.
   */
  private final FrameLayout shapeTop = createShapeTop();
  /**
   * Placed at 35% of the parent height; the top band's bottom edge is tied to it, so this anchor
   * decides how tall the band is.
   */
  private final View shapeGuideLine;
  /**
   * Placed at 32% of the parent height, slightly above the band's lower edge; the avatar is
   * centred vertically on it, so the avatar overlaps that edge.
   */
  private final View profileImageGuideLine;
  private final CircularImageView circularImageView;
  private final SuperDeliveryActionBar.Profile profileToolbarView;
  private final SuperDeliveryTextView userNameText;
  private final SuperDeliveryTextView emailText;
  /**
   * Title labels get their fixed text and gray colour at creation and form the left column; no
   * method changes them afterwards.
   */
  private final SuperDeliveryTextView phoneNumberTitleText;
  private final SuperDeliveryTextView registeredTitleText;
  private final SuperDeliveryTextView civilIDTitleText;
  private final SuperDeliveryTextView licenseNumberTitleText;
  private final SuperDeliveryTextView employeeIDTitleText;
  /**
   * Value labels start empty and black and form the right column; setRiderData and setUserData
   * fill them.
   */
  private final SuperDeliveryTextView phoneNumberText;
  private final SuperDeliveryTextView registeredText;
  private final SuperDeliveryTextView civilIDText;
  private final SuperDeliveryTextView licenseNumberText;
  private final SuperDeliveryTextView employeeIDText;
  private final SuperDeliveryTextView versionName;
  /**
   * A white-backed frame that sits behind the avatar and shows as a ring around it.
   */
  private final FrameLayout imageFrame;
  public ProfileView(Context context, Function0<Unit> onclickSetting,
      Function0<Unit> onclickStatistics) {
    super(context);
    final int defaultSize2 = ConstraintParams.DEFAULT_SIZE;
    addView(shapeTop, ConstraintParams.Factory.fill());
    // 1x1 anchor views whose vertical position is set by their bias
    shapeGuideLine = createGuideLine();
    // Both vertical edges are tied to the parent further down, so this bias places the 1px view
    // 35% of the way down the free space. In a 1001px-tall parent the free space is 1000px, so its
    // top lands at 350px and the band above it is 350px tall.
    final ConstraintParams shapeGuideLineParams = new ConstraintParams(1, 1);
    shapeGuideLineParams.verticalBias = 0.35f;
    Unit unit = Unit.INSTANCE;
    addView(shapeGuideLine, shapeGuideLineParams);
    profileImageGuideLine = createGuideLine();
    final ConstraintParams profileImageGuideLineParam = new ConstraintParams(1, 1);
    // In the same 1001px parent this anchor's top lands at 320px, 30px above the band's lower
    // edge.
    profileImageGuideLineParam.verticalBias = 0.32f;
    addView(profileImageGuideLine, profileImageGuideLineParam);

    imageFrame = createImageFrame();
    // The frame is 10dp wider than the 110dp avatar. Centred on it, it leaves a 5dp white ring on
    // each side, and because it is added before the avatar, the avatar draws over its centre.
    final int imageFrameDiameter = DensityUtils.dp(120);
    ConstraintParams imageFrameParams = new ConstraintParams(imageFrameDiameter, imageFrameDiameter);
    addView(imageFrame, imageFrameParams);

    circularImageView = createCircleImageVew();
    final int circularImageDiameter = DensityUtils.dp(110);
    final ConstraintParams circularImageParams = new ConstraintParams(circularImageDiameter,
        circularImageDiameter);
    // Both vertical edges of the avatar go to the same anchor line. This bottom margin lowers the
    // bottom target by its amount, so centring moves the avatar up by half the margin.
    LayoutMargins.setMargins(circularImageParams, 0, 0, 0,
        DpProvider.General.INSTANCE.getDefaultMargin());
    addView(circularImageView, circularImageParams);
    // The two callbacks are passed only to the toolbar; this view never invokes them itself.
    profileToolbarView = createProfileToolBar(onclickSetting, onclickStatistics);
    addView(profileToolbarView, ConstraintParams.Factory.fillWidth());
    userNameText = createUserNameText();
    final ConstraintParams userNameTextParams = ConstraintParams.Factory.wrap();
    // Like the other margins, this one passes the provider value directly.
    LayoutMargins.setMargins(userNameTextParams, 0,
        DpProvider.General.INSTANCE.getDefaultMargin(), 0, 0);
    addView(userNameText, userNameTextParams);
    emailText = createEmailText();
    final ConstraintParams emailTextParams = ConstraintParams.Factory.wrap();
    LayoutMargins.setMargins(emailTextParams, 0, DpProvider.General.INSTANCE.getDefaultMargin(), 0,
        0);
    addView(emailText, emailTextParams);
    phoneNumberTitleText = createPhoneNumberTitleText();
    final ConstraintParams phoneNumberTitleTextParams = ConstraintParams.Factory.wrap();
    // The first title row sits 14X below the email and 8X in from the side, and each later row
    // sits 4X below the one above. The value column repeats exactly these vertical margins, which
    // keeps each value level with its title.
    LayoutMargins.setMargins(phoneNumberTitleTextParams,
        DpProvider.General.INSTANCE.getDefaultMargin8X(),
        DpProvider.General.INSTANCE.getDefaultMargin14X(), 0, 0);
    addView(phoneNumberTitleText, phoneNumberTitleTextParams);
    registeredTitleText = createRegisteredTitleText();
    final ConstraintParams registeredTitleTextParams = ConstraintParams.Factory.wrap();
    LayoutMargins.setMargins(registeredTitleTextParams,
        DpProvider.General.INSTANCE.getDefaultMargin8X(),
        DpProvider.General.INSTANCE.getDefaultMargin4X(), 0, 0);
    addView(registeredTitleText, registeredTitleTextParams);
    civilIDTitleText = createCivilIDTitleText();
    final ConstraintParams civilIDTitleTextParams = ConstraintParams.Factory.wrap();
    LayoutMargins.setMargins(civilIDTitleTextParams,
        DpProvider.General.INSTANCE.getDefaultMargin8X(),
        DpProvider.General.INSTANCE.getDefaultMargin4X(), 0, 0);
    addView(civilIDTitleText, civilIDTitleTextParams);
    licenseNumberTitleText = createLicenseNumberTitleText();
    final ConstraintParams licenseNumberTitleTextParams = ConstraintParams.Factory.wrap();
    LayoutMargins.setMargins(licenseNumberTitleTextParams,
        DpProvider.General.INSTANCE.getDefaultMargin8X(),
        DpProvider.General.INSTANCE.getDefaultMargin4X(), 0, 0);
    addView(licenseNumberTitleText, licenseNumberTitleTextParams);
    employeeIDTitleText = createEmployeeIDTitleText();
    final ConstraintParams employeeIDTitleTextParams = ConstraintParams.Factory.wrap();
    LayoutMargins.setMargins(employeeIDTitleTextParams,
        DpProvider.General.INSTANCE.getDefaultMargin8X(),
        DpProvider.General.INSTANCE.getDefaultMargin4X(), 0, 0);
    addView(employeeIDTitleText, employeeIDTitleTextParams);
    phoneNumberText = createPhoneNumberText();
    final ConstraintParams phoneNumberTextParams = ConstraintParams.Factory.wrap();
    // Mirror of the title margins: the 8X goes in the third (end-side) slot, because value views
    // are pinned to the parent's end rather than its start.
    LayoutMargins.setMargins(phoneNumberTextParams, 0,
        DpProvider.General.INSTANCE.getDefaultMargin14X(),
        DpProvider.General.INSTANCE.getDefaultMargin8X(), 0);
    addView(phoneNumberText, phoneNumberTextParams);
    registeredText = createRegisteredText();
    final ConstraintParams registeredTextParams = ConstraintParams.Factory.wrap();
    LayoutMargins.setMargins(registeredTextParams, 0,
        DpProvider.General.INSTANCE.getDefaultMargin4X(),
        DpProvider.General.INSTANCE.getDefaultMargin8X(), 0);
    addView(registeredText, registeredTextParams);
    civilIDText = createCivilIDText();
    final ConstraintParams civilIDTextParams = ConstraintParams.Factory.wrap();
    LayoutMargins.setMargins(civilIDTextParams, 0,
        DpProvider.General.INSTANCE.getDefaultMargin4X(),
        DpProvider.General.INSTANCE.getDefaultMargin8X(), 0);
    addView(civilIDText, civilIDTextParams);
    licenseNumberText = createLicenseNumberText();
    final ConstraintParams licenseNumberTextParams = ConstraintParams.Factory.wrap();
    LayoutMargins.setMargins(licenseNumberTextParams, 0,
        DpProvider.General.INSTANCE.getDefaultMargin4X(),
        DpProvider.General.INSTANCE.getDefaultMargin8X(), 0);
    addView(licenseNumberText, licenseNumberTextParams);
    employeeIDText = createEmployeeIDText();
    final ConstraintParams employeeIDTextParams = ConstraintParams.Factory.wrap();
    LayoutMargins.setMargins(employeeIDTextParams, 0,
        DpProvider.General.INSTANCE.getDefaultMargin4X(),
        DpProvider.General.INSTANCE.getDefaultMargin8X(), 0);
    addView(employeeIDText, employeeIDTextParams);
    versionName = createVersionText();
    final ConstraintParams versionNameParams = ConstraintParams.Factory.wrap();
    // Bottom margin only, because the version line is pinned to the parent's bottom edge in the
    // constraint pass.
    LayoutMargins.setMargins(versionNameParams, 0, 0, 0,
        DpProvider.General.INSTANCE.getDefaultMargin8X());
    addView(versionName, versionNameParams);

    // clone copies the size, margins and biases of every child added so far into the set, so all
    // addView calls must come before it; a child added later would not be in the set. clone also
    // requires every child to have an id, which is why each factory method calls generateViewId.
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(this);
    // Tying both vertical edges to the parent is what lets the verticalBias copied by clone take
    // effect; with only one edge tied, the bias would have nothing to divide.
    constraintSet.connect(shapeGuideLine.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(shapeGuideLine.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    constraintSet.connect(shapeGuideLine.getId(), ConstraintLayout.LayoutParams.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.BOTTOM);
    constraintSet.connect(shapeGuideLine.getId(), ConstraintLayout.LayoutParams.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.TOP);

    // The toolbar spans the width at the top and has no bottom constraint, so its height stays
    // whatever it measures.
    constraintSet.connect(profileToolbarView.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(profileToolbarView.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    constraintSet.connect(profileToolbarView.getId(), ConstraintLayout.LayoutParams.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.TOP);

    constraintSet.connect(profileImageGuideLine.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(profileImageGuideLine.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    constraintSet.connect(profileImageGuideLine.getId(), ConstraintLayout.LayoutParams.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.BOTTOM);
    constraintSet.connect(profileImageGuideLine.getId(), ConstraintLayout.LayoutParams.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.TOP);

    constraintSet.connect(shapeTop.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(shapeTop.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    // The band's bottom attaches to the anchor's top, so the band's height follows the 35% bias,
    // whatever its own params say.
    constraintSet.connect(shapeTop.getId(), ConstraintLayout.LayoutParams.BOTTOM, shapeGuideLine.getId(), ConstraintLayout.LayoutParams.TOP);
    constraintSet.connect(shapeTop.getId(), ConstraintLayout.LayoutParams.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.TOP);

    constraintSet.connect(circularImageView.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(circularImageView.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    // Top and bottom both go to the same edge of the anchor, so the avatar keeps its fixed 110dp
    // size and is centred on that line, apart from the margin shift noted above.
    constraintSet.connect(circularImageView.getId(), ConstraintLayout.LayoutParams.BOTTOM, profileImageGuideLine.getId(), ConstraintLayout.LayoutParams.TOP);
    constraintSet.connect(circularImageView.getId(), ConstraintLayout.LayoutParams.TOP, profileImageGuideLine.getId(), ConstraintLayout.LayoutParams.TOP);

    // The frame follows the avatar on all four sides. Because the frame is larger,
    // ConstraintLayout centres it over the avatar, and the extra 5dp per side becomes the visible
    // ring.
    constraintSet.connect(imageFrame.getId(), ConstraintLayout.LayoutParams.START, circularImageView.getId(), ConstraintLayout.LayoutParams.START);
    constraintSet.connect(imageFrame.getId(), ConstraintLayout.LayoutParams.END, circularImageView.getId(), ConstraintLayout.LayoutParams.END);
    constraintSet.connect(imageFrame.getId(), ConstraintLayout.LayoutParams.TOP, circularImageView.getId(), ConstraintLayout.LayoutParams.TOP);
    constraintSet.connect(imageFrame.getId(), ConstraintLayout.LayoutParams.BOTTOM, circularImageView.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    // Name and email are centred horizontally and stacked under the avatar, each one below the
    // view above it with the default top margin.
    constraintSet.connect(userNameText.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(userNameText.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    constraintSet.connect(userNameText.getId(), ConstraintLayout.LayoutParams.TOP, circularImageView.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    constraintSet.connect(emailText.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(emailText.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    constraintSet.connect(emailText.getId(), ConstraintLayout.LayoutParams.TOP, userNameText.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    // Each title is pinned to the parent's start and hangs below the title above it, with the
    // chain starting under the email; changing one row's constraints moves every row below it.
    constraintSet.connect(phoneNumberTitleText.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(phoneNumberTitleText.getId(), ConstraintLayout.LayoutParams.TOP, emailText.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    constraintSet.connect(registeredTitleText.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(registeredTitleText.getId(), ConstraintLayout.LayoutParams.TOP, phoneNumberTitleText.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    constraintSet.connect(civilIDTitleText.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(civilIDTitleText.getId(), ConstraintLayout.LayoutParams.TOP, registeredTitleText.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    constraintSet.connect(licenseNumberTitleText.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(licenseNumberTitleText.getId(), ConstraintLayout.LayoutParams.TOP, civilIDTitleText.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    constraintSet.connect(employeeIDTitleText.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(employeeIDTitleText.getId(), ConstraintLayout.LayoutParams.TOP, licenseNumberTitleText.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    // Values are chained to each other, not to their titles. Rows stay level only while both
    // columns share the R14 typography, the same margins and single-line height; a value that
    // wraps onto two lines pushes every later value down relative to its title.
    constraintSet.connect(phoneNumberText.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    constraintSet.connect(phoneNumberText.getId(), ConstraintLayout.LayoutParams.TOP, emailText.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    constraintSet.connect(registeredText.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    constraintSet.connect(registeredText.getId(), ConstraintLayout.LayoutParams.TOP, phoneNumberText.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    constraintSet.connect(civilIDText.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    constraintSet.connect(civilIDText.getId(), ConstraintLayout.LayoutParams.TOP, registeredText.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    constraintSet.connect(licenseNumberText.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    constraintSet.connect(licenseNumberText.getId(), ConstraintLayout.LayoutParams.TOP, civilIDText.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    constraintSet.connect(employeeIDText.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    constraintSet.connect(employeeIDText.getId(), ConstraintLayout.LayoutParams.TOP, licenseNumberText.getId(), ConstraintLayout.LayoutParams.BOTTOM);

    // Start and end both on the parent centre the version line horizontally; with no top
    // constraint, its vertical place comes from the bottom edge alone.
    constraintSet.connect(versionName.getId(), ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
    constraintSet.connect(versionName.getId(), ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
    constraintSet.connect(versionName.getId(), ConstraintLayout.LayoutParams.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.BOTTOM);
    // applyTo writes the collected constraints back into the children's layout params; the
    // positions set up above take effect only when this runs.
    constraintSet.applyTo(this);
  }

  /**
   * Each factory method creates its view with this screen's context and a fresh generated id,
   * which the ConstraintSet needs to address the view.
   */
  private final CircularImageView createCircleImageVew() {
    Context context = this.getContext();
    CircularImageView imageView = new CircularImageView(context);
    imageView.setId(View.generateViewId());
    return imageView;
  }

  /**
   * Value views start with no text; their content arrives through the private setters that
   * setRiderData and setUserData call.
   */
  private final SuperDeliveryTextView createCivilIDText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getAlwaysBlack());
    return view;
  }

  /**
   * Title views take their label text from StringProvider once, here, and are drawn in gray to set
   * them apart from the black values.
   */
  private final SuperDeliveryTextView createCivilIDTitleText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getGray1());
    view.setText(StringProvider.INSTANCE.getCivilID());
    return view;
  }

  /**
   * Uses the gray colour and R14 style of the titles and starts with no text.
   */
  private final SuperDeliveryTextView createEmailText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getGray1());
    return view;
  }

  private final SuperDeliveryTextView createEmployeeIDText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getAlwaysBlack());
    return view;
  }

  private final SuperDeliveryTextView createEmployeeIDTitleText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getGray1());
    view.setText(StringProvider.INSTANCE.getEmployeeID());
    return view;
  }

  /**
   * A bare view with no content or background; only its id and its layout params matter, because
   * it serves as a positioning anchor.
   */
  private final View createGuideLine() {
    View view = new View(this.getContext());
    view.setId(View.generateViewId());
    return view;
  }

  /**
   * The background comes from DrawableBuilder with shape parameter 1 and the always-white colour;
   * it is this background that appears as the ring around the avatar.
   */
  private final FrameLayout createImageFrame() {
    Context context = this.getContext();
    FrameLayout layout = new FrameLayout(context);
    layout.setId(View.generateViewId());
    Context context1 = layout.getContext();
    DrawableBuilder shapeBuilder = new DrawableBuilder(context1);
    shapeBuilder.params.shape = 1;
    shapeBuilder.setColor(ColorProvider.INSTANCE.getAlwaysWhite());
    layout.setBackground(shapeBuilder.build());
    return layout;
  }

  private final SuperDeliveryTextView createLicenseNumberText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getAlwaysBlack());
    return view;
  }

  private final SuperDeliveryTextView createLicenseNumberTitleText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getGray1());
    view.setText(StringProvider.INSTANCE.getLicenseNumber());
    return view;
  }

  private final SuperDeliveryTextView createPhoneNumberText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getAlwaysBlack());
    return view;
  }

  private final SuperDeliveryTextView createPhoneNumberTitleText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getGray1());
    view.setText(StringProvider.INSTANCE.getPhoneNumber());
    return view;
  }

  /**
   * Wraps the toolbar with the two callbacks and gives it an id so the constraint pass can pin it
   * to the top.
   */
  private final SuperDeliveryActionBar.Profile createProfileToolBar(Function0<Unit> onclickSetting,
      Function0<Unit> onclickStatistics) {
    Context context = this.getContext();
    SuperDeliveryActionBar.Profile profileToolbar =
        new SuperDeliveryActionBar.Profile(context, onclickSetting, onclickStatistics);
    profileToolbar.setId(View.generateViewId());
    return profileToolbar;
  }

  private final SuperDeliveryTextView createRegisteredText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getAlwaysBlack());
    return view;
  }

  private final SuperDeliveryTextView createRegisteredTitleText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getGray1());
    view.setText(StringProvider.INSTANCE.getRegistered());
    return view;
  }

  /**
   * An empty frame with only an id; its extent comes entirely from the constraints that bound it
   * by the parent's top and the 35% anchor.
   */
  private final FrameLayout createShapeTop() {
    FrameLayout layout = new FrameLayout(this.getContext());
    layout.setId(View.generateViewId());
    return layout;
  }

  /**
   * The name is the only text here using B16; every other text uses R14.
   */
  private final SuperDeliveryTextView createUserNameText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.B16);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getAlwaysBlack());
    return view;
  }

  /**
   * Lint's SetTextI18n warning is suppressed because the label is a literal string rather than a
   * string resource.
   */
  @SuppressLint("SetTextI18n")
  private final SuperDeliveryTextView createVersionText() {
    Context context = this.getContext();
    SuperDeliveryTextView view = new SuperDeliveryTextView(context);
    view.setId(View.generateViewId());
    view.setTextAlignment(4);
    SuperDeliveryTextViewKt.setTypography(view, Typography.R14);
    TextColorBinder.bind(view, ColorProvider.INSTANCE.getAlwaysBlack());
    view.setText("ver: 3.1.3094");
    return view;
  }

  /**
   * Civil ID, phone and license are written only when non-null, so a null keeps whatever those
   * views already show. The name is always written by Java string concatenation, which renders a
   * null part as the word null: a first name Sam with a null last name shows "Sam null".
   */
  public final void setRiderData(Rider rider) {
    final String civilIdNo = rider.getCivilIdNo();
    if(civilIdNo != null) {
      setCivilId(civilIdNo);
    }
    setUserName(rider.getFirstName() + " " + rider.getLastName());
    final String contactNo = rider.getContactNo();
    if(contactNo != null) {
      setPhoneNumber(contactNo);
    }
    final String driverLicenseNo = rider.getDriverLicenseNo();
    if(driverLicenseNo != null) {
      setLicenseNumberText(driverLicenseNo);
    }
    // Written without a null check, unlike the three optional fields above.
    setEmployeeIDText(rider.getEmployeeId());
    // A non-null avatar string goes to the image loader. When it is null, the profile file from
    // ExtraProvider is loaded instead, and when that is also null nothing is loaded and the avatar
    // keeps its current image.
    if(rider.getAvatar() == null) {
      // No remote avatar: fall back to the locally stored profile picture
      File file = ExtraProvider.INSTANCE.profile(this.getContext());
      if(file != null) {
        ImageLoaderUtils.Companion.with(this.getContext()).load(file).into(
            circularImageView);
      }
    } else {
      setImageProfile(rider.getAvatar());
    }
  }

  private final void setCivilId(String civilId) {
    civilIDText.setText(civilId);
  }

  private final void setEmployeeIDText(String employeeIDNumber) {
    employeeIDText.setText(employeeIDNumber);
  }

  /**
   * The string is handed straight to the image loader, which draws into the circular view; this
   * method does not check or change it.
   */
  private final void setImageProfile(String image) {
    ImageLoaderUtils.Companion.with(getContext()).load(image).into(circularImageView);
  }

  private final void setLicenseNumberText(String licenseNumber) {
    licenseNumberText.setText(licenseNumber);
  }

  private final void setPhoneNumber(String phoneNumber) {
    phoneNumberText.setText(phoneNumber);
  }

  /**
   * Only setUserData calls this, so the registered row is filled independently of the rider data.
   */
  private final void setRegisterDate(String registerDate) {
    registeredText.setText(registerDate);
  }

  private final void setUserName(String userName) {
    userNameText.setText(userName);
  }

  /**
   * A null user is ignored and the registered row keeps its previous text; the registration date
   * is the only value this screen reads from User.
   */
  public final void setUserData(User user) {
    if(user != null) {
      setRegisterDate(user.getRegisterDate());
    }
  }
}
