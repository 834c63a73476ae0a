/*
 * Builds an order-detail screen as a plain view tree. A Google map fills the frame, a toolbar sits
 * on top, and a bottom column holds two round map buttons above a card with the order's fields and
 * an accept button. The map lives in a SupportMapFragment that the host fragment's child manager
 * adds into a generated container; once getMapAsync delivers the GoogleMap, it is kept in
 * mapInstance and any camera target stored earlier is replayed. Callers push positions through
 * moveMapCameraFullVisual, which frames the points and then redraws the user marker, its accuracy
 * circle and the zone marker, each removed before it is re-added. Order text and the busy overlay
 * are forwarded to the nested DetailView, and map exceptions are swallowed so bad input leaves the
 * map as it was.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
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
import com.lanrevan.superdelivery.core.entity.Address
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.core.entity.PaymentType
import com.lanrevan.superdelivery.core.entity.VehicleType
import com.lanrevan.superdelivery.presentation.component.IconView
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ncs.ExtraProvider.INSTANCE as ExtraProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.extension.setCClickListener
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderView
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryButton
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryTextView
import com.lanrevan.superdelivery.presentation.ui.screen.view.Typography
import com.lanrevan.superdelivery.presentation.ui.screen.view.setTypography
import background.ViewBackground
import imageloading.ImageLoader.load
import layoutparams.ConstraintParams as ConstraintLayoutParams
import layoutparams.FrameLayoutParams
import layoutparams.LinearLayoutParams
import layoutparams.applyAllMargins as setAll
import layoutparams.margin as setMargins
import drawable.DrawableBuilder as ShapeBuilder
import textcolor.TextColorBinder
import density.DensityUtils

/**
 * Full-screen order view tied to a host fragment, whose context it uses and whose child fragment
 * manager hosts the map. The lint suppression is needed because the view has no standard inflation
 * constructor. The two fab callbacks are kept as fields because the companion's static entry
 * points call them later, while onclickBack and onClickAcceptButton are only handed to the toolbar
 * and card during init. onDestroy fires only if a caller registers this instance as an observer on
 * a lifecycle, and nothing in this file does that.
 */
