/*
 * Turns integer notification codes from reading and parsing LDS data into display text. The class
 * holds public int constants, grouped by the structure each concerns, and one static method,
 * getTranslation. For a non-null Context, getTranslation fetches the localization callback
 * registered with DocumentReader.Instance() once. It then switches on the code and passes the
 * Context, that callback and the R.string id chosen by the matching case to getRegString. Every
 * constant declared here has its own case: a code with no case comes back as its decimal text, a
 * null Context yields an empty string, and no state is kept between calls.
 */
package com.ralnevio.documentreader.api.enums;

import android.content.Context;

import com.ralnevio.common.LocalizationCallbacks;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.R;

import java.lang.ref.Reference;

/**
 * Reading and parsing results codes on LDS files
 */
public class eLDS_ParsingNotificationCodes
{
    /* ICAO COM */
    public static final int NTF_LDS_ICAO_COM_DGPM_UNEXPECTED                                = -1879048154;
    /**
     * Values in the ICAO COM group fall by one from the first constant, -1879048154, to
     * -1879048160 for NTF_LDS_ICAO_COM_LDS_VERSION_INCORRECT. This constant maps to
     * R.string.ntfLDS_ICAO_COM_DGPM_Missing.
     */
    public static final int NTF_LDS_ICAO_COM_DGPM_MISSING                                   = -1879048155;
    /**
     * Java requires every case label in one switch to be a distinct constant value. Giving this
     * constant, or any other here, a value already used by another case in getTranslation would
     * stop the class compiling.
     */
    public static final int NTF_LDS_ICAO_COM_DGPM_INCORRECT                                 = -1879048156;
    /**
     * The Unicode version has a MISSING code here and an INCORRECT code on the next line, with two
     * separate resources, so callers can tell an absent value from a bad one.
     */
    public static final int NTF_LDS_ICAO_COM_UNICODE_VERSION_MISSING                        = -1879048157;
    public static final int NTF_LDS_ICAO_COM_UNICODE_VERSION_INCORRECT                      = -1879048158;
    /**
     * The LDS version follows the same missing/incorrect split as the Unicode pair above, with its
     * own two resources, ntfLDS_ICAO_COM_LDS_Version_Missing and
     * ntfLDS_ICAO_COM_LDS_Version_Incorrect.
     */
    public static final int NTF_LDS_ICAO_COM_LDS_VERSION_MISSING                            = -1879048159;
    /**
     * At -1879048160 this is the lowest COM value. Values -1879048161 up to -1879048168 are not
     * declared anywhere in the class, so getTranslation would return such a code as plain digits.
     */
    public static final int NTF_LDS_ICAO_COM_LDS_VERSION_INCORRECT                          = -1879048160;
    /* eLDS_ApplicationUnicodeVersion compliance */
    public static final int NTF_LDS_ICAO_APPLICATION_UNICODE_VERSION_INCONSISTENT           = -1879048141;
    /**
     * This group runs from -1879048141 down to -1879048144, just above the COM group. The values
     * between the two groups, -1879048145 to -1879048153, have no constant and no case.
     */
    public static final int NTF_LDS_ICAO_APPLICATION_LDS_VERSION_INCONSISTENT               = -1879048142;
    /**
     * In the resource names the words of the constant are joined differently: UNICODE_VERSION
     * becomes UnicodeVersion, so this code maps to
     * ntfLDS_ICAO_Application_UnicodeVersion_Unsupported.
     */
    public static final int NTF_LDS_ICAO_APPLICATION_UNICODE_VERSION_UNSUPPORTED            = -1879048143;
    /**
     * LDS_VERSION becomes LDSVersion in the resource key
     * ntfLDS_ICAO_Application_LDSVersion_Unsupported. At -1879048144 this is the lowest value of
     * the application group.
     */
    public static final int NTF_LDS_ICAO_APPLICATION_LDS_VERSION_UNSUPPORTED                = -1879048144;
    /* ASN Certificate */
    public static final int NTF_LDS_ASN_CERTIFICATE_DUPLICATING_EXTENSIONS                  = -1879048169;
    /**
     * The ASN Certificate values are not in declaration order. The group's first constant is
     * -1879048169, this DS-role code is -1879048177, and the CSCA-role code on the next line is
     * one lower. Order has no effect on getTranslation, because each case returns at once.
     */
    public static final int NTF_LDS_ASN_CERTIFICATE_FORCED_DEFAULT_DS_ROLE                  = -1879048177;
    /**
     * Maps to ntfLDS_ASN_Certificate_ForcedDefaultCSCARole. CSCA stays in capitals in the resource
     * name while FORCED_DEFAULT becomes ForcedDefault.
     */
    public static final int NTF_LDS_ASN_CERTIFICATE_FORCED_DEFAULT_CSCA_ROLE                = -1879048178;
    /**
     * Its value, -1879048176, lies one above the DS-role code. It maps to
     * ntfLDS_ASN_Certificate_IncorrectIssuerSubjectDS.
     */
    public static final int NTF_LDS_ASN_CERTIFICATE_INCORRECT_ISSUER_SUBJECT_DS             = -1879048176;
    /**
     * From this line to NTF_LDS_ASN_CERTIFICATE_INCORRECT_VERSION, values fall from -1879048184 to
     * -1879048191 and skip -1879048185. Each maps to an ntfLDS_ASN_Certificate_ resource whose
     * suffix is the constant's tail in camel case.
     */
    public static final int NTF_LDS_ASN_CERTIFICATE_UNSUPPORTED_CRITICAL_EXTENSION          = -1879048184;
    /**
     * Empty subject and empty issuer, on this line and the next, are two codes with two resources,
     * ntfLDS_ASN_Certificate_EmptySubject and ntfLDS_ASN_Certificate_EmptyIssuer, not one shared
     * message.
     */
    public static final int NTF_LDS_ASN_CERTIFICATE_EMPTY_SUBJECT                           = -1879048186;
    public static final int NTF_LDS_ASN_CERTIFICATE_EMPTY_ISSUER                            = -1879048187;
    /**
     * This code and the next both concern certificate time fields. They map to
     * ntfLDS_ASN_Certificate_IncorrectUseOfGeneralizedTime and
     * ntfLDS_ASN_Certificate_IncorrectTimeCoding.
     */
    public static final int NTF_LDS_ASN_CERTIFICATE_INCORRECT_USE_OF_GENERALIZED_TIME       = -1879048188;
    public static final int NTF_LDS_ASN_CERTIFICATE_INCORRECT_TIME_CODING                   = -1879048189;
    /**
     * Maps to ntfLDS_ASN_Certificate_NonMatchingSignatureAlgorithm, one value above the
     * incorrect-version code below.
     */
    public static final int NTF_LDS_ASN_CERTIFICATE_NON_MATCHING_SIGNATURE_ALGORITHM        = -1879048190;
    /**
     * At -1879048191 this is the most negative value of the ASN Certificate group. Its case opens
     * the ASN certificate block in getTranslation, which maps it to
     * ntfLDS_ASN_Certificate_IncorrectVersion.
     */
    public static final int NTF_LDS_ASN_CERTIFICATE_INCORRECT_VERSION                        = -1879048191;
    /* ASN SignerInfo */
    public static final int NTF_LDS_ASN_SIGNER_INFO_LIST_CONTENT_DESCRIPTION_ATTR_DATA     = -1879047905;
    /**
     * The SignerInfo block also holds NTF_LDS_UNSUPPORTED_IMAGE_FORMAT and the five
     * NTF_LDS_AUTH_SIGNER_INFO_ codes. Together they take -1879047905 down to -1879047926,
     * skipping only -1879047916 and -1879047917.
     */
    public static final int NTF_LDS_ASN_SIGNER_INFO_LIST_CONTENT_DESCRIPTION_ATTR_MISSING  = -1879047906;
    /**
     * The signing-time attribute has three codes: VALUE here, then DATA and MISSING on the next
     * two lines. Each maps to its own ntfLDS_ASN_SignerInfo_SigningTimeAttr_ resource.
     */
    public static final int NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_VALUE                = -1879047907;
    public static final int NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_DATA                 = -1879047908;
    public static final int NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_MISSING              = -1879047909;
    /**
     * Though declared inside the SignerInfo block, this code maps to
     * ntfLDS_UnsupportedImageFormat, a resource without the ASN_SignerInfo prefix. Its case comes
     * right after the signing-time cases.
     */
    public static final int NTF_LDS_UNSUPPORTED_IMAGE_FORMAT                               = -1879047910;
    /**
     * The five AUTH_SIGNER_INFO_CERTIFICATE codes use -1879047911 to -1879047915 and map to
     * ntfLDS_Auth_SignerInfo_Certificate_ resources. The NTF_LDS_AUTH_ML_ codes further down have
     * the same five suffixes but their own values and resources, so the two sets stay separate in
     * the switch.
     */
    public static final int NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_SIGNATURE_INVALID         = -1879047911;
    public static final int NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_REVOKED                   = -1879047912;
    /**
     * CANT_FIND_CSCA appears as CantFindCSCA in its resource name,
     * ntfLDS_Auth_SignerInfo_Certificate_CantFindCSCA.
     */
    public static final int NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_CANT_FIND_CSCA            = -1879047913;
    public static final int NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_ROOT_IS_NOT_TRUSTED       = -1879047914;
    /**
     * At -1879047915 this is the lowest of the five AUTH_SIGNER_INFO codes. The two values below
     * it have no constant.
     */
    public static final int NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_VALIDITY                  = -1879047915;
    /**
     * The content-type attribute follows the same three-way split as signing time: VALUE here,
     * DATA and MISSING next, each with its own case and resource.
     */
    public static final int NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_VALUE                = -1879047918;
    public static final int NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_DATA                 = -1879047919;
    public static final int NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_MISSING              = -1879047920;
    /**
     * The name ends in _Value, in mixed case unlike its neighbours. getTranslation refers to it by
     * exactly this spelling and maps it to ntfLDS_ASN_SignerInfo_MessageDigestAttr_Value.
     */
    public static final int NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_Value               = -1879047921;
    public static final int NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_DATA                = -1879047922;
    /**
     * The message-digest codes use -1879047921 to -1879047923, just below the content-type codes
     * and just above the SID codes.
     */
    public static final int NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_MISSING             = -1879047923;
    /**
     * Maps to ntfLDS_ASN_SignerInfo_SID_DigestAlgorithmNotListed. SID stays in capitals, set off
     * by underscores, in the resource name.
     */
    public static final int NTF_LDS_ASN_SIGNER_INFO_SID_DIGEST_ALGORITHM_NOT_LISTED         = -1879047924;
    public static final int NTF_LDS_ASN_SIGNER_INFO_SID_INCORRECT_CHOICE                   = -1879047925;
    /**
     * At -1879047926 this is the most negative SignerInfo value. The LDSObject and SignedData
     * codes below continue downward from -1879047927.
     */
    public static final int NTF_LDS_ASN_SIGNER_INFO_VERSION_INCORRECT                       = -1879047926;
    /* ASN ICAO LDSObject */
    public static final int NTF_LDS_ICAO_LDS_OBJECT_DG_HASH_EXTRA                          = -1879047929;
    /**
     * The LDSObject codes use -1879047928 to -1879047932. The version code is declared last but is
     * numerically the highest. The value just above it, -1879047927, belongs to
     * NTF_LDS_ICAO_SIGNED_DATA_SIGNER_INFOS_MULTIPLE_ENTRIES.
     */
    public static final int NTF_LDS_ICAO_LDS_OBJECT_DG_HASH_MISSING                        = -1879047930;
    /**
     * Maps to ntfLDS_ICAO_LDSObject_DGNumber_Incorrect. DG_NUMBER becomes DGNumber in the key.
     */
    public static final int NTF_LDS_ICAO_LDS_OBJECT_DG_NUMBER_INCORRECT                    = -1879047931;
    /**
     * Maps to ntfLDS_ICAO_LDSObject_IncorrectContentOID. This is a different resource from the
     * SignedData ContentOID and OID codes further down.
     */
    public static final int NTF_LDS_ICAO_LDS_OBJECT_INCORRECT_CONTENT_OID                  = -1879047932;
    /**
     * At -1879047928 it is the highest value of the LDSObject group, though listed last. It maps
     * to ntfLDS_ICAO_LDSObject_Version_Incorrect.
     */
    public static final int NTF_LDS_ICAO_LDS_OBJECT_VERSION_INCORRECT                      = -1879047928;
    /* ASN ICAO SignedData */
    public static final int NTF_LDS_ICAO_SIGNED_DATA_SIGNER_INFOS_MULTIPLE_ENTRIES         = -1879047927;
    /**
     * The two NTF_LDS_ASN_SIGNED_DATA_ codes here, -1879047775 and -1879047776, lie apart from the
     * rest of the SignedData block. The other SignedData values fall in -1879047927 to -1879047936
     * and -1879047758 to -1879047760.
     */
    public static final int NTF_LDS_ASN_SIGNED_DATA_CONTENT_OID_INCORRECT                  = -1879047775;
    /**
     * This is separate from NTF_LDS_ICAO_SIGNED_DATA_VERSION_INCORRECT three lines down. The ASN
     * and ICAO version checks have distinct values and distinct resources,
     * ntfLDS_ASN_SignedData_Version_Incorrect and ntfLDS_ICAO_SignedData_Version_Incorrect.
     */
    public static final int NTF_LDS_ASN_SIGNED_DATA_VERSION_INCORRECT                      = -1879047776;
    /**
     * The digest-algorithm codes are an unsupported one here and an empty one on the next line.
     * They map to ntfLDS_ICAO_SignedData_DigestAlgorithms_Unsupported and
     * ntfLDS_ICAO_SignedData_DigestAlgorithms_Empty.
     */
    public static final int NTF_LDS_ICAO_SIGNED_DATA_DIGEST_ALGORITHMS_UNSUPPORTED         = -1879047933;
    public static final int NTF_LDS_ICAO_SIGNED_DATA_DIGEST_ALGORITHMS_EMPTY               = -1879047934;
    public static final int NTF_LDS_ICAO_SIGNED_DATA_VERSION_INCORRECT                     = -1879047935;
    /**
     * Despite its ASN prefix, its value, -1879047936, continues the ICAO SignedData run. It maps
     * to ntfLDS_ASN_SignedData_OID_Incorrect, a resource apart from the ContentOID one.
     */
    public static final int NTF_LDS_ASN_SIGNED_DATA_OID_INCORRECT                          = -1879047936;
    /**
     * The certificate codes are MISSED here and EMPTY on the next line, each with its own case.
     * They sit at -1879047760 and -1879047759, next to the CRL code at -1879047758.
     */
    public static final int NTF_LDS_ICAO_SIGNED_DATA_CERTIFICATES_MISSED                   = -1879047760;
    public static final int NTF_LDS_ICAO_SIGNED_DATA_CERTIFICATES_EMPTY                    = -1879047759;
    /**
     * Maps to ntfLDS_ICAO_SignedData_CRLs_IncorrectUsage. CRLS appears as CRLs in the key.
     */
    public static final int NTF_LDS_ICAO_SIGNED_DATA_CRLS_INCORRECT_USAGE                  = -1879047758;


