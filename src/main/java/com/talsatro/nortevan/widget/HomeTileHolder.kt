/*
 * Builds a home-screen grid of up to six tiles and turns each tile tap into an event on eventS.
 * The constructor inflates every tile once, finds three row layouts and wires the click streams.
 * accept then receives a CompanyState, and updateTiles rebuilds the rows from its flags. Each
 * rebuild empties and hides all rows, keeps the enabled tiles in the fixed tiles order, and places
 * them one or two per row, with a lone tile on the first row when the count is odd. A null state
 * hides the whole holder.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import core.repostTo
import events.EventSource
import events.EventSubject
import app.calendar.BuyProductsTileAction
import app.calendar.ClassesEvent
import app.calendar.CompanyState
import app.calendar.FacilityTileAction
import app.calendar.GenerateQrTileAction
import app.calendar.ManageMembershipsTileAction
import app.calendar.ReferralEvent
import rows.BoughtProductsBinding
import schedulers.AppSchedulers
import support.clicks
import support.dpToPx
import views.ChildViewFinder
import views.TileEvent
import app.wiring.EventSink
import java.util.concurrent.TimeUnit

class HomeTileHolder(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), EventSink {

    companion object {
        /**
         * Clicks are throttled so only the first in any 300 ms window passes, which stops a double
         * tap from posting the same action twice. Each click that passes is replaced by the fixed
         * eventToPost and sent on to the holder's eventS.
         */
        fun bindTile(homeTileHolder: HomeTileHolder, view: View, eventToPost: TileEvent) {
            view.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS, AppSchedulers.computation)
                .map { eventToPost }
                .repostTo(homeTileHolder.eventS)
        }
    }

    /**
     * Shared output stream: all six tile click streams end here, so listeners of the holder see
     * one stream of tile actions.
     */
    override val eventS: EventSource<Any> = EventSubject()

    /**
     * Tiles are inflated without a parent, so they start with no layout params; a row supplies
     * LinearLayout params when it adds them.
     */
    private val buyProductsTile = inflate(context, R.layout.home_product_payments, null)
    private val coursesTile = inflate(context, R.layout.home_courses, null)
    private val facilityTile = inflate(context, R.layout.home_facility_booking, null)
    private val manageMembershipsTile = inflate(context, R.layout.home_manage_memberships, null)
    private val generateQrCodeTile = inflate(context, R.layout.home_mobile_check_in_generate_qr_code, null)
    private val scanQrCodeTile = inflate(context, R.layout.home_mobile_check_in_scan_qr_code, null)

    /**
     * This order is the display order and must match tileShowFlags in updateTiles index by index,
     * because the two lists are zipped.
     */
    private val tiles = listOf(
        generateQrCodeTile,
        scanQrCodeTile,
        buyProductsTile,
        manageMembershipsTile,
        facilityTile,
        coursesTile
    )

    /**
     * Assigned in init. rowLayouts reads it, so that property must stay declared after the init
     * block or it would see an unset value.
     */
    private val rows: BoughtProductsBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the row layout becomes a
        // child of the holder.
        val tileHolderView = LayoutInflater.from(context).inflate(R.layout.home_tile_holder, this, false)
        addView(tileHolderView)
        rows = tileHolderView.findFirstRows()

        bindTile(this, buyProductsTile, BuyProductsTileAction)
        bindTile(this, coursesTile, ClassesEvent)
        bindTile(this, facilityTile, FacilityTileAction)
        bindTile(this, manageMembershipsTile, ManageMembershipsTileAction)
        bindTile(this, generateQrCodeTile, GenerateQrTileAction)
        bindTile(this, scanQrCodeTile, ReferralEvent)
    }

    private val rowLayouts =
        listOf(
            rows.firstRow,
            rows.secondRow,
            rows.thirdRow
        )

    override fun accept(t: Any?) {
        // A non-null value of any other type throws ClassCastException; null goes on to
        // updateTiles and hides the holder.
        val companyState = t as CompanyState?
        updateTiles(companyState)
    }

    private val smallMargin = resources.getDimensionPixelSize(R.dimen.margin_small)
    private val largeMargin = resources.getDimensionPixelSize(R.dimen.margin_large)
    private val verticalMargin = resources.getDimensionPixelSize(R.dimen.dashboard_vertical_margin)

    fun updateTiles(companyState: CompanyState?) {
        if (companyState == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            resetAllTiles()
            // Position 3 is the literal true, so the manage-memberships tile shows for every
            // non-null state and enabledTiles holds between one and six views.
            val tileShowFlags = listOf(
                companyState.showGenerateQr,
                companyState.showScanQr,
                companyState.showBuyProducts,
                true,
                companyState.showFacility,
                companyState.showCourses
            )
            // Example: with showGenerateQr and showScanQr false and the rest true, buyProducts,
            // manageMemberships, facility and courses remain. A size of 4 puts two tiles on each
            // of the first two rows, and the third row stays hidden.
            val enabledTiles = tiles.zip(tileShowFlags).filter { it.second }.map { it.first }
            // Odd counts give the first row a single full-width tile and fill later rows in pairs:
            // 3 is 1+2 and 5 is 1+2+2. Even counts are all pairs.
            when (enabledTiles.size) {
                0 -> {
                }
                1 -> {
                    layoutOneTile(enabledTiles, rows.firstRow)
                }
                2 -> layoutTwoTiles(enabledTiles, rows.firstRow)
                3 -> {
                    require(enabledTiles.size == 3)
                    layoutOneTile(enabledTiles.subList(0, 1), rows.firstRow)
                    layoutTwoTiles(enabledTiles.subList(1, 3), rows.secondRow)
                }
                4 -> {
                    require(enabledTiles.size == 4)
                    layoutTwoTiles(enabledTiles.subList(0, 2), rows.firstRow)
                    layoutTwoTiles(enabledTiles.subList(2, 4), rows.secondRow)
                }
                5 -> {
                    require(enabledTiles.size == 5)
                    layoutOneTile(enabledTiles.subList(0, 1), rows.firstRow)
                    layoutTwoTiles(enabledTiles.subList(1, 3), rows.secondRow)
                    layoutTwoTiles(enabledTiles.subList(3, 5), rows.thirdRow)
                }
                6 -> {
                    require(enabledTiles.size == 6)
                    layoutTwoTiles(enabledTiles.subList(0, 2), rows.firstRow)
                    layoutTwoTiles(enabledTiles.subList(2, 4), rows.secondRow)
                    layoutTwoTiles(enabledTiles.subList(4, 6), rows.thirdRow)
                }
                else -> throw IllegalArgumentException("Too many tiles")
            }
        }
    }

    /**
     * Must run before any addView. A tile is still attached to the row it was placed in on the
     * last update, and adding a view that already has a parent throws IllegalStateException. Rows
     * left unused stay GONE.
     */
    private fun resetAllTiles() {
        rowLayouts.forEach {
            it.removeAllViews()
            it.visibility = View.GONE
        }
    }

    /**
     * The tile's params are read only after addView, because the row supplies LinearLayout params
     * at that point; on a freshly inflated tile there are none to cast.
     */
    fun layoutOneTile(tiles: List<View>, row: LinearLayout) {
        require(tiles.size == 1)
        row.visibility = View.VISIBLE
        row.addView(tiles[0])
        tiles[0].layoutParams = (tiles[0].layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = largeMargin
            marginEnd = largeMargin
            setCommonAttributes()
        }
    }

    /**
     * The outer edges get largeMargin, and only the first tile's smallMargin separates the pair.
     * The second tile's start margin is 0 so the gap is not doubled.
     */
    fun layoutTwoTiles(tiles: List<View>, row: LinearLayout) {
        require(tiles.size == 2)
        row.visibility = View.VISIBLE
        row.addView(tiles[0])
        tiles[0].layoutParams = (tiles[0].layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = largeMargin
            marginEnd = smallMargin
            setCommonAttributes()
        }
        row.addView(tiles[1])
        tiles[1].layoutParams = (tiles[1].layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = 0
            marginEnd = largeMargin
            setCommonAttributes()
        }
    }

    /**
     * A width of 0 with weight 1 splits the row width equally among its tiles. The holder
     * itself (not the tile) is given a minimum height of 160 dp.
     */
    private fun LinearLayout.LayoutParams.setCommonAttributes() {
        weight = 1f
        width = 0
        height = LinearLayout.LayoutParams.MATCH_PARENT
        minimumHeight = dpToPx(context, 160)
        bottomMargin = verticalMargin
        topMargin = verticalMargin //space before and after
    }

    /**
     * Looks up the three row layouts by ID on the inflated root. It throws a NullPointerException
     * naming the resource if any row is missing, and a ClassCastException if a row or the root is
     * not a LinearLayout.
     */
    private fun View.findFirstRows(): BoughtProductsBinding {
        val view = this
        val firstRowView = ChildViewFinder.findChildViewById(view, R.id.homeTileHolderFirstRow)
        if (firstRowView == null) {
            val name = view.resources.getResourceName(R.id.homeTileHolderFirstRow)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        (firstRowView as LinearLayout).let { firstRow ->
            val secondRowView = ChildViewFinder.findChildViewById(view, R.id.homeTileHolderSecondRow)
            if (secondRowView == null) {
                val name = view.resources.getResourceName(R.id.homeTileHolderSecondRow)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            (secondRowView as LinearLayout).let { secondRow ->
                val thirdRowView = ChildViewFinder.findChildViewById(view, R.id.homeTileHolderThirdRow)
                if (thirdRowView == null) {
                    val name = view.resources.getResourceName(R.id.homeTileHolderThirdRow)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
                (thirdRowView as LinearLayout).let { thirdRow ->
                    // the inflated root must be a LinearLayout
                    view as LinearLayout
                    return BoughtProductsBinding(firstRow, secondRow, thirdRow, 24)
                }
            }
        }
    }
}
