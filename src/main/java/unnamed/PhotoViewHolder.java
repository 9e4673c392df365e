/*
 * Holds the ImageView of one reused grid cell; it is stored in that cell view's tag.
 */
package unnamed;

import android.widget.ImageView;

/** 照片视图保持者 */
class PhotoViewHolder {
  public ImageView imageView;
  final FeedbackFragment owner;
  PhotoViewHolder(FeedbackFragment owner){
    this.owner = owner;
  }
}
