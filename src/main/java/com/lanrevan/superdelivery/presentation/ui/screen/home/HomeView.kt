/*
 * Builds the rider home screen as one ConstraintLayout. It holds a header with avatar, name and a
 * working or idle label, a Google map hosted by a child SupportMapFragment, three bottom cards for
 * the not-checked-in, checked-in and available states, three map buttons and a full-screen loading
 * cover. The constructor creates every child, wires them with one ConstraintSet, adds the map
 * fragment and asks for the map asynchronously; onMapReady then stores the GoogleMap and redraws
 * whatever location and zone arrived before it. updateCurrentLocation and updateZoneLocation keep
 * the latest rider position and zone in fields, replace the previous marker and ground overlay on
 * each call, and reveal the map buttons once the data they need exists. setRiderStatus picks the
 * visible card and status label, the other setters push names, times and loading state into the
 * cards, and taps flow back out through the constructor lambdas.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.RemoteException
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.lanrevan.superdelivery.R
import com.lanrevan.superdelivery.core.entity.Rider
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.core.entity.Zone
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.ExtraProvider.INSTANCE as ExtraProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusState
import com.lanrevan.superdelivery.presentation.ui.extension.setCClickListener
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.util.ImageLoaderUtils
import density.dp
import drawable.DrawableBuilder as ShapeDrawableBuilder
import imageloading.ImageLoader
import textcolor.TextColorBinder.textColor
import background.ViewBackground.background
import widget.CircularImageView
import layoutparams.ConstraintParams as ConstraintLayoutParams
import layoutparams.FrameLayoutParams
import layoutparams.LinearLayoutParams
import layoutparams.margin as margins

/**
 * The context comes from the fragment, so the fragment must be attached when this view is built,
 * because requireContext throws otherwise. The lint suppression covers the missing standard view
 * constructors, which matters because this view is only ever built in code with its callbacks.
 * None of the callbacks runs during construction; each one is invoked from a click listener set up
 * here or in one of the inner cards.
 */
