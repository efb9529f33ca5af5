/*
 * Shows a profile menu in a RecyclerView, one row per DashboardItem in a caller-owned ArrayList
 * that the adapter edits in place. getItemViewType maps each item subtype to a ProfileMenuItemType
 * number. createItemViewHolder turns that number back into a holder wired to the shared
 * ProfileListener, and onBindViewHolder casts the holder and the item to the matching pair. The
 * public mutators add, replace or remove rows and then notify the view. refreshFeatureItems and
 * toggleItem share insertIndex, so toggleItem places items at the intended slot only after
 * refreshFeatureItems has set it.
 */
package app.dashboard.model

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import app.cards.BaseViewHolder
import app.cards.DiffListAdapter

import app.membership.items.CallCenterViewHolder
import app.membership.items.LogoutViewHolder
import app.membership.items.PointAddViewHolder
import app.membership.items.PointDetailViewHolder
import app.membership.items.ProfileOptionViewHolder
import app.membership.items.ProfileViewHolder

import app.session.SessionManager2

import loyalty.LoyaltyManager

class ProfileAdapter(
    private val profileItemModels: ArrayList<DashboardItem>,
    private val listener: ProfileListener
) : DiffListAdapter<DashboardItem, BaseViewHolder<*>>(ProfileDiffCallback()) {

    /**
     * Next list position for a feature row: refreshFeatureItems sets it, and each enabled
     * toggleItem call moves it one forward, whether it inserted the item or kept it.
     */
    private var insertIndex: Int = 0

    /**
     * Resolves the number back to its enum entry and throws IllegalStateException for a number no
     * ProfileMenuItemType carries. The seven option rows share ProfileOptionViewHolder and differ
     * only by the type handed to it.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        when (ProfileMenuItemType.entries.find { it.viewType == viewType }
            ?: throw IllegalStateException("Invalid profile view type!")) {
            ProfileMenuItemType.PROFILE -> ProfileViewHolder(parent, listener)
            ProfileMenuItemType.POINT_DETAIL -> PointDetailViewHolder(parent, listener)
            ProfileMenuItemType.POINT_ADD -> PointAddViewHolder(parent, listener)
            ProfileMenuItemType.YOUNG_BOLBOL ->
                ProfileOptionViewHolder(parent, listener, ProfileMenuItemType.YOUNG_BOLBOL)
            ProfileMenuItemType.POINT_TRANSFER ->
                ProfileOptionViewHolder(parent, listener, ProfileMenuItemType.POINT_TRANSFER)
            ProfileMenuItemType.BOLBOL_INVITATION ->
                ProfileOptionViewHolder(parent, listener, ProfileMenuItemType.BOLBOL_INVITATION)
            ProfileMenuItemType.PARTNER_POINT ->
                ProfileOptionViewHolder(parent, listener, ProfileMenuItemType.PARTNER_POINT)
            ProfileMenuItemType.GAMIFICATION ->
                ProfileOptionViewHolder(parent, listener, ProfileMenuItemType.GAMIFICATION)
            ProfileMenuItemType.HISTORY ->
                ProfileOptionViewHolder(parent, listener, ProfileMenuItemType.HISTORY)
            ProfileMenuItemType.SETTINGS ->
                ProfileOptionViewHolder(parent, listener, ProfileMenuItemType.SETTINGS)
            ProfileMenuItemType.CALL_CENTER -> CallCenterViewHolder(parent, listener)
            ProfileMenuItemType.LOGOUT -> LogoutViewHolder(parent, listener)
        }

    /**
     * Counts the constructor list directly, so each mutator below changes the row count as soon as
     * it edits that list.
     */
    override fun getItemCount(): Int = profileItemModels.size

    /**
     * Every DashboardItem subtype needs a branch here and in the two other when blocks.
     * CalneZoModel and FendeToModel use the POINT_TRANSFER and PARTNER_POINT entries.
     */
    override fun getItemViewType(position: Int): Int =
        when (profileItemModels[position]) {
            is DashboardItem.ProfileModel -> ProfileMenuItemType.PROFILE.viewType
            is DashboardItem.PointDetailModel -> ProfileMenuItemType.POINT_DETAIL.viewType
            is DashboardItem.PointAddModel -> ProfileMenuItemType.POINT_ADD.viewType
            is DashboardItem.YoungBolBolModel -> ProfileMenuItemType.YOUNG_BOLBOL.viewType
            is DashboardItem.CalneZoModel -> ProfileMenuItemType.POINT_TRANSFER.viewType
            is DashboardItem.BolBolInvitationModel -> ProfileMenuItemType.BOLBOL_INVITATION.viewType
            is DashboardItem.FendeToModel -> ProfileMenuItemType.PARTNER_POINT.viewType
            is DashboardItem.GamificationModel -> ProfileMenuItemType.GAMIFICATION.viewType
            is DashboardItem.HistoryModel -> ProfileMenuItemType.HISTORY.viewType
            is DashboardItem.SettingsModel -> ProfileMenuItemType.SETTINGS.viewType
            is DashboardItem.CallCenterModel -> ProfileMenuItemType.CALL_CENTER.viewType
            is DashboardItem.LogoutModel -> ProfileMenuItemType.LOGOUT.viewType
        }


    /**
     * Each cast relies on createItemViewHolder having built the holder for the same view type. A
     * mismatch between the two when blocks throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) =
        when (profileItemModels[position]) {
            is DashboardItem.ProfileModel -> {
                (holder as ProfileViewHolder).bind(profileItemModels[position] as DashboardItem.ProfileModel)
            }

            is DashboardItem.PointDetailModel -> {
                (holder as PointDetailViewHolder).bind(profileItemModels[position] as DashboardItem.PointDetailModel)
            }

            is DashboardItem.PointAddModel -> {
                (holder as PointAddViewHolder).bind(profileItemModels[position] as DashboardItem.PointAddModel)
            }

            is DashboardItem.YoungBolBolModel -> {
                (holder as ProfileOptionViewHolder).bind(profileItemModels[position] as DashboardItem.YoungBolBolModel)
            }

            is DashboardItem.CalneZoModel -> {
                (holder as ProfileOptionViewHolder).bind(profileItemModels[position] as DashboardItem.CalneZoModel)
            }

            is DashboardItem.BolBolInvitationModel -> {
                (holder as ProfileOptionViewHolder).bind(profileItemModels[position] as DashboardItem.BolBolInvitationModel)
            }

            is DashboardItem.FendeToModel -> {
                (holder as ProfileOptionViewHolder).bind(profileItemModels[position] as DashboardItem.FendeToModel)
            }

            is DashboardItem.GamificationModel -> {
                (holder as ProfileOptionViewHolder).bind(profileItemModels[position] as DashboardItem.GamificationModel)
            }

            is DashboardItem.HistoryModel -> {
                (holder as ProfileOptionViewHolder).bind(profileItemModels[position] as DashboardItem.HistoryModel)
            }

            is DashboardItem.SettingsModel -> {
                (holder as ProfileOptionViewHolder).bind(profileItemModels[position] as DashboardItem.SettingsModel)
            }

            is DashboardItem.CallCenterModel -> {
                (holder as CallCenterViewHolder).bind(profileItemModels[position] as DashboardItem.CallCenterModel)
            }

            is DashboardItem.LogoutModel -> {
                (holder as LogoutViewHolder).bind(profileItemModels[position] as DashboardItem.LogoutModel)
            }
        }

    fun setYoungBolbolVisible(visible: Boolean) {
        val item = profileItemModels.find { it is DashboardItem.YoungBolBolModel }

        if (visible && item == null) {
            // Inserts at the list position equal to YOUNG_BOLBOL's view type number, so that
            // number must not exceed the current size or ArrayList.add throws
            // IndexOutOfBoundsException.
            profileItemModels.add(ProfileMenuItemType.YOUNG_BOLBOL.viewType, DashboardItem.YoungBolBolModel())
        }
        if (!visible && item != null) {
            profileItemModels.remove(item)
        }
        // Runs even when neither branch changed the list, so every call rebinds all rows.
        notifyDataSetChanged()
    }

    fun updateFendeTo(model: DashboardItem.FendeToModel) {
        val index = profileItemModels.indexOfFirst { it is DashboardItem.FendeToModel }
        if (index != -1) {
            // An existing row is replaced in place and keeps its position.
            profileItemModels[index] = model
        } else {
            // Uses the same positioning rule as the young item: the new row goes at the index
            // equal to PARTNER_POINT's view type number.
            profileItemModels.add(ProfileMenuItemType.PARTNER_POINT.viewType, model)
        }
        notifyDataSetChanged()
    }

    fun refreshFeatureItems() {
        // Feature items are placed right after the point-add item
        val baseIndex = profileItemModels.indexOfFirst { it is DashboardItem.PointAddModel }.plus(1)
        // With no PointAddModel, indexOfFirst gives -1 and baseIndex becomes 0, so the features go
        // to the top. With point-add at index 2, baseIndex is 3.
        insertIndex = baseIndex

        // Only the CalneZo row uses this combined flag, which needs both the loyalty flag and an
        // active session.
        val isFeaturesEnabled = LoyaltyManager.state.isCalneZoEnabled && SessionManager2.isActive()

        // The call order fixes the row order: CalneZo, then invitation, then gamification, each in
        // the next slot. Example with insertIndex 3: a CalneZo row already present stays and moves
        // insertIndex to 4. A missing, enabled invitation is inserted at 4 and insertIndex becomes
        // 5. A disabled gamification row is removed without moving insertIndex.
        toggleItem(DashboardItem.CalneZoModel::class.java, isFeaturesEnabled)
        toggleItem(
            DashboardItem.BolBolInvitationModel::class.java,
            LoyaltyManager.state.isBolBolInvitationEnabled
        )
        // Gamification also needs a verified session, not just an active one.
        toggleItem(
            DashboardItem.GamificationModel::class.java,
            LoyaltyManager.state.isGamificationEnabled && SessionManager2.isVerified()
        )

        // Features may have been added, kept or removed by toggleItem, so the whole list is rebound.
        notifyDataSetChanged()
    }

    fun updatePointDetail(model: DashboardItem.PointDetailModel) {
        val index = profileItemModels.indexOfFirst { it is DashboardItem.PointDetailModel }
        // Requires a PointDetailModel in the list. With none, index is -1 and the assignment
        // throws IndexOutOfBoundsException.
        profileItemModels[index] = model
        // Only this row is notified, because the list length and order stay the same.
        notifyItemChanged(index)
    }

    // Adds a missing item of the given class at insertIndex, or removes it when disabled
    fun <T : DashboardItem> toggleItem(
        modelClass: Class<T>,
        isEnabled: Boolean
    ) {
        // Matches by exact runtime class, so an instance of a subclass of modelClass does not
        // count as present.
        val existingItem = profileItemModels.find { it::class.java == modelClass }

        when {
            isEnabled && existingItem == null -> {
                // Builds the row by reflection through the class's no-argument constructor; a
                // class without one makes this call throw.
                profileItemModels.add(insertIndex, modelClass.getDeclaredConstructor().newInstance())
                insertIndex++
            }

            // An enabled row that already exists stays where it is yet still advances insertIndex,
            // so the next feature lands one slot further on.
            isEnabled -> insertIndex++

            existingItem != null -> profileItemModels.removeAll { it::class.java == modelClass }
        }
    }

    /**
     * Both checks use equals, so DiffUtil treats two items as the same row only when they are
     * fully equal. An item whose content changed is reported as a different row rather than a
     * changed one.
     */
    class ProfileDiffCallback : DiffUtil.ItemCallback<DashboardItem>() {
        override fun areItemsTheSame(oldItem: DashboardItem, newItem: DashboardItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: DashboardItem, newItem: DashboardItem) = oldItem == newItem
    }
}
