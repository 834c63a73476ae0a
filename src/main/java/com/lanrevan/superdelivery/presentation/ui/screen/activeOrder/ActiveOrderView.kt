/*
 * Builds the active-order screen: a Google map in a child SupportMapFragment, with a toolbar on
 * top, a cash alert card below it, and a bottom stack of three floating buttons over an order
 * detail card. Callers fill the card through setupData and updateOrderStatus; once an order is
 * PickedUp, these also draw the customer marker from a cached customer location.
 * moveMapCameraFullVisual stores the user location and zone, fits the camera around every known
 * point, then redraws the user, accuracy, zone and customer overlays. Map work is skipped while
 * mapInstance is null, and onMapReady replays the last stored request. FAB visibility depends on
 * state that the outer view and DetailView share.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.location.Location
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.lanrevan.superdelivery.R
import com.lanrevan.superdelivery.core.entity.Address
import com.lanrevan.superdelivery.core.entity.LocationData
import com.lanrevan.superdelivery.core.entity.OrderStatus
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.core.entity.OrderType
import com.lanrevan.superdelivery.core.entity.PaymentType
import com.lanrevan.superdelivery.core.entity.VehicleType
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.ExtraProvider.INSTANCE as ExtraProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.extension.setCClickListener
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography

import density.dp
import drawable.DrawableBuilder
import layoutparams.ConstraintParams as ConstraintLayoutParamsF
import layoutparams.FrameLayoutParams as LayoutParamsF
import layoutparams.LinearLayoutParams as LinearLayoutParamsF
import layoutparams.margin
import background.ViewBackground.background
import textcolor.TextColorBinder.bind as setTextColor

/**
 * The constructor takes a Fragment and callbacks instead of (Context, AttributeSet), so this view
 * can only be built in code and the lint check for standard view constructors is suppressed. The
 * fragment supplies the Context and the childFragmentManager that hosts the map.
 */
