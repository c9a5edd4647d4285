package app.meeting;

public final class DeleteScreenshotsForMeetingStatement extends h1.r_2 {
  public DeleteScreenshotsForMeetingStatement(final h1.n_2 database) {
    super(database);
  }

  @Override
  public String b() {
    // Removes all screenshots whose meeting_id matches the single bound argument.
    return "DELETE FROM screenshots WHERE meeting_id = ?";
  }
}
