/*
 * Holds one passenger's identity, travel document, visa and contact details as mutable fields. It
 * serves the PassengerFormData form interface through getter and setter overrides, and adds visa,
 * phone and passport-save accessors of its own. toPassengerModel flattens the fields into the
 * TimaticApisData API object. writeToParcel and CREATOR.createFromParcel carry the whole object
 * between Android components, and they must handle the same fields in the same order. equals and
 * hashCode cover every constructor field, so any setter call can change both.
 */
package app.booking.model

import android.os.Parcel
import android.os.Parcelable
import api.dto.CreateMemberPassportType
import api.dto.TimaticApisData
import app.checkin.passport.PassengerFormData
import app.date.DateWrapper
import app.model3.Country
import app.model3.PGSVisaType
import app.model3.PassengerGender
import app.model3.PhoneNumber
import app.model3.VisaEntryType
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PassportOperationType

/**
 * Every field is a private var filled by the constructor or a setter. passengerId,
 * adultStatusGender, documentExpireDateEnable and visaEnable have no setter here, so they keep
 * their constructor values.
 */
class PassengerDetails(
  private var birthDate: DateWrapper?,
  private var documentNumber: String? = null,
  private var documentPlace: Country? = null,
  private var documentType: StringPair? = null,
  private var adultStatusGender: PassengerGender?,
  private var gender: PassengerGender?,
  private var passengerId: String?,
  private var name: String?,
  private var surname: String?,
  private var nationality: Country?,
  private var documentExpireDate: DateWrapper? = null,
  private var nationalId: String?,
  private var passportNationality: String? = null,
  private var seqId: Long? = null,
  private var operationType: PassportOperationType? = null,
  private var documentExpireDateEnable: Boolean,
  private var hasVisa: Boolean?,
  private var visaEnable: Boolean,
  private var visaRequiredSelection: Boolean? = null,
  private var visaNumber: String? = null,
  private var visaPlace: Country? = null,
  private var selectedVisaType: PGSVisaType? = null,
  private var selectedVisaEntryType: VisaEntryType? = null,
  private var formCompleted: Boolean = false,
  private var phoneNumber: PhoneNumber? = null,
  private var passportDocumentPlace: String? = null,
  private var autoPassportId: Long? = null,
  private var autoPassportSave: Boolean = false,
  private var hesCode: String? = null
) : PassengerFormData, Parcelable {

  /**
   * Writes the name field, which getName reads back; there is no separate first-name field.
   */
  override fun setFirstName(firstName: String?) {
    this.name = firstName
  }

  override fun getBirthDate(): DateWrapper? {
    return birthDate
  }

  override fun setBirthDate(dob: DateWrapper?) {
    this.birthDate = dob
  }

  override fun getSurname(): String? {
    return surname
  }

  override fun getGender(): PassengerGender? {
    return gender
  }

  override fun setGender(value: PassengerGender?) {
    this.gender = value
  }

  override fun getNationalIdNumber(): String? {
    return nationalId
  }

  override fun setNationalIdNumber(nationalIdNumber: String?) {
    this.nationalId = nationalIdNumber
  }

  override fun getDocumentPlace(): Country? {
    return documentPlace
  }

  override fun setDocumentPlace(countryByIsoCode: Country?) {
    this.documentPlace = countryByIsoCode
  }

  override fun getDocumentType(): StringPair? {
    return documentType
  }

  override fun setDocumentType(type: StringPair?) {
    this.documentType = type
  }

  override fun setDocumentExpireDate(expireDateDate: DateWrapper?) {
    this.documentExpireDate = expireDateDate
  }

  override fun getNationality(): Country? {
    return nationality
  }

  override fun getDocumentExpireDate(): DateWrapper? {
    return documentExpireDate
  }

  /**
   * Returns adultStatusGender, not gender, so the passenger type and the chosen gender are stored
   * apart.
   */
  override fun getPassengerType(): PassengerGender? {
    return adultStatusGender
  }

  override fun getName(): String? {
    return this.name
  }

  override fun setSurname(surName: String?) {
    this.surname = surName
  }

  override fun setNationality(countryByIsoCode: Country?) {
    this.nationality = countryByIsoCode
  }

  override fun setDocumentNumber(number: String?) {
    this.documentNumber = number
  }

  override fun getDocumentNumber(): String? {
    return documentNumber
  }

  /**
   * Returns the documentExpireDateEnable flag fixed at construction, and toPassengerModel sends
   * this same value. It is independent of formCompleted.
   */
  override fun isComplete(): Boolean {
    return documentExpireDateEnable
  }

  /**
   * Joins name and surname with one space. A null part is rendered as the text "null", so a set
   * name with a null surname gives "<name> null".
   */
  fun getFullName(): String {
    return this.getName() + " " + this.getSurname()
  }

  fun getPassengerId(): String? {
    return passengerId
  }

  /**
   * Builds the API object from the current field values. The birth date is required: if it is
   * null, or its toLocalDate yields null, the !! throws NullPointerException. A missing gender
   * falls back to Gender.G. A missing passenger id, name, surname or nationality code becomes an
   * empty string, and the other values pass through as null.
   */
  fun toPassengerModel(): TimaticApisData {
    // Arguments are positional, so their order has to follow the TimaticApisData constructor.
    // Countries are sent by icaoCode, and the document type by the second string of its
    // StringPair. The selected visa type and entry type each become a one-element list holding
    // their value, or null when nothing is selected. A selected visa type whose value is null
    // throws.
    return TimaticApisData(
      getBirthDate()?.toLocalDate()!!,
      getGender()?.toGender() ?: Gender.G,
      passengerId ?: "",
      getName() ?: "",
      getSurname() ?: "",
      getNationality()?.icaoCode ?: "",
      getDocumentExpireDate()?.toLocalDate(),
      getDocumentNumber(),
      getDocumentPlace()?.icaoCode,
      getDocumentType()?.getSecond(),
      getNationalIdNumber(),
      passportNationality,
      operationType,
      seqId,
      passportDocumentPlace,
      autoPassportId,
      autoPassportSave,
      isComplete(),
      hasVisa,
      visaEnable,
      visaNumber,
      visaPlace?.icaoCode,
      selectedVisaType?.let { arrayListOf(it.value!!) },
      selectedVisaEntryType?.let { arrayListOf(it.value) }
    )
  }

  /**
   * Only forwards to the PassengerFormData default implementation with the same id.
   */
  override fun createPassengerInfo(autoPassportId: Long?): CreateMemberPassportType {
    return super.createPassengerInfo(autoPassportId)
  }

  fun getPhoneNumber(): PhoneNumber? {
    return phoneNumber
  }

  fun setPhoneNumber(phoneNumber: PhoneNumber?) {
    this.phoneNumber = phoneNumber
  }

  fun setSelectedVisaType(visaType: PGSVisaType?) {
    this.selectedVisaType = visaType
  }

  fun getSelectedVisaType(): PGSVisaType? {
    return selectedVisaType
  }

  fun getSelectedVisaEntryType(): VisaEntryType? {
    return selectedVisaEntryType
  }

  fun setSelectedVisaEntryType(selectedVisaEntryType: VisaEntryType?) {
    this.selectedVisaEntryType = selectedVisaEntryType
  }

  fun getHasVisa(): Boolean? {
    return hasVisa
  }

  fun setHasVisa(hasVisa: Boolean?) {
    this.hasVisa = hasVisa
  }

  /**
   * Changed only through setFormCompleted; toPassengerModel does not send it.
   */
  fun isFormCompleted(): Boolean {
    return formCompleted
  }

  fun setFormCompleted(formCompleted: Boolean) {
    this.formCompleted = formCompleted
  }

  fun setPassportDocumentPlace(placeOfIssue: String?) {
    this.passportDocumentPlace = placeOfIssue
  }

  fun setPassportNationality(nationality: String?) {
    this.passportNationality = nationality
  }

  fun setOperationType(operationType: PassportOperationType?) {
    this.operationType = operationType
  }

  fun setSeqId(index: Long?) {
    this.seqId = index
  }

  fun getVisaRequiredSelection(): Boolean? {
    return visaRequiredSelection
  }

  fun setVisaRequiredSelection(visaRequiredSelection: Boolean?) {
    this.visaRequiredSelection = visaRequiredSelection
  }

  fun getVisaNumber(): String? {
    return visaNumber
  }

  fun setVisaNumber(visaNumber: String?) {
    this.visaNumber = visaNumber
  }

  fun getVisaPlace(): Country? {
    return visaPlace
  }

  fun setVisaPlace(visaPlace: Country?) {
    this.visaPlace = visaPlace
  }

  fun isVisaEnable(): Boolean {
    return visaEnable
  }

  fun setAutoPassportSave(autoPassportSave: Boolean) {
    this.autoPassportSave = autoPassportSave
  }

  /**
   * This is the id toPassengerModel sends; createPassengerInfo takes its id as an argument
   * instead.
   */
  fun setAutoPassportId(autoPassportId: Long?) {
    this.autoPassportId = autoPassportId
  }

  /**
   * hesCode, like phoneNumber and visaRequiredSelection, is kept in parcels, equals and hashCode
   * but not sent by toPassengerModel.
   */
  fun setHesCode(hesCode: String?) {
    this.hesCode = hesCode
  }

  fun getHesCode(): String? {
    return hesCode
  }

  /**
   * Compares all 29 constructor fields one by one, so two instances built from the same data are
   * equal. Because every field is mutable, the result can change after any setter call.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PassengerDetails) return false

    if (birthDate != other.birthDate) return false
    if (documentNumber != other.documentNumber) return false
    if (documentPlace != other.documentPlace) return false
    if (documentType != other.documentType) return false
    if (adultStatusGender != other.adultStatusGender) return false
    if (gender != other.gender) return false
    if (passengerId != other.passengerId) return false
    if (name != other.name) return false
    if (surname != other.surname) return false
    if (nationality != other.nationality) return false
    if (documentExpireDate != other.documentExpireDate) return false
    if (nationalId != other.nationalId) return false
    if (passportNationality != other.passportNationality) return false
    if (seqId != other.seqId) return false
    if (operationType != other.operationType) return false
    if (documentExpireDateEnable != other.documentExpireDateEnable) return false
    if (hasVisa != other.hasVisa) return false
    if (visaEnable != other.visaEnable) return false
    if (visaRequiredSelection != other.visaRequiredSelection) return false
    if (visaNumber != other.visaNumber) return false
    if (visaPlace != other.visaPlace) return false
    if (selectedVisaType != other.selectedVisaType) return false
    if (selectedVisaEntryType != other.selectedVisaEntryType) return false
    if (formCompleted != other.formCompleted) return false
    if (phoneNumber != other.phoneNumber) return false
    if (passportDocumentPlace != other.passportDocumentPlace) return false
    if (autoPassportId != other.autoPassportId) return false
    if (autoPassportSave != other.autoPassportSave) return false
    if (hesCode != other.hesCode) return false

    return true
  }

  /**
   * Mixes the same 29 fields in the same order as equals, using the usual 31 multiplier with null
   * counting as 0. The hash changes whenever a field changes, so an instance must not be mutated
   * while it is a HashMap key or a HashSet member.
   */
  override fun hashCode(): Int {
    var result = birthDate?.hashCode() ?: 0
    result = 31 * result + (documentNumber?.hashCode() ?: 0)
    result = 31 * result + (documentPlace?.hashCode() ?: 0)
    result = 31 * result + (documentType?.hashCode() ?: 0)
    result = 31 * result + (adultStatusGender?.hashCode() ?: 0)
    result = 31 * result + (gender?.hashCode() ?: 0)
    result = 31 * result + (passengerId?.hashCode() ?: 0)
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (surname?.hashCode() ?: 0)
    result = 31 * result + (nationality?.hashCode() ?: 0)
    result = 31 * result + (documentExpireDate?.hashCode() ?: 0)
    result = 31 * result + (nationalId?.hashCode() ?: 0)
    result = 31 * result + (passportNationality?.hashCode() ?: 0)
    result = 31 * result + (seqId?.hashCode() ?: 0)
    result = 31 * result + (operationType?.hashCode() ?: 0)
    result = 31 * result + documentExpireDateEnable.hashCode()
    result = 31 * result + (hasVisa?.hashCode() ?: 0)
    result = 31 * result + visaEnable.hashCode()
    result = 31 * result + (visaRequiredSelection?.hashCode() ?: 0)
    result = 31 * result + (visaNumber?.hashCode() ?: 0)
    result = 31 * result + (visaPlace?.hashCode() ?: 0)
    result = 31 * result + (selectedVisaType?.hashCode() ?: 0)
    result = 31 * result + (selectedVisaEntryType?.hashCode() ?: 0)
    result = 31 * result + formCompleted.hashCode()
    result = 31 * result + (phoneNumber?.hashCode() ?: 0)
    result = 31 * result + (passportDocumentPlace?.hashCode() ?: 0)
    result = 31 * result + (autoPassportId?.hashCode() ?: 0)
    result = 31 * result + autoPassportSave.hashCode()
    result = 31 * result + (hesCode?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints every field in declaration order.
   */
  override fun toString(): String {
    return "PGSTimaticApisData(birthDate=$birthDate, documentNumber=$documentNumber, documentPlace=$documentPlace, documentType=$documentType, adultStatusGender=$adultStatusGender, gender=$gender, passengerId=$passengerId, name=$name, surname=$surname, nationality=$nationality, documentExpireDate=$documentExpireDate, nationalId=$nationalId, passportNationality=$passportNationality, seqId=$seqId, operationType=$operationType, documentExpireDateEnable=$documentExpireDateEnable, hasVisa=$hasVisa, visaEnable=$visaEnable, visaRequiredSelection=$visaRequiredSelection, visaNumber=$visaNumber, visaPlace=$visaPlace, selectedVisaType=$selectedVisaType, selectedVisaEntryType=$selectedVisaEntryType, formCompleted=$formCompleted, phoneNumber=$phoneNumber, passportDocumentPlace=$passportDocumentPlace, autoPassportId=$autoPassportId, autoPassportSave=$autoPassportSave, hesCode=$hesCode)"
  }

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes the fields in constructor order, and createFromParcel reads them back in exactly this
   * order. Adding, removing or reordering a field must be done in both places, or later reads land
   * on the wrong values. Nullable Long, Boolean and enum fields are prefixed with a 1 (present) or
   * 0 (null) marker.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(birthDate, flags)
    dest.writeString(documentNumber)
    dest.writeParcelable(documentPlace, flags)
    // The pair is written inline with its own writeToParcel, not writeParcelable, so the reader
    // calls StringPair.CREATOR directly after the marker.
    if (documentType == null) dest.writeInt(0) else {
      dest.writeInt(1)
      documentType!!.writeToParcel(dest, flags)
    }
    dest.writeParcelable(adultStatusGender, flags)
    dest.writeParcelable(gender, flags)
    dest.writeString(passengerId)
    dest.writeString(name)
    dest.writeString(surname)
    dest.writeParcelable(nationality, flags)
    dest.writeParcelable(documentExpireDate, flags)
    dest.writeString(nationalId)
    dest.writeString(passportNationality)
    // For example, seqId 5 writes 1 and then the long 5, while null writes a single 0.
    if (seqId == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeLong(seqId!!)
    }
    // Stored by constant name. valueOf on read throws IllegalArgumentException if that name is not
    // a PassportOperationType constant, so renaming a constant breaks parcels written with the old
    // name.
    if (operationType == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeString(operationType!!.name)
    }
    // A non-null Boolean takes a single int: 1 for true, 0 for false.
    dest.writeInt(if (documentExpireDateEnable) 1 else 0)
    // A nullable Boolean takes up to two ints: false writes 1 then 0, true writes 1 then 1, and
    // null writes only 0.
    if (hasVisa == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(if (hasVisa!!) 1 else 0)
    }
    dest.writeInt(if (visaEnable) 1 else 0)
    if (visaRequiredSelection == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(if (visaRequiredSelection!!) 1 else 0)
    }
    dest.writeString(visaNumber)
    dest.writeParcelable(visaPlace, flags)
    dest.writeParcelable(selectedVisaType, flags)
    dest.writeParcelable(selectedVisaEntryType, flags)
    dest.writeInt(if (formCompleted) 1 else 0)
    dest.writeParcelable(phoneNumber, flags)
    dest.writeString(passportDocumentPlace)
    if (autoPassportId == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeLong(autoPassportId!!)
    }
    dest.writeInt(if (autoPassportSave) 1 else 0)
    // hesCode is the last value written, so createFromParcel must read it last too.
    dest.writeString(hesCode)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<PassengerDetails> {
      override fun createFromParcel(parcel: Parcel): PassengerDetails {
        // Kotlin evaluates named arguments in the order written, and here that order matches
        // writeToParcel. Each marker int is read before its value, and every Parcelable field is
        // loaded with this class's class loader.
        return PassengerDetails(
          birthDate = parcel.readParcelable(PassengerDetails::class.java.classLoader),
          documentNumber = parcel.readString(),
          documentPlace = parcel.readParcelable(PassengerDetails::class.java.classLoader),
          documentType = if (parcel.readInt() == 0) null else StringPair.CREATOR.createFromParcel(parcel),
          adultStatusGender = parcel.readParcelable(PassengerDetails::class.java.classLoader),
          gender = parcel.readParcelable(PassengerDetails::class.java.classLoader),
          passengerId = parcel.readString(),
          name = parcel.readString(),
          surname = parcel.readString(),
          nationality = parcel.readParcelable(PassengerDetails::class.java.classLoader),
          documentExpireDate = parcel.readParcelable(PassengerDetails::class.java.classLoader),
          nationalId = parcel.readString(),
          passportNationality = parcel.readString(),
          seqId = if (parcel.readInt() == 0) null else parcel.readLong(),
          operationType = if (parcel.readInt() == 0) null else PassportOperationType.valueOf(parcel.readString()!!),
          documentExpireDateEnable = parcel.readInt() != 0,
          hasVisa = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          visaEnable = parcel.readInt() != 0,
          visaRequiredSelection = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          visaNumber = parcel.readString(),
          visaPlace = parcel.readParcelable(PassengerDetails::class.java.classLoader),
          selectedVisaType = parcel.readParcelable(PassengerDetails::class.java.classLoader),
          selectedVisaEntryType = parcel.readParcelable(PassengerDetails::class.java.classLoader),
          formCompleted = parcel.readInt() != 0,
          phoneNumber = parcel.readParcelable(PassengerDetails::class.java.classLoader),
          passportDocumentPlace = parcel.readString(),
          autoPassportId = if (parcel.readInt() == 0) null else parcel.readLong(),
          autoPassportSave = parcel.readInt() != 0,
          hesCode = parcel.readString()
        )
      }

      // Returns a null-filled array of the requested size, as Parcelable.Creator requires.
      override fun newArray(size: Int): Array<PassengerDetails?> {
        return arrayOfNulls(size)
      }
    }
  }

}
