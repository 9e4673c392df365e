/*
 * Shows an empty-state page with an optional icon, a message, up to three buttons and a
 * description, inflated from a portrait or a landscape layout. XML attributes and setters store
 * text, drawables and colors in fields. invalidateUI pushes those fields into the views, hides
 * blank parts and picks a Mode, while updateBtnBg and updateBtnText resolve each button's own
 * values against the shared ones and apply an optional tint. After each layout pass, until one
 * succeeds, layoutUI sets the content's top margin so its center sits at a fraction of the screen
 * height chosen by orientation, Mode and keyboard flag. An orientation change re-inflates the
 * views and replays the stored listeners and values.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.util.LeReflectionUtils;

public class LeBlankPage extends FrameLayout {

	private Context mContext;
	private InputMethodManager inputMethodManager;
	
	private CharSequence description;
	private Drawable icon;
	private CharSequence message;
	private CharSequence primaryText;
	private CharSequence secondText;
	private CharSequence thirdText;

	private Drawable buttonBg;
	private Drawable primaryBg;
	private Drawable secondBg;
	private Drawable thirdBg;

	private int buttonTextColor;
	private int primaryTextColor;
	private int secondTextColor;
	private int thirdTextColor;
	/**
	 * Opaque white unless the textPressedColor attribute overrides it; tintTextColor writes it
	 * into every pressed entry of a list it edits, whether or not a tint is active.
	 */
	private int textPressedColor = 0xFFFFFFFF;
	private ColorStateList buttonTextColorList;
	private ColorStateList primaryTextColorList;
	private ColorStateList secondTextColorList;
	private ColorStateList thirdTextColorList;

	private int tintColor;
	private boolean hasTint;
	/**
	 * Single-state specs for matchColorAttr, which accepts an id or its negation, so
	 * disableColorAttr matches entries with either state_enabled or -state_enabled.
	 */
	private int[] pressedColorAttr = {android.R.attr.state_pressed};
	private int[] disableColorAttr = {android.R.attr.state_enabled};

	private Button primaryBtn;
	private Button secondBtn;
	private Button thirdBtn;
	private OnClickAndLongClickListener primaryListener;
	private OnClickAndLongClickListener secondListener;
	private OnClickAndLongClickListener thirdListener;
	private ImageView iconView;
	private TextView msgView;
	private TextView desView;

	/**
	 * Stays false until layoutUI finds a non-negative parent top; while false, every onLayout
	 * retries the centering, and forceInvalidateUI clears it to force a recompute.
	 */
	private boolean hasLayout = false;
	private boolean mIsShowInputMethed;
	private boolean mIsFullScreen = true;
	private int mOrientation;
	/**
	 * Shorter and longer display sides, measured in every constructor and shared by all instances;
	 * layoutUI centers on the longer side in portrait and the shorter in landscape.
	 */
	private static int SCREEN_WIDTH;
	private static int SCREEN_HEIGHT;
	/**
	 * Set only by invalidateUI, which the constructor reaches through loadLayout, so it is
	 * non-null when onLayout runs layoutUI.
	 */
	private Mode mode;
	
	public LeBlankPage(Context context) {
		this(context, null);
	}

	public LeBlankPage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LeBlankPage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		mContext = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeBlankPage, defStyleAttr, 0);
		if (a != null) {
			description = a.getString(R.styleable.LeBlankPage_description);
			icon = a.getDrawable(R.styleable.LeBlankPage_icon);
			message = a.getString(R.styleable.LeBlankPage_message);
			primaryText = a.getString(R.styleable.LeBlankPage_primaryText);
			secondText = a.getString(R.styleable.LeBlankPage_secondText);
			thirdText = a.getString(R.styleable.LeBlankPage_thirdText);

			buttonBg = a.getDrawable(R.styleable.LeBlankPage_buttonBackground);
			primaryBg = a.getDrawable(R.styleable.LeBlankPage_primaryBackground);
			secondBg = a.getDrawable(R.styleable.LeBlankPage_secondBackground);
			thirdBg = a.getDrawable(R.styleable.LeBlankPage_thirdBackground);

			primaryTextColorList = a.getColorStateList(R.styleable.LeBlankPage_primaryTextColor);
			secondTextColorList = a.getColorStateList(R.styleable.LeBlankPage_secondTextColor);
			thirdTextColorList = a.getColorStateList(R.styleable.LeBlankPage_thirdTextColor);
			// The pressed text color and the tint color read the same attribute; when it is
			// absent, tintColor stays 0 and hasTint stays false, so nothing is tinted until
			// setTintColor is called.
			textPressedColor = a.getColor(R.styleable.LeBlankPage_textPressedColor, textPressedColor);
			tintColor = a.getColor(R.styleable.LeBlankPage_textPressedColor, 0);
			if (a.hasValue(R.styleable.LeBlankPage_textPressedColor)) {
				hasTint = true;
			}
			mIsShowInputMethed = a.getBoolean(R.styleable.LeBlankPage_isShowInputMethed, false);
			mIsFullScreen = a.getBoolean(R.styleable.LeBlankPage_isFullScreen, true);
		}
		a.recycle();

		// Kept to pick the layout file and to detect a real orientation change in
		// onConfigurationChanged.
		mOrientation = mContext.getResources().getConfiguration().orientation;
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		// Width takes the shorter side and height the longer, whatever the current rotation, e.g.
		// 1920x1080 and 1080x1920 both give 1080 and 1920.
		SCREEN_WIDTH = Math.min(display.getWidth(), display.getHeight());
		SCREEN_HEIGHT = Math.max(display.getWidth(), display.getHeight()); 
		loadLayout();
	}

	/**
	 * One object serves as both click and long-click handler; a null listener leaves the button as
	 * inflated.
	 */
	private void applyListener(Button b, OnClickAndLongClickListener l) {
		if (l != null) {
			b.setOnClickListener(l);
			b.setOnLongClickListener(l);
		}
	}

	/**
	 * Whitespace-only text counts as empty, so "  " hides its button or description just as null
	 * does.
	 */
	private boolean isEmptyText(CharSequence t) {
		return t == null || TextUtils.getTrimmedLength(t) == 0;
	}
	
	private void layoutUI() {
		LinearLayout blankLayout = (LinearLayout)findViewById(R.id.blank_layout);
		RelativeLayout.LayoutParams blankLayoutParam = (RelativeLayout.LayoutParams)blankLayout.getLayoutParams();
		int centerY = 0;
		
		// Half the content height; subtracting it from the target center gives where the content's
		// top must land.
		int deltaY = blankLayout.getHeight() / 2;
		int[] location = new int[2];
		View parentView = (View)blankLayout.getParent();
		// The parent's screen top turns the screen-space target into a margin relative to the
		// parent; a negative top counts as not yet placed, leaving hasLayout false so the next
		// layout retries.
		parentView.getLocationOnScreen(location);
		int top = location[1];

		if (top >= 0) {
			// Set before setLayoutParams, which requests another layout, so that pass skips this
			// computation instead of looping.
			hasLayout = true;
			if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
				int h = SCREEN_HEIGHT;
				if(!mIsShowInputMethed) {
					// Example: portrait, 1920 long side, mode PRI_BTN gives centerY = (int)(1920 *
					// 0.48) = 921.
					switch(mode) {
					case PRI_BTN:
					case DEFAULT:
						centerY = (int)(h * 0.48);
						break;
					case SEC_BTN:
					case THIR_BTN:
						centerY = (int)(h * 0.5);
						break;
					case PRI_BTN_WITH_DES:
						centerY = (int)(h * 0.52);
						
						break;
					}
				} else {
					// The keyboard flag overrides every mode and places the center higher, at 36%
					// of the long side.
					centerY = (int)(h * 0.36);
				}
			} else {
				int h = SCREEN_WIDTH;
				if(!mIsShowInputMethed) {
					switch(mode) {
					case PRI_BTN:
					case SEC_BTN:
					case THIR_BTN:
						centerY = (int)(h * 0.52);
						break;
					case DEFAULT:
						centerY = (int)(h * 0.53);
						
						break;
					case PRI_BTN_WITH_DES:
						centerY = (int)(h * 0.54);
						break;
					}
				} else {
					centerY = (int)(h * 0.4);
				}
			}

			// When not full screen the target is computed but the margin keeps its layout-file
			// value; hasLayout is still set.
			if (mIsFullScreen) {
				// Continuing the example with content height 400 (deltaY 200) and parent top 75:
				// 921 - 200 - 75 = 646.
				blankLayoutParam.topMargin = centerY  - deltaY - top;
				blankLayout.setLayoutParams(blankLayoutParam);
			}
		}
	}

	private void loadLayout() {
		// Clears the old tree so re-inflating on an orientation change replaces the views instead
		// of stacking a second set.
		removeAllViews();

		
		if (Configuration.ORIENTATION_LANDSCAPE == mOrientation) {
			LayoutInflater.from(getContext()).inflate(R.layout.le_blank_page_landscape, this);
		} else {
			LayoutInflater.from(getContext()).inflate(R.layout.le_blank_page_portrait, this);
		}
		// Evaluated before the lookups below overwrite primaryBtn, so it is true only for the
		// constructor's call.
		boolean firstLoad = primaryBtn == null;
		iconView = (ImageView) findViewById(R.id.icon);
		msgView = (TextView) findViewById(R.id.message);
		desView = (TextView) findViewById(R.id.description);
		primaryBtn = (Button) findViewById(R.id.primaryBtn);
		secondBtn = (Button) findViewById(R.id.secondBtn);
		thirdBtn = (Button) findViewById(R.id.thirdBtn);
		// New buttons come from each inflation, so the stored listeners must be attached again
		// here.
		applyListener(primaryBtn, primaryListener);
		applyListener(secondBtn, secondListener);
		applyListener(thirdBtn, thirdListener);

		// The defaults come from the inflated buttons only on the first load while nothing was
		// set. On a later reload the current values are kept.
		if (firstLoad && primaryBg == null) {
			primaryBg = primaryBtn.getBackground();
		}
		if (firstLoad && secondBg == null) {
			secondBg = secondBtn.getBackground();
		}
		if (firstLoad && thirdBg == null) {
			thirdBg = thirdBtn.getBackground();
		}

		if (firstLoad && primaryTextColorList == null) {
			primaryTextColorList = primaryBtn.getTextColors();
		}
		if (firstLoad && secondTextColorList == null) {
			secondTextColorList = secondBtn.getTextColors();
		}
		if (firstLoad && thirdTextColorList == null) {
			thirdTextColorList = thirdBtn.getTextColors();
		}

		// Re-applies stored text, icon, backgrounds and colors to the freshly inflated views.
		invalidateUI();
	}

	/**
	 * Returns true when every id in rsrcAttr appears in rsrcWs either as itself or negated, and
	 * false as soon as one id is missing from the whole spec. Example: spec {-state_enabled}
	 * against {state_enabled} matches through the negation. Callers only pass non-empty specs.
	 */
	private boolean matchColorAttr(int[] rsrcWs, int[] rsrcAttr) {
		boolean result = false;
		for (int j = 0; j < rsrcAttr.length; j++) {
			for (int k = 0; k < rsrcWs.length; k++) {
				if (rsrcWs[k] == rsrcAttr[j] || rsrcWs[k] == -rsrcAttr[j]) {
					break;
				}
				if (k == rsrcWs.length - 1) {
					return result;
				}
			}
		}
		return true;
	}

	/**
	 * SRC_IN replaces the drawable's colors with the tint while keeping its alpha; the filter is
	 * set on the drawable object itself, so every button showing it changes.
	 */
	private void tintDrawable(Drawable d) {
		if (hasTint) {
			d.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
		}
	}

	private void tintTextColor(ColorStateList colorList) {
		// Fetches the list's private colors and state specs by field name and edits the colors
		// array in place, so every view holding this list sees the change; the array is then
		// written back.
		int[] colors = (int[])LeReflectionUtils.getFieldValue(colorList, "mColors");
		int[][] stateSpecs = (int[][])LeReflectionUtils.getFieldValue(colorList, "mStateSpecs");
		if (colors != null) {
			for (int i = 0; i < colors.length; i++) {
				// An empty spec is the list's default entry and takes the tint color.
				if (stateSpecs[i] == null || stateSpecs[i].length == 0) {
					if (hasTint) {
						colors[i] = tintColor;
					}
				} else {
					if (matchColorAttr(stateSpecs[i], pressedColorAttr)) {
						colors[i] = textPressedColor;
					} else if (matchColorAttr(stateSpecs[i], disableColorAttr)) {
						//设置半透明颜色
						if (hasTint) {
							// Alpha 125 of 255 draws the tint at roughly half opacity.
							colors[i] = Color.argb(125, Color.red(tintColor), Color.green(tintColor), Color.blue(tintColor));
						}
					}
				}
			}
		}
		LeReflectionUtils.setFieldValue(colorList, "mColors", colors);
	}

	/**
	 * A button's own background wins; the shared buttonBg only fills in where a button has none.
	 */
	private void updateBtnBg() {

		// The shared background is tinted once up front, even when all three buttons have their
		// own.
		if (buttonBg != null) {
			tintDrawable(buttonBg);
		}
		if (primaryBg != null) {
			tintDrawable(primaryBg);
			primaryBtn.setBackground(primaryBg);
		} else if (buttonBg != null) {
			// The same buttonBg instance may end up on several buttons at once.
			primaryBtn.setBackground(buttonBg);
		}
		if (secondBg != null) {
			tintDrawable(secondBg);
			secondBtn.setBackground(secondBg);
		} else if (buttonBg != null) {
			secondBtn.setBackground(buttonBg);
		}
		if (thirdBg != null) {
			tintDrawable(thirdBg);
			thirdBtn.setBackground(thirdBg);
		} else if (buttonBg != null) {
			thirdBtn.setBackground(buttonBg);
		}
	}

	/**
	 * Precedence per button: own int color, own list (tinted), shared int color, shared list. An
	 * int color of 0 means unset, so fully transparent 0x00000000 can never win here.
	 */
	private void updateBtnText() {
		if (buttonTextColorList != null) {
			tintTextColor(buttonTextColorList);
		}
		if (primaryTextColor != 0) {
			primaryBtn.setTextColor(primaryTextColor);
		} else if (primaryTextColorList != null) {
			tintTextColor(primaryTextColorList);
			primaryBtn.setTextColor(primaryTextColorList);
		} else if (buttonTextColor != 0) {
			primaryBtn.setTextColor(buttonTextColor);
		} else if (buttonTextColorList != null) {
			primaryBtn.setTextColor(buttonTextColorList);
		}
		if (secondTextColor != 0) {
			secondBtn.setTextColor(secondTextColor);
		} else if (secondTextColorList != null) {
			tintTextColor(secondTextColorList);
			secondBtn.setTextColor(secondTextColorList);
		} else if (buttonTextColor != 0) {
			secondBtn.setTextColor(buttonTextColor);
		} else if (buttonTextColorList != null) {
			secondBtn.setTextColor(buttonTextColorList);
		}

		if (thirdTextColor != 0) {
			thirdBtn.setTextColor(thirdTextColor);
		} else if (thirdTextColorList != null) {
			tintTextColor(thirdTextColorList);
			thirdBtn.setTextColor(thirdTextColorList);
		} else if (buttonTextColor != 0) {
			thirdBtn.setTextColor(buttonTextColor);
		} else if (buttonTextColorList != null) {
			thirdBtn.setTextColor(buttonTextColorList);
		}
	}

	/**
	 * Only later updates skip tinting; filters already on drawables and colors already written
	 * into lists stay.
	 */
	public void clearTint() {
		hasTint = false;
	}

	/**
	 * Force recompute layout.
	 */
	public void forceInvalidateUI() {
		// Clearing the flag lets the onLayout that follows requestLayout run layoutUI again.
		hasLayout = false;
		requestLayout();
	}

	public Drawable getButtonBg() {
		return buttonBg;
	}

	public int getButtonTextColor() {
		return buttonTextColor;
	}

	public ColorStateList getButtonTextColorList() {
		return buttonTextColorList;
	}

	public TextView getDesView() {
		return desView;
	}

	public CharSequence getDescription() {
		return description;
	}

	public Drawable getIcon() {
		return icon;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public CharSequence getMessage() {
		return message;
	}

	public TextView getMsgView() {
		return msgView;
	}

	public Drawable getPrimaryBg() {
		return primaryBg;
	}

	public Button getPrimaryBtn() {
		return primaryBtn;
	}

	public CharSequence getPrimaryText() {
		return primaryText;
	}

	public int getPrimaryTextColor() {
		return primaryTextColor;
	}

	public ColorStateList getPrimaryTextColorList() {
		return primaryTextColorList;
	}

	public Drawable getSecondBg() {
		return secondBg;
	}

	public Button getSecondBtn() {
		return secondBtn;
	}

	public CharSequence getSecondText() {
		return secondText;
	}

	public int getSecondTextColor() {
		return secondTextColor;
	}

	public ColorStateList getSecondTextColorList() {
		return secondTextColorList;
	}

	public Drawable getThirdBg() {
		return thirdBg;
	}

	public Button getThirdBtn() {
		return thirdBtn;
	}

	public CharSequence getThirdText() {
		return thirdText;
	}

	public int getThirdTextColor() {
		return thirdTextColor;
	}

	public ColorStateList getThirdTextColorList() {
		return thirdTextColorList;
	}

	public int getTintColor() {
		return tintColor;
	}

	public void invalidateUI() {
		// Mode follows the last non-empty item in the order primary, second, third, description;
		// e.g. primary and third text with no description yields THIR_BTN.
		mode = Mode.DEFAULT;

		iconView.setImageDrawable(icon);
		iconView.setVisibility(icon == null ? GONE : VISIBLE);
		msgView.setText(message);

		if (isEmptyText(primaryText)) {
			primaryBtn.setVisibility(GONE);
		} else {
			primaryBtn.setVisibility(VISIBLE);
			primaryBtn.setText(primaryText);

			mode = Mode.PRI_BTN;
		}
		if (isEmptyText(secondText)) {
			secondBtn.setVisibility(GONE);
		} else {
			secondBtn.setVisibility(VISIBLE);
			secondBtn.setText(secondText);

			mode = Mode.SEC_BTN;
		}

		if (isEmptyText(thirdText)) {
			thirdBtn.setVisibility(GONE);
		} else {
			thirdBtn.setVisibility(VISIBLE);
			thirdBtn.setText(thirdText);

			mode = Mode.THIR_BTN;
		}

		if (isEmptyText(description)) {
			desView.setVisibility(GONE);
		} else {
			desView.setVisibility(VISIBLE);
			desView.setText(description);

			// Any description overrides the button-based modes.
			mode = Mode.PRI_BTN_WITH_DES;
		}

		// Backgrounds and colors are re-resolved on every invalidate, so a tint set earlier is
		// applied again to current values.
		updateBtnBg();
		updateBtnText();
	}

	public void isFullScreen(boolean isFullScreen) {
		mIsFullScreen = isFullScreen;
		// Re-centers so the new flag takes effect on the next layout.
		forceInvalidateUI();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Other configuration changes keep the current views; only a new orientation re-inflates
		// and re-centers.
		if(mOrientation != newConfig.orientation) {
			mOrientation = newConfig.orientation;
			loadLayout();
			forceInvalidateUI();
		}
		
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Runs after the superclass so child heights used by layoutUI are already measured.
		super.onLayout(changed, left, top, right, bottom);

		// make sure that LeBlankPage is placed in center of the screen as much as possible.
		if (!hasLayout) {
			layoutUI();
		}
	}

	public void setButtonBg(Drawable bg) {
		// Dropping the per-button backgrounds lets the shared one reach all three; a null bg
		// leaves the buttons' current backgrounds in place.
		buttonBg = bg;
		primaryBg = null;
		secondBg = null;
		thirdBg = null;
		updateBtnBg();
	}

	public void setButtonTextColor(int textColor) {
		// Clearing every other color field makes this shared int color the winner in updateBtnText
		// for all three buttons.
		buttonTextColor = textColor;
		primaryTextColor = 0;
		secondTextColor = 0;
		thirdTextColor = 0;
		buttonTextColorList = null;
		primaryTextColorList = null;
		secondTextColorList = null;
		thirdTextColorList = null;
		updateBtnText();
	}

	public void setButtonTextColorList(ColorStateList colorList) {
		// Clearing every other color field makes this shared list the last remaining choice, so
		// all three buttons use it.
		buttonTextColorList = colorList;
		primaryTextColor = 0;
		secondTextColor = 0;
		thirdTextColor = 0;
		buttonTextColor = 0;
		primaryTextColorList = null;
		secondTextColorList = null;
		thirdTextColorList = null;
		updateBtnText();
	}

	public void setDescription(CharSequence description) {
		this.description = description;
		invalidateUI();
	}

	public void setIcon(Drawable drawable) {
		icon = drawable;
		invalidateUI();
	}

	public void setMessage(CharSequence message) {
		this.message = message;
		invalidateUI();
	}

	public void setPrimaryBg(Drawable bg) {
		primaryBg = bg;
		updateBtnBg();
	}

	public void setPrimaryOnClickAndLongClickListener(OnClickAndLongClickListener l) {
		primaryListener = l;
		// Stored as well so loadLayout can attach it to the buttons inflated after a rotation.
		primaryBtn.setOnClickListener(l);
		primaryBtn.setOnLongClickListener(l);
	}

	public void setPrimaryText(CharSequence text) {
		primaryText = text;
		invalidateUI();
	}

	public void setPrimaryTextColor(int textColor) {
		// Clearing the list lets this int color take precedence; passing 0 falls back to the
		// shared colors.
		primaryTextColor = textColor;
		primaryTextColorList = null;
		updateBtnText();
	}

	public void setPrimaryTextColorList(ColorStateList colorList) {
		primaryTextColorList = colorList;
		primaryTextColor = 0;
		updateBtnText();
	}

	public void setSecondBg(Drawable bg) {
		secondBg = bg;
		updateBtnBg();
	}

	public void setSecondOnClickAndLongClickListener(OnClickAndLongClickListener l) {
		secondListener = l;
		secondBtn.setOnClickListener(l);
		secondBtn.setOnLongClickListener(l);
	}

	public void setSecondText(CharSequence text) {
		secondText = text;
		invalidateUI();
	}

	public void setSecondTextColor(int textColor) {
		secondTextColor = textColor;
		secondTextColorList = null;
		updateBtnText();
	}

	public void setSecondTextColorList(ColorStateList colorList) {
		secondTextColorList = colorList;
		secondTextColor = 0;
		updateBtnText();
	}
	
	public void setShowInputMethed(boolean isShowInputMethed) {
		mIsShowInputMethed = isShowInputMethed;
		// The keyboard flag replaces the mode-based fractions, so centering is recomputed.
		forceInvalidateUI();
	}

	public void setThirdBg(Drawable bg) {
		thirdBg = bg;
		updateBtnBg();
	}

	public void setThirdOnClickAndLongClickListener(OnClickAndLongClickListener l) {
		thirdListener = l;
		thirdBtn.setOnClickListener(l);
		thirdBtn.setOnLongClickListener(l);
	}

	public void setThirdText(CharSequence text) {
		thirdText = text;
		invalidateUI();
	}

	public void setThirdTextColor(int textColor) {
		thirdTextColor =textColor;
		thirdTextColorList = null;
		updateBtnText();
	}

	public void setThirdTextColorList(ColorStateList colorList) {
		thirdTextColorList =colorList;
		thirdTextColor = 0;
		updateBtnText();
	}

	/**
	 * Applies the tint at once to current backgrounds and text color lists, not only to later
	 * ones.
	 */
	public void setTintColor(int tintColor) {
		this.tintColor = tintColor;
		hasTint = true;
		updateBtnBg();
		updateBtnText();
	}

	/**
	 * Chosen by invalidateUI from which texts are set; layoutUI maps it to a vertical-center
	 * fraction.
	 */
	enum Mode {
		DEFAULT,
		PRI_BTN_WITH_DES,
		PRI_BTN,
		SEC_BTN,
		THIR_BTN
	}

	/**
	 * Lets one object handle both click and long-click; subclasses supply onClick and onLongClick.
	 */
	public static abstract class OnClickAndLongClickListener implements View.OnClickListener, View.OnLongClickListener {

	}
}