    ///***** ICAO Master List profile ***** ///
    public static final int NTF_LDS_ICAO_MASTER_LIST_VERSION_INCORRECT                     = -1879047744;
    /**
     * The master-list code above and this deviation-list code are 8 apart, -1879047744 and
     * -1879047736. Each maps to its own ntfLDS_ICAO_ list-version resource.
     */
    public static final int NTF_LDS_ICAO_DEVIATION_LIST_VERSION_INCORRECT                   = -1879047736;

    ///***** BSI Defect List profile ***** ///
    public static final int NTF_LDS_BSI_BLACK_LIST_VERSION_INCORRECT                        = -1879047720;
    /**
     * The BSI black-list code, -1879047720, is declared first even though this defect-list code,
     * -1879047728, is lower. They map to ntfLDS_BSI_BlackList_Version_Incorrect and
     * ntfLDS_BSI_DefectList_Version_Incorrect.
     */
    public static final int NTF_LDS_BSI_DEFECT_LIST_VERSION_INCORRECT                       = -1879047728;

    /* ASN ICAO Certificate */
    public static final int NTF_LDS_ICAO_CERTIFICATE_VERSION_INCORRECT                         = -1879047679;
    /**
     * The ICAO Certificate codes span -1879047680 up to -1879047598 and are declared out of
     * numeric order. This version pair holds the lowest values: MISSED at -1879047680, with
     * INCORRECT one above it.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_VERSION_MISSED                            = -1879047680;
    /**
     * Maps to ntfLDS_ICAO_Certificate_Validity. It is separate from the ASN-level and CV
     * certificate validity codes, which have their own values and resources.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_VALIDITY                                  = -1879047668;
    public static final int NTF_LDS_ICAO_CERTIFICATE_MISSED_EXTENSIONS                         = -1879047669;
    public static final int NTF_LDS_ICAO_CERTIFICATE_UNSUPPORTED_PUBLIC_KEY_ALGORITHM          = -1879047670;
    public static final int NTF_LDS_ICAO_CERTIFICATE_UNSUPPORTED_SIGNATURE_ALGORITHM           = -1879047671;
    /**
     * This certificate-level code is -1879047672.
     * NTF_LDS_ICAO_CERTIFICATE_EXT_USING_NON_COMPLIANT_DATA further down is -1879047667 and maps
     * to the separate ntfLDS_ICAO_Certificate_Ext_UsingNonCompliantData.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_USING_NON_COMPLIANT_DATA                  = -1879047672;
    /**
     * Subject and issuer each get three codes: country missed, common name missed and country
     * non-compliant. For the subject, COUNTRY_MISSED is -1879047675 and COMMON_NAME_MISSED is
     * -1879047674, the reverse of the order they are declared in.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COUNTRY_NON_COMPLIANT             = -1879047673;
    public static final int NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COUNTRY_MISSED                    = -1879047675;
    public static final int NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COMMON_NAME_MISSED                = -1879047674;
    /**
     * The resource joins two words into one: ntfLDS_ICAO_Certificate_Issuer_CountryNonCompliant,
     * unlike the _Country_Missed form used for the missed codes.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_ISSUER_COUNTRY_NON_COMPLIANT              = -1879047676;
    public static final int NTF_LDS_ICAO_CERTIFICATE_ISSUER_COUNTRY_MISSED                     = -1879047678;
    public static final int NTF_LDS_ICAO_CERTIFICATE_ISSUER_COMMON_NAME_MISSED                 = -1879047677;
    /**
     * Three country-mismatch codes, for the MRZ, the certificate chain and the visual MRZ, take
     * the top values of the group, -1879047598 to -1879047600. Their cases come near the end of
     * the certificate block in getTranslation.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_MRZ_COUNTRY_NON_MATCHING                  = -1879047598;
    public static final int NTF_LDS_ICAO_CERTIFICATE_CHAIN_COUNTRY_NON_MATCHING                = -1879047600;
    public static final int NTF_LDS_ICAO_CERTIFICATE_VISUAL_MRZ_COUNTRY_NON_MATCHING           = -1879047599;
    /**
     * Maps to ntfLDS_ICAO_Certificate_IssuerSubject_Country_NonMatching, in which ISSUER_SUBJECT
     * becomes one word.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_ISSUER_SUBJECT_COUNTRY_NON_MATCHING       = -1879047610;
    /**
     * Maps to ntfLDS_ICAO_Certificate_Ext_CSCA_AltNames_NonMatching. CSCA stays set off by
     * underscores in the key.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_CSCA_ALT_NAMES_NON_MATCHING           = -1879047609;
    /**
     * The name-change extension has three codes: NON_COMPLIANT at -1879047607, INCORRECT_DATA at
     * -1879047608 and CRITICAL at -1879047606, each with its own resource.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_NON_COMPLIANT             = -1879047607;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_INCORRECT_DATA            = -1879047608;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_CRITICAL                  = -1879047606;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_USING_NON_COMPLIANT_DATA              = -1879047667;
    /**
     * The key-usage extension codes take -1879047664 to -1879047666, declared as incorrect data,
     * missed, then not critical. Each maps to an ntfLDS_ICAO_Certificate_Ext_KeyUsage_ resource.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_INCORRECT_DATA              = -1879047664;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_MISSED                      = -1879047666;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_NOT_CRITICAL                = -1879047665;
    /**
     * The first EXT names the extension family, the second belongs to the extended-key-usage name.
     * The resource is ntfLDS_ICAO_Certificate_Ext_ExtKeyUsage_NotCritical.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_NOT_CRITICAL            = -1879047656;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_MISSED                    = -1879047653;
    /**
     * This is a different code from NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_MISSED on the line
     * above, and KEY_ID appears twice in its name. It maps to
     * ntfLDS_ICAO_Certificate_Ext_AuthKeyID_KeyID_Missed.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_KEY_ID_MISSED             = -1879047651;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_KEY_ID_MISSED                 = -1879047650;
    /**
     * PRIVATE_KEY_UP becomes PrivateKeyUP in resource names. Besides this MISSED code there are
     * INCORRECT_DATA and EMPTY variants further down.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_MISSED                 = -1879047648;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_MISSED               = -1879047645;
    /**
     * The document-type-list codes are spread across the group. INCORRECT_DATA here is
     * -1879047626, NON_COMPLIANT and CRITICAL on the next two lines are -1879047605 and
     * -1879047604, and the version and doc-types codes come later.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_INCORRECT_DATA          = -1879047626;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_NON_COMPLIANT          = -1879047605;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_CRITICAL               = -1879047604;
    /**
     * The two EXT_EXT_KEY_USAGE codes here, -1879047655 and -1879047654, sit beside the
     * not-critical one, -1879047656, and map to ntfLDS_ICAO_Certificate_Ext_ExtKeyUsage_
     * resources.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_INCORRECT_USAGE        = -1879047655;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_INCORRECT_DATA         = -1879047654;
    /**
     * Its value, -1879047652, lies between AUTH_KEY_ID_MISSED at -1879047653 and
     * AUTH_KEY_ID_KEY_ID_MISSED at -1879047651.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_INCORRECT_DATA           = -1879047652;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_KEY_ID_INCORRECT_DATA        = -1879047649;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_INCORRECT_DATA        = -1879047647;
    /**
     * Maps to ntfLDS_ICAO_Certificate_Ext_Optional_Critical. No particular extension is named in
     * this code.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_OPTIONAL_CRITICAL                    = -1879047603;
    /**
     * The subject-alternative-name codes are spread over this group and the DN block further down.
     * The EMPTY, INCORRECT_DATA, NON_COMPLIANT and CRITICAL codes here take -1879047640 to
     * -1879047644, with -1879047641 unused.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_EMPTY                 = -1879047646;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_EMPTY               = -1879047643;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_INCORRECT_DATA      = -1879047644;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_NON_COMPLIANT       = -1879047642;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_CRITICAL            = -1879047640;
    /**
     * The subject non-compliant code, -1879047602, and the common-name one, -1879047601, map to
     * ntfLDS_ICAO_Certificate_Subject_NonCompliant and
     * ntfLDS_ICAO_Certificate_Subject_CommonNameNonCompliant.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_SUBJECT_NON_COMPLIANT                    = -1879047602;
    public static final int NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COMMON_NAME_NON_COMPLIANT        = -1879047601;
    /**
     * The issuer and subject attribute codes are -1879047612 and -1879047611. They map to
     * ntfLDS_ICAO_Certificate_Issuer_AttributeNonCompliant and
     * ntfLDS_ICAO_Certificate_Subject_AttributeNonCompliant.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_ISSUER_ATTRIBUTE_NON_COMPLIANT           = -1879047612;
    public static final int NTF_LDS_ICAO_CERTIFICATE_SUBJECT_ATTRIBUTE_NON_COMPLIANT          = -1879047611;
    /**
     * There are three SN codes: the certificate's own here, then issuer and subject. They take
     * -1879047615 to -1879047613 and map to resources with _SN_NonCompliant in the key.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_SN_NON_COMPLIANT                          = -1879047615;
    public static final int NTF_LDS_ICAO_CERTIFICATE_ISSUER_SN_NON_COMPLIANT                   = -1879047614;
    public static final int NTF_LDS_ICAO_CERTIFICATE_SUBJECT_SN_NON_COMPLIANT                  = -1879047613;
    /**
     * The CRL distribution point codes take -1879047616 to -1879047619. POINT_POINT_MISSED, the
     * last one, maps to ntfLDS_ICAO_Certificate_Ext_CRLDistPoint_PointMissed, where the repeated
     * word is collapsed.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_MISSED                 = -1879047619;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_INCORRECT_DATA         = -1879047618;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_EMPTY                  = -1879047617;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_POINT_MISSED           = -1879047616;
    /**
     * The certificate-policies codes take -1879047620 to -1879047622. POLICY_ID appears as
     * PolicyID in ntfLDS_ICAO_Certificate_Ext_CertPolicies_PolicyID_Missed.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_POLICY_ID_MISSED        = -1879047620;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_INCORRECT_DATA          = -1879047622;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_EMPTY                   = -1879047621;
    /**
     * Together with DOC_TYPES, DOC_TYPES_EMPTY and MISSED on the next lines, this fills
     * -1879047623 to -1879047627 alongside INCORRECT_DATA declared earlier.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_VERSION                 = -1879047625;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_DOC_TYPES               = -1879047624;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_DOC_TYPES_EMPTY         = -1879047623;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_MISSED                  = -1879047627;
    /**
     * The issuer-alternative-name codes take -1879047628 to -1879047636, except -1879047632. The
     * DN variants map to ntfLDS_ICAO_Certificate_Ext_IssuerAltName_DN_ resources, the others to
     * ntfLDS_ICAO_Certificate_Ext_IssuerAltName_ without DN.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_CRITICAL              = -1879047631;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_EMPTY              = -1879047630;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_INCORRECT          = -1879047629;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_NON_COMPLIANT      = -1879047628;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_NON_COMPLIANT         = -1879047633;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_EMPTY                 = -1879047634;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_INCORRECT_DATA        = -1879047635;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_MISSED                = -1879047636;
    /**
     * The subject-alternative-name DN codes, -1879047637 to -1879047639, mirror the issuer DN trio
     * above. They map to ntfLDS_ICAO_Certificate_Ext_SubjectAltName_DN_ resources.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_EMPTY             = -1879047639;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_INCORRECT         = -1879047638;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_NON_COMPLIANT     = -1879047637;
    /**
     * The basic-constraints codes take -1879047657 to -1879047663. BASIC_C becomes BasicC and
     * PATH_LEN_C becomes PathLenC in the resource names.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_PATH_LEN_C_MISSED             = -1879047658;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_NOT_CRITICAL                  = -1879047660;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_DATA                = -1879047659;
    /**
     * The numeric suffix carries into the resource names,
     * ntfLDS_ICAO_Certificate_Ext_BasicC_IncorrectUsage1 and
     * ntfLDS_ICAO_Certificate_Ext_BasicC_IncorrectUsage2. The two codes differ by one, -1879047662
     * and -1879047661.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_USAGE1              = -1879047662;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_USAGE2              = -1879047661;
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_MISSED                        = -1879047663;
    /**
     * At -1879047657 this is the highest basic-constraints value, one below
     * NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_NOT_CRITICAL at -1879047656.
     */
    public static final int NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_PATH_LEN_C_INCORRECT          = -1879047657;

