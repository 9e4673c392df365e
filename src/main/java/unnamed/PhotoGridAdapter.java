/*
 * Adapter for the feedback photo grid. It shows one cell per path in the supplied list, plus a
 * trailing cell with the add-photo icon. Cell views are reused through a PhotoViewHolder kept in
 * each view's tag, and photo cells load their image through ImageLoader.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.util.ImageLoader;

import java.util.List;

/** 照片网格适配器 */
class PhotoGridAdapter extends BaseAdapter {
  final FeedbackFragment fragment;
  private List<String> photoPaths;

  public PhotoGridAdapter(FeedbackFragment fragment, List paths) {
    this.fragment = fragment;
    // Keeps the given list itself, so later changes to that list show up after
    // notifyDataSetChanged.
    this.photoPaths = paths;
  }

  @Override
  public int getCount() {
    // One extra cell for the add icon: with 2 paths getCount is 3, positions 0 and 1 show photos
    // and position 2 shows the icon.
    return this.photoPaths.size() + 1;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PhotoViewHolder holder;
    if (convertView == null) {
      holder = new PhotoViewHolder(fragment);
      convertView =
          fragment.getActivity().getLayoutInflater().inflate(R.layout.feedback_photo_item, parent, false);
      holder.imageView = (ImageView) convertView.findViewById(R.id.photo);
      convertView.setTag(holder);
    } else {
      holder = (PhotoViewHolder) convertView.getTag();
    }

    // Position equals size only for the last cell. With an empty list that is position 0, so the
    // first test adds no case of its own.
    if (photoPaths.size() == 0 || photoPaths.size() == position) {
      holder.imageView.setImageResource(R.drawable.icon_feedback_add_photo);
    } else {
      ImageLoader.getInstance().loadImage(photoPaths.get(position), holder.imageView);
    }

    // The fourth cell is hidden whatever it holds. With three photos that is the add cell, so no
    // more can be added from the grid.
    if (position == 3) {
      holder.imageView.setVisibility(View.GONE);
    } else {
      holder.imageView.setVisibility(View.VISIBLE);
    }

    return convertView;
  }
}
