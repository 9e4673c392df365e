/*
 * Shows an adapter's items as a horizontal strip of child views that the user drags and flings,
 * and that snaps so one child lines up with a padded edge slot, in both left-to-right and
 * right-to-left layouts. Touch events go through a GestureDetector to onDown, onScroll, onFling
 * and onLongPress, and onTouchEvent itself routes up and cancel to onUp. Every drag step calls
 * trackMotionScroll, which shifts the children, recycles those that left the view, fills the
 * opposite side through makeAndAddView and setUpChild, and records how far the content is pulled
 * past either end. On release, scrollIntoSlots or onFling computes a distance that is handed to
 * the fling runnable, and scroll state changes go to an OnScrollListener. layout() rebuilds all
 * children starting at the selected position, and while scrolling the selection follows the first
 * visible position.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.shared.R;

public class ModifiedGallery
  extends AbsSpinner
  implements GestureDetector.OnGestureListener
{
  public static final int CHOICE_MODE_MULTIPLE = 1;
  public static final int CHOICE_MODE_SINGLE = 0;
  /**
   * Minimum horizontal speed for a fling, in pixels per second as GestureDetector reports it;
   * onFling compares against the same number written as a literal.
   */
  private static final int MIN_FLING_VELOCITY = 1500;
  /**
   * Delay in milliseconds after the first scroll step before deferred selection-changed callbacks
   * are turned back on; onScroll posts with the same value as a literal.
   */
  private static final int SCROLL_TO_FLING_UNCERTAINTY_TIMEOUT = 250;
  /**
   * Values kept in mTouchMode; onDown, onFling and onUp switch on the raw numbers, so these values
   * must stay as they are.
   */
  static final int TOUCH_MODE_DOWN = 0;
  static final int TOUCH_MODE_FLING = 2;
  static final int TOUCH_MODE_OVERFLING = 4;
  static final int TOUCH_MODE_OVERSCROLL = 3;
  static final int TOUCH_MODE_REST = -1;
  static final int TOUCH_MODE_SCROLL = 1;
  /**
   * Width of child 0 at the last layout, used as every item's slot width when computing free space
   * and fling page size.
   */
  private int mChildWidth;
  private AdapterView.AdapterContextMenuInfo mContextMenuInfo;
  /**
   * Signed distance the content is pulled past its first or last slot, set by each
   * trackMotionScroll step; zero when neither end is over-scrolled.
   */
  int mCurrentOverScrollDistance;
  /**
   * Free width left when all items sit side by side; a positive value means everything fits, and
   * then drag and fling are refused unless mScrollEnableWhenLessContent is set.
   */
  private int mDeltaLength;
  /**
   * First and last visible positions captured in onDown, so onFling pages relative to where the
   * gesture began even after children were recycled.
   */
  private int mDownFirstPosition;
  private int mDownLastPosition;
  private int mDownTouchPosition;
  /**
   * Posted by onScroll and cancelled by onFling; ends the suppression of selection-changed
   * callbacks when a drag does not turn into a fling.
   */
  private Runnable mDisableSuppressSelectionChangedRunnable = new DisableSuppressSelectionChangedRunnable();
  private View mDownTouchView;
  private int mGravity;
  private GestureDetector mGestureDetector;
  private int mDefaultMaxOverScrollDistance;
  private int mMaxOverScrollDistance;
  private boolean mIsFirstScroll;
  int mMotionX;
  int mMotionY;
  private ModifiedGallery.OnScrollListener mOnScrollListener;
  private View mSelectedChild;
  /**
   * Set by the fill methods when they start from an empty gallery.
   */
  boolean mShouldStopFling;
  /**
   * While true, selection changes made during a drag or fling are held back and delivered once by
   * onFinishedMovement or the disable runnable.
   */
  boolean mSuppressSelectionChanged;
  int mTouchMode = -1;
  private int mSpacing = 0;
  int mAnimationDuration = 250;
  ModifiedGallery.FlingRunnable mFlingRunnable = new ModifiedGallery.FlingRunnable(this);
  /**
   * When false, selection-changed callbacks are deferred until movement ends instead of firing on
   * every step.
   */
  private boolean mShouldCallbackDuringFling = true;
  /**
   * Recomputed from the layout direction at the start of every layout() call.
   */
  boolean mIsRtl = false;
  private boolean mScrollEnableWhenLessContent = false;
  
  /**
   * Last value passed to the scroll listener; reportScrollStateChange compares against it so each
   * state is reported only once.
   */
  int mLastScrollState = 0;
  
  public ModifiedGallery(Context context)
  {
    this(context, null);
  }
  
  public ModifiedGallery(Context context, AttributeSet attrs)
  {
    // Falls back to the gallery style attribute from the theme so themed defaults apply.
    this(context, attrs, R.attr.Leui_ModifiedGalleryStyle);
  }
  
  public ModifiedGallery(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.mGestureDetector = new GestureDetector(context, this);
    // Long press must stay enabled, otherwise onLongPress and the context menu path are never
    // reached.
    this.mGestureDetector.setIsLongpressEnabled(true);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ModifiedGallery, defStyle, 0);
      
    // Spacing defaults to 10 pixels when the attribute is absent.
    int spacing = typedArray.getDimensionPixelSize(R.styleable.ModifiedGallery_leSpacing, 10);
    setSpacing(spacing);
    this.mDefaultMaxOverScrollDistance = getResources().getDimensionPixelSize(R.dimen.le_modifiedgallery_max_overscroll_distance);
    // The over-scroll limit falls back to the dimension resource; onScroll resets it to that
    // default whenever it exceeds the view width.
    this.mMaxOverScrollDistance = typedArray.getDimensionPixelSize(R.styleable.ModifiedGallery_leMaxOverScrollDistance, this.mDefaultMaxOverScrollDistance);
    this.mScrollEnableWhenLessContent = typedArray.getBoolean(R.styleable.ModifiedGallery_leScrollEnableWhenLessContent, false);
    typedArray.recycle();
  }
  
  private int calculateTop(View child, boolean duringLayout)
  {
    int parentHeight;
    // During layout the child has just been measured but not yet laid out, so measured sizes are
    // used instead of current ones.
    if (duringLayout) {
      parentHeight = getMeasuredHeight();
    } else {
      parentHeight = getHeight();
    }
    int childHeight;
    if (duringLayout) {
      childHeight = child.getMeasuredHeight();
    } else {
      childHeight = child.getHeight();
    }
    // 48, 16 and 80 are Gravity.TOP, CENTER_VERTICAL and BOTTOM; any other value, including
    // combined flags, gives a top of 0. Example: height 200, padding 10 top and bottom, child 100,
    // centered: 10 + (200 - 10 - 10 - 100) / 2 = 50.
    switch (this.mGravity)
    {
    case 48: 
      return this.mSpinnerPadding.top;
    case 16: 
      return this.mSpinnerPadding.top + (parentHeight - this.mSpinnerPadding.bottom - this.mSpinnerPadding.top - childHeight) / 2;
    case 80: 
      return parentHeight - this.mSpinnerPadding.bottom - childHeight;
    }
    return 0;
  }
  
  // Moves the children that scrolled off screen into the recycler and detaches them
  private void detachOffScreenChildren(boolean toLeft)
  {
    // Children are laid out from the padding plus one spacing, so the LTR left edge includes
    // mSpacing; RTL instead includes it on the right.
    int start = 0;
    int childCount = getChildCount();
    int firstPosition = this.mFirstPosition;
    int count;
    if (toLeft)
    {
      int galleryLeft;
      if (this.mIsRtl) {
        galleryLeft = getPaddingLeft();
      } else {
        galleryLeft = getPaddingLeft() + this.mSpacing;
      }
      count = 0;
      int lastIndex = 0;
      // A child counts as off screen when its neighbour toward the inside already reaches the
      // edge; the loop never checks the last child, so at least one child always remains. In RTL,
      // index 0 is the rightmost child, so the walk goes from the highest index down.
      for (int step = 0; step < childCount - 1; step++)
      {
        int index = this.mIsRtl ? childCount - 1 - step : step;
        if ((this.mIsRtl ? getChildAt(index - 1) : getChildAt(index + 1)).getLeft() > galleryLeft) {
          break;
        }
        count++;
        View child = getChildAt(index);
        // Each removed view is stored under its adapter position so a fill in the same step can
        // reuse it.
        this.mRecycler.put(firstPosition + index, child);
        lastIndex = index;
      }
      // Detach takes one contiguous block: in RTL it ends at the highest index and starts at
      // lastIndex, in LTR it starts at 0.
      start = this.mIsRtl ? lastIndex : 0;
    }
    else
    {
      int galleryRight;
      if (this.mIsRtl) {
        galleryRight = getWidth() - getPaddingRight() - this.mSpacing;
      } else {
        galleryRight = getWidth() - getPaddingRight();
      }
      count = 0;
      int lastIndex = 0;
      // Mirror of the loop above for the right side, walking from the last child toward index 1.
      for (int step = childCount - 1; step >= 1; step--)
      {
        int index = this.mIsRtl ? childCount - 1 - step : step;
        if ((this.mIsRtl ? getChildAt(index + 1) : getChildAt(index - 1)).getRight() < galleryRight) {
          break;
        }
        count++;
        View child = getChildAt(index);
        this.mRecycler.put(firstPosition + index, child);
        lastIndex = index;
      }
      if (!this.mIsRtl) {
        start = lastIndex;
      }
    }
    detachViewsFromParent(start, count);
    // mFirstPosition moves only when the block was removed from index 0, which is LTR scrolling
    // left or RTL scrolling right. Example: LTR, two leading children gone, so positions shift by
    // 2.
    if (toLeft != this.mIsRtl) {
      this.mFirstPosition += count;
    }
  }
  
  private boolean dispatchLongPress(View view, int position, long id)
  {
    boolean handled = false;
    // The item long-click listener gets the first chance; only when it declines is a context menu
    // built from mContextMenuInfo, which getContextMenuInfo returns.
    if (this.mOnItemLongClickListener != null) {
      handled = this.mOnItemLongClickListener.onItemLongClick(this, view, position, id);
    }
    if (!handled)
    {
      this.mContextMenuInfo = new AdapterView.AdapterContextMenuInfo(view, position, id);
      // Calls the superclass so this class's override, which would look up a position for the view
      // passed in, is bypassed.
      handled = super.showContextMenuForChild(this);
    }
    if (handled) {
      // 0 is HapticFeedbackConstants.LONG_PRESS.
      performHapticFeedback(0);
    }
    return handled;
  }
  
  private void dispatchUnpress()
  {
    for (int index = getChildCount() - 1; index >= 0; index--) {
      getChildAt(index).setPressed(false);
    }
    setPressed(false);
  }
  
  private void fillToGalleryLeft()
  {
    if (this.mIsRtl)
    {
      fillToGalleryLeftRtl();
      return;
    }
    fillToGalleryLeftLtr();
  }
  
  private void fillToGalleryLeftLtr()
  {
    int spacing = this.mSpacing;
    int galleryLeft = getPaddingLeft();
    // Child 0 is the leftmost view, so new, lower positions are placed to its left and inserted at
    // index 0.
    View prevIterationView = getChildAt(0);
    int curPosition;
    int curRightEdge;
    if (prevIterationView != null)
    {
      curPosition = this.mFirstPosition - 1;
      curRightEdge = prevIterationView.getLeft() - spacing;
    }
    else
    {
      // With no children, filling starts at position 0 against the right edge, so only item 0 is
      // placed.
      curRightEdge = getRight() - getLeft() - getPaddingRight();
      curPosition = 0;
      this.mShouldStopFling = true;
    }
    while ((curRightEdge > galleryLeft) && (curPosition >= 0))
    {
      // fromLeft false makes x the new view's right edge, and setUpChild inserts it at index 0
      // because fromLeft equals mIsRtl.
      View child = makeAndAddView(curPosition, curPosition - this.mSelectedPosition, curRightEdge, false);
      // Each inserted view becomes index 0, so the first position is updated on every pass.
      this.mFirstPosition = curPosition;
      curRightEdge = child.getLeft() - spacing;
      curPosition--;
    }
  }
  
  private void fillToGalleryLeftRtl()
  {
    int spacing = this.mSpacing;
    int galleryLeft = getPaddingLeft();
    int childCount = getChildCount();
    // In RTL higher positions lie further left and sit at higher indices, so the last child is the
    // leftmost and new views are appended after it without changing mFirstPosition.
    View prevIterationView = getChildAt(childCount - 1);
    int curPosition;
    int curRightEdge;
    if (prevIterationView != null)
    {
      curPosition = this.mFirstPosition + childCount;
      curRightEdge = prevIterationView.getLeft() - spacing;
    }
    else
    {
      // An empty RTL gallery starts from the last item against the right edge.
      curPosition = this.mItemCount - 1;
      this.mFirstPosition = curPosition;
      curRightEdge = getRight() - getLeft() - getPaddingRight();
      this.mShouldStopFling = true;
    }
    while ((curRightEdge > galleryLeft) && (curPosition < this.mItemCount))
    {
      View child = makeAndAddView(curPosition, curPosition - this.mSelectedPosition, curRightEdge, false);
      curRightEdge = child.getLeft() - spacing;
      curPosition++;
    }
  }
  
  private void fillToGalleryRight()
  {
    if (this.mIsRtl)
    {
      fillToGalleryRightRtl();
      return;
    }
    fillToGalleryRightLtr();
  }
  
  private void fillToGalleryRightLtr()
  {
    int spacing = this.mSpacing;
    int galleryRight = getRight() - getLeft() - getPaddingRight();
    int childCount = getChildCount();
    int itemCount = this.mItemCount;
    // In LTR the last child is the rightmost; higher positions are appended to its right.
    View prevIterationView = getChildAt(childCount - 1);
    int curPosition;
    int curLeftEdge;
    if (prevIterationView != null)
    {
      curPosition = this.mFirstPosition + childCount;
      curLeftEdge = prevIterationView.getRight() + spacing;
    }
    else
    {
      // An empty LTR gallery starts from the last item at the left padding.
      curPosition = this.mItemCount - 1;
      this.mFirstPosition = curPosition;
      curLeftEdge = getPaddingLeft();
      this.mShouldStopFling = true;
    }
    while ((curLeftEdge < galleryRight) && (curPosition < itemCount))
    {
      View child = makeAndAddView(curPosition, curPosition - this.mSelectedPosition, curLeftEdge, true);
      curLeftEdge = child.getRight() + spacing;
      curPosition++;
    }
  }
  
  private void fillToGalleryRightRtl()
  {
    int startPosition = 0;
    int spacing = this.mSpacing;
    int galleryRight = getRight() - getLeft() - getPaddingRight();
    // In RTL child 0 is the rightmost view, so lower positions are added to its right at index 0,
    // updating mFirstPosition on each pass.
    View prevIterationView = getChildAt(0);
    int curPosition;
    int curLeftEdge;
    if (prevIterationView != null)
    {
      curPosition = this.mFirstPosition - 1;
      curLeftEdge = prevIterationView.getRight() + spacing;
    }
    else
    {
      curLeftEdge = getPaddingLeft();
      curPosition = startPosition;
      this.mShouldStopFling = true;
    }
    while ((curLeftEdge < galleryRight) && (curPosition >= 0))
    {
      View child = makeAndAddView(curPosition, curPosition - this.mSelectedPosition, curLeftEdge, true);
      this.mFirstPosition = curPosition;
      curLeftEdge = child.getRight() + spacing;
      curPosition--;
    }
  }
  
  private int getCenterOfModifiedGallery()
  {
    return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
  }
  
  private static int getCenterOfView(View view)
  {
    return view.getLeft() + view.getWidth() / 2;
  }
  
  private void layoutChildren()
  {
    int spacing = this.mSpacing;
    int galleryLeft = getPaddingLeft();
    int galleryRight = getRight() - getLeft() - getPaddingRight();
    int itemCount = this.mItemCount;
    int firstPosition;
    int edge;
    // RTL places positions from the right slot leftward; LTR places them from the left slot
    // rightward. The last child placed may stick out past the far edge. Example: LTR, spacing 10,
    // width 100, inner width 350: left edges at 10, 120, 230 and 340.
    if (this.mIsRtl)
    {
      firstPosition = this.mFirstPosition;
      edge = galleryRight - this.mSpacing;
      for (int position = firstPosition; (edge > galleryLeft) && (position < itemCount); position++)
      {
        View child = makeAndAddView(position, position - this.mSelectedPosition, edge, false);
        edge = child.getLeft() - spacing;
      }
    }
    else
    {
      firstPosition = this.mFirstPosition;
      edge = galleryLeft + spacing;
      for (int position = firstPosition; (edge < galleryRight) && (position < itemCount); position++)
      {
        View child = makeAndAddView(position, position - this.mSelectedPosition, edge, true);
        edge = child.getRight() + spacing;
      }
    }
  }
  
  private View makeAndAddView(int position, int offset, int x, boolean fromLeft)
  {
    // A recycled view is reused only while the data is unchanged, since after a change the cached
    // view for that position may show old content.
    if (!this.mDataChanged)
    {
      View recycled = this.mRecycler.get(position);
      if (recycled != null)
      {
        setUpChild(recycled, offset, x, fromLeft);
        return recycled;
      }
    }
    // No convert view is passed, so the adapter is asked for a fresh view.
    View child = this.mAdapter.getView(position, null, this);
    setUpChild(child, offset, x, fromLeft);
    return child;
  }
  
  private void offsetChildrenLeftAndRight(int offset)
  {
    for (int index = getChildCount() - 1; index >= 0; index--) {
      getChildAt(index).offsetLeftAndRight(offset);
    }
  }
  
  private void onFinishedMovement()
  {
    if (this.mSuppressSelectionChanged)
    {
      // Delivers the one selection change held back during the movement.
      this.mSuppressSelectionChanged = false;
      super.selectionChanged();
    }
    invalidate();
  }
  
  private void setSelectionView()
  {
    if (this.mSelectedChild == null) {
      return;
    }
    // The selection tracks child 0, whose position is mFirstPosition: the leftmost child in LTR,
    // the rightmost in RTL.
    if (this.mFirstPosition != this.mSelectedPosition)
    {
      setSelectedPositionInt(this.mFirstPosition);
      setNextSelectedPositionInt(this.mFirstPosition);
      checkSelectionChanged();
    }
  }
  
  private void setUpChild(View child, int offset, int x, boolean fromLeft)
  {
    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
    LayoutParams params;
    // Layout params are normalised to this class's LayoutParams, creating defaults or copying
    // foreign ones.
    if (layoutParams == null) {
      params = (LayoutParams)generateDefaultLayoutParams();
    } else if (layoutParams instanceof LayoutParams) {
      params = (LayoutParams)layoutParams;
    } else {
      params = (LayoutParams)generateLayoutParams(layoutParams);
    }
    int index;
    // Index 0 prepends and -1 appends, keeping child index order equal to adapter position order
    // in both directions.
    if (fromLeft == this.mIsRtl) {
      index = 0;
    } else {
      index = -1;
    }
    addViewInLayout(child, index, params);
    // Children are measured against the gallery's own measure specs minus the spinner padding.
    int childHeightSpec = ViewGroup.getChildMeasureSpec(this.mHeightMeasureSpec, this.mSpinnerPadding.top + this.mSpinnerPadding.bottom, params.height);
    child.measure(ViewGroup.getChildMeasureSpec(this.mWidthMeasureSpec, this.mSpinnerPadding.left + this.mSpinnerPadding.right, params.width), childHeightSpec);
    
    int childTop = calculateTop(child, true);
    int childBottom = childTop + child.getMeasuredHeight();
    int width = child.getMeasuredWidth();
    int childLeft;
    int childRight;
    // With fromLeft, x is the left edge; otherwise the right edge. Example: x 230, width 100:
    // fromLeft gives 230 to 330, otherwise 130 to 230.
    if (fromLeft)
    {
      childLeft = x;
      childRight = x + width;
    }
    else
    {
      childLeft = x - width;
      childRight = x;
    }
    child.layout(childLeft, childTop, childRight, childBottom);
  }
  
  private void updateSelectedItemMetadata()
  {
    View oldSelectedChild = this.mSelectedChild;
    // If the selected position is not among the children, getChildAt returns null and the old
    // child keeps its flags.
    int index = this.mSelectedPosition - this.mFirstPosition;
    this.mSelectedChild = getChildAt(index);
    if (this.mSelectedChild == null) {
      return;
    }
    this.mSelectedChild.setSelected(true);
    this.mSelectedChild.setFocusable(true);
    // Focus moves to the new child only if the gallery already holds focus.
    if (hasFocus()) {
      this.mSelectedChild.requestFocus();
    }
    if ((oldSelectedChild != null) && (oldSelectedChild != this.mSelectedChild))
    {
      oldSelectedChild.setSelected(false);
      oldSelectedChild.setFocusable(false);
    }
  }
  
  protected boolean checkLayoutParams(ViewGroup.LayoutParams params)
  {
    return params instanceof LayoutParams;
  }
  
  protected int computeHorizontalScrollExtent()
  {
    // The scrollbar is measured in items: a thumb one item long, at the selected position, out of
    // the item count.
    return 1;
  }
  
  protected int computeHorizontalScrollOffset()
  {
    return this.mSelectedPosition;
  }
  
  protected int computeHorizontalScrollRange()
  {
    return this.mItemCount;
  }
  
  protected void dispatchSetPressed(boolean pressed)
  {
    // Pressing the gallery presses only the selected child, not every child.
    if (this.mSelectedChild != null) {
      this.mSelectedChild.setPressed(pressed);
    }
  }
  
  /**
   * Left empty so the gallery's selected state is not pushed to all children;
   * updateSelectedItemMetadata sets it per child.
   */
  public void dispatchSetSelected(boolean selected) {}
  
  protected ViewGroup.LayoutParams generateDefaultLayoutParams()
  {
    // -2 is WRAP_CONTENT for both width and height.
    return new LayoutParams(-2, -2);
  }
  
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
  {
    return new LayoutParams(getContext(), attrs);
  }
  
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params)
  {
    return new LayoutParams(params);
  }
  
  int getChildHeight(View child)
  {
    return child.getMeasuredHeight();
  }
  
  protected ContextMenu.ContextMenuInfo getContextMenuInfo()
  {
    return this.mContextMenuInfo;
  }
  
  public void invalidateViews()
  {
    // Marks the data changed so the next layout fetches every view from the adapter again instead
    // of reusing recycled ones.
    this.mDataChanged = true;
    this.mItemCount = this.mAdapter.getCount();
    requestLayout();
    invalidate();
  }
  
  void invokeOnItemScrollListener()
  {
    if (this.mOnScrollListener != null) {
      this.mOnScrollListener.onScroll(this, this.mFirstPosition, getChildCount(), this.mItemCount);
    }
  }
  
  void layout(int delta, boolean animate)
  {
    // Layout direction exists from API 17; 1 is LAYOUT_DIRECTION_RTL. Older platforms keep the
    // previous mIsRtl value.
    if (Build.VERSION.SDK_INT >= 17) {
      this.mIsRtl = getLayoutDirection() == 1;
    }
    if (this.mDataChanged) {
      handleDataChanged();
    }
    // With no items the listener hears about the empty state before the list is reset.
    if (this.mItemCount == 0)
    {
      invokeOnItemScrollListener();
      resetList();
      return;
    }
    if (this.mNextSelectedPosition >= 0) {
      setSelectedPositionInt(this.mNextSelectedPosition);
    }
    // Children go to the recycler before detaching so layoutChildren can reuse them by position;
    // the recycler is cleared afterwards to drop views that were not reused.
    recycleAllViews();
    detachAllViewsFromParent();
    // Layout always restarts with the selected item as the first visible one.
    this.mFirstPosition = this.mSelectedPosition;
    layoutChildren();
    this.mRecycler.clear();
    invalidate();
    checkSelectionChanged();
    this.mDataChanged = false;
    this.mNeedSync = false;
    setNextSelectedPositionInt(this.mSelectedPosition);
    updateSelectedItemMetadata();
    this.mDeltaLength = 0;
    View firstChild = getChildAt(0);
    if (firstChild != null)
    {
      this.mChildWidth = firstChild.getWidth();
      // Free space left when all items are laid out side by side
      this.mDeltaLength = (getWidth() - getPaddingLeft() - getPaddingRight() - this.mItemCount * (this.mChildWidth + this.mSpacing));
      // Example: inner width 720, 5 items of 100 with spacing 10 gives 720 - 550 = 170, so
      // everything fits.
      if ((this.mDeltaLength > 0) && (!this.mScrollEnableWhenLessContent))
      {
        // When everything fits, the content is moved back so item 0 sits in the first slot.
        // Example LTR: selected 3, slot 110, shifts right by 330.
        if ((this.mFirstPosition != 0) && (this.mSelectedPosition < this.mItemCount))
        {
          int distance = this.mIsRtl ? -this.mSelectedPosition * (this.mChildWidth + this.mSpacing) : this.mSelectedPosition * (this.mChildWidth + this.mSpacing);
          trackMotionScroll(distance);
          scrollIntoSlots();
        }
      }
      else if (this.mDeltaLength <= 0)
      {
        int childCount = getChildCount();
        if (this.mIsRtl)
        {
          int galleryLeft = getPaddingLeft() + this.mSpacing;
          if ((this.mFirstPosition + childCount == this.mItemCount) && (getChildAt(childCount - 1).getLeft() > galleryLeft))
          {
            trackMotionScroll(galleryLeft - getChildAt(childCount - 1).getLeft());
            scrollIntoSlots();
          }
        }
        else
        {
          int galleryRight = getWidth() - getPaddingRight() - this.mSpacing;
          if ((this.mFirstPosition + childCount == this.mItemCount) && (getChildAt(childCount - 1).getRight() < galleryRight))
          {
            trackMotionScroll(galleryRight - getChildAt(childCount - 1).getRight());
            scrollIntoSlots();
          }
        }
      }
    }
    invokeOnItemScrollListener();
  }
  
  void onCancel()
  {
    onUp();
  }
  
  public boolean onDown(MotionEvent event)
  {
    // Touching during a fling (2) or overfling (4) continues as a scroll (1) and reports scroll
    // state 1; otherwise the gesture starts in down mode (0).
    if ((this.mTouchMode == 2) || (this.mTouchMode == 4))
    {
      this.mTouchMode = 1;
      reportScrollStateChange(1);
    }
    else
    {
      this.mTouchMode = 0;
    }
    this.mFlingRunnable.stop(false);
    // The touched item's view is found by subtracting mFirstPosition from its position, then shown
    // pressed.
    this.mDownTouchPosition = pointToPosition((int)event.getX(), (int)event.getY());
    if (this.mDownTouchPosition >= 0)
    {
      this.mDownTouchView = getChildAt(this.mDownTouchPosition - this.mFirstPosition);
      this.mDownTouchView.setPressed(true);
    }
    this.mMotionX = (int)event.getX();
    this.mMotionY = ((int)event.getY());
    // The visible range at touch-down anchors the fling page computation.
    this.mDownFirstPosition = this.mFirstPosition;
    this.mDownLastPosition = (this.mFirstPosition + getChildCount() - 1);
    this.mIsFirstScroll = true;
    return true;
  }
  
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    // Returning false leaves the fling unhandled while everything fits.
    if ((this.mDeltaLength > 0) && (!this.mScrollEnableWhenLessContent)) {
      return false;
    }
    // The pending re-enable from onScroll is cancelled, so selection changes stay held until the
    // fling finishes.
    if (!this.mShouldCallbackDuringFling)
    {
      removeCallbacks(this.mDisableSuppressSelectionChangedRunnable);
      if (!this.mSuppressSelectionChanged) {
        this.mSuppressSelectionChanged = true;
      }
    }
    int childCount = getChildCount();
    // Only a fling from scroll mode (1) pages; from overscroll (3) it becomes overfling (4) so
    // onUp springs back; in fling mode (2) or any other mode it is consumed without effect.
    switch (this.mTouchMode)
    {
    case 2: 
    default: 
      return true;
    case 1: 
      if (Math.abs(velocityX) >= 1500.0F)
      {
        this.mTouchMode = 2;
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Fling by as many whole items as fit into the gallery
        int pageWidth = (int)Math.floor(availableWidth / (this.mChildWidth + this.mSpacing)) * (this.mChildWidth + this.mSpacing);
        int distance = 0;
        // A positive velocity means the finger moved right. In LTR the item that was first at
        // touch-down is moved one page to the right of the left slot. Example: pageWidth 660,
        // padding 0, spacing 10, that item's left at -40: 660 - (-50) = 710.
        if (velocityX > 0.0F) {
          if (this.mIsRtl)
          {
            View child = getChildAt(this.mDownLastPosition - this.mFirstPosition);
            int galleryRight = getWidth() - getPaddingRight() - this.mSpacing;
            if (child != null) {
              distance = galleryRight - child.getRight();
            } else {
              // If the anchor item was recycled, the outermost current child stands in for it.
              distance = galleryRight - getChildAt(getChildCount() - 1).getRight();
            }
          }
          else
          {
            View child = getChildAt(this.mDownFirstPosition - this.mFirstPosition);
            if (child != null) {
              distance = pageWidth - (child.getLeft() - getPaddingLeft() - this.mSpacing);
            } else {
              distance = getPaddingLeft() + this.mSpacing - getChildAt(0).getLeft() + pageWidth;
            }
          }
        }
        else if (this.mIsRtl)
        {
          View child = getChildAt(this.mDownFirstPosition - this.mFirstPosition);
          int galleryRight = getWidth() - getPaddingRight() - this.mSpacing;
          if (child != null) {
            distance = -(pageWidth - (galleryRight - child.getRight()));
          } else {
            distance = -(pageWidth - (galleryRight - getChildAt(0).getRight()));
          }
        }
        else
        {
          // A leftward LTR fling brings the item that was last visible at touch-down into the left
          // slot. Example: its left at 400, padding 0, spacing 10: distance -390.
          View child = getChildAt(this.mDownLastPosition - this.mFirstPosition);
          if (child != null) {
            distance = getPaddingLeft() + this.mSpacing - child.getLeft();
          } else {
            distance = getPaddingLeft() + this.mSpacing - getChildAt(childCount - 1).getLeft();
          }
        }
        // Reports the fling state before handing the distance to the fling runnable.
        reportScrollStateChange(2);
        this.mFlingRunnable.startUsingDistance(distance);
      }
      else
      {
        return false;
      }
      break;
    case 3: 
      this.mTouchMode = 4;
    }
    return true;
  }
  
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // mInLayout marks that layout() is running inside onLayout.
    this.mInLayout = true;
    layout(0, false);
    this.mInLayout = false;
  }
  
  public void onLongPress(MotionEvent event)
  {
    // Ignored when the press did not land on an item.
    if (this.mDownTouchPosition < 0) {
      return;
    }
    performHapticFeedback(0);
    long id = getItemIdAtPosition(this.mDownTouchPosition);
    dispatchLongPress(this.mDownTouchView, this.mDownTouchPosition, id);
  }
  
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    // Returning false refuses drags while everything fits, unless scrolling with little content is
    // enabled.
    if ((this.mDeltaLength > 0) && (!this.mScrollEnableWhenLessContent)) {
      return false;
    }
    // Stops ancestors from intercepting the rest of this gesture once the gallery starts dragging.
    getParent().requestDisallowInterceptTouchEvent(true);
    if (!this.mShouldCallbackDuringFling)
    {
      // On the first step only, selection changes are suppressed and a re-enable is posted after
      // 250 ms; onFling cancels it if the drag becomes a fling.
      if (this.mIsFirstScroll)
      {
        if (!this.mSuppressSelectionChanged) {
          this.mSuppressSelectionChanged = true;
        }
        postDelayed(this.mDisableSuppressSelectionChangedRunnable, 250L);
      }
    }
    else if (this.mSuppressSelectionChanged) {
      this.mSuppressSelectionChanged = false;
    }
    if (this.mIsFirstScroll) {
      reportScrollStateChange(1);
    }
    this.mTouchMode = 1;
    // GestureDetector reports the old x minus the new x, so a finger moving left gives a positive
    // value; it is negated below so the children follow the finger.
    int distance = (int)distanceX;
    // A limit larger than the view width falls back to the default.
    if (this.mMaxOverScrollDistance > getWidth()) {
      this.mMaxOverScrollDistance = this.mDefaultMaxOverScrollDistance;
    }
    // Damp the scroll the further the content is pulled past its edge
    if ((this.mCurrentOverScrollDistance != 0) && (this.mMaxOverScrollDistance != 0))
    {
      this.mTouchMode = 3;
      if (Math.abs(this.mCurrentOverScrollDistance) >= this.mMaxOverScrollDistance) {
        distance = 0;
      } else {
        // Example: limit 200, pulled 50 past the edge, step 20: 20 * (1 - 50 / 200) = 15; at 200
        // or beyond the step becomes 0.
        distance = (int)(distance * (1.0F - Math.abs(this.mCurrentOverScrollDistance) * 1.0F / this.mMaxOverScrollDistance));
      }
    }
    if (distance != 0) {
      trackMotionScroll(-1 * distance);
    }
    this.mIsFirstScroll = false;
    return true;
  }
  
  public void onShowPress(MotionEvent event) {}
  
  public boolean onSingleTapUp(MotionEvent event)
  {
    return true;
  }
  
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
  {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    // The re-alignment runs 200 ms later from the message queue instead of inside the size change.
    postDelayed(new SizeChangedRunnable(), 200L);
  }
  
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled = this.mGestureDetector.onTouchEvent(event);
    int action = event.getAction();
    // 1 is ACTION_UP and 3 is ACTION_CANCEL; the gesture detector has no callback for release, so
    // snapping is started here.
    if (action == 1) {
      onUp();
    } else if (action == 3) {
      onCancel();
    }
    return handled;
  }
  
  void onUp()
  {
    switch (this.mTouchMode)
    {
    // Down or scroll mode snap to a slot; overscroll or overfling spring back only if the content
    // is still past an edge; in fling mode nothing is started here.
    case 0: 
      scrollIntoSlots();
      break;
    case 1: 
      scrollIntoSlots();
      break;
    case 3: 
    case 4: 
      if (this.mCurrentOverScrollDistance != 0)
      {
        if (this.mLastScrollState != 2) {
          reportScrollStateChange(2);
        }
        this.mFlingRunnable.startSpringback();
      }
      break;
    }
    // Pressed state is cleared on every release.
    dispatchUnpress();
  }
  
  void reportScrollStateChange(int newState)
  {
    // Repeated reports of the same state are dropped.
    if (newState != this.mLastScrollState)
    {
      this.mLastScrollState = newState;
      if (this.mOnScrollListener != null) {
        this.mOnScrollListener.onScrollStateChanged(this, newState);
      }
    }
  }
  
  // Aligns the children to the item slots after a scroll
  final void scrollIntoSlots()
  {
    // With no children or no selected child there is nothing to align, so only the finished state
    // is reported.
    int childCount = getChildCount();
    if ((childCount == 0) || (this.mSelectedChild == null))
    {
      if (this.mLastScrollState != 0) {
        reportScrollStateChange(0);
      }
      return;
    }
    View firstChild = getChildAt(0);
    View lastChild = getChildAt(childCount - 1);
    int distance = 0;
    if (this.mIsRtl)
    {
      int galleryRight = getWidth() - getPaddingRight() - this.mSpacing;
      int galleryLeft = getPaddingLeft();
      // After a fling that reached the last item, RTL lines the last child up with the left slot.
      if ((this.mTouchMode == 2) && (this.mFirstPosition + childCount == this.mItemCount))
      {
        distance = galleryLeft + this.mSpacing - lastChild.getLeft();
      }
      else
      {
        distance = 0;
        // Otherwise the first child snaps to the right slot, or the second one when the first's
        // center is at or past it, without leaving a gap after the last item.
        if (firstChild.getRight() != galleryRight)
        {
          if (getCenterOfView(firstChild) >= galleryRight) {
            distance = galleryRight - getChildAt(1).getRight();
          } else {
            distance = galleryRight - firstChild.getRight();
          }
          if ((childCount + this.mFirstPosition == this.mItemCount) && (lastChild.getLeft() + distance > galleryLeft)) {
            distance = galleryLeft - lastChild.getLeft() + this.mSpacing;
          }
        }
      }
    }
    else
    {
      int galleryLeft = getPaddingLeft() + this.mSpacing;
      int galleryRight = getWidth() - getPaddingRight();
      // After a fling that reached the last item, the last child is lined up with the right slot.
      if ((this.mTouchMode == 2) && (this.mFirstPosition + childCount == this.mItemCount))
      {
        distance = galleryRight - lastChild.getRight() - this.mSpacing;
      }
      else
      {
        distance = 0;
        if (firstChild.getLeft() != galleryLeft)
        {
          // If over half of the first child is past the left slot, the second child snaps in.
          // Example: slot 10, width 100, first left -50 gives center 0, so the distance is 10 - 60
          // = -50; with left -30 the center is 20 and the distance is 40.
          if (getCenterOfView(firstChild) < galleryLeft) {
            distance = galleryLeft - getChildAt(1).getLeft();
          } else {
            distance = galleryLeft - firstChild.getLeft();
          }
          // Alignment may not leave a gap after the last item; if it would, the last child is put
          // in the right slot instead.
          if ((childCount + this.mFirstPosition == this.mItemCount) && (lastChild.getRight() + distance < galleryRight)) {
            distance = galleryRight - lastChild.getRight() - this.mSpacing;
          }
        }
      }
    }
    // A nonzero distance animates through the fling runnable; zero means movement is done, so
    // state 0 is reported, held selection changes are delivered and the mode returns to rest.
    if (distance != 0)
    {
      if (this.mLastScrollState != 2) {
        reportScrollStateChange(2);
      }
      this.mFlingRunnable.startUsingDistance(distance);
    }
    else
    {
      if (this.mLastScrollState != 0) {
        reportScrollStateChange(0);
      }
      onFinishedMovement();
      this.mTouchMode = -1;
    }
  }
  
  public void setAnimationDuration(int animationDuration)
  {
    this.mAnimationDuration = animationDuration;
  }
  
  public void setCallbackDuringFling(boolean shouldCallback)
  {
    this.mShouldCallbackDuringFling = shouldCallback;
  }
  
  public void setGravity(int gravity)
  {
    // Relayout is requested only when the value actually changes.
    if (this.mGravity != gravity)
    {
      this.mGravity = gravity;
      requestLayout();
    }
  }
  
  public void setMaxOverScrollDistance(int maxOverScrollDistance)
  {
    // A negative value restores the default limit.
    if (maxOverScrollDistance < 0) {
      this.mMaxOverScrollDistance = this.mDefaultMaxOverScrollDistance;
    } else {
      this.mMaxOverScrollDistance = maxOverScrollDistance;
    }
  }
  
  public void setOnScrollListener(ModifiedGallery.OnScrollListener onScrollListener)
  {
    this.mOnScrollListener = onScrollListener;
    // A new listener immediately receives the current visible range.
    invokeOnItemScrollListener();
  }
  
  public void setScrollEnableWhenLessContent(boolean scrollEnable)
  {
    this.mScrollEnableWhenLessContent = scrollEnable;
  }
  
  void setSelectedPositionInt(int position)
  {
    // Keeps the selected child's selected and focusable flags in step with the position.
    super.setSelectedPositionInt(position);
    updateSelectedItemMetadata();
  }
  
  public void setSpacing(int spacing)
  {
    // No layout is requested here; the new spacing is used by the next layout or scroll step.
    this.mSpacing = spacing;
  }
  
  public boolean showContextMenu()
  {
    boolean pressed = isPressed();
    int selectedPosition = this.mSelectedPosition;
    // Only shows a menu while the gallery is pressed and has a valid selection.
    if ((pressed) && (selectedPosition >= 0))
    {
      View child = getChildAt(selectedPosition - this.mFirstPosition);
      return dispatchLongPress(child, selectedPosition, this.mSelectedRowId);
    }
    return false;
  }
  
  public boolean showContextMenuForChild(View originalView)
  {
    // A negative position means the view is not one of this gallery's items.
    int position = getPositionForView(originalView);
    if (position < 0) {
      return false;
    }
    long id = this.mAdapter.getItemId(position);
    return dispatchLongPress(originalView, position, id);
  }
  
  // Scrolls the children by the given distance and returns whether the content is now over-scrolled
  boolean trackMotionScroll(int deltaX) {
    // An empty gallery or a zero step changes nothing and is not reported as over-scrolled.
    if ((getChildCount() == 0) || (deltaX == 0)) {
      return false;
    }
    // A negative delta moves the content left, revealing later items in LTR.
    boolean isScrollingLeft = deltaX < 0;
    int atStart;
    int atEnd;
    if (this.mIsRtl)
    {
      if ((this.mFirstPosition == 0) && (getChildAt(0).getRight() >= getWidth() - getPaddingRight() - this.mSpacing) && (deltaX <= 0)) {
        atStart = 1;
      } else {
        atStart = 0;
      }
      if (this.mFirstPosition + getChildCount() == this.mItemCount)
      {
        int lastIndex = getChildCount() - 1;
        if ((getChildAt(lastIndex).getLeft() >= getPaddingLeft()) && (deltaX >= 0)) {
          atEnd = 1;
        } else {
          atEnd = 0;
        }
      }
      else
      {
        atEnd = 0;
      }
    }
    else
    {
      // LTR: item 0 already at or past the left slot and still being pulled right counts as at the
      // start; the last item inside the right padding and still being pushed left counts as at the
      // end.
      if ((this.mFirstPosition == 0) && (getChildAt(0).getLeft() >= getPaddingLeft() + this.mSpacing) && (deltaX >= 0)) {
        atStart = 1;
      } else {
        atStart = 0;
      }
      if (this.mFirstPosition + getChildCount() == this.mItemCount)
      {
        int lastIndex = getChildCount() - 1;
        if ((getChildAt(lastIndex).getRight() <= getWidth() - getPaddingRight()) && (deltaX <= 0)) {
          atEnd = 1;
        } else {
          atEnd = 0;
        }
      }
      else
      {
        atEnd = 0;
      }
    }
    // At an edge the children only move; no views are recycled or fetched for this step.
    boolean atEdge = (atStart != 0) || (atEnd != 0);
    
    // Children are offset first so the detach and fill steps test their new positions.
    offsetChildrenLeftAndRight(deltaX);
    if (!atEdge)
    {
      detachOffScreenChildren(isScrollingLeft);
      if (isScrollingLeft) {
        fillToGalleryRight();
      } else {
        fillToGalleryLeft();
      }
      // Recycled views not reused by the fill are dropped, and the selection then moves to the new
      // first position.
      this.mRecycler.clear();
      setSelectionView();
    }
    // Measures the pull past either end after the move. Example LTR: slot at 10, first left at 40,
    // gives -30; a gap at the last item gives a positive value.
    boolean overScrolled = true;
    this.mCurrentOverScrollDistance = 0;
    int childCount = getChildCount();
    if (this.mIsRtl)
    {
      int firstRight = getChildAt(0).getRight();
      int lastLeft = getChildAt(childCount - 1).getLeft();
      int galleryRight = getWidth() - getPaddingRight() - this.mSpacing;
      if ((this.mFirstPosition == 0) && (firstRight < galleryRight)) {
        this.mCurrentOverScrollDistance = (galleryRight - firstRight);
      } else if ((childCount + this.mFirstPosition == this.mItemCount) && (lastLeft > getPaddingLeft())) {
        this.mCurrentOverScrollDistance = (getPaddingLeft() + this.mSpacing - lastLeft);
      } else {
        overScrolled = false;
      }
    }
    else
    {
      int firstLeft = getChildAt(0).getLeft();
      int lastRight = getChildAt(childCount - 1).getRight();
      int galleryLeft = getPaddingLeft() + this.mSpacing;
      int galleryRight = getWidth() - getPaddingRight();
      if ((this.mFirstPosition == 0) && (firstLeft > galleryLeft)) {
        this.mCurrentOverScrollDistance = (galleryLeft - firstLeft);
      } else if ((childCount + this.mFirstPosition == this.mItemCount) && (lastRight < galleryRight)) {
        this.mCurrentOverScrollDistance = (galleryRight - lastRight - this.mSpacing);
      } else {
        overScrolled = false;
      }
    }
    invokeOnItemScrollListener();
    // The view's own scroll offset is not changed here, so onScrollChanged is called with zeros
    // just to signal that the content moved.
    onScrollChanged(0, 0, 0, 0);
    invalidate();
    return overScrolled;
  }
  
  private class DisableSuppressSelectionChangedRunnable
    implements Runnable
  {
    private DisableSuppressSelectionChangedRunnable() {}
    
    /**
     * Runs 250 ms after a drag starts unless a fling cancelled it; it ends suppression and
     * delivers the selection change.
     */
    public void run()
    {
      ModifiedGallery.this.mSuppressSelectionChanged = false;
      ModifiedGallery.this.selectionChanged();
    }
  }
  
  /**
   * A distinct type so checkLayoutParams can tell this gallery's params from foreign ones and
   * convert the latter.
   */
  public static class LayoutParams
    extends ViewGroup.LayoutParams
  {
    public LayoutParams(Context context, AttributeSet attrs)
    {
      super(context, attrs);
    }
    
    public LayoutParams(ViewGroup.LayoutParams source)
    {
      super(source);
    }
    
    public LayoutParams(int width, int height)
    {
      super(width, height);
    }
  }
  
  public static abstract interface OnScrollListener
  {
    /**
     * Receives the first visible position, the number of children and the item count after each
     * step and layout.
     */
    public abstract void onScroll(ModifiedGallery gallery, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    
    /**
     * Receives 1 when a drag starts, 2 when a fling or settling animation starts and 0 once
     * alignment finishes.
     */
    public abstract void onScrollStateChanged(ModifiedGallery gallery, int scrollState);
  }
  
  private class SizeChangedRunnable
    implements Runnable
  {
    private SizeChangedRunnable() {}
    
    public void run()
    {
      int childCount = ModifiedGallery.this.getChildCount();
      int firstPosition = ModifiedGallery.this.mFirstPosition;
      // Nothing is laid out yet, so there is nothing to realign.
      if (childCount <= 0) {
        return;
      }
      // With the first position at 0 or 1, only a redraw is done.
      if (firstPosition <= 1)
      {
        ModifiedGallery.this.invalidate();
        return;
      }
      // Free space is recomputed with the new width, using the child width from the last layout.
      ModifiedGallery.this.mDeltaLength = (ModifiedGallery.this.getWidth() - ModifiedGallery.this.getPaddingLeft() - ModifiedGallery.this.getPaddingRight() - ModifiedGallery.this.mItemCount * (ModifiedGallery.this.mChildWidth + ModifiedGallery.this.mSpacing));
      // If everything now fits, the content is moved back so item 0 is in the first slot, as in
      // layout().
      if ((ModifiedGallery.this.mDeltaLength > 0) && (!ModifiedGallery.this.mScrollEnableWhenLessContent))
      {
        if (ModifiedGallery.this.mIsRtl) {
          ModifiedGallery.this.trackMotionScroll(-firstPosition * (ModifiedGallery.this.mChildWidth + ModifiedGallery.this.mSpacing));
        } else {
          ModifiedGallery.this.trackMotionScroll(firstPosition * (ModifiedGallery.this.mChildWidth + ModifiedGallery.this.mSpacing));
        }
        ModifiedGallery.this.scrollIntoSlots();
      }
      // Otherwise any gap after the last visible item is closed, as in layout().
      if ((ModifiedGallery.this.mDeltaLength <= 0) && (ModifiedGallery.this.getChildCount() > 0)) {
        if (ModifiedGallery.this.mIsRtl)
        {
          int galleryLeft = ModifiedGallery.this.getPaddingLeft() + ModifiedGallery.this.mSpacing;
          int count = ModifiedGallery.this.getChildCount();
          if ((ModifiedGallery.this.mFirstPosition + ModifiedGallery.this.getChildCount() == ModifiedGallery.this.mItemCount) && (ModifiedGallery.this.getChildAt(count - 1).getLeft() > galleryLeft))
          {
            ModifiedGallery.this.trackMotionScroll(galleryLeft - ModifiedGallery.this.getChildAt(count - 1).getLeft());
            ModifiedGallery.this.scrollIntoSlots();
          }
        }
        else
        {
          int galleryRight = ModifiedGallery.this.getWidth() - ModifiedGallery.this.getPaddingRight() - ModifiedGallery.this.mSpacing;
          int count = ModifiedGallery.this.getChildCount();
          if ((ModifiedGallery.this.mFirstPosition + ModifiedGallery.this.getChildCount() == ModifiedGallery.this.mItemCount) && (ModifiedGallery.this.getChildAt(count - 1).getRight() < galleryRight))
          {
            ModifiedGallery.this.trackMotionScroll(galleryRight - ModifiedGallery.this.getChildAt(count - 1).getRight());
            ModifiedGallery.this.scrollIntoSlots();
          }
        }
      }
      // The listener and the display are refreshed after any realignment.
      ModifiedGallery.this.invokeOnItemScrollListener();
      ModifiedGallery.this.invalidate();
    }
  }
  
}
