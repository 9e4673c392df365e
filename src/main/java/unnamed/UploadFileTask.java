/*
 * Packs the feedback into one file and uploads it. It calls deleteRecursively on the app files
 * directory path, then zipFeedback with the fragment's photo paths and that path. It hands the
 * resulting file, this task's path, the app version, the selected type, the account and the
 * pending text to LogUploader.
 */
package unnamed;

/** 上传文件任务 */
class UploadFileTask implements Runnable {
  final FeedbackFragment fragment;
  final String path;
  UploadFileTask(FeedbackFragment fragment, String path) {
    this.fragment = fragment;
    this.path = path;
  }

  @Override
  public void run() {
    FeedbackLogCollector collector = new FeedbackLogCollector();
    // A detached fragment returns null here, and then the whole job is skipped, since every step
    // needs the activity.
    if (fragment.getActivity() != null) {
      String videoPath = FeedbackLogCollector.getAppFilesDirPath(fragment.getActivity());
      // deleteRecursively runs on the path before zipFeedback, which is then given the same path.
      collector.deleteRecursively(videoPath);
      String file = collector.zipFeedback(fragment.photoPaths, videoPath, fragment.getActivity());
      fragment.logger.d("upload    file\uff1a" + file);
      new LogUploader()
          .upload(
              file,
              path,
              fragment.getActivity(),
              DeviceInfo.getInstance().getVersionName(),
              fragment.selectedType,
              fragment.userAccount,
              FeedbackFragment.pendingText);
    }
  }
}
