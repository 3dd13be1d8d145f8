package e6

import android.view.View
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.talsatro.nortevan.widget.ProgressView

/** The views of perfect_score_your_points_view that the points tab keeps. */
class PerfectScoreYourPointsViewBinding(
    val checkRankingBackground: View,
    val currentMonthPoints: TextView,
    val explanationButton: ShapeableImageView,
    val monthPointsDescription: TextView,
    val motivationMessage: TextView,
    val motivationTitle: TextView,
    val nextLevelText: TextView,
    val pointsProgress: ProgressView,
    val totalLevelPointsText: TextView,
)
