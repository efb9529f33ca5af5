/*
 * Bottom sheet that shows a title and a list of localized messages, optionally bulleted, in a
 * RecyclerView. Construction inflates the layout, shows the close icon, hides the action button
 * and attaches a default BulletAdapter. setTitle and showMessages return the dialog so calls can
 * be chained before it is shown.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import animation.setVisible
import app.checkin.share.ShareInfoSpaceDecoration
import app.ui.binding.LayoutBottomSheetGeneralBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renbefen.pegasus.R
import pegasus.parametric.text.ParametricLocalizedTextModel

class MessageBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {
    private val binding = LayoutBottomSheetGeneralBinding.inflate(layoutInflater, null, false)
    /**
     * These two fields record the settings the current adapter was built with; showMessages
     * compares against them to decide whether a new adapter is needed.
     */
    private var showBullet = false
    private var bulletGravity = Gravity.TOP
    private var adapter = BulletAdapter()

    init {
        setContentView(binding.root)
        setDismissWithAnimation(true)
        setupViews()
    }

    private fun setupViews() {
        binding.closeImageView.setOnClickListener { cancel() }
        binding.closeImageView.setVisible(true)
        binding.actionButton.setVisible(false)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ShareInfoSpaceDecoration(R.dimen.line_space_xx_small))
            adapter = this@MessageBottomSheetDialog.adapter
        }
    }

    fun setTitle(title: String): MessageBottomSheetDialog {
        binding.titleText.setText(title)
        return this
    }

    fun showMessages(
        messages: List<ParametricLocalizedTextModel>,
        showBullet: Boolean = false,
        bulletGravity: Int = Gravity.TOP
    ): MessageBottomSheetDialog {
        // Bullet settings go to the BulletAdapter constructor, so a change builds a fresh adapter
        // and attaches it to the RecyclerView, while unchanged settings keep the existing one.
        if (this.showBullet != showBullet || this.bulletGravity != bulletGravity) {
            val adapter = BulletAdapter(showBullet, bulletGravity)
            this.adapter = adapter
            binding.recyclerView.adapter = adapter
            this.showBullet = showBullet
            this.bulletGravity = bulletGravity
        }
        // Every message's main text style is overridden with a fixed body style, whatever style
        // the caller set.
        adapter.submitList(messages.map {
            it.copy(mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
        })
        return this
    }

    companion object
}
