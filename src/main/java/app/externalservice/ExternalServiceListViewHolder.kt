/*
 * Holds a nested horizontal RecyclerView inside the additional-services list. The init block wires
 * an ExternalServiceAdapter, a horizontal LinearLayoutManager and spacing decoration onto the
 * inner list once per holder. Each bind then submits the external-service items carried by a
 * UIModel. The UIModel wraps that list and defines equality by its contents.
 */
package app.externalservice

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.additionalservices.AdditionalServicesUiModel
import app.additionalservices.AdditionalServicesViewHolder
import app.checkin.share.ShareInfoSpaceDecoration
import app.ui.binding.ListItemExternalServiceListBinding
import com.renbefen.pegasus.R

class ExternalServiceListViewHolder(
    parent: ViewGroup,
    externalServiceClickAction: (ExternalServiceUIModel) -> Unit
) : AdditionalServicesViewHolder<ListItemExternalServiceListBinding>(
    parent = parent, ListItemExternalServiceListBinding::inflate
) {

    /**
     * A getter, so the binding is read on each access instead of being cached in a field.
     */
    private val recyclerView
        get() = binding
            .listItemExternalServiceListRecyclerView

    /**
     * Created once per holder and reused across binds; the click callback passes straight through
     * to every item holder.
     */
    private val externalServiceAdapter = ExternalServiceAdapter(externalServiceClickAction)

    init {
        recyclerView
            .also {
                it.adapter = externalServiceAdapter
                // reverseLayout false lays items out left to right in list order.
                it.layoutManager = LinearLayoutManager(
                    /* context = */ it.context,
                    /* orientation = */ RecyclerView.HORIZONTAL,
                    /* reverseLayout = */ false
                )
                // The decoration gets a dimension resource id, not a pixel value.
                it.addItemDecoration(
                    ShareInfoSpaceDecoration(
                        spaceRes = R.dimen.space_medium
                    )
                )
            }
    }

    override fun bind(uiModel: AdditionalServicesUiModel) {
        // Any other AdditionalServicesUiModel subtype, or a wrong cast, makes the safe cast yield
        // null, so submitList receives null.
        externalServiceAdapter.submitList((uiModel as? UIModel)?.uiModelList)
    }

    class UIModel(val uiModelList: List<ExternalServiceUIModel>)
        : AdditionalServicesUiModel {
        /**
         * Two UIModels are equal when their lists hold equal ExternalServiceUIModel items in the
         * same order. Data-class equality compares all five fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UIModel) return false

            if (uiModelList != other.uiModelList) return false

            return true
        }

        override fun hashCode(): Int {
            // Kept consistent with equals by hashing only the list.
            return uiModelList.hashCode()
        }

        override fun toString(): String {
            return "UIModel(uiModelList=$uiModelList)"
        }
    }
}