@SuppressLint("ViewConstructor")
class HomeView(
    private val fragment: Fragment,
    private val onclickRetry: () -> Unit,
    private val onclickCheckIn: () -> Unit,
    private val onclickAvailable: () -> Unit,
    private val onclickCheckOut: () -> Unit,
    private val onclickUnavailable: () -> Unit,
    private val onclickToolbar: () -> Unit,
    private val onclickMyLocationFab: () -> Unit,
    private val onclickMyRoutFab: () -> Unit,
    private val onclickNavigateFab: () -> Unit,
) : ConstraintLayout(fragment.requireContext()), DefaultLifecycleObserver,
    OnMapReadyCallback {
    /* Properties ***********************************************************************************************************************************************************************************/
    private val myLocationDefaultZoomLevel = 18f
    /**
     * Height of each bottom card. The map buttons add it to their bottom margin so they clear
     * whichever card is showing.
     */
    private val bottomSheetHeight = 95.dp
    private val titleMargin = DpProvider.General.padding2X
    private val generalPadding = DpProvider.General.padding
    /**
     * Null until onMapReady runs. Every drawing and camera method checks it and does nothing while
     * it is null, so data sent earlier is kept in the fields below and replayed from onMapReady.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Created eagerly and added to mapView by the child fragment transaction in init. onDestroy
     * removes this same instance.
     */
    private var mapFragment = SupportMapFragment()
    /**
     * Container for the map fragment's view. It keeps a fixed resource id so the transaction can
     * find it.
     */
    private val mapView: FrameLayout
    private val circularImageView: CircularImageView
    private val userNameText: SuperDeliveryTextView
    private val checkInView: CheckInView
    private val checkOutView: CheckOutView
    private val workingText: SuperDeliveryTextView
    private val idleText: SuperDeliveryTextView
    private val workingDot: View
    private val idleDot: View
    private val availableView: AvailableView
    private val myLocationFab: IconView
    private val myRoutFab: IconView
    private val navigateFab: LinearLayout
    /**
     * Full-screen cover, distinct from the smaller covers inside each card.
     */
    private val progressView: ProgressView

    /**
     * Last location passed to updateCurrentLocation. It drives the replay in onMapReady, decides
     * whether the location button shows, and decides whether updateZoneLocation moves the camera.
     */
    private var userCurrentLocation: Location? = null
    /**
     * Last zone passed to updateZoneLocation. Together with the user location it enables the route
     * and navigate buttons.
     */
    private var currentZone: Zone? = null
    /**
     * The zone and user markers are kept so each update can remove the previous one before adding
     * its replacement. moveMapCamera keeps the current zoom only while both of them exist.
     */
    private var zoneLocationMarker: Marker? = null
    /**
     * Red ground overlay sized to the zone's valid radius, replaced on each updateZoneLocation.
     */
    private var zoneRadiusMarker: GroundOverlay? = null
    private var userLocationMarker: Marker? = null
    /**
     * Blue ground overlay showing the location accuracy, replaced on each updateLocationAccuracy.
     */
    private var userLocationRadiusMarker: GroundOverlay? = null

    /* Constructors *********************************************************************************************************************************************************************************/
    init {
        // ViewGroup
        mapView = createMapView()

        // The map starts with match-parent params. The ConstraintSet below ties the map's top to
        // the avatar's bottom, so this top margin becomes the gap between the header and the map.
        val layoutParams = ConstraintLayoutParams.matchParent()
        layoutParams.margins(
            0,
            DpProvider.General.defaultMargin2X,
            0,
            0
        )
        addView(
            mapView,
            layoutParams
        )

        // The working and idle labels share the same header slot at the right edge. Both start
        // hidden, and setRiderStatus shows at most one of them at a time.
        workingText = createWorkingText()
        val layoutParams1 = ConstraintLayoutParams.wrapContent()
        layoutParams1.margins(
            0,
            0,
            DpProvider.General.defaultMargin,
            0
        )
        addView(
            workingText,
            layoutParams1
        )

        // A 10 dp green dot placed left of the working label by the constraints below. Its end
        // margin spaces it from the label.
        workingDot = createWorkingDot()
        val layoutParams2 = ConstraintLayoutParams(
            10.dp,
            10.dp
        )
        layoutParams2.margins(
            0,
            0,
            DpProvider.General.defaultMargin,
            0
        )
        addView(
            workingDot,
            layoutParams2
        )

        // The idle label takes the same position as the working label, so the two must never be
        // visible together.
        idleText = createIdleText()
        val layoutParams3 = ConstraintLayoutParams.wrapContent()
        layoutParams3.margins(
            0,
            0,
            DpProvider.General.defaultMargin,
            0
        )
        addView(
            idleText,
            layoutParams3
        )

        // A 10 dp gray dot beside the idle label, hidden and shown together with it.
        idleDot = createIdleDot()
        val layoutParams5 = ConstraintLayoutParams(
            10.dp,
            10.dp
        )
        layoutParams5.margins(
            0,
            0,
            DpProvider.General.defaultMargin,
            0
        )
        addView(
            idleDot,
            layoutParams5
        )

        // A 32 dp avatar at the top-left corner. Its bottom edge is the line that the map, the
        // status labels and the dots are tied to.
        circularImageView = createCircleImageVew()
        val layoutParams6 = ConstraintLayoutParams(
            32.dp,
            32.dp
        )
        layoutParams6.margins(
            DpProvider.General.defaultMargin,
            DpProvider.General.defaultMargin,
            0,
            DpProvider.General.defaultMargin
        )
        addView(
            circularImageView,
            layoutParams6
        )

        userNameText = createUserNameText()
        val layoutParams8 = ConstraintLayoutParams.wrapContent()
        // The large end margin keeps a long name from running under the status label at the right.
        // The name is constrained to the parent end and ellipsized to one line.
        layoutParams8.margins(
            4.dp,
            0,
            DpProvider.General.defaultMargin18X,
            0
        )
        addView(
            userNameText,
            layoutParams8
        )

        // ViewGroup
        checkInView = createCheckInView()
        // Width 0 lets the card stretch between its start and end constraints, minus the side
        // margins. All three cards get the same size and the same bottom anchor, so they occupy
        // the same spot and only their visibility tells them apart.
        val layoutParams9 = ConstraintLayoutParams(
            0,
            bottomSheetHeight
        )
        layoutParams9.margins(
            DpProvider.General.defaultMargin2X,
            0,
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin10X
        )
        addView(
            checkInView,
            layoutParams9
        )

        // ViewGroup
        checkOutView = createCheckOutView()
        // Same size and margins as the check-in card, so switching status swaps cards without
        // moving anything.
        val layoutParams10 = ConstraintLayoutParams(
            0,
            bottomSheetHeight
        )
        layoutParams10.margins(
            DpProvider.General.defaultMargin2X,
            0,
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin10X
        )
        addView(
            checkOutView,
            layoutParams10
        )

        // ViewGroup
        availableView = createAvailableView()
        // The available card is the third card stacked in that spot.
        val layoutParams11 = ConstraintLayoutParams(
            0,
            bottomSheetHeight
        )
        layoutParams11.margins(
            DpProvider.General.defaultMargin2X,
            0,
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin10X
        )
        addView(
            availableView,
            layoutParams11
        )

        // Fabs *****************************************************************************************************************************************************************************************/
        myLocationFab = createMyLocationFab()
        // A 45 dp round button.
        val layoutParams12 = ConstraintLayoutParams(
            45.dp,
            45.dp
        )
        // The bottom margin is the card height plus extra spacing, which lifts the button above
        // the card that rests on the bottom margin below it. The end margin reuses the shape
        // radius value as the gap from the screen edge.
        layoutParams12.margins(
            0,
            0,
            DpProvider.General.shapeRadius,
            bottomSheetHeight + DpProvider.General.defaultMargin14X
        )
        addView(
            myLocationFab,
            layoutParams12
        )

        myRoutFab = createMyRoutFab()
        val layoutParams13 = ConstraintLayoutParams(
            45.dp,
            45.dp
        )
        // This button is tied to the left side of the location button, so its end margin is the
        // gap between the two round buttons.
        layoutParams13.margins(
            0,
            0,
            DpProvider.General.defaultMargin4X,
            bottomSheetHeight + DpProvider.General.defaultMargin14X
        )
        addView(
            myRoutFab,
            layoutParams13
        )

        // The navigate pill is 45 dp tall and sized by its contents in width.
        navigateFab = createNavigateFab()
        val layoutParams14 = ConstraintLayoutParams(
            -2,
            45.dp
        )
        // The same bottom margin as the round buttons keeps the pill level with them, but at the
        // left edge.
        layoutParams14.margins(
            DpProvider.General.shapeRadius,
            0,
            0,
            bottomSheetHeight + DpProvider.General.defaultMargin14X
        )
        addView(
            navigateFab,
            layoutParams14
        )

        // Progress *************************************************************************************************************************************************************************************/
        progressView  = ProgressView(context)
        // The cover is added last and has a 32 dp elevation, so it lies above every other child
        // across the whole screen. Its init never sets it to GONE, so it is visible from
        // construction until setProgressState(false) is called.
        progressView.id = View.generateViewId()
        addView(
            progressView,
            ConstraintLayoutParams.matchParent()
        )

        // clone copies the current layout params of every child, which is why each child needed a
        // view id before this point. The connect calls then add the edges, and applyTo writes the
        // result back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        // Header row. The avatar is pinned top-left, and the labels and dots are centred
        // vertically between the parent top and the avatar's bottom.
        constraintSet.connect(circularImageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(circularImageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(workingText.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(workingText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(workingText.id, ConstraintSet.BOTTOM, circularImageView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(idleText.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(idleText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(idleText.id, ConstraintSet.BOTTOM, circularImageView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(workingDot.id, ConstraintSet.END, workingText.id, ConstraintSet.START)
        constraintSet.connect(workingDot.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(workingDot.id, ConstraintSet.BOTTOM, circularImageView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(idleDot.id, ConstraintSet.END, idleText.id, ConstraintSet.START)
        constraintSet.connect(idleDot.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(idleDot.id, ConstraintSet.BOTTOM, circularImageView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(userNameText.id, ConstraintSet.START, circularImageView.id, ConstraintSet.END)
        constraintSet.connect(userNameText.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(userNameText.id, ConstraintSet.TOP, circularImageView.id, ConstraintSet.TOP)
        constraintSet.connect(userNameText.id, ConstraintSet.BOTTOM, circularImageView.id, ConstraintSet.BOTTOM)
        // Bottom cards. Each one spans the width and rests on the parent bottom, offset by its own
        // bottom margin.
        constraintSet.connect(checkInView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(checkInView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(checkInView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // The map fills the space from below the avatar to the parent bottom, so the cards and
        // buttons float over it.
        constraintSet.connect(mapView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(mapView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(mapView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(mapView.id, ConstraintSet.TOP, circularImageView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(checkOutView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(checkOutView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(checkOutView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(availableView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(availableView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(availableView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // Map buttons. The location button goes at the bottom-right, the route button to its left,
        // and the navigate button at the bottom-left.
        constraintSet.connect(myLocationFab.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(myLocationFab.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(myRoutFab.id, ConstraintSet.END, myLocationFab.id, ConstraintSet.START)
        constraintSet.connect(myRoutFab.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(navigateFab.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(navigateFab.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // The full-screen cover is tied to all four parent edges.
        constraintSet.connect(progressView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(progressView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(progressView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(progressView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.applyTo(this)

        // The commit is asynchronous. The map fragment's view is placed inside mapView, which is
        // found through its fixed id.
        fragment.childFragmentManager.commit {
            add(
                mapView.id,
                mapFragment
            )
        }

        // Hands this view to the map fragment. onMapReady below is this class's implementation of
        // the OnMapReadyCallback interface it declares.
        mapFragment.getMapAsync(this)
    }

    /* Private functions ****************************************************************************************************************************************************************************/
    private fun createAvailableView() = AvailableView(context).apply {
        // Builds the rounded white card used while the rider is available. Its content and click
        // wiring live in the inner class; this factory adds only the shape, an id for the
        // constraints and the starting GONE state.
        val drawableBuilder = ShapeDrawableBuilder(context)
        drawableBuilder.cornerRadii(
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X
        )
        drawableBuilder.solidColor(ColorProvider.alwaysWhite)
        background = drawableBuilder.build()

        id = View.generateViewId()
        visibility = View.GONE
    }

    /**
     * Builds the same rounded white card for the not-checked-in state. CheckInView takes the outer
     * context itself, so no argument is passed.
     */
    private fun createCheckInView() = CheckInView().apply {
        val drawableBuilder = ShapeDrawableBuilder(context)
        drawableBuilder.cornerRadii(
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X
        )
        drawableBuilder.solidColor(ColorProvider.alwaysWhite)
        background = drawableBuilder.build()

        id = View.generateViewId()
        visibility = View.GONE
    }

    /**
     * Builds the same rounded white card for the checked-in state.
     */
    private fun createCheckOutView() = CheckOutView(context).apply {
        val drawableBuilder = ShapeDrawableBuilder(context)
        drawableBuilder.cornerRadii(
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X
        )
        drawableBuilder.solidColor(ColorProvider.alwaysWhite)
        background = drawableBuilder.build()

        id = View.generateViewId()
        visibility = View.GONE
    }

    /**
     * The avatar shows no image until setUserData loads the avatar URL or the stored profile
     * picture.
     */
    private fun createCircleImageVew() = CircularImageView(context).apply {
        id = View.generateViewId()
    }

    /**
     * Gray dot paired with the idle label. setRiderStatus shows and hides the two together.
     */
    private fun createIdleDot(): View = View(context).apply {
        visibility = View.GONE
        id = View.generateViewId()
        val drawableBuilder = ShapeDrawableBuilder(context)
        drawableBuilder.shape.type = GradientDrawable.OVAL
        drawableBuilder.solidColor(ColorProvider.gray3)
        background = drawableBuilder.build()
    }

    /**
     * The idle label uses gray text to match its dot and starts hidden.
     */
    private fun createIdleText() = SuperDeliveryTextView(context).apply {
        visibility = View.GONE
        id = View.generateViewId()
        textAlignment = TEXT_ALIGNMENT_CENTER
        setTypography(Typography.R12)
        textColor = ColorProvider.gray3
        text = StringProvider.idle
    }

    /**
     * Uses a fixed resource id rather than a generated one. The fragment transaction in init hosts
     * the map fragment in the view with that id.
     */
    private fun createMapView() = FrameLayout(context).apply {
        id = R.id.map_id
    }

    /**
     * Round white button, hidden until updateFabVisibility sees a user location. A tap runs the
     * callback and nothing else here.
     */
    private fun createMyLocationFab() = IconView(context).apply {
        id = View.generateViewId()
        visibility = View.GONE
        val drawableBuilder = ShapeDrawableBuilder(context)
        drawableBuilder.shape.type = GradientDrawable.OVAL
        drawableBuilder.solidColor(ColorProvider.alwaysWhite)
        background = drawableBuilder.build()

        setIcon("Current-Location")
        setPadding(DpProvider.General.halfPadding)
        setOnClickListener {
            onclickMyLocationFab()
        }
    }

    /**
     * Round route button, hidden until both a user location and a zone are known.
     */
    private fun createMyRoutFab() = IconView(context).apply {
        id = View.generateViewId()
        visibility = View.GONE
        val drawableBuilder = ShapeDrawableBuilder(context)
        drawableBuilder.shape.type = GradientDrawable.OVAL
        drawableBuilder.solidColor(ColorProvider.alwaysWhite)
        background = drawableBuilder.build()

        setIcon("Route")
        setPadding(DpProvider.General.halfPadding)
        setOnClickListener {
            onclickMyRoutFab()
        }
    }

    /**
     * Pill-shaped button with the navigate icon and label laid out in a row, shown together with
     * the route button. Zero shadow offsets centre the shadow under the shape, and the white fill
     * and stroke keep the edge uniform.
     */
    private fun createNavigateFab() = LinearLayout(context).apply {
        id = View.generateViewId()
        visibility = View.GONE
        val drawableBuilder = ShapeDrawableBuilder(context)
        drawableBuilder.cornerRadius(DpProvider.General.Button.radius)
        val shape = drawableBuilder.shape
        shape.shadowEnabled = true
        shape.shadowOffsetX = 0
        shape.shadowOffsetY = 0
        drawableBuilder.fillColor(ColorProvider.alwaysWhite)
        drawableBuilder.strokeColor(ColorProvider.alwaysWhite)
        background = drawableBuilder.build()

        // The icon is a fixed 45 dp square matching the pill's height.
        addView(
            IconView(context).apply {
                setIcon("Navigate")
                setPadding(DpProvider.General.halfPadding)
            },
            LinearLayoutParams(45.dp, 45.dp).apply {
                gravity = Gravity.CENTER
            }
        )

        addView(
            SuperDeliveryTextView(context).apply {
                id = View.generateViewId()
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setTypography(Typography.R12)
                textColor = ColorProvider.title
                text = StringProvider.navigate
            },
            LinearLayoutParams.wrapContent().apply {
                gravity = Gravity.CENTER
                margins(
                    0,
                    0,
                    DpProvider.General.defaultMargin4X,
                    0
                )
            }
        )

        // A tap anywhere on the pill, icon or label, runs the navigate callback.
        setOnClickListener {
            onclickNavigateFab()
        }
    }

    /**
     * Loading cover for the bottom cards: a rounded white panel with a centred spinner, hidden by
     * default. Each card adds its own instance last and gives it a 32 dp elevation, so it draws
     * over the card's buttons while shown.
     */
    private fun createProgressView() = FrameLayout(context).apply {
        id = View.generateViewId()
        val drawableBuilder = ShapeDrawableBuilder(context)
        drawableBuilder.cornerRadii(
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X,
            DpProvider.General.defaultMargin2X
        )
        drawableBuilder.solidColor(ColorProvider.alwaysWhite)
        background = drawableBuilder.build()

        visibility = View.GONE
        elevation = 32.dp.toFloat()

        val progressBar = ProgressBar(context)
        val params = FrameLayoutParams.wrapContent()
        params.gravity = Gravity.CENTER
        addView(progressBar, params)
    }

    private fun createRetry() = FrameLayout(context).apply {
        id = View.generateViewId()
        background(ColorProvider.alwaysWhite)
        visibility = View.GONE

        val solidButton = SuperDeliveryButton.Solid(context)
        solidButton.setText(StringProvider.retry)
        solidButton.setOnClickListener {
            onclickRetry()
        }

        val params = FrameLayoutParams.matchWidth()
        params.gravity = Gravity.BOTTOM
        params.margins(
            generalPadding,
            titleMargin,
            generalPadding,
            generalPadding
        )
        addView(solidButton, params)
    }

    /**
     * Tapping the name runs the toolbar callback. One line with an end ellipsis keeps long names
     * inside the header.
     */
    private fun createUserNameText() = SuperDeliveryTextView(context).apply {
        id = View.generateViewId()
        setTypography(Typography.B14)
        textColor = ColorProvider.alwaysBlack

        setOnClickListener {
            onclickToolbar()
        }

        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Green dot paired with the working label.
     */
    private fun createWorkingDot(): View = View(context).apply {
        visibility = View.GONE
        id = View.generateViewId()
        val drawableBuilder = ShapeDrawableBuilder(context)
        drawableBuilder.shape.type = GradientDrawable.OVAL
        drawableBuilder.solidColor(ColorProvider.green)
        background = drawableBuilder.build()
    }

    /**
     * The working label uses green text to match its dot and starts hidden.
     */
    private fun createWorkingText() = SuperDeliveryTextView(context).apply {
        visibility = View.GONE
        id = View.generateViewId()
        textAlignment = TEXT_ALIGNMENT_CENTER
        setTypography(Typography.R12)
        textColor = ColorProvider.green
        text = StringProvider.working
    }

    /**
     * This method only ever turns buttons on. The location button shows once a user location
     * exists, and the route and navigate buttons show once a zone exists as well. Nothing here
     * hides them again, and a zone without a user location shows none of them.
     */
    private fun updateFabVisibility() {
        if (userCurrentLocation != null) {
            myLocationFab.visibility = View.VISIBLE

            if (currentZone != null) {
                myRoutFab.visibility = View.VISIBLE
                navigateFab.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Redraws the accuracy circle around a location. A 500 x 500 bitmap gets a blue disc that
     * fills it edge to edge, and the ground overlay stretches that bitmap to a square twice the
     * accuracy in metres, so the disc radius equals the accuracy. With accuracy 20 the overlay is
     * 40 m wide and the circle reaches 20 m from the rider. Any exception is caught, and the call
     * ends without an overlay.
     */
    private fun updateLocationAccuracy(
        task: Location
    ) {
        try {
            // Without a map nothing is removed or drawn. onMapReady's replay of
            // updateCurrentLocation reaches this method again once the map exists.
            googleMap?.also { googleMap ->
                userLocationRadiusMarker?.remove()

                val position = LatLng(task.latitude, task.longitude)

                val accuracy: Float = task.accuracy
                val width = 500
                val height = 500

                // ARGB_8888 keeps an alpha channel, so the corners outside the disc stay
                // transparent on the map.
                val bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bitmap)

                val paint = Paint()
                // The colour provider resolves to an actual colour int only through the context.
                paint.color = ColorProvider.blue.value(context)

                // A radius of half the width makes the disc touch all four bitmap edges, which the
                // metre sizing below relies on.
                val radius = bitmap.width / 2f

                val centerX = bitmap.width / 2f
                val centerY = bitmap.height / 2f

                canvas.drawCircle(centerX, centerY, radius, paint)

                val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

                val circleOptions = GroundOverlayOptions()
                circleOptions.image(descriptor)
                // The width and height here are in metres on the map, not pixels, so the circle
                // grows and shrinks with the zoom.
                circleOptions.position(
                    position,
                    accuracy * 2,
                    accuracy * 2
                )
                // Half transparency keeps the map visible under the circle.
                circleOptions.transparency(0.5f)

                // The overlay is kept so the next call can remove it.
                userLocationRadiusMarker = googleMap.addGroundOverlay(circleOptions)
            }
        } catch (e: Exception) {

        }
    }

    /* Functions ************************************************************************************************************************************************************************************/
    fun moveMapCamera(
        location: Location,
        shouldAnimate: Boolean = true
    ) {
        // Centres the camera on a location. While both the zone marker and the user marker are on
        // the map, the current zoom is kept, so a zoom the user chose survives; otherwise the zoom
        // is 18. Nothing happens before the map exists, and any exception ends the call quietly.
        try {
            googleMap?.also { googleMap ->
                val zoomLevel = if (zoneLocationMarker != null && userLocationMarker != null) {
                    // The checked RemoteException is rethrown wrapped in RuntimeRemoteException and still sits
                    // inside the outer try of this method.
                    val position: CameraPosition = try {
                        googleMap.cameraPosition
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    position.zoom
                } else {
                    // Used whenever either marker is missing, including the first centring after
                    // onMapReady.
                    myLocationDefaultZoomLevel
                }

                val latitude = location.latitude
                val longitude = location.longitude
                // This local LatLng shadows the location parameter for the rest of the block.
                val location = LatLng(latitude, longitude)
                val cameraUpdate = try {
                    CameraUpdateFactory.newLatLngZoom(location, zoomLevel)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                // shouldAnimate chooses between a smooth camera flight and an instant jump.
                // onMapReady and updateZoneLocation use the jump.
                if (shouldAnimate) {
                    googleMap.animateCamera(cameraUpdate)
                } else {
                    googleMap.moveCamera(cameraUpdate)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fits both the rider position and the zone centre on screen. The bounds are the smallest box
     * holding the two points, and the camera picks a zoom that fits the box with 180 dp of padding
     * on each side. Unlike moveMapCamera, the null check on the map happens at the camera call, so
     * the bounds are still built without a map. Any exception is caught.
     */
    fun moveMapCameraFullVisual(
        location: Location,
        zone: Zone,
        shouldAnimate: Boolean = true
    ) {
        try {
            val boundsBuilder = LatLngBounds.Builder()
            boundsBuilder.include(
                LatLng(
                    location.latitude,
                    location.longitude
                )
            )
            boundsBuilder.include(
                LatLng(
                    zone.location.latitude,
                    zone.location.longitude
                )
            )

            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                180.dp
            )

            if (shouldAnimate) {
                // Without a map, neither call runs and the built update is discarded.
                googleMap?.animateCamera(cameraUpdate)
            } else {
                googleMap?.moveCamera(cameraUpdate)
            }
        } catch (e: Exception) {

        }
    }

    /* DefaultLifecycleObserver implementations *****************************************************************************************************************************************************/
    override fun onDestroy(owner: LifecycleOwner) {
        // Removes the map fragment with state loss allowed, so the removal still goes through
        // after the state has been saved. This runs only if this view has been added as an
        // observer to a lifecycle.
        fragment.childFragmentManager.commit(true) {
            remove(mapFragment)
        }

        // The default observer implementation is still called after the removal.
        super.onDestroy(owner)
    }

    /* OnMapReadyCallback implementations ***********************************************************************************************************************************************************/
    override fun onMapReady(googleMap: GoogleMap) {
        // Turns off the map toolbar, zoom buttons, compass and built-in my-location button,
        // leaving this screen's own buttons as the map controls. A RemoteException is rethrown
        // unchecked, and since no catch surrounds these blocks it propagates out of onMapReady.
        try {
            googleMap.uiSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.uiSettings.isZoomControlsEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.uiSettings.isCompassEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.uiSettings.isMyLocationButtonEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // The map must be set before drawing, the update functions do nothing without it
        this.googleMap = googleMap

        // Replays data that arrived before the map. With a location, the rider marker and accuracy
        // circle are drawn, and the camera either frames the rider and zone or centres on the
        // rider. Without a location, only a known zone is drawn and centred.
        userCurrentLocation?.also { task ->
            updateCurrentLocation(task)

            // The zone is redrawn before framing so its marker and circle are on the map when the
            // camera moves.
            currentZone?.also { zone ->
                updateZoneLocation(zone)
                // Bounds can be applied only once the map's container has been laid out.
                mapView.doOnLayout {
                    moveMapCameraFullVisual(
                        task,
                        zone,
                        false
                    )
                }
            } ?: run {
                // With no zone known, the camera jumps to the rider at the default zoom, since the
                // zone marker is absent.
                moveMapCamera(task, false)
            }

            updateFabVisibility()
        } ?: run {
            // With neither location nor zone known, the map keeps its default camera.
            currentZone?.also { zone ->
                updateZoneLocation(zone)
                // A bare Location holding only coordinates lets moveMapCamera take the zone
                // centre. The provider string is only a label.
                val zoneLocation = Location("zone")
                zoneLocation.latitude = zone.location.latitude
                zoneLocation.longitude = zone.location.longitude
                moveMapCamera(
                    zoneLocation,
                    false
                )
            }
        }
    }

    companion object {
        // Entry points for the shared click listeners (HomeViewClickListener,
        // HomeViewActionClickListener, DispatchingClickListener): each runs the view's callback.
        @JvmStatic
        fun onMyRoutFabClick(homeView: HomeView, view: View) = homeView.onclickMyRoutFab()

        @JvmStatic
        fun onMyLocationFabClick(homeView: HomeView, view: View) = homeView.onclickMyLocationFab()

        @JvmStatic
        fun onUserNameTextClick(homeView: HomeView, view: View) = homeView.onclickToolbar()
    }

    /* Components ***********************************************************************************************************************************************************************************/
    inner class CheckOutView(context: Context) : ConstraintLayout(context) {
        /**
         * Card shown while checked in. The left half shows the elapsed-time text and the check-in
         * time, and the right half holds the check-out button that runs onclickCheckOut. Because
         * the class is inner, it reaches the outer callbacks, the shared cover factory and the
         * header name view.
         */
        private val checkInPassTimeText: SuperDeliveryTextView
        private val checkInTimeText: SuperDeliveryTextView
        private val checkOutButton: SuperDeliveryButton.Solid2
        private val horizontalGuide: View
        private val progressView: FrameLayout

        /**
         * The card starts hidden. Elevation 5 lifts it over the map with a shadow, below the 32 dp
         * cover inside it.
         */
        init {
            visibility = View.GONE
            elevation = 5f

            // Large pass-time text at the top of the left half. The time text below it is tied to
            // the card's bottom instead, so the two sit at opposite edges.
            checkInPassTimeText = createCheckInPassTimeText()
            val layoutParams = ConstraintLayoutParams.wrapContent()
            layoutParams.margins(
                0,
                DpProvider.General.defaultMargin4X,
                0,
                0
            )
            addView(
                checkInPassTimeText,
                layoutParams
            )

            // The bottom margin mirrors the top margin of the pass-time text.
            checkInTimeText = createCheckInTimeText()
            val layoutParams1 = ConstraintLayoutParams.wrapContent()
            layoutParams1.margins(
                0,
                0,
                0,
                DpProvider.General.defaultMargin4X
            )
            addView(
                checkInTimeText,
                layoutParams1
            )

            // The builder is named for check-in but sets the check-out label. A tap runs whatever
            // lambda is passed here, which is the check-out callback.
            checkOutButton = createCheckInButton(onclickCheckOut)
            val layoutParams2 = ConstraintLayoutParams.wrapContent()
            layoutParams2.margins(
                0,
                0,
                DpProvider.General.defaultMargin6X,
                0
            )
            addView(
                checkOutButton,
                layoutParams2
            )

            // Invisible 1 x 1 view tied to all four parent edges. It sits at the card's centre,
            // and its sides split the card into halves.
            horizontalGuide = createHorizontalGuide()
            addView(
                horizontalGuide,
                ConstraintLayoutParams(
                    1,
                    1
                )
            )

            // Loading cover spanning the whole card, toggled by setProgressVisibility.
            progressView = createProgressView()
            addView(
                progressView,
                ConstraintLayoutParams.matchParent()
            )

            // The left-half texts end at the guide and the button starts at it, so the button is
            // centred in the right half less its end margin.
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.connect(checkOutButton.id, ConstraintSet.START, horizontalGuide.id, ConstraintSet.END)
            constraintSet.connect(checkOutButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(checkOutButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(checkOutButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(checkInPassTimeText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(checkInPassTimeText.id, ConstraintSet.END, horizontalGuide.id, ConstraintSet.START)
            constraintSet.connect(checkInPassTimeText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(checkInTimeText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(checkInTimeText.id, ConstraintSet.END, horizontalGuide.id, ConstraintSet.END)
            constraintSet.connect(checkInTimeText.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(progressView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(progressView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(progressView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(progressView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.applyTo(this)
        }

        /**
         * Bold 30-size text for the elapsed time. It stays empty until setCheckInPassTimeText is
         * called.
         */
        private fun createCheckInPassTimeText() = SuperDeliveryTextView(context).apply {
            id = View.generateViewId()
            textAlignment = TEXT_ALIGNMENT_CENTER
            setTypography(Typography.B30)
            textColor = ColorProvider.title
        }

        /**
         * Smaller gray text for the line that setCheckInTime fills.
         */
        private fun createCheckInTimeText() = SuperDeliveryTextView(context).apply {
            id = View.generateViewId()
            textAlignment = TEXT_ALIGNMENT_CENTER
            gravity = 17
            setTypography(Typography.R14)
            textColor = ColorProvider.gray1
        }

        /**
         * The parameter name does not limit what the button runs; it calls exactly the lambda it
         * was given.
         */
        private fun createCheckInButton(onclickCheckIn: () -> Unit) = SuperDeliveryButton.Solid2(context).apply {
            id = View.generateViewId()
            setText(StringProvider.checkOut)

            setCClickListener {
                onclickCheckIn()
            }
        }

        /**
         * An empty view whose only job is to act as the centre anchor for the constraints.
         */
        private fun createHorizontalGuide(): View = View(context).apply {
            id = View.generateViewId()
        }

        /**
         * Writes the outer header name, not a field of this card. setUserData calls it with the
         * same full name it also sets directly.
         */
        fun setUserName(
            userName: String
        ) {
            userNameText.text = userName
        }

        /**
         * Shows or hides only this card's cover. setupRiderStatusState drives all three cards
         * together.
         */
        fun setProgressVisibility(
            isVisible: Boolean
        ) {
            if (isVisible) {
                progressView.visibility = View.VISIBLE
            } else {
                progressView.visibility = View.GONE
            }
        }

        /**
         * The time is appended to the checked-in string with no separator, so with a time of 08:30
         * the text is that string followed directly by 08:30. Any spacing has to come from the
         * string or the time value.
         */
        @SuppressLint("SetTextI18n")
        fun setCheckInTime(
            time: String
        ) {
            checkInTimeText.text = "${StringProvider.checkedInAt}$time"
        }

        /**
         * Sets the large text exactly as given.
         */
        fun setCheckInPassTimeText(
            checkInTime: String
        ) {
            checkInPassTimeText.text = checkInTime
        }
    }

    /**
     * Card shown when the rider is not checked in. Unlike the other cards it takes no context
     * argument and uses the outer view's context. Only the Available button and the cover are
     * fields; the check-in button and the guide are locals because nothing touches them after
     * setup.
     */
    inner class CheckInView : ConstraintLayout(context) {
        private val checkInButton: SuperDeliveryButton.Solid
        private val progressView: FrameLayout

        init {
            visibility = View.GONE
            elevation = 5f

            // The field named checkInButton holds the Available button, which runs
            // onclickAvailable. The separate check-in button below runs onclickCheckIn.
            checkInButton = createAvailable(onclickAvailable)
            val layoutParams = ConstraintLayoutParams.wrapContent()
            layoutParams.margins(
                DpProvider.General.defaultMargin6X,
                0,
                DpProvider.General.defaultMargin6X,
                0
            )
            addView(
                checkInButton,
                layoutParams
            )

            // The check-in button takes the card's left half and Available the right half, split
            // by the 1 x 1 guide at the centre, as in the other two cards.
            val checkInActionButton = createCheckInButton(onclickCheckIn)
            addView(
                checkInActionButton,
                ConstraintLayoutParams.wrapContent().margins(DpProvider.General.defaultMargin6X, 0, DpProvider.General.defaultMargin6X, 0)
            )
            val horizontalGuide = createHorizontalGuide()
            addView(horizontalGuide, ConstraintLayoutParams(1, 1))

            // The cover is added after both buttons, so it draws over them while loading.
            progressView = createProgressView()
            addView(
                progressView,
                ConstraintLayoutParams.matchParent()
            )

            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.connect(checkInActionButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(checkInActionButton.id, ConstraintSet.END, horizontalGuide.id, ConstraintSet.START)
            constraintSet.connect(checkInActionButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(checkInActionButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(checkInButton.id, ConstraintSet.START, horizontalGuide.id, ConstraintSet.END)
            constraintSet.connect(checkInButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(checkInButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(checkInButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(progressView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(progressView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(progressView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(progressView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.applyTo(this)
        }

        /**
         * Despite its parameter name, this builds the Available button and runs whatever callback
         * it receives.
         */
        private fun createAvailable(onclickCheckIn: () -> Unit) = SuperDeliveryButton.Solid(context).apply {
            id = View.generateViewId()
            setText(StringProvider.available)

            setCClickListener {
                onclickCheckIn()
            }
        }

        /**
         * Builds the check-in button in the same solid style as the Available button.
         */
        private fun createCheckInButton(onclickCheckIn: () -> Unit) = SuperDeliveryButton.Solid(context).apply {
            id = View.generateViewId()
            setText(StringProvider.checkIn)

            setCClickListener {
                onclickCheckIn()
            }
        }

        /**
         * The centre anchor splitting the card, as in the checked-in card.
         */
        private fun createHorizontalGuide(): View = View(context).apply {
            id = View.generateViewId()
        }

        /**
         * Like the checked-in card, this writes the outer header name.
         */
        fun setUserName(
            userName: String
        ) {
            userNameText.text = userName
        }

        /**
         * Toggles only this card's cover.
         */
        fun setProgressVisibility(
            isVisible: Boolean
        ) {
            if (isVisible) {
                progressView.visibility = View.VISIBLE
            } else {
                progressView.visibility = View.GONE
            }
        }
    }

    /**
     * Card shown while the rider is available. It is laid out like the checked-in card, with the
     * elapsed text and the available-from time on the left and an Unavailable button on the right
     * that runs onclickUnavailable.
     */
    inner class AvailableView(context: Context) : ConstraintLayout(context) {
        private val checkInPassTimeText: SuperDeliveryTextView
        private val checkInTimeText: SuperDeliveryTextView
        private val checkOutButton: SuperDeliveryButton.Solid2
        private val horizontalGuide: View
        private val progressView: FrameLayout

        init {
            visibility = View.GONE
            elevation = 5f

            // The pass-time text is filled by setAvailablePassTimeText, not by a method named like
            // the checked-in card's.
            checkInPassTimeText = createCheckInPassTimeText()
            val layoutParams = ConstraintLayoutParams.wrapContent()
            layoutParams.margins(
                0,
                DpProvider.General.defaultMargin4X,
                0,
                0
            )
            addView(
                checkInPassTimeText,
                layoutParams
            )

            checkInTimeText = createCheckInTimeText()
            val layoutParams1 = ConstraintLayoutParams.wrapContent()
            layoutParams1.margins(
                0,
                0,
                0,
                DpProvider.General.defaultMargin4X
            )
            addView(
                checkInTimeText,
                layoutParams1
            )

            // The field is named checkOutButton but holds the Unavailable button.
            checkOutButton = createCheckInButton(onclickUnavailable)
            val layoutParams2 = ConstraintLayoutParams.wrapContent()
            layoutParams2.margins(
                0,
                0,
                DpProvider.General.defaultMargin6X,
                0
            )
            addView(
                checkOutButton,
                layoutParams2
            )

            // The same centre anchor splits this card into its two halves.
            horizontalGuide = createHorizontalGuide()
            addView(
                horizontalGuide,
                ConstraintLayoutParams(
                    1,
                    1
                )
            )

            progressView = createProgressView()
            addView(
                progressView,
                ConstraintLayoutParams.matchParent()
            )

            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.connect(checkOutButton.id, ConstraintSet.START, horizontalGuide.id, ConstraintSet.END)
            constraintSet.connect(checkOutButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(checkOutButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(checkOutButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(horizontalGuide.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(checkInPassTimeText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(checkInPassTimeText.id, ConstraintSet.END, horizontalGuide.id, ConstraintSet.START)
            constraintSet.connect(checkInPassTimeText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(checkInTimeText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(checkInTimeText.id, ConstraintSet.END, horizontalGuide.id, ConstraintSet.END)
            constraintSet.connect(checkInTimeText.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(progressView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(progressView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(progressView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(progressView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.applyTo(this)
        }

        private fun createCheckInPassTimeText() = SuperDeliveryTextView(context).apply {
            id = View.generateViewId()
            textAlignment = TEXT_ALIGNMENT_CENTER
            setTypography(Typography.B30)
            textColor = ColorProvider.title
        }

        private fun createCheckInTimeText() = SuperDeliveryTextView(context).apply {
            id = View.generateViewId()
            textAlignment = TEXT_ALIGNMENT_CENTER
            gravity = 17
            setTypography(Typography.R14)
            textColor = ColorProvider.gray1
        }

        /**
         * Sets the unavailable label and runs whichever callback it receives.
         */
        private fun createCheckInButton(onclickCheckIn: () -> Unit) = SuperDeliveryButton.Solid2(context).apply {
            id = View.generateViewId()
            setText(StringProvider.unavailable)

            setCClickListener {
                onclickCheckIn()
            }
        }

        private fun createHorizontalGuide(): View = View(context).apply {
            id = View.generateViewId()
        }

        /**
         * Writes the outer header name. setUserData does not call this one; it calls the other two
         * cards and the outer setter.
         */
        fun setUserName(
            userName: String
        ) {
            userNameText.text = userName
        }

        /**
         * Toggles only this card's cover.
         */
        fun setProgressVisibility(
            isVisible: Boolean
        ) {
            if (isVisible) {
                progressView.visibility = View.VISIBLE
            } else {
                progressView.visibility = View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        fun setCheckInTime(
            time: String
        ) {
            // Uses the same joining as the checked-in card, but with the available-from string in
            // front.
            checkInTimeText.text = "${StringProvider.availableFrom}$time"
        }

        /**
         * Sets the large text as given. The outer setCheckInPassTimeText is its only caller in
         * this class.
         */
        fun setAvailablePassTimeText(
            checkInTime: String
        ) {
            checkInPassTimeText.text = checkInTime
        }
    }

    /**
     * Full-screen white cover with a centred spinner, used by the outer view instead of the
     * card-sized panel from createProgressView. Its visibility changes only through
     * setProgressState.
     */
    inner class ProgressView(context: Context) : FrameLayout(context) {
        private val progressView: ProgressBar

        init {
            elevation = 32.dp.toFloat()
            background(ColorProvider.alwaysWhite)

            // The spinner wraps its own size and is centred by the FrameLayout gravity.
            progressView = ProgressBar(context)
            val layoutParams = FrameLayoutParams.wrapContent()
            layoutParams.gravity = Gravity.CENTER
            addView(
                progressView,
                layoutParams
            )
        }
    }

    /* Setters **************************************************************************************************************************************************************************************/
    private fun setImageProfile(
        url: String
    ) {
        // Loads the URL into the avatar through the app's image loader.
        ImageLoaderUtils.with(context).load(url).into(circularImageView)
    }

    /**
     * Private counterpart of the cards' setUserName. All of them write the same header text view.
     */
    private fun setUserName(
        userName: String
    ) {
        userNameText.text = userName
    }

    /**
     * Shows or hides the full-screen cover, which stays visible from construction until the first
     * call with false.
     */
    fun setProgressState(
        shouldVisible: Boolean
    ) {
        progressView.visibility = if (shouldVisible) View.VISIBLE else View.GONE
    }

    /**
     * Loading shows every card's cover, and any other state hides them. This also applies to cards
     * that are currently hidden, so a later status switch reveals a card whose cover already
     * matches the loading state.
     */
    fun setupRiderStatusState(
        riderStatusState: RiderStatusState
    ) {
        val isLoading = riderStatusState == RiderStatusState.Loading

        checkInView.setProgressVisibility(isLoading)
        availableView.setProgressVisibility(isLoading)
        checkOutView.setProgressVisibility(isLoading)
    }

    /**
     * A null rider changes nothing. Otherwise the name becomes the first name, a space and the
     * last name, and the avatar URL takes priority. Without one, the stored profile path from
     * ExtraProvider is loaded, and if that is null too the avatar keeps whatever it showed before.
     */
    fun setUserData(
        rider: Rider?
    ) {
        if (rider != null) {
            checkInView.setUserName("${rider.firstName} ${rider.lastName}")
            checkOutView.setUserName("${rider.firstName} ${rider.lastName}")
            setUserName("${rider.firstName} ${rider.lastName}")

            if (rider.avatar == null) {
                val profilePath = ExtraProvider.profile(context)
                if (profilePath != null) {
                    ImageLoaderUtils.with(context).load(profilePath)
                        .into(circularImageView)
                }
            } else {
                setImageProfile(rider.avatar)
            }
        }
    }

    /**
     * Each handled status sets all seven views, so the last call fully decides the visible card
     * and label. Five statuses (None, Unavailable, ManualCheckout and the two systematic ones)
     * show the check-in card with the gray idle label. CheckIn shows the checked-in card and
     * Available shows the available card, both with the green working label. Busy and Undifinded
     * hide all seven, and any other status leaves every view as it was.
     */
    fun setRiderStatus(riderStatus: RiderStatus) {
        when (riderStatus) {
            RiderStatus.None -> {
                availableView.visibility = View.GONE
                checkInView.visibility = View.VISIBLE
                checkOutView.visibility = View.GONE
                workingDot.visibility = View.GONE
                workingText.visibility = View.GONE
                idleDot.visibility = View.VISIBLE
                idleText.visibility = View.VISIBLE
            }

            // Checked in: the checked-in card offers check-out, and the header shows working.
            RiderStatus.CheckIn -> {
                availableView.visibility = View.GONE
                checkInView.visibility = View.GONE
                checkOutView.visibility = View.VISIBLE
                workingDot.visibility = View.VISIBLE
                workingText.visibility = View.VISIBLE
                idleDot.visibility = View.GONE
                idleText.visibility = View.GONE
            }

            // Available also counts as working in the header, but swaps in the card with the
            // Unavailable button.
            RiderStatus.Available -> {
                availableView.visibility = View.VISIBLE
                checkInView.visibility = View.GONE
                checkOutView.visibility = View.GONE
                workingDot.visibility = View.VISIBLE
                workingText.visibility = View.VISIBLE
                idleDot.visibility = View.GONE
                idleText.visibility = View.GONE
            }

            RiderStatus.Unavailable -> {
                availableView.visibility = View.GONE
                checkInView.visibility = View.VISIBLE
                checkOutView.visibility = View.GONE
                workingDot.visibility = View.GONE
                workingText.visibility = View.GONE
                idleDot.visibility = View.VISIBLE
                idleText.visibility = View.VISIBLE
            }

            // No card and no label, so the map is shown with only the header avatar and name.
            RiderStatus.Busy -> {
                availableView.visibility = View.GONE
                checkInView.visibility = View.GONE
                checkOutView.visibility = View.GONE
                workingDot.visibility = View.GONE
                workingText.visibility = View.GONE
                idleDot.visibility = View.GONE
                idleText.visibility = View.GONE
            }

            RiderStatus.Undifinded -> {
                availableView.visibility = View.GONE
                checkInView.visibility = View.GONE
                checkOutView.visibility = View.GONE
                workingDot.visibility = View.GONE
                workingText.visibility = View.GONE
                idleDot.visibility = View.GONE
                idleText.visibility = View.GONE
            }

            RiderStatus.SystematicTooLateExit -> {
                availableView.visibility = View.GONE
                checkInView.visibility = View.VISIBLE
                checkOutView.visibility = View.GONE
                workingDot.visibility = View.GONE
                workingText.visibility = View.GONE
                idleDot.visibility = View.VISIBLE
                idleText.visibility = View.VISIBLE
            }

            RiderStatus.ManualCheckout -> {
                availableView.visibility = View.GONE
                checkInView.visibility = View.VISIBLE
                checkOutView.visibility = View.GONE
                workingDot.visibility = View.GONE
                workingText.visibility = View.GONE
                idleDot.visibility = View.VISIBLE
                idleText.visibility = View.VISIBLE
            }

            RiderStatus.SystematicTooLateCheckIn -> {
                availableView.visibility = View.GONE
                checkInView.visibility = View.VISIBLE
                checkOutView.visibility = View.GONE
                workingDot.visibility = View.GONE
                workingText.visibility = View.GONE
                idleDot.visibility = View.VISIBLE
                idleText.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Both availableView and checkOutView receive this text in their pass-time fields.
     */
    fun setCheckInPassTimeText(checkInPassTimeText: String) {
        availableView.setAvailablePassTimeText(checkInPassTimeText)
        checkOutView.setCheckInPassTimeText(checkInPassTimeText)
    }

    /**
     * Routed to availableView and checkOutView; each card applies its own prefix, "available
     * from" or "checked in at".
     */
    fun setCheckInTime(time: String) {
        availableView.setCheckInTime(time)
        checkOutView.setCheckInTime(time)
    }

    /**
     * Stores the location first, so a map that arrives later can redraw it, then updates the
     * buttons and the accuracy circle. With a map, the old rider marker is removed and, if
     * ExtraProvider has a rider marker image, a new one is drawn scaled to a square of the margin
     * size. Without that image the rider has no marker. Any exception ends the call quietly, after
     * the field is already set.
     */
    fun updateCurrentLocation(
        location: Location
    ) {
        try {
            userCurrentLocation = location

            updateFabVisibility()
            updateLocationAccuracy(location)

            googleMap?.also { googleMap ->
                userLocationMarker?.remove()

                // The marker image is reloaded and rescaled on every location update.
                ExtraProvider.riderMarker(context)?.also { profilePath ->
                    val markerOptions = MarkerOptions()
                    markerOptions.position(LatLng(location.latitude, location.longitude))
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                        Bitmap.createScaledBitmap(
                            ImageLoader.load(profilePath),
                            DpProvider.General.defaultMargin4X,
                            DpProvider.General.defaultMargin4X,
                            false
                        )
                    ))
                    // The half anchor centres the icon on the rider's point rather than placing
                    // its bottom edge there.
                    markerOptions.anchor(0.5f, 0.5f)
                    // The marker is kept so the next update and moveMapCamera can see it.
                    userLocationMarker = googleMap.addMarker(markerOptions)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Stores the zone and updates the buttons. With a map, it redraws the zone marker, scaled to
     * twice the icon size and titled with the zone name, and then the red radius circle. The
     * camera jumps to the zone centre only when no user location is known; otherwise the camera is
     * left as it is. Any exception ends the call quietly.
     */
    fun updateZoneLocation(
        zone: Zone
    ) {
        try {
            currentZone = zone

            updateFabVisibility()

            googleMap?.also { googleMap ->
                val latLng = LatLng(zone.location.latitude, zone.location.longitude)

                // zone Marker
                zoneLocationMarker?.remove()
                // Without a zone marker image, the old marker stays removed and nothing replaces
                // it.
                ExtraProvider.zoneMarker(context)?.also { profilePath ->
                    val markerOptions = MarkerOptions()
                    markerOptions.position(latLng)
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                        Bitmap.createScaledBitmap(
                            ImageLoader.load(profilePath),
                            DpProvider.General.defaultIconSize * 2,
                            DpProvider.General.defaultIconSize * 2,
                            false
                        )
                    ))
                    markerOptions.anchor(0.5f, 0.5f)
                    // The title is what the map shows when the marker is tapped.
                    markerOptions.title(zone.name)
                    zoneLocationMarker = googleMap.addMarker(markerOptions)
                }

                // zone circle
                val shiftRadiusSize = zone.validRadius
                // Uses the same disc-in-bitmap technique as the accuracy circle. The disc fills
                // the 500 x 500 bitmap and the overlay is stretched to twice the valid radius, so
                // a valid radius of 150 gives a 300 m square whose circle reaches 150 m from the
                // zone centre.
                val bitmap1 = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
                val canvas1 = Canvas(bitmap1)
                val paint1 = Paint()
                val color = ColorProvider.red
                paint1.color = color.value(context)
                val canvasSize1 = bitmap1.width / 2f
                val pointY1 = bitmap1.width / 2f
                val pointX1 = bitmap1.width / 2f
                canvas1.drawCircle(pointX1, pointY1, canvasSize1, paint1)

                val descriptor1 = BitmapDescriptorFactory.fromBitmap(bitmap1)

                // The old circle is removed only now, after the new bitmap is ready.
                zoneRadiusMarker?.remove()
                val shiftRadius = GroundOverlayOptions()
                shiftRadius.image(descriptor1)
                shiftRadius.position(
                    latLng,
                    (shiftRadiusSize * 2).toFloat(),
                    (shiftRadiusSize * 2).toFloat()
                )
                // Half transparency keeps the map visible under the circle.
                shiftRadius.transparency(0.5f)
                zoneRadiusMarker = googleMap.addGroundOverlay(shiftRadius)

                // Once a user location exists, framing is left to onMapReady or the caller, so a
                // zone change does not pull the camera away from the rider.
                if (userCurrentLocation == null) {
                    val zoneLocation = Location("zone")
                    zoneLocation.latitude = zone.location.latitude
                    zoneLocation.longitude = zone.location.longitude
                    moveMapCamera(
                        zoneLocation,
                        false
                    )
                }
            }
        } catch (e: Exception) {

        }
    }
}