    ///*****  ASN ICAO Biometric Information Group ***** ///
    ////  ASN ICAO Biometric Data Block ***** ///
    public static final int NTF_LDS_BIOMETRICS_BDB_FORMAT_ID_INCORRECT                  = -1878458368;
    /**
     * Biometric codes are spaced 65536 apart, not by one. The header-block and BDB structure codes
     * form one run from -1878982656 to -1878327296, and the BDB data-field codes a second run from
     * -1877999616 to -1877344256.
     */
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_LENGTH_INCORRECT                = -1878327296;
    /**
     * One 65536 step above NTF_LDS_BIOMETRICS_SUB_TYPE_INCORRECT: -1878589440 + 65536 =
     * -1878523904. This is where the header run passes into the BDB structure codes.
     */
    public static final int NTF_LDS_BIOMETRICS_BDB_IMAGE_MISSING                        = -1878523904;
    /**
     * Ordered by value, the four structure codes go image missing, format ID, version, data
     * length, each one step of 65536 above the last.
     */
    public static final int NTF_LDS_BIOMETRICS_BDB_VERSION_INCORRECT                    = -1878392832;
    /**
     * In the data-field run, gender is lowest at -1877999616 and eye color is next: -1877999616 +
     * 65536 = -1877934080. The run continues through hair color and the pose angles.
     */
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_EYE_COLOR                       = -1877934080;
    /**
     * The face-image-type and image-data-type codes are the two highest biometric values,
     * -1877409792 and -1877344256, after the six pose-angle codes.
     */
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_FACE_IMAGE_TYPE                 = -1877409792;
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_GENDER                          = -1877999616;
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_HAIR_COLOR                      = -1877868544;
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_IMAGE_DATA_TYPE                 = -1877344256;
    /**
     * The pose-angle codes come in two triples, YAW, PITCH, ROLL and U_YAW, U_PITCH, U_ROLL,
     * mapped to PoseAngle_ and PoseAngleU_ resources. By value they go yaw, pitch, roll, then the
     * U triple in the same order.
     */
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_PITCH                = -1877737472;
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_YAW                  = -1877803008;
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_ROLL                 = -1877671936;
    /**
     * The U triple occupies -1877606400, -1877540864 and -1877475328, each 65536 above the one
     * before.
     */
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_YAW                = -1877606400;
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_PITCH              = -1877540864;
    public static final int NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_ROLL               = -1877475328;
    ///// ASN ICAO Biometric Header Block  ***** ///
    public static final int NTF_LDS_BIOMETRICS_FORMAT_OWNER_MISSING                     = -1878982656;
    /**
     * The header-block codes step by 65536 from FORMAT_OWNER_MISSING at -1878982656, through
     * format owner incorrect and format type, to SUB_TYPE_INCORRECT at -1878589440.
     */
    public static final int NTF_LDS_BIOMETRICS_FORMAT_OWNER_INCORRECT                   = -1878917120;
    public static final int NTF_LDS_BIOMETRICS_FORMAT_TYPE_MISSING                      = -1878851584;
    public static final int NTF_LDS_BIOMETRICS_FORMAT_TYPE_INCORRECT                    = -1878786048;
    /**
     * The biometric type has only an incorrect code. Unlike format owner, format type and sub
     * type, it has no matching _MISSING constant.
     */
    public static final int NTF_LDS_BIOMETRICS_TYPE_INCORRECT                            = -1878720512;
    public static final int NTF_LDS_BIOMETRICS_SUB_TYPE_MISSING                          = -1878654976;
    public static final int NTF_LDS_BIOMETRICS_SUB_TYPE_INCORRECT                       = -1878589440;