@SuppressLint("ViewConstructor")
class ActiveOrderView(
    private val fragment: Fragment,
    private val onclickMyLocationFab: () -> Unit,
    private val onclickMyRoutFab: () -> Unit,
    private val onclickNavigateFab: () -> Unit,
    private val onclickCallCustomer: () -> Unit,
    private val onclickRetry: () -> Unit,
    onclickBack: () -> Unit,
    onClickDoneButton: () -> Unit,
    onClickPickUpButton: () -> Unit
) : FrameLayout(fragment.requireContext()), OnMapReadyCallback, DefaultLifecycleObserver {
    /**
     * Side length in pixels of the square bitmaps that filled circles are drawn on; 500 gives a
     * circle of radius 250 px centred at (250, 250). The accuracy overlay stretches this image to
     * a size in metres, so the value sets only the image resolution, not the on-map size.
     */
    private val diameter = 500
    /**
     * Customer location from the last OrderSummary seen by DetailView.setupData. It is held back
     * and drawn only when the status is PickedUp, either during setupData or on a later
     * updateOrderStatus(PickedUp).
     */
    private var customerLocationCache: LocationData? = null
    /**
     * Last user location passed to moveMapCameraFullVisual, kept so onMapReady can replay the
     * camera fit; a later call with null clears it even though userLocation keeps the previous
     * fix.
     */
    private var currentUserLocation: Location? = null
    /**
     * Zone from the last moveMapCameraFullVisual or updateZoneLocation call; updateFabVisibility
     * needs it non-null before a location update may show the navigate FAB.
     */
    private var currentOrderZone: Address? = null
    /**
     * Customer point currently drawn, set only by updateCustomerLocation; while non-null, every
     * moveMapCameraFullVisual includes it in the camera bounds and redraws its marker.
     */
    private var customerLocation: LocationData? = null

    //views
    private var mapFragmentDetail = SupportMapFragment()
    /**
     * Created in a field initializer so the container and its fixed id exist before init runs the
     * fragment transaction that targets it.
     */
    private val mapViewDetail = createMapView()
    /**
     * Stays GONE until DetailView.setupData sees a Cash payment and calls setPrice.
     */
    private val cashalertView: CashAlertView
    private val myLocationFabDetail: IconView
    private val myRoutFabDetail: IconView
    /**
     * Unlike the two IconView FABs, this is a LinearLayout holding an icon and a label; DetailView
     * writes its visibility directly by order status, besides updateFabVisibility.
     */
    private val navigateFab: LinearLayout
    private val toolbar: Toolbar
    private val detailViewDetail: DetailView

    /**
     * Null until onMapReady; every map operation goes through ?. or let, so calls made before the
     * map is ready only update the stored state.
     */
    private var mapInstance: GoogleMap? = null
    /**
     * Written by DetailView.updateOrderStatus and cleared by DetailView.setupData when the
     * customer address is blank; updateFabVisibility reads it to decide whether a location or zone
     * update may show the navigate FAB.
     */
    private var isNavigateFabMustVisible = false
    /**
     * Handles to the map objects currently drawn; each update removes the previous object before
     * adding its replacement, so at most one of each kind stays on the map.
     */
    private var userMarker: Marker? = null
    private var customerMarker: Marker? = null
    private var userRadiusMarker: GroundOverlay? = null
    /**
     * Assigned only from a non-null Location in updateCurrentLocation and never cleared, so the
     * hidden-FAB branch of updateFabVisibility applies only until the first location arrives.
     */
    private var userLocation: Location? = null
    private var zoneMarker: Marker? = null

    init {
        // A FrameLayout draws its children in the order they are added, so the map container goes
        // first and sits beneath the cards, FABs and toolbar added after it.
        addView(mapViewDetail, LayoutParamsF.fillParent())
        // The map fragment is attached into mapViewDetail by that view's id. commit schedules the
        // transaction rather than running it at once, and the GoogleMap arrives later through
        // onMapReady after getMapAsync at the end of init.
        fragment.childFragmentManager.commit {
            add(mapViewDetail.id, mapFragmentDetail)
        }

        cashalertView = CashAlertView(context)
        addView(
            cashalertView,
            LinearLayoutParamsF.fillWidth().apply {
                // A 72dp top margin is the 56dp toolbar height plus a 16dp gap, so the alert sits
                // just under the toolbar.
                margin(
                    start = 16.dp,
                    top = 72.dp,
                    end = 16.dp,
                    bottom = 0
                )
            }
        )

        // Vertical stack pinned to the bottom of the screen, with the FAB row above the detail
        // card, so the FABs move up as the card grows.
        val bottomLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        // The three FABs share one FrameLayout row and are placed by gravity and margins, not
        // relative to each other.
        val fabContainer = FrameLayout(bottomLayout.context)

        myLocationFabDetail = createMyLocationFab()
        fabContainer.addView(
            myLocationFabDetail,
            LayoutParamsF(45.dp, 45.dp).apply {
                gravity = Gravity.END or Gravity.BOTTOM
                margin(start = 0, top = 0, end = 16.dp, bottom = DpProvider.General.defaultMargin)
            }
        )
        myRoutFabDetail = createMyRoutFab()
        fabContainer.addView(
            myRoutFabDetail,
            LayoutParamsF(45.dp, 45.dp).apply {
                gravity = Gravity.START or Gravity.BOTTOM
                margin(start = 16.dp, top = 0, end = 0, bottom = DpProvider.General.defaultMargin)
            }
        )
        navigateFab = createNavigateFab()
        fabContainer.addView(
            navigateFab,
            LayoutParamsF(45.dp, 45.dp).apply {
                gravity = Gravity.START or Gravity.BOTTOM
                // Start margin 69dp = 16dp route FAB margin + 45dp route FAB width + 8dp gap,
                // which puts the navigate FAB just to the right of the route FAB.
                margin(start = 69.dp, top = 0, end = 0, bottom = DpProvider.General.defaultMargin)
            }
        )
        bottomLayout.addView(fabContainer, LinearLayoutParamsF.fillWidth())

        // onClickDoneButton is passed as createDetailView's onClickAcceptButton parameter and ends
        // up on the Done button.
        detailViewDetail =
            createDetailView(onClickDoneButton, onClickPickUpButton, onclickCallCustomer)
        bottomLayout.addView(
            detailViewDetail,
            LinearLayoutParamsF(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                margin(allMargin = 16.dp)
            }
        )

        addView(
            bottomLayout,
            LayoutParamsF.fillWidth().apply { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }
        )

        // Added last so it is drawn above the map and the cash alert.
        toolbar = createToolbar(onclickBack)
        addView(toolbar, LayoutParamsF(ViewGroup.LayoutParams.MATCH_PARENT, 56.dp))
        // Requested once every child view exists; the callback runs later, after the fragment
        // transaction has run and the map has initialised.
        mapFragmentDetail.getMapAsync(this)
    }

    private fun createDetailView(
        onClickAcceptButton: () -> Unit,
        onClickPickUpButton: () -> Unit,
        onclickCallCustomer: () -> Unit
    ): DetailView = DetailView(
        context,
        onClickAcceptButton,
        onClickPickUpButton,
        onclickCallCustomer
    ).apply {
        id = generateViewId()
    }

    private fun createMapView(): FrameLayout = FrameLayout(context).apply {
        // Uses the fixed resource id R.id.map_id instead of a generated one, because the fragment
        // transaction in init looks up the container by this id.
        id = R.id.map_id
    }

    /**
     * Starts GONE; updateFabVisibility shows it once a user location exists.
     */
    private fun createMyLocationFab(): IconView = IconView(context).apply {
        id = generateViewId()
        visibility = View.GONE
        background = DrawableBuilder(context)
            .width(size = 1)
            .color(backgroundColor = ColorProvider.alwaysWhite)
            .build()
        setIcon("Current-Location")
        setPadding(DpProvider.General.halfPadding)
        setOnClickListener {
            onclickMyLocationFab()
        }
    }

    /**
     * Built like the location FAB but with the route icon and callback; updateFabVisibility shows
     * and hides the two together.
     */
    private fun createMyRoutFab(): IconView = IconView(context).apply {
        id = generateViewId()
        visibility = View.GONE
        background = DrawableBuilder(context)
            .width(size = 1)
            .color(backgroundColor = ColorProvider.alwaysWhite)
            .build()
        setIcon("Route")
        setPadding(DpProvider.General.halfPadding)
        setOnClickListener {
            onclickMyRoutFab()
        }
    }

    /**
     * A horizontal LinearLayout with a 45dp icon followed by a centred label. It starts GONE and
     * is shown either by DetailView.updateOrderStatus or by updateFabVisibility when
     * isNavigateFabMustVisible is set.
     */
    private fun createNavigateFab(): LinearLayout = LinearLayout(context).apply {
        id = generateViewId()
        visibility = View.GONE
        background = DrawableBuilder(context)
            .radius(radius = DpProvider.General.Button.radius)
            .shadow(x = 0, y = 0)
            .shadowColor(color = ColorProvider.alwaysWhite)
            .stroke(color = ColorProvider.alwaysWhite)
            .build()
        addView(
            IconView(context).apply {
                setIcon("Navigate")
                setPadding(DpProvider.General.halfPadding)
            },
            LinearLayoutParamsF(45.dp, 45.dp).apply {
                gravity = Gravity.CENTER
            }
        )
        addView(
            SuperDeliveryTextView(context).apply {
                id = generateViewId()
                textAlignment = TEXT_ALIGNMENT_CENTER
                setTypography(Typography.R12)
                setTextColor(ColorProvider.title)
                setText(StringProvider.navigate)
            },
            LinearLayoutParamsF.fillWidth().apply {
                gravity = Gravity.CENTER
                margin(start = 0, top = 0, end = DpProvider.General.defaultMargin4X, bottom = 0)
            }
        )
        setOnClickListener {
            onclickNavigateFab()
        }
    }

    private fun createToolbar(onclickBack: () -> Unit): Toolbar =
        Toolbar(context, onclickBack).apply {
            id = generateViewId()
        }

    /**
     * Records the user location, refreshes FAB visibility and the accuracy circle, then replaces
     * the rider marker. updateLocationAccuracy runs before the map check because it does its own
     * check on mapInstance. Any exception, for example from decoding or scaling the marker image,
     * is caught and dropped, so the method returns normally.
     */
    private fun updateCurrentLocation(location: Location) {
        try {
            userLocation = location
            updateFabVisibility()
            updateLocationAccuracy(location)
            mapInstance?.let { googleMap ->
                userMarker?.remove()

                // let is inline, so this return leaves updateCurrentLocation entirely. The old
                // marker has already been removed by then, so when no rider marker file is
                // available the map shows no user marker.
                val path = ExtraProvider.riderMarker(context) ?: return
                val marker = MarkerOptions().apply {
                    position(LatLng(location.latitude, location.longitude))
                    // The file is decoded at full size and then scaled to a square of
                    // DpProvider.General.defaultMargin4X pixels per side, with filtering off.
                    val originBitmap = BitmapFactory.decodeFile(path.absolutePath)
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        originBitmap,
                        DpProvider.General.defaultMargin4X,
                        DpProvider.General.defaultMargin4X,
                        false
                    )
                    icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
                    // Anchor (0.5, 0.5) centres the icon on the coordinate instead of the default
                    // bottom-centre anchor.
                    anchor(0.5f, 0.5f)
                }
                userMarker = googleMap.addMarker(marker)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the customer point, refreshes FAB visibility and replaces the customer marker, scaled
     * to twice DpProvider.General.defaultIconSize pixels per side. Unlike updateCurrentLocation, a
     * missing marker file skips only the marker and the method carries on. Exceptions are caught
     * and dropped.
     */
    private fun updateCustomerLocation(location: LocationData) {
        try {
            customerLocation = location
            updateFabVisibility()
            mapInstance?.let { googleMap ->
                val latLng = LatLng(location.latitude, location.longitude)
                customerMarker?.remove()

                val path = ExtraProvider.customerMarker(context)
                if (path != null) {
                    val marker = MarkerOptions().apply {
                        position(latLng)
                        val originBitmap = BitmapFactory.decodeFile(path.absolutePath)
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            originBitmap,
                            DpProvider.General.defaultIconSize * 2,
                            DpProvider.General.defaultIconSize * 2,
                            false
                        )
                        icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
                        anchor(0.5f, 0.5f)
                    }
                    customerMarker = googleMap.addMarker(marker)
                }

                val drawBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(drawBitmap)
                val paint = Paint()

                paint.color = ColorProvider.red.value(context)
                canvas.drawCircle(
                    diameter / 2f,
                    diameter / 2f,
                    diameter / 2.toFloat(),
                    paint
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the location and route FABs once a user location exists. The navigate FAB also needs a
     * zone and isNavigateFabMustVisible, and this method only ever makes it VISIBLE, so hiding it
     * is left to DetailView. Example: userLocation set and zone null gives visible location and
     * route FABs and leaves the navigate FAB as it was.
     */
    private fun updateFabVisibility() {
        if (userLocation != null) {
            myLocationFabDetail.visibility = View.VISIBLE
            myRoutFabDetail.visibility = View.VISIBLE
            if (currentOrderZone != null) {
                if (isNavigateFabMustVisible)
                    navigateFab.visibility = View.VISIBLE
                myRoutFabDetail.visibility = View.VISIBLE
            }
        } else {
            myLocationFabDetail.visibility = View.GONE
            myRoutFabDetail.visibility = View.GONE
        }
    }

    /**
     * Draws the accuracy circle as a ground overlay: a filled diameter-by-diameter bitmap
     * stretched to a square 2 × accuracy metres wide, at half transparency, after the previous
     * overlay is removed. Example: an accuracy of 15 m gives a 30 m by 30 m overlay centred on the
     * fix, so the circle's radius on the ground equals the reported accuracy.
     */
    private fun updateLocationAccuracy(data: Location) {
        try {
            mapInstance?.let { googleMap ->
                userRadiusMarker?.remove()
                val latLng = LatLng(data.latitude, data.longitude)
                // Location.accuracy is a radius in metres.
                val radius = data.accuracy
                // filled circle used as the accuracy overlay image
                val drawBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(drawBitmap)
                val paint = Paint()
                paint.color = ColorProvider.blue.value(context)
                canvas.drawCircle(
                    diameter / 2f,
                    diameter / 2f,
                    diameter / 2.toFloat(),
                    paint
                )
                val bitmap = BitmapDescriptorFactory.fromBitmap(drawBitmap)
                val markerOptions = GroundOverlayOptions()
                markerOptions.image(bitmap)
                // GroundOverlayOptions.position takes width and height in metres, so the overlay's
                // on-map size follows the accuracy and does not depend on the 500-pixel bitmap.
                markerOptions.position(
                    latLng,
                    radius * 2,
                    radius * 2
                )
                // 0.5 leaves the map visible through the circle.
                markerOptions.transparency(0.5f)
                userRadiusMarker = googleMap.addGroundOverlay(markerOptions)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the zone, refreshes FAB visibility and replaces the zone marker at the zone's
     * originLocation. The marker is titled with originLocationName, so tapping it shows that name
     * in an info window. A missing marker file skips only the marker, and exceptions are caught
     * and dropped.
     */
    private fun updateZoneLocation(newZone: Address) {
        try {
            currentOrderZone = newZone
            updateFabVisibility()
            mapInstance?.let { googleMap ->
                val latLng = LatLng(
                    newZone.originLocation.latitude,
                    newZone.originLocation.longitude
                )
                zoneMarker?.remove()

                val path = ExtraProvider.zoneMarker(context)
                if (path != null) {
                    val marker = MarkerOptions().apply {
                        position(latLng)
                        val originBitmap = BitmapFactory.decodeFile(path.absolutePath)
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            originBitmap,
                            DpProvider.General.defaultIconSize * 2,
                            DpProvider.General.defaultIconSize * 2,
                            false
                        )
                        icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
                        anchor(0.5f, 0.5f)
                        title(newZone.originLocationName)
                    }
                    zoneMarker = googleMap.addMarker(marker)
                }

                val drawBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(drawBitmap)
                val paint = Paint()
                paint.color = ColorProvider.red.value(context)
                canvas.drawCircle(
                    diameter / 2f,
                    diameter / 2f,
                    diameter / 2.toFloat(),
                    paint
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fits the camera around every known point (user location, zone origin, and the customer
     * location once drawn) with 140dp padding, then redraws the overlay for each. The arguments
     * are stored first so onMapReady can replay the request. Camera failures are caught:
     * LatLngBounds.Builder.build throws when no point was included, and a bounds update cannot be
     * applied before the map is laid out. Example: data and zone given with customerLocation null
     * gives bounds spanning those two points.
     */
    fun moveMapCameraFullVisual(data: Location?, zone: Address?, animated: Boolean = true) {
        currentOrderZone = zone
        currentUserLocation = data

        try {
            val latLngBuilder = LatLngBounds.Builder()
            if (data != null) {
                val latLng = LatLng(data.latitude, data.longitude)
                latLngBuilder.include(latLng)
            }
            if (zone != null) {
                val latLng = LatLng(
                    zone.originLocation.latitude,
                    zone.originLocation.longitude
                )
                latLngBuilder.include(latLng)
            }
            customerLocation?.let {
                latLngBuilder.include(LatLng(it.latitude, it.longitude))
            }
            val newLatLngBounds = latLngBuilder.build()
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(newLatLngBounds, 140.dp)
            // The replay in onMapReady passes false, so the first framing jumps into place instead
            // of animating.
            if (animated)
                mapInstance?.animateCamera(cameraUpdate)
            else
                mapInstance?.moveCamera(cameraUpdate)
        } catch (e: Exception) {
        }

        // Marker updates run after the camera step, even when that step failed; each update checks
        // mapInstance itself.
        if (data != null)
            updateCurrentLocation(data)

        if (zone != null)
            updateZoneLocation(zone)

        // customerLocation is non-null only after a PickedUp path has called
        // updateCustomerLocation, so before pickup the customer point is neither drawn nor
        // included in the bounds.
        customerLocation?.let {
            updateCustomerLocation(it)
        }
    }

    /**
     * Removes the child map fragment when the observed lifecycle is destroyed; allowStateLoss lets
     * the commit go through after the host has saved its state, where a plain commit would throw.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.childFragmentManager.commit(allowStateLoss = true) {
            remove(mapFragmentDetail)
        }
        super.onDestroy(owner)
    }

    /**
     * Each UI setter has its own try, so a RemoteException from any one of them is rethrown as the
     * unchecked RuntimeRemoteException. mapInstance is assigned only after all four settings are
     * applied.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // adjust the map's UI settings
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
        this.mapInstance = googleMap
        // Replayed without animation once the map's container has been laid out, so bounds can be
        // applied.
        mapViewDetail.doOnLayout {
            // There is nothing to frame until a zone or a user location has been requested.
            if (currentOrderZone != null || currentUserLocation != null)
                moveMapCameraFullVisual(currentUserLocation, currentOrderZone, false)
        }
    }

    /**
     * Forwards to the card, which also sets navigate FAB state and the cash alert, and draws the
     * customer marker for PickedUp orders.
     */
    fun setupData(orderSummary: OrderSummary) {
        detailViewDetail.setupData(orderSummary)
    }

    /**
     * The customer marker is drawn from customerLocationCache before the card changes, and only
     * for PickedUp; other statuses leave any customer marker already drawn in place.
     * mustVisibleNavigateFab only affects the PickedUp case in the card.
     */
    fun updateOrderStatus(orderStatus: OrderStatus, mustVisibleNavigateFab: Boolean) {
        if (orderStatus == OrderStatus.PickedUp) {
            customerLocationCache?.let {
                updateCustomerLocation(it)
            }
        }
        detailViewDetail.updateOrderStatus(orderStatus, mustVisibleNavigateFab)
    }

    /**
     * Forwards to DetailView, whose progress overlay covers the whole card with a centred spinner
     * when visible.
     */
    fun setProgressVisibility(mustVisible: Boolean) {
        detailViewDetail.setProgressVisibility(mustVisible)
    }

    fun setRetryVisibility(mustVisible: Boolean) {
        detailViewDetail.setRetryVisibility(mustVisible)
    }

    companion object {
        // Entry points for the shared click listeners (ActiveOrderClickListener kind 0,
        // ClickDispatcher kind 1): each runs the view's callback.
        @JvmStatic
        fun onMyLocationFabClick(activeOrderView: ActiveOrderView, view: View) = activeOrderView.onclickMyLocationFab()

        @JvmStatic
        fun onNavigateFabClick(activeOrderView: ActiveOrderView, view: View) = activeOrderView.onclickNavigateFab()
    }

    /**
     * Fixed title bar: a centred title and a back icon at the start edge that runs onclickBack. It
     * is declared inner, so it holds a reference to the enclosing ActiveOrderView.
     */
    inner class Toolbar(context: Context, onclickBack: () -> Unit) : FrameLayout(context) {
        private val title: SuperDeliveryTextView

        init {
            background(ColorProvider.alwaysWhite)

            title = SuperDeliveryTextView(context).apply {
                textAlignment = TEXT_ALIGNMENT_CENTER
                setTypography(Typography.B14)
                setTextColor(ColorProvider.alwaysBlack)
                setText(StringProvider.pagingDetail)
            }
            addView(
                title, LayoutParamsF.wrapContent().apply {
                    gravity = Gravity.CENTER
                }
            )

            addView(
                IconView(context).apply {
                    setIcon("g_back")
                    setColor(ColorProvider.title)
                    setOnClickListener {
                        onclickBack()
                    }
                },
                LayoutParamsF(24.dp, 24.dp).apply {
                    gravity = Gravity.START or Gravity.CENTER
                    margin(start = 8.dp, top = 0, end = 0, bottom = 0)
                }
            )
        }
    }

    /**
     * Bottom card with the order details. init creates and adds the views, then positions them all
     * with one ConstraintSet. From top to bottom: the time row, zone, pickup address, delivery
     * label, delivery address, the three info tiles, and the button slot that Done and Pick-up
     * share. For RiderAccepted and PickedUp, updateOrderStatus shows exactly one of the two
     * buttons. The progress and retry overlays span the whole card.
     */
    inner class DetailView(
        context: Context,
        onClickAcceptButton: () -> Unit,
        onClickPickUpButton: () -> Unit,
        onclickCallCustomer: () -> Unit
    ) : ConstraintLayout(context) {

        private val time: SuperDeliveryTextView
        private val reference: SuperDeliveryTextView
        private val zone: SuperDeliveryTextView
        private val address: SuperDeliveryTextView
        private val doneButton: SuperDeliveryButton.Solid
        private val pickUpButton: SuperDeliveryButton.Solid
        private val icon: IconView
        private val deliveryAddress: SuperDeliveryTextView
        private val typeView: SuperDeliveryTextView
        private val deliveryAddressText: SuperDeliveryTextView
        private val iconAddress: IconView
        private val iconCall: IconView
        private val vehicleType: IconTextView
        private val paymentType: IconTextView
        private val orderValue: IconTextView
        private val progressView: FrameLayout
        private val retryView: FrameLayout
        /**
         * Set in setupData before updateOrderStatus runs, so the PickedUp branch shows the call
         * icon only when the phone number is not blank.
         */
        private var hasCustomerPhone = true

        init {
            // Elevation is given in pixels here (5f), not dp.
            elevation = 5f
            time = createTime()
            addView(
                time,
                ConstraintLayoutParamsF.fillWidth().apply {
                    margin(
                        start = DpProvider.General.defaultMargin4X,
                        top = DpProvider.General.defaultMargin4X,
                        end = 0,
                        bottom = 0
                    )
                }
            )

            // Added without margins; its end margin of DpProvider.General.defaultMargin4X comes
            // from the five-argument connect in the ConstraintSet below.
            reference = createReference()
            addView(reference, ConstraintLayoutParamsF.fillWidth())

            zone = createZone()
            addView(
                zone,
                ConstraintLayoutParamsF.fillWidth().apply {
                    margin(
                        start = DpProvider.General.defaultMargin4X,
                        top = DpProvider.General.defaultMargin2X,
                        end = 0,
                        bottom = 0
                    )
                }
            )

            address = createAddress()
            addView(
                address,
                ConstraintLayoutParamsF.fillWidth().apply {
                    margin(
                        start = DpProvider.General.defaultMargin4X,
                        top = DpProvider.General.defaultMargin,
                        end = DpProvider.General.defaultMargin4X,
                        bottom = 0
                    )
                }
            )

            doneButton = createDoneButton(onClickAcceptButton)
            addView(
                doneButton,
                ConstraintLayoutParamsF.fillWidth().apply {
                    margin(allMargin = DpProvider.General.defaultMargin4X)
                }
            )

            pickUpButton = createPickUpButton(onClickPickUpButton)
            addView(
                pickUpButton,
                ConstraintLayoutParamsF.fillWidth().apply {
                    margin(allMargin = DpProvider.General.defaultMargin4X)
                }
            )

            // Shop icon beside the zone and pickup address; the ConstraintSet ties its top to
            // zone's top and its bottom to address's bottom, so it is centred on those two lines.
            icon = IconView(context).apply {
                id = generateViewId()
                setPadding(2.dp)
                setColor(ColorProvider.gray1)
                setIcon("Shop")
            }
            addView(
                icon,
                ConstraintLayoutParamsF(24.dp, 24.dp).apply {
                    margin(allMargin = DpProvider.General.defaultMargin4X)
                }
            )

            deliveryAddress = createDeliveryAddress()
            addView(
                deliveryAddress,
                ConstraintLayoutParamsF.fillWidth().apply {
                    margin(
                        start = DpProvider.General.defaultMargin4X,
                        top = DpProvider.General.defaultMargin2X,
                        end = 0,
                        bottom = 0
                    )
                }
            )

            typeView = createTypeText()
            addView(
                typeView,
                ConstraintLayoutParamsF.wrapContent()
            )

            // Reuses createAddress so the delivery address has the same colour and typography as
            // the pickup address.
            deliveryAddressText = createAddress()
            addView(
                deliveryAddressText,
                ConstraintLayoutParamsF.fillWidth().apply {
                    margin(
                        start = DpProvider.General.defaultMargin4X,
                        top = DpProvider.General.defaultMargin,
                        end = DpProvider.General.defaultMargin,
                        bottom = 0
                    )
                }
            )

            // Pin icon spanning the delivery label and delivery address text, laid out the same
            // way as the shop icon above it.
            iconAddress = IconView(context).apply {
                id = generateViewId()
                setPadding(2.dp)
                setColor(ColorProvider.gray1)
                setIcon("Pin")
            }
            addView(
                iconAddress,
                ConstraintLayoutParamsF(24.dp, 24.dp).apply {
                    margin(allMargin = DpProvider.General.defaultMargin4X)
                }
            )

            // Call button: updateOrderStatus hides it for RiderAccepted and, for PickedUp, shows
            // it only when hasCustomerPhone is true.
            iconCall = IconView(context).apply {
                id = generateViewId()
                setPadding(8.dp)
                setColor(ColorProvider.green)
                setIcon("Call")
                background = DrawableBuilder(context)
                    .width(size = 1)
                    .color(backgroundColor = ColorProvider.green2)
                    .build()
                setOnClickListener {
                    onclickCallCustomer()
                }
            }
            addView(
                iconCall,
                ConstraintLayoutParamsF(32.dp, 32.dp).apply {
                    margin(start = DpProvider.General.defaultMargin4X, end = DpProvider.General.defaultMargin4X)
                }
            )

            // The three 80dp tiles form a horizontal chain, with each tile linked to its
            // neighbours in both directions in the ConstraintSet. The chain style is read from the
            // head, vehicleType, and SPREAD_INSIDE puts the outer tiles at the edges and spreads
            // the free space between them.
            vehicleType = createTextIconItem()
            addView(
                vehicleType,
                ConstraintLayoutParamsF(80.dp, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    horizontalBias = 0.5f
                    horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
                    margin(allMargin = DpProvider.General.defaultMargin4X)
                }
            )

            paymentType = createTextIconItem()
            addView(
                paymentType,
                ConstraintLayoutParamsF(80.dp, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    horizontalBias = 0.5f
                    horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
                    margin(allMargin = DpProvider.General.defaultMargin4X)
                }
            )

            orderValue = createTextIconItem()
            addView(
                orderValue,
                ConstraintLayoutParamsF(80.dp, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    horizontalBias = 0.5f
                    horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
                    margin(allMargin = DpProvider.General.defaultMargin4X)
                }
            )

            // The progress and retry overlays fill the card and are added last with a 32dp
            // elevation, so when visible they are drawn above every other child.
            progressView = createProgressView()
            addView(progressView, ConstraintLayoutParamsF.fillParent())

            retryView = createRetryViewView(onclickRetry)
            addView(retryView, ConstraintLayoutParamsF.fillParent())

            // clone copies the current layout params of every child and needs each child to have
            // an id, which is why every view in the card gets generateViewId. connect then
            // overrides the constraints, and applyTo writes them back to the card.
            ConstraintSet().apply {
                clone(this@DetailView)
                // Done and Pick-up get identical constraints, below the tiles and down to the card
                // bottom, so they occupy the same slot.
                connect(
                    doneButton.id,
                    START,
                    PARENT_ID,
                    START
                )
                connect(
                    doneButton.id,
                    END,
                    PARENT_ID,
                    END
                )
                connect(
                    doneButton.id,
                    TOP,
                    vehicleType.id,
                    BOTTOM
                )
                connect(
                    doneButton.id,
                    BOTTOM,
                    PARENT_ID,
                    BOTTOM
                )

                connect(
                    pickUpButton.id,
                    START,
                    PARENT_ID,
                    START
                )
                connect(
                    pickUpButton.id,
                    END,
                    PARENT_ID,
                    END
                )
                connect(
                    pickUpButton.id,
                    BOTTOM,
                    PARENT_ID,
                    BOTTOM
                )
                connect(
                    pickUpButton.id,
                    TOP,
                    vehicleType.id,
                    BOTTOM
                )

                connect(
                    time.id,
                    START,
                    PARENT_ID,
                    START
                )
                connect(
                    time.id,
                    TOP,
                    PARENT_ID,
                    TOP
                )
                // typeView sits on the time row, matched vertically to time and ending where
                // reference starts. reference is pinned to the card end and aligned to typeView,
                // so the manual-order label reads just to the left of the code.
                connect(
                    typeView.id,
                    TOP,
                    time.id,
                    TOP
                )
                connect(
                    typeView.id,
                    BOTTOM,
                    time.id,
                    BOTTOM
                )
                connect(
                    typeView.id,
                    END,
                    reference.id,
                    START
                )
                connect(
                    reference.id,
                    END,
                    PARENT_ID,
                    END,
                    DpProvider.General.defaultMargin4X
                )
                connect(
                    reference.id,
                    TOP,
                    typeView.id,
                    TOP
                )
                connect(
                    reference.id,
                    BOTTOM,
                    typeView.id,
                    BOTTOM
                )

                // zone and address start after the shop icon, and address also ends at the card
                // edge so long pickup addresses wrap.
                connect(
                    zone.id,
                    START,
                    icon.id,
                    END
                )
                connect(
                    zone.id,
                    TOP,
                    time.id,
                    BOTTOM
                )

                connect(
                    address.id,
                    START,
                    icon.id,
                    END
                )
                connect(
                    address.id,
                    END,
                    PARENT_ID,
                    END
                )
                connect(
                    address.id,
                    TOP,
                    zone.id,
                    BOTTOM
                )

                connect(
                    icon.id,
                    START,
                    PARENT_ID,
                    START
                )
                connect(
                    icon.id,
                    TOP,
                    zone.id,
                    TOP
                )
                connect(
                    icon.id,
                    BOTTOM,
                    address.id,
                    BOTTOM
                )

                connect(
                    deliveryAddress.id,
                    START,
                    icon.id,
                    END
                )
                connect(
                    deliveryAddress.id,
                    TOP,
                    address.id,
                    BOTTOM
                )

                // The delivery address text ends at the call icon so long text wraps before it;
                // the call icon is in turn aligned to the text's top and bottom.
                connect(
                    deliveryAddressText.id,
                    START,
                    icon.id,
                    END
                )
                connect(
                    deliveryAddressText.id,
                    END,
                    iconCall.id,
                    START
                )
                connect(
                    deliveryAddressText.id,
                    TOP,
                    deliveryAddress.id,
                    BOTTOM
                )

                connect(
                    iconAddress.id,
                    START,
                    PARENT_ID,
                    START
                )
                connect(
                    iconAddress.id,
                    TOP,
                    deliveryAddress.id,
                    TOP
                )
                connect(
                    iconAddress.id,
                    BOTTOM,
                    deliveryAddressText.id,
                    BOTTOM
                )

                connect(
                    iconCall.id,
                    END,
                    PARENT_ID,
                    END
                )
                connect(
                    iconCall.id,
                    TOP,
                    deliveryAddressText.id,
                    TOP
                )
                connect(
                    iconCall.id,
                    BOTTOM,
                    deliveryAddressText.id,
                    BOTTOM
                )

                // All three tiles hang from the bottom of deliveryAddressText. ConstraintLayout
                // resolves GONE views to a point, so when RiderAccepted hides the delivery views
                // the tiles move up under the pickup address.
                connect(
                    vehicleType.id,
                    TOP,
                    deliveryAddressText.id,
                    BOTTOM
                )
                connect(
                    vehicleType.id,
                    START,
                    PARENT_ID,
                    START
                )
                connect(
                    vehicleType.id,
                    END,
                    paymentType.id,
                    START
                )

                connect(
                    paymentType.id,
                    TOP,
                    deliveryAddressText.id,
                    BOTTOM
                )
                connect(
                    paymentType.id,
                    START,
                    vehicleType.id,
                    END
                )
                connect(
                    paymentType.id,
                    END,
                    orderValue.id,
                    START
                )

                connect(
                    orderValue.id,
                    TOP,
                    deliveryAddressText.id,
                    BOTTOM
                )
                connect(
                    orderValue.id,
                    START,
                    paymentType.id,
                    END
                )
                connect(
                    orderValue.id,
                    END,
                    PARENT_ID,
                    END
                )

                connect(
                    progressView.id,
                    START,
                    PARENT_ID,
                    START
                )
                connect(
                    progressView.id,
                    END,
                    PARENT_ID,
                    END
                )
                connect(
                    progressView.id,
                    TOP,
                    PARENT_ID,
                    TOP
                )
                connect(
                    progressView.id,
                    BOTTOM,
                    PARENT_ID,
                    BOTTOM
                )

                connect(
                    retryView.id,
                    START,
                    PARENT_ID,
                    START
                )
                connect(
                    retryView.id,
                    END,
                    PARENT_ID,
                    END
                )
                connect(
                    retryView.id,
                    TOP,
                    PARENT_ID,
                    TOP
                )
                connect(
                    retryView.id,
                    BOTTOM,
                    PARENT_ID,
                    BOTTOM
                )

                applyTo(this@DetailView)
            }

            // White background with four equal corner radii of DpProvider.General.defaultMargin2X;
            // the progress and retry overlays use the same shape, so they match the card when
            // shown.
            background = DrawableBuilder(context)
                .radii(
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X
                )
                .color(backgroundColor = ColorProvider.alwaysWhite)
                .build()
        }

        private fun createAddress(): SuperDeliveryTextView = SuperDeliveryTextView(context).apply {
            id = generateViewId()
            setTextColor(ColorProvider.alwaysBlack)
            setTypography(Typography.B14)
        }

        /**
         * Fixed label text; the delivery address itself goes in deliveryAddressText.
         */
        private fun createDeliveryAddress(): SuperDeliveryTextView =
            SuperDeliveryTextView(context).apply {
                id = generateViewId()
                text = StringProvider.deliveryAddress
                setTextColor(ColorProvider.gray1)
                setTypography(Typography.R14)
            }

        private fun createDoneButton(
            onClickAcceptButton: () -> Unit
        ): SuperDeliveryButton.Solid = SuperDeliveryButton.Solid(context).apply {
            id = generateViewId()
            text = StringProvider.done

            setCClickListener {
                onClickAcceptButton()
            }
        }

        /**
         * Same as the Done button but with the pick-up text; here the onClickAcceptButton
         * parameter carries the pick-up callback.
         */
        private fun createPickUpButton(
            onClickAcceptButton: () -> Unit,
        ): SuperDeliveryButton.Solid = SuperDeliveryButton.Solid(context).apply {
            id = generateViewId()
            text = StringProvider.pickUp

            setCClickListener {
                onClickAcceptButton()
            }
        }

        /**
         * White overlay with a centred spinner that starts GONE; setProgressVisibility toggles it.
         */
        private fun createProgressView(): FrameLayout = FrameLayout(context).apply {
            id = generateViewId()
            background = DrawableBuilder(context)
                .radii(
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X
                )
                .color(backgroundColor = ColorProvider.alwaysWhite)
                .build()
            visibility = View.GONE
            elevation = 32.dp.toFloat()
            addView(
                ProgressBar(context),
                LayoutParamsF.wrapContent().apply {
                    gravity = Gravity.CENTER
                }
            )
        }

        private fun createReference(): SuperDeliveryTextView = SuperDeliveryTextView(context).apply {
            id = generateViewId()
            setTextColor(ColorProvider.gray1)
            setTypography(Typography.B14)
        }

        /**
         * Retry overlay with a centred button that starts GONE. A click hides the overlay first
         * and then calls onclickRetry, so the callback can show progress or the retry overlay
         * again without its change being undone.
         */
        private fun createRetryViewView(onclickRetry: () -> Unit): FrameLayout =
            FrameLayout(context).apply {
                id = generateViewId()
                background = DrawableBuilder(context)
                    .radii(
                        DpProvider.General.defaultMargin2X,
                        DpProvider.General.defaultMargin2X,
                        DpProvider.General.defaultMargin2X,
                        DpProvider.General.defaultMargin2X
                    )
                    .color(backgroundColor = ColorProvider.alwaysWhite)
                    .build()
                visibility = View.GONE
                elevation = 32.dp.toFloat()

                addView(
                    SuperDeliveryButton.Solid(context).apply {
                        id = generateViewId()

                        setPadding(20.dp, 0, 20.dp, 0)
                        text = StringProvider.retry

                        // retryView is read when the click happens, after init has assigned the
                        // property, so the lambda can refer to the overlay that is still being
                        // built here.
                        setOnClickListener { _ ->
                            retryView.visibility = View.GONE

                            onclickRetry()
                        }
                    },
                    LayoutParamsF.wrapContent().apply {
                        gravity = Gravity.CENTER
                    }
                )
            }

        private fun createTextIconItem(): IconTextView =
            IconTextView(context).apply {
                id = generateViewId()
            }

        private fun createTime(): SuperDeliveryTextView = SuperDeliveryTextView(context).apply {
            id = generateViewId()
            setTextColor(color = ColorProvider.gray1)
            setTypography(Typography.B14)
        }

        private fun createTypeText(): SuperDeliveryTextView = SuperDeliveryTextView(context).apply {
            val originalText = StringProvider.manualOrder + " #"
            id = generateViewId()
            // Hidden by default; setupData shows it only for OrderType.Rider.
            visibility = View.GONE
            setTypography(Typography.L14)
            val spannableString = SpannableString(originalText)
            // The span ends are exclusive, so red covers everything but the final '#' and gray
            // covers just the '#'. Example: a 6-character label gives an 8-character text, with
            // red over indices 0 to 6 and gray over index 7. SPAN_EXCLUSIVE_EXCLUSIVE only decides
            // how text inserted at the span edges is treated.
            spannableString.setSpan(
                ForegroundColorSpan(ColorProvider.red.value(context)),
                0,
                originalText.lastIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(ColorProvider.gray1.value(context)),
                originalText.lastIndex,
                originalText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannableString
        }

        private fun createZone(): SuperDeliveryTextView = SuperDeliveryTextView(context).apply {
            id = generateViewId()
            text = StringProvider.zone
            setTextColor(ColorProvider.gray1)
            setTypography(Typography.R14)
        }

        /**
         * GONE rather than INVISIBLE, so a hidden overlay takes no part in layout.
         */
        fun setProgressVisibility(mustVisible: Boolean) {
            progressView.visibility = if (mustVisible) View.VISIBLE else View.GONE
        }

        fun setRetryVisibility(mustVisible: Boolean) {
            retryView.visibility = if (mustVisible) View.VISIBLE else View.GONE
        }

        /**
         * Fills the card from the summary, and the order of steps matters. hasCustomerPhone is set
         * before updateOrderStatus so the PickedUp branch sees it, and the blank-address check
         * runs afterwards, so it overrides a navigate FAB that updateOrderStatus may have shown.
         * Example: RiderAccepted with a blank customerAddress first sets the navigate FAB VISIBLE
         * with the flag true, then GONE with the flag false.
         */
        fun setupData(orderSummary: OrderSummary) {
            time.text = orderSummary.date
            reference.text = orderSummary.code
            // Blank pickup and delivery addresses are shown as "-" through textOrDash; the zone
            // view shows the applicant.
            address.text = orderSummary.address.originLocationName.textOrDash()
            zone.text = orderSummary.applicant
            deliveryAddressText.text = orderSummary.customerAddress.textOrDash()
            hasCustomerPhone = orderSummary.customerPhoneNumber.isNotBlank()
            // For PickedUp, whether the navigate FAB may show depends on the summary having a
            // customer location.
            updateOrderStatus(
                orderSummary.orderStatus,
                orderSummary.customerLocation != null
            )
            typeView.visibility =
                if (orderSummary.orderType == OrderType.Rider) View.VISIBLE else View.GONE

            // This check only hides the icon. A later PickedUp status update keeps it hidden.
            if (orderSummary.customerPhoneNumber.isBlank()) {
                iconCall.visibility = View.GONE
            }

            if (orderSummary.customerAddress.isBlank()) {
                navigateFab.visibility = View.GONE
                isNavigateFabMustVisible = false
            }

            // Car and Bike set the tile VISIBLE explicitly, because an earlier None summary may
            // have hidden it.
            when (orderSummary.vehicleType) {
                VehicleType.None ->
                    vehicleType
                        .visibility = View.GONE

                VehicleType.Car -> {
                    vehicleType
                        .apply {
                            visibility = View.VISIBLE
                            setData(StringProvider.car, "Car")
                        }
                }

                VehicleType.Bike -> {
                    vehicleType
                        .apply {
                            visibility = View.VISIBLE
                            setData(StringProvider.bike, "Scooter")
                        }
                }
            }

            // Cash orders also show the cash alert with the cost; other payment types leave the
            // alert as it was, which is GONE unless an earlier Cash summary showed it.
            when (orderSummary.paymentType) {
                PaymentType.Cash -> {
                    paymentType.apply {
                        setData(StringProvider.cash, "Arm Coin")
                    }
                    // cost is a String, so the suffix is appended as text; "3.500" becomes "3.500
                    // KD".
                    orderValue.setData(orderSummary.cost + " KD", "Wallet-Coins")
                    cashalertView.setPrice(orderSummary.cost)
                }

                else -> {
                    paymentType.apply {
                        setData(StringProvider.paid, "Dollar-Sign")
                    }
                    orderValue.setData(orderSummary.cost + " KD", "Wallet-Coins")
                }
            }
            orderValue.setData(orderSummary.cost + " KD", "Wallet-Coins")
            // The cache is replaced on every call, with null as well. The customer marker is drawn
            // here only if the order is already PickedUp; otherwise the outer updateOrderStatus
            // draws it later from this cache.
            customerLocationCache = orderSummary.customerLocation
            if (orderSummary.orderStatus == OrderStatus.PickedUp) {
                customerLocationCache?.let { updateCustomerLocation(it) }
            }
        }

        /**
         * Switches the card between the pick-up and delivery phases. RiderAccepted shows Pick-up
         * and the navigate FAB and hides all delivery details and the call icon. PickedUp shows
         * Done and the delivery details, shows the call icon only with a phone number and the
         * navigate FAB only when mustVisibleNavigateFab, and strikes through the pickup address in
         * gray. Any other status changes nothing. These writes to navigateFab do not go through
         * updateFabVisibility's user-location check.
         */
        fun updateOrderStatus(orderStatus: OrderStatus, mustVisibleNavigateFab: Boolean) {

            when (orderStatus) {
                OrderStatus.RiderAccepted -> {
                    doneButton.visibility = View.GONE
                    pickUpButton.visibility = View.VISIBLE
                    navigateFab.visibility = View.VISIBLE
                    isNavigateFabMustVisible = true
                    iconAddress.visibility = View.GONE
                    deliveryAddress.visibility = View.GONE
                    deliveryAddressText.visibility = View.GONE
                    iconCall.visibility = View.GONE
                }

                OrderStatus.PickedUp -> {
                    doneButton.visibility = View.VISIBLE
                    pickUpButton.visibility = View.GONE
                    navigateFab.visibility =
                        if (mustVisibleNavigateFab) View.VISIBLE else View.GONE
                    isNavigateFabMustVisible = mustVisibleNavigateFab
                    iconAddress.visibility = View.VISIBLE
                    deliveryAddress.visibility = View.VISIBLE
                    deliveryAddressText.visibility = View.VISIBLE
                    iconCall.visibility = if (hasCustomerPhone) View.VISIBLE else View.GONE
                    // OR-ing the flag keeps the other paint flags, so repeated PickedUp calls
                    // change nothing further; no code in this class clears it.
                    address.paintFlags = address.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    address.setTextColor(ColorProvider.gray1)
                }

                else -> {}
            }
        }

        /**
         * Blank means empty or whitespace only, so "  " also becomes "-".
         */
        private fun String.textOrDash(): String = if (isBlank()) "-" else this
    }

    /**
     * Card under the toolbar showing a coin icon and text built from the receiveCashText template.
     * It starts GONE, and setPrice is the only code here that makes it visible.
     */
    inner class CashAlertView(context: Context) : LinearLayout(context) {
        private val text: SuperDeliveryTextView

        init {
            visibility = View.GONE
            orientation = HORIZONTAL
            background = DrawableBuilder(context)
                .radii(
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X
                )
                .color(backgroundColor = ColorProvider.alwaysWhite)
                .build()
            addView(
                IconView(context).apply {
                    id = generateViewId()
                    setPadding(2.dp)
                    setColor(ColorProvider.alwaysBlack)
                    setIcon("Arm Coin")
                },
                ConstraintLayoutParamsF(24.dp, 24.dp).apply {
                    margin(allMargin = DpProvider.General.defaultMargin4X)
                }
            )
            text = createText()
            addView(
                text,
                LinearLayoutParamsF.wrapContent().apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            )
        }

        private fun createText(): SuperDeliveryTextView = SuperDeliveryTextView(context).apply {
            id = generateViewId()
            setTextColor(ColorProvider.alwaysBlack)
            setTypography(Typography.B14)
        }

        /**
         * Shows the card and replaces every '%' in the template with price; for example, price
         * "3.500" puts 3.500 wherever the template has %. Visibility is set before the text, so
         * the card appears even if building the text fails.
         */
        fun setPrice(price: String) {
            visibility = View.VISIBLE
            try {
                text.text = StringProvider.receiveCashText.replace("%", price)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Small tile used for the vehicle, payment and value items: an icon above a centred title on a
     * rounded gray background. It is nested but not inner, so it holds no reference to
     * ActiveOrderView.
     */
    class IconTextView(context: Context) : LinearLayout(context) {
        private val icon: IconView
        private val title: SuperDeliveryTextView

        init {
            orientation = VERTICAL
            icon = IconView(context).apply {
                setPadding(2.dp)
                setColor(ColorProvider.alwaysBlack)
            }
            gravity = Gravity.CENTER
            addView(
                icon,
                LinearLayoutParamsF(24.dp, 24.dp).apply {
                    gravity = Gravity.CENTER
                    margin(start = 0, top = 2.dp, end = 0, bottom = 0)
                }
            )

            title = SuperDeliveryTextView(context).apply {
                textAlignment = TEXT_ALIGNMENT_CENTER
                setTextColor(ColorProvider.gray7)
                setTypography(Typography.R14)
            }
            addView(
                title,
                LinearLayoutParamsF.fillWidth().apply {
                    gravity = Gravity.CENTER
                    margin(start = 0, top = 0, end = 0, bottom = 2.dp)
                }
            )

            setBackground(
                DrawableBuilder(context)
                    .radii(
                        DpProvider.General.defaultMargin,
                        DpProvider.General.defaultMargin,
                        DpProvider.General.defaultMargin,
                        DpProvider.General.defaultMargin
                    )
                    .color(backgroundColor = ColorProvider.gray9)
                    .build()
            )
        }

        /**
         * The parameters shadow the fields of the same names, hence this.title and this.icon; icon
         * is an icon name passed straight to IconView.setIcon.
         */
        fun setData(title: String, icon: String) {
            this.title.text = title
            this.icon.setIcon(icon)
        }
    }
}
