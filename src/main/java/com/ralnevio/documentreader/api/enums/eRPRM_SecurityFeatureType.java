/*
 * Defines the integer codes that name each kind of security feature check, as plain int constants
 * on an ordinary class rather than a Java enum, together with a marker annotation for int values
 * that carry one of these codes. NONE sits at -1 and the feature codes run from 0 up to 51.
 */
package com.ralnevio.documentreader.api.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The class holds only static constants and a nested annotation; nothing in it reads or converts a
 * code, so any meaning attached to a value comes from code that compares against these fields.
 */
public class eRPRM_SecurityFeatureType {
  /**
   * Negative, so it lies below every feature code and cannot be mistaken for the blank code 0.
   */
  public static final int NONE = -1;
  public static final int SECURITY_FEATURE_TYPE_BLANK = 0;
  public static final int SECURITY_FEATURE_TYPE_FILL = 1;
  public static final int SECURITY_FEATURE_TYPE_PHOTO = 2;
  public static final int SECURITY_FEATURE_TYPE_MRZ = 3;
  public static final int SECURITY_FEATURE_TYPE_FALSE_LUMINESCENCE = 4;
  public static final int SECURITY_FEATURE_TYPE_HOLO_SIMPLE = 5;
  public static final int SECURITY_FEATURE_TYPE_HOLO_VERIFY_STATIC = 6;
  public static final int SECURITY_FEATURE_TYPE_HOLO_VERIFY_MULTI_STATIC = 7;
  public static final int SECURITY_FEATURE_TYPE_HOLO_VERIFY_DINAMIC = 8;
  public static final int SECURITY_FEATURE_TYPE_PATTERN_NOT_INTERRUPTED = 9;
  public static final int SECURITY_FEATURE_TYPE_PATTERN_NOT_SHIFTED = 10;
  public static final int SECURITY_FEATURE_TYPE_PATTERN_SAME_COLORS = 11;
  public static final int SECURITY_FEATURE_TYPE_PATTERN_IR_INVISIBLE = 12;
  public static final int SECURITY_FEATURE_TYPE_PHOTO_SIZE_CHECK = 13;
  /**
   * Portrait comparison codes are not contiguous: they occur at 14 to 16, 19 and 20, 29 to 31, and
   * 46 to 49, so a single range test cannot pick out all of them.
   */
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_VS_GHOST = 14;
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_VS_RFID = 15;
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_VS_VISUAL = 16;
  public static final int SECURITY_FEATURE_TYPE_BARCODE = 17;
  public static final int SECURITY_FEATURE_TYPE_PATTERN_DIFFERENT_LINES_THICKNESS = 18;
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_VS_CAMERA = 19;
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_RFID_VS_CAMERA = 20;
  public static final int SECURITY_FEATURE_TYPE_GHOST_PHOTO = 21;
  public static final int SECURITY_FEATURE_TYPE_CLEAR_GHOST_PHOTO = 22;
  public static final int SECURITY_FEATURE_TYPE_INVISIBLE_OBJECT = 23;
  public static final int SECURITY_FEATURE_TYPE_LOW_CONTRAST_OBJECT = 24;
  public static final int SECURITY_FEATURE_TYPE_PHOTO_COLOR = 25;
  public static final int SECURITY_FEATURE_TYPE_PHOTO_SHAPE = 26;
  public static final int SECURITY_FEATURE_TYPE_PHOTO_CORNERS = 27;
  public static final int SECURITY_FEATURE_TYPE_OCR = 28;
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_EXTVS_VISUAL = 29;
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_EXTVS_RFID = 30;
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_EXTVS_LIVE = 31;
  public static final int SECURITY_FEATURE_TYPE_LIVENESS_DEPTH = 32;
  public static final int SECURITY_FEATURE_TYPE_MICROTEXT = 33;
  public static final int SECURITY_FEATURE_TYPE_FLUORESCENT_OBJECT = 34;
  public static final int SECURITY_FEATURE_TYPE_LANDMARKS_CHECK = 35;
  public static final int SECURITY_FEATURE_TYPE_FACE_PRESENCE = 36;
  /**
   * No constant takes the value 37; the codes jump from FACE_PRESENCE at 36 to FACE_ABSENCE at 38,
   * so a 37 arriving from elsewhere has no name here.
   */
  public static final int SECURITY_FEATURE_TYPE_FACE_ABSENCE = 38;
  public static final int SECURITY_FEATURE_TYPE_LIVENESS_SCREEN_CAPTURE = 39;
  public static final int SECURITY_FEATURE_TYPE_LIVENESS_ELECTRONIC_DEVICE = 40;
  public static final int SECURITY_FEATURE_TYPE_LIVENESS_OVI = 41;
  public static final int SECURITY_FEATURE_TYPE_BARCODE_SIZE_CHECK = 42;
  public static final int SECURITY_FEATURE_TYPE_LAS_INK = 43;
  public static final int SECURITY_FEATURE_TYPE_LIVENESS_MLI = 44;
  public static final int SECURITY_FEATURE_TYPE_LIVENESS_BARCODE_BACKGROUND = 45;
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_VS_BARCODE = 46;
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_RFID_VS_BARCODE = 47;
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_EXT_VS_BARCODE = 48;
  public static final int SECURITY_FEATURE_TYPE_PORTRAIT_COMPARISON_BARCODE_VS_CAMERA = 49;
  public static final int SECURITY_FEATURE_TYPE_CHECK_DIGITAL_SIGNATURE = 50;
  public static final int SECURITY_FEATURE_TYPE_CONTACT_CHIP_CLASSIFICATION = 51;

  /**
   * Source retention drops the annotation at compile time, so it cannot be seen at run time; it
   * only marks ints in source and does not list the allowed values itself.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SecurityFeatureType {
  }
}
