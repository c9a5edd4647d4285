/*
 * Immutable value built once per row. Before any field is set, the constructor throws on a null
 * createDate or filePath, naming the parameter in the error. uid, title and depiction pass through
 * without a check.
 */
package app.meeting;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row of the screenshots table. uid, title and depiction may be null; meetingId and screenshotId
 * are plain ints.
 */
public final class ScreenshotEntity {
  public final Integer uid;

  public final int meetingId;

  public final int screenshotId;

  public final String createDate;

  public final String filePath;

  public final String title;

  public final String depiction;

  public ScreenshotEntity(final Integer uid, final int meetingId, final int screenshotId,
      final String createDate, final String filePath, final String title,
      final String depiction) {
    Intrinsics.checkNotNullParameter(createDate, "createDate");
    Intrinsics.checkNotNullParameter(filePath, "filePath");
    this.uid = uid;
    this.meetingId = meetingId;
    this.screenshotId = screenshotId;
    this.createDate = createDate;
    this.filePath = filePath;
    this.title = title;
    this.depiction = depiction;
  }
}
