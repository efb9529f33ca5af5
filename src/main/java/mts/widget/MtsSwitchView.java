/*
 * A horizontal two-choice switch made of two CheckedTextViews inflated from layout_switch and
 * configured from MTSSwitchView attributes. The constructor reads every attribute, inflates, sizes
 * and styles each button, recycles the TypedArray, and only then sets the initial selection. A
 * click on the unchecked button inverts both checked states and reports the new side to the
 * SwitchListener, while setSelectedButton changes the selection silently. The selected side is not
 * stored: it is derived from the left button's checked state, which relies on exactly one button
 * being checked.
 */
package mts.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import fonts.TypefaceLoader;
import com.renbefen.pegasus.R;

/**
 * A View used to represent an On/Off state using multiple buttons (two for now).
 *
 */
public class MtsSwitchView extends LinearLayout implements View.OnClickListener {
  /**
   * The switch passes itself and the newly selected side after a user click has moved the
   * selection.
   */
  public static interface SwitchListener {
      /**
       * Called when the selected button changes
       */
      void onSelectionChanged(View view, Side selectedSide);
  }

  /** Selection Side */
  public static enum Side {LEFT,RIGHT};

  /**
   * Stays null until setMTSSwitchListener is called, and onClick checks for null before notifying.
   */
  public SwitchListener listener;
  public CheckedTextView leftButton;
  public CheckedTextView rightButton;

