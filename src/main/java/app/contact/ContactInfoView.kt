/*
 * A contact-details form view that inflates its binding, wires the name, surname, email, phone and
 * country inputs, and keeps a ContactInfoItemDetailModel in step with what is shown. Data comes in
 * through updateModel and the fill and apply methods, which rewrite every field inside
 * runWithoutFocusChange. User edits flow back into the model through listeners and refresh. Extra
 * SMS phone views are kept index-aligned with model.smsReceiverList and with the presenter's
 * per-phone validations. Saved-contact selection and add or update actions go through a lazily
 * built ObnoLioViewHolder, and pendingContact tracks the contact being edited.
 */
package app.contact

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import animation.getStringRes
import animation.isVisible
import animation.setTextIfChanged
import animation.setVisible
import analytics3.Analytics
import app.ui.binding.ContactInfoItemDetailBinding
import app.util2.KeyboardUtils
import app.extensions.setVisibility
import app.flow2.NonWhitespaceFilter
import app.flow2.PrefixInputFilter
import app.flow2.ReplacingTextWatcher
import app.flow2.SimpleTextWatcher
import app.flow2.TextSpans
import app.model3.Country
import app.model3.FareAmount
import app.model3.MemberContact
import app.model3.MemberContactNumber
import app.model3.MemberPassport
import app.model3.PgsMember
import app.model3.PhoneNumber
import app.model3.isComplete
import app.model3.isSameContact
import app.session.SessionManager2
import app.util4.BooleanUtils
import app.util4.capitalizeWords
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.obnolio.ObnoLioViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2
import com.lorberix.mea.pegasus.ui.common.hes.ComponentVisibility
import com.renbefen.pegasus.R
import passengerinfo.SeatFlagStore
import obnolio.LoginState
import obnolio.MemberContactStatusChange
import obnolio.ObnoLioItemModel
import obnolio.ObnoLioView

class ContactInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    model: ContactInfoItemDetailModel
) : LinearLayout(context, attrs, defStyleAttr), PassengerView, ObnoLioView {

    /**
     * Assigned in init before initViews runs, so every later member can use it.
     */
    lateinit var binding: ContactInfoItemDetailBinding
    /**
     * Stays null until initPresenter is called, so validation calls made before then are skipped.
     */
    private var presenter: PassengerContactForm? = null
    /**
     * Set through setListener. Until then, every callback to the hosting screen is a no-op.
     */
    private var listener: BookingBaseView? = null

    /**
     * Set when a saved, not newly added contact is selected, and refreshed after an update. It is
     * cleared by onNext, onReset and each new selection. updateObnoLioState and
     * setAddButtonVisible read its memberContactId.
     */
    private var pendingContact: MemberContactStatusChange? = null

    /**
     * Sometimes replaced with a copy (SMS list changes) and sometimes mutated in place (apply
     * blocks or direct field writes). A reference held elsewhere sees the in-place writes but not
     * the copies.
     */
    private var model: ContactInfoItemDetailModel = model

    private val viewHolderObnoLio: ObnoLioViewHolder
        get() = obnoLioHolder.value

    /**
     * Lazy, so the holder is built on first use, which is in initViews after binding has been
     * inflated.
     */
    private val obnoLioHolder = lazy {
        ObnoLioViewHolder(
                binding.obnoLioLayout.root,
                binding.actionButton,
                binding.obnoLioResultText,
                this)
    }

    /**
     * Index i here, child i of smsPhoneLayout, and the presenter's validation i all refer to the
     * same SMS receiver. Every add and remove must touch all three.
     */
    private val phoneNumberViews: ArrayList<PGSPhoneNumberViewV2> =
        arrayListOf<PGSPhoneNumberViewV2>()

    val contactInfoItemDetailModel: ContactInfoItemDetailModel
        get() = model

    /**
     * Captured once at construction. updateSmsMarketing and updateEmail compare against these
     * values to decide whether the profile's stored consent applies.
     */
    private val initialPhone: PhoneNumber? = SessionManager2.instance.memberProfile?.contactNumber?.phone
    private val initialEmail: String? = SessionManager2.instance.memberProfile?.email?.getEmail()

    val currentPhone: PhoneNumber
        get() = binding.phoneInput.uiModel

    /**
     * Inflated without attaching, then added explicitly. initViews runs here, before any presenter
     * exists, so no phone validations are registered yet.
     */
    init {
        binding = ContactInfoItemDetailBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        initViews()
    }

    /**
     * Each callback looks up its view's index when it fires, so the index still holds after
     * earlier rows are removed. Removing a row drops the model entry, the view and the validation
     * at that index, then re-enables adding because the list can no longer be full.
     */
    fun addPhoneNumberView(uiModel: PhoneNumber): PGSPhoneNumberViewV2 {
        val numberView = PGSPhoneNumberViewV2(
            context,
            countryCodeSelectionListener = { phoneNumberView ->
                val index = phoneNumberViews.indexOf(phoneNumberView)
                model.areaCodeRequestOwnerIndex = index
                listener?.selectIndex(index)
            },
            removeActionListener = { phoneNumberView ->
                val index = phoneNumberViews.indexOf(phoneNumberView)
                model = model.copy(smsReceiverList = model.smsReceiverList.toMutableList().apply { removeAt(index) })
                removePhoneAt(index)
                model.addNewReceiverEnabled = true
                setAddPhoneEnabled(true)
            }
        )
        // The list is still empty for the first row, so its remove icon is hidden. Every later row
        // gets a visible icon.
        numberView.imageViewRemove.setVisibility(phoneNumberViews.isNotEmpty())
        phoneNumberViews.add(numberView)
        binding.smsPhoneLayout.addView(numberView)

        // Once a second row exists, the first becomes removable too. removePhoneAt hides its icon
        // again when only one row remains.
        if (phoneNumberViews.size > 1) {
            phoneNumberViews.first().imageViewRemove.setVisibility(true)
        }
        numberView.uiModel = uiModel
        // Validation is registered after the view has its model, so it checks the value just set.
        presenter?.addPhoneValidation(numberView)
        return numberView
    }

    /**
     * Acts only on an actual change. It unchecks consent and hides the code area and title, so
     * showing the view again starts from an unconsented state.
     */
    fun setHesConsentVisible(visible: Boolean) {
        if (visible != model.checkHesCode) {
            model.checkHesCode = visible
            val hesConsentVisibility = model.checkHesCode
            binding.hesCodeView.apply {
                this.setVisible(hesConsentVisibility)
                hesConsentArea.setVisible(hesConsentVisibility)
                hesConsentCheckBox.isChecked = false
                hesCodeArea.setVisible(false)
                hesAreaTitle.setVisible(false)
            }
            presenter?.updateHesConsentVisibility(hesConsentVisibility)
        }
    }

    fun updateMarketingLayout() {
        binding.marketingLayout.setVisible(
            binding.marketingSmsCheckBox.isVisible() || binding.marketingEmailCheckBox.isVisible()
        )
    }

    /**
     * Country text always follows model.country. The main phone's code is set only when its code
     * field is empty, so a code already shown is kept.
     */
    fun refreshCountry() {
        setCountry(model.country)
        if (hasCountryCode()) {
            return
        }
        setPhoneNumberViewCountryCode(model.country)
    }


    /**
     * areaCodeRequestOwnerIndex is set by whichever code picker was opened: -1 for the main phone,
     * otherwise the SMS row index. For example, after opening the picker on the second SMS row,
     * the model holds 1 and setPhoneCountry(1, country) runs, unless the model reports the area
     * code as unset.
     */
    fun onCountryChanged(country: Country) {
        if (model.isAreaCodeUnset()) {
            setPhoneNumberViewCountryCode(country)
        } else {
            setPhoneCountry(model.areaCodeRequestOwnerIndex, country)
        }
    }


    /**
     * Ends quietly for a null seqId or a seqId the session does not know. Otherwise it copies the
     * member into the model, redraws, and then marks that contact as selected.
     */
    fun loadObnoLio(seqId: Long?) {
        if (seqId == null) {
            return
        }
        val memberContact = SessionManager2.instance.findMemberBySeqId(seqId) ?: return
        model = model.apply {
            name = memberContact.name.orEmpty()
            surname = memberContact.surname.orEmpty()
            phoneNumber = memberContact.phone
            email = memberContact.email.orEmpty()
        }
        updateModel(model)
        viewHolderObnoLio.selectBySeqId(seqId)
    }

    /**
     * A null contact clears name, surname and email to empty strings and the phone to null.
     */
    fun fillFromMemberContact(memberContact: MemberContact?) {
        model = model.apply {
            name = memberContact?.name.orEmpty()
            surname = memberContact?.surname.orEmpty()
            phoneNumber = memberContact?.phone
            email = memberContact?.email.orEmpty()
        }
        updateModel(model)
    }

    /**
     * While model.shown is true, the incoming values are ignored and the holder reselects by the
     * model's current name. Otherwise requestFocus is cleared so the redraw does not move focus to
     * the name field.
     */
    fun applyContactFields(name: String, surname: String, phoneNumber: PhoneNumber?, email: String?) {
        if (model.shown) {
            viewHolderObnoLio.selectContactByName(model.name, model.surname)
            return
        }
        model = model.apply {
            this.name = name
            this.surname = surname
            this.phoneNumber = phoneNumber
            this.email = email.orEmpty()
            requestFocus = false
        }
        updateModel(model)
        viewHolderObnoLio.selectContactByName(name, surname)
    }

    /**
     * Rebuilds the SMS rows from scratch. It clears the layout, the view list and the validations
     * before addPhoneNumbers, so the three stay aligned. An incomplete phone clears the main phone
     * input instead of showing partial data.
     */
    fun updateModel(model: ContactInfoItemDetailModel) {
        this.model = model
        runWithoutFocusChange {
            binding.smsPhoneLayout.removeAllViews()
            phoneNumberViews.clear()
            presenter?.clearPhoneValidations()
            binding.nameInput.editText.setText(model.name)
            binding.surnameInput.editText.setText(model.surname)
            val phone = model.phoneNumber
            if (phone.isComplete()) {
                binding.phoneInput.uiModel = phone!!
            } else {
                binding.phoneInput.clear()
            }
            binding.emailInput.editText.setTextIfChanged(model.email)
            setCountry(model.country)
            binding.smsCheckBox.isChecked = model.sendSmsChecked
            binding.smsPriceText.text = model.smsPriceText
            addPhoneNumbers(model.smsReceiverList)
            setAddPhoneEnabled(model.addNewReceiverEnabled)
            if (model.requestFocus) {
                binding.nameInput.requestFocus()
            }
        }
    }

    /**
     * Returns true when the phones match. Because && binds tighter than ||, a null phone matches
     * an input with a valid country and empty area code and number. Any other case is decided by
     * isSameContact.
     */
    fun hasPhoneChanged(phone: PhoneNumber?): Boolean {
        val uiModel = binding.phoneInput.uiModel
        return phone == null && uiModel.isValidCountry && uiModel.areaCode.isEmpty() && uiModel.phoneNumber.isEmpty() || phone.isSameContact(uiModel)

    }

    /**
     * The consent checkbox is mapped to its whole container, so scrolling brings the full HES
     * block into view.
     */
    fun resolveScrollTarget(view: View?): View? {
        return if (view == binding.hesCodeView.hesConsentCheckBox) {
            binding.hesCodeView
        } else {
            view
        }
    }

    /**
     * Restores the country to initialCountry rather than the current one. SMS rows and the model's
     * field values are left untouched; only the inputs and checkboxes are reset.
     */
    fun resetForm() {
        runWithoutFocusChange {
            binding.nameInput.clearEditText()
            binding.surnameInput.clearEditText()
            binding.phoneInput.clear()
            binding.emailInput.clearEditText()
            setCountry(model.initialCountry)
            binding.smsCheckBox.isChecked = false
            binding.marketingSmsCheckBox.isChecked = false
            binding.marketingEmailCheckBox.isChecked = false
            if (model.hesAreaVisibility) {
                binding.hesCodeView.hesConsentCheckBox.isChecked = false
            }
            binding.nameInput.requestFocus()
        }
    }

    fun hideLoadingAnimation() {
        binding.loadingLayout.setVisible(false)
        binding.animationView.setVisible(false)
        binding.animationView.pauseAnimation()
    }

    fun clearObnoLioLoading() {
        viewHolderObnoLio.setLoading(false)
    }

    /**
     * Does not change model.smsReceiverList, so callers reset that themselves. applySmsOption does
     * this by copying in an empty list first.
     */
    fun resetPhoneNumbers(uncheck: Boolean) {
        if (uncheck) {
            binding.smsCheckBox.isChecked = false
        }
        binding.smsDetailLayout.setVisible(false)

        phoneNumberViews.clear()
        presenter?.clearPhoneValidations()
        binding.smsPhoneLayout.removeAllViews()
    }

    /**
     * Marketing checkbox visibility comes from the model's disabled channels. The holder is
     * configured with the model's login state. Listeners are attached last, after the initial HES
     * state is applied.
     */
    fun initViews() {
        with(binding) {
            initCountryCodeListener()
            initNameField()
            initSurnameField()
            initEmailField()
            with(countryInput) {
                onViewSelectedListener = { listener?.showEmpty() ?: Unit }
            }
            initMarketingText()
            marketingSmsCheckBox.setVisibility(model.isEmailDisabled())
            marketingEmailCheckBox.setVisibility(model.isSmsDisabled())
            marketingLayout.setVisibility(model.isAnyChannelDisabled())
        }

        viewHolderObnoLio.configure(model.loginState, model.smartContacts)

        updateHesState()
        setupListeners()
    }

    /**
     * Each edit runs updateEmail, which resets the email marketing consent.
     */
    fun addEmailTextWatcher() {
        binding.emailInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                updateEmail(editable?.toString().orEmpty())
            }
        })
    }

    /**
     * Whitespace is filtered out of the email. The IME Next action moves on to the country picker.
     */
    fun initEmailField() {
        with(binding.emailInput.editText) {
            addFilters(NonWhitespaceFilter.instance.createFilter())
            setOnEditorActionListener(EmailEditorActionListener(this, this@ContactInfoView))
        }
    }

    fun updateHesState() {
        binding.hesCodeView.setState(ComponentVisibility.PlainVisibility(model.checkHesCode))
    }

    /**
     * Each marketing checkbox writes the model, reports the opt-in to Analytics, and pushes the
     * model to the listener. The SMS checkbox goes through applySmsOption.
     */
    fun setupListeners() {
        with(binding) {
            marketingEmailCheckBox.setOnCheckedChangeListener { _, isChecked ->
                model.marketingEmailChecked = isChecked
                Analytics.instance.setEmailMarketingOptIn(isChecked)
                listener?.showModel(model)
            }

            marketingSmsCheckBox.setOnCheckedChangeListener { _, isChecked ->
                model.marketingSmsChecked = isChecked
                Analytics.instance.setSmsMarketingOptIn(isChecked)
                listener?.showModel(model)
            }

            addPhoneText.setOnClickListener {
                addPhoneNumber()
            }
            smsCheckBox.setOnCheckedChangeListener { _, isChecked -> applySmsOption(isChecked) }
        }

        initPhoneChangeListener()
        addEmailTextWatcher()
    }

    /**
     * Valid only when the presenter's form check passes and model.shown is true.
     */
    override fun validate(showError: Boolean) = BooleanUtils.isTrue(presenter?.validateForm(showError)) && model.shown

    /**
     * When true, a new holder item is built from the model and selected. When false, the pending
     * contact is looked up by seqId and updated in the holder, and pendingContact is replaced with
     * a fresh copy, so later comparisons use the updated values. Loading is hidden and the success
     * message shown in both cases.
     */
    override fun setAddEnabled(addEnabled: Boolean) {
        model.smartContactsUpdateNeeded = true
        SeatFlagStore.instance.setEnabled(true)
        if (addEnabled) {
            viewHolderObnoLio.selectObnoLio(ObnoLioItemModel.createFromMemberModel(model, true, true))
        } else {
            model.findBySeqId(pendingContact?.memberContactId)?.let { contact ->
                val memberContact = MemberContact(contact)
                viewHolderObnoLio.updateMemberContact(memberContact)
                pendingContact = MemberContactStatusChange(memberContact.copy())
            }
        }
        hideLoadingAnimation()
        viewHolderObnoLio.showSuccessMessage(addEnabled)
    }

    override fun addContact(contact: ObnoLioItemModel) {
        viewHolderObnoLio.selectObnoLio(contact)
    }

    override fun clearContacts() {
        hideLoadingAnimation()
        viewHolderObnoLio.setActionButtonVisible(true)
    }

    /**
     * Builds the allowance sentence with both labels embedded as underlined links. A tap on the
     * privacy link calls listener.refresh, and a tap on the partners link calls
     * listener.clearSelection.
     */
    fun initMarketingText() {
        val privacy = getStringRes(R.string.passengerInformation_contactForm_privacy_label)
        val partners = getStringRes(R.string.passengerInformation_contactForm_businessPartners_label)
        val text = getStringRes(R.string.passengerInformation_contactForm_marketingAllowance_label, privacy, partners)
        TextSpans.instance.setUnderlinedLinks(
                text,
                binding.marketingAllowanceText,
                arrayOf<CharSequence>(privacy, partners)
        ) { spanned ->
            if (spanned == privacy) {
                listener?.refresh()
            } else if (spanned == partners) {
                listener?.clearSelection()
            }
        }
    }

    /**
     * Pulls the current inputs into the model. Trailing whitespace is trimmed from name and
     * surname only; the email is taken as typed.
     */
    override fun refresh() {
        model = model.apply {
            name = binding.nameInput.text.trimEnd().toString()
            surname = binding.surnameInput.text.trimEnd().toString()
            phoneNumber = binding.phoneInput.uiModel
            email = binding.emailInput.text
        }
    }

    /**
     * Leading spaces are filtered, and a space-collapsing watcher is built on the field without
     * being stored here.
     */
    fun initNameField() {
        with(binding.nameInput.editText) {
            addFilters(PrefixInputFilter.SPACE_FILTER)
            ReplacingTextWatcher.SpaceCollapsingWatcher(this)
        }
    }

    fun initSurnameField() {
        with(binding.surnameInput.editText) {
            addFilters(PrefixInputFilter.SPACE_FILTER)
            ReplacingTextWatcher.SpaceCollapsingWatcher(this)
            // IME Next moves on to the main phone's area code picker.
            setOnEditorActionListener(SurnameEditorActionListener(this, this@ContactInfoView))
        }
    }

    /**
     * Stores the price and shows its text. If there are no receivers yet, it seeds the list with
     * the main phone's current value, so a list of 0 becomes 1 entry and one row is added.
     */
    override fun setBalance(money: FareAmount) {
        val amount = money.formatSelected()
        val currency = money.currencyCode.orEmpty()
        val smsPriceText = getStringRes(R.string.passengerInformation_smsPricing_label, amount, currency)
        model.smsPrice = money
        model.smsPriceText = smsPriceText
        showSmsPrice(smsPriceText)

        if (model.isSmsReceiversEmpty()) {
            model = model.copy(smsReceiverList = model.smsReceiverList.toMutableList().apply {
                add(binding.phoneInput.uiModel)
            })
            addPhoneNumbers(model.smsReceiverList)
        }
    }

    override fun reset() {
        presenter?.clearSubscriptions()
    }

    /**
     * The first call, when initialCountry has a null name, records the country as initial and
     * applies it. Later calls reapply model.country instead. Either path keeps an existing phone
     * code.
     */
    override fun setCountry2(country: Country) {
        if (model.initialCountry.name == null) {
            model.initialCountry = country
            setCountry(country)
            if (hasCountryCode()) {
                return
            }
            setPhoneNumberViewCountryCode(country)
        } else {
            refreshCountry()
        }
    }

    /**
     * Does nothing without a member profile. The email comes from the session's member documents,
     * not from the member argument.
     */
    override fun applyLoginUser(member: PgsMember?, memberContactNumber: MemberContactNumber?, passportInfo: MemberPassport?) {
        val session = SessionManager2.instance
        if (!session.hasMemberProfile()) {
            return
        }

        model = model.apply {
            name = member?.name.orEmpty()
            surname = member?.surname.orEmpty()
            phoneNumber = memberContactNumber?.phone
            email = session.memberDocuments?.getEmail().orEmpty()
        }
        updateModel(model)
    }

    fun initPhoneChangeListener() {
        binding.phoneInput.setPhoneNumberChangeListener { updateSmsMarketing(it) }
    }

    fun initCountryCodeListener() {
        // The main phone's picker marks owner -1, so a later country choice applies to the main
        // phone rather than an SMS row.
        binding.phoneInput.countryCodeSelectionListener = {
            model.areaCodeRequestOwnerIndex = -1
            listener?.selectIndex(-1)
        }
    }

    override fun setSmartContacts(smartContacts: ArrayList<ObnoLioItemModel>) {
        viewHolderObnoLio.configure(LoginState.LOGIN, smartContacts)
    }

    override fun onNext() {
        pendingContact = null
        resetForm()
    }

    fun initPresenter(listener: PassengerFormListener) {
        // The presenter starts with the current checkHesCode. Later changes reach it through
        // updateHesConsentVisibility.
        presenter = PassengerContactForm(model.checkHesCode, this, binding, listener)
    }

    override fun showSmartContacts(smartContacts: ArrayList<ObnoLioItemModel>, title: String) {
        listener?.showContacts(smartContacts, title)
    }

    /**
     * A non-null result from validateNameSurname is handed to the listener and stops everything,
     * so no loading is shown. Otherwise loading starts and the model is refreshed from the inputs.
     * The request is either a new contact built from the model or the pending contact found by
     * seqId. A null request sends nothing, and the loading layout stays as it is.
     */
    override fun setAddButtonVisible(addVisible: Boolean) {
        presenter?.validateNameSurname()?.also {
            listener?.showSeatModel(it)
            return
        }

        showObnoLioLoading()
        refresh()

        val request = if (addVisible) {
            model.toContactRequest()
        } else {
            model.findBySeqId(pendingContact?.memberContactId)
        }
        if (request != null) {
            listener?.updateItem(request, addVisible)
        }
    }

    fun hasCountryCode(): Boolean {
        return binding.phoneInput.getCountryCodeText().isNotEmpty()
    }

    /**
     * The member contact is copied before filling, so later edits do not touch the selected item.
     * A newly added contact leaves pendingContact null.
     */
    override fun onContactSelected(contact: ObnoLioItemModel) {
        pendingContact = null
        contact.memberContact?.also {
            val item = it.copy()
            fillFromMemberContact(item)
            if (contact.newlyAddedContact) {
                return@also
            }
            pendingContact = MemberContactStatusChange(item)
        }
    }

    /**
     * A new receiver starts with initialCountry. The full check runs separately, so a tap while
     * already full only re-applies the disabled state.
     */
    fun addPhoneNumber() {
        var phoneNumber: PhoneNumber? = null

        if (model.canAddSmsReceiver()) {
            phoneNumber = PhoneNumber(model.initialCountry)
            model = model.copy(smsReceiverList = model.smsReceiverList.toMutableList().apply {
                add(phoneNumber)
            })
            addPhoneNumberView(phoneNumber)
        }

        if (model.isSmsReceiverListFull()) {
            model.addNewReceiverEnabled = false
            setAddPhoneEnabled(false)
        }
    }

    /**
     * Consent is reset on every edit. If the text equals the profile's initial email, stored
     * consent is restored: when it is true, the checkbox is hidden and the model keeps true. For
     * any other text, the checkbox is shown unchecked.
     */
    fun updateEmail(email: String) {
        model.email = email
        binding.marketingEmailCheckBox.isChecked = false
        model.marketingEmailChecked = false
        if (initialEmail == email) {
            val checked = BooleanUtils.isTrue(SessionManager2.instance.memberProfile?.memberConsent?.loyaltyCampaignsEmail)
            binding.marketingEmailCheckBox.setVisible(!checked)
            model.marketingEmailChecked = checked
        } else {
            binding.marketingEmailCheckBox.setVisible(true)
        }
        updateMarketingLayout()
    }

    /**
     * Matches only area code and number against the initial phone, not the country. With no
     * initial phone both comparisons fail, so the checkbox is always shown.
     */
    fun updateSmsMarketing(phoneNumber: PhoneNumber) {
        binding.marketingSmsCheckBox.isChecked = false
        model.marketingSmsChecked = false
        val initialPhone = initialPhone
        if (initialPhone?.areaCode == phoneNumber.areaCode && initialPhone?.phoneNumber == phoneNumber.phoneNumber) {
            val checked = BooleanUtils.isTrue(SessionManager2.instance.memberProfile?.memberConsent?.loyaltyCampaignsSms)
            binding.marketingSmsCheckBox.setVisible(!checked)
            model.marketingSmsChecked = checked
        } else {
            binding.marketingSmsCheckBox.setVisible(true)
        }
        updateMarketingLayout()
    }

    override fun onReset() {
        pendingContact = null
        applyLoginUser()
    }

    fun setAddPhoneEnabled(enabled: Boolean) {
        // Changes only the transparency. Taps still reach addPhoneNumber, which applies its own
        // canAddSmsReceiver check.
        binding.addPhoneText.alpha = if (enabled) 1f else 0.5f
    }

    fun bindMember(member: PgsMember) {
        viewHolderObnoLio.updateFromMember(member)
    }

    fun showMemberContacts(memberContacts: List<api.dto.MemberContact>) {
        viewHolderObnoLio.setMemberContacts(memberContacts)
    }

    fun showPassengerSmartContacts(passengerInfoSmartContacts: ArrayList<ObnoLioItemModel>) {
        viewHolderObnoLio.setContacts(passengerInfoSmartContacts)
    }

    // Validation is switched off while the fields are filled programmatically and re-enabled shortly after.
    fun runWithoutFocusChange(block: () -> Unit) {
        presenter?.setValidationEnabled(false)
        binding.phoneInput.enableFocusChanger = false
        block()
        binding.phoneInput.enableFocusChanger = true
        // Handler() uses the calling thread's Looper. Events already queued when the block ends
        // run before the delayed callback, while validation is still off.
        Handler().postDelayed({ presenter?.setValidationEnabled(true) }, 250)
    }

    override fun getCurrentSubtitle(): String? {
        // Shows the capitalized name, a space, the first character of the capitalized surname and
        // a period. An invalid model gives null.
        return if (model.valid) binding.nameInput.text.capitalizeWords() + " " + binding.surnameInput.text.capitalizeWords().take(1) + "." else null
    }

    override fun getCurrentTitle(): String {
        return if (model.valid) getStringRes(R.string.passengerInformation_contactForm_title)
                else getStringRes(R.string.passengerInformation_contactInformation_fillForm_title)
    }

    /**
     * Maps each row's uiModel to its DTO in row order. With no rows it returns null instead of an
     * empty list.
     */
    override fun getSmsReceiverList(): List<api.dto.PhoneNumber>? {
        return if (phoneNumberViews.isNotEmpty()) {
            phoneNumberViews.map {
                it.uiModel.toModel()
            }
        } else {
            null
        }
    }

    override fun getViewToScroll(): View? {
        return resolveScrollTarget(presenter?.getFocusedView())
    }

    override fun setVisible(visible: Boolean) {

    }

    /**
     * Unchecking empties the model list and removes every row and validation. Checking only
     * records the flag; no row is added here.
     */
    fun applySmsOption(checked: Boolean) {
        model.sendSmsChecked = checked
        if (!checked) {
            model = model.copy(smsReceiverList = emptyList())
            resetPhoneNumbers(false)
        }
        listener?.setChecked(checked)
    }

    /**
     * The same position is removed from the validations, the view list and the layout, which keeps
     * the three index-aligned. An out-of-range position throws.
     */
    fun removePhoneAt(position: Int) {
        presenter?.removePhoneValidationAt(position)
        phoneNumberViews.removeAt(position)
        binding.smsPhoneLayout.removeViewAt(position)

        if (phoneNumberViews.size == 1) {
            phoneNumberViews.first().imageViewRemove.setVisibility(false)
        }
    }

    fun setCountry(country: Country) {
        model.country = country
        binding.countryInput.setText(country.name)
    }

    fun setListener(listener: BookingBaseView) {
        this.listener = listener
    }

    /**
     * Replaces the entry with a copy carrying the new country and updates the matching row. This
     * relies on the list and the views sharing indices.
     */
    fun setPhoneCountry(position: Int, country: Country) {
        model = model.copy(smsReceiverList = model.smsReceiverList.toMutableList().apply {
            this[position] = model.smsReceiverList[position].copy(country = country)
        })
        phoneNumberViews[position].setCountryCode(country)
    }

    fun setPhoneNumberViewCountryCode(country: Country) {
        // A null main phone in the model stays null; only the input receives the country code.
        model.phoneNumber = model.phoneNumber?.copy(country = country)
        binding.phoneInput.setCountryCode(country)
    }

    fun showObnoLioLoading() {
        binding.actionButton.setVisible(false)
        binding.loadingLayout.setVisible(true)
        binding.animationView.setVisible(true)
        binding.animationView.playAnimation()
    }

    fun startObnoLioLoading() {
        viewHolderObnoLio.setLoading(true)
    }

    /**
     * When the list is longer than the current row count, a view is added for every entry, not
     * just the missing ones. updateModel clears the rows first, so 2 entries and 0 rows give
     * exactly 2 rows.
     */
    fun addPhoneNumbers(phoneNumberList: List<PhoneNumber>) {
        if (phoneNumberList.size > phoneNumberViews.size) {
            phoneNumberList.forEach {
                addPhoneNumberView(it)
            }
        }
    }

    fun showSmsPrice(smsPrice: String) {
        binding.smsPriceText.text = smsPrice
        binding.smsDetailLayout.setVisible(true)
    }

    // The action button is shown only when the form differs from the selected saved contact.
    fun updateObnoLioState() {
        // Without a pending contact, the button's visibility is left unchanged.
        val statusChange = pendingContact ?: return
        val contact = statusChange.memberContact
        // A contact with no seqId cannot be updated, so the button is hidden.
        if (contact?.seqId == null) {
            viewHolderObnoLio.setActionButtonVisible(false)
            return
        }
        // Combines four matches: name, surname and email against the raw input text, and the phone
        // through hasPhoneChanged, which is true when the phones match.
        val isChanged = BooleanUtils.and(
            contact.name == binding.nameInput.text,
            contact.surname == binding.surnameInput.text,
            contact.email == binding.emailInput.text,
            hasPhoneChanged(contact.phone)
        )
        viewHolderObnoLio.setActionButtonVisible(!isChanged)
    }

    /**
     * On IME Next, hides the keyboard and opens the country picker by clicking its click consumer.
     * It returns true to consume the action; any other action returns false so default handling
     * proceeds.
     */
    class EmailEditorActionListener(
            private val editText: EditText,
            private val contactView: ContactInfoView
    ) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val email = editText.text
                val inputBox = contactView.binding.emailInput
                KeyboardUtils.hideSoftInput(inputBox)
                contactView.binding.countryInput.frameLayoutClickConsumer.performClick()
                return true
            }
            return false
        }
    }

    /**
     * On IME Next, hides the keyboard and opens the main phone's area code picker. Other actions
     * return false and are handled by default.
     */
    class SurnameEditorActionListener(
            private val editText: EditText,
            private val contactView: ContactInfoView
    ) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val surname = editText.text
                val inputBox = contactView.binding.surnameInput
                KeyboardUtils.hideSoftInput(inputBox)
                contactView.binding.phoneInput.frameLayoutAreaCodeClickConsumer.performClick()
                return true
            }
            return false
        }
    }
}