    ///*****  ASN ICAO SecurityInfos  ***** //

    /////****** ASN ISO7816 PACEInfo  ***** ///
    public static final int NTF_LDS_SI_PACE_INFO_UNSUPPORTED_STD_PARAMETERS                 = -1862270976;
    /**
     * The SecurityInfos codes use 15 consecutive values, -1862270976 to -1862270962. The group
     * starts with the two PACEInfo codes, which map to ntfLDS_SI_PACE_Info_ resources.
     */
    public static final int NTF_LDS_SI_PACE_INFO_DEPRECATED_VERSION                         = -1862270975;
    /// ASN ISO7816 PACEDomainParameterInfo  ***** ///
    public static final int NTF_LDS_SI_PACE_DOMAIN_PARAMS_USING_STD_REF                    = -1862270974;
    /**
     * The PACE domain-parameter codes are -1862270974 and -1862270973. They map to
     * ntfLDS_SI_PACE_DomainParams_UsingStdRef and
     * ntfLDS_SI_PACE_DomainParams_UnsupportedAlgorithm.
     */
    public static final int NTF_LDS_SI_PACE_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM            = -1862270973;
    /* ASN ISO7816 CAInfo  ***** */
    public static final int NTF_LDS_SI_CA_INFO_INCORRECT_VERSION                            = -1862270972;
    /**
     * The CA public-key code maps to ntfLDS_SI_CA_PublicKey_UnsupportedAlgorithm, and the
     * domain-parameter one after it to ntfLDS_SI_CA_DomainParams_UnsupportedAlgorithm.
     */
    public static final int NTF_LDS_SI_CA_PUBLIC_KEY_UNSUPPORTED_ALGORITHM                 = -1862270971;
    public static final int NTF_LDS_SI_CA_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM               = -1862270970;
    // ASN ISO7816 TAInfo  ***** ///
    public static final int NTF_LDS_SI_TA_INFO_INCORRECT_VERSION                            = -1862270969;
    /**
     * FOR_VERSION2 is kept as ForVersion2 in ntfLDS_SI_TA_Info_FileIDForVersion2.
     */
    public static final int NTF_LDS_SI_TA_INFO_FILE_ID_FOR_VERSION2                         = -1862270968;
    // ASN ISO7816 EIDSecurityInfo  ***** ///
    public static final int NTF_LDS_SI_EID_SECURITY_UNSUPPORTED_DIGEST_ALGORITHM           = -1862270967;
    /// ASN ISO7816 RIInfo  ***** ///
    public static final int NTF_LDS_SI_RI_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM               = -1862270965;
    /**
     * The RI codes are declared out of order: the domain-parameter code, -1862270965, comes before
     * this version code, -1862270966.
     */
    public static final int NTF_LDS_SI_RI_INFO_INCORRECT_VERSION                           = -1862270966;
    // ASN ISO7816 AAInfo  ***** ///
    public static final int NTF_LDS_SI_AA_INFO_INCONSISTENT_ALGORITHM_REFERENCE             = -1862270962;
    /**
     * The AA codes are the top three SecurityInfos values, -1862270962 to -1862270964. The
     * inconsistent-algorithm-reference code on the line above is the highest of them.
     */
    public static final int NTF_LDS_SI_AA_INFO_UNSUPPORTED_ALGORITHM                       = -1862270963;
    public static final int NTF_LDS_SI_AA_INFO_INCORRECT_VERSION                            = -1862270964;