  public MtsSwitchView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
  }
  @TargetApi(11)
  public MtsSwitchView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      float leftWeight;
      float rightWeight;
      int selectedIndex;
      int leftBackground;
      int rightBackground;
      float textSize;
      int leftGravity;
      int rightGravity;

      // Set before inflating so the two buttons sit side by side and the horizontal weights from
      // applyWeight take effect.
      this.setOrientation(HORIZONTAL);

      final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.MTSSwitchView);
      final String leftTxt = styledAttributes.getString(R.styleable.MTSSwitchView_leftText);
      final String rightTxt = styledAttributes.getString(R.styleable.MTSSwitchView_rightText);
      // Both weights default to 1, so buttons without attributes split the width evenly. A weight
      // of 0 makes applyWeight size that button to its content instead.
      leftWeight = styledAttributes.getFloat(R.styleable.MTSSwitchView_leftWeight, 1);
      rightWeight = styledAttributes.getFloat(R.styleable.MTSSwitchView_rightWeight, 1);
      // Index 0 selects the left button and any other value selects the right, as mapped at the
      // end of the constructor.
      selectedIndex = styledAttributes.getInt(R.styleable.MTSSwitchView_selectedButton, 0);
      // When the attribute is absent this is 0, and setBackgroundResource(0) leaves the button
      // with no background.
      leftBackground = styledAttributes.getResourceId(R.styleable.MTSSwitchView_leftButtonBackground, 0);
      rightBackground = styledAttributes.getResourceId(R.styleable.MTSSwitchView_rightButtonBackground, 0);
      // The fallback is the material button text size. getDimension yields pixels, so it is
      // applied with COMPLEX_UNIT_PX to avoid scaling it a second time.
      textSize = styledAttributes.getDimension(R.styleable.MTSSwitchView_android_textSize, getResources().getDimension(R.dimen.abc_text_size_button_material));
      leftGravity = parseGravity(styledAttributes, R.styleable.MTSSwitchView_leftGravity);
      rightGravity = parseGravity(styledAttributes, R.styleable.MTSSwitchView_rightGravity);

      final LayoutInflater inflater = LayoutInflater.from(context);
      // Inflating with this view as root attaches the buttons directly, which lets findViewById
      // locate R.id.left and R.id.right right afterwards.
      inflater.inflate(R.layout.layout_switch, this);

      leftButton = (CheckedTextView) findViewById(R.id.left);

      // The weight and gravity setters act on leftButton, so the button must be looked up before
      // them. The same order holds for the right button.
      setLeftWeight(leftWeight);
      setLeftGravity(leftGravity);
      leftButton.setText(leftTxt);
      leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      leftButton.setBackgroundResource(leftBackground);
      styleButton(leftButton, styledAttributes, attrs, defStyle);

      rightButton = (CheckedTextView) findViewById(R.id.right);

      setRightWeight(rightWeight);
      setRightGravity(rightGravity);
      rightButton.setText(rightTxt);
      rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      rightButton.setBackgroundResource(rightBackground);
      styleButton(rightButton, styledAttributes, attrs, defStyle);

      // The array is recycled only after both styleButton calls, because each one reads from it.
      styledAttributes.recycle();

      // Setting both checked states here means exactly one button starts checked.
      setSelectedButton(selectedIndex == 0 ? Side.LEFT : Side.RIGHT);
  }

  /**
   * Any side other than LEFT falls through to the right button.
   */
  public final CheckedTextView getButton(Side side){
      switch (side) {
      case LEFT:
          return leftButton;
      case RIGHT:
          // break missing on purpose
      default:
          return rightButton;
      }
  }

  public final int parseGravity(final TypedArray a, int attrIndex) {
      // An absent attribute reads as 2, which maps to Gravity.START. For example, a value of 4
      // gives Gravity.CENTER.
      final int option = a.getInt(attrIndex, 2);
      switch (option) {
      case 0: return Gravity.TOP;
      case 1: return Gravity.BOTTOM;
      case 2: return Gravity.START;
      case 3: return Gravity.END;
      case 4: return Gravity.CENTER;
      case 5: return Gravity.CENTER_VERTICAL;
      case 6: return Gravity.CENTER_HORIZONTAL;
      default: {
          // Any value outside 0 to 6 aborts construction of the switch.
          throw new IllegalArgumentException("gravity enum value " + option + " is undefined.");
      }
      }
  }

  public void setButtonText(Side side, String text){
      getButton(side).setText(text);
  }

  public final void styleButton(CheckedTextView button, TypedArray styledAttributes, AttributeSet attrs, int defStyle){
      // A value of 0 means no color resource was given, and the button then keeps its current text
      // color.
      final int buttonTextNormalColor = styledAttributes.getResourceId(R.styleable.MTSSwitchView_buttonTextColor, 0);
      final boolean singleLine = styledAttributes.getBoolean(R.styleable.MTSSwitchView_buttonSingleLine, true);
      // One padding value, defaulting to mts_default_textview_padding, is applied to all four
      // sides.
      final int paddings = styledAttributes.getDimensionPixelSize(R.styleable.MTSSwitchView_buttonTextPadding, getResources().getDimensionPixelSize(R.dimen.mts_default_textview_padding));
      // Both buttons receive the typeface resolved from the switch's own attributes and default
      // style.
      button.setTypeface(TypefaceLoader.fromAttributes(getContext(), attrs, defStyle));
      if (buttonTextNormalColor != 0) {
          button.setTextColor(getResources().getColorStateList(buttonTextNormalColor));
      }
      button.setSingleLine(singleLine);
      button.setPadding(paddings, paddings, paddings, paddings);
      // The switch listens to both buttons itself, and onClick decides whether the selection
      // changes.
      button.setOnClickListener(this);
  }

  public final void applyWeight(CheckedTextView button, float weight){
      LinearLayout.LayoutParams params = (LayoutParams) button.getLayoutParams();
      // A weight of exactly 0 means wrap content. Any other weight gets width 0 so the layout
      // shares space by weight; for example, weights 1 and 2 give the right button two thirds.
      params.width = Float.compare(0f, weight) == 0 ? LayoutParams.WRAP_CONTENT : 0;
      params.height = LayoutParams.MATCH_PARENT;
      params.weight = weight;
      button.setLayoutParams(params);
  }

  public Side getSelectedButton() {
    // The right side is reported whenever the left button is unchecked.
    return leftButton.isChecked() ? Side.LEFT : Side.RIGHT;
  }

  @Override
  public void onClick(View v) {
    AppConnectInternal.collectButtonClickEvent(v);
    Callback.onClick_enter(v);
    try {
      // Clicks while the switch is disabled, or on the already checked button, do nothing.
      // Otherwise both states are inverted, which moves the selection to the clicked button.
      if (isEnabled() && !((CheckedTextView) v).isChecked()) {
        leftButton.setChecked(!leftButton.isChecked());
        rightButton.setChecked(!rightButton.isChecked());
        if (listener != null)
          listener.onSelectionChanged(this, getSelectedButton());
      }
    } finally {
      // Running in finally keeps this exit call paired with the enter call even if the listener
      // throws.
      Callback.onClick_exit();
    }
  }

  /**
   *
   * @see android.widget.TextView#setGravity(int)
   * @param gravity
   */
  public void setLeftGravity(int gravity){
      leftButton.setGravity(gravity);
  }

  @TargetApi(17)
  public void setLeftTextAlignment(int textAlignment){
      // setTextAlignment exists only from API 17, and the annotation only silences the lint check,
      // so callers must guard the version.
      leftButton.setTextAlignment(textAlignment);
  }

  public void setLeftWeight(float weight){
      applyWeight(leftButton, weight);
  }

  /**
   * The selection changed listener for this Switch
   *
   * @param listener
   */
  public void setMTSSwitchListener(SwitchListener listener) {
    // Replaces any earlier listener; passing null stops notifications.
    this.listener = listener;
  }

  /**
   *
   * @see android.widget.TextView#setGravity(int)
   * @param gravity
   */
  public void setRightGravity(int gravity){
      rightButton.setGravity(gravity);
  }

  @TargetApi(17)
  public void setRightTextAlignment(int textAlignment){
      rightButton.setTextAlignment(textAlignment);
  }

  public void setRightWeight(float weight){
      applyWeight(rightButton, weight);
  }

  public void setSelectedButton(Side side) {
      // Unlike a click, this does not notify the listener.
      leftButton.setChecked(side == Side.LEFT);
      rightButton.setChecked(side == Side.RIGHT);
  }
}