@SuppressLint("ViewConstructor")
class OrderDetailView(
    private val fragment: Fragment,
    private val onclickMyLocationFab: () -> Unit,
    private val onclickMyRoutFab: () -> Unit,
    onclickBack: () -> Unit,
    onClickAcceptButton: () -> Unit,
) : FrameLayout(fragment.requireContext()), OnMapReadyCallback, DefaultLifecycleObserver {

    /**
     * Map fragment whose view goes into mapViewDetail; it is added in init and removed again in
     * onDestroy.
     */
    private val mapFragmentDetail: SupportMapFragment
    private val mapViewDetail: FrameLayout
    /**
     * Pixel edge length of the square bitmaps the circles are drawn into. The ground overlay
     * stretches the bitmap to a size given in meters, so this value sets only how sharp the circle
     * looks, not how big it is on the map.
     */
    private val diameter = 500
    private val myLocationFabDetail: IconView
    private val detailViewDetail: DetailView
    private val myRoutFabDetail: IconView
    private val toolbar: Toolbar

    /**
     * Stays null until onMapReady runs. Every drawing and camera step checks it, so calls made
     * earlier only store their inputs.
     */
    private var mapInstance: GoogleMap? = null
    /**
     * These three handles point at what is currently drawn, so the next update can remove it
     * before adding a replacement; without that, every location update would stack another marker
     * or circle.
     */
    private var userMarker: Marker? = null
    private var userRadiusMarker: GroundOverlay? = null
    private var zoneMarker: Marker? = null

    /**
     * Set each time updateCurrentLocation runs, whether or not a map exists; updateFabVisibility
     * reads it to decide whether the fabs appear.
     */
    private var userLocation: Location? = null
    /**
     * Last user target passed to moveMapCameraFullVisual; onMapReady replays it together with
     * currentOrderZone when the call came before the map existed.
     */
    private var currentUserLocation: Location? = null
    /**
     * Written by both moveMapCameraFullVisual and updateZoneLocation; it gates the route fab and
     * is part of the replay in onMapReady.
     */
    private var currentOrderZone: Address? = null

    init {
        mapFragmentDetail = SupportMapFragment()
        mapViewDetail = createMapView()
        // The container must already be in the hierarchy with its generated id when the
        // transaction executes, because the fragment is placed by looking that id up.
        addView(mapViewDetail, FrameLayoutParams.matchParent())
        fragment.childFragmentManager.commit {
            add(mapViewDetail.id, mapFragmentDetail)
        }

        // Column pinned to the bottom of the frame: the fab row first, then the detail card, so
        // the fabs float just above the card.
        val childContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        val fabContainer = FrameLayout(childContainer.context)
        myLocationFabDetail = createMyLocationFab()
        // Both fabs share a 45dp square; this one sits at the bottom-right of the row, and the
        // route fab added next mirrors it at the bottom-left.
        val height = DensityUtils.dp(45)
        fabContainer.addView(
            myLocationFabDetail,
            FrameLayoutParams(height, height).apply {
                gravity = Gravity.END or Gravity.BOTTOM
                setMargins(
                    right = DensityUtils.dp(16),
                    bottom = DpProvider.General.defaultMargin,
                )
            }
        )

        myRoutFabDetail = createMyRoutFab()
        fabContainer.addView(
            myRoutFabDetail,
            FrameLayoutParams(height, height).apply {
                gravity = Gravity.START or Gravity.BOTTOM
                setMargins(
                    left = DensityUtils.dp(16),
                    bottom = DpProvider.General.defaultMargin,
                )
            }
        )

        childContainer.addView(fabContainer, LinearLayoutParams.matchParent())
        detailViewDetail = createDetailView(onClickAcceptButton)
        childContainer.addView(
            detailViewDetail,
            LinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setAll(DensityUtils.dp(16)) }
        )

        // FrameLayout draws children in the order they were added, so this column is drawn over
        // the map, and the toolbar added next is drawn over both.
        addView(childContainer, FrameLayoutParams.wrapContent().apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        })

        toolbar = createToolbar(onclickBack)
        addView(toolbar, FrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(56)))

        // The callback comes later, so mapInstance is still null for the rest of init and for any
        // call made before onMapReady.
        mapFragmentDetail.getMapAsync(this)
    }

    /**
     * Card with a defaultMargin2X radius on all four corners and a white fill; its elevation and
     * contents are set inside DetailView.
     */
    private fun createDetailView(onClickAcceptButton: () -> Unit): DetailView {
        return DetailView(context, onClickAcceptButton).apply {
            id = generateViewId()
            background = ShapeBuilder(context).apply {
                radii(
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X,
                    DpProvider.General.defaultMargin2X,
                )
                setColor(ColorProvider.alwaysWhite)
            }.build()
        }
    }

    private fun createMapView(): FrameLayout {
        return FrameLayout(context).apply {
            id = generateViewId()
        }
    }

    /**
     * Starts hidden; updateFabVisibility shows it once a user location has been stored. A tap runs
     * the constructor's location callback.
     */
    private fun createMyLocationFab(): IconView {
        return IconView(context).apply {
            id = generateViewId()
            visibility = View.GONE
            background = ShapeBuilder(context).apply {
                shapeType = GradientDrawable.OVAL
                setColor(ColorProvider.alwaysWhite)
            }.build()
            setIcon("Current-Location")
            setPadding(DpProvider.General.halfPadding)
            setOnClickListener { onclickMyLocationFab() }
        }
    }

    /**
     * Also starts hidden and is shown only once both a user location and an order zone are known.
     */
    private fun createMyRoutFab(): IconView {
        return IconView(context).apply {
            id = generateViewId()
            visibility = View.GONE
            background = ShapeBuilder(context).apply {
                shapeType = GradientDrawable.OVAL
                setColor(ColorProvider.alwaysWhite)
            }.build()
            setIcon("Route")
            setPadding(DpProvider.General.halfPadding)
            setOnClickListener { onclickMyRoutFab() }
        }
    }

    private fun createToolbar(onclickBack: () -> Unit): Toolbar {
        return Toolbar(context, onclickBack).apply {
            id = generateViewId()
        }
    }

    /**
     * Stores the location, refreshes the fabs and the accuracy circle, then swaps the user marker.
     * With no map yet, only the stored field and fab visibility change. When riderMarker yields
     * null, the old marker is still removed but no new one is added, so the point shows only its
     * circle.
     */
    private fun updateCurrentLocation(userLocation: Location) {
        try {
            this.userLocation = userLocation
            updateFabVisibility()
            updateLocationAccuracy(userLocation)
            mapInstance?.let {
                userMarker?.remove()
                ExtraProvider.riderMarker(context)
                    ?.run {
                        val userMarkerOptions = MarkerOptions().apply {
                            position(LatLng(userLocation.latitude, userLocation.longitude))
                            // The icon is scaled to a defaultMargin4X-pixel square without
                            // filtering, whatever the source aspect ratio. The 0.5/0.5 anchor puts
                            // the icon's center on the coordinate instead of the default
                            // bottom-center.
                            icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    Bitmap.createScaledBitmap(
                                        load(this@run),
                                        DpProvider.General.defaultMargin4X,
                                        DpProvider.General.defaultMargin4X,
                                        false
                                    )
                                )
                            )
                            anchor(0.5f, 0.5f)
                        }
                        userMarker = it.addMarker(userMarkerOptions)
                    }
            }
        } catch (e: Exception) {
            // Map errors are ignored
        }
    }

    /**
     * Shows the location fab as soon as userLocation exists, and the route fab only when an order
     * zone is also set. It is called from both updaters, so whichever input arrives second reveals
     * the route fab. Nothing here sets either fab back to GONE.
     */
    private fun updateFabVisibility() {
        userLocation ?: return
        myLocationFabDetail.visibility = View.VISIBLE
        if (currentOrderZone != null) {
            myRoutFabDetail.visibility = View.VISIBLE
        }
    }

    /**
     * Draws the accuracy circle as a ground overlay centered on the fix. The bitmap holds a filled
     * circle touching all four edges, and the overlay is sized to twice Location.accuracy in
     * meters, so the circle's radius equals the accuracy. For example, an accuracy of 15 gives an
     * overlay 30 m wide whose circle reaches 15 m from the fix. A fix without accuracy reports 0,
     * which gives a zero-size overlay.
     */
    private fun updateLocationAccuracy(userLocation: Location) {
        try {
            mapInstance?.let {
                userRadiusMarker?.remove()

                val center = LatLng(userLocation.latitude, userLocation.longitude)
                val radius = userLocation.accuracy.toDouble()

                val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                val paint = Paint().apply {
                    color = ColorProvider.blue.value(context)
                }
                // Center x, center y and radius are all diameter / 2 = 250, so the circle fills
                // the 500-pixel bitmap edge to edge and only the corners stay transparent.
                canvas.drawCircle(
                    (diameter / 2).toFloat(),
                    (diameter / 2).toFloat(), (diameter / 2).toFloat(), paint
                )

                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

                val groundOverlayOptions = GroundOverlayOptions().apply {
                    image(bitmapDescriptor)
                    position(center, radius.toFloat() * 2, radius.toFloat() * 2)
                }

                // Makes the whole overlay half see-through so the map under the circle stays
                // readable.
                groundOverlayOptions.transparency(0.5f)

                userRadiusMarker = it.addGroundOverlay(groundOverlayOptions)
            }
        } catch (e: Exception) {
            // Map errors are ignored
        }
    }

    /**
     * Stores the zone, refreshes the fabs and swaps the zone marker placed at the order's
     * originLocation. The marker is titled with originLocationName, so tapping it opens the map's
     * info window with that name. As with the user marker, a null zoneMarker result removes the
     * old marker without adding a new one.
     */
    private fun updateZoneLocation(currentOrderZone: Address) {
        try {
            this.currentOrderZone = currentOrderZone
            updateFabVisibility()
            mapInstance
                ?.let {
                    val originLocation = LatLng(
                        currentOrderZone.originLocation.latitude,
                        currentOrderZone.originLocation.longitude
                    )
                    zoneMarker?.remove()
                    ExtraProvider.zoneMarker(context)
                        ?.run {
                            val userMarkerOptions = MarkerOptions().apply {
                                position(originLocation)
                                // The icon is a square twice defaultIconSize in pixels and is
                                // center-anchored like the user marker.
                                icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        Bitmap.createScaledBitmap(
                                            load(this@run),
                                            DpProvider.General.defaultIconSize * 2,
                                            DpProvider.General.defaultIconSize * 2,
                                            false
                                        )
                                    )
                                )
                                anchor(0.5f, 0.5f)
                                title(currentOrderZone.originLocationName)
                            }
                            zoneMarker = it.addMarker(userMarkerOptions)
                        }

                    val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)

                    val paint = Paint().apply {
                        color = ColorProvider.red.value(context)
                    }
                    canvas.drawCircle(
                        (diameter / 2).toFloat(),
                        (diameter / 2).toFloat(), (diameter / 2).toFloat(), paint
                    )
                }
        } catch (e: Exception) {
            // Map errors are ignored
        }
    }

    /**
     * Frames the camera on whichever points are given, then redraws their markers. With one point
     * the bounds collapse onto it. With neither point, LatLngBounds.Builder.build throws, and the
     * catch leaves the camera where it was. The redraws run after the try and outside it, so a
     * camera failure does not stop the markers from updating.
     */
    fun moveMapCameraFullVisual(
        currentUserLocation: Location?,
        currentOrderZone: Address?,
        animate: Boolean = true,
    ) {
        // Both targets are stored before anything touches the map, so a call made before
        // onMapReady is replayed there. Passing null clears the stored target, but any marker
        // already drawn for it stays, because only non-null values trigger a redraw.
        this.currentOrderZone = currentOrderZone
        this.currentUserLocation = currentUserLocation

        try {
            val boundsBuilder = LatLngBounds.Builder()
            if (currentUserLocation != null) {
                boundsBuilder.include(LatLng(currentUserLocation.latitude, currentUserLocation.longitude))
            }
            if (currentOrderZone != null) {
                boundsBuilder.include(
                    LatLng(
                        currentOrderZone.originLocation.latitude,
                        currentOrderZone.originLocation.longitude
                    )
                )
            }
            // The 100dp padding keeps the framed points clear of the map edges.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), DensityUtils.dp(100))
            // onMapReady passes false for its first framing, so the map opens already framed;
            // other callers get the animated default.
            if (animate) {
                mapInstance?.animateCamera(cameraUpdate)
            } else {
                mapInstance?.moveCamera(cameraUpdate)
            }
        } catch (e: Exception) {
            // Map errors are ignored
        }

        // Since currentOrderZone was assigned above, the user-location update already sees it, so
        // a call with both arguments shows both fabs even before the map is ready.
        currentUserLocation?.let { updateCurrentLocation(it) }
        currentOrderZone?.let { updateZoneLocation(it) }
    }

    /**
     * Detaches the map fragment from the host's child manager. allowStateLoss lets the commit go
     * through even after the host's state has been saved, where a plain commit would throw.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.childFragmentManager.commit(allowStateLoss = true) {
            remove(mapFragmentDetail)
        }
        super.onDestroy(owner)
    }

    /**
     * Turns off the map's own toolbar, zoom buttons, compass and my-location button, leaving
     * location and route actions to this view's fabs. The map is stored before the replay so
     * moveMapCameraFullVisual finds it non-null.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        this.mapInstance = googleMap
        if (currentOrderZone != null || currentUserLocation != null) {
            // Jumps without animation, once the map's container has been laid out so bounds can
            // be applied, so the first frame already frames the stored targets.
            mapViewDetail.doOnLayout {
                moveMapCameraFullVisual(currentUserLocation, currentOrderZone, animate = false)
            }
        }
    }

    /**
     * Forwards to the card; it touches no map state, so it works before or after the map is ready.
     */
    fun setupData(orderSummary: OrderSummary) {
        detailViewDetail.setupData(orderSummary)
    }

    fun setProgressVisibility(state: Boolean) {
        detailViewDetail.setProgressVisibility(state)
    }

    /**
     * Order card laid out with one ConstraintSet. Time sits top-left and reference top-right, a
     * shop icon is left of the zone and address lines, three 80dp info items form a row below
     * them, and the accept button sits at the bottom. A progress overlay can cover the whole card.
     * Each child gets a generated id in its factory or block, which the set needs because it keys
     * constraints by id.
     */
    class DetailView(context: Context, onClickAcceptButton: () -> Unit) :
        ConstraintLayout(context) {
        private val time: SuperDeliveryTextView
        private val reference: SuperDeliveryTextView
        private val zone: SuperDeliveryTextView
        private val address: SuperDeliveryTextView
        private val acceptButton: SuperDeliveryButton.Solid
        private val icon: IconView
        private val vehicleType: ActiveOrderView.IconTextView
        private val paymentType: ActiveOrderView.IconTextView
        private val orderValue: ActiveOrderView.IconTextView
        private val progressView: FrameLayout


        init {
            // Elevation 5 casts a shadow behind the rounded white background the outer view
            // assigns.
            elevation = 5f

            time = createTime()
            addView(
                time,
                ConstraintLayoutParams.wrapContent().apply {
                    setMargins(
                        left = DpProvider.General.defaultMargin4X,
                        top = DpProvider.General.defaultMargin4X
                    )
                }
            )
            reference = createReference()
            addView(
                reference,
                ConstraintLayoutParams.wrapContent().apply {
                    setMargins(
                        top = DpProvider.General.defaultMargin4X,
                        right = DpProvider.General.defaultMargin4X
                    )
                }
            )
            zone = createZone()
            addView(
                zone,
                ConstraintLayoutParams.wrapContent().apply {
                    setMargins(
                        left = DpProvider.General.defaultMargin4X,
                        top = DpProvider.General.defaultMargin2X,
                    )
                }
            )
            address = createAddress()
            addView(
                address,
                ConstraintLayoutParams.wrapContent().apply {
                    setMargins(
                        left = DpProvider.General.defaultMargin4X,
                        top = DpProvider.General.defaultMargin,
                        right = DpProvider.General.defaultMargin4X,
                    )
                }
            )
            acceptButton = createUnavailableButton(onClickAcceptButton)
            addView(
                acceptButton,
                ConstraintLayoutParams.wrapContent().apply {
                    setAll(DpProvider.General.defaultMargin4X)
                }
            )


            // A 24dp icon whose top is tied to the zone line's top and whose bottom is tied to the
            // address's bottom, so it is centered vertically across both lines.
            icon = IconView(context).apply {
                id = generateViewId()
                setPadding(DensityUtils.dp(2))
                setColor(ColorProvider.gray1)
                setIcon("Shop")
            }
            addView(
                icon,
                ConstraintLayoutParams(DensityUtils.dp(24), DensityUtils.dp(24)).apply {
                    setAll(DpProvider.General.defaultMargin4X)
                }
            )

            // The three info items are linked start-to-end with each other and with the parent
            // edges below, which forms a horizontal chain that spreads them across the card's
            // width.
            vehicleType = createTextIconItem()
            addView(
                vehicleType,
                ConstraintLayoutParams(DensityUtils.dp(80), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    horizontalBias = 0.5f
                    matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                    setAll(DpProvider.General.defaultMargin4X)
                }
            )
            paymentType = createTextIconItem()
            addView(
                paymentType,
                ConstraintLayoutParams(DensityUtils.dp(80), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    horizontalBias = 0.5f
                    matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                    setAll(DpProvider.General.defaultMargin4X)
                }
            )
            orderValue = createTextIconItem()
            addView(
                orderValue,
                ConstraintLayoutParams(DensityUtils.dp(80), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    horizontalBias = 0.5f
                    matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                    setAll(DpProvider.General.defaultMargin4X)
                }
            )

            // Added last and given a 32dp elevation so that, while visible, it is drawn over every
            // other child, the button included.
            progressView = createProgressView()
            addView(progressView, ConstraintLayoutParams.matchParent())


            // clone copies the sizes and margins just set on the children into the set; applyTo
            // then writes them back along with the connections below. Margins take effect only on
            // the sides that get a connection.
            ConstraintSet().apply {
                clone(this@DetailView)

                connect(acceptButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(acceptButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(acceptButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                // With the button hanging below the info row and pinned to the parent's bottom,
                // the card's wrap-content height is built top-down through time, zone, address,
                // the info row and the button.
                connect(acceptButton.id, ConstraintSet.TOP,  vehicleType.id, ConstraintSet.BOTTOM)

                connect(time.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(time.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(reference.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(reference.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(zone.id, ConstraintSet.START, icon.id, ConstraintSet.END)
                connect(zone.id, ConstraintSet.TOP, time.id, ConstraintSet.BOTTOM)
                connect(address.id, ConstraintSet.START, icon.id, ConstraintSet.END)
                connect(address.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(address.id, ConstraintSet.TOP, zone.id, ConstraintSet.BOTTOM)
                connect(icon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(icon.id, ConstraintSet.TOP, zone.id, ConstraintSet.TOP)
                connect(icon.id, ConstraintSet.BOTTOM, address.id, ConstraintSet.BOTTOM)

                connect(progressView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(progressView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(progressView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(progressView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                connect(vehicleType.id, ConstraintSet.TOP, address.id, ConstraintSet.BOTTOM)
                connect(vehicleType.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(vehicleType.id, ConstraintSet.END, paymentType.id, ConstraintSet.START)
                connect(paymentType.id, ConstraintSet.TOP, address.id, ConstraintSet.BOTTOM)
                connect(paymentType.id, ConstraintSet.START, vehicleType.id, ConstraintSet.END)
                connect(paymentType.id, ConstraintSet.END, orderValue.id, ConstraintSet.START)
                connect(orderValue.id, ConstraintSet.TOP, address.id, ConstraintSet.BOTTOM)
                connect(orderValue.id, ConstraintSet.START, paymentType.id, ConstraintSet.END)
                connect(orderValue.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                applyTo(this@DetailView)
            }
        }

        private fun createTextIconItem(): ActiveOrderView.IconTextView {
            return ActiveOrderView.IconTextView(context).apply {
                id = generateViewId()
            }
        }

        private fun createProgressView(): FrameLayout {
            return FrameLayout(context).apply {
                id = generateViewId()
                background = ShapeBuilder(context).apply {
                    radii(
                        DpProvider.General.defaultMargin2X,
                        DpProvider.General.defaultMargin2X,
                        DpProvider.General.defaultMargin2X,
                        DpProvider.General.defaultMargin2X,
                    )
                    setColor(ColorProvider.alwaysWhite)
                }.build()
                visibility = View.GONE
                elevation = DensityUtils.dp(32).toFloat()
                addView(
                    ProgressBar(context),
                    FrameLayoutParams.centered().apply { gravity = Gravity.CENTER }
                )
            }
        }

        /**
         * Solid button labeled with the accept string; taps go through setCClickListener to the
         * constructor's accept callback.
         */
        private fun createUnavailableButton(onClickAcceptButton: () -> Unit): SuperDeliveryButton.Solid {
            return SuperDeliveryButton.Solid(context).apply {
                id = generateViewId()
                setText(StringProvider.accept)
                setCClickListener { onClickAcceptButton.invoke() }
            }
        }

        private fun createAddress(): SuperDeliveryTextView {
            return SuperDeliveryTextView(context).apply {
                id = generateViewId()
                TextColorBinder.bind(this, ColorProvider.alwaysBlack)
                setTypography(Typography.B14)
            }
        }

        /**
         * Shows the zone string as placeholder text until setupData replaces it with the
         * applicant.
         */
        private fun createZone(): SuperDeliveryTextView {
            return SuperDeliveryTextView(context).apply {
                id = generateViewId()
                setText(StringProvider.zone)
                TextColorBinder.bind(this, ColorProvider.gray1)
                setTypography(Typography.B14)
            }
        }

        private fun createReference(): SuperDeliveryTextView {
            return SuperDeliveryTextView(context).apply {
                id = generateViewId()
                TextColorBinder.bind(this, ColorProvider.gray1)
                setTypography(Typography.B14)
            }
        }

        private fun createTime(): SuperDeliveryTextView {
            return SuperDeliveryTextView(context).apply {
                id = generateViewId()
                TextColorBinder.bind(this, ColorProvider.gray1)
                setTypography(Typography.B14)
            }
        }

        /**
         * Fills the card from one order summary. Vehicle type None hides that item, Car and Bike
         * show it with their label and icon, and any other type leaves the item as it was. Cash
         * payment gets the cash label, and any other payment type gets the paid label. The order
         * value always reads the cost's text followed by KD, so a cost printing as 2.5 shows "2.5
         * KD".
         */
        fun setupData(orderSummary: OrderSummary) {
            time.setText(orderSummary.date)
            reference.setText(orderSummary.code)
            address.setText(orderSummary.address.originLocationName)
            zone.setText(orderSummary.applicant)
            when (orderSummary.vehicleType) {
                VehicleType.None -> vehicleType.visibility = View.GONE
                VehicleType.Car -> {
                    vehicleType.visibility = View.VISIBLE
                    vehicleType.setData(StringProvider.car, "Car")
                }
                VehicleType.Bike -> {
                    vehicleType.visibility = View.VISIBLE
                    vehicleType.setData(StringProvider.bike, "Scooter")
                }
                else -> {}
            }

            when (orderSummary.paymentType) {
                PaymentType.Cash -> {
                    paymentType.setData(StringProvider.cash, "Arm Coin")
                    orderValue.setData("${orderSummary.cost} KD", "Wallet-Coins")
                }
                else -> {
                    paymentType.setData(StringProvider.paid, "Dollar-Sign")
                    orderValue.setData("${orderSummary.cost} KD", "Wallet-Coins")
                }
            }
            orderValue.setData("${orderSummary.cost} KD", "Wallet-Coins")
        }

        /**
         * true shows the overlay and its spinner over the whole card; false removes it from
         * layout.
         */
        fun setProgressVisibility(state: Boolean) {
            progressView.visibility = if (state) View.VISIBLE else View.GONE
        }
    }

    companion object {
        // Entry points for the shared click listeners (HomeViewClickListener,
        // DispatchingClickListener): each runs the view's fab callback.
        @JvmStatic
        fun onMyLocationFabClick(orderDetailView: OrderDetailView, view: View) =
            orderDetailView.onclickMyLocationFab()

        @JvmStatic
        fun onMyRoutFabClick(orderDetailView: OrderDetailView, view: View) =
            orderDetailView.onclickMyRoutFab()
    }

    /**
     * Top bar, added 56dp tall by the outer view, with a white background, the detail title
     * centered, and a 24dp back icon 8dp from the start edge that runs onclickBack.
     */
    class Toolbar(context: Context, onclickBack: () -> Unit) : FrameLayout(context) {
        private val title: SuperDeliveryTextView

        init {
            ViewBackground.setBackgroundColor(this, ColorProvider.alwaysWhite)
            title = SuperDeliveryTextView(context).apply {
                textAlignment = TEXT_ALIGNMENT_CENTER
                setTypography(Typography.B14)
                TextColorBinder.bind(this, ColorProvider.alwaysBlack)
                setText(StringProvider.pagingDetail)
            }
            addView(
                title,
                FrameLayoutParams.centered().apply { gravity = Gravity.CENTER }
            )
            addView(
                IconView(context).apply {
                    setIcon("g_back")
                    setColor(ColorProvider.title)
                    setOnClickListener {
                        onclickBack()
                    }
                },
                FrameLayoutParams(DensityUtils.dp(24), DensityUtils.dp(24)).apply {
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    setMargins(left = DensityUtils.dp(8))
                }
            )
        }
    }
}