    ////***** ISO7816 CVCertificate ***** ///
    public static final int NTF_LDS_CV_CERTIFICATE_PRIVATE_KEY_INCORRECT_VERSION            = -1862270460;
    /**
     * The CV certificate codes take -1862270463 to -1862270460 and are declared in reverse. The
     * private-key code above maps to ntfLDS_CV_Certificate_PrivateKey_IncorrectVersion, while this
     * and the next two use the ntfLDS_CVCertificate_ prefix, so a search on one prefix misses part
     * of the group.
     */
    public static final int NTF_LDS_CV_CERTIFICATE_NON_CV_CA_DOMAIN_PARAMETERS              = -1862270461;
    public static final int NTF_LDS_CV_CERTIFICATE_VALIDITY                                 = -1862270462;
    public static final int NTF_LDS_CV_CERTIFICATE_PROFILE_INCORRECT_VERSION                = -1862270463;


    /* MRZ */
    public static final int NTF_LDS_MRZ_COUNTRYCODE_VISUALMRZ_NON_MATCHING                  = 139289;
    /**
     * The MRZ codes are the only positive values in the class, 139272 to 139289. The run falls by
     * one from 139289 to 139277 and then holds 139274 to 139272. Neither 139275 nor 139276 is
     * declared, so getTranslation returns them as "139275" and "139276".
     */
    public static final int NTF_LDS_MRZ_INCORRECT                                           = 139288;
    public static final int NTF_LDS_MRZ_INCORRECT_CHECKSUM                                  = 139287;
    public static final int NTF_LDS_MRZ_OPTIONAL_DATA_INCORRECT_CHECKSUM                    = 139286;
    /**
     * The date-of-expiry codes form a trio: incorrect checksum here, then a general error and a
     * syntax error. Each maps to its own ntfLDS_MRZ_DOE_ resource.
     */
    public static final int NTF_LDS_MRZ_DOE_INCORRECT_CHECKSUM                              = 139285;
    public static final int NTF_LDS_MRZ_DOE_ERROR                                           = 139284;
    public static final int NTF_LDS_MRZ_DOE_SYNTAX_ERROR                                    = 139283;
    public static final int NTF_LDS_MRZ_SEX_INCORRECT                                       = 139282;
    /**
     * The date-of-birth codes follow the same trio as DOE, 139281 down to 139279, and map to
     * ntfLDS_MRZ_DOB_ resources.
     */
    public static final int NTF_LDS_MRZ_DOB_INCORRECT_CHECKSUM                              = 139281;
    public static final int NTF_LDS_MRZ_DOB_ERROR                                           = 139280;
    public static final int NTF_LDS_MRZ_DOB_SYNTAX_ERROR                                    = 139279;
    public static final int NTF_LDS_MRZ_NATIONALITY_SYNTAX_ERROR                            = 139278;
    /**
     * At 139277 this is the last value of the unbroken run. The name code below jumps down to
     * 139274.
     */
    public static final int NTF_LDS_MRZ_NUMBER_INCORRECT_CHECKSUM                           = 139277;
    public static final int NTF_LDS_MRZ_NAME_IS_VOID                                        = 139274;
    public static final int NTF_LDS_MRZ_ISSUING_STATE_SYNTAX_ERROR                          = 139273;
    /**
     * At 139272 this is the lowest MRZ value. It maps to ntfLDS_MRZ_DocumentType_Unknown.
     */
    public static final int NTF_LDS_MRZ_DOCUMENT_TYPE_UNKNOWN                               = 139272;

    ///***** Auth ML Signer Info Certificate ***** ///
    public static final int NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_VALIDITY                = -1845493483;
    /**
     * The master-list authentication codes take five consecutive values, -1845493483 to
     * -1845493479. Each maps to an ntfLDS_Auth_MLSignerInfo_Certificate_ resource, with
     * ML_SIGNER_INFO joined as MLSignerInfo.
     */
    public static final int NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_ROOT_IS_NOT_TRUSTED     = -1845493482;
    public static final int NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_CANT_FIND_CSCA          = -1845493481;
    public static final int NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_REVOKED                 = -1845493480;
    /**
     * At -1845493479 this is the highest master-list authentication value. It mirrors
     * NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_SIGNATURE_INVALID but has a separate value and
     * resource.
     */
    public static final int NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_SIGNATURE_INVALID       = -1845493479;


    /* SecurityInfos storage */
    public static final int NTF_LDS_SI_STORAGE_PACE_INFO_NOT_AVAILABLE                      = -1862270720;
    /**
     * The SecurityInfos storage codes use 17 consecutive values, -1862270720 to -1862270704. Each
     * maps to an ntfLDS_SI_Storage_ resource.
     */
    public static final int NTF_LDS_SI_STORAGE_PACE_INFO_NO_STD_PARAMETERS                  = -1862270719;
    public static final int NTF_LDS_SI_STORAGE_PACE_INFO_NO_MATCHING_DOMAIN_PARAMS         = -1862270718;
    public static final int NTF_LDS_SI_STORAGE_CA_INFO_NOT_AVAILABLE                        = -1862270717;
    /**
     * The CA storage codes run from here to NTF_LDS_SI_STORAGE_CA_INCORRECT_INFOS_QUANTITY,
     * -1862270716 to -1862270711, together with NTF_LDS_SI_STORAGE_CA_INFO_NOT_AVAILABLE one above
     * them.
     */
    public static final int NTF_LDS_SI_STORAGE_CA_DOMAIN_PARAMS_NO_REQUIRED_OPTION          = -1862270716;
    public static final int NTF_LDS_SI_STORAGE_CA_DOMAIN_PARAMS_NOT_AVAILABLE               = -1862270715;
    public static final int NTF_LDS_SI_STORAGE_CA_ANONYMOUS_INFOS                           = -1862270714;
    public static final int NTF_LDS_SI_STORAGE_CA_INFO_NO_MATCHING_DOMAIN_PARAMS            = -1862270713;
    public static final int NTF_LDS_SI_STORAGE_CA_INFO_NO_MATCHING_PUBLIC_KEY               = -1862270712;
    public static final int NTF_LDS_SI_STORAGE_CA_INCORRECT_INFOS_QUANTITY                  = -1862270711;
    public static final int NTF_LDS_SI_STORAGE_TA_INFO_NOT_AVAILABLE                        = -1862270710;
    /**
     * Four MULTIPLE_ENTRIES codes appear in this storage block, for the card info locator, eID
     * security info, privileged TI and RI domain parameters. Each has its own resource.
     */
    public static final int NTF_LDS_SI_STORAGE_CARD_INFO_LOCATOR_MULTIPLE_ENTRIES           = -1862270709;
    public static final int NTF_LDS_SI_STORAGE_EID_SECURITY_INFO_MULTIPLE_ENTRIES           = -1862270708;
    public static final int NTF_LDS_SI_STORAGE_PRIVILEGED_TI_MULTIPLE_ENTRIES               = -1862270707;
    /**
     * Maps to ntfLDS_SI_Storage_PrivilegedTI_IncorrectUsage. PRIVILEGED_TI becomes PrivilegedTI.
     */
    public static final int NTF_LDS_SI_STORAGE_PRIVILEGED_TI_INCORRECT_USAGE                = -1862270706;
    public static final int NTF_LDS_SI_STORAGE_RI_DOMAIN_PARAMS_MULTIPLE_ENTRIES            = -1862270705;
    /**
     * NON_CONSISTANT is spelled this way in both the constant and the resource,
     * ntfLDS_SI_Storage_PACEInfos_NonConsistant. Any rename has to touch the constant, its case
     * and the resource key together.
     */
    public static final int NTF_LDS_SI_STORAGE_PACE_INFOS_NON_CONSISTANT                    = -1862270704;




