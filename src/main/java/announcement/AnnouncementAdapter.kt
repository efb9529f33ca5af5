package announcement

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberix.mea.pegasus.ui.torrenor.announcement.TorreNorFlightAnnouncementItemView

/**
 * The travel assistant's announcement list: one announcement row per item. A tap on a row with a
 * link hands the link and its message to onLinkClick.
 */
class AnnouncementAdapter(
    private val announcements: List<TorreNorAnnouncementItem>,
    private val onLinkClick: (url: String, text: String?) -> Unit
) : RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder>() {

    class AnnouncementViewHolder(val itemView: TorreNorFlightAnnouncementItemView) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        val itemView = TorreNorFlightAnnouncementItemView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setListener(object : TorreNorAnnouncementListener {
                override fun openAnnouncementUrl(urlString: String, dialogMessage: String?) {
                    onLinkClick(urlString, dialogMessage)
                }
            })
        }
        return AnnouncementViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        holder.itemView.bind(announcements[position])
    }

    override fun getItemCount(): Int = announcements.size
}
