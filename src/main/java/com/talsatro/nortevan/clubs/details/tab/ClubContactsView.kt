/*
 * Shows a club's contact tab: an address line, a list of contacts and a fixed, non-interactive map
 * with a pin at the club's position. The init block looks up each required child view and fails
 * with a NullPointerException naming any missing ID. It then merges clicks from three
 * opening-hours views, and from three route views, into mapped event streams sent to eventS. The
 * map arrives asynchronously and is stored by setupMapObject. showDetails, reached through accept,
 * refills the shared contacts list, updates the address and, once a map is held, redraws the pin,
 * so details shown before the map is ready get no pin until showDetails runs again.
 */
package com.talsatro.nortevan.clubs.details.tab

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.BoughtProductsBinding
import app.calendar.ViewActionAdapter
import app.clubs.details.ClubEventMapper
import clubs.MapReadyCallback
import com.talsatro.nortevan.data.ClubContact
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.formatted
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.nortevan.perfectgymgo2.babelgroup.R
import events.EventSource
import events.EventSubject
import functions.ErrorHandlers
import mappers.Mapper
import mapstyle.loadMapStyle
import app.navigation.CurrentActivityHolder
import app.navigation.FunctionWrapper
import navigation.accessibilityText
import navigation.subscribeWith
import operators.CreatedSingle
import operators.MappedObservable
import reactive.Observable
import reactive.Single
import recycler.RecyclerDecorator
import support.clicks
import support.createListAdapter
import support.inflate
import support.showText
import support.update
import app.wiring.AppProviders
import app.wiring.EventSink

class ClubContactsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), EventSink {

    private val events = EventSubject()
    private val contacts = mutableListOf<ClubContact>()
    private var map: GoogleMap? = null

    private val views: BoughtProductsBinding

    init {
        inflate(R.layout.club_contacts_tab, true)

        // Builds the exception rather than throwing it, so each lookup below can throw one
        // carrying the resource name of the absent ID.
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val addressValue = ViewBindings.findChildViewById<TextView>(this, R.id.addressValue)
                ?: throw missingView(R.id.addressValue)
        val clockView = ViewBindings.findChildViewById<ImageView>(this, R.id.clockView)
                ?: throw missingView(R.id.clockView)
        val contactsView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.contactsView)
                ?: throw missingView(R.id.contactsView)
        val navigateView = ViewBindings.findChildViewById<ImageView>(this, R.id.navigateView)
                ?: throw missingView(R.id.navigateView)
        val nextAddressImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.nextAddressImageView)
                ?: throw missingView(R.id.nextAddressImageView)
        val nextOpeningHoursImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.nextOpeningHoursImageView)
                ?: throw missingView(R.id.nextOpeningHoursImageView)
        val openingHoursClickArea = ViewBindings.findChildViewById<FrameLayout>(this, R.id.openingHoursClickArea)
                ?: throw missingView(R.id.openingHoursClickArea)
        // These two text views are only checked for presence; they are not kept in the binding.
        ViewBindings.findChildViewById<TextView>(this, R.id.openingHoursLabel)
                ?: throw missingView(R.id.openingHoursLabel)
        ViewBindings.findChildViewById<TextView>(this, R.id.openingHoursValue)
                ?: throw missingView(R.id.openingHoursValue)
        val routeClickArea = ViewBindings.findChildViewById<FrameLayout>(this, R.id.routeClickArea)
                ?: throw missingView(R.id.routeClickArea)
        // Arguments are positional, so their order must match the binding's constructor.
        views = BoughtProductsBinding(addressValue, clockView, contactsView, navigateView,
                nextAddressImageView, nextOpeningHoursImageView, openingHoursClickArea, routeClickArea)

        // Runs before the application provider is read as the fallback context on the next lines.
        AppProviders.ensureInitialized()
        // The opening-hours string takes no format arguments, so an empty array is spread into
        // getString.
        val formatArgs = arrayOf<Any>()
        // strings resolve against the held context, falling back to the application
        val stringContext: Context = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        val openingHours = stringContext.getString(R.string.android_club_details_opening_hours, *formatArgs)
        openingHoursClickArea.contentDescription = accessibilityText(openingHours)

        // A click on any of the three opening-hours views goes through the mapper and is pushed to
        // eventS.
        MappedObservable(
                Observable.merge(clockView.clicks(), openingHoursClickArea.clicks(), nextOpeningHoursImageView.clicks()),
                Mapper(23, ClubEventMapper(1)),
                3
        ).subscribeWith(eventS)

        RecyclerDecorator(0).attachTo(contactsView)
        // The adapter is built over the contacts list itself, so showDetails changes that list in
        // place and then notifies the adapter.
        contactsView.adapter = contacts.createListAdapter(true, ViewActionAdapter(this, 8))

        // A click on any of the three route views is mapped the same way and pushed to eventS.
        MappedObservable(
                Observable.mergeArray(navigateView.clicks(), routeClickArea.clicks(), nextAddressImageView.clicks()),
                Mapper(24, ClubEventMapper(2)),
                3
        ).subscribeWith(eventS)

        // Requires the view's context to be an Activity whose framework fragment manager holds a
        // MapFragment under this ID; otherwise a cast throws.
        val mapFragment = (this.context as Activity).fragmentManager.findFragmentById(R.id.contactsTabMap) as MapFragment
        // Wraps getMapAsync in a Single so the map reaches setupMapObject through the subscription
        // and errors go to the shared handler.
        val mapReady: Single<GoogleMap> = CreatedSingle { emitter -> mapFragment.getMapAsync { emitter.onSuccess(it) } }
        mapReady.subscribe(::setupMapObject, ErrorHandlers.onErrorMissing)
        // A separate getMapAsync request hands the same map to a callback built with the fragment.
        mapFragment.getMapAsync(MapReadyCallback(0, mapFragment))
    }

    /**
     * Styles the map and turns off all gestures so it stays on the camera set by showDetails; the
     * map is stored last, so showDetails only draws on a configured map.
     */
    private fun setupMapObject(map: GoogleMap) {
        map.setMapStyle(loadMapStyle(context))
        map.uiSettings.setAllGesturesEnabled(false)
        this.map = map
    }

    /**
     * A null clears the tab; data of any other type than ClubDetails throws ClassCastException.
     */
    override fun accept(data: Any?) {
        showDetails(data as ClubDetails?)
    }

    fun showDetails(
        details: ClubDetails?
    ) {
        val contacts = details?.contacts
        // Null details or null contacts empty the list instead of leaving the previous club's
        // entries.
        this.contacts.update(contacts ?: emptyList())
        views.contactsView.adapter?.notifyDataSetChanged()
        // A missing club or address becomes an empty string, which also becomes the route area's
        // content description.
        val address = details?.club?.address?.formatted.orEmpty()
        views.addressValue.showText(address)
        views.routeClickArea.contentDescription = address
        map?.apply {
            // Clearing first leaves only the current club's pin; with no club the map stays empty
            // and the camera does not move.
            clear()
            val latLng = details?.club?.let { LatLng(it.latitude, it.longitude) }
            if (latLng != null) {
                val newLatLng = CameraUpdateFactory.newLatLngZoom(latLng, 16f)
                moveCamera(newLatLng)
                addMarker(MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin))
                        .position(latLng)
                )
            }
        }
    }

    /**
     * A getter over events, which is initialised before init runs, so the subscriptions in init
     * can use it.
     */
    override val eventS: EventSource<Any> get() = events

}