    /**
     * This code stands alone at -1862270208, apart from the storage run. It maps to
     * ntfLDS_TA_PACEStaticBindingUsed.
     */
    public static final int NTF_LDS_TA_PACE_STATIC_BINDING_USED                                = -1862270208;

    /**
     * Returns the localized text for a notification code. A null Context gives "", and an
     * unmatched code falls to default; otherwise the matching case picks an R.string id and the
     * method returns whatever getRegString yields. For example, getTranslation(ctx, 139288)
     * returns getRegString(ctx, callback, R.string.ntfLDS_MRZ_Incorrect), and getTranslation(ctx,
     * 42) returns "42".
     */
    public static String getTranslation(Context context, int ppdCode) {
        // A null Context ends the call at once, before DocumentReader.Instance() is reached, so
        // even codes without a case get "" rather than their digits.
        if (context == null) {
            return "";
        }

        // Read once per call and shared by every case below. It is fetched for every non-null
        // Context, including codes that end up in default. The Reference itself may be null when
        // no callback is held.
        Reference<LocalizationCallbacks> _callbackReference = DocumentReader.Instance().getLocalizationCallback();

        // Stays null unless a Reference exists and still holds its referent. getRegString receives
        // whatever this ends up as.
        LocalizationCallbacks callback = null;

        if (_callbackReference != null) {
            // Reference.get() returns null once the referent has been cleared, so callback can
            // still be null after this line.
            callback = _callbackReference.get();
        }

        // Each case returns at once, so nothing falls through and case order has no effect. The
        // case labels are the int constants above, which must all be distinct compile-time values.
        switch (ppdCode) {
            // The MRZ cases come first. Each case calls DocumentReader.Instance() again instead of
            // storing it, while the Context and callback are the same in every branch.
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_COUNTRYCODE_VISUALMRZ_NON_MATCHING:
               return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_CountryCode_VisualMrz_NonMatching);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_INCORRECT_CHECKSUM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_IncorrectChecksum);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_OPTIONAL_DATA_INCORRECT_CHECKSUM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_OptionalData_IncorrectChecksum);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_DOE_INCORRECT_CHECKSUM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_DOE_IncorrectChecksum);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_DOE_ERROR:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_DOE_Error);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_DOE_SYNTAX_ERROR:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_DOE_SyntaxError);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_SEX_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_Sex_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_DOB_INCORRECT_CHECKSUM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_DOB_IncorrectChecksum);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_DOB_ERROR:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_DOB_Error);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_DOB_SYNTAX_ERROR:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_DOB_SyntaxError);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_NATIONALITY_SYNTAX_ERROR:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_Nationality_SyntaxError);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_NUMBER_INCORRECT_CHECKSUM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_Number_IncorrectChecksum);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_NAME_IS_VOID:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_Name_IsVoid);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_ISSUING_STATE_SYNTAX_ERROR:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_IssuingState_SyntaxError);
            case eLDS_ParsingNotificationCodes.NTF_LDS_MRZ_DOCUMENT_TYPE_UNKNOWN:
                // Last MRZ case. The codes 139275 and 139276, which have no constant, skip this
                // whole block and reach default.
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_MRZ_DocumentType_Unknown);
                
            // The CV certificate cases follow in the reverse of the declaration order. Only the
            // private-key case uses the ntfLDS_CV_Certificate_ resource prefix.
            case eLDS_ParsingNotificationCodes.NTF_LDS_CV_CERTIFICATE_PROFILE_INCORRECT_VERSION:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_CVCertificate_Profile_IncorrectVersion);
            case eLDS_ParsingNotificationCodes.NTF_LDS_CV_CERTIFICATE_VALIDITY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_CVCertificate_Validity);
            case eLDS_ParsingNotificationCodes.NTF_LDS_CV_CERTIFICATE_NON_CV_CA_DOMAIN_PARAMETERS:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_CVCertificate_NonCVCADomainParameters);
            case eLDS_ParsingNotificationCodes.NTF_LDS_CV_CERTIFICATE_PRIVATE_KEY_INCORRECT_VERSION:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_CV_Certificate_PrivateKey_IncorrectVersion);
                
            // The SecurityInfos cases run from AA back to PACE, the reverse of the declaration
            // order. The result is the same either way, since each label matches one exact value.
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_AA_INFO_INCORRECT_VERSION:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_AA_Info_IncorrectVersion);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_AA_INFO_INCONSISTENT_ALGORITHM_REFERENCE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_AA_Info_InconsistentAlgorithmReference);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_AA_INFO_UNSUPPORTED_ALGORITHM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_AA_Info_UnsupportedAlgorithm);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_RI_INFO_INCORRECT_VERSION:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_RI_Info_IncorrectVersion);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_RI_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_RI_DomainParams_UnsupportedAlgorithm);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_EID_SECURITY_UNSUPPORTED_DIGEST_ALGORITHM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_eIDSecurity_UnsupportedDigestAlgorithm);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_TA_INFO_INCORRECT_VERSION:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_TA_Info_IncorrectVersion);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_TA_INFO_FILE_ID_FOR_VERSION2:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_TA_Info_FileIDForVersion2);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_CA_INFO_INCORRECT_VERSION:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_CA_Info_IncorrectVersion);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_CA_PUBLIC_KEY_UNSUPPORTED_ALGORITHM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_CA_PublicKey_UnsupportedAlgorithm);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_CA_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_CA_DomainParams_UnsupportedAlgorithm);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_PACE_INFO_DEPRECATED_VERSION:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_PACE_Info_DeprecatedVersion);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_PACE_DOMAIN_PARAMS_USING_STD_REF:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_PACE_DomainParams_UsingStdRef);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_PACE_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_PACE_DomainParams_UnsupportedAlgorithm);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_PACE_INFO_UNSUPPORTED_STD_PARAMETERS:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_PACE_Info_UnsupportedStdParameters);
            // The storage cases mix CardInfoLocator, CA, TA, PACE and eID entries. All 17 storage
            // constants are matched somewhere between here and the RI domain-parameter case.
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_PACE_INFO_NO_STD_PARAMETERS:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_PACE_Info_NoStdParameters);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_PACE_INFO_NO_MATCHING_DOMAIN_PARAMS:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_PACE_Info_NoMatchingDomainParams);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_PACE_INFOS_NON_CONSISTANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_PACEInfos_NonConsistant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_CARD_INFO_LOCATOR_MULTIPLE_ENTRIES:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_CardInfoLocator_MultipleEntries);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_CA_DOMAIN_PARAMS_NO_REQUIRED_OPTION:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_CA_DomainParams_NoRequiredOption);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_CA_INFO_NOT_AVAILABLE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_CA_Info_NotAvailable);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_CA_DOMAIN_PARAMS_NOT_AVAILABLE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_CA_DomainParams_NotAvailable);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_CA_ANONYMOUS_INFOS:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_CA_AnonymousInfos);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_CA_INFO_NO_MATCHING_DOMAIN_PARAMS:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_CA_Info_NoMatchingDomainParams);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_CA_INFO_NO_MATCHING_PUBLIC_KEY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_CA_Info_NoMatchingPublicKey);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_CA_INCORRECT_INFOS_QUANTITY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_CA_IncorrectInfosQuantity);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_TA_INFO_NOT_AVAILABLE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_TA_Info_NotAvailable);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_PACE_INFO_NOT_AVAILABLE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_PACE_Info_NotAvailable);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_EID_SECURITY_INFO_MULTIPLE_ENTRIES:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_eIDSecurityInfo_MultipleEntries);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_PRIVILEGED_TI_MULTIPLE_ENTRIES:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_PrivilegedTI_MultipleEntries);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_PRIVILEGED_TI_INCORRECT_USAGE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_PrivilegedTI_IncorrectUsage);
            case eLDS_ParsingNotificationCodes.NTF_LDS_SI_STORAGE_RI_DOMAIN_PARAMS_MULTIPLE_ENTRIES:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_SI_Storage_RI_DomainParams_MultipleEntries);

            // The lone TA code gets its own case between the storage and authentication blocks.
            case eLDS_ParsingNotificationCodes.NTF_LDS_TA_PACE_STATIC_BINDING_USED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_TA_PACEStaticBindingUsed);

            // SignerInfo authentication cases. Matching them separately from the master-list ones
            // below is what keeps the two resource sets apart.
            case eLDS_ParsingNotificationCodes.NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_SIGNATURE_INVALID:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Auth_SignerInfo_Certificate_SignatureInvalid);
            case eLDS_ParsingNotificationCodes.NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_REVOKED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Auth_SignerInfo_Certificate_Revoked);
            case eLDS_ParsingNotificationCodes.NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_CANT_FIND_CSCA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Auth_SignerInfo_Certificate_CantFindCSCA);
            case eLDS_ParsingNotificationCodes.NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_ROOT_IS_NOT_TRUSTED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Auth_SignerInfo_Certificate_RootIsNotTrusted);
            case eLDS_ParsingNotificationCodes.NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_VALIDITY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Auth_SignerInfo_Certificate_Validity);

            // Master-list authentication cases, with the same suffixes as the block above but
            // keyed by the NTF_LDS_AUTH_ML_ values.
            case eLDS_ParsingNotificationCodes.NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_SIGNATURE_INVALID:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Auth_MLSignerInfo_Certificate_SignatureInvalid);
            case eLDS_ParsingNotificationCodes.NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_REVOKED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Auth_MLSignerInfo_Certificate_Revoked);
            case eLDS_ParsingNotificationCodes.NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_CANT_FIND_CSCA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Auth_MLSignerInfo_Certificate_CantFindCSCA);
            case eLDS_ParsingNotificationCodes.NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_ROOT_IS_NOT_TRUSTED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Auth_MLSignerInfo_Certificate_RootIsNotTrusted);
            case eLDS_ParsingNotificationCodes.NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_VALIDITY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Auth_MLSignerInfo_Certificate_Validity);

            // The ASN certificate cases begin with the incorrect-version code and cover all eleven
            // constants of that group.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_CERTIFICATE_INCORRECT_VERSION:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_Certificate_IncorrectVersion);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_CERTIFICATE_DUPLICATING_EXTENSIONS:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_Certificate_DuplicatingExtensions);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_CERTIFICATE_UNSUPPORTED_CRITICAL_EXTENSION:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_Certificate_UnsupportedCriticalExtension);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_CERTIFICATE_EMPTY_SUBJECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_Certificate_EmptySubject);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_CERTIFICATE_EMPTY_ISSUER:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_Certificate_EmptyIssuer);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_CERTIFICATE_INCORRECT_USE_OF_GENERALIZED_TIME:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_Certificate_IncorrectUseOfGeneralizedTime);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_CERTIFICATE_INCORRECT_TIME_CODING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_Certificate_IncorrectTimeCoding);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_CERTIFICATE_NON_MATCHING_SIGNATURE_ALGORITHM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_Certificate_NonMatchingSignatureAlgorithm);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_CERTIFICATE_FORCED_DEFAULT_CSCA_ROLE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_Certificate_ForcedDefaultCSCARole);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_CERTIFICATE_FORCED_DEFAULT_DS_ROLE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_Certificate_ForcedDefaultDSRole);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_CERTIFICATE_INCORRECT_ISSUER_SUBJECT_DS:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_Certificate_IncorrectIssuerSubjectDS);
            // The ASN SignerInfo cases start here and continue through the signing-time
            // attributes. The image-format case at the end of the run belongs to the same declared
            // block.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_Version_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_SID_INCORRECT_CHOICE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_SID_IncorrectChoice);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_SID_DIGEST_ALGORITHM_NOT_LISTED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_SID_DigestAlgorithmNotListed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_MessageDigestAttr_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_MessageDigestAttr_Data);
            // The label uses the mixed-case constant name
            // NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_Value, so a rename of that constant must
            // be repeated here.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_Value:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_MessageDigestAttr_Value);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_ContentTypeAttr_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_ContentTypeAttr_Data);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_VALUE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_ContentTypeAttr_Value);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_LIST_CONTENT_DESCRIPTION_ATTR_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_ListContentDescriptionAttr_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_LIST_CONTENT_DESCRIPTION_ATTR_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_ListContentDescriptionAttr_Data);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_SigningTimeAttr_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_SigningTimeAttr_Data);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_VALUE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignerInfo_SigningTimeAttr_Value);
            // This case's resource has no ASN_SignerInfo prefix even though the constant is
            // declared among the SignerInfo codes.
            case eLDS_ParsingNotificationCodes.NTF_LDS_UNSUPPORTED_IMAGE_FORMAT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_UnsupportedImageFormat);

            // Only the two ASN SignedData codes with values near -1879047775 are handled here.
            // NTF_LDS_ASN_SIGNED_DATA_OID_INCORRECT is matched further down among the ICAO
            // SignedData cases.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNED_DATA_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignedData_Version_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNED_DATA_CONTENT_OID_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignedData_ContentOID_Incorrect);

            // The BSI list cases, defect list first, come before the ICAO master and deviation
            // list cases.
            case eLDS_ParsingNotificationCodes.NTF_LDS_BSI_DEFECT_LIST_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_BSI_DefectList_Version_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BSI_BLACK_LIST_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_BSI_BlackList_Version_Incorrect);
                
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_MASTER_LIST_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_MasterList_Version_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_DEVIATION_LIST_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_DeviationList_Version_Incorrect);
            // The LDSObject cases cover all five LDSObject constants, from the version code to the
            // extra-hash code.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_LDS_OBJECT_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_LDSObject_Version_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_LDS_OBJECT_INCORRECT_CONTENT_OID:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_LDSObject_IncorrectContentOID);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_LDS_OBJECT_DG_NUMBER_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_LDSObject_DGNumber_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_LDS_OBJECT_DG_HASH_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_LDSObject_DGHash_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_LDS_OBJECT_DG_HASH_EXTRA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_LDSObject_DGHash_Extra);
            // The SignedData cases, including the ASN OID code, run through the signer-infos
            // multiple-entries case.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_SIGNED_DATA_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_SignedData_Version_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ASN_SIGNED_DATA_OID_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ASN_SignedData_OID_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_SIGNED_DATA_CERTIFICATES_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_SignedData_Certificates_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_SIGNED_DATA_CERTIFICATES_EMPTY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_SignedData_Certificates_Empty);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_SIGNED_DATA_CRLS_INCORRECT_USAGE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_SignedData_CRLs_IncorrectUsage);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_SIGNED_DATA_DIGEST_ALGORITHMS_UNSUPPORTED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_SignedData_DigestAlgorithms_Unsupported);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_SIGNED_DATA_DIGEST_ALGORITHMS_EMPTY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_SignedData_DigestAlgorithms_Empty);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_SIGNED_DATA_SIGNER_INFOS_MULTIPLE_ENTRIES:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_SignedData_SignerInfos_MultipleEntries);


            // The ICAO certificate block opens with the version, issuer and subject codes and ends
            // with the validity code before the extension cases begin.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_VERSION_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Version_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Version_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_ISSUER_COUNTRY_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Issuer_Country_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_ISSUER_COMMON_NAME_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Issuer_CommonName_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_ISSUER_COUNTRY_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Issuer_CountryNonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COUNTRY_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Subject_Country_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COMMON_NAME_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Subject_CommonName_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COUNTRY_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Subject_CountryNonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_USING_NON_COMPLIANT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_UsingNonCompliantData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_UNSUPPORTED_SIGNATURE_ALGORITHM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_UnsupportedSignatureAlgorithm);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_UNSUPPORTED_PUBLIC_KEY_ALGORITHM:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_UnsupportedPublicKeyAlgorithm);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_MISSED_EXTENSIONS:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_MissedExtensions);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_VALIDITY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Validity);

            // The extension cases start with the non-compliant-data code. Its resource carries
            // Ext_, which sets it apart from the certificate-level UsingNonCompliantData resource.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_USING_NON_COMPLIANT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_UsingNonCompliantData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_KeyUsage_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_NOT_CRITICAL:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_KeyUsage_NotCritical);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_KeyUsage_IncorrectData);
            // The basic-constraints cases keep both numbered incorrect-usage codes and both
            // PathLenC codes as separate labels.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_USAGE1:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_IncorrectUsage1);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_USAGE2:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_IncorrectUsage2);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_NOT_CRITICAL:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_NotCritical);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_IncorrectData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_PATH_LEN_C_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_PathLenC_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_PATH_LEN_C_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_PathLenC_Incorrect);
            // The extended-key-usage cases, then the authority and subject key identifier cases,
            // continue to the private-key usage period cases.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_NOT_CRITICAL:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_ExtKeyUsage_NotCritical);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_INCORRECT_USAGE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_ExtKeyUsage_IncorrectUsage);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_ExtKeyUsage_IncorrectData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_AuthKeyID_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_AuthKeyID_IncorrectData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_KEY_ID_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_AuthKeyID_KeyID_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_KEY_ID_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_SubjectKeyID_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_KEY_ID_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_SubjectKeyID_IncorrectData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_PrivateKeyUP_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_PrivateKeyUP_IncorrectData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_EMPTY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_PrivateKeyUP_Empty);
            // The subject-alternative-name cases, DN variants included, are followed by the
            // matching issuer-alternative-name cases in the same pattern.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_IncorrectData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_EMPTY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_Empty);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_NonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_CRITICAL:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_Critical);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_EMPTY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_DN_Empty);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_DN_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_DN_NonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_IncorrectData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_EMPTY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_Empty);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_NonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_CRITICAL:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_Critical);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_EMPTY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_DN_Empty);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_DN_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_DN_NonCompliant);
            // The document-type-list cases for missed, incorrect data, version and doc types are
            // here. The NonCompliant and Critical variants are matched later, near the name-change
            // cases.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_IncorrectData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_VERSION:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_Version);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_DOC_TYPES:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_DocTypes);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_DOC_TYPES_EMPTY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_DocTypes_Empty);

            // The certificate-policy cases, then the CRL distribution point cases, each cover
            // every constant of their group.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_CertPolicies_IncorrectData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_EMPTY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_CertPolicies_Empty);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_POLICY_ID_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_CertPolicies_PolicyID_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_CRLDistPoint_Missed);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_CRLDistPoint_IncorrectData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_EMPTY:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_CRLDistPoint_Empty);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_POINT_MISSED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_CRLDistPoint_PointMissed);

            // The serial-number and attribute compliance cases for certificate, issuer and
            // subject.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_SN_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_SN_NonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_ISSUER_SN_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Issuer_SN_NonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_SUBJECT_SN_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Subject_SN_NonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_ISSUER_ATTRIBUTE_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Issuer_AttributeNonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_SUBJECT_ATTRIBUTE_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Subject_AttributeNonCompliant);
            // These country and name cases finish the ICAO certificate block, which ends with the
            // three country-mismatch codes from the top of the value range.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_ISSUER_SUBJECT_COUNTRY_NON_MATCHING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_IssuerSubject_Country_NonMatching);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_CSCA_ALT_NAMES_NON_MATCHING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_CSCA_AltNames_NonMatching);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_INCORRECT_DATA:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_NameChange_IncorrectData);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_NameChange_NonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_CRITICAL:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_NameChange_Critical);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_NonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_CRITICAL:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_Critical);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_EXT_OPTIONAL_CRITICAL:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Ext_Optional_Critical);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_SUBJECT_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Subject_NonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COMMON_NAME_NON_COMPLIANT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Subject_CommonNameNonCompliant);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_CHAIN_COUNTRY_NON_MATCHING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_Chain_Country_NonMatching);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_VISUAL_MRZ_COUNTRY_NON_MATCHING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_VisualMrz_Country_NonMatching);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_CERTIFICATE_MRZ_COUNTRY_NON_MATCHING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Certificate_MRZ_Country_NonMatching);

            // The ICAO COM cases handle all seven COM constants: LDS version, Unicode version and
            // DGPM.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_COM_LDS_VERSION_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_COM_LDS_Version_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_COM_LDS_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_COM_LDS_Version_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_COM_UNICODE_VERSION_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_COM_Unicode_Version_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_COM_UNICODE_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_COM_Unicode_Version_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_COM_DGPM_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_COM_DGPM_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_COM_DGPM_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_COM_DGPM_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_COM_DGPM_UNEXPECTED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_COM_DGPM_Unexpected);
                
            // The application version cases, one per declared constant in that group.
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_APPLICATION_LDS_VERSION_INCONSISTENT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Application_LDSVersion_Inconsistent);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_APPLICATION_UNICODE_VERSION_INCONSISTENT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Application_UnicodeVersion_Inconsistent);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_APPLICATION_LDS_VERSION_UNSUPPORTED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Application_LDSVersion_Unsupported);
            case eLDS_ParsingNotificationCodes.NTF_LDS_ICAO_APPLICATION_UNICODE_VERSION_UNSUPPORTED:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_ICAO_Application_UnicodeVersion_Unsupported);

            // The biometric header cases are interleaved with the BDB structure and data-field
            // cases. Matching is by exact value, so the 65536 spacing between codes has no effect
            // here.
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_FORMAT_OWNER_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_FormatOwner_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_FORMAT_OWNER_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_FormatOwner_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_FORMAT_TYPE_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_FormatType_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_FORMAT_TYPE_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_FormatType_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_HAIR_COLOR:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Data_HairColor);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_EYE_COLOR:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Data_EyeColor);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_FORMAT_ID_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_FormatID_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_IMAGE_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Image_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_VERSION_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Version_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_LENGTH_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_DataLength_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_GENDER:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Data_Gender);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_FACE_IMAGE_TYPE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Data_FaceImageType);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_IMAGE_DATA_TYPE:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Data_ImageDataType);

            // Pose-angle cases, first the plain triple, then the U triple, each mapped to its own
            // resource.
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_YAW:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Data_PoseAngle_Yaw);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_PITCH:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Data_PoseAngle_Pitch);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_ROLL:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Data_PoseAngle_Roll);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_YAW:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Data_PoseAngleU_Yaw);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_PITCH:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Data_PoseAngleU_Pitch);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_ROLL:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_BDB_Data_PoseAngleU_Roll);

            // The last explicit cases, for biometric type and sub type.
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_TYPE_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_Type_Incorrect);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_SUB_TYPE_MISSING:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_SubType_Missing);
            case eLDS_ParsingNotificationCodes.NTF_LDS_BIOMETRICS_SUB_TYPE_INCORRECT:
                return DocumentReader.Instance().getRegString(context, callback, R.string.ntfLDS_Biometrics_SubType_Incorrect);

            // Any code without a case lands here, including values outside every group declared
            // above.
            default: 
                // Returns the decimal form of the code, and a negative code keeps its minus sign:
                // 0 gives "0" and -5 gives "-5". No resource is read on this path.
                return String.valueOf(ppdCode);
        }
    }
}
