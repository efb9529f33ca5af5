/*
 * Shows a list of banner announcements in a RecyclerView, one row per announcement.
 * onCreateViewHolder inflates each row's binding, and onBindViewHolder hands the announcement to
 * the holder's bind, then chooses whether to show the divider. Each row's text joins the
 * announcement's translatable strings, with medium base text and bold spans for their values.
 * After layout, a row whose single-line text is wider than the view is rebuilt with blank-line
 * separators.
 */
package dortavel

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import animation.setVisible

import api.dto.BannerAnnouncement
import api.dto.TranslatableString

import app.flow2.TextSpans
import app.localization.getString
import app.ui.binding.AnnouncementViewBinding

import com.lorberix.mea.pegasus.api.model.AnnouncementIconStatus
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * Positions index straight into this list, and the item count is its size.
 */
internal class AnnouncementAdapter(private val announcements: List<BannerAnnouncement>) : RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder>() {
    class AnnouncementViewHolder(internal val binding: AnnouncementViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val iconImageView: PGSImageView = binding.iconImage
        val textView: PGSTextView = binding.textView
        val dividerView: View = binding.dividerView

        fun bind(announcement: BannerAnnouncement) {
            val iconResource = getIconResource(announcement.announcementIconStatus)
            // Visibility is set on every bind because holders are recycled, so an icon left over
            // from a previous announcement must be hidden again.
            iconImageView.setVisible(iconResource != null)
            if (iconResource != null) {
                iconImageView.setImageResource(iconResource)
            }

            // initial render tries to keep text in single line
            val announcementText = buildAnnouncementText(announcement.announcementTextList, isMultiLine = false)
            textView.text = announcementText
            // post defers the check until after layout, when textView.width holds the real width;
            // before layout it could still be zero.
            textView.post {
                // rebuild in multi-line mode if text cannot fit on one line
                if (textView.paint.measureText(announcementText.toString()) > textView.width) {
                    textView.text = buildAnnouncementText(announcement.announcementTextList, isMultiLine = true)
                }
            }
        }

        /**
         * Both null and BAGGAGE map to null, which bind turns into a hidden icon. As an
         * expression, this when must cover every enum value plus null.
         */
        fun getIconResource(announcementIconStatus: AnnouncementIconStatus?): Int? = when (announcementIconStatus) {
            null -> null
            AnnouncementIconStatus.GATE -> R.drawable.ic_line_x_small_gate
            AnnouncementIconStatus.DELAY -> R.drawable.v2_ic_line_tiny_clock
            AnnouncementIconStatus.CANCELLED -> R.drawable.v2_ic_line_x_small_cross
            AnnouncementIconStatus.BOARDING -> R.drawable.v2_ic_line_airplane_to
            AnnouncementIconStatus.BAGGAGE -> null
        }

        fun buildAnnouncementText(
            announcementTextList: List<TranslatableString>?,
            isMultiLine: Boolean,
        ): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            // A null list gives an empty builder, so the row shows blank text rather than failing.
            if (announcementTextList == null) {
                return builder
            }

            announcementTextList.forEachIndexed { index, translatableString ->
                val styledText = TextSpans.buildStyledText(
                    context = binding.root.context,
                    mainText = getString(translatableString),
                    mainTextStyle = R.style.PGSTextAppearance_FootnoteText_RobotoMedium_Grey800,
                    styleSpans = (translatableString.values.orEmpty()).map { it to R.style.PGSTextAppearance_FootnoteText_RobotoBold_Grey800 },
                )
                builder.append(styledText)

                // Separators only go between items, so three strings get two. In single-line mode
                // this gives "A  |  B  |  C", with two spaces on each side of the bar.
                if (index < announcementTextList.lastIndex) {
                    val separator = if (isMultiLine) "\n\n" else " " + " | " + " "
                    builder.append(separator)
                }
            }
            return builder
        }

        fun setDividerVisible(visible: Boolean) {
            dividerView.setVisible(visible)
        }
    }

    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        val announcement = announcements[position]
        holder.bind(announcement)
        // Only BOARDING rows that are not last get a divider. With three items, a BOARDING row at
        // position 2 gets none.
        val shouldShowDivider = announcement.announcementIconStatus == AnnouncementIconStatus.BOARDING && position < itemCount - 1
        holder.setDividerVisible(shouldShowDivider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AnnouncementViewBinding.inflate(inflater, parent, false)
        return AnnouncementViewHolder(binding)
    }

    override fun getItemCount(): Int = announcements.size
}
